/*
 * Keeps the process-wide controllers and the context that preferences are read through. init
 * stores the application context, and getPreferences reads the default shared preferences through
 * that stored context, so it depends on init having run first. Each controller getter builds its
 * controller on the first call and returns that same object on every later call.
 */
package com.telbero.android.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telbero.android.lib.controller.appinfo.AppInfoController;
import com.telbero.android.lib.controller.deeplink.DeepLinkController;
import com.telbero.android.lib.controller.push.PushNotificationController;

/**
 * Hands out the app's controllers, one instance of each for the process, and the app's
 * preferences.
 */
public final class ControllerFactory {

    /**
     * Stays null until init sets it, and getPreferences passes whatever it holds straight to
     * PreferenceManager.
     */
    private static Context context;
    private static PushNotificationController pushNotificationController;
    private static DeepLinkController deepLinkController;
    private static AppInfoController appInfoController;

    private ControllerFactory() {
    }

    /**
     * Called by SGApplication when the process starts.
     *
     * @param applicationContext the application context
     */
    static void init(Context applicationContext) {
        context = applicationContext;
    }

    /**
     * The method is synchronized on the class, so two threads calling it at once still share one
     * instance. The other two getters follow the same pattern.
     */
    public static synchronized PushNotificationController getPushNotificationController() {
        if (pushNotificationController == null) {
            pushNotificationController = new PushNotificationController();
        }
        return pushNotificationController;
    }

    public static synchronized DeepLinkController getDeepLinkController() {
        if (deepLinkController == null) {
            deepLinkController = new DeepLinkController();
        }
        return deepLinkController;
    }

    public static synchronized AppInfoController getAppInfoController() {
        if (appInfoController == null) {
            appInfoController = new AppInfoController();
        }
        return appInfoController;
    }

    /**
     * @return the app's default shared preferences
     */
    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
