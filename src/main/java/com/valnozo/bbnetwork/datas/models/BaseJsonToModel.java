/*
 * Outer wrapper of a server JSON reply, kept as plain strings plus an untyped payload. resultCode
 * starts as an empty string, so a reply that lacks the code can still be compared without a null
 * check. returnData is held as Object, so callers must convert it to the type they expect.
 */
package com.valnozo.bbnetwork.datas.models;

/**
 * @ClassName: BaseJsonToModel
 * @Description: 服务器返回的JSON外层实体类
 */
public class BaseJsonToModel {

    /*返回码，"00000000"为成功；请求失败时保持空串*/
    private String resultCode = "";

    /*返回信息*/
    private String resultMessage;

    /*返回数据（对象、数组或null）*/
    private Object returnData;

    /*推荐码（仅获取推荐码接口返回）*/
    private String recommendCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public Object getReturnData() {
        return returnData;
    }

    public void setReturnData(Object returnData) {
        this.returnData = returnData;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }
}
