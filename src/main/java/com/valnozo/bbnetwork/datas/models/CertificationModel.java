/*
 * Real-name verification data: status code, name, company, ID number and attached photos, all held
 * as received without checks. It is Serializable so it can be passed in an Intent or Bundle. That
 * works only if the attachments list and its IdentityImageModel items are serializable too.
 */
package com.valnozo.bbnetwork.datas.models;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: CertificationModel
 * @Description: 实名认证信息
 */
public class CertificationModel implements Serializable {

    /*认证状态 0:未填写 1:审核中 2:审核通过 3:审核失败*/
    private String status;

    /*真实姓名*/
    private String realName;

    /*公司名称*/
    private String company;

    /*身份证号*/
    private String IDCardNo;

    /*身份证照片*/
    private List<IdentityImageModel> attachments;

    /**
     * Status is a string, so codes must be compared with equals, for example
     * "2".equals(getStatus()).
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getIDCardNo() {
        return IDCardNo;
    }

    public void setIDCardNo(String IDCardNo) {
        this.IDCardNo = IDCardNo;
    }

    public List<IdentityImageModel> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<IdentityImageModel> attachments) {
        this.attachments = attachments;
    }
}
