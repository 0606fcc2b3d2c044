/*
 * Declares the app's string preferences: user id, phone, cash-password flag, bank-card flag,
 * status and cound. The SharedPref annotation with UNIQUE scope means one store shared by the app,
 * accessed through BBNetworkSharedPref_.
 */
package com.valnozo.bbnetwork.utlis;

import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * @ClassName: BBNetworkSharedPref
 * @Description: 私有变量
 */
@SharedPref(value=SharedPref.Scope.UNIQUE)
public interface BBNetworkSharedPref {
    /**
     * 用户ID
     */
    @DefaultString("")
    String userId();
    /**
     * 手机号
     */
    @DefaultString("")
    String phone();
    /**
     * 是否有提现密码
     */
    @DefaultString("")
    String hasCashPassword();
    /**
     * 是否有绑定银行卡
     */
    @DefaultString("")
    String hasBankCard();

    /*用户状态 -4 已注册但未确认协议*/
    @DefaultString("")
    String status();

    /**
     * This is the only key whose default is "1". Every other key defaults to an empty string.
     */
    @DefaultString("1")
    String cound();
}
