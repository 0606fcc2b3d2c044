/*
 * Shows one pager banner image and opens its detail URL in a web view activity when tapped. bind
 * first tries the file cache keyed by the image URL; on a miss, getBitmap downloads on a
 * background thread, writes the bitmap to the cache and posts it to the UI thread through
 * setBitmap. The model stored by bind is what the click handler reads.
 */
package com.valnozo.bbnetwork.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.activitys.ShowWebViewActivity_;
import com.valnozo.bbnetwork.datas.models.ViwepagerModel;
import com.valnozo.bbnetwork.utlis.ImageFileCache;
import com.valnozo.common.net.avatarupload.UploadFileUtil;
import com.valnozo.common.trinea.services.impl.ImageMemoryCache;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_viewpager)
public class ViewpagerItemView extends LinearLayout {
	Context context;
	public ViewpagerItemView(Context context) {
		super(context);
		this.context=context;
		imageMemoryCache = new ImageMemoryCache();
	}
	@ViewById
	ImageView viewpager_image;
	ViwepagerModel model;
	private ImageMemoryCache imageMemoryCache;

	public void bind(ViwepagerModel model){
		this.model=model;
		if (model!=null) {
			Bitmap bit = ImageFileCache.getFileImage(model.getImgUrl());
			if (bit != null) {
				viewpager_image.setImageBitmap(bit);
			}else{
				getBitmap(model.getImgUrl());
			}
		}
	}
	@Click
	void viewpager_image(){
		// A tap before bind, or after binding null, does nothing.
		if (model!=null) {
			Intent intent=new Intent(context, ShowWebViewActivity_.class);
			intent.putExtra("url", model.getDetailUrl());
			context.startActivity(intent);
		}
	}
	@Background
	void getBitmap(String url){
		Bitmap bitmap=UploadFileUtil.httpsGetBitmap(url);
		// The bitmap is saved under its URL before display, so later binds with the same URL are
		// served from the file cache.
		ImageFileCache.saveFile(bitmap, url);
		setBitmap(bitmap);
	}
	@UiThread
	void setBitmap(Bitmap bitmap){
		viewpager_image.setImageBitmap(bitmap);
	}
}
