/*
 * Shows the user's referral code. On start, getCode asks the server for the code of the stored
 * userId on a background thread, and setView then writes it into txt_recommend_code on the UI
 * thread. If the request fails, a toast shows the server message and the text view keeps its
 * layout content.
 */
package com.valnozo.bbnetwork.activitys;

import android.app.Activity;
import android.view.Window;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.datas.finders.IBBNetworkFinder;
import com.valnozo.bbnetwork.datas.finders.impl.IBBNetworkFinderImpl;
import com.valnozo.bbnetwork.datas.models.ResultModel;
import com.valnozo.bbnetwork.datas.models.ReturnCode;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;
import com.valnozo.bbnetwork.utlis.ToastUI;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 展示用户的推荐码
 */
@EActivity(R.layout.activity_recommend_code)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class RecommendActivity extends Activity{

    @Bean(IBBNetworkFinderImpl.class)
    IBBNetworkFinder finder;
    @Pref
    BBNetworkSharedPref_ sp;
    @Bean
    ToastUI toast;
    @ViewById
    TextView txt_recommend_code;
    @AfterViews
    void onCreate(){
        getCode();
    }

    @Background
    void getCode(){
        // The returned object is used as the code text as it is, without further checks.
        ResultModel<String> res=finder.getRecommendCode(sp.userId().get());
        if (res.getReturnCode().equals(ReturnCode.SUCCEED))
        {
            setView(res.getResObj());

        }
        else{
            showTxt("获取推荐码失败！"+res.getMessage());
        }
    }
    @UiThread
    void setView(String code){
        txt_recommend_code.setText(code);
    }

    @Click
    void iamge_back(){finish();}
    @Override
    protected void onResume() {
        super.onResume();
        // AVAnalytics receives matching onResume and onPause calls for every visit to this screen.
        AVAnalytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
    }
    @UiThread
   void showTxt(String txt){
        toast.ShowToast(txt);
    }
}
