package com.valnozo.common.net.avatarupload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.UUID;

import com.valnozo.common.net.HttpsUtil;

/**
 * 文件上传（multipart/form-data）与网络图片下载工具类
 */
public class UploadFileUtil {

	private static final int TIMEOUT = 15000;
	private static final String LINE_END = "\r\n";

	/**
	 * GET方式下载图片
	 *
	 * @return 图片，失败或url为null时返回null
	 */
	public static Bitmap httpsGetBitmap(String url) {
		if (url == null) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 上传文件及参数
	 *
	 * @param params 普通表单参数
	 * @param files  文件参数：键为表单名，文件名取文件本身的名字
	 * @return 应答为200时返回内容，否则null
	 */
	public static String post(String url, Map<String, String> params, Map<String, File> files) throws IOException {
		String boundary = UUID.randomUUID().toString();
		String prefix = "--" + boundary + LINE_END;
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			// 普通参数
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					out.write((prefix + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"" + LINE_END
							+ "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END).getBytes("UTF-8"));
					out.write((e.getValue() == null ? "" : e.getValue()).getBytes("UTF-8"));
					out.write(LINE_END.getBytes("UTF-8"));
				}
			}
			// 文件参数
			if (files != null) {
				for (Map.Entry<String, File> e : files.entrySet()) {
					File file = e.getValue();
					String type = URLConnection.guessContentTypeFromName(file.getName());
					out.write((prefix + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
							+ file.getName() + "\"" + LINE_END + "Content-Type: " + (type == null ? "image/jpeg" : type)
							+ LINE_END + LINE_END).getBytes("UTF-8"));
					InputStream in = new FileInputStream(file);
					try {
						byte[] buf = new byte[4096];
						int len;
						while ((len = in.read(buf)) != -1) {
							out.write(buf, 0, len);
						}
					} finally {
						in.close();
					}
					out.write(LINE_END.getBytes("UTF-8"));
				}
			}
			out.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
			out.flush();
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return HttpsUtil.readString(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}
}
