/*
 * Shows the web page whose address comes in the intent extra "url", in a WebView with JavaScript,
 * file access and built-in zoom enabled; the back control just finishes the activity.
 */
package com.valnozo.bbnetwork.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valnozo.bbnetwork.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

/**
 * 展示网页视图
 *
 */
@SuppressLint("SetJavaScriptEnabled")
@EActivity(R.layout.activity_showweb)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class ShowWebViewActivity extends Activity{
	
	@ViewById
	WebView show_webview;
	
	@AfterViews
	void onCreate(){
		// The URL is read once, and the page is loaded only after the settings are applied so that
		// they take effect for it.
		String url = getIntent().getStringExtra("url");
		WebSettings webSettings = show_webview.getSettings();  
	    webSettings.setJavaScriptEnabled(true);  
	    webSettings.setAllowFileAccess(true);  
	    webSettings.setBuiltInZoomControls(true);  
		show_webview.loadUrl(url);
	}
	
	@Click
	void tixian_back(){
		finish();
	}
}
