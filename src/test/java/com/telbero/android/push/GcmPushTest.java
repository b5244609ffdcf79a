/*
 * Drives the GCM push path under Robolectric and checks the notifications it posts. Each message
 * goes out as a broadcast, and the receiver must start GcmIntentService. The test then runs that
 * service's onHandleIntent by hand and checks what was posted. A notification is found by a tag
 * equal to the message id and a number equal to that id's hashCode. Its tap intent must open the
 * phone or tablet form, with the id in the "telbero" extra. Messages without an id, and messages
 * of non-message types, must post nothing.
 */
package com.telbero.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.telbero.android.view.SGActivitySmartphone;
import com.telbero.android.view.SGActivityTablet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GcmPushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Delivers a message as the GCM broadcast and runs the service that the receiver starts.
     */
    private void deliver(String messageType, String id, String title, String text) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(app.getPackageName())
                .putExtra("message_type", messageType).putExtra("telbero", id)
                .putExtra("title", title).putExtra("text", text);
        app.sendBroadcast(message);
        // Runs the queued broadcast so the receiver has already started the service before the
        // test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // This is the wake lock taken by startWakefulService. Once the service finishes, it must
        // no longer be held.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();

        // Builds the service from the started intent and calls onHandleIntent directly on this
        // thread, so all of its work is done when deliver returns.
        Robolectric.buildService(GcmIntentService.class, started).create().get().onHandleIntent(started);
        assertFalse(wakeLock.isHeld());
    }

    private void assertOpens(Notification notification, Class<?> form, String id) {
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(form.getName(), tap.getComponent().getClassName());
        assertEquals(id, tap.getStringExtra("telbero"));
    }

    @Test
    public void regularMessagesPostNotificationsThatOpenTheForm() {
        deliver("gcm", "n1", "Title", "Text");
        Notification posted = notifications.getNotification("n1", "n1".hashCode());
        assertNotNull(posted);
        assertEquals("Title", shadowOf(posted).getContentTitle().toString());
        assertEquals("Text", shadowOf(posted).getContentText().toString());
        assertOpens(posted, SGActivitySmartphone.class, "n1");

        deliver("gcm", "n1", "Title 2", "Text 2");
        // Sending the same id again replaces the notification instead of adding one: the count
        // stays at 1 while the title changes to the new one.
        assertEquals(1, notifications.size());
        assertEquals("Title 2", shadowOf(notifications.getNotification("n1", "n1".hashCode())).getContentTitle().toString());
        deliver("gcm", "n2", "Other", "Other text");
        assertEquals(2, notifications.size());
    }

    @Test
    @Config(qualifiers = "large")
    public void onLargeScreenTheNotificationOpensTheTabletForm() {
        deliver("gcm", "n3", "Title", "Text");
        assertOpens(notifications.getNotification("n3", "n3".hashCode()), SGActivityTablet.class, "n3");
    }

    @Test
    public void otherMessagesPostNone() {
        // A null id, a send_error type and a deleted_messages type each arrive through the
        // message_type extra. All three must leave the notification manager empty.
        deliver("gcm", null, "Title", "Text");
        deliver("send_error", "n4", "Title", "Text");
        deliver("deleted_messages", "n5", "Title", "Text");
        assertEquals(0, notifications.size());
    }
}
