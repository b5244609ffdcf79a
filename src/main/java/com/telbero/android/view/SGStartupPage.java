package com.telbero.android.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.telbero.android.app10467.R;

/**
 * Entrypoint of the application. Instantiates a new activity-class depending
 * on SDK- and device-version
 */
public class SGStartupPage extends Activity {

    /**
     * Disables a given component (activity)
     *
     * @param context  the app context.
     * @param activity the activity to disable.
     */
    private void disableActivity(Context context, Class<? extends Activity> activity) {
        // Does nothing if either argument is null. The disabled state is kept by the package
        // manager across app restarts, and DONT_KILL_APP keeps the running process alive.
        if (context != null && activity != null) {
            PackageManager packageManager = context.getPackageManager();

            ComponentName componentName = new ComponentName(context, activity);
            int newState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            packageManager.setComponentEnabledSetting(componentName, newState, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Checks if the running sdk version is at least the given sdkVersion
     *
     * @param sdkVersion the sdk version
     *
     * @return true if running build sdk version >= minimum sdk version
     */
    private static boolean isSdkAtLeast(int sdkVersion) {
        return (Build.VERSION.SDK_INT >= sdkVersion);
    }

    /**
     * Checks activity is at least at given screen size
     *
     * @param requiredScreenSize Configuration.SCREENLAYOUT_SIZE_...
     *
     * @return true if activity is at least at given screen size
     */
    private boolean isScreenSizeAtLeast(int requiredScreenSize) {
        int screenLayoutSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        // The size buckets are ordered small < normal < large < xlarge, so >= compares sizes. An
        // undefined size (0) never passes.
        return (screenLayoutSize >= requiredScreenSize);
    }

    /**
     * Checks if sdk version is greater or equal honeycomb version (11).
     *
     * @return true if sdk version is greater or equal honeycomb version
     */
    private static boolean isHoneycombOrLater() {
        return isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB);
    }

    /**
     * Checks the current activity is running in an at least large screen
     *
     * @return true if activity is running in an at least large screen
     */
    private boolean isLargeScreen() {
        return isScreenSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    /**
     * Launches the tablet layout by disabling the smartphone layout & starting the tablet-layout activity.
     */
    public void launchTabletLayout() {
        // disable smartphone activity, re-enable tablet activity (an earlier launch may have disabled it) and start it
        disableActivity(this, SGActivitySmartphone.class);
        getPackageManager().setComponentEnabledSetting(new ComponentName(this, SGActivityTablet.class),
                PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        startActivityAndFinish(new Intent(getBaseContext(), SGActivityTablet.class), null);
    }

    /**
     * Starts given intent by adding bundle extras and finishes this activity.
     *
     * @param intent The intent to start
     * @param extras Different optional information to add (Bundle)
     */
    protected void startActivityAndFinish(Intent intent, Bundle extras) {
        // With a null intent nothing starts and this page is not finished.
        if (intent != null) {
            if (extras != null)
                intent.putExtras(extras);
            startActivityForResult(intent, 0);

            // this page does not stay in the activity hierarchy
            finish();
        }
    }

    /**
     * Launches smartphone layout by disabling tablet layout & starts smartphone layout activity.
     */
    public void launchSmartphoneLayout() {
        // disable tablet activity, re-enable smartphone activity (an earlier launch may have disabled it) and start it
        disableActivity(this, SGActivityTablet.class);
        getPackageManager().setComponentEnabledSetting(new ComponentName(this, SGActivitySmartphone.class),
                PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        startActivityAndFinish(new Intent(getBaseContext(), SGActivitySmartphone.class), null);
    }

    /**
     * The tablet test here must stay identical to GcmIntentService.updateTabletMode and
     * SGActivityMain.initAppConfig. Otherwise notifications or the library config could assume the
     * layout whose activity was just disabled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // use the tablet layout only on a large screen with honeycomb or later when the app is a tablet app
        if (isLargeScreen() && isHoneycombOrLater() && getResources().getBoolean(R.bool.isTabletApp)) {
            // Each branch first disables the opposite activity, then starts its own and finishes
            // this page.
            launchTabletLayout();
        } else {
            launchSmartphoneLayout();
        }
    }
}
