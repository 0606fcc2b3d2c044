/*
 * Builds endpoint URLs by appending a fixed ".json" path to a base URL read from
 * Project.properties. The bean gets its context injected, then onCreate loads the properties.
 * Every getter goes through getHttpsUrl, which reads those properties, so calling any of them
 * before onCreate throws a NullPointerException.
 */
package com.valnozo.bbnetwork.datas.finders;

import android.content.Context;

import com.valnozo.common.utils.property.PropertyUtils;

import java.util.Properties;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * ProjectUrl_ extends this class, sets the context and runs onCreate, which is how callers get a
 * ready instance.
 */
@EBean
public class ProjectUrl {

    @RootContext
    Context context;
    Properties properties;

    /**
     * ProjectUrl_ calls this constructor and then assigns the context again before loading the
     * properties.
     */
    public ProjectUrl(Context context) {
        this.context = context;
    }

    /**
     * Runs once the context is set, because loading the properties needs it; rebind in ProjectUrl_
     * runs it again to reload them.
     */
    @AfterInject
    void onCreate() {
        properties = PropertyUtils.getProperties("Project.properties", context);
    }

    // Base URL of the service, read from Project.properties
    public String getHttpsUrl(){
        // If the "haseUrl" key is absent, this returns null and each endpoint string then starts
        // with "null".
        return properties.getProperty("haseUrl");
    }

    public String getRegist(){
        // With base B, this yields B followed by "/regist.json"; each getter below follows the
        // same pattern.
        return String.format(getHttpsUrl() + "/regist.json");
    }

    public String getVerifyRegistCode(){
        return String.format(getHttpsUrl() + "/verifyRegistCode.json");
    }

    public String getLogin(){
        return String.format(getHttpsUrl() + "/login.json");
    }

    public String getApply(){
        return String.format(getHttpsUrl() + "/apply.json");
    }

    public String getBaodanList(){
        return String.format(getHttpsUrl() + "/list.json");
    }

    public String getSetCashPwd(){
        return String.format(getHttpsUrl() + "/setCashPassword.json");
    }

    public String getUpdateCashPwd(){
        return String.format(getHttpsUrl() + "/updateCashPassword.json");
    }

    public String getTixianInfo(){
        // The withdrawal-info call maps to the amountOfDDraw path.
        return String.format(getHttpsUrl() + "/amountOfDDraw.json");
    }

    public String getYinhangList(){
        return String.format(getHttpsUrl() + "/achieveBankIconUrls.json");
    }

    public String getBindCard(){
        return String.format(getHttpsUrl() + "/bindBankCard.json");
    }

    public String getCardInfo(){
        return String.format(getHttpsUrl() + "/currentBankInfo.json");
    }

    public String getUploadFile(){
        return String.format(getHttpsUrl() + "/uploadFile.json");
    }

    public String getRealNameAuth(){
        // Reads the current verification details, while getAudit posts to realNameAuth to submit
        // them.
        return String.format(getHttpsUrl() + "/realNameAuthDetail.json");
    }

    public String getAudit(){
        return String.format(getHttpsUrl() + "/realNameAuth.json");
    }

    public String getDeleteCard(){
        // Deleting a card maps to the unbind path.
        return String.format(getHttpsUrl() + "/unBindBankCard.json");
    }

    public String getTixian(){
        return String.format(getHttpsUrl() + "/draw.json");
    }

    public String getDeleteFile(){
        return String.format(getHttpsUrl() + "/deleteFile.json");
    }

    public String getTixianList(){
        return String.format(getHttpsUrl() + "/drawHistory.json");
    }

    public String getHome(){
        return String.format(getHttpsUrl() + "/getHomePageInfo.json");
    }

    public String getRecommend(){
        return String.format(getHttpsUrl() + "/getRecommendCode.json");
    }

    public String getRecommendRewardzList(){
        return String.format(getHttpsUrl() + "/recommendRewards.json");
    }

    public String getSubmitRecommendCode(){
        return String.format(getHttpsUrl() + "/submitRecommendCode.json");
    }

    public String getSkipCode(){
        return String.format(getHttpsUrl() + "/skipRecommendCode.json");
    }

    public String getVersion(){
        return String.format(getHttpsUrl() + "/achieveAppVersionInfo.json");
    }

}
