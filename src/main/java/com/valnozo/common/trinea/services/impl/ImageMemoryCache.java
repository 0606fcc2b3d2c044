package com.valnozo.common.trinea.services.impl;

/**
 * 图片内存缓存：应用只创建它（ViewpagerItemView），尚无读写调用，故暂无成员
 */
public class ImageMemoryCache {
}
