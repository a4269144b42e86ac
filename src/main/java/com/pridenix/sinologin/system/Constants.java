/*
 * Process-wide values kept in public static fields: final string codes and separators, plus
 * mutable fields that any class can read or overwrite. SharedPreferenceUtil.isNoLogin fills the
 * session fields username, userId, userIcon and userInviteCode from stored preferences, and
 * removeUserData resets them to empty strings. So they only reflect the stored login after one of
 * those calls. Nothing synchronizes the mutable fields, so each read sees whatever the last writer
 * stored.
 */
package com.pridenix.sinologin.system;

/**
 * 常量值
 */
public class Constants {
	/** 屏幕宽度 */
	public static int WINDOW_WIDTH = 0;
	/**
	 * Not final and 0 until some other code assigns the screen size, so a reader that runs earlier
	 * gets 0.
	 */
	public static int WINDOW_HEIGHT = 0;
	/** 手机验证返回成功标志 */
	public static final String PHONE_SUCCESS_CODE = "1";
	/**
	 * PHONE_Fail_CODE and FILAD_CODE both hold "0", and PHONE_SUCCESS_CODE and SUCCESS_CODE both
	 * hold "1", so a code string alone cannot tell which of a pair was meant.
	 */
	public static final String PHONE_Fail_CODE = "0";
	public static final String PHONE_LESS_CODE = "9";
	public static final String SUCCESS_CODE = "1";
	public static final String FILAD_CODE = "0";
	public static final String NODATA_CODE = "2";
	public static final String MONTH = "月";
	/**
	 * These three-digit codes do not overlap with the one-digit codes above, so either group can
	 * be compared against the same response string.
	 */
	public static final String PHONE_BEYOND_MAX = "99";// 根据手机号查询有几个用户超过规定的范围了
	public static final String NO_HAVE_USER = "100";// 根据手机号没有此用户
	public static final String PHONE_EXISTING = "101";// 手机号已经存在，不需要注册
	public static final String PASSWORD_ERROR = "102";// 用户名密码不对
	public static final String NO_LOGIN_PERMISSION = "103";// 平台无权限
	public static final String PHONE_SYSTEM_EXCEPTION = "203";// 系统异常
	/**
	 * 用户名
	 */
	public static String username = "";
	/**
	 * 用户ID
	 */
	public static String userId = "";
	/**
	 * 用户图像
	 */
	public static String userIcon = "";
	/**
	 * 是否为屏蔽更多模块
	 * */
	public static String SCORE = "0";
	/**
	 * 用户邀请码
	 */
	public static String userInviteCode = "";
	
	/**
	 * 渠道ID
	 */
	public static String channelId = "android";
	/**
	 * 投稿类型
	 */
	public static String type = "2";
	/**
	 * TV客户端合作方标识号
	 */
	public static String proIden = "XN01_ZTTV_HZT";
	
	/** 分隔符 */
	public static final String DATE_SUB = "-";
	/** shared key-user id值 */
	public static final String KEY_USER_ID = "user_id";
	public static final String KEY_PRODUCT_ID = "product_id";
	/**
	 * These profile fields start as null, unlike city, age, latitude and lontitude below, which
	 * start as "" or "0", so readers must handle null here.
	 */
	public static String merchantId;
	public static String businessId;
	public static String shippingAddressId;
	public static String sex;
	public static String birthday;
	public static String presentAddress;
	public static String birthplace;
	public static String height;
	public static String weight;
	public static String constellation;
	public static String relationshipStatus;// 交友目的
	public static String hobby;
	public static String education;
	public static String school;
	public static String profession;
	public static String company;
	public static String smoke;
	public static String sexualOrientation;
	public static String realName;
	public static String email;
	public static String nickname;
	public static String phone;
	public static String parentId;// 填写的邀请码的id
	public static String city = "";// 城市
	public static String age = "0"; // 年龄
	public static String latitude = ""; // 纬度
	public static String lontitude = ""; // 经度
	

	/**
	 * 批评参数
	 */
	public static String pUsername;
	/**
	 * Like the profile fields above, every p-prefixed field starts as null until assigned.
	 */
	public static String pId;
	public static String pEmail;
	public static String pNickname;
	public static String pRemark;
	public static String pTag;
	public static String pBackground;
	public static String pJifen;
	public static String pShengri;
	public static String pQuyu;
	public static String pImg;
	public static String pSex;
	public static String pUserid;
	public static String pChannel;
	public static String pCoin;
}
