/*
 * Answers user lookups by calling a remote service obtained from the Spring context. Each lookup
 * wraps its parameters as the single body entry of a JsonInput (app type "1", current timestamp,
 * fresh UUID sequence), packs it to JSON, calls the service and parses the reply. Only a return
 * code of "0" counts as success. The single-user lookups read the first body record, and the list
 * lookups scan every record. Exceptions raised while calling are logged and rethrown as a
 * BusinessCodeException with a per-method MC code.
 */
package gov.evdeza.mc.user;

import gov.evdeza.util.DateUtil;
import gov.evdeza.util.StringUtils;
import gov.evdeza.util.json.JsonInput;
import gov.evdeza.util.json.JsonOutput;
import gov.evdeza.util.json.JsonUtil;
import gov.evdeza.yhzx.csi.dwkfjk.IDwkfjkServiceCsi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.loushang.framework.exception.BusinessCodeException;
import org.loushang.framework.util.SpringContextHolder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 获取用户信息
 */
@Service("userProvider")
public class UserProvider implements IUserProvider {

	private Logger logger = LoggerFactory.getLogger(UserProvider.class);
	/**
	 * Fetched by bean name when the instance is created rather than injected, so the
	 * DwkfjkServiceCsi bean must already be available from SpringContextHolder when this service
	 * is constructed.
	 */
	private IDwkfjkServiceCsi dwkfjkService = (IDwkfjkServiceCsi) SpringContextHolder
			.getBean("DwkfjkServiceCsi");

	/**
	 * 获取登陆用户信息
	 * @return userInfo
	 */
	public UserInfo getLoginUser() {
		// Returns null, so callers must handle a missing login user themselves.
		return null;
	}

	/**
	 * 获取渠道信息
	 * @param userId 用户ID
	 * @param type 渠道信息类型
	 * @return 渠道联系邮箱(邮件)、用户ID(站内信)、手机号(短信)、微信号(微信公众号)
	 */
	public String getChannelInfo(String userId, String type) {
		// Stays null for any channel type not matched by the branches at the end.
		String value = null;
		// Starts empty so that a non-zero return code or an empty body makes the field reads below
		// return null instead of failing.
		Map returnMap = new HashMap();
		try {
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("yhid", userId);
			JsonInput jsonInput = new JsonInput();
			jsonInput.setAppType("1");
			jsonInput.setTimeStamp(DateUtil.getCurrentDateByLong3());
			jsonInput.setTranSeq(StringUtils.getUUID());
			List<Map<String, Object>> bodyList = new ArrayList<Map<String, Object>>();
			bodyList.add(paramMap);
			jsonInput.setBody(bodyList);
			String inputJson = JsonUtil.packRequest(jsonInput);
			String json = dwkfjkService.GetUserInfo(inputJson);
			JsonOutput jsonOutput = JsonUtil.parseResponse(json);
			String rtnCode = jsonOutput.getRtnCode();
			// A null or non-"0" return code is not an error here: returnMap stays empty and
			// execution still reaches the type branches.
			if (null != rtnCode && rtnCode.equals("0")) {
				List<Map<String, Object>> returnList = jsonOutput.getBody();
				if (returnList != null && returnList.size() > 0) {
					// Only the first record is used, even if the service returns several.
					returnMap = returnList.get(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("获取用户[" + userId + "]渠道[" + type + "]值失败,异常", e);
			throw new BusinessCodeException("MC-0027", "MC-0027", new String[] {
					userId, type });
		}

		// Channel types map to response fields: mailMsg reads yx and smsMsg reads sjh. siteMsg
		// returns the user ID itself and wechatMsg returns a constant, yet both still depend on
		// the remote call succeeding, because a failure throws first. Example: type "smsMsg" with
		// body [{sjh: "X"}] returns "X", and type "fax" returns null.
		if ("mailMsg".equals(type)) {
			value = (String) returnMap.get("yx");
		} else if ("siteMsg".equals(type)) {
			value = userId;
		} else if ("smsMsg".equals(type)) {
			value = (String) returnMap.get("sjh");
		} else if ("wechatMsg".equals(type)) {
			value = "WECHAT_OPENID_PLACEHOLDER";
		}
		
		
		return value;
	}

	/**
	 * 根据用户ID获取用户名
	 * @param userId 用户ID
	 * @return 用户名
	 */
	public String getUserName(String userId) {
		// Kept empty when the body is missing, so a successful call with no records yields null
		// from the final read.
		Map returnMap = new HashMap();
		try {
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("yhid", userId);
			JsonInput jsonInput = new JsonInput();
			jsonInput.setAppType("1");
			jsonInput.setTimeStamp(DateUtil.getCurrentDateByLong3());
			jsonInput.setTranSeq(StringUtils.getUUID());
			List<Map<String, Object>> bodyList = new ArrayList<Map<String, Object>>();
			bodyList.add(paramMap);
			jsonInput.setBody(bodyList);
			String inputJson = JsonUtil.packRequest(jsonInput);
			String json = dwkfjkService.GetUserInfo(inputJson);
			JsonOutput jsonOutput = JsonUtil.parseResponse(json);
			String rtnCode = jsonOutput.getRtnCode();
			if (null != rtnCode && rtnCode.equals("0")) {
				List<Map<String, Object>> returnList = jsonOutput.getBody();
				if (returnList != null && returnList.size() > 0) {
					returnMap = returnList.get(0);
				}
			} else {
				// A null or non-"0" return code yields the literal "default", unlike an empty
				// successful body, which yields null.
				return "default";
			}

			// The cast throws ClassCastException if yhm is not a String, and the catch below turns
			// that into MC-0026.
			return (String) returnMap.get("yhm");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("获取用户[" + userId + "]名称失败,异常", e);
			throw new BusinessCodeException("MC-0026", "MC-0026",
					new String[] { userId });
		}
	}

	/**
	 * 根据企业账号和身份类型获取用户手机号
	 * @param regNum 企业账号
	 * @param idCode 身份类型
	 * @return 手机号列表
	 */
	public List<String> getPhoneNumsByRegNumAndIdCode(String regNum,
			String idCode) {

		// Both parameters go into the single body entry, under the keys nsrdjxh and sfdm.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nsrdjxh", regNum);
		paramMap.put("sfdm", idCode);

		try {
			JsonInput jsonInput = new JsonInput();
			jsonInput.setAppType("1");
			jsonInput.setTimeStamp(DateUtil.getCurrentDateByLong3());
			jsonInput.setTranSeq(StringUtils.getUUID());
			List<Map<String, Object>> bodyList = new ArrayList<Map<String, Object>>();
			bodyList.add(paramMap);
			jsonInput.setBody(bodyList);
			String inputJson = JsonUtil.packRequest(jsonInput);
			// Returns every user matching the account and identity code;
			// getUserIdListByRegNumAndIdCode makes the same call.
			String json = dwkfjkService.listYhxxByDjxhAndSfDm(inputJson);
			JsonOutput jsonOutput = JsonUtil.parseResponse(json);
			String rtnCode = jsonOutput.getRtnCode();
			List<String> phoneNumList = new ArrayList<String>();
			if (null != rtnCode && rtnCode.equals("0")) {
				List<Map<String, Object>> returnList = jsonOutput.getBody();
				// A successful but empty body returns null, not an empty list. If all records lack
				// a usable sjh, the result is an empty list, so callers must handle both null and
				// empty.
				if (returnList != null && returnList.size() > 0) {
					int len = returnList.size();
					for (int i = 0; i < len; i++) {
						String phoneNum = (String) returnList.get(i).get("sjh");
						// Records whose sjh StringUtils.isEmpty rejects are skipped. Duplicates
						// are kept, so two users sharing a number yield it twice.
						if (!StringUtils.isEmpty(phoneNum)) {
							phoneNumList.add(phoneNum);
						}
					}
					return phoneNumList;
				} else {
					return null;
				}
			} else {
				// A failed return code also gives null, so callers cannot tell it apart from "no
				// users" by the result alone.
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("根据企业账号[" + regNum + "]和身份类型[" + idCode
					+ "]，获取用户手机号失败,异常", e);
			// Account and identity code are passed as message arguments for code MC-0025.
			throw new BusinessCodeException("MC-0025", "MC-0025", new String[] {
					regNum, idCode });
		}
	}
	
	
	/**
	 * 根据企业账号和身份类型获取用户ID
	 * @param regNum 企业账号
	 * @param idCode 身份类型
	 * @return 用户ID列表
	 */
	public List<String> getUserIdListByRegNumAndIdCode(String regNum,
			String idCode) {

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nsrdjxh", regNum);
		paramMap.put("sfdm", idCode);

		try {
			JsonInput jsonInput = new JsonInput();
			jsonInput.setAppType("1");
			jsonInput.setTimeStamp(DateUtil.getCurrentDateByLong3());
			jsonInput.setTranSeq(StringUtils.getUUID());
			List<Map<String, Object>> bodyList = new ArrayList<Map<String, Object>>();
			bodyList.add(paramMap);
			jsonInput.setBody(bodyList);
			String inputJson = JsonUtil.packRequest(jsonInput);
			// Same request as the phone lookup; only the field read from each record differs (yhid
			// instead of sjh).
			String json = dwkfjkService.listYhxxByDjxhAndSfDm(inputJson);
			JsonOutput jsonOutput = JsonUtil.parseResponse(json);
			String rtnCode = jsonOutput.getRtnCode();
			List<String> userIdList = new ArrayList<String>();
			if (null != rtnCode && rtnCode.equals("0")) {
				List<Map<String, Object>> returnList = jsonOutput.getBody();
				// Null on an empty body, same as for a failed return code.
				if (returnList != null && returnList.size() > 0) {
					int len = returnList.size();
					for (int i = 0; i < len; i++) {
						String userId = (String) returnList.get(i).get("yhid");
						if (!StringUtils.isEmpty(userId)) {
							userIdList.add(userId);
						}
					}
					return userIdList;
				} else {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("根据企业账号[" + regNum + "]和身份类型[" + idCode
					+ "]，获取用户信息失败,异常", e);
			throw new BusinessCodeException("MC-0024", "MC-0024", new String[] {
					regNum, idCode });
		}
	}
	
	/**
	 * 根据用户ID获取渠道值
	 * @param userId 用户ID
	 * @return map(mailMsg 邮件,smsMsg 短信, siteMsg 站内信，userName 用户名)
	 */
	public Map<String,String> getUserInfo(String userId){
		Map returnMap = new HashMap();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		try {
			paramMap.put("yhid", userId);
			JsonInput jsonInput = new JsonInput();
			jsonInput.setAppType("1");
			jsonInput.setTimeStamp(DateUtil.getCurrentDateByLong3());
			jsonInput.setTranSeq(StringUtils.getUUID());
			List<Map<String, Object>> bodyList = new ArrayList<Map<String, Object>>();
			bodyList.add(paramMap);
			jsonInput.setBody(bodyList);
			String inputJson = JsonUtil.packRequest(jsonInput);
			String json = dwkfjkService.GetUserInfo(inputJson);
			JsonOutput jsonOutput = JsonUtil.parseResponse(json);
			String rtnCode = jsonOutput.getRtnCode();
			if (null != rtnCode && rtnCode.equals("0")) {
				List<Map<String, Object>> returnList = jsonOutput.getBody();
				if (returnList != null && returnList.size() > 0) {
					returnMap = returnList.get(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("获取用户信息失败，异常：", e);
			// Unlike the other lookups, this exception carries a fixed message instead of message
			// arguments.
			throw new BusinessCodeException("MC-0016", "获取用户信息失败");
		}
		// Built even when the lookup found nothing: every key is present, with null values except
		// siteMsg. The keys match the channel type names getChannelInfo accepts.
		Map<String,String> map = new HashMap<String,String>();
		map.put("mailMsg",(String) returnMap.get("yx"));
		map.put("smsMsg", (String) returnMap.get("sjh"));
		map.put("siteMsg", userId);
		map.put("userName", (String) returnMap.get("yhm"));
		return map;
	}
}
