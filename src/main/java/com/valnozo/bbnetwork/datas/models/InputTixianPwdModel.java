/*
 * Carries the bank name, card number and amount shown in the withdrawal password box, all as
 * unchecked strings. Unlike several other models it is not Serializable.
 */
package com.valnozo.bbnetwork.datas.models;

/**
 * @ClassName: InputTixianPwdModel
 * @Description: 提现密码框显示的银行卡及金额
 */
public class InputTixianPwdModel {

    /*银行名称*/
    private String cardName;

    /*银行卡号*/
    private String cardNum;

    /*提现金额*/
    private String amount;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
