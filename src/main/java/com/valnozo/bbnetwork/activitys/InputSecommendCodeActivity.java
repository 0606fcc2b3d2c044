/*
 * Referral-code screen that LoginActivity opens after a verified login whose recommend status is
 * "0". The user either submits a code or skips. Both paths call the finder on a background thread
 * with the stored userId. On SUCCEED, either path opens Main2Activity_ and finishes. Otherwise it
 * toasts the server message and stays, so the user can retry. Toasts go through showTxt, which
 * posts them to the UI thread from the background methods.
 */
package com.valnozo.bbnetwork.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;
import android.widget.EditText;

import com.avos.avoscloud.AVAnalytics;
import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.datas.finders.IBBNetworkFinder;
import com.valnozo.bbnetwork.datas.finders.impl.IBBNetworkFinderImpl;
import com.valnozo.bbnetwork.datas.models.ResultModel;
import com.valnozo.bbnetwork.datas.models.ReturnCode;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;
import com.valnozo.bbnetwork.utlis.ToastUI;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_input_recommend)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class InputSecommendCodeActivity extends Activity {

    @Pref
    BBNetworkSharedPref_ sp;
    @Bean
    ToastUI toast;
    @ViewById
    EditText edit_code;

    @Bean(IBBNetworkFinderImpl.class)
    IBBNetworkFinder finder;

    /**
     * Bound by method name to the view with id skip. The network call is handed to getSkip so that
     * it runs off the UI thread.
     */
    @Click
    void skip() {
        getSkip();
    }

    @Background
    void getSkip() {
        ResultModel<String> res = finder.getSkipCode(sp.userId().get());
        if (res.getReturnCode().equals(ReturnCode.SUCCEED)) {
            Intent intent = new Intent(this, Main2Activity_.class);
            startActivity(intent);
            finish();
        } else {
            showTxt("跳过失败！" + res.getMessage());
        }
    }

    @Click
    void btn_confirm() {
        // Every space is removed, so input made only of spaces counts as empty and is rejected
        // before any request is sent.
        String code = edit_code.getText().toString().replace(" ", "");
        if (code == null || code.equals("")) {
            showTxt("推荐码不能为空！");
            return;
        }
        confirm(code);
    }

    @Background
    void confirm(String code) {
        // The userId comes from preferences written by LoginActivity after a successful
        // verification.
        ResultModel<String> res = finder.getSubmitCode(sp.userId().get(), code);
        if (res.getReturnCode().equals(ReturnCode.SUCCEED)) {
            // The success toast is posted before navigation. On failure nothing is cleared, so the
            // typed code stays for another attempt.
            showTxt("保存成功！");
            Intent intent = new Intent(this, Main2Activity_.class);
            startActivity(intent);
            finish();
        } else {
            showTxt("保存推荐码失败！" + res.getMessage());
        }
    }

    @UiThread
    void showTxt(String txt) {
        toast.ShowToast(txt);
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
}
