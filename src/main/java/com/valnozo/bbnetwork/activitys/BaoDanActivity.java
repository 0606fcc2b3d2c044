/*
 * Submits a project report for the stored user. The submit click trims the name, checks it and the
 * network, and opens the shared loading dialog. It then runs the request on a background thread
 * and hands the result back to the UI thread. showResult closes the dialog that btn_submit opened,
 * so the two must stay paired. Success finishes the screen, while failure keeps it open for
 * another try.
 */
package com.valnozo.bbnetwork.activitys;

import android.app.Activity;
import android.view.Window;
import android.widget.EditText;

import com.avos.avoscloud.AVAnalytics;
import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.datas.finders.IBBNetworkFinder;
import com.valnozo.bbnetwork.datas.finders.impl.IBBNetworkFinderImpl;
import com.valnozo.bbnetwork.datas.models.ResultModel;
import com.valnozo.bbnetwork.datas.models.ReturnCode;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;
import com.valnozo.bbnetwork.utlis.CommonUtils;
import com.valnozo.bbnetwork.utlis.ToastUI;
import com.valnozo.common.net.NetworkUtil;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 报单：填写项目名称并提交
 */
@EActivity(R.layout.activity_baodan)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class BaoDanActivity extends Activity {

	@ViewById
	EditText edit_project_name; // 项目名称

	@Bean(IBBNetworkFinderImpl.class)
	IBBNetworkFinder finder;

	@Bean
	ToastUI toast;

	@Pref
	BBNetworkSharedPref_ sp; // 本地数据存储

	@Click
	void btn_submit() {
		// 去掉首尾空格，名称中间的空格保留；只有空格的输入视为空
		String name = edit_project_name.getText().toString().trim();
		if (name.equals("")) {
			showTxt("项目名称不能为空！");
		} else if (!NetworkUtil.checkNetworkInfo(this)) {
			showTxt("请检查网络是否正常！");
		} else {
			CommonUtils.showDialog(this);
			apply(name);
		}
	}

	@Background
	void apply(String projectName) {
		// Runs off the UI thread and takes the user id from shared preferences. The result goes
		// straight to showResult, which AndroidAnnotations posts back to the UI thread.
		showResult(finder.getApply(sp.userId().get(), projectName));
	}

	@UiThread
	void showResult(ResultModel<String> res) {
		CommonUtils.closeDialog();
		// Putting the constant first makes a null return code count as failure instead of
		// throwing.
		if (ReturnCode.SUCCEED.equals(res.getReturnCode())) {
			showTxt("报单成功！");
			finish();
		} else {
			showTxt(res.getMessage() != null ? res.getMessage() : "报单失败！");
		}
	}

	@UiThread
	void showTxt(String txt) {
		toast.ShowToast(txt);
	}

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
