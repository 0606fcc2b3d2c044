/*
 * Checks the project declaration screen, the paged list of declared projects and the "my" menu. A
 * blank name is refused and a named one is sent trimmed. Eleven projects load as a page of ten,
 * newest first, then one more on scrolling to the end, then a no-more toast; a user with none sees
 * the empty text. The menu shows a certification badge that depends on the status, opens each
 * entry and picks the card screen by the bank-card flag.
 */
package com.valnozo.bbnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnozo.bbnetwork.activitys.*;
import com.valnozo.bbnetwork.datas.finders.impl.IBBNetworkFinderImpl_;
import com.valnozo.common.utils.SwipeRefreshLoadListView.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

/** Declaring a project, the declared projects list and the "my" menu. */
public class MyActivityTest extends AppTestBase {

    /**
     * Clicks the view and returns the class name of the screen it started.
     */
    private static String opened(Activity a, int id) {
        a.findViewById(id).performClick();
        return Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void declareProjectRefusesEmptyNameAndSendsNamedOne() throws Exception {
        String userId = signIn("13800000001");
        BaoDanActivity_ baodan = Robolectric.setupActivity(BaoDanActivity_.class);
        ((EditText) baodan.findViewById(R.id.edit_project_name)).setText("  ");
        baodan.findViewById(R.id.btn_submit).performClick();
        awaitToast("项目名称不能为空！");

        ((EditText) baodan.findViewById(R.id.edit_project_name)).setText(" 滨江 花园 一期 ");
        // Outer spaces are trimmed and inner ones kept, as the stored name below shows.
        baodan.findViewById(R.id.btn_submit).performClick();
        awaitToast("报单成功！");
        assertTrue(baodan.isFinishing());
        assertEquals("滨江 花园 一期", finder()
                .getBaodanList(userId, "1").getResObj().get(0).getProjectName());
    }

    @Test
    public void projectsListPagesToTheEndOrSaysEmpty() throws Exception {
        IBBNetworkFinderImpl_ f = finder();
        String userId = signIn("13800000001");
        for (int i = 1; i <= 11; i++) f.getApply(userId, "项目" + i);
        MyActivity_ my = Robolectric.setupActivity(MyActivity_.class);
        my.findViewById(R.id.baodan_record).performClick();
        BaoDanListActivity_ records = Robolectric.buildActivity(BaoDanListActivity_.class,
                Shadows.shadowOf(my).getNextStartedActivity()).setup().get();
        final XListView listView = (XListView) records.findViewById(R.id.xListView);
        // XListView wraps its adapter in a HeaderViewListAdapter, so counts are read from the
        // wrapped adapter to see only project rows.
        final HeaderViewListAdapter adapter = (HeaderViewListAdapter) listView.getAdapter();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return adapter.getWrappedAdapter().getCount() == 10;
            }
        });
        // The first row shows the last declared project, so the list comes newest first.
        View row = adapter.getView(0, null, listView);
        assertEquals("项目11", ((TextView) row.findViewById(R.id.text_content)).getText().toString());
        assertEquals("未提现", ((TextView) row.findViewById(R.id.text_tx_type)).getText().toString());

        // With eleven projects and a page of ten, the first pull loads the last one and the second
        // finds nothing and shows a toast.
        pullUp(listView);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return adapter.getWrappedAdapter().getCount() == 11;
            }
        });
        pullUp(listView);
        awaitToast("没有更多数据了！");
        assertEquals(11, adapter.getWrappedAdapter().getCount());

        // A second user with no projects gets the empty text.
        signIn("13800000002");
        final BaoDanListActivity_ empty = Robolectric.setupActivity(BaoDanListActivity_.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return empty.findViewById(R.id.text_empty).getVisibility() == View.VISIBLE;
            }
        });
    }

    /** Scrolls to the bottom and lets the list come to rest there. */
    private void pullUp(XListView listView) {
        // Scrolling to the last index and idling for two seconds lets the list reach its end and
        // ask for the next page.
        listView.smoothScrollToPosition(listView.getCount() - 1);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
    }

    @Test
    public void myMenuShowsBadgeAndOpensEveryEntry() throws Exception {
        // Status "2" gives the bb_renzhenghuang badge, and bank card "1" makes the card entry open
        // MyCardActivity_.
        prefs().status().put("2");
        prefs().hasBankCard().put("1");
        MyActivity_ my = Robolectric.setupActivity(MyActivity_.class);
        ImageView badge = (ImageView) my.findViewById(R.id.image_renzheng);
        assertEquals(R.drawable.bb_renzhenghuang, Shadows.shadowOf(badge.getDrawable()).getCreatedFromResId());
        assertEquals(MyInfoActivity_.class.getName(), opened(my, R.id.myinfo));
        assertEquals(MyCardActivity_.class.getName(), opened(my, R.id.mycard));
        assertEquals(SetPwdActivity_.class.getName(), opened(my, R.id.setpwd));
        assertEquals(BaoDanListActivity_.class.getName(), opened(my, R.id.baodan_record));
        assertEquals(RecommendActivity_.class.getName(), opened(my, R.id.recommend_code));
        assertEquals(RecommendRewardzActivity_.class.getName(), opened(my, R.id.rewards_record));
        // The flag is read at click time: with "0" the card entry opens PinlessCardActivity_
        // instead.
        prefs().hasBankCard().put("0");
        assertEquals(PinlessCardActivity_.class.getName(), opened(my, R.id.mycard));
        my.findViewById(R.id.iamge_back).performClick();
        assertTrue(my.isFinishing());

        // The badge is chosen when the screen is created, so a new screen is set up for status
        // "1", which shows bb_renzheng.
        prefs().status().put("1");
        my = Robolectric.setupActivity(MyActivity_.class);
        badge = (ImageView) my.findViewById(R.id.image_renzheng);
        assertEquals(R.drawable.bb_renzheng, Shadows.shadowOf(badge.getDrawable()).getCreatedFromResId());
        // While offline, the card entry only shows a toast and opens nothing.
        Shadows.shadowOf((ConnectivityManager) my.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        my.findViewById(R.id.mycard).performClick();
        awaitToast("请检查网络是否正常！");
        assertNull(Shadows.shadowOf(my).getNextStartedActivity());
    }
}
