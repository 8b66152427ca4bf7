/*
 * Declares user lookups: the login user, a name, a channel contact value and contact map by user
 * ID, plus phone numbers or user IDs by account and identity code.
 */
package gov.evdeza.mc.user;

import java.util.List;
import java.util.Map;

public  interface IUserProvider {
	public  UserInfo getLoginUser();
	public  String getChannelInfo(String userId, String channel);
	public  String getUserName(String userId);
	public List<String> getPhoneNumsByRegNumAndIdCode(String regNum,String idCode);
	public Map<String,String> getUserInfo(String userId);
	public List<String> getUserIdListByRegNumAndIdCode(String regNum,
			String idCode);
	
}
