/*
 * Describes one user who was recommended by the current user, with status, reward, cut, flags and
 * registration date all held as strings. The code does not parse or check any value, so the caller
 * decides how to read each one.
 */
package com.valnozo.bbnetwork.datas.models;

/**
 * @ClassName: RecommendRewardzModel
 * @Description: 推荐奖励实体类
 */
public class RecommendRewardzModel {

    /*被推荐用户id*/
    private String beRecommendUserId;

    /*被推荐用户手机号*/
    private String beRecommendUserName;

    /**
     * -4:被推荐用户已注册但未回款确认协议
     * -3:被推荐用户己回款
     * -2 :被推荐用户已注册未回款
     * -1 : 被推荐用户已注册但未确认回款协议
     * 0:未认证限制投标
     */
    private String beRecommendUserStatus;

    /*推荐用户获得的奖励*/
    private String reward;

    /*被推荐人投资后被确认有效*/
    private String isRewardDraw;

    /*推荐用户获得的提成*/
    private String recommendCut;

    /*提成是否被提取*/
    private String isRecommendCutDraw;

    /*注册时间*/
    private String registDate;


    public String getBeRecommendUserId() {
        return beRecommendUserId;
    }

    public void setBeRecommendUserId(String beRecommendUserId) {
        this.beRecommendUserId = beRecommendUserId;
    }

    public String getBeRecommendUserName() {
        return beRecommendUserName;
    }

    public void setBeRecommendUserName(String beRecommendUserName) {
        this.beRecommendUserName = beRecommendUserName;
    }

    /**
     * The status is a string, so the codes listed on the field are compared as text such as "-2",
     * not as numbers.
     */
    public String getBeRecommendUserStatus() {
        return beRecommendUserStatus;
    }

    public void setBeRecommendUserStatus(String beRecommendUserStatus) {
        this.beRecommendUserStatus = beRecommendUserStatus;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    /**
     * This flag and isRecommendCutDraw are plain strings, and their format is not checked here.
     */
    public String getIsRewardDraw() {
        return isRewardDraw;
    }

    public void setIsRewardDraw(String isRewardDraw) {
        this.isRewardDraw = isRewardDraw;
    }

    /**
     * The cut is kept as a string, so any sum or comparison must parse it first.
     */
    public String getRecommendCut() {
        return recommendCut;
    }

    public void setRecommendCut(String recommendCut) {
        this.recommendCut = recommendCut;
    }

    public String getIsRecommendCutDraw() {
        return isRecommendCutDraw;
    }

    public void setIsRecommendCutDraw(String isRecommendCutDraw) {
        this.isRecommendCutDraw = isRecommendCutDraw;
    }

    /**
     * Unlike ReportInfoModel's applyDate, the registration date stays an unparsed string.
     */
    public String getRegistDate() {
        return registDate;
    }

    public void setRegistDate(String registDate) {
        this.registDate = registDate;
    }
}
