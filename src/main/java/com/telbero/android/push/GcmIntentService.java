package com.telbero.android.push;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telbero.android.app10467.R;
import com.telbero.android.lib.push.PushService;
import com.telbero.android.view.SGActivitySmartphone;
import com.telbero.android.view.SGActivityTablet;

/**
 * Handles intents passed on by GcmBroadcastReceiver, one at a time on the IntentService worker
 * thread, and posts a notification for each regular message.
 */
public class GcmIntentService extends IntentService implements PushService {

    protected String logTag = getClass().getSimpleName();
    private NotificationManager notificationManager;
    private boolean isTabletLayout;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    /**
     * This must match the test in SGStartupPage.onCreate. The startup page disables the activity
     * it does not launch, so a notification aimed at the other activity would point at a disabled
     * component.
     */
    private void updateTabletMode() {
        // default is the smartphone layout
        isTabletLayout = false;

        // use the tablet layout only on a large screen when the app is a tablet app
        if (isLargeScreen() && isHoneycombOrLater() && getResources().getBoolean(R.bool.isTabletApp)) {
            isTabletLayout = true;
        }
    }

    /**
     * Posts nothing unless the "telbero" extra is present. Title and text may be null and are
     * passed on unchanged.
     */
    private void showNotification(final Bundle extras) {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        String notificationId = extras.getString("telbero");
        if (notificationId != null) {
            String title = extras.getString("title");
            String message = extras.getString("text");
            // build extra object that will be used at checkPushMessage in SGActivityMain
            Bundle options = new Bundle();
            // Only the id reaches the activity, under the same "telbero" key that
            // checkPushMessage reads. Title and text are not forwarded.
            options.putString("telbero", notificationId);
            Log.i(logTag, "building notification with notificationId: " + notificationId);

            // create intent that opens the main activity with the given intent parameter
            Intent intent;
            if (isTabletLayout) {
                intent = new Intent(this, SGActivityTablet.class);
            } else {
                intent = new Intent(this, SGActivitySmartphone.class);
            }

            // The PendingIntent below uses FLAG_UPDATE_CURRENT and a request code taken from the
            // id's hashCode. Two ids with equal hash codes therefore share one PendingIntent, and
            // the later extras replace the earlier ones.
            intent.putExtras(options);
            // If the target activity is already on top, it gets onNewIntent instead of a new
            // instance, and SGActivityMain rereads the push id there.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // use hashCode as request code cause the notificationId is a string
            PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId.hashCode(), intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            // DEFAULT_ALL turns on every default (sound, vibration, lights). Auto-cancel
            // removes the notification once it is tapped.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setContentTitle(title)
            .setContentText(message).setDefaults(NotificationCompat.DEFAULT_ALL).setAutoCancel(true)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.telbero_icon));

            // API 19 and below show the app icon as the small icon; API 20 and above show the cart
            // icon.
            if (isSdkAtMost19()) {
                builder.setSmallIcon(R.drawable.telbero_icon);
            } else {
                builder.setSmallIcon(R.drawable.push_shopping_cart_icon);
            }

            builder.setContentIntent(contentIntent);

            // The tag and id both come from notificationId, so a second message with the same id
            // replaces the shown notification instead of adding one.
            notificationManager.notify(notificationId, notificationId.hashCode(), builder.build());

        } else {
            Log.w(logTag, "can not perform sendNotificationTest() => notificationId is null.");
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
     * Checks android sdk is at most version 19.
     *
     * @return true if running build sdk version <= 19
     */
    private static boolean isSdkAtMost19() {
        // True for API 19 and every lower level.
        return (Build.VERSION_CODES.KITKAT >= Build.VERSION.SDK_INT);
    }

    /**
     * Checks activity is at least at given screen size
     *
     * @param requiredScreenSize Configuration.SCREENLAYOUT_SIZE_...
     *
     * @return true if activity is at least at given screen size
     */
    private boolean isScreenSizeAtLeast(int requiredScreenSize) {
        // The mask keeps only the size bucket. The bucket values rise from small to xlarge, so >=
        // compares sizes, and an undefined size (0) is below every bucket.
        int screenLayoutSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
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

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(logTag, "GCMIntentService - onHandleIntent");
        // The wake lock is released at the end whatever the message type, including when the
        // bundle is empty.
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            // filter messages based on message type, other message types are ignored
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                Log.e(logTag, "PushMessageType : Error");
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                Log.i(logTag, "PushMessageType : Deleted");
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                Log.i(logTag, "It is regular message type. Send notification...");
                // This must run before showNotification, which picks the target activity from
                // isTabletLayout.
                updateTabletMode();
                showNotification(extras);
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
