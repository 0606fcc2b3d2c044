/*
 * Holds a selectable bank's name and icon address as plain strings. YinghangAdapter binds one of
 * these to each bank picker row.
 */
package com.valnozo.bbnetwork.datas.models;

/**
 * @ClassName: AchieveBankIconUrls
 * @Description: 可选银行（名称及图标）
 */
public class AchieveBankIconUrls {

    /*银行名称*/
    private String bankName;

    /*银行图标Url*/
    private String bankIconUrl;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }
}
