package com.valnozo.bbnetwork.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.datas.models.AchieveBankIconUrls;
import com.valnozo.bbnetwork.utlis.ImageFileCache;
import com.valnozo.common.net.avatarupload.UploadFileUtil;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One bank row in a picker list: icon and bank name.
 */
@EViewGroup(R.layout.window_item)
public class YinghangItemView extends RelativeLayout {
	public YinghangItemView(Context context) {
		super(context);
	}
	@ViewById
	ImageView iamge_icon;
	@ViewById
	TextView txt_name;
	String url; // icon URL of the bank this row shows now
	public void bind(AchieveBankIconUrls model){
		// Clears the icon first so a recycled row does not show the previous bank's image while
		// the new one loads; a late download for another bank is dropped in setBitmap.
		iamge_icon.setImageBitmap(null);
		url = model != null ? model.getBankIconUrl() : null;
		if (model!=null) {
			Bitmap bit = ImageFileCache.getFileImage(model.getBankIconUrl());
			if (bit != null) {
				iamge_icon.setImageBitmap(bit);
			}else{
				getBitmap(model.getBankIconUrl());
			}
			txt_name.setText(model.getBankName());
		}
	}
	@Background
	void getBitmap(String url){
		Bitmap bitmap=UploadFileUtil.httpsGetBitmap(url);
		ImageFileCache.saveFile(bitmap, url);
		setBitmap(bitmap, url);
	}
	@UiThread
	void setBitmap(Bitmap bitmap, String url){
		if (url.equals(this.url)) {
			iamge_icon.setImageBitmap(bitmap);
		}
	}
}
