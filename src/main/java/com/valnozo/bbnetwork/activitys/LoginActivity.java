/*
 * Phone-number login screen. The user requests an SMS code, then submits it. On success, the
 * returned user fields are stored in preferences before the next screen opens. If a phone is
 * already stored, onCreate skips input and calls goLogin, which logs in with the phone and device
 * id alone. Network calls run on background threads through the finder, while toasts and closing
 * the shared progress dialog are posted to the UI thread. The phone field links the steps:
 * btn_send or onCreate sets it, and sendCode, login and goLogin use it.
 */
package com.valnozo.bbnetwork.activitys;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.avos.avoscloud.AVAnalytics;
import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.datas.finders.IBBNetworkFinder;
import com.valnozo.bbnetwork.datas.finders.impl.IBBNetworkFinderImpl;
import com.valnozo.bbnetwork.datas.models.BaseJsonToModel;
import com.valnozo.bbnetwork.datas.models.ResultModel;
import com.valnozo.bbnetwork.datas.models.ReturnCode;
import com.valnozo.bbnetwork.datas.models.UserModel;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;
import com.valnozo.bbnetwork.utlis.CommonUtils;
import com.valnozo.bbnetwork.utlis.ToastUI;
import com.valnozo.common.net.NetworkUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.androidannotations.annotations.sharedpreferences.Pref;

@SuppressLint("ResourceAsColor")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@EActivity(R.layout.activity_login)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class LoginActivity extends Activity {

    @Pref
    BBNetworkSharedPref_ sp;
    @Bean
    ToastUI toast;
    @Bean(IBBNetworkFinderImpl.class)
    IBBNetworkFinder finder;
    @ViewById
    EditText edit_phone, edit_code;
    @ViewById
    Button btn_send;
    /**
     * Resend countdown, created in onCreate and started by sendCode.
     */
    TimeCode timeCode;
    TelephonyManager tm;

    /**
     * Shared between click handlers and background methods. phone is set by btn_send or from
     * preferences in onCreate; code is set by btn_login.
     */
    String phone = null, code = null;

    @AfterViews
    void onCreate() {
        tm = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        // 120000 ms in total with a 1000 ms tick locks the send button for two minutes and updates
        // its label once a second.
        timeCode = new TimeCode(120000, 1000);
        // A non-empty stored phone triggers auto-login. The dialog opened here is closed either by
        // the offline branch below or by goLogin on every one of its exits.
        if ((phone = sp.phone().get()) != null && !phone.equals("")) {
            CommonUtils.showDialog(this);
            boolean bol = NetworkUtil.checkNetworkInfo(this);
            if (!bol) {
                showTxt("请检查网络是否正常！");
                closeDialog();
                return;
            }
            goLogin();
        }
    }

    @Click
    void btn_login() {
        boolean bol = NetworkUtil.checkNetworkInfo(this);
        if (!bol) {
            showTxt("请检查网络是否正常！");
            return;
        }
        // Spaces are stripped so a code pasted with gaps still matches. A blank field is rejected
        // before the dialog opens.
        code = edit_code.getText().toString().replace(" ", "");
        if (code == null || code.equals("")) {
            showTxt("请填入获取到的验证码");
            return;
        }
        CommonUtils.showDialog(this);
        login();
    }

    @Background
    void goLogin() {
        boolean isnet = NetworkUtil.checkNetworkInfo(this);
        if (!isnet) {
            showTxt("请检查网络是否正常！");
            closeDialog();
            return;
        }

        // Logs in with the stored phone and the device id, without a code. On success it rewrites
        // the same preferences as login, but it always opens the main screen and never checks the
        // recommend status.
        ResultModel<UserModel> res = finder.getLogin(phone, tm.getDeviceId());
        if (res.getReturnCode().equals(ReturnCode.SUCCEED)) {
            UserModel user = res.getResObj();
            sp.userId().put(user.getUserId());
            sp.status().put(user.getStatus());
            sp.hasBankCard().put(user.getHasBankCard());
            sp.hasCashPassword().put(user.getHasCashPassword());
            sp.phone().put(phone);
            Intent intent = new Intent(this, Main2Activity_.class);
            startActivity(intent);
            closeDialog();
            finish();
        } else {
            showTxt(res.getMessage());
            closeDialog();
        }
    }

    @UiThread
    void closeDialog() {
        CommonUtils.closeDialog();
    }

    @Background
    void login() {
        // Verifies the typed code for this phone and device. On success, a recommend status of "0"
        // opens referral-code entry; a null status or any other value opens the main screen. The
        // dialog is closed after either outcome.
        ResultModel<UserModel> res = finder.getVerifyRegistCode(phone,
                tm.getDeviceId(), code);
        if (res.getReturnCode().equals(ReturnCode.SUCCEED)) {
            UserModel user = res.getResObj();
            sp.userId().put(user.getUserId());
            sp.status().put(user.getStatus());
            sp.hasBankCard().put(user.getHasBankCard());
            sp.hasCashPassword().put(user.getHasCashPassword());
            sp.phone().put(phone);
            if (user.getRecommendStatus() != null
                    && user.getRecommendStatus().equals("0")) {
                Intent intent = new Intent(this,
                        InputSecommendCodeActivity_.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, Main2Activity_.class);
                startActivity(intent);
                finish();
            }
        } else {
            showTxt(res.getMessage());
        }
        closeDialog();
    }

    @Click
    void btn_send() {
        boolean bol = NetworkUtil.checkNetworkInfo(this);
        if (!bol) {
            showTxt("请检查网络是否正常！");
            return;
        }
        // Unlike the code, the phone keeps any spaces, and CommonUtils.isPhone alone decides
        // whether its format passes.
        phone = edit_phone.getText().toString();
        if (phone == null || phone.equals("")) {
            showTxt("请输入手机号");
            return;
        }
        boolean isPhone = CommonUtils.isPhone(phone);
        if (!isPhone) {
            showTxt("手机号码格式不对!");
            return;
        }
        sendCode(phone);
    }

    @Background
    void sendCode(String phone) {
        // The countdown starts before the request, so the button locks even when sending fails. A
        // non-SUCCEED result only toasts the server message.
        timeCode.start();
        BaseJsonToModel model = finder.getRegistCode(phone, tm.getDeviceId());
        if (!model.getResultCode().equals(ReturnCode.SUCCEED)) {
            showTxt(model.getResultMessage());
        }
    }

    /**
     * Two-minute resend lock. While it ticks, the send button and phone field are disabled.
     * onFinish re-enables them and restores the btn_select background with resend text.
     */
    class TimeCode extends CountDownTimer {

        public TimeCode(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {
            btn_send.setEnabled(true);
            btn_send.setBackground(getResources().getDrawable(
                    R.drawable.btn_select));
            btn_send.setText("重获验证码");
            edit_phone.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_send.setBackgroundResource(R.color.text3_color);
            btn_send.setEnabled(false);
            // Integer division gives whole seconds: 45300 ms left shows as 45.
            btn_send.setText(millisUntilFinished / 1000 + "秒");
            edit_phone.setEnabled(false);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
    }

    @UiThread
    void showTxt(String txt) {
        toast.ShowToast(txt);
    }

    @Click
    void txt_service() {
        // Opens the protocol screen without finishing, so back returns here with the typed fields
        // intact.
        Intent intent = new Intent(this, ProtocalActivity_.class);
        startActivity(intent);
    }
}
