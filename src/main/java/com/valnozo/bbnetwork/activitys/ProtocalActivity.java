/*
 * Static screen that shows the service agreement from its layout. The back text closes it, and
 * resume and pause are passed on to AVAnalytics.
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
 * 服务协议：展示文字，返回键关闭
 */
@EActivity(R.layout.activity_protocal)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class ProtocalActivity extends Activity {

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
