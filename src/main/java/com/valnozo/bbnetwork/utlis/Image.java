/*
 * Keeps a static image cache instance and builds the disk folder path for cached images under
 * external storage.
 */
package com.valnozo.bbnetwork.utlis;

import android.os.Environment;

import com.valnozo.common.trinea.services.impl.ImageCache;

import java.io.File;

/**
 * @ClassName: Image
 * @Description: 图片缓存
 */
public class Image {
    public final static String TAG_CACHE = "image_cache";

    public static ImageCache IMAGECACHE = new ImageCache();
    /**
     * Built once, when the class is first loaded, from the external storage directory at that
     * moment, so a later change of storage is not picked up.
     */
    public static final String DEFAULT_CACHE_FOLDER =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DZSC"
                    + File.separator + "Cache" + File.separator + "ImageCache";
}
