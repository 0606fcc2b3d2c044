/*
 * Saves a Bitmap as a JPEG file and prepares it as a file parameter for an upload. The bitmap is
 * compressed in memory, written to a fixed path in external storage through FileUtils, and then
 * put into a map keyed by the file's name.
 */
package com.valnozo.common.dome.u5934u50cfu4e0au4f20u65b9u6cd5;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import com.valnozo.common.io.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 头像上传方法
 */
public class TextActivity extends Activity {
	/**
	 * 头像上传函数--先将头像压缩保存为文件并建立文件参数
	 */
	void uploadHeaderImage(Bitmap bitmap) {

		// 头像==>首先将头像压缩成文件
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 is the maximum, so JPEG compresses with the least loss.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		InputStream isbm = new ByteArrayInputStream(out.toByteArray());

		// The path is fixed, so each call overwrites the file written by the previous call.
		File f = new File(Environment.getExternalStorageDirectory() + "/" + "feImage" + ".jpg");
		FileUtils.writeFile(f, isbm);

		// 头像==>普通参数
		Map<String, String> paramsMap = new HashMap<String, String>();

		// 头像==>要上传的文件==>建立图片
		Map<String, File> fileParams = new HashMap<String, File>();
		// The key is the file name, feImage.jpg.
		fileParams.put(f.getName(), f);
	}
}
