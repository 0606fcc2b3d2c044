/*
 * Checks the certification screen against the server, with a signed-in user and mounted external
 * storage set before each test. The visible panel follows the record's state: default, pending,
 * rejected or passed. Fields are editable in the default and rejected states but not when pending
 * or passed, and approval stores status "2". Photos go into slots that each track their own
 * attachment, and entries are checked before submitting. A record holding only a name still loads,
 * and quitting closes the screens, clears the phone and returns to login.
 */
package com.valnozo.bbnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.valnozo.bbnetwork.activitys.LoginActivity_;
import com.valnozo.bbnetwork.activitys.MyActivity_;
import com.valnozo.bbnetwork.activitys.MyInfoActivity_;
import com.valnozo.bbnetwork.activitys.UpFileDefaileActivity_;
import com.valnozo.bbnetwork.datas.models.CertificationModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Real-name certification and logout. */
public class MyInfoActivityTest extends AppTestBase {

    private String userId;

    @Before
    public void signInAndMount() {
        userId = signIn("13800138000");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Builds the screen with the given intent, which may be null, and returns once the panel for
     * the expected state is visible.
     */
    private MyInfoActivity_ open(Intent intent, int panel) throws Exception {
        MyInfoActivity_ a = Robolectric.buildActivity(MyInfoActivity_.class, intent).setup().get();
        await(() -> a.findViewById(panel).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * Choosing item 0 in the slot's dialog starts an activity, whose result is faked with a 20x20
     * bitmap under "data". The slot's tag turns "1" once the photo is stored, and no feImage.jpg
     * may remain in the cache or on external storage.
     */
    private void upload(MyInfoActivity_ a, int slot) throws Exception {
        a.findViewById(slot).performClick();
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        Shadows.shadowOf(a).receiveResult(Shadows.shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, shot);
        await(() -> "1".equals(a.findViewById(slot).getTag()));
        await(() -> !new File(a.getCacheDir(), "feImage.jpg").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "feImage.jpg").exists());
    }

    private void submit(Activity a, String name, String company, String number) {
        ((EditText) a.findViewById(R.id.edit_auth_name)).setText(name);
        ((EditText) a.findViewById(R.id.edit_company)).setText(company);
        ((EditText) a.findViewById(R.id.edit_number)).setText(number);
        a.findViewById(R.id.text_submit).performClick();
    }

    /**
     * Reads the user's certification record from the server through the finder.
     */
    private CertificationModel record() {
        return finder().getRealNameAuth(userId).getResObj();
    }

    @Test
    public void certifyFromMyScreenThenReview() throws Exception {
        MyActivity_ my = Robolectric.setupActivity(MyActivity_.class);
        my.findViewById(R.id.myinfo).performClick();
        // An attachment is saved as soon as a photo is taken, before the form is submitted.
        MyInfoActivity_ a = open(awaitStarted(my), R.id.audit_defailt);
        upload(a, R.id.image_touxiang1);
        assertEquals(1, record().getAttachments().size());
        a.findViewById(R.id.txt_defaile).performClick();
        Intent help = awaitStarted(a);
        assertEquals(UpFileDefaileActivity_.class.getName(), help.getComponent().getClassName());
        // The help screen is only set up, to show that it builds from the intent it was given.
        Robolectric.buildActivity(UpFileDefaileActivity_.class, help).setup();
        submit(a, "张三", "某公司", "11010119900307123X");
        awaitToast("认证请求提交成功！");
        assertTrue(a.isFinishing());

        // After submitting, the pending panel shows with the id number locked. Rejecting unlocks
        // the fields and shows submit again, and approving locks them, hides submit and stores
        // status "2".
        assertFalse(open(null, R.id.audit_zhong).findViewById(R.id.edit_number).isEnabled());
        server.reject(userId);
        a = open(null, R.id.audit_notpass);
        assertTrue(a.findViewById(R.id.edit_number).isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.text_submit).getVisibility());
        server.approve(userId);
        a = open(null, R.id.audit_pass);
        assertFalse(a.findViewById(R.id.edit_auth_name).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.text_submit).getVisibility());
        assertEquals("2", prefs().status().get());
    }

    @Test
    public void submitRefusesEmptyFieldsAndMalformedIdNumber() throws Exception {
        MyInfoActivity_ a = open(null, R.id.audit_defailt);
        // Each case holds name, company, id number and expected toast. A 17-character number and
        // one with X in the middle count as malformed, while 11010119900307123X above is accepted.
        String[][] cases = {{"n", "c", "11010119900307123", "身份证格式不正确！"}, {"", "c", "110101199003071234", "请输入姓名！"},
                {"n", "c", "11010119900307X234", "身份证格式不正确！"}, {"n", "", "110101199003071234", "请输入公司名称！"},
                {"n", "c", "", "请输入身份证号！"}};
        for (String[] c : cases) {
            submit(a, c[0], c[1], c[2]);
            awaitToast(c[3]);
        }
        // None of the refused submits moved the record's status from "0".
        assertEquals("0", record().getStatus());
    }

    @Test
    public void recordWithoutStatusOrAttachmentsShowsAndTakesAPhoto() throws Exception {
        // Every reply carries only a real name, with no status or attachments; the name still
        // fills in and stays editable, and a photo can still be taken.
        answerAll("{\"resultCode\":\"00000000\",\"returnData\":{\"realName\":\"张三\"}}");
        MyInfoActivity_ a = Robolectric.setupActivity(MyInfoActivity_.class);
        EditText name = (EditText) a.findViewById(R.id.edit_auth_name);
        await(() -> name.length() > 0);
        assertTrue(name.isEnabled());
        upload(a, R.id.image_touxiang1);
    }

    /**
     * Deletes the slot's photo through its dialog; the slot's tag turns "0" once that is done.
     */
    private void delete(MyInfoActivity_ a, int slot) throws Exception {
        a.findViewById(slot).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        await(() -> "0".equals(a.findViewById(slot).getTag()));
    }

    private String attachment(int index) {
        return record().getAttachments().get(index).getOriginalFileInformationId();
    }

    @Test
    public void eachSlotDeletesItsOwnPhoto() throws Exception {
        MyInfoActivity_ a = open(null, R.id.audit_defailt);
        upload(a, R.id.image_touxiang1);
        upload(a, R.id.image_touxiang2);
        String second = attachment(1);
        // Deleting slot 1 removes its own attachment, so the second moves to index 0. Refilling
        // slot 1 appends at index 1, and deleting slot 2 then removes the other one, leaving only
        // the refill.
        delete(a, R.id.image_touxiang1);
        assertEquals(second, attachment(0));
        upload(a, R.id.image_touxiang1);
        String refilled = attachment(1);
        delete(a, R.id.image_touxiang2);
        assertEquals(1, record().getAttachments().size());
        assertEquals(refilled, attachment(0));
        assertEquals("1", a.findViewById(R.id.image_touxiang1).getTag());
    }

    @Test
    public void quitClosesScreensClearsPhoneAndOpensLogin() throws Exception {
        MyActivity_ my = Robolectric.setupActivity(MyActivity_.class);
        MyInfoActivity_ a = open(null, R.id.audit_defailt);
        a.findViewById(R.id.btn_quit).performClick();
        assertTrue(my.isFinishing() && a.isFinishing());
        // Quitting empties the saved phone.
        assertEquals("", prefs().phone().get());
        assertEquals(LoginActivity_.class.getName(), awaitStarted(a).getComponent().getClassName());

        // With no saved phone, a fresh login screen shows no dialog and starts no screen by
        // itself.
        LoginActivity_ login = Robolectric.setupActivity(LoginActivity_.class);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }
}
