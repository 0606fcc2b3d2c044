package com.valnozo.common.trinea.services.impl;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片内存缓存：url对应Bitmap，超过容量时移除最久未用的一张
 */
public class ImageMemoryCache {

	private static final int MAX_SIZE = 20;

	private final Map<String, Bitmap> cache = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
			return size() > MAX_SIZE;
		}
	};

	public synchronized Bitmap get(String url) {
		return url == null ? null : cache.get(url);
	}

	public synchronized void put(String url, Bitmap bitmap) {
		if (url != null && bitmap != null) {
			cache.put(url, bitmap);
		}
	}
}
