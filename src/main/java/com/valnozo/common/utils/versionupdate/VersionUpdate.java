package com.valnozo.common.utils.versionupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 版本更新：比较服务器版本号与本应用的 versionCode，有新版本时弹框提示更新
 */
public class VersionUpdate {

	Context context;

	/**
	 * @param context 弹框所用的上下文，应为 Activity
	 */
	public VersionUpdate(Context context) {
		this.context = context;
	}

	/**
	 * 检查版本
	 *
	 * @param model   服务器返回的版本信息，null 表示没有新版本
	 * @param appName 应用名称，显示在弹框标题中
	 * @param message 显示在更新内容前的附加说明，"" 表示没有
	 * @param isForce 是否强制更新：强制时没有"以后再说"按钮，弹框不能取消
	 * @param isShow  是否弹框提示；false 时只返回比较结果
	 * @return 服务器版本比本应用新时返回 true，否则 false
	 */
	public boolean versionUpdate(final VersionModel model, String appName, String message,
			boolean isForce, boolean isShow) {
		if (model == null || model.getVersionCode() == null) {
			return false;
		}
		int serverCode, localCode;
		try {
			serverCode = Integer.parseInt(model.getVersionCode().trim());
			localCode = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NumberFormatException e) {
			return false;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		if (serverCode <= localCode) {
			return false;
		}
		if (isShow) {
			StringBuilder text = new StringBuilder();
			if (message != null && message.length() > 0) {
				text.append(message).append("\n");
			}
			if (model.getContent() != null) {
				text.append(model.getContent());
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(context)
					.setTitle(appName + " 发现新版本 " + (model.getVersionName() == null ? "" : model.getVersionName()))
					.setMessage(text.toString())
					.setCancelable(!isForce)
					.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 用浏览器打开下载地址
							if (model.getDownloadUrl() != null && model.getDownloadUrl().length() > 0) {
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getDownloadUrl()));
								if (!(context instanceof Activity)) {
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								}
								context.startActivity(intent);
							}
						}
					});
			if (!isForce) {
				builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
			}
			builder.show();
		}
		return true;
	}
}
