package com.valnozo.bbnetwork.datas.models;

/**
 * @ClassName: ReturnCode
 * @Description: 网络错误返回码
 */

public class ReturnCode {

    // 成功标志
    public static String SUCCEED = "00000000";

    /*数组*/
    public static String ARRAY  = "99999999";

    /*注册手机码*/
    public static String REGISTCODE = "00000001";
}
