package com.valnozo.common.utils.property;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取assets下properties配置文件的工具类
 */
public class PropertyUtils {

	/**
	 * 从assets读取配置文件
	 *
	 * @param name    assets中的文件名
	 * @return 配置，读取失败时为空配置
	 */
	public static Properties getProperties(String name, Context context) {
		Properties properties = new Properties();
		try {
			InputStream in = context.getAssets().open(name);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return properties;
	}
}
