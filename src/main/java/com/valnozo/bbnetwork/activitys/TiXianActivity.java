/*
 * Withdrawal screen that shows the user's withdrawable and taxed amounts and the bound bank card,
 * then submits a withdrawal once a cash password is entered in a dialog. onCreate reads the
 * hasBankCard flag, starts getData on a background thread and sets the submit button's state from
 * the flag. getData fetches the amounts, fetches the card only when the flag is "1", and then
 * closes the loading dialog. init and initCard fill tixianModel, which btn_submit passes to
 * InputPwsOrResultDialog. The dialog's callback sends the amount and password to tixian, which
 * dismisses the dialog and, on success, resets the shown amounts.
 */
package com.valnozo.bbnetwork.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.datas.finders.IBBNetworkFinder;
import com.valnozo.bbnetwork.datas.finders.impl.IBBNetworkFinderImpl;
import com.valnozo.bbnetwork.datas.models.CurrentBankInfoModel;
import com.valnozo.bbnetwork.datas.models.InputTixianPwdModel;
import com.valnozo.bbnetwork.datas.models.ResultModel;
import com.valnozo.bbnetwork.datas.models.ReturnCode;
import com.valnozo.bbnetwork.datas.models.TixianCashModel;
import com.valnozo.bbnetwork.dialogs.InputPwsOrResultDialog;
import com.valnozo.bbnetwork.dialogs.TixianSucceedDialog;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;
import com.valnozo.bbnetwork.utlis.CommonUtils;
import com.valnozo.bbnetwork.utlis.ToastUI;
import com.valnozo.common.net.NetworkUtil;
import com.valnozo.common.net.avatarupload.UploadFileUtil;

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
 * 提现界面
 *
 */
@SuppressLint("NewApi")
@EActivity(R.layout.activity_tixian)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class TiXianActivity extends Activity{
	
	@ViewById
	ImageView image_card,tixian_menu;
	
	@ViewById
	TextView bankname, card_num, text_shui, text_cash;
	
	@ViewById
	RelativeLayout no_Binding,yes_Binding;
	
	@ViewById
	Button btn_submit;
	
	/**
	 * Shared between the loaders and the password dialog: init sets the amount, initCard sets the
	 * card name and number, and btn_submit builds the dialog with this object.
	 */
	InputTixianPwdModel tixianModel = new InputTixianPwdModel(); // 提现弹出框对象
	
	/**
	 * Kept as a field so that tixian can dismiss it through closeDialog once the request returns.
	 */
	InputPwsOrResultDialog dialog; // 输入提现密码dialog
	
	@Bean(IBBNetworkFinderImpl.class)
	IBBNetworkFinder finder; // 实现Finder接口
	
	@Bean
	ToastUI toast; // 自定义Toast工具类
	
	@Pref
	BBNetworkSharedPref_ sp;
	
	/**
	 * "0" means no card and "1" a bound card. It is set in onCreate before getData starts, so the
	 * background thread sees the value when it decides whether to fetch the card.
	 */
	String hasBankCard;  //是否绑定银行卡
	
	/**
	 * Starts at "0", so submit is refused until init stores the server amount; succeed sets it
	 * back to "0" after a withdrawal.
	 */
	String amount = "0"; // 提现金额
	
	@AfterViews
	void onCreate(){
		// 网络是否正常
		boolean isNet = NetworkUtil.checkNetworkInfo(TiXianActivity.this);
		// Without a network nothing is fetched, and the binding layouts keep the visibility
		// declared in the layout.
		if (!isNet) {
			showTxt("请检查当前网络是否正常！");
		} else {
			hasBankCard = sp.hasBankCard().get();
			CommonUtils.showDialog(this);
			// getData runs in the background, so the flag checks below run at once on the UI
			// thread without waiting for the fetch.
			getData();
			// 没有绑定银行卡
			if(hasBankCard!=null&&hasBankCard.equals("0")){
				no_Binding.setVisibility(View.VISIBLE);
				yes_Binding.setVisibility(View.GONE);
				btn_submit.setBackgroundResource(R.color.text_huise);
				btn_submit.setClickable(false);
			}
			
			// 绑定银行卡
			if(hasBankCard!=null&&hasBankCard.equals("1")){
				yes_Binding.setVisibility(View.VISIBLE);
				no_Binding.setVisibility(View.GONE);
				btn_submit.setBackground(getResources().getDrawable(R.drawable.btn_login));
				btn_submit.setClickable(true);
			}
		}
	}
	
	@Background
	void getData(){
		// 获取提现金额信息
		ResultModel<TixianCashModel> res = finder.getTixianInfo(sp.userId().get());
		if(res.getReturnCode().equals(ReturnCode.SUCCEED))
		{
			init(res.getResObj());
		}
		else{
			showTxt("提现金额读取错误！"+res.getMessage());
		}
		
		// 银行卡信息
		if(hasBankCard!=null&&hasBankCard.equals("1")){
			// Only the first card in the returned list is shown and used for the withdrawal.
			ResultModel<List<CurrentBankInfoModel>> cardInfo = finder.getCardInfo(sp.userId().get());
			if(cardInfo.getReturnCode().equals(ReturnCode.SUCCEED)){
				if(cardInfo.getResObj()!=null&&cardInfo.getResObj().size()>0){
					initCard(cardInfo.getResObj().get(0));
				}
			}else{
				showTxt("银行卡信息读取错误！"+cardInfo.getMessage());
			}		
		}
		// Reached after both requests whether they succeeded or not, so the loading dialog closes
		// on failure too.
		closeLoadingDialog();
	}
	
	@UiThread
	void closeLoadingDialog(){
		CommonUtils.closeDialog();
	}
	
	@UiThread
	void initCard(CurrentBankInfoModel model){
		if(model!=null){
			if(model.getBankIconUrl()!=null){
				// The icon is downloaded on a separate background call and set by setImage on the
				// UI thread, so the text fields fill before the image appears.
				getImage(model.getBankIconUrl()); // 异步获取银行卡图标
			}
			bankname.setText(model.getBankName());
			card_num.setText(model.getCardNo());
			tixianModel.setCardName(model.getBankName()); // 银行卡名字
			tixianModel.setCardNum(model.getCardNo());  //银行卡账号
		}
	}
	
	@Background
	void getImage(String url){
		Bitmap bitmap = UploadFileUtil.httpsGetBitmap(url);
		setImage(bitmap);
	}
	
	@UiThread
	void setImage(Bitmap bitmap){
		image_card.setImageBitmap(bitmap);
	}
	
	@UiThread
	void init(TixianCashModel model){
		tixianModel.setAmount(model.getAmount()); //提现金额
		text_cash.setText(model.getAmount());
		amount=model.getAmount();
		text_shui.setText(model.getTaxedAmount());
	}
	
	@Click
	void no_Binding(){
		// Opens card binding and closes this screen, so the flag is read again when the screen is
		// next opened.
		Intent intent = new Intent(this,PinlessCardActivity_.class);
		startActivity(intent);
		finish();
	}
	
	@Click
	void tixian_back(){
		finish();
	}
	
	
	
	@Click
	void tixian_menu(){
		boolean isNet = NetworkUtil.checkNetworkInfo(TiXianActivity.this);
		if (isNet) {
			Intent intent = new Intent(TiXianActivity.this,TiXianListActivity_.class);
			startActivity(intent);
		}else{
			showTxt("请检查当前网络是否正常！");
		}
	}
	
	@Click
	void btn_submit(){
		boolean isNet = NetworkUtil.checkNetworkInfo(TiXianActivity.this);
		if (!isNet) {
			showTxt("请检查当前网络是否正常！");
		} else {
			// Amounts shown as "0", "0.0" or "0.00" count as zero and are refused. For example,
			// after succeed sets amount to "0", a second tap shows the zero-amount toast instead
			// of the dialog.
			if ((amount != null && amount.equals("0")) || amount.equals("0.0")
					|| amount.equals("0.00")) {
				showTxt("提现金额为0，不可提现");
			} else {
				dialog = new InputPwsOrResultDialog(this,R.style.MyDialog,
						tixianModel);
				dialog.setIResultClick(new InputPwsOrResultDialog.IResultClick() {
					
					@Override
					public void returnData(String amount, String pwd) {
						// An empty password is rejected locally; only a non-empty one starts the
						// withdrawal request.
						if(pwd!=null&&!pwd.equals("")){
							tixian(amount,pwd);
						}else{
							showTxt("密码不可为空！");
						} 
					}
				});
				dialog.show();
			}
		}
	}
	
	// 提交提现申请
	@Background
	void tixian(String drawAmount,String cashPassword){
		ResultModel<String> res = finder.getTixian(sp.userId().get(), drawAmount, cashPassword);
		// The password dialog is dismissed before the result is checked, so it closes whether the
		// request succeeded or failed.
		closeDialog();
		if(res.getReturnCode().equals(ReturnCode.SUCCEED)){
			succeed();
		}
		else{
			showTxt("提现失败！"+res.getMessage());
		}
	}
	
	@UiThread
	void succeed(){
		// After success the shown amounts and the local amount drop to zero without a refetch, and
		// a success dialog is shown.
		text_cash.setText("0.00");
		text_shui.setText("0.00");
		amount = "0";
		TixianSucceedDialog dialog = new TixianSucceedDialog(this,R.style.MyDialog);
		dialog.show();
	}
	
	@UiThread
	void closeDialog(){
		dialog.dismiss();
	}
	
	@UiThread
	void showTxt(String txt){
		toast.ShowToast(txt);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AVAnalytics.onResume(TiXianActivity.this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AVAnalytics.onPause(TiXianActivity.this);
	}
}
