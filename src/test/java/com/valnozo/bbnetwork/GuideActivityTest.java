/*
 * Checks that the guide has four pages, and that pressing start on the last one stores "2" as the
 * run count the splash reads and opens the login.
 */
package com.valnozo.bbnetwork;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.valnozo.bbnetwork.activitys.GuideActivity_;
import com.valnozo.bbnetwork.activitys.LoginActivity_;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void lastPageStartStoresCountAndOpensLogin() {
        GuideActivity_ guide = Robolectric.setupActivity(GuideActivity_.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager_guide);
        assertEquals(4, pager.getAdapter().getCount());

        // Index 3 is the last of the four pages, so the start image is clicked only after moving
        // there.
        pager.setCurrentItem(3);
        guide.findViewById(R.id.startImage).performClick();

        assertEquals("2", new BBNetworkSharedPref_(guide).cound().get());
        Intent next = Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
    }
}
