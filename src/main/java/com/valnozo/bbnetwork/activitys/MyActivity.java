/*
 * Profile menu screen. Each menu click first checks for a network connection and shows a toast
 * instead of navigating when there is none. The certification image switches to a highlighted
 * drawable when the stored status is "2". That check runs both when the views are ready and on
 * every resume, so a status change made on another screen shows on return. The card entry picks
 * one of two screens from the stored bank card flag.
 */
package com.valnozo.bbnetwork.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;
import android.widget.ImageView;

import com.avos.avoscloud.AVAnalytics;
import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.utlis.ActivityUtils;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;
import com.valnozo.bbnetwork.utlis.ToastUI;
import com.valnozo.common.net.NetworkUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_my)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class MyActivity extends Activity {

    @Pref
    BBNetworkSharedPref_ sp;
    @ViewById
    ImageView image_renzheng;
    @AfterViews
    void onCreate(){
        String status=sp.status().get();
        ActivityUtils.listActivity.add(this);
        // A null or any other status keeps the image from the layout.
        if(status!=null&&status.equals("2")){
            image_renzheng.setImageResource(R.drawable.bb_renzhenghuang);
        }
    }
    @Click
    void iamge_back(){
        finish();
    }

    @Click
    void baodan_record(){
        // Every navigation handler below uses this same guard: with no network it shows a toast
        // and opens no new screen.
        boolean isnet= NetworkUtil.checkNetworkInfo(this);
        if(!isnet){
            showTxt("请检查网络是否正常！");
            return;
        }
        Intent intent=new Intent(this,BaoDanListActivity_.class);
        startActivity(intent);
    }

    @Bean
    ToastUI toast;
    @UiThread
    void showTxt(String txt) {
        toast.ShowToast(txt);
    }
    @Click
    void recommend_code(){
        boolean isnet= NetworkUtil.checkNetworkInfo(this);
        if(!isnet){
            showTxt("请检查网络是否正常！");
            return;
        }
        Intent intent=new Intent(this,RecommendActivity_.class);
        startActivity(intent);
    }
    @Click
    void rewards_record(){
        boolean isnet= NetworkUtil.checkNetworkInfo(this);
        if(!isnet){
            showTxt("请检查网络是否正常！");
            return;
        }
        Intent intent=new Intent(this,RecommendRewardzActivity_.class);
        startActivity(intent);
    }
    @Click
    void myinfo(){
        boolean isnet= NetworkUtil.checkNetworkInfo(this);
        if(!isnet){
            showTxt("请检查网络是否正常！");
            return;
        }
        Intent intent=new Intent(this,MyInfoActivity_.class);
        startActivity(intent);
    }
    @Click
    void mycard(){
        boolean isnet= NetworkUtil.checkNetworkInfo(this);
        if(!isnet){
            showTxt("请检查网络是否正常！");
            return;
        }
        // A hasBankCard value of "1" opens the card list, and any other value opens
        // PinlessCardActivity_. The flag must be non-null, since equals is called on it.
        if(sp.hasBankCard().get().equals("1")){
            Intent intent=new Intent(this,MyCardActivity_.class);
            startActivity(intent);
        }else{
            Intent intent=new Intent(this,PinlessCardActivity_.class);
            startActivity(intent);
        }
    }
    @Click
    void setpwd(){
        boolean isnet = NetworkUtil.checkNetworkInfo(this);
        if (!isnet) {
            showTxt("请检查网络是否正常！");
            return;
        }
        Intent intent = new Intent(this, SetPwdActivity_.class);
        startActivity(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        // Checked again here because returning from another screen calls onResume but not
        // onCreate. The image is only ever set to the highlighted drawable.
        String status=sp.status().get();
        if(status!=null&&status.equals("2")){
            image_renzheng.setImageResource(R.drawable.bb_renzhenghuang);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the add in onCreate.
        ActivityUtils.listActivity.remove(this);
    }
}
