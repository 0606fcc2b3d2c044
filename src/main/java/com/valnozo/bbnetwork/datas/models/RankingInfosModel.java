/*
 * One withdrawal ranking entry. Place, user name and amount are kept as strings exactly as
 * received, so any numeric comparison or sorting must parse them first.
 */
package com.valnozo.bbnetwork.datas.models;

/**
 * @ClassName: RankingInfosModel
 * @Description: 提现排行榜
 */
public class RankingInfosModel {

    /*名次 "1"-"5"*/
    private String order;

    /*用户名*/
    private String name;

    /*提现金额*/
    private String amount;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
