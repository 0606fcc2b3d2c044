/*
 * Wraps one invitation or recommend code string with a getter and setter, and is null until set.
 */
package com.valnozo.bbnetwork.datas.models;

/**
 * @ClassName: RecommendCodeModel
 * @Description: 推荐码
 */
public class RecommendCodeModel {

    /*邀请码*/
    private String recommendCode;

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }
}
