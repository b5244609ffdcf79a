/*
 * Checks that the phone form and the tablet form each come up fully under Robolectric. Each form's
 * four frame containers and its navigation-and-content group must be found by id with the right
 * view type. The splash and the push overlay must be hidden once the start has ended. The
 * lifecycle handler must have logged a resume for that exact form class. The tablet test runs with
 * the large qualifier.
 */
package com.telbero.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telbero.android.app10467.R;
import com.telbero.android.lib.view.custom.container.SGSplashScreenContainer;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SGActivityFormsTest {

    private void assertComesUp(SGActivityMain form, int[] frameIds, int containerId, int splashId, int overlayId) {
        for (int id : frameIds) {
            // instanceof is also false for null, so an id that finds no view fails the test just
            // as a wrong view type does.
            assertTrue(form.findViewById(id) instanceof FrameLayout);
        }
        assertTrue(form.findViewById(containerId) instanceof ViewGroup);
        // the start ended: the product version was set and the splash hidden
        assertEquals(View.GONE, ((SGSplashScreenContainer) form.findViewById(splashId)).getVisibility());
        assertEquals(View.GONE, ((SGInterjectionOverlay) form.findViewById(overlayId)).getVisibility());
        // the lifecycle callbacks follow the form
        boolean resumedLogged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ActivityLifecycleHandler")) {
            // The expected text follows the handler's "event: SimpleName" format, for example
            // "resumed: SGActivitySmartphone".
            resumedLogged |= item.msg.equals("resumed: " + form.getClass().getSimpleName());
        }
        assertTrue(resumedLogged);
    }

    @Test
    public void smartphoneFormComesUp() {
        SGActivitySmartphone form = Robolectric.buildActivity(SGActivitySmartphone.class).setup().get();
        assertComesUp(form, new int[]{R.id.flMainContentSmartphone, R.id.flNavigationBarSmartphone,
                        R.id.flMenuBarSmartphone, R.id.flScannerSmartphone},
                R.id.navigationBarAndContentContainerSmartphone,
                R.id.sgSplashScreenContainerSmartphone, R.id.sgPushOverlayContainerSmartphone);
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletFormComesUp() {
        SGActivityTablet form = Robolectric.buildActivity(SGActivityTablet.class).setup().get();
        assertComesUp(form, new int[]{R.id.flMainContentTablet, R.id.flNavigationBarTablet,
                        R.id.flMenuBarTablet, R.id.flScannerTablet},
                R.id.navigationBarAndContentContainerTablet,
                R.id.sgSplashScreenContainerTablet, R.id.sgPushOverlayContainerTablet);
    }
}
