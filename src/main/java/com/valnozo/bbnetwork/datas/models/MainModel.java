/*
 * Carries the main page data: project and transaction totals as strings, a list of view-pager
 * entries and a list of ranking entries. Every field is null until its setter is called.
 */
package com.valnozo.bbnetwork.datas.models;

import java.util.List;

/**
 * @ClassName: MainModel
 * @Description: 主页面实体类
 */
public class MainModel {
    /*项目总量*/
    private String projectsNo;

    /*交易总量*/
    private String transactionsNo;

    /*获取viewpager信息*/
    private List<ViwepagerModel> appActivityInfoGroup;

    /*全部排行榜*/
    private List<RankingInfosModel> withdrawalsRankingInfos;

    public String getProjectsNo() {
        return projectsNo;
    }

    public void setProjectsNo(String projectsNo) {
        this.projectsNo = projectsNo;
    }

    public String getTransactionsNo() {
        return transactionsNo;
    }

    public void setTransactionsNo(String transactionsNo) {
        this.transactionsNo = transactionsNo;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it also changes this
     * model.
     */
    public List<ViwepagerModel> getAppActivityInfoGroup() {
        return appActivityInfoGroup;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up through the getter.
     */
    public void setAppActivityInfoGroup(List<ViwepagerModel> appActivityInfoGroup) {
        this.appActivityInfoGroup = appActivityInfoGroup;
    }

    public List<RankingInfosModel> getWithdrawalsRankingInfos() {
        return withdrawalsRankingInfos;
    }

    public void setWithdrawalsRankingInfos(List<RankingInfosModel> withdrawalsRankingInfos) {
        this.withdrawalsRankingInfos = withdrawalsRankingInfos;
    }
}
