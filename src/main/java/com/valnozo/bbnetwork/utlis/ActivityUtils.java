/*
 * Keeps a static, app-wide list of activities so that closeActivity can finish every one of them
 * at once.
 */
package com.valnozo.bbnetwork.utlis;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ActivityUtils
 * @Description: Activity工具类
 */
public class ActivityUtils {

    public static List<Activity> listActivity = new ArrayList<Activity>();

    public static void closeActivity()
    {
        // Calls finish on each activity in the list, in order. An empty or null list does nothing.
        if (listActivity != null && listActivity.size() > 0) {
            for (Activity activity : listActivity)
            {
                activity.finish();
            }
        }
    }
}
