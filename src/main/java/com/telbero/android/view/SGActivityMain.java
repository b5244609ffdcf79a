package com.telbero.android.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.telbero.android.app.ControllerFactory;
import com.telbero.android.app10467.R;
import com.telbero.android.controller.provider.SGClientContentProvider;
import com.telbero.android.lib.controller.CrashReporter;
import com.telbero.android.lib.controller.ErrorLogger;
import com.telbero.android.lib.controller.deeplink.DeepLinkController;
import com.telbero.android.lib.controller.push.PushNotificationController;
import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.custom.dialog.SGServerConfigDialog;
import com.telbero.android.lib.view.custom.dialog.SGServerConfigDialogListener;

/**
 * Base activity that initializes the library and handles push messages and deep links.
 */

public class SGActivityMain extends SGActivityAbstract implements SGServerConfigDialogListener {
    /**
     * Static so it outlives a recreated activity within one process. It holds only the latest id,
     * so a sequence A, B, A opens A twice, while a repeated A is ignored.
     */
    private static String lastPushId;

    // sets up the error logger
    private void initErrorLogging() {
        // Errors are logged at level Log.ERROR and uploaded to the URL below.
        errorLogger = ErrorLogger.getInstance(this);
        errorLogger.setUploadUrl("https://api.vendor.example/applog/error");
        errorLogger.setLogLevel(Log.ERROR);
    }

    // sets up the crash reporter as default uncaught exception handler
    private void initCrashReporting() {
        // note that we don't record crashes while we are in debug mode
        if (!isDebugMode()) {
            // Installed as the process-wide default handler, replacing the previous one. In debug
            // mode the platform handler stays in place.
            crashReporter = CrashReporter.getInstance(this);
            ((CrashReporter) crashReporter).setUploadUrl("https://api.vendor.example/applog/crash");
            Thread.setDefaultUncaughtExceptionHandler(crashReporter);
        }
    }

    // reads the app configuration from the resources
    private void initAppConfig() {
        // the tablet mode depends on screen size, sdk version and the isTabletApp flag
        boolean isTablet = (this.isLargeScreen() && this.isHoneycombOrLater()) && getResources().getBoolean(R.bool.isTabletApp);
        boolean isDebug = getResources().getBoolean(R.bool.debug);
        String codeBase = getResources().getString(R.string.codeBase);
        String serverApiKey = getResources().getString(R.string.serverApiKey);
        String appIdentifier = getResources().getString(R.string.appIdentifier);
        String apiUrl = getResources().getString(R.string.apiUrl);
        // initialize the library with the app configuration
        this.initApplication(serverApiKey,
                SGClientContentProvider.getAuthority(),
                codeBase,
                isDebug,
                isTablet,
                appIdentifier,
                apiUrl);
    }


    /**
     * Attaches this activity to the push controller before opening, so the controller acts on the
     * current activity.
     */
    public void openPushNotification(String notificationId) {
        PushNotificationController intercommunication = ControllerFactory.getPushNotificationController();
        // attach this activity to the intercommunication controller
        intercommunication.setActivity(this);
        // open notification by the given id
        intercommunication.openNotification(notificationId);
    }

    /**
     * Check push message from intent extras and performs the action -> opens intercommunication
     * controller with notification id.
     *
     * @return true if a new notification was found and opened.
     */
    protected boolean checkPushMessage() {
        // Returns false when there are no extras, no "telbero" id, or the id equals the last one
        // opened.
        boolean pushFound = false;

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // currently we only check if we have a pushId
            String notificationId = extras.getString("telbero");

            if (notificationId != null) {
                // a notification that was already opened is ignored
                if (lastPushId == null || !notificationId.equals(lastPushId)) {
                    // debug info for test and to be sure we found the push
                    if (isDebugMode()) {
                        Toast
                                .makeText(this, "checkPushMessage => open push notification with notificationId: " + notificationId, Toast.LENGTH_LONG)
                                .show();
                    }
                    Log.d(logTag, "checkPushMessage => open push notification with notificationId: " + notificationId);
                    // Recorded before opening, so the same id is skipped on later calls even if
                    // opening does not complete.
                    lastPushId = notificationId;
                    openPushNotification(notificationId);
                    pushFound = true;
                } else {
                    Log.i(logTag, "checkPushMessage => notification with id: " + notificationId + " was already opened.");
                }
            } else {
                Log.w(logTag, "checkPushMessage => no notification found with id: " + notificationId);
            }
        } else {
            Log.i(logTag, "checkPushMessage => no notification found.");
        }

        return pushFound;
    }

    /**
     * Check for uri data to open deep link.
     * If data is set opens deep link.
     */
    protected void handleDeepLink() {
        Intent intent = getIntent();
        // Only an intent carrying URI data opens a deep link. One intent can trigger both a push
        // and a deep link.
        if (intent == null) {
            return;
        }

        Uri data = intent.getData();
        if (data != null) {
            // open deep link by the given data
            DeepLinkController controller = ControllerFactory.getDeepLinkController();
            controller.setActivity(this);
            controller.openDeepLink(data);
        }
    }

    /**
     * Sets product version to the app info controller.
     */
    protected void updateAppInfo() {
        // Stays null if the package lookup fails, and null is then passed to setProductVersion.
        String versionName = null;
        try {
            versionName = this
                    .getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (appInfo == null) {
            // create app info controller to handle app info
            appInfo = ControllerFactory.getAppInfoController();
            // attach this activity to the controller
            appInfo.setActivity(this);
        }
        if (appInfo != null) {
            // set the product version into the app info controller
            appInfo.setProductVersion(versionName);
        }
    }

    @Override
    public void onServerConfigConfirmed(SGServerConfigDialog dialog) {
        // Confirming the dialog resumes the same path that subclasses take directly when no dialog
        // is shown.
        this.updateAppInfo(); // after that, we continue with the normal flow
    }

    @Override
    public void onServerConfigCancelled(SGServerConfigDialog dialog) {
        // Cancelling is treated like pressing the back key.
        this.onBackPressed();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Crash reporting and error logging are set up first, so they are in place while
        // initAppConfig and super.onCreate run.
        initCrashReporting();

        initErrorLogging();

        // this method is called BEFORE super.onCreate initializes the activity
        initAppConfig();

        // Call super.onCreate
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(logTag, "call onNewIntent with intent: " + intent);
        super.onNewIntent(intent);
        // use the new intent for the push and deep link checks
        setIntent(intent);
        // Both checks read getIntent(), which now returns the new intent. A notification repeating
        // the last id is still not reopened.
        checkPushMessage();
        handleDeepLink();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
