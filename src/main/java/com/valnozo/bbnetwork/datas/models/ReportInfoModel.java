/*
 * Describes one repayment record: project id and name, declared amount, repayment, promotion cut,
 * a drawn flag and the apply date. Amounts and the flag are strings, while the date is a
 * java.util.Date, and the class is Serializable so records can travel in a Bundle.
 */
package com.valnozo.bbnetwork.datas.models;

import java.io.Serializable;
import java.util.Date;

/**
 * @ClassName: ReportInfoModel
 * @Description: 回款实体类
 */
public class ReportInfoModel implements Serializable {

    /*项目id*/
    private String projectId;

    /*项目名称*/
    private String projectName;

    /*申报金额*/
    private String applications;

    /*回款金额*/
    private String reward;

    /*推广提成*/
    private String cut;

    /*是否提取*/
    private String isDraw;

    /*申报时间*/
    private Date applyDate;


    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getApplications() {
        return applications;
    }

    public void setApplications(String applications) {
        this.applications = applications;
    }

    /**
     * The amount is kept as text, so arithmetic needs parsing first.
     */
    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getCut() {
        return cut;
    }

    public void setCut(String cut) {
        this.cut = cut;
    }

    public String getIsDraw() {
        return isDraw;
    }

    public void setIsDraw(String isDraw) {
        this.isDraw = isDraw;
    }

    /**
     * Returns the same mutable Date object that is stored, so changing it also changes this
     * record.
     */
    public Date getApplyDate() {
        return applyDate;
    }

    /**
     * Stores the given Date reference without copying it.
     */
    public void setApplyDate(Date applyDate) {
        this.applyDate = applyDate;
    }
}
