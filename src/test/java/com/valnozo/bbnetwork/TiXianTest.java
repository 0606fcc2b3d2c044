/*
 * Tests withdrawal end to end through Robolectric: the withdrawal screen and its password dialog,
 * the withdrawal history list, and the form that sets or changes the withdrawal password. Each
 * test first creates its user, card, password and settled rewards through finder() calls and the
 * back-office settle, and only then opens a screen. The static find/text/type helpers accept
 * either an Activity or a Dialog, so the same calls can read a screen and the dialog it pops up.
 * Screen data arrives asynchronously, so checks go through await and awaitToast.
 */
package com.valnozo.bbnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnozo.bbnetwork.activitys.PinlessCardActivity_;
import com.valnozo.bbnetwork.activitys.SetPwdActivity_;
import com.valnozo.bbnetwork.activitys.TiXianActivity_;
import com.valnozo.bbnetwork.activitys.TiXianListActivity_;
import com.valnozo.bbnetwork.datas.models.ReturnCode;
import com.valnozo.bbnetwork.dialogs.InputPwsOrResultDialog;
import com.valnozo.bbnetwork.dialogs.TixianSucceedDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Withdrawal, its history and the withdrawal password. */
public class TiXianTest extends AppTestBase {

    /**
     * Six characters mixing letters and digits. The form test below expects five characters
     * ("abc12") and letters only ("abcdefg") to fail the format check, so this value must avoid
     * both.
     */
    static final String PWD = "abc123";

    /**
     * Sets up the card and password through the service and also writes both flags into prefs, so
     * screens that read the flags locally treat the user as ready.
     */
    private String withCardAndPassword(String phone) {
        String id = signIn(phone);
        finder().getBindCard(id, "6222001234567890", "中国工商银行", "北京分行");
        finder().getSetCashPws(id, PWD);
        prefs().hasBankCard().put("1");
        prefs().hasCashPassword().put("1");
        return id;
    }

    /** Declares a project and has the back office settle it with this reward. */
    private void settle(String id, String reward) {
        finder().getApply(id, "项目");
        // get(0) must be the project just declared. historyIsPagedOnPullUpOrSaidEmpty calls this
        // eleven times for one user, so it relies on the list putting the newest project first.
        // Cut "0" gives a referrer nothing.
        server.settle(finder().getBaodanList(id, "1").getResObj().get(0).getProjectId(), reward, "0");
    }

    static View find(Object screen, int id) {
        // A Dialog is not an Activity, so the right findViewById is chosen by type; any other
        // object fails the Activity cast.
        return screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
    }

    static String text(Object screen, int id) {
        return ((TextView) find(screen, id)).getText().toString();
    }

    static void type(Object screen, int id, String value) {
        ((EditText) find(screen, id)).setText(value);
    }

    private TiXianActivity_ openTiXian(final String amount) throws Exception {
        final TiXianActivity_ tx = Robolectric.setupActivity(TiXianActivity_.class);
        // Waits until both the amount and the bank name are shown, so callers get a fully loaded
        // screen. Callers pass the amount with two decimals, as the screen shows it.
        await(() -> amount.equals(text(tx, R.id.text_cash)) && "中国工商银行".equals(text(tx, R.id.bankname)));
        return tx;
    }

    @Test
    public void withdrawsSettledAmountWithPassword() throws Exception {
        String id = withCardAndPassword("13900000001");
        settle(id, "1000");
        final TiXianActivity_ tx = openTiXian("1000.00");
        // 40.00 is 20% of the 200.00 above 800.00 in a 1000.00 withdrawal.
        assertEquals("40.00", text(tx, R.id.text_shui));
        assertEquals("6222001234567890", text(tx, R.id.card_num));
        final ImageView icon = (ImageView) tx.findViewById(R.id.image_card);
        // sameAs compares pixels, so the check holds whatever Drawable instance the screen built
        // from the image.
        await(() -> BitmapFactory.decodeFile("stubs/server/data/bank_icbc.png")
                .sameAs(((BitmapDrawable) icon.getDrawable()).getBitmap()));

        tx.findViewById(R.id.btn_submit).performClick();
        final Dialog pwd = ShadowDialog.getLatestDialog();
        assertTrue(pwd instanceof InputPwsOrResultDialog);
        // The dialog names the bank and only the last four digits of the card, 7890.
        assertEquals("转出到中国工商银行储蓄卡(7890)", text(pwd, R.id.text_yinhang));
        assertEquals("￥1000.00", text(pwd, R.id.text_Amount));
        // An empty password must only toast. The password is typed only after that refusal is
        // checked.
        pwd.findViewById(R.id.btn_submit).performClick();
        awaitToast("密码不可为空！");
        type(pwd, R.id.dialong_edit, PWD);
        pwd.findViewById(R.id.btn_submit).performClick();
        // On success the succeed dialog replaces the password dialog, and the screen reloads to
        // zero because the whole drawable amount was withdrawn.
        await(() -> ShadowDialog.getLatestDialog() instanceof TixianSucceedDialog);
        assertFalse(pwd.isShowing());
        assertEquals("0.00", text(tx, R.id.text_cash));
        assertEquals("0.00", text(tx, R.id.text_shui));
        // The newest history entry records the full 1000.00.
        assertEquals("1000.00", finder().getTixianList(id, "1").getResObj().get(0).getDrawAmount());
    }

    @Test
    public void refusesWithoutCardZeroAmountAndWrongPassword() throws Exception {
        String id = signIn("13900000002");
        TiXianActivity_ tx = Robolectric.setupActivity(TiXianActivity_.class);
        // This user has neither card nor password yet, so the bind prompt shows and submit is not
        // clickable.
        assertEquals(View.VISIBLE, tx.findViewById(R.id.no_Binding).getVisibility());
        assertFalse(tx.findViewById(R.id.btn_submit).isClickable());
        tx.findViewById(R.id.no_Binding).performClick();
        assertEquals(PinlessCardActivity_.class.getName(), awaitStarted(tx).getComponent().getClassName());

        // The same phone is signed in again and the returned id is ignored. The settle calls below
        // use the id from the first signIn, which assumes the phone keeps its id.
        withCardAndPassword("13900000002");
        tx = openTiXian("0.00");
        tx.findViewById(R.id.btn_submit).performClick();
        awaitToast("提现金额为0，不可提现");
        // A zero amount is refused on the screen itself, before any password dialog opens.
        assertFalse(ShadowDialog.getLatestDialog() instanceof InputPwsOrResultDialog);

        settle(id, "100");
        tx = openTiXian("100.00");
        tx.findViewById(R.id.btn_submit).performClick();
        // The wrong password is refused with a toast, and the drawable amount must stay 100.00.
        type(ShadowDialog.getLatestDialog(), R.id.dialong_edit, "abc999");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        awaitToast("提现失败！提现密码错误");
        assertEquals("100.00", text(tx, R.id.text_cash));
    }

    @Test
    public void historyIsPagedOnPullUpOrSaidEmpty() throws Exception {
        String id = withCardAndPassword("13900000003");
        TiXianActivity_ tx = openTiXian("0.00");
        tx.findViewById(R.id.tixian_menu).performClick();
        final TiXianListActivity_ empty = Robolectric.buildActivity(TiXianListActivity_.class, awaitStarted(tx)).setup().get();
        await(() -> empty.findViewById(R.id.text).getVisibility() == View.VISIBLE);

        // Each round settles a reward of i and withdraws exactly i. This leaves eleven withdrawals
        // from 10.00 to 20.00, the newest being 20.00.
        for (int i = 10; i <= 20; i++) {
            settle(id, String.valueOf(i));
            finder().getTixian(id, i + ".00", PWD);
        }
        TiXianListActivity_ history = Robolectric.setupActivity(TiXianListActivity_.class);
        final ListView list = (ListView) history.findViewById(R.id.listview_tixian);
        // getCount counts one item beyond the rows: ten first-page rows give 11, and 12 once the
        // second page brings the eleventh row. Index 0 is the newest withdrawal.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("20.00", ((TextView) row.findViewById(R.id.tixian_money)).getText());
        assertEquals("处理中", ((TextView) row.findViewById(R.id.txt_state)).getText());
        loadMore(list).performClick();
        await(() -> list.getAdapter().getCount() == 12);
        // With stored user id "0" the next page request fails with the error toast; the real id is
        // restored right after.
        prefs().userId().put("0");
        loadMore(list).performClick();
        awaitToast("数据读取错误！用户不存在");
        prefs().userId().put(id);
        // Index 10 is the oldest withdrawal, 10.00, alone on the second page.
        assertEquals("10.00", ((TextView) list.getAdapter().getView(10, null, list).findViewById(R.id.tixian_money)).getText());
        loadMore(list).performClick();
        awaitToast("没有更多数据了！");

        // With every reply a success that carries no returnData, a freshly opened history screen
        // must still show its empty text.
        answerAll("{\"resultCode\":\"00000000\"}");
        TiXianListActivity_ none = Robolectric.setupActivity(TiXianListActivity_.class);
        await(() -> none.findViewById(R.id.text).getVisibility() == View.VISIBLE);
    }

    @Test
    public void setsThenChangesPassword() throws Exception {
        String id = signIn("13900000004");
        final SetPwdActivity_ set = Robolectric.setupActivity(SetPwdActivity_.class);
        // With no password set yet, the old-password row is hidden; once one exists (the second
        // screen below) it is shown.
        assertEquals(View.GONE, set.findViewById(R.id.layout_old).getVisibility());
        type(set, R.id.edit_new_pwd, PWD);
        type(set, R.id.edit_repeat_pwd, PWD);
        set.findViewById(R.id.btn_confirm).performClick();
        // The screen finishes on success. Waiting for that comes before checking the toast and the
        // stored flag.
        await(set::isFinishing);
        awaitToast("密码设置成功！");
        assertEquals("1", prefs().hasCashPassword().get());

        final SetPwdActivity_ change = Robolectric.setupActivity(SetPwdActivity_.class);
        assertEquals(View.VISIBLE, change.findViewById(R.id.layout_old).getVisibility());
        type(change, R.id.eidt_old_pwd, PWD);
        type(change, R.id.edit_new_pwd, "abc456");
        type(change, R.id.edit_repeat_pwd, "abc456");
        change.findViewById(R.id.btn_confirm).performClick();
        await(change::isFinishing);
        // Changing from abc456 proves the screen really stored the new password; a wrong old
        // password would not return SUCCEED.
        assertEquals(ReturnCode.SUCCEED, finder().getUpdateCashPws(id, "abc456", "abc789").getReturnCode());
    }

    @Test
    public void passwordFormRefusesBadFormatMismatchAndOldPassword() throws Exception {
        withCardAndPassword("13900000005");
        SetPwdActivity_ s = Robolectric.setupActivity(SetPwdActivity_.class);
        // Each row holds old, new and repeated password plus the expected toast. Together the rows
        // fix the screen's order of checks: format and mismatch come before the empty-old check,
        // then old equal to new, then the service's check of the old password.
        String[][] cases = {
                {"", "abc12", "abc12", "密码格式不正确，请重新输入"},
                {"", "abc456", "abc457", "两次密码不一致"},
                {"", "abcdefg", "abcdefg", "密码格式不正确，请重新输入"},
                {"", "abc456", "abc456", "旧密码不可为空！"},
                {PWD, PWD, PWD, "旧密码和新密码不能一致！"},
                {"abc999", "abc456", "abc456", "原提现密码错误"}};
        for (String[] c : cases) {
            type(s, R.id.eidt_old_pwd, c[0]);
            type(s, R.id.edit_new_pwd, c[1]);
            type(s, R.id.edit_repeat_pwd, c[2]);
            s.findViewById(R.id.btn_confirm).performClick();
            awaitToast(c[3]);
        }
        // The screen stays open through all six refusals.
        assertFalse(s.isFinishing());
    }
}
