/*
 * Holds the logged-in user's id and flags, each flag a string code rather than a boolean or
 * number. Checks must therefore use string equality, for example "1".equals(getHasBankCard()) for
 * a bound card. A missing field stays null, which that form also treats as false. Serializable
 * lets the model be passed in an Intent or Bundle.
 */
package com.valnozo.bbnetwork.datas.models;

import java.io.Serializable;

/**
 * @ClassName: UserModel
 * @Description: 登录用户实体类
 */
public class UserModel implements Serializable {

    /*用户id*/
    private String userId;

    /*认证状态 0:未填写 1:审核中 2:审核通过 3:审核失败*/
    private String status;

    /*是否绑定银行卡 0:否 1:是*/
    private String hasBankCard;

    /*是否设置提现密码 0:否 1:是*/
    private String hasCashPassword;

    /*是否已填推荐码 0:未填*/
    private String recommendStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHasBankCard() {
        return hasBankCard;
    }

    public void setHasBankCard(String hasBankCard) {
        this.hasBankCard = hasBankCard;
    }

    public String getHasCashPassword() {
        return hasCashPassword;
    }

    public void setHasCashPassword(String hasCashPassword) {
        this.hasCashPassword = hasCashPassword;
    }

    public String getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(String recommendStatus) {
        this.recommendStatus = recommendStatus;
    }
}
