/*
 * Checks the home screens against the server. Two users each declare five projects and withdraw
 * one settled reward. The new home screen must then show the project total and the withdrawal
 * count as digit images and rank the two withdrawals by amount with masked phones. It must also
 * cycle three banners with matching dots, open each banner's page in a web view and need two back
 * presses to exit. Further tests cover an empty banner list, the buttons shared by both home
 * screens and the older home screen's fixed digits.
 */
package com.valnozo.bbnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnozo.bbnetwork.activitys.*;
import com.valnozo.bbnetwork.datas.finders.impl.IBBNetworkFinderImpl_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/** The home screens, their totals, ranking, banner pager and buttons. */
public class HomeActivityTest extends AppTestBase {

    /** A user who declares a project, gets it settled and withdraws its reward. */
    private void withdraw(String phone, String reward) {
        IBBNetworkFinderImpl_ f = finder();
        String id = signIn(phone);
        f.getApply(id, "p" + phone);
        // The user's first declared project is settled with the reward. The card and cash password
        // are put in place before the withdrawal, whose return code must be "00000000".
        server.settle(f.getBaodanList(id, "1").getResObj().get(0).getProjectId(), reward, "0");
        f.getBindCard(id, "6222000011112222", "中国银行", "北京分行");
        f.getSetCashPws(id, "abc123");
        assertEquals("00000000", f.getTixian(id, reward, "abc123").getReturnCode());
        // Four more declarations give each user five projects, so two calls of this helper make
        // the total of 10 that the home screen shows.
        for (int i = 0; i < 4; i++) f.getApply(id, "more" + i);
    }

    /**
     * Returns the resource id the image view's drawable was made from, falling back to its
     * background when no drawable is set, so a digit or dot shown either way can be compared.
     */
    private static int res(View v) {
        Drawable d = ((ImageView) v).getDrawable();
        return Shadows.shadowOf(d != null ? d : v.getBackground()).getCreatedFromResId();
    }

    /**
     * Expects one child view per resource, compared in order; for example, the total 10 is two
     * children, black 1 then black 0.
     */
    private static void assertDigits(ViewGroup layout, int... ids) {
        assertEquals(ids.length, layout.getChildCount());
        for (int i = 0; i < ids.length; i++) assertEquals(ids[i], res(layout.getChildAt(i)));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTotalsRankingAndTurningBanners() throws Exception {
        // 0002 withdraws 300 before 0001 withdraws 500, so the ranking below follows the amount
        // and not the order of withdrawal.
        withdraw("13800000002", "300");
        withdraw("13800000001", "500");
        final Main2Activity_ home = Robolectric.setupActivity(Main2Activity_.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewGroup) home.findViewById(R.id.image_layout)).getChildCount() > 0;
            }
        });
        // Ten declared projects appear as black 1 and 0, and the two withdrawals as a single red
        // 2.
        assertDigits((ViewGroup) home.findViewById(R.id.image_layout), R.drawable.bb_number_black_1, R.drawable.bb_number_black_0);
        assertDigits((ViewGroup) home.findViewById(R.id.image_layout2), R.drawable.bb_number_red_2);
        // Phones are masked down to the first three and last four digits, amounts carry two
        // decimals, and the larger amount comes first.
        assertEquals("138****0001 500.00 138****0002 300.00", text(home, R.id.txtName1) + " " + text(home, R.id.txtRmb1)
                + " " + text(home, R.id.txtName2) + " " + text(home, R.id.txtRmb2));

        final ViewPager pager = (ViewPager) home.findViewById(R.id.autoViewPager);
        // Waits for at least three pages with every page image loaded, so the dots and clicks
        // below see the loaded banners.
        await(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < pager.getChildCount(); i++) {
                    if (((ImageView) pager.getChildAt(i).findViewById(R.id.viewpager_image)).getDrawable() == null) return false;
                }
                return pager.getChildCount() >= 3;
            }
        });
        ViewGroup dots = (ViewGroup) home.findViewById(R.id.gallery_point_linear);
        int first = pager.getCurrentItem();
        // The current item is a multiple of three and the first dot is the highlighted one, so the
        // pager starts on the first banner.
        assertEquals(0, first % 3);
        assertDigits(dots, R.drawable.feature_point_cur, R.drawable.feature_point, R.drawable.feature_point);
        // Two seconds of main-looper time turn the banner by exactly one page and move the
        // highlight to the second dot.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(first + 1, pager.getCurrentItem());
        assertDigits(dots, R.drawable.feature_point, R.drawable.feature_point_cur, R.drawable.feature_point);

        Set<String> urls = new HashSet<String>();
        // The pager may hold more children than banners, so the urls go into a set. Each click
        // must open the web view screen with a url under the server's pages path, which that
        // screen then loads.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).findViewById(R.id.viewpager_image).performClick();
            Intent web = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(ShowWebViewActivity_.class.getName(), web.getComponent().getClassName());
            urls.add(web.getStringExtra("url").replaceFirst("^http://localhost:\\d+/pages/", ""));
            WebView view = (WebView) Robolectric.buildActivity(ShowWebViewActivity_.class, web).setup().get()
                    .findViewById(R.id.show_webview);
            assertEquals(web.getStringExtra("url"), Shadows.shadowOf(view).getLastLoadedUrl());
        }
        assertEquals(new HashSet<String>(Arrays.asList("1.html", "2.html", "3.html")), urls);

        // The first back press only shows the exit hint toast; the second, right after it,
        // finishes the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void emptyBannerListLeavesPagerEmptyAndShowsTotals() throws Exception {
        // Uses a reply with projectsNo 7 and an empty appActivityInfoGroup list: the total still
        // shows, while the pager never gets an adapter.
        answerAll("{\"resultCode\":\"00000000\",\"returnData\":{\"projectsNo\":\"7\",\"appActivityInfoGroup\":[]}}");
        Main2Activity_ home = Robolectric.setupActivity(Main2Activity_.class);
        ViewGroup digits = (ViewGroup) home.findViewById(R.id.image_layout);
        await(() -> digits.getChildCount() > 0);
        assertDigits(digits, R.drawable.bb_number_black_7);
        assertEquals(null, ((ViewPager) home.findViewById(R.id.autoViewPager)).getAdapter());
    }

    /** Withdraw and "my" open their screens; add opens the declaration for status "2", else the dialog. */
    private void checkButtons(Activity home) {
        home.findViewById(R.id.relative_tixian).performClick();
        assertEquals(TiXianActivity_.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.layout_my).performClick();
        assertEquals(MyActivity_.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The status preference is changed after the screen is set up, so the add button reads it
        // at click time: "2" opens the declaration and "1" shows the dialog.
        prefs().status().put("2");
        home.findViewById(R.id.image_add).performClick();
        assertEquals(BaoDanActivity_.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        prefs().status().put("1");
        home.findViewById(R.id.image_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's go button opens the info screen and dismisses the dialog; its close button
        // only dismisses it and starts nothing.
        dialog.findViewById(R.id.btn_go).performClick();
        assertEquals(MyInfoActivity_.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
        home.findViewById(R.id.image_add).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.image_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void homeButtons() {
        checkButtons(Robolectric.setupActivity(Main2Activity_.class));
    }

    @Test
    public void oldHomeShowsFixedDigitsAndSameButtons() {
        // The older home screen shows its digits with no wait on the server, so they are asserted
        // right after setup.
        MainActivity_ home = Robolectric.setupActivity(MainActivity_.class);
        assertDigits((ViewGroup) home.findViewById(R.id.image_layout), R.drawable.bb_number_black_1, R.drawable.bb_number_black_0,
                R.drawable.bb_number_black_7, R.drawable.bb_number_black_6, R.drawable.bb_number_black_3);
        assertDigits((ViewGroup) home.findViewById(R.id.image_layout2), R.drawable.bb_number_red_3, R.drawable.bb_number_red_9,
                R.drawable.bb_number_red_1, R.drawable.bb_number_red_4);
        checkButtons(home);
    }
}
