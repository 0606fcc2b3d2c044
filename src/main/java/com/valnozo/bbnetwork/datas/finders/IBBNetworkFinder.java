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

/**
 * Contract for the app's server calls; each method returns a parsed response wrapper, so callers
 * check the result instead of catching transport errors here.
 */
public interface IBBNetworkFinder {

    /**
     * Returns only the base JSON model, not a ResultModel, since no typed payload comes back.
     */
    BaseJsonToModel getRegistCode(String phone, String operateCode);

    ResultModel<UserModel> getVerifyRegistCode(String phone, String password, String checkCode);

    ResultModel<UserModel> getLogin(String account, String password);

    ResultModel<String> getApply(String code, String ua);

    /**
     * Paging values are passed as strings, so the caller formats page numbers before calling.
     */
    ResultModel<List<ReportInfoModel>> getBaodanList(String page, String perPageCount);

    /**
     * Token-taking methods need a logged-in session token; the ones without a token take none in
     * their signature.
     */
    ResultModel<String> getSetCashPws(String cashPassword, String token);

    ResultModel<String> getUpdateCashPws(String oldCashPassword, String newCashPassword, String token);

    ResultModel<TixianCashModel> getTixianInfo(String token);

    ResultModel<List<AchieveBankIconUrls>> getYinhangList(String token);

    ResultModel<String> getBindCard(String cardNo, String cardCode, String cashPassword, String token);

    ResultModel<List<CurrentBankInfoModel>> getCardInfo(String token);

    ResultModel<String> getDeleteFile(String ddmm, String token);

    ResultModel<CertificationModel> getRealNameAuth(String token);

    /**
     * Unlike most account calls here, this one takes no token parameter.
     */
    ResultModel<String> getAudit(String name, String id, String zhengFile, String fanFile);

    ResultModel<String> getDeleteCard(String cardCode);

    ResultModel<String> getTixian(String amount, String aboutDDNO, String token);

    ResultModel<List<DrawHistoryModel>> getTixianList(String page, String perPageCount);

    ResultModel<MainModel> getHomeData();

    ResultModel<String> getRecommendCode(String token);

    /**
     * Same paging shape as the other list calls, with prCount as the page size.
     */
    ResultModel<List<RecommendRewardzModel>> getRecommendRewardzList(String page, String prCount);

    ResultModel<String> getSubmitCode(String submitCode, String ddmm);

    ResultModel<String> getSkipCode(String ddmm);

    /**
     * Returns the shared VersionModel used by the common version-update utilities.
     */
    ResultModel<VersionModel> getVersion();

}
