/*
 * Stand-in for the maker's library com.telbero.android.lib, which no registry serves: the base
 * activity, with only the members that the app uses.
 */
package com.telbero.android.lib.view;

import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telbero.android.lib.controller.ErrorLogger;
import com.telbero.android.lib.controller.appinfo.AppInfoController;
import com.telbero.android.lib.view.custom.container.SGSplashScreenContainer;
import com.telbero.android.lib.view.custom.dialog.SGServerConfigDialog;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

public abstract class SGActivityAbstract extends FragmentActivity {

    // the configuration given to initApplication, kept for the process
    private static String serverApiKey;
    private static String authority;
    private static String codeBase;
    private static boolean isDebug;
    private static boolean isTablet;

    protected String logTag = getClass().getSimpleName();
    protected ErrorLogger errorLogger;
    protected Thread.UncaughtExceptionHandler crashReporter;
    protected AppInfoController appInfo;

    protected FrameLayout mainContentContainer;
    protected FrameLayout navigationBarContainer;
    protected FrameLayout menuBarContainer;
    protected FrameLayout scannerContainer;
    protected ViewGroup navigationBarAndContentContainer;
    protected SGSplashScreenContainer splashScreenContainer;
    protected SGInterjectionOverlay pushOverlayContainer;

    protected void initApplication(String serverApiKey, String authority, String codeBase, boolean isDebug,
                                   boolean isTablet, String appIdentifier, String apiUrl) {
        SGActivityAbstract.serverApiKey = serverApiKey;
        SGActivityAbstract.authority = authority;
        SGActivityAbstract.codeBase = codeBase;
        SGActivityAbstract.isDebug = isDebug;
        SGActivityAbstract.isTablet = isTablet;
        SGServerConfigDialog.setApiServerUrl(this, apiUrl);
        SGServerConfigDialog.setAppIdentifier(appIdentifier);
    }

    protected boolean isDebugMode() {
        return isDebug;
    }

    protected boolean isLargeScreen() {
        int screenLayoutSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    protected boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Shows the splash screen over the content until the start ends, and hides the push overlay.
     */
    protected void initLayout() {
        splashScreenContainer.setVisibility(View.VISIBLE);
        splashScreenContainer.bringToFront();
        pushOverlayContainer.setVisibility(View.GONE);
    }

    public FrameLayout getMainContentContainer() {
        return mainContentContainer;
    }

    public SGSplashScreenContainer getSplashScreenContainer() {
        return splashScreenContainer;
    }

    public SGInterjectionOverlay getPushOverlayContainer() {
        return pushOverlayContainer;
    }
}
