/*
 * Each check first rejects empty input through TextUtil.stringIsNull. It then trims and matches a
 * precompiled pattern, except for passwords, which only get a length check.
 */
package com.belrano.pridenix.util;

import java.util.regex.Pattern;

/**
 * 输入校验：合法时返回空串，不合法时返回提示文字
 */
public class ValidUtil {

	/**
	 * A phone number is a 1 followed by ten digits, eleven in all, after trimming.
	 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static final Pattern URL = Pattern.compile("^(https?|ftp)://\\S+$", Pattern.CASE_INSENSITIVE);
	private static final Pattern CODE = Pattern.compile("^\\d{4,6}$");

	public static String validPhone(String phone) {
		if (TextUtil.stringIsNull(phone)) {
			return "请输入手机号";
		}
		return PHONE.matcher(phone.trim()).matches() ? "" : "手机号格式不正确";
	}

	public static String validEmail(String email) {
		if (TextUtil.stringIsNull(email)) {
			return "请输入邮箱";
		}
		return EMAIL.matcher(email.trim()).matches() ? "" : "邮箱格式不正确";
	}

	public static String validUrl(String url) {
		if (TextUtil.stringIsNull(url)) {
			return "网址为空";
		}
		return URL.matcher(url.trim()).matches() ? "" : "网址格式不正确";
	}

	public static String validPassword(String password) {
		if (TextUtil.stringIsNull(password)) {
			return "请输入密码";
		}
		// Length is measured untrimmed, so spaces count; e.g. "12345 " with six characters passes.
		return password.length() >= 6 && password.length() <= 16 ? "" : "密码为6-16位";
	}

	public static String validIdentifyingCode(String code) {
		if (TextUtil.stringIsNull(code)) {
			return "请输入验证码";
		}
		return CODE.matcher(code.trim()).matches() ? "" : "验证码格式不正确";
	}
}
