package com.avos.avoscloud;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for LeanCloud's analytics client (com.avos.avoscloud.AVAnalytics), which no registry
 * reached here serves. It sends nothing: it logs how long each screen was visible.
 */
public class AVAnalytics {

    private static final String TAG = "AVAnalytics";
    private static String screen;
    private static long resumedAt;

    public static void onResume(Context context) {
        screen = context.getClass().getSimpleName();
        resumedAt = System.currentTimeMillis();
    }

    public static void onPause(Context context) {
        Log.d(TAG, context.getClass().getSimpleName() + " visible "
                + (context.getClass().getSimpleName().equals(screen) ? System.currentTimeMillis() - resumedAt : 0) + " ms");
    }
}
