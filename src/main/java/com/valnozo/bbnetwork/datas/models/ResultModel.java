/*
 * Typed result handed from the data layer to screens: resObj is the payload, message is the server
 * text and returnCode is the code. Screens such as BaoDanActivity test
 * ReturnCode.SUCCEED.equals(getReturnCode()) and show getMessage on failure.
 */
package com.valnozo.bbnetwork.datas.models;

/**
 * @ClassName: ResultModel
 * @Description: 接口请求结果，resObj为解析后的数据
 */
public class ResultModel<T> {

    /*返回数据*/
    private T resObj;

    /*返回信息*/
    private String message;

    /*返回码；请求失败时保持空串，不等于成功码*/
    private String returnCode = "";

    public T getResObj() {
        return resObj;
    }

    public void setResObj(T resObj) {
        this.resObj = resObj;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }
}
