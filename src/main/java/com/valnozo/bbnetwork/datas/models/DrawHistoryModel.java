/*
 * One withdrawal record shown in TiXianAdapter rows. Time and amount stay as server strings and
 * are not parsed here, and status must be compared with string equality.
 */
package com.valnozo.bbnetwork.datas.models;

import java.io.Serializable;

/**
 * @ClassName: DrawHistoryModel
 * @Description: 提现记录
 */
public class DrawHistoryModel implements Serializable {

    /*提现时间*/
    private String drawTime;

    /*提现金额*/
    private String drawAmount;

    /*状态 0:处理中 其它:已提现*/
    private String status;

    public String getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public String getDrawAmount() {
        return drawAmount;
    }

    public void setDrawAmount(String drawAmount) {
        this.drawAmount = drawAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
