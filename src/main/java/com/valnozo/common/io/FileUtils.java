/*
 * Copies an input stream into a file in 4096-byte chunks, creating any missing parent folders
 * first.
 */
package com.valnozo.common.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作工具类
 */
public class FileUtils {

	/**
	 * 将输入流写入文件（必要时创建上级目录），写完关闭两端流
	 *
	 * @return 是否写入成功
	 */
	public static boolean writeFile(File file, InputStream in) {
		OutputStream out = null;
		try {
			File parent = file.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			out = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			out.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// Both streams are closed here whether or not the copy failed, so the caller must not
			// use the input stream afterwards. Close errors are only printed and do not change the
			// returned result.
			try {
				if (out != null) {
					out.close();
				}
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
