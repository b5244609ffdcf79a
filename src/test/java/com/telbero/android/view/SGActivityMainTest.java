/*
 * Tests what the phone form does with its inputs once it is set up. A notification id in the
 * intent opens the push overlay, and a deep link fills the main content. The server-config dialog
 * either stores its settings and continues, or finishes the form. Setting up the form installs a
 * crash reporter as the default uncaught-exception handler. The controllers show the id or link as
 * a single TextView, and shownText reads that text back.
 */
package com.telbero.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telbero.android.app.ControllerFactory;
import com.telbero.android.lib.controller.CrashReporter;
import com.telbero.android.lib.view.custom.dialog.SGServerConfigDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SGActivityMainTest {

    /**
     * Reads the first child as a TextView. If the container is empty, getChildAt returns null and
     * getText throws NullPointerException; if the first child is another kind of view, the cast
     * throws ClassCastException.
     */
    private static String shownText(ViewGroup container) {
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    @Test
    public void notificationIdOpensOncePerIdInARow() {
        ActivityController<SGActivitySmartphone> controller = Robolectric
                .buildActivity(SGActivitySmartphone.class, new Intent().putExtra("telbero", "open-1")).setup();
        ViewGroup overlay = controller.get().getPushOverlayContainer();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("open-1", shownText(overlay));

        // The overlay is hidden by hand first to show whether a repeated id reopens it. The same
        // id twice in a row must leave it hidden, while a new id must show it again with the new
        // text.
        overlay.setVisibility(View.GONE);
        controller.newIntent(new Intent().putExtra("telbero", "open-1"));
        assertEquals(View.GONE, overlay.getVisibility());
        controller.newIntent(new Intent().putExtra("telbero", "open-2"));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("open-2", shownText(overlay));
    }

    @Test
    public void deepLinkOpensInMainContent() {
        // the link reaches the form that the startup page left enabled
        SGStartupPage page = Robolectric.buildActivity(SGStartupPage.class).create().get();
        // A browsable VIEW intent with the app's scheme, as a browser would send it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app10467://page/1")).addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> targets = page.getPackageManager().queryIntentActivities(link, 0);
        // Only the form that the startup page left enabled may resolve. Here that is the phone
        // form, because this test runs without the large qualifier.
        assertEquals(1, targets.size());
        assertEquals(SGActivitySmartphone.class.getName(), targets.get(0).activityInfo.name);

        ActivityController<SGActivitySmartphone> controller = Robolectric.buildActivity(SGActivitySmartphone.class, link).setup();
        ViewGroup content = controller.get().getMainContentContainer();
        assertEquals("app10467://page/1", shownText(content));
        // An intent without data leaves the current page in place. A new link replaces the page,
        // so the container still holds exactly one child.
        controller.newIntent(new Intent());
        assertEquals("app10467://page/1", shownText(content));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("app10467://page/2")));
        assertEquals(1, content.getChildCount());
        assertEquals("app10467://page/2", shownText(content));
    }

    /**
     * Shows the server-config dialog on a started form as the form's debug branch does, with the
     * splash still up until the dialog is confirmed.
     */
    private AlertDialog showServerConfigDialog(SGActivitySmartphone form) {
        // setup has already hidden the splash, so it is made visible again here; confirming the
        // dialog must then hide it.
        form.getSplashScreenContainer().setVisibility(View.VISIBLE);
        SGServerConfigDialog configDialog = new SGServerConfigDialog();
        configDialog.show(form.getSupportFragmentManager(), "SGServerConfigDialog");
        // Runs the pending fragment transaction so that getDialog returns the built dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) configDialog.getDialog();
    }

    @Test
    public void confirmingServerConfigStoresItAndGoesOn() {
        SGActivitySmartphone form = Robolectric.buildActivity(SGActivitySmartphone.class).setup().get();
        AlertDialog dialog = showServerConfigDialog(form);
        // In the dialog, text1 holds the server URL, text2 the app identifier, and the checkbox
        // sets the show_server_config_dialog preference.
        EditText url = dialog.findViewById(android.R.id.text1);
        assertEquals("http://localhost:8080/api/", url.getText().toString());
        url.setText("http://localhost:9000/api/");
        ((EditText) dialog.findViewById(android.R.id.text2)).setText("test-app");
        ((CheckBox) dialog.findViewById(android.R.id.checkbox)).setChecked(false);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences preferences = ControllerFactory.getPreferences();
        assertEquals("http://localhost:9000/api/", preferences.getString("sg_api_server_url", null));
        assertEquals("test-app", preferences.getString("sg_app_identifier", null));
        // The unchecked box is stored as 0. The fallback of 1 means a missing key fails this check
        // instead of passing.
        assertEquals(0, preferences.getInt("show_server_config_dialog", 1));
        assertEquals(View.GONE, form.getSplashScreenContainer().getVisibility());
    }

    @Test
    public void cancellingServerConfigGoesBack() {
        SGActivitySmartphone form = Robolectric.buildActivity(SGActivitySmartphone.class).setup().get();
        showServerConfigDialog(form).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing the negative button must finish the form instead of going on with the start.
        assertTrue(form.isFinishing());
    }

    @Test
    public void crashesAreRecordedAndPassedOn() {
        final Throwable[] passedOn = new Throwable[1];
        // Kept so the finally block can restore it. The handler set below records whatever is
        // passed on to it.
        Thread.UncaughtExceptionHandler platformHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                passedOn[0] = throwable;
            }
        });
        try {
            // Setting up the form installs a CrashReporter as the default handler. That reporter
            // keeps the handler set above as the one it passes crashes on to.
            Robolectric.buildActivity(SGActivitySmartphone.class).setup();
            Thread.UncaughtExceptionHandler reporter = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(reporter instanceof CrashReporter);

            RuntimeException crash = new RuntimeException("crash");
            reporter.uncaughtException(Thread.currentThread(), crash);
            // The very same Throwable must be logged under the CrashReporter tag and then handed
            // on to the earlier handler.
            assertSame(crash, ShadowLog.getLogsForTag("CrashReporter").get(0).throwable);
            assertSame(crash, passedOn[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(platformHandler);
        }
    }
}
