/*
 * Posts form data with HttpURLConnection and returns the response body as text. httpsPost builds
 * and encodes the body, sends it and checks the status, then readString drains the reply. Every
 * failure path returns null, so callers treat null as a failed request.
 */
package com.valnozo.common.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求工具类：表单方式POST（UTF-8编码），http与https地址都可用
 * 失败（IO异常或非2xx应答）时返回null
 */
public class HttpsUtil {

	/** 连接与读取超时（毫秒） */
	private static final int TIMEOUT = 15000;

	/**
	 * 无参数POST
	 */
	public static String httpsPost(String url) {
		// A null map sends an empty body.
		return httpsPost(url, null);
	}

	/**
	 * 带参数POST，参数按application/x-www-form-urlencoded发送
	 *
	 * @return 应答内容，失败为null
	 */
	public static String httpsPost(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			// 拼接表单参数：key=value&key=value
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					if (body.length() > 0) {
						body.append('&');
					}
					// Keys and values are URL-encoded in UTF-8, so {name: "a b"} becomes
					// "name=a+b" and a null value is sent as "name=".
					body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				}
			}
			byte[] data = body.toString().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			// Output must be enabled and the timeouts set before getOutputStream opens the
			// connection.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(data);
			// Closing the output before getResponseCode makes sure the full body is sent first.
			out.close();
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				return null;
			}
			return readString(conn.getInputStream());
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
	 * 读取流的全部内容为UTF-8字符串并关闭流
	 */
	public static String readString(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			return new String(bos.toByteArray(), "UTF-8");
		} finally {
			// Closed even if reading throws, and the exception still reaches the caller.
			in.close();
		}
	}
}
