/*
 * Error codes and user-facing messages for the message center, kept as CODE_ and MSG_ pairs
 * sharing a numeric suffix. Each code is "MC-" plus four digits, grouped by leading digits: 00xx
 * input checks and user lookups, 0100 queue push, 02xx channel sending, 0301 data source, 04xx
 * templates and recipient Excel files, 0501 upload, 9999 generic. Messages containing {0} or {1}
 * use java.text.MessageFormat placeholder syntax, so arguments must be supplied in index order.
 */
package gov.evdeza.mc.error;

/**
 * 系统错误编码
 */
public class CodeConstants {

	public static final String CODE_0001 = "MC-0001";
	public static final String MSG_0001 = "应用标识（appId）不能为空";
	public static final String CODE_0002 = "MC-0002";
	public static final String MSG_0002 = "应用密匙（appsecret）不能为空";
	public static final String CODE_0003 = "MC-0003";
	public static final String MSG_0003 = "消息标题不能为空";
	public static final String CODE_0004 = "MC-0004";
	/**
	 * {0} takes the rejected phone number; MSG_0005 follows the same shape for an email address.
	 */
	public static final String MSG_0004 = "手机号码[{0}]格式不正确";
	public static final String CODE_0005 = "MC-0005";
	public static final String MSG_0005 = "邮箱名[{0}]格式不正确";
	public static final String CODE_0006 = "MC-0006";
	public static final String MSG_0006 = "应用未授予主题的权限";
	public static final String CODE_0007 = "MC-0007";
	public static final String MSG_0007 = "消息主题参数不能为空";
	public static final String CODE_0008 = "MC-0008";
	public static final String MSG_0008 = "消息接收者参数不能为空";
	public static final String CODE_0009 = "MC-0009";
	public static final String MSG_0009 = "消息内容参数不能为空";
	public static final String CODE_0010 = "MC-0010";
	/**
	 * Covers every channel parameter being empty, whereas MSG_0019 covers the channel parameter
	 * alone being empty.
	 */
	public static final String MSG_0010 = "消息渠道参数不能全部为空";
	public static final String CODE_0011 = "MC-0011";
	/**
	 * {0} names the missing parameter; MSG_0013 likewise puts the unknown topic code in {0}.
	 */
	public static final String MSG_0011 = "消息参数[{0}]不能为空";
	public static final String CODE_0012 = "MC-0012";
	public static final String MSG_0012 = "消息内容解码失败";
	public static final String CODE_0013 = "MC-0013";
	public static final String MSG_0013 = "未找到编码[{0}]对应的主题";
	public static final String CODE_0014 = "MC-0014";
	public static final String MSG_0014 = "接收人信息参数不能为空";
	public static final String CODE_0015 = "MC-0015";
	public static final String MSG_0015 = "读取的文件不是Excel类型";
	public static final String CODE_0016 = "MC-0016";
	public static final String MSG_0016 = "获取用户信息失败";
	public static final String CODE_0017 = "MC-0017";
	public static final String MSG_0017 = "未获取到[{0}]的用户信息";
	public static final String CODE_0018 = "MC-0018";
	public static final String MSG_0018 = "消息内容转码失败[byte转String]";

	public static final String CODE_0019 = "MC-0019";
	public static final String MSG_0019 = "消息渠道参数不能为空";
	public static final String CODE_0020 = "MC-0020";
	/**
	 * {0} is the topic and {1} the channel type; swapping the arguments swaps them in the text.
	 */
	public static final String MSG_0020 = "主题[{0}]不支持渠道类型[{1}]";
	public static final String CODE_0021 = "MC-0021";
	public static final String MSG_0021 = "未找到用户对应的接收渠道信息";
	public static final String CODE_0022 = "MC-0022";
	public static final String MSG_0022 = "微信渠道只支持主题模板发送";
	public static final String CODE_0023 = "MC-0023";
	public static final String MSG_0023 = "读取文件[{0}]失败";
	public static final String CODE_0024 = "MC-0024";
	/**
	 * {0} is the enterprise account and {1} the enterprise identity type; MSG_0025 uses the same
	 * pair for the phone number lookup.
	 */
	public static final String MSG_0024 = "根据企业账号[{0}]和企业身份类型[{1}]获取用户失败";
	public static final String CODE_0025 = "MC-0025";
	public static final String MSG_0025 = "根据企业账号[{0}]和企业身份类型[{1}]获取用户手机号失败";
	public static final String CODE_0026 = "MC-0026";
	public static final String MSG_0026 = "获取用户[{0}]的名称失败";
	public static final String CODE_0027 = "MC-0027";
	/**
	 * {0} is the user and {1} the channel whose value could not be read.
	 */
	public static final String MSG_0027 = "获取用户[{0}]渠道[{1}]的值失败";

	public static final String CODE_0100 = "MC-0100";
	public static final String MSG_0100 = "推送消息到消息队列失败";

	/**
	 * Sending errors are banded by channel: 0201 to 0204 mail, 0211 to 0213 WeChat, 0221 to 0222
	 * in-site messages and file download, 0231 to 0235 SMS.
	 */
	public static final String CODE_0201 = "MC-0201";
	public static final String MSG_0201 = "解析邮件服务器地址失败";
	public static final String CODE_0202 = "MC-0202";
	public static final String MSG_0202 = "邮件地址错误";
	public static final String CODE_0203 = "MC-0203";
	public static final String MSG_0203 = "邮件发送异常";
	public static final String CODE_0204 = "MC-0204";
	public static final String MSG_0204 = "邮件处理异常";
	public static final String CODE_0211 = "MC-0211";
	public static final String MSG_0211 = "解析微信服务器地址失败";
	public static final String CODE_0212 = "MC-0212";
	public static final String MSG_0212 = "微信服务器连接超时";
	public static final String CODE_0213 = "MC-0213";
	public static final String MSG_0213 = "微信服务器 https 请求错误";
	public static final String CODE_0221 = "MC-0221";
	public static final String MSG_0221 = "保存站内信消息异常";
	public static final String CODE_0222 = "MC-0222";
	public static final String MSG_0222 = "服务器端下载文件失败";

	public static final String CODE_0231 = "MC-0231";
	public static final String MSG_0231 = "解析短信服务器地址失败";
	public static final String CODE_0232 = "MC-0232";
	/**
	 * Has no placeholder and ends with a colon after the words "exception info", unlike the other
	 * messages.
	 */
	public static final String MSG_0232 = "短信发送失败，异常信息：";
	public static final String CODE_0233 = "MC-0233";
	public static final String MSG_0233 = "短信消息发送异常";

	public static final String CODE_0234 = "MC-0234";
	/**
	 * The template ID and signature checks are the last SMS codes.
	 */
	public static final String MSG_0234 = "短信模版ID不能为空";

	public static final String CODE_0235 = "MC-0235";
	public static final String MSG_0235 = "短信签名不能为空";

	public static final String CODE_0301 = "MC-0301";
	public static final String MSG_0301 = "获取系统数据源连接失败";

	public static final String CODE_0401 = "MC-0401";
	public static final String MSG_0401 = "生成模版失败";
	public static final String CODE_0402 = "MC-0402";
	public static final String MSG_0402 = "未找到消息名单对应的Excel文件";

	public static final String CODE_0403 = "MC-0403";
	public static final String MSG_0403 = "读取消息名单的Excel文件失败";
	public static final String CODE_0404 = "MC-0404";
	/**
	 * Same text as MSG_0402 under a different code, so only the code tells the two cases apart.
	 */
	public static final String MSG_0404 = "未找到消息名单对应的Excel文件";

	public static final String CODE_0501 = "MC-0501";
	public static final String MSG_0501 = "上传文件到OSS失败";

	/**
	 * Generic fallback that asks the user to contact an administrator.
	 */
	public static final String CODE_9999 = "MC-9999";
	public static final String MSG_9999 = "系统异常, 请联系管理员";

}
