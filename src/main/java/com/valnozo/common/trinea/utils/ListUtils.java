package com.valnozo.common.trinea.utils;

import java.util.List;

/**
 * List工具类
 */
public class ListUtils {

	/**
	 * 取得列表大小，null时为0
	 */
	public static <V> int getSize(List<V> sourceList) {
		return sourceList == null ? 0 : sourceList.size();
	}
}
