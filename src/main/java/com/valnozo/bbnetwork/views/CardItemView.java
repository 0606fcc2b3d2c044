/*
 * Shows one bank card as a swipeable row and lets the user delete it. bind fills the bank name and
 * card number and starts a background icon download whose bitmap is handed to the UI thread. The
 * trash click sends the delete request off the UI thread, then posts a toast and closes the swipe
 * layout back on the UI thread. On success it also stores "0" in the hasBankCard preference and
 * finishes the activity given to bind, so bind must run before any delete.
 */
package com.valnozo.bbnetwork.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.datas.finders.IBBNetworkFinder;
import com.valnozo.bbnetwork.datas.finders.impl.IBBNetworkFinderImpl;
import com.valnozo.bbnetwork.datas.models.CurrentBankInfoModel;
import com.valnozo.bbnetwork.datas.models.ResultModel;
import com.valnozo.bbnetwork.datas.models.ReturnCode;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;
import com.valnozo.bbnetwork.utlis.ToastUI;
import com.valnozo.common.net.avatarupload.UploadFileUtil;
import com.valnozo.common.utils.SwipeRefreshLoadListView.swipe.SwipeLayout;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EViewGroup(R.layout.card_item)
public class CardItemView extends LinearLayout {
	Context context;
	/**
	 * Set by bind and finished after a successful delete; it stays null until bind is called.
	 */
	Activity activity;
	public CardItemView(Context context) {
		super(context);
		this.context=context;
	}
	@ViewById
	ImageView image_icon;
	@ViewById
	TextView txt_name;
	@ViewById
	TextView txt_count;
	@ViewById
	SwipeLayout swipe;
	public void bind(CurrentBankInfoModel model,Activity activity){
		this.activity=activity;
		if (model!=null) {
			// A null icon URL skips the download and leaves whatever image the layout already
			// shows.
			if (model.getBankIconUrl()!=null) {
				getImage(model.getBankIconUrl());
			}
			txt_name.setText(model.getBankName());
			txt_count.setText(model.getCardNo());
		}
	}
	@Background
	void getImage(String url){
		Bitmap bitmap=UploadFileUtil.httpsGetBitmap(url);
		setImage(bitmap);
	}
	@UiThread
	void setImage(Bitmap bitmap){
		image_icon.setImageBitmap(bitmap);
	}
	@Click
	void trash(){
		deleteCard();
	}
	//删除银行卡
	@Background
	void deleteCard(){
		// The request is keyed on the stored user id, not on anything taken from the bound model.
		ResultModel<String> res=finder.getDeleteCard(sp.userId().get());
		if (res.getReturnCode().equals(ReturnCode.SUCCEED)) {
			showTxt("删除成功！");
			sp.hasBankCard().put("0");
			closeView();
			activity.finish();
		}else {
			showTxt("删除银行卡失败！"+res.getMessage());
			closeView();
		}
	}
	@UiThread
	void closeView(){
		swipe.close();
	}
	@UiThread
	void showTxt(String txt){
		toast.ShowToast(txt);
	}
	@Bean(IBBNetworkFinderImpl.class)
	IBBNetworkFinder finder;
	@Pref
	BBNetworkSharedPref_ sp;
	@Bean
	ToastUI toast;
}
