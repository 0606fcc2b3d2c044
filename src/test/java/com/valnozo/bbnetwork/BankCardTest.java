package com.valnozo.bbnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnozo.bbnetwork.activitys.MyCardActivity_;
import com.valnozo.bbnetwork.activitys.PinlessCardActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

/** Binding a bank card; my card and its deletion. */
public class BankCardTest extends AppTestBase {

    static final String BANK = "中国建设银行", CARD = "6227001234567890";
    MyCardActivity_ myCard;

    /** The view shows this bank's icon as served by the stand-in. */
    static boolean showsCcbIcon(View image) {
        return ((ImageView) image).getDrawable() instanceof BitmapDrawable && BitmapFactory.decodeFile(
                "stubs/server/data/bank_ccb.png").sameAs(((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap());
    }

    /** Opens the bank popup from text_select and picks the second bank once the popup's row shows its icon. */
    private void chooseBank(final PinlessCardActivity_ card) throws Exception {
        final PopupWindow[] popup = new PopupWindow[1];
        await(() -> {
            card.findViewById(R.id.text_select).performClick();
            popup[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup[0] != null && popup[0].isShowing();
        });
        final ListView banks = (ListView) popup[0].getContentView().findViewById(R.id.list_window);
        assertEquals(6, banks.getCount());
        await(() -> banks.getChildCount() > 1 && showsCcbIcon(banks.getChildAt(1).findViewById(R.id.iamge_icon)));
        banks.performItemClick(banks.getChildAt(1), 1, 1);
        assertFalse(popup[0].isShowing());
    }

    private void submit(PinlessCardActivity_ card, String number, String branch) {
        ((EditText) card.findViewById(R.id.edit_number)).setText(number);
        ((EditText) card.findViewById(R.id.edit_kh)).setText(branch);
        card.findViewById(R.id.button_ok).performClick();
    }

    @Test
    public void bindsChosenBankCard() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signIn("13800000001");
        PinlessCardActivity_ card = Robolectric.setupActivity(PinlessCardActivity_.class);
        chooseBank(card);
        assertEquals(BANK, ((TextView) card.findViewById(R.id.text_select)).getText().toString());
        submit(card, CARD, "北京分行");
        awaitToast("绑定成功！");
        await(card::isFinishing);
        assertEquals("1", prefs().hasBankCard().get());
        assertEquals(BANK, finder().getCardInfo(prefs().userId().get()).getResObj().get(0).getBankName());
    }

    @Test
    public void cardFormRefusesMissingOrShortValues() throws Exception {
        signIn("13800000002");
        PinlessCardActivity_ card = Robolectric.setupActivity(PinlessCardActivity_.class);
        submit(card, "", "北京分行");
        awaitToast("卡号不可为空！");
        submit(card, "62270012345", "");
        awaitToast("开户行不可为空！");
        submit(card, "62270012345", "北京分行");
        awaitToast("请选择银行！");
        chooseBank(card);
        submit(card, "62270012345", "北京分行");
        awaitToast("银行卡号不可小于12位");
        assertFalse(card.isFinishing());
        assertEquals("0", prefs().hasBankCard().get());
    }

    /** Binds a card through the finder, opens MyCard, swipes its row open and returns its SwipeLayout. */
    private View openMyCardAndSwipe() throws Exception {
        finder().getBindCard(signIn("13800000003"), CARD, BANK, "北京分行");
        prefs().hasBankCard().put("1");
        myCard = Robolectric.setupActivity(MyCardActivity_.class);
        final ListView list = (ListView) myCard.findViewById(R.id.list_card);
        await(() -> list.getChildCount() == 1 && showsCcbIcon(list.getChildAt(0).findViewById(R.id.image_icon)));
        assertEquals(BANK, ((TextView) list.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        assertEquals(CARD, ((TextView) list.getChildAt(0).findViewById(R.id.txt_count)).getText().toString());
        View swipe = list.getChildAt(0).findViewById(R.id.swipe);
        drag(swipe, swipe.getWidth() - 310);
        assertEquals(View.VISIBLE, ((View) swipe.findViewById(R.id.trash).getParent()).getVisibility());
        return swipe;
    }

    /** Touches the swipe layout near its right edge and moves to toX; a tap when toX is that point. */
    static void drag(View swipe, float toX) {
        float x = swipe.getWidth() - 10, y = swipe.getHeight() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + (toX - x) / 6, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, toX, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, toX, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipeAndTrashUnbindsCardAndCloses() throws Exception {
        View swipe = openMyCardAndSwipe();
        drag(swipe, swipe.getWidth() - 10);
        awaitToast("删除成功！");
        await(myCard::isFinishing);
        assertEquals("0", prefs().hasBankCard().get());
        assertEquals("0", finder().getLogin("13800000003", null).getResObj().getHasBankCard());
    }

    @Test
    public void refusedUnbindClosesRowAndStays() throws Exception {
        View swipe = openMyCardAndSwipe();
        finder().getDeleteCard(prefs().userId().get());
        drag(swipe, swipe.getWidth() - 10);
        awaitToast("删除银行卡失败！未绑定银行卡");
        assertEquals(View.INVISIBLE, ((View) swipe.findViewById(R.id.trash).getParent()).getVisibility());
        assertFalse(myCard.isFinishing());
        assertEquals("1", prefs().hasBankCard().get());
    }
}
