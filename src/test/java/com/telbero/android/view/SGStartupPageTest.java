/*
 * Checks that the startup page chooses the form that matches the screen size. After create, the
 * page must have started that form and be finishing. It must also have disabled the other form's
 * component, while the started form's component must not be disabled. The last test runs both
 * cases in one process, so the choice must follow the current configuration, not what an earlier
 * launch set.
 */
package com.telbero.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SGStartupPageTest {

    private void assertLaunches(Class<? extends Activity> started, Class<? extends Activity> disabled) {
        SGStartupPage page = Robolectric.buildActivity(SGStartupPage.class).create().get();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(started.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
        // Compared with assertNotEquals rather than checking for ENABLED, because a component that
        // was never changed reports the default state, and that must also pass.
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                page.getPackageManager().getComponentEnabledSetting(new ComponentName(page, started)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                page.getPackageManager().getComponentEnabledSetting(new ComponentName(page, disabled)));
    }

    @Test
    public void phoneScreenLaunchesSmartphoneForm() {
        assertLaunches(SGActivitySmartphone.class, SGActivityTablet.class);
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenLaunchesTabletForm() {
        assertLaunches(SGActivityTablet.class, SGActivitySmartphone.class);
    }

    @Test
    public void screenSizeChangedSinceLastLaunchLaunchesTheOtherForm() {
        assertLaunches(SGActivitySmartphone.class, SGActivityTablet.class);
        // The second page is created after the qualifier change, so it sees a large screen. It
        // must then start the tablet form, which the first page had disabled, and disable the
        // phone form.
        RuntimeEnvironment.setQualifiers("+large");
        assertLaunches(SGActivityTablet.class, SGActivitySmartphone.class);
    }
}
