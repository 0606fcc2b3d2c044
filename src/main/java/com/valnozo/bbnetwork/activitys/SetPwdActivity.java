/*
 * Sets or changes the user's cash-withdrawal password. The preference flag hasCashPassword, read
 * once in onCreate, decides the mode. With "0" the old-password row is hidden and confirming calls
 * setPwd; with "1" the old password is required and confirming calls updatePwd. btn_confirm checks
 * the network, the format via CommonUtils.isPwd, the repeat match and, in change mode, a non-empty
 * old password that differs from the new one, all before any request. On success setPwd stores "1"
 * in the flag so later visits open in change mode, and both requests close the screen.
 */
package com.valnozo.bbnetwork.activitys;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
 * 设置密码
 * 
 */
@EActivity(R.layout.activity_setpwd)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SetPwdActivity extends Activity {

	@ViewById
	EditText eidt_old_pwd, edit_new_pwd, edit_repeat_pwd;

	@Bean(IBBNetworkFinderImpl.class)
	IBBNetworkFinder finder;

	@Bean
	ToastUI toast;

	@Pref
	BBNetworkSharedPref_ sp; // 本地数据存储

	@ViewById
	RelativeLayout layout_old;

	/**
	 * Holds the "0" or "1" copied from preferences in onCreate; btn_confirm compares it with "1",
	 * so any other non-null value takes the first-time set path.
	 */
	String hasCashPassword;

	@AfterViews
	void onCreate() {
		// 是否已设置提现密码
		hasCashPassword = sp.hasCashPassword().get();

		// The old-password row is hidden only when the flag is exactly "0"; a null or "1" flag
		// leaves it visible.
		if (hasCashPassword != null && hasCashPassword.equals("0")) {
			layout_old.setVisibility(View.GONE);
		}
		// 焦点监听事件
		edit_new_pwd
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View arg0, boolean arg1) {
						// arg1 is false when the field loses focus, so the format warning appears
						// as the user leaves the new-password field, not while typing.
						if (!arg1) {
							String newpwd = edit_new_pwd.getText().toString();
							boolean isY = CommonUtils.isPwd(newpwd);
							if (!isY) {
								Toast
										.makeText(SetPwdActivity.this,
												"密码格式不正确，请输入字母加数字，6-20位密码！",
												Toast.LENGTH_LONG).show();
							}
						}
					}
				});
	}

	@Click
	void btn_confirm() {
		boolean isnet = NetworkUtil.checkNetworkInfo(SetPwdActivity.this);
		if (!isnet) {
			showTxt("请检查网络是否正常！");
		} else {
			String oldpwd = eidt_old_pwd.getText().toString();
			String newpwd = edit_new_pwd.getText().toString();
			String repeatpwd = edit_repeat_pwd.getText().toString();
			// 是否6-20位密码 且是字母加数字
			boolean isY = CommonUtils.isPwd(newpwd);
			// Checks run in order and stop at the first failure: format, then repeat match, then
			// mode. For example, a new password that passes isPwd but differs from the repeat
			// field is rejected before any network call.
			if (!isY) {
				showTxt("密码格式不正确，请重新输入");
			} else if (!newpwd.equals(repeatpwd)) {
				showTxt("两次密码不一致");
			} else if (hasCashPassword.equals("1")) {
				// In change mode the old password must be non-empty and must differ from the new
				// one before updatePwd is called.
				if (oldpwd != null && !oldpwd.equals("")) {
					if (oldpwd.equals(newpwd)) {
						showTxt("旧密码和新密码不能一致！");
					} else {
						updatePwd(oldpwd, newpwd);
					}
				} else {
					showTxt("旧密码不可为空！");
				}
			} else {
				setPwd(newpwd);
			}
		}
	}

	// 重新修改密码
	@Background
	void updatePwd(String oldCashPassword, String newCashPassword) {
		// Runs on a background thread, and showTxt posts the toast to the UI thread. finish is
		// reached only on success, so after a failure message the user stays on the form and can
		// retry.
		ResultModel<String> res = finder.getUpdateCashPws(sp.userId().get(),
				oldCashPassword, newCashPassword);
		if (res.getReturnCode().equals(ReturnCode.SUCCEED)) {
			showTxt("密码设置成功！");
			finish();
		} else {
			showTxt(res.getMessage());
		}
	}

	@Background
	void setPwd(String cashPassword) {
		ResultModel<String> res = finder.getSetCashPws(sp.userId().get(),
				cashPassword);
		if (res.getReturnCode().equals(ReturnCode.SUCCEED)) {
			showTxt("密码设置成功！");
			// Records locally that a password now exists, so the next visit shows the old-password
			// row and uses updatePwd.
			sp.hasCashPassword().put("1");
			finish();
		} else {
			showTxt(res.getMessage());
		}
	}

	@UiThread
	void showTxt(String txt) {
		toast.ShowToast(txt);
	}

	@Click
	void image_back() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AVAnalytics.onResume(SetPwdActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AVAnalytics.onPause(SetPwdActivity.this);
	}
}
