/*
 * Holds the message center's shared names as static strings: the component name, an id key, and
 * the type code string for each kind of message. Most of the codes are final. ComponentName,
 * UPDATEMESSAGEID, the two boolean flags and DEFAULT_GROUP_ID are not, so any code can reassign
 * them, and every reader in the process then sees the new value. Nothing in this class reads or
 * changes any of them.
 */
package com.jh.messagecentercomponentinterface.interfaces;

public class MessageCenterConstants {
	/**
	 * Not final, so this name can be reassigned at runtime, unlike the message codes below.
	 */
	public static String ComponentName = "MessageCenterComponent";
	public static String UPDATEMESSAGEID = "updateMessageId";
	/**
	 * Both flags start false and are plain static fields, so they act as process-wide state. This
	 * class never sets them.
	 */
	public static boolean mssageFragmentShow = false;
	public static boolean existMCActivity = false;
	/**
	 * This code and EMES_DOUBTABLE_PHARMACY_MSG_CODE carry the same label but are different
	 * strings, so they are separate message types.
	 */
	public static final String ENTITY_INFORMATION_PHARMACY_MSG_CODE = "EntityInformationPharmacyMessageType";// 隐患排查
	public static final String ENTITY_INFORMATION_ELEVATOR_MSG_CODE = "EntityInformationElevatorMessageType";// 电梯安全
	public static final String REPORT_PROBLEM_MSG_CODE = "ReportProblemMessageType";// 上报问题
	public static final String IQ_ORDER_MEAL_MSG_CODE = "JHWisdomCateringMessage";// 智慧餐饮
	public static final String SPEL_DEVCIE_MSG_CODE = "JHSpelDevcieCode";// 特种设备
	public static final String COLD_CHAIN_MSG_CODE = "PelmedorColdChainCode";// 冷链安全
	public static final String FORM_MSG_CODE = "PelmedorEpidemicCode";// 复工表单
	public static final String EMES_FAST_PASS_CODE = "FastpassSecurityCode";// 快速通行
	public static final String SUPERVISE_MSG_CODE = "JHSuperviseManagerMessageType";// 政府智能监管
	/**
	 * Unlike the CamelCase codes around it, this value is lower case with underscores. The exact
	 * spelling and case of each string is what must match.
	 */
	public static final String CS_MSG_CODE = "custom_helper_service_message";
	public static final String SUPERVISE_TOBOSS_MSG_CODE = "supervise_toboss_msg";//问题提醒
	public static final String MSG_CHARGE_PLATFORM_CODE = "JHChargingPlatformMessage";//充电平台
	public static final String MSG_DEVICE_CODE = "IntelligentDeviceMessage";//智能设备
	public static final String MSG_GAME_CODE = "JhGameMessage";//乐感游戏
	public static final String MSG_SMART_ECOMM_CODE = "JHECShoppingMainMessage";//智慧电商
	public static final String MSG_EARLY_WARNING_CODE = "JHEarlyWarningMessage";//预警监测
	public static final String MSG_WISDOM_MEDICINE_CODE = "JHWisdomMedicineMessage";//智慧用药
	/**
	 * Shares its label with ENTITY_INFORMATION_PHARMACY_MSG_CODE but has a different value.
	 */
	public static final String EMES_DOUBTABLE_PHARMACY_MSG_CODE = "DoubtablePharmacyMessageType";//隐患排查
	/**
	 * The value is spelled "Moring" while the field says MORNING, so a search for the value must
	 * use the spelling in the string.
	 */
	public static final String MSG_MORNING_CHECK_CODE = "MoringCheckMessage";//晨检
	public static final String MSG_CALL_POLICE_G = "CallPoliceG";//报警
	public static final String STORELIVE_MSG_CODE = "store_live_message";//直播
	/**
	 * The six JCPLus_ codes share one prefix and differ only in their suffix: Call, Crm, Schedule,
	 * Task, Undo and Unread.
	 */
	public static final String JC_CALL_MSG_CODE = "JCPLus_Call";//电量通话
	public static final String JC_CRM_MSG_CODE = "JCPLus_Crm";//电量拜访
	public static final String JC_SCHEDULE_MSG_CODE = "JCPLus_Schedule";//电量日程
	public static final String JC_TASK_MSG_CODE = "JCPLus_Task";//电量任务
	public static final String JC_UNDO_MSG_CODE = "JCPLus_Undo";//电量待办
	public static final String JC_UNREAD_MSG_CODE = "JCPLus_Unread";//电量未读
	/**
	 * This code and the next one share a label but are split into a Gov and a Business string. The
	 * two task engine codes below follow the same split.
	 */
	public static final String MES_SUPERVISE_LICENCE_CODE = "JHLicenceExpireGovMessage";//即将过期
	public static final String MES_LICENCE_CODE = "JHLicenceExpireBusinessMessage";//即将过期
	public static final String MES_TASKENGINE_TOG = "JHTastEngineGovMessage";//任务引擎
	public static final String MES_TASKENGINE_TOB = "JHTastEngineBusinessMessage";//任务引擎
	public static final String MSG_PURCHASE_CHECK_CODE = "JHPurchaseCheckMessage";//验厂消息
	/**
	 * The field name holds GAME, but its value starts with JhCar and does not match MSG_GAME_CODE.
	 */
	public static final String MSG_GAME_JHCAR_WARNING = "JhCarWarningMessage";//后厨定车定点
	public static final String MSG_SELF_CHECK_REPORT_CODE = "JHSelfCheckReportMessageCode";//自查提报
	public static final String MSG_TASKENGINE_SUPERVISION_CODE = "JhEngineSupervisionMessage";//监督检察
	public static final String MSG_TASKENGINE_OVERDUE_WARING_CODE = "TaskOverdueWarningMessage";//任务过期预警
	/**
	 * 个人间聊天
	 */
	public static final String CONTACT_MSG_CODE = "single_chat_message";
	/**
	 * 群聊天
	 */
	public static final String GROUP_MSG_CODE = "group_chat_message";
	/**
	 * 企业服务
	 */
	public static final String SERVICE_MSG_CODE = "custom_service_message";
	/**
	 * 通用
	 */
	public static final String COMMUNICATE_MSG_CODE = "storesmartmsg";
	/**
	 * 微聊群通知
	 */
	public static final String CHAT_GROUP_MSG_CODE = "weiChatGroupMsg";
	/**
	 * 微聊单人通知
	 */
	public static final String CHAT_SINGLE_MSG_CODE = "weiChatSingleMsg";
	/**
	 * 精准推送
	 */
	public static final String REDPAPER_MSG_CODE = "precision_message";
	/**
	 * 商城
	 */
	public static final String QGP_MSG_CODE = "commerce_message";
	/**
	 * vip优惠券
	 */
	public static final String VIPONLYCOUPON_MSG_CODE = "viponlycoupon_message";
	
	/**
	 * 组织成员
	 */
	public static final String MEMBER_MSG_CODE = "members_message";
	
	/**
	 * 系统通知 广播
	 */
	public static final String SYSTEM_MSG_CODE = "system_message";
	/**
	 * 新闻通知
	 */
	public static final String NEWS_MSG_CODE = "jhtwnews";
	/**
	 * 新闻评论通知
	 */
	public static final String NEWS_COMMENT_MSG_CODE = "jhtwreplaycomment";

	/**
	 * 会议消息
	 */
	public static final String MEETINGS_MSG_CODE = "meeting_message";
	/**
	 * 群好友关注
	 */
	public static final String FRIEND_MSG_CODE = "friend_notice_message";
	/**
	 * 群公告
	 */
	public static final String GROUP_NOTICE_MSG_CODE = "group_notice_message";
	/**
	 * 组织架构变化
	 */
	public static final String UserInOrganizationMessage = "UserInOrganizationMessage";
	/**
	 * 登录状态提醒
	 */
	public static final String OnlinePushDeviceMessage = "OnlinePushDeviceMessage";
	/**
	 * 美值消息
	 */
	public static final String GOLD_MSG_CODE = "gold_message";
	/**
	 * 积分商城
	 */
	public static final String INTEGRAL_MSG_CODE = "litegral_store_msg";
	/**
	 * 智能设备消息
	 */
	public static final String IntelligenceDeviceMessage = "IntelligenceDeviceMessage";

	/**
	 * The string value does not follow the field name, so a lookup by field name finds nothing in
	 * the values.
	 */
	public static final String STOREVIOLATION_MSG_CODE= "AIWarningIdntify";//智能设备：商家违规
	/**
	 * The next four values all end in ComInspectMessage, while their field names follow no single
	 * pattern.
	 */
	public static final String SelfCheckComInspectMessage = "SelfCheckComInspectMessage";
	public static final String PatrolComInspectMessage = "PatrolComInspectMessage";
	public static final String SELFEXAMINATION_MSG_CODE = "StoreComInspectMessage";
	/**
	 * The field name is spelled "Insect" but its value is spelled "Inspect", so a search by either
	 * spelling finds only one of them.
	 */
	public static final String AbnormalComInsectMessage = "AbnormalComInspectMessage";

	/**
	 * 社区版-微组织
	 */
	public static final String ZOOM_MEETINGS_MSG_CODE = "zoom_meeting_message";

	/**
	 * 中台-用户群
	 */
	public static final String USER_GROUP_MSG_CODE = "JHUGManagerMessageType";
	// 企业群id
	public static final String BUSINESS_GROUP_DTO = "businessGroupDto";
	/**
	 * Not final, so code that reads it gets whatever value was assigned last.
	 */
	public static String DEFAULT_GROUP_ID = "";
}
