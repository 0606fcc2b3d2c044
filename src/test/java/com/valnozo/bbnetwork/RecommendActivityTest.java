/*
 * Drives the recommend screens on the JVM through Robolectric. The first test reads the code shown
 * to one user, then submits it as a second user. The second test builds a referral history with
 * finder() calls and checks how the rewards list pages it, shows an empty state, reports an error
 * and signals its end. openFromMy opens a target screen the way an entry of the "my" screen would.
 * Both tests rely on signIn to switch the current user between steps.
 */
package com.valnozo.bbnetwork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valnozo.bbnetwork.activitys.InputSecommendCodeActivity_;
import com.valnozo.bbnetwork.activitys.MyActivity_;
import com.valnozo.bbnetwork.activitys.RecommendActivity_;
import com.valnozo.bbnetwork.activitys.RecommendRewardzActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The user's own recommend code; the users who registered with it. */
public class RecommendActivityTest extends AppTestBase {

    /** Clicks an entry of the "my" screen and starts the screen it opens. */
    private <T extends Activity> T openFromMy(int entry, Class<T> screen) throws Exception {
        MyActivity_ my = Robolectric.setupActivity(MyActivity_.class);
        my.findViewById(entry).performClick();
        // Robolectric records the intent the click started but does not launch it, so the target
        // screen is built here from that intent.
        return Robolectric.buildActivity(screen, awaitStarted(my)).setup().get();
    }

    @Test
    public void codeScreenShowsOwnCodeThatAFriendCanSubmit() throws Exception {
        signIn("13900000001");
        final TextView code = (TextView) openFromMy(R.id.recommend_code, RecommendActivity_.class)
                .findViewById(R.id.txt_recommend_code);
        // The code arrives asynchronously, so the test waits until the text view is filled;
        // reading it earlier would submit an empty code.
        await(() -> code.length() > 0);

        // A different user submits the code, so the code really passes from one account to
        // another.
        signIn("13900000002");
        InputSecommendCodeActivity_ input = Robolectric.setupActivity(InputSecommendCodeActivity_.class);
        ((EditText) input.findViewById(R.id.edit_code)).setText(code.getText());
        input.findViewById(R.id.btn_confirm).performClick();
        awaitToast("保存成功！");
    }

    @Test
    public void rewardsListPagesReferralsAndSaysEmptyAndEnd() throws Exception {
        String owner = signIn("13900000001");
        final Activity empty = openFromMy(R.id.rewards_record, RecommendRewardzActivity_.class);
        // Before any referral exists, the list screen shows its empty-state text.
        await(() -> empty.findViewById(R.id.showtext).getVisibility() == View.VISIBLE);

        String code = finder().getRecommendCode(owner).getResObj();
        // This makes eleven referrals, phones ending 10 through 20: one more than the ten rows of
        // a first page, so exactly one load-more is needed to show them all.
        for (int i = 10; i <= 20; i++) {
            String phone = "139000000" + i;
            finder().getRegistCode(phone, null);
            String id = finder().getVerifyRegistCode(phone, null, server.sentCode(phone)).getResObj().getUserId();
            assertEquals("00000000", finder().getSubmitCode(id, code).getReturnCode());
            // Only the first referral declares a project, settled with reward 100 and cut 10; the
            // checked row later shows these as ￥100.00 and ￥10.00.
            if (i == 10) {
                finder().getApply(id, "p");
                server.settle(finder().getBaodanList(id, "1").getResObj().get(0).getProjectId(), "100", "10");
            }
        }
        final ListView list = (ListView) openFromMy(R.id.rewards_record, RecommendRewardzActivity_.class)
                .findViewById(R.id.xListView);
        await(() -> rows(list) == 10);
        // With stored user id "0" the next page request fails with the error toast. The owner's id
        // is then restored so the retry succeeds.
        prefs().userId().put("0");
        loadMore(list).performClick();
        awaitToast("用户不存在");
        prefs().userId().put(owner);
        loadMore(list).performClick();
        await(() -> rows(list) == 11);
        // Index 10 is the eleventh row and the only one on the second page: the oldest referral,
        // phone ending 10.
        View row = list.getAdapter().getView(10, null, list);
        assertEquals("13900000010", text(row, R.id.txt_name));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(row, R.id.txt_date));
        assertEquals("￥100.00", text(row, R.id.txt_renzhengjiangli));
        assertEquals("未提取", text(row, R.id.txt_renzhengtype));
        assertEquals("￥10.00", text(row, R.id.txt_shoutuijiangli));
        assertEquals("未提取", text(row, R.id.txt_shoutuitype));

        // A third page brings nothing, so the end toast shows and the load-more footer is hidden.
        loadMore(list).performClick();
        awaitToast("没有更多的数据了!");
        assertEquals(View.GONE, loadMore(list).getVisibility());
    }

    private static int rows(ListView list) {
        // Counts only the wrapped adapter's rows and leaves out header and footer views. Any
        // adapter that is not a HeaderViewListAdapter, including none, counts as 0.
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : 0;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
