package com.valnozo.common.trinea.services.impl;

/**
 * 图片缓存：应用只创建它（Image.IMAGECACHE），尚无读写调用，故暂无成员
 */
public class ImageCache {
}
