package com.telbero.android.view;

import android.app.Application;
import android.os.Bundle;

import com.telbero.android.app.ControllerFactory;
import com.telbero.android.app10467.R;
import com.telbero.android.lib.controller.ActivityLifecycleHandler;
import com.telbero.android.lib.controller.lifecycle.LifecycleActivity;
import com.telbero.android.lib.view.custom.dialog.SGServerConfigDialog;

/**
 * Smartphone-layout entry activity, started by SGStartupPage or a notification when the tablet
 * test fails.
 */
public class SGActivitySmartphone extends SGActivityMain implements LifecycleActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the base class initializes the Telbero library controllers
        super.onCreate(savedInstanceState);

        // The layout must be set after super.onCreate and before the lookups below. The containers
        // must all be assigned before initLayout, and the push and deep-link checks run only once
        // the layout exists.
        setContentView(R.layout.a_smartphone_main_layout);

        // get the main content container, everything is loaded into this layout
        mainContentContainer = findViewById(R.id.flMainContentSmartphone);
        navigationBarContainer = findViewById(R.id.flNavigationBarSmartphone);
        // get the menu bar container
        menuBarContainer = findViewById(R.id.flMenuBarSmartphone);
        // get the scanner container
        scannerContainer = findViewById(R.id.flScannerSmartphone);
        // get the mainView container
        navigationBarAndContentContainer = findViewById(R.id.navigationBarAndContentContainerSmartphone);
        // get the splash screen container
        splashScreenContainer = findViewById(R.id.sgSplashScreenContainerSmartphone);
        // get the overlay container for push and interjection views
        pushOverlayContainer = findViewById(R.id.sgPushOverlayContainerSmartphone);

        // set up the layout with the containers found above
        super.initLayout();

        // extract content from push message
        checkPushMessage();

        // check for deep link + handle it
        handleDeepLink();

        // register the activity lifecycle callbacks
        Application app = this.getApplication();
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(this));

        // In debug mode the dialog appears only when the preference is 1 (also the default when
        // unset) and the activity is not being restored. Otherwise the stored server URL and app
        // identifier are used.
        if (isDebugMode()) {
            // show the server config dialog if it is enabled in the preferences
            if (ControllerFactory.getPreferences().getInt("show_server_config_dialog", 1) == 1 && savedInstanceState == null) {
                //show the server config dialog
                SGServerConfigDialog configDialog = new SGServerConfigDialog();
                // updateAppInfo is deferred here until the dialog's confirm callback.
                configDialog.show(getSupportFragmentManager(), "SGServerConfigDialog");
            } else {
                // use the server url and app identifier stored in the preferences
                SGServerConfigDialog.setApiServerUrl(this, ControllerFactory.getPreferences().getString("sg_api_server_url", ""));
                SGServerConfigDialog.setAppIdentifier(ControllerFactory.getPreferences().getString("sg_app_identifier", ""));
                this.updateAppInfo(); // continue with the normal flow
            }
        } else {
            this.updateAppInfo();
        }

    }

}
