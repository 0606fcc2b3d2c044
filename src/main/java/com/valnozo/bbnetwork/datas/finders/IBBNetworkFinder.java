/*
 * Declares the app's remote operations: phone-and-device registration and login, a cash password,
 * withdrawals and their history, bank card binding, real-name verification, recommend codes, home
 * data and version lookup. Every call except getRegistCode wraps its typed payload in a
 * ResultModel, and all arguments, amounts included, are strings.
 */
package com.valnozo.bbnetwork.datas.finders;

import com.valnozo.bbnetwork.datas.models.AchieveBankIconUrls;
import com.valnozo.bbnetwork.datas.models.BaseJsonToModel;
import com.valnozo.bbnetwork.datas.models.CertificationModel;
import com.valnozo.bbnetwork.datas.models.CurrentBankInfoModel;
import com.valnozo.bbnetwork.datas.models.DrawHistoryModel;
import com.valnozo.bbnetwork.datas.models.MainModel;
import com.valnozo.bbnetwork.datas.models.RecommendRewardzModel;
import com.valnozo.bbnetwork.datas.models.ReportInfoModel;
import com.valnozo.bbnetwork.datas.models.ResultModel;
import com.valnozo.bbnetwork.datas.models.TixianCashModel;
import com.valnozo.bbnetwork.datas.models.UserModel;
import com.valnozo.common.utils.versionupdate.VersionModel;

import java.util.List;

public interface IBBNetworkFinder {

    /**
     * Returns the bare BaseJsonToModel rather than a ResultModel, so no typed payload comes back
     * from requesting the code.
     */
    BaseJsonToModel getRegistCode(String mobilePhone, String uniDeviceCode);

    /**
     * Sends the code received after getRegistCode; a successful reply carries the UserModel.
     */
    ResultModel<UserModel> getVerifyRegistCode(String mobilePhone, String uniDeviceCode, String verifyCode);

    /**
     * Takes only phone and device code, with no password or verification code.
     */
    ResultModel<UserModel> getLogin(String mobilePhone, String uniDeviceCode);

    ResultModel<String> getApply(String userId, String projectName);

    /**
     * The page number is passed as a string, so the caller formats it before calling.
     */
    ResultModel<List<ReportInfoModel>> getBaodanList(String userId, String pageNum);

    ResultModel<String> getSetCashPws(String userId, String cashPassword);

    /**
     * The old cash password must accompany the new one.
     */
    ResultModel<String> getUpdateCashPws(String userId, String oldCashPassword, String newCashPassword);

    ResultModel<TixianCashModel> getTixianInfo(String userId);

    ResultModel<List<AchieveBankIconUrls>> getYinhangList(String userId);

    ResultModel<String> getBindCard(String userId, String cardNo, String bankName, String depositBankName);

    ResultModel<List<CurrentBankInfoModel>> getCardInfo(String userId);

    ResultModel<String> getDeleteFile(String userId, String originalFileInformationId);

    ResultModel<CertificationModel> getRealNameAuth(String userId);

    ResultModel<String> getAudit(String userId, String realName, String company, String IDCardNo);

    /**
     * Takes only the user id, with no card number.
     */
    ResultModel<String> getDeleteCard(String userId);

    /**
     * The amount travels as a string, so the caller formats it.
     */
    ResultModel<String> getTixian(String userId, String drawAmount, String cashPassword);

    ResultModel<List<DrawHistoryModel>> getTixianList(String userId, String pageNum);

    ResultModel<MainModel> getHomeData();

    ResultModel<String> getRecommendCode(String userId);

    /**
     * Same paging shape as the other list calls.
     */
    ResultModel<List<RecommendRewardzModel>> getRecommendRewardzList(String userId, String pageNum);

    ResultModel<String> getSubmitCode(String userId, String recommendCode);

    ResultModel<String> getSkipCode(String userId);

    ResultModel<VersionModel> getVersion();

}
