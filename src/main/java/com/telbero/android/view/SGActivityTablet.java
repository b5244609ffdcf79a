package com.telbero.android.view;

import android.app.Application;
import android.os.Bundle;

import com.telbero.android.app.ControllerFactory;
import com.telbero.android.app10467.R;
import com.telbero.android.lib.controller.ActivityLifecycleHandler;
import com.telbero.android.lib.controller.lifecycle.LifecycleActivity;
import com.telbero.android.lib.view.custom.dialog.SGServerConfigDialog;

/**
 * Tablet-layout entry activity, started by SGStartupPage or a notification when the screen is
 * large, the API is at least 11 and isTabletApp is set.
 */
public class SGActivityTablet extends SGActivityMain implements LifecycleActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the base class initializes the Telbero library controllers
        super.onCreate(savedInstanceState);

        // Set after super.onCreate and before the view lookups. initLayout needs every tablet
        // container assigned, and the push and deep-link checks follow it.
        setContentView(R.layout.a_tablet_main_layout);

        // get the main content container, everything is loaded into this layout
        mainContentContainer = findViewById(R.id.flMainContentTablet);
        navigationBarContainer = findViewById(R.id.flNavigationBarTablet);
        // get the menu bar container
        menuBarContainer = findViewById(R.id.flMenuBarTablet);
        // get the scanner container
        scannerContainer = findViewById(R.id.flScannerTablet);
        // get the mainView container
        navigationBarAndContentContainer = findViewById(R.id.navigationBarAndContentContainerTablet);
        // get the splash screen container
        splashScreenContainer = findViewById(R.id.sgSplashScreenContainerTablet);
        // get the overlay container for push and interjection views
        pushOverlayContainer = findViewById(R.id.sgPushOverlayContainerTablet);

        // set up the layout with the containers found above
        super.initLayout();

        // extract content from push message
        checkPushMessage();

        // check for deep link + handle it
        handleDeepLink();

        // register the activity lifecycle callbacks
        Application app = this.getApplication();
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(this));
        // A restored activity (non-null savedInstanceState) never shows the dialog again and falls
        // back to the stored preferences. An unset preference counts as 1, which shows the dialog.
        if (isDebugMode()) {
            // show the server config dialog if it is enabled in the preferences
            if (ControllerFactory.getPreferences().getInt("show_server_config_dialog", 1) == 1 && savedInstanceState == null) {
                //show the server config dialog
                SGServerConfigDialog configDialog = new SGServerConfigDialog();
                // Here app info is set only after the dialog is confirmed, through
                // onServerConfigConfirmed.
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
