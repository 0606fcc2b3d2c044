/*
 * Wraps the app's server calls. Each call posts form parameters over HTTPS and turns the JSON
 * reply into model objects. Each method builds a string map without its null arguments, posts it
 * to an endpoint read from the injected url bean and parses a non-null, non-empty reply into a
 * BaseJsonToModel envelope. Most methods then copy the envelope's message and code into a
 * ResultModel. Where returnData is non-null they re-parse that payload into a typed object or
 * list. The url field is the only state the methods share, and each call stands alone, so calls
 * may come in any order.
 */
package com.valnozo.bbnetwork.datas.finders.impl;

import com.alibaba.fastjson.JSON;
import com.valnozo.bbnetwork.datas.finders.IBBNetworkFinder;
import com.valnozo.bbnetwork.datas.finders.ProjectUrl;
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
import com.valnozo.common.net.HttpsUtil;
import com.valnozo.common.utils.versionupdate.VersionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * Each method waits for httpsPost to hand back the reply string before parsing it, so every call
 * here is synchronous.
 */
@EBean
public class IBBNetworkFinderImpl implements IBBNetworkFinder {
	
	/**
	 * Every method reads its endpoint address from this bean without a null check, so it must be
	 * assigned before the first call.
	 */
	@Bean
	ProjectUrl url;
	
	@Override
	public BaseJsonToModel getRegistCode(String mobilePhone,String uniDeviceCode) {
		
		// Stays an empty envelope when the reply is null or empty, so such a reply gives the
		// caller an unset envelope rather than null.
		BaseJsonToModel res = new BaseJsonToModel();
		
		// Null arguments are left out of the map rather than sent, so the server sees a missing
		// field instead of an empty value.
		Map<String,String> params = new HashMap<String, String>();
		if (mobilePhone != null) {
			params.put("mobilePhone", mobilePhone);
		}
		if (uniDeviceCode != null) {
			params.put("uniDeviceCode", uniDeviceCode);
		}
		
		String json = HttpsUtil.httpsPost(url.getRegist(), params);
		// Only a non-empty reply is parsed; if the text is not valid JSON, fastjson throws and the
		// exception reaches the caller.
		if (json != null && !json.equals("")) {
			// Unlike the other methods, this one returns the raw envelope itself, not a
			// ResultModel.
			res = JSON.parseObject(json, BaseJsonToModel.class);
		}
		
		return res;
	}

	@Override
	public ResultModel<UserModel> getVerifyRegistCode(String mobilePhone, String uniDeviceCode, String verifyCode) {

		// Returned as constructed when the reply is null or empty, so message, code and resObj
		// then keep their initial values.
		ResultModel<UserModel> res = new ResultModel<UserModel>();
		
		Map<String,String> params = new HashMap<String, String>();
		if (mobilePhone != null) {
			params.put("mobilePhone", mobilePhone);
		}
		if (uniDeviceCode != null) {
			params.put("uniDeviceCode", uniDeviceCode);
		}
		if (verifyCode != null) {
			params.put("verifyCode", verifyCode);
		}
		
		String json = HttpsUtil.httpsPost(url.getVerifyRegistCode(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel jsonModel = JSON.parseObject(json, BaseJsonToModel.class);
			// Without this check a reply with no payload would fail on the toString call below.
			if (jsonModel.getReturnData() != null) {
				
				// The payload is turned back into JSON text with toString and parsed a second time
				// into UserModel, which relies on toString yielding JSON text.
				UserModel userModel = JSON.parseObject(jsonModel.getReturnData().toString(), UserModel.class);
				res.setResObj(userModel);
			}
			// Message and code are copied whether or not a payload came back, so a rejected code
			// still carries the server's reason.
			res.setMessage(jsonModel.getResultMessage());
			res.setReturnCode(jsonModel.getResultCode());
		}
		
		return res;
	}

	@Override
	public ResultModel<UserModel> getLogin(String mobilePhone,String uniDeviceCode) {
		
		ResultModel<UserModel> res = new ResultModel<UserModel>();
		
		Map<String,String> params = new HashMap<String, String>();
		if (mobilePhone != null) {
			params.put("mobilePhone", mobilePhone);
		}
		if (uniDeviceCode != null) {
			params.put("uniDeviceCode", uniDeviceCode);
		}
		
		String json = HttpsUtil.httpsPost(url.getLogin(), params);
		if (json != null && !json.equals("")) {
			
			// Same envelope-then-payload parsing as the registration check, targeting the login
			// endpoint.
			BaseJsonToModel bjt = JSON.parseObject(json, BaseJsonToModel.class);
			if (bjt.getReturnData() != null) {
				
				UserModel userModel = JSON.parseObject(bjt.getReturnData().toString(), UserModel.class);
				res.setResObj(userModel);
			}
			
			res.setMessage(bjt.getResultMessage());
			res.setReturnCode(bjt.getResultCode());
		}
		
		return res;
	}

	@Override
	public ResultModel<String> getApply(String userId, String projectName) {
		
		// Only message and code are filled; resObj is never set here despite the String type.
		ResultModel<String> res = new ResultModel<String>();
		
		Map<String,String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		if(projectName != null){
			params.put("projectName", projectName);
		}
		
		String json = HttpsUtil.httpsPost(url.getApply(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel model = JSON.parseObject(json, BaseJsonToModel.class);
			res.setMessage(model.getResultMessage());
			res.setReturnCode(model.getResultCode());
		}
		
		return res;
	}

	@Override
	public ResultModel<List<ReportInfoModel>> getBaodanList(String userId, String pageNum) {
		
		ResultModel<List<ReportInfoModel>> res = new ResultModel<List<ReportInfoModel>>();
		
		Map<String, String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		if (pageNum != null) {
			params.put("pageNum", pageNum);
		}
		
		// Page size is fixed at 10 and sent even when pageNum is null, so callers can only move
		// between pages, never resize them.
		params.put("pageSize", "10");
		
		String json = HttpsUtil.httpsPost(url.getBaodanList(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel jsonModel = JSON.parseObject(json, BaseJsonToModel.class);
			if (jsonModel.getReturnData() != null) {
				
				// parseArray expects the payload's text to be a JSON array; an object payload here
				// would make fastjson throw.
				List<ReportInfoModel> info = JSON.parseArray(jsonModel.getReturnData().toString(), ReportInfoModel.class);
				res.setResObj(info);
			}
			
			res.setMessage(jsonModel.getResultMessage());
			res.setReturnCode(jsonModel.getResultCode());
		}
		
		return res;
	}

	@Override
	public ResultModel<String> getSetCashPws(String userId, String cashPassword) {
		// Carries only the server's message and code; resObj is left unset.
		ResultModel<String> res = new ResultModel<String>();
		
		Map<String, String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		if (cashPassword != null) {
			params.put("cashPassword", cashPassword);
		}
		
		String json = HttpsUtil.httpsPost(url.getSetCashPwd(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel model = JSON.parseObject(json, BaseJsonToModel.class);
			res.setMessage(model.getResultMessage());
			res.setReturnCode(model.getResultCode());
		}
		
		return res;
	}

	@Override
	public ResultModel<String> getUpdateCashPws(String userId, String oldCashPassword, String newCashPassword) {
		// Old and new passwords travel in the same request, and each is dropped from the map if
		// null.
		ResultModel<String> res = new ResultModel<String>();
		
		Map<String,String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		if (oldCashPassword != null) {
			params.put("oldCashPassword", oldCashPassword);
		}
		if (newCashPassword != null) {
			params.put("newCashPassword", newCashPassword);
		}
		
		String json = HttpsUtil.httpsPost(url.getUpdateCashPwd(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel model = JSON.parseObject(json, BaseJsonToModel.class);
			res.setMessage(model.getResultMessage());
			res.setReturnCode(model.getResultCode());
			
		}
		
		return res;
	}

	@Override
	public ResultModel<TixianCashModel> getTixianInfo(String userId) {
		
		// resObj receives a single TixianCashModel parsed from the payload, and is only set when
		// the payload is present.
		ResultModel<TixianCashModel> res = new ResultModel<TixianCashModel>(); 
		
		Map<String,String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
			
		}
		
		String json = HttpsUtil.httpsPost(url.getTixianInfo(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel model = JSON.parseObject(json, BaseJsonToModel.class);
			if (model.getReturnData() != null) {
				
				TixianCashModel tixian = JSON.parseObject(model.getReturnData().toString(), TixianCashModel.class);
				res.setResObj(tixian);
			}
			
			res.setMessage(model.getResultMessage());
			res.setReturnCode(model.getResultCode());
		}
		
		return res;
	}

	@Override
	public ResultModel<List<AchieveBankIconUrls>> getYinhangList(String userId) {
		
		ResultModel<List<AchieveBankIconUrls>> res = new ResultModel<List<AchieveBankIconUrls>>();
		
		Map<String,String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		
		// The returned list is parsed as an array, the same way as the paged list methods, but
		// without page parameters.
		String json = HttpsUtil.httpsPost(url.getYinhangList(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel model = JSON.parseObject(json, BaseJsonToModel.class);
			if (model.getReturnData() != null) {
				
				List<AchieveBankIconUrls> list = JSON.parseArray(model.getReturnData().toString(), AchieveBankIconUrls.class);
				res.setResObj(list);
			}
			
			res.setMessage(model.getResultMessage());
			res.setReturnCode(model.getResultCode());
		}
		
		return res;
	}

	@Override
	public ResultModel<String> getBindCard(String userId, String cardNo, String bankName, String depositBankName) {
		// Any of the four card fields that is null is simply omitted from the post.
		ResultModel<String> res = new ResultModel<String>();
		
		Map<String,String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		if (cardNo != null) {
			params.put("cardNo", cardNo);
		}
		if (bankName != null) {
			params.put("bankName", bankName);
		}
		if (depositBankName != null) {
			params.put("depositBankName", depositBankName);
		}

		String json = HttpsUtil.httpsPost(url.getBindCard(), params);
		if (json != null && !json.equals("")) {
			BaseJsonToModel jsonM = JSON.parseObject(json, BaseJsonToModel.class);
			res.setMessage(jsonM.getResultMessage());
			res.setReturnCode(jsonM.getResultCode());
		}
		
		return res;
	}

	@Override
	public ResultModel<List<CurrentBankInfoModel>> getCardInfo(String userId) {
		ResultModel<List<CurrentBankInfoModel>> res = new ResultModel<List<CurrentBankInfoModel>>();
		
		// The list is created before the request but attached only once a payload exists, so an
		// empty reply leaves resObj unset rather than an empty list.
		List<CurrentBankInfoModel> list = new ArrayList<CurrentBankInfoModel>();
		
		Map<String,String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		
		String json = HttpsUtil.httpsPost(url.getCardInfo(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel jsonModel = JSON.parseObject(json, BaseJsonToModel.class);
			if (jsonModel.getReturnData() != null) {
				
				// the response holds a single card, which is wrapped in a list
				CurrentBankInfoModel model = JSON.parseObject(jsonModel.getReturnData().toString(), CurrentBankInfoModel.class);
				// The list therefore holds at most one entry.
				list.add(model);
				res.setResObj(list);
			}
			
			res.setMessage(jsonModel.getResultMessage());
			res.setReturnCode(jsonModel.getResultCode());
		}
		
		return res;
	}

	@Override
	public ResultModel<CertificationModel> getRealNameAuth(String userId) {
		
		ResultModel<CertificationModel> res = new ResultModel<CertificationModel>();
		
		Map<String,String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		
		// Same single-object parsing as the cash-out info call, into CertificationModel.
		String json = HttpsUtil.httpsPost(url.getRealNameAuth(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel jsonModel = JSON.parseObject(json, BaseJsonToModel.class);
			if (jsonModel.getReturnData() != null) {
				
				CertificationModel model = JSON.parseObject(jsonModel.getReturnData().toString(), CertificationModel.class);
				res.setResObj(model);
			}
			
			res.setMessage(jsonModel.getResultMessage());
			res.setReturnCode(jsonModel.getResultCode());
		}
		
		return res;
	}

	@Override
	public ResultModel<String> getAudit(String userId, String realName, String company, String IDCardNo) {
		
		// The map key IDCardNo keeps the argument's own spelling; only message and code come back.
		ResultModel<String> res = new ResultModel<String>();
		
		Map<String,String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		if (realName != null) {
			params.put("realName", realName);
		}
		if (company != null) {
			params.put("company", company);
		}
		if (IDCardNo != null) {
			params.put("IDCardNo", IDCardNo);
		}
		
		String json = HttpsUtil.httpsPost(url.getAudit(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel jsonModel = JSON.parseObject(json, BaseJsonToModel.class);
			res.setMessage(jsonModel.getResultMessage());
			res.setReturnCode(jsonModel.getResultCode());
		}
		
		return res;
	}

	@Override
	public ResultModel<String> getDeleteCard(String userId) {
		
		ResultModel<String> res = new ResultModel<String>();
		
		Map<String,String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		
		// Only userId is sent, so the server picks which card to remove from that alone.
		String json = HttpsUtil.httpsPost(url.getDeleteCard(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel jsonModel = JSON.parseObject(json, BaseJsonToModel.class);
			res.setMessage(jsonModel.getResultMessage());
			res.setReturnCode(jsonModel.getResultCode());
		}
		
		return res;
	}

	@Override
	public ResultModel<String> getTixian(String userId, String drawAmount, String cashPassword) {
		// drawAmount is passed as the caller's string unchanged; no number parsing happens here.
		ResultModel<String> res = new ResultModel<String>();
		
		Map<String,String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		if (drawAmount != null) {
			params.put("drawAmount", drawAmount);
		}
		if (cashPassword != null) {
			params.put("cashPassword", cashPassword);
		}
		
		String json = HttpsUtil.httpsPost(url.getTixian(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel jsonModel = JSON.parseObject(json, BaseJsonToModel.class);
			res.setMessage(jsonModel.getResultMessage());
			res.setReturnCode(jsonModel.getResultCode());
		}
		
		return res;
	}

	@Override
	public ResultModel<String> getDeleteFile(String userId, String originalFileInformationId) {

		// Only message and code are copied back.
		ResultModel<String> res = new ResultModel<String>();
		
		Map<String,String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		if (originalFileInformationId != null) {
			params.put("originalFileInformationId", originalFileInformationId);
		}
	
		String json = HttpsUtil.httpsPost(url.getDeleteFile(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel jsonModel = JSON.parseObject(json, BaseJsonToModel.class);
			res.setMessage(jsonModel.getResultMessage());
			res.setReturnCode(jsonModel.getResultCode());
		}
		
		return res;
	}
	
	@Override
	public ResultModel<List<DrawHistoryModel>> getTixianList(String userId, String pageNum) {
		ResultModel<List<DrawHistoryModel>> res = new ResultModel<List<DrawHistoryModel>>();
		
		Map<String,String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		if (pageNum != null) {
			params.put("pageNum", pageNum);
		}
		// Fixed page size of 10, matching the other paged lists.
		params.put("pageSize", "10");
		
		String json = HttpsUtil.httpsPost(url.getTixianList(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel jsonModel = JSON.parseObject(json, BaseJsonToModel.class);
			if (jsonModel.getReturnData() != null) {
				
				List<DrawHistoryModel> list = JSON.parseArray(jsonModel.getReturnData().toString(), DrawHistoryModel.class);
				res.setResObj(list);
			}
			
			res.setMessage(jsonModel.getResultMessage());
			res.setReturnCode(jsonModel.getResultCode());
		}
		
		return res;
	}

	@Override
	public ResultModel<MainModel> getHomeData() {
		
		ResultModel<MainModel> res = new ResultModel<MainModel>();

		// Posts through the overload that takes no parameter map, since this request sends none.
		String json = HttpsUtil.httpsPost(url.getHome());
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel model = JSON.parseObject(json, BaseJsonToModel.class);
			res.setMessage(model.getResultMessage());
			res.setReturnCode(model.getResultCode());
			// Also skips a payload equal to the empty string, which the other payload methods
			// would try to parse.
			if (model.getReturnData() != null && !model.getReturnData().equals("")) {
				
				MainModel mainModel = JSON.parseObject(model.getReturnData().toString(), MainModel.class);
				res.setResObj(mainModel);
			}
		}
		
		return res;
	}
	
	@Override
	public ResultModel<String> getRecommendCode(String userId) {
		
		ResultModel<String> res = new ResultModel<String>();
		
		Map<String,String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		
		String json = HttpsUtil.httpsPost(url.getRecommend(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel jsonModel = JSON.parseObject(json, BaseJsonToModel.class);
			res.setMessage(jsonModel.getResultMessage());
			res.setReturnCode(jsonModel.getResultCode());
			// The code comes from the envelope's own field, not from returnData, so resObj is set
			// even when that field is null.
			res.setResObj(jsonModel.getRecommendCode());
		}
		
		return res;
	}
	
	@Override
	public ResultModel<List<RecommendRewardzModel>> getRecommendRewardzList(String userId, String pageNum) {
		
		ResultModel<List<RecommendRewardzModel>> res = new ResultModel<List<RecommendRewardzModel>>();
		
		Map<String, String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		if (pageNum != null) {
			params.put("pageNum", pageNum);
		}
		
		params.put("pageSize", "10");
		
		String json = HttpsUtil.httpsPost(url.getRecommendRewardzList(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel jsonModel = JSON.parseObject(json, BaseJsonToModel.class);
			if (jsonModel.getReturnData() != null) {
				
				// Array parsing as in the other paged lists; page size again fixed at 10.
				List<RecommendRewardzModel> info = JSON.parseArray(jsonModel.getReturnData().toString(), RecommendRewardzModel.class);
				res.setResObj(info);
			}
			
			res.setMessage(jsonModel.getResultMessage());
			res.setReturnCode(jsonModel.getResultCode());
		}
		
		return res;
	}
	
	@Override
	public ResultModel<String> getSubmitCode(String userId, String recommendCode) {
		
		// Sends the user's id and the entered code; only message and code come back.
		ResultModel<String> res = new ResultModel<String>();
		
		Map<String,String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		if (recommendCode != null) {
			params.put("recommendCode", recommendCode);
		}
		
		String json = HttpsUtil.httpsPost(url.getSubmitRecommendCode(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel jsonModel = JSON.parseObject(json, BaseJsonToModel.class);
			res.setMessage(jsonModel.getResultMessage());
			res.setReturnCode(jsonModel.getResultCode());
		}
		
		return res;
	}

	@Override
	public ResultModel<String> getSkipCode(String userId) {

		// Sends userId alone and returns only message and code.
		ResultModel<String> res = new ResultModel<String>();
		
		Map<String,String> params = new HashMap<String, String>();
		if (userId != null) {
			params.put("userId", userId);
		}
		
		String json = HttpsUtil.httpsPost(url.getSkipCode(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel jsonModel = JSON.parseObject(json, BaseJsonToModel.class);
			res.setMessage(jsonModel.getResultMessage());
			res.setReturnCode(jsonModel.getResultCode());
		}
		
		return res;
	}

	@Override
	public ResultModel<VersionModel> getVersion() {

		ResultModel<VersionModel> res = new ResultModel<VersionModel>();
		
		Map<String,String> params = new HashMap<String, String>();
		// Sends the constant type value 1 on every call; no argument can change it.
		params.put("type", "1");
		
		String json = HttpsUtil.httpsPost(url.getVersion(), params);
		if (json != null && !json.equals("")) {
			
			BaseJsonToModel jsonModel = JSON.parseObject(json, BaseJsonToModel.class);
			res.setMessage(jsonModel.getResultMessage());
			res.setReturnCode(jsonModel.getResultCode());
			// Same empty-string guard as getHomeData, so a blank payload leaves resObj unset.
			if (jsonModel.getReturnData() != null && !jsonModel.getReturnData().equals("")) {
				VersionModel model = JSON.parseObject(jsonModel.getReturnData().toString(), VersionModel.class);
				res.setResObj(model);
			}
		}
		
		return res;
	}
	
}
