/*
 * Saves and loads bitmaps as files under an "image" folder beneath a fixed external-storage path.
 * Both methods turn a URL into a file name the same way: the part after the last "/", in lower
 * case. This shared rule lets getFileImage find what saveFile wrote.
 */
package com.valnozo.bbnetwork.utlis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * @ClassName: ImageFileCache
 * @Description: 图片缓存
 */
public class ImageFileCache {
    private static final String path = Environment.getExternalStorageDirectory().getPath()
            + "/bbnetword";

    /**
     * ------------------保存图片------------------------
     */
    public static void saveFile(Bitmap bm, String url) {
        try {
            // For example, "a/b/Photo.JPG" becomes "photo.jpg". A URL with no "/" is used whole.
            String s = url.substring(url.lastIndexOf("/") + 1, url.length());
            s = s.toLowerCase();
            File imageFile = new File(path + "/image/" + s);
            boolean havaSD = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
            // The folders and the empty file are created only when external storage is mounted.
            if (havaSD) {
                // 创建缓存目录
                File file = new File(path);
                File f1 = new File(path + "/image");
                if (!file.exists()) {
                    file.mkdir();
                }
                if (!f1.exists()) {
                    f1.mkdir();
                }
                if (!imageFile.exists()) {
                    imageFile.createNewFile();
                }
            }
            // The write is tried even when the mount check failed. Any failure is caught below and
            // dropped silently, so the caller gets no signal.
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(imageFile));
            try {
                // PNG is lossless, so the quality value of 100 has no effect, and files keep the
                // .jpg or other extension taken from the URL.
                bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
                bos.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * --------------获取图片---------------
     */
    public static Bitmap getFileImage(String url) {
        Bitmap bm = null;
        String s = url.substring(url.lastIndexOf("/") + 1, url.length());
        s = s.toLowerCase();
        String imageSDCardPath = path + "/image/" + s;
        File imageFile = new File(imageSDCardPath);
        // Null is returned when the file is missing, when decoding fails, or when the bitmap's
        // toString result is three characters or shorter.
        if (imageFile.exists()) {
            Bitmap bmpDefaultPic = BitmapFactory.decodeFile(imageSDCardPath, null);
            if (bmpDefaultPic == null
                    || bmpDefaultPic.toString().length() <= 3) {
                bm = null;
            } else {
                bm = bmpDefaultPic;
            }
        } else
            bm = null;
        return bm;
    }
}
