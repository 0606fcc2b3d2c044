/*
 * Static helpers: one app-wide loading dialog plus regex checks for phone numbers, ID numbers and
 * passwords. BaoDanActivity opens the dialog before a request and closes it when the result
 * arrives.
 */
package com.valnozo.bbnetwork.utlis;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * @ClassName: CommonUtils
 * @Description: 公共工具类：加载框及手机号、身份证号、密码格式校验
 */
public class CommonUtils {

    /*全局唯一的加载框*/
    private static ProgressDialog dialog;

    /**
     * 显示加载框；已有的加载框先关闭，同一时间只显示一个
     */
    public static void showDialog(Context context) {
        closeDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.show();
    }

    /**
     * 关闭加载框
     */
    public static void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 所属界面已销毁，窗口已不在
            }
        }
        // Cleared even if dismiss failed, so the next showDialog starts fresh.
        dialog = null;
    }

    /**
     * 手机号：11位，1开头，第二位3-9
     */
    public static boolean isPhone(String phone) {
        // Example: "13800000000" passes, "12800000000" fails on its second digit, and null returns
        // false.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 身份证号：15位数字，或17位数字加一位数字或X
     */
    public static boolean isShenfen(String number) {
        return number != null && number.matches("^(\\d{15}|\\d{17}[\\dXx])$");
    }

    /**
     * 密码：6-20位，只含字母和数字，且字母数字都要有
     */
    public static boolean isPwd(String pwd) {
        // The lookaheads require at least one letter and one digit, so "abcdef" and "123456" fail
        // while "abc123" passes.
        return pwd != null && pwd.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}$");
    }
}
