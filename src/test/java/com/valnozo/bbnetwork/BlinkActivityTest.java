/*
 * Drives the splash screen against the server and checks where it goes. With the same version it
 * opens the guide until a run count is stored, and the login after that. It still opens the guide
 * when the version request fails. With a newer version it shows an update dialog and stays put.
 */
package com.valnozo.bbnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;

import com.valnozo.bbnetwork.activitys.BlinkActivity_;
import com.valnozo.bbnetwork.activitys.GuideActivity_;
import com.valnozo.bbnetwork.activitys.LoginActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/** The splash asks the server for the version, then opens the guide or the login, or offers an update. */
public class BlinkActivityTest extends AppTestBase {

    @Test
    public void sameVersionOpensGuideOnFirstRunThenLogin() throws Exception {
        BlinkActivity_ blink = Robolectric.setupActivity(BlinkActivity_.class);
        assertEquals(GuideActivity_.class.getName(), awaitStarted(blink).getComponent().getClassName());

        // "2" is the value the guide stores when the start button on its last page is pressed, so
        // this stands for a user who has already seen the guide.
        prefs().cound().put("2");
        blink = Robolectric.setupActivity(BlinkActivity_.class);
        assertEquals(LoginActivity_.class.getName(), awaitStarted(blink).getComponent().getClassName());
    }

    @Test
    public void failedVersionRequestStillLeavesSplash() throws Exception {
        server.stop();
        BlinkActivity_ blink = Robolectric.setupActivity(BlinkActivity_.class);
        assertEquals(GuideActivity_.class.getName(), awaitStarted(blink).getComponent().getClassName());
    }

    @Test
    public void newerVersionIsOfferedAndSplashStays() throws Exception {
        server.setVersionCode("2");
        final BlinkActivity_ blink = Robolectric.setupActivity(BlinkActivity_.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("BBNetwork 发现新版本 1.0", Shadows.shadowOf(offer).getTitle().toString());
        // Sleeping and then draining the main looper runs any delayed step the splash posted in
        // the meantime, so a late jump to another screen would be caught by the two asserts below.
        Thread.sleep(2500);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(Shadows.shadowOf(blink).getNextStartedActivity());
        assertFalse(blink.isFinishing());
    }
}
