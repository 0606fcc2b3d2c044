/*
 * Holds the withdrawable amount and the taxed amount as server strings. Neither one is computed or
 * validated here.
 */
package com.valnozo.bbnetwork.datas.models;

/**
 * @ClassName: TixianCashModel
 * @Description: 可提现金额实体类
 */
public class TixianCashModel {

    /*可提现金额*/
    private String amount;

    /*扣税金额*/
    private String taxedAmount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTaxedAmount() {
        return taxedAmount;
    }

    public void setTaxedAmount(String taxedAmount) {
        this.taxedAmount = taxedAmount;
    }
}
