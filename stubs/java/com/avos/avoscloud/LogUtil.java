package com.avos.avoscloud;

/**
 * Stand-in for LeanCloud's LogUtil (com.avos.avoscloud.LogUtil), which no registry reached here
 * serves: LogUtil.log.d(tag, message) writes to the Android log.
 */
public class LogUtil {

    public static final Log log = new Log();

    public static class Log {
        public void d(String tag, String message) {
            android.util.Log.d(tag, message);
        }
    }
}
