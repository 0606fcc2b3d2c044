/*
 * Static screen that shows the photo upload requirements from its layout. Tapping the back text
 * finishes it, and onResume and onPause mirror the lifecycle to AVAnalytics.
 */
package com.valnozo.bbnetwork.activitys;

import android.app.Activity;
import android.view.Window;

import com.avos.avoscloud.AVAnalytics;
import com.valnozo.bbnetwork.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.WindowFeature;

/**
 * 证件照片上传说明：展示要求，返回键关闭
 */
@EActivity(R.layout.activity_upfile_defaile)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class UpFileDefaileActivity extends Activity {

	@Click
	void txt_back() {
		finish();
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
