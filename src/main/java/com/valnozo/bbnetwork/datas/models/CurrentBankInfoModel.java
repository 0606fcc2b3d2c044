/*
 * Describes one bank card the user has bound, with bank name, card number and icon address kept as
 * strings. CardItemAdapter binds each one to a row, and being Serializable lets it travel in an
 * Intent or Bundle.
 */
package com.valnozo.bbnetwork.datas.models;

import java.io.Serializable;

/**
 * @ClassName: CurrentBankInfoModel
 * @Description: 用户已绑定的银行卡
 */
public class CurrentBankInfoModel implements Serializable {

    /*银行名称*/
    private String bankName;

    /*银行卡号*/
    private String cardNo;

    /*银行图标Url*/
    private String bankIconUrl;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }
}
