/*
 * Binds a bank card to the user: the user types the card number and the bank branch and picks a
 * bank from a popup list. onCreate shows a progress dialog, and getlistIcon loads the bank list
 * off the UI thread; on success it builds the popup through initWindow, and it closes the dialog
 * either way. Tapping text_select shows the popup, and picking a row stores bankName. button_ok
 * validates the input and calls bindCard, which saves a has-card flag and finishes on success.
 */
package com.valnozo.bbnetwork.activitys;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.LogUtil;
import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.adapters.YinghangAdapter;
import com.valnozo.bbnetwork.datas.finders.IBBNetworkFinder;
import com.valnozo.bbnetwork.datas.finders.impl.IBBNetworkFinderImpl;
import com.valnozo.bbnetwork.datas.models.AchieveBankIconUrls;
import com.valnozo.bbnetwork.datas.models.ResultModel;
import com.valnozo.bbnetwork.datas.models.ReturnCode;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;
import com.valnozo.bbnetwork.utlis.CommonUtils;
import com.valnozo.bbnetwork.utlis.ToastUI;

import java.util.List;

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
 *点击选择按钮则显示隐藏的ListView已展示银行列表数据
 */
@EActivity(R.layout.activity_card)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class PinlessCardActivity extends Activity{
    /**
     * Stays null until getlistIcon succeeds and initWindow builds it.
     */
    PopupWindow popupWindow;
    @ViewById
    EditText edit_kh,edit_number;
    @ViewById
    TextView text_select;
    @Bean(IBBNetworkFinderImpl.class)
    IBBNetworkFinder finder;
    @Bean
    ToastUI toast;
    @Pref
    BBNetworkSharedPref_ sp;
    List<AchieveBankIconUrls> list;
    InputMethodManager imm;
    /**
     * Null until a row is picked in the popup; button_ok refuses to submit while it is null.
     */
    String bankName=null;
    @AfterViews
    void onCreate(){
        // Closed by the closeDialog call at the end of getlistIcon, whether the request succeeds
        // or fails.
        CommonUtils.showDialog(this);
        imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        getlistIcon();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Display height in pixels, stored in the field declared below.
        windowHeight=dm.heightPixels;
    }
    int windowHeight;
    @Click
    void button_ok(){
       String depositBankName=edit_kh.getText().toString();
       String cardNo=edit_number.getText().toString();
        // Checks run in order: card number empty, branch empty, bank not picked, card shorter than
        // 12 characters. For example, an 11-character number is rejected and a 12-character one
        // passes; length counts characters, not only digits.
        if (cardNo==null||cardNo.equals("")) {
            showTxt("卡号不可为空！");
        }else if (depositBankName==null||depositBankName.equals("")){
            showTxt("开户行不可为空！");
        }else if (bankName==null){
            showTxt("请选择银行！");
        }else if (cardNo.length()<12){
            showTxt("银行卡号不可小于12位");
        }
        else{
            // This dialog is closed at the end of bindCard on both paths.
            CommonUtils.showDialog(this);
            bindCard(cardNo,depositBankName);
        }
    }
    @Background
    void bindCard(String cardNo,String depositBankName){
       ResultModel<String> res=finder.getBindCard(sp.userId().get(),cardNo,bankName,depositBankName);
        if (res.getReturnCode().equals(ReturnCode.SUCCEED)){
            showTxt("绑定成功！");
            // Stores "1" to record that the user now has a bank card.
            sp.hasBankCard().put("1");//记录用户已存在银行卡
            finish();
        }else{
            showTxt(res.getMessage());
        }
        // Posted to the UI thread after finish on success, and after the error toast otherwise.
        closeDialog();
    }

    /**
     *点击显示银行列表
     */
    @Click
   void text_select(){
      closeInput();
        // The list is checked first, because the popup exists only after a successful, non-empty
        // load.
        if (list==null||list.size()==0){
            showTxt("没有银行数据");
        }else {
            try {
                // Any exception from showing the popup is swallowed, so the tap then has no
                // visible effect.
                popupWindow.showAtLocation(new View(this), Gravity.BOTTOM, 0, 0);
            }catch (Exception e){}
        }
    }

    /**
     * 隐藏软键盘
     */
    void closeInput(){
        // Hides the keyboard only when some view has focus, because the window token comes from
        // that view.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /*
    *初始化popupwindow
     */
    @UiThread
    void initWindow() {
        View view= LayoutInflater.from(this).inflate(R.layout.list_window, null);
        ListView listview = (ListView) view.findViewById(R.id.list_window);
        YinghangAdapter   adapter=new YinghangAdapter(list,this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                LogUtil.log.d("tag", "sdfsdf");
                // arg2 is the row position in list; the bank name is shown in text_select and
                // later sent by bindCard.
                AchieveBankIconUrls model=list.get(arg2);
                if (model!=null){
                    text_select.setText(model.getBankName());
                    bankName=model.getBankName();
                    popupWindow.dismiss();
                }
            }
        });
        // Full width and a fixed height of 400 pixels. With the transparent background and outside
        // touch enabled, a touch outside the popup dismisses it.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,400);

        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
//设置可以获取焦点
        popupWindow.setFocusable(true);

    }


    /**
     * 获取银行数据
     *
     */
   @Background
    void getlistIcon(){
       // Loads the bank list for the stored userId; on failure the popup is never built and
       // text_select keeps reporting no data.
       ResultModel<List<AchieveBankIconUrls>> res=finder.getYinhangList(sp.userId().get());
       if (res.getReturnCode().equals(ReturnCode.SUCCEED)){
           list=res.getResObj();
           initWindow();
       }else {
           showTxt(res.getMessage());
       }
       closeDialog();
   }

    @Click
    void image_mycard_goback(){
        finish();
    }
    @UiThread
    void showTxt(String txt){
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
   @UiThread
   void closeDialog(){
        CommonUtils.closeDialog();
   }
}
