package gov.evdeza.mc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import gov.evdeza.mc.McContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class UserProviderTest {

	private final IUserProvider userProvider = McContext.bean("userProvider");

	@Test
	public void looksUpAUserById() {
		Map<String, String> info = userProvider.getUserInfo("u1");
		assertEquals("zhangsan@example.com", info.get("mailMsg"));
		assertEquals("13800000001", info.get("smsMsg"));
		assertEquals("u1", info.get("siteMsg"));
		assertEquals("张三", info.get("userName"));
		assertEquals("张三", userProvider.getUserName("u1"));
		assertEquals("zhangsan@example.com", userProvider.getChannelInfo("u1", "mailMsg"));
		assertEquals("13800000001", userProvider.getChannelInfo("u1", "smsMsg"));
		assertEquals("u1", userProvider.getChannelInfo("u1", "siteMsg"));
		// wechatMsg answers with a fixed placeholder rather than a per-user value; an unknown
		// channel gives null.
		assertEquals("WECHAT_OPENID_PLACEHOLDER", userProvider.getChannelInfo("u1", "wechatMsg"));
		assertNull(userProvider.getChannelInfo("u1", "faxMsg"));
	}

	@Test
	public void anUnknownUserHasOnlyItsId() {
		Map<String, String> info = userProvider.getUserInfo("nobody");
		assertNull(info.get("mailMsg"));
		assertNull(info.get("userName"));
		// siteMsg is the user id itself, so it is present even when the user centre knows nobody
		// by that id.
		assertEquals("nobody", info.get("siteMsg"));
		assertNull(userProvider.getUserName("nobody"));
		assertNull(userProvider.getChannelInfo("nobody", "smsMsg"));
		assertEquals("nobody", userProvider.getChannelInfo("nobody", "siteMsg"));
	}

	@Test
	public void looksUpUsersByRegNumAndIdCode() {
		// Both lists follow the users' order, u1 then u2.
		assertEquals(Arrays.asList("13800000001", "13800000002"), userProvider.getPhoneNumsByRegNumAndIdCode("10001", "01"));
		assertEquals(Arrays.asList("u1", "u2"), userProvider.getUserIdListByRegNumAndIdCode("10001", "01"));
		// u3 has no phone number: records came back, none usable
		assertEquals(Collections.emptyList(), userProvider.getPhoneNumsByRegNumAndIdCode("10001", "02"));
		// No matching record at all gives null, not the empty list of the case above.
		assertNull(userProvider.getPhoneNumsByRegNumAndIdCode("10001", "99"));
		assertNull(userProvider.getUserIdListByRegNumAndIdCode("99999", "01"));
	}
}
