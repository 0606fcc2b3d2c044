package com.valnozo.common.utils.versionupdate;

/**
 * 服务器返回的版本信息（fastjson 按属性名解析）
 */
public class VersionModel {

	private String versionCode; // 版本号（整数文本，与 PackageInfo.versionCode 比较）
	private String versionName; // 版本名称
	private String downloadUrl; // 下载地址
	private String content; // 更新内容

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
