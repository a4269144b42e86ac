/*
 * Wraps each account operation (password login, verification-code requests and checks,
 * registration, password changes, agreement text and a PHP-side login submit) as one blocking HTTP
 * call whose JSON reply is parsed into a result bean. Most methods fill a fresh map, post it
 * through ConnectionUtil.post to a named endpoint under the shared base URL, and parse the text
 * with fastjson. phpLoginSubmitData instead builds a query string for the PHP URL and sends it
 * through ConnectionUtil.send. A reply that cannot be parsed is replaced by a fixed fallback,
 * while exceptions from the HTTP call itself reach the caller.
 */
package com.pridenix.sinologin.api;

import com.alibaba.fastjson.JSON;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.PassportVo;
import com.pridenix.sinologin.http.ConnectionUtil;
import com.pridenix.sinologin.system.Constants;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RemoteImpl implements IRemote {
	/**
	 * Created when the class loads, so getInstance needs no locking; the class keeps no per-call
	 * state in fields, so one shared instance serves every caller.
	 */
	private static IRemote remote=new RemoteImpl();
	/**
	 * Fallback reply text, parsed by the same fastjson call into whichever bean type the method
	 * returns, so a bad server reply still yields an object carrying code 120. fastjson accepts
	 * the single quotes and unquoted key by default.
	 */
	private String JsonException="{code:120,message:'数据异常'}";//请求返回的数据异常
	
	private RemoteImpl() {
		
	}
	
	public static IRemote getInstance(){
		return remote;
	}
	
	
	@Override
	public BaseVo login(String phone, String password, String proIden)
			throws Exception {
		String json="";
		BaseVo mBaseVo;
		String index="authlogin";
		// A new map per call matters because ConnectionUtil.post clears the map after building the
		// form body.
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("userName", phone);
		params.put("pwd", password);
		params.put("proIden", proIden);
		// post throws NoDataException when the status is not 200 or the body is blank; that call
		// sits outside the try below, so such failures propagate instead of becoming the fallback.
		json=ConnectionUtil.post(index, params);
		// Only a body that reaches fastjson and fails to parse falls through to the fallback
		// reply.
		try {
			mBaseVo=JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace(); 
			mBaseVo=JSON.parseObject(JsonException, BaseVo.class);
		}
		return mBaseVo;
	}

	@Override
	public BaseVo getIdentifyinCode(String phone) throws Exception {
		String json="";
		BaseVo mBaseVo;
		// findCode is the shared code-sending endpoint; the type field alone selects registration,
		// password reset or passwordless login, as in NoPasswordLoginCode and
		// sendForgetIdentifyinCode.
		String index="findCode";
		Map<String, Object> params=new HashMap<String, Object>();
		// The same number is sent under both phone and userName.
		params.put("phone", phone);
		params.put("userName", phone);
		params.put("type", "1");//注册
		json=ConnectionUtil.post(index, params);
		try {
			mBaseVo=JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace(); 
			mBaseVo=JSON.parseObject(JsonException, BaseVo.class);
		}
		return mBaseVo;
	}

	@Override
	public BaseVo completeReight(String phone, String password, String proIden,
			String inviteCode) throws Exception {
		String json="";
		BaseVo mBaseVo;
		// Only userName, pwd and proIden are sent to registeredUser.
		String index="registeredUser";
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("userName", phone);
		params.put("pwd", password);
		params.put("proIden", proIden);
		json=ConnectionUtil.post(index, params);
		try {
			mBaseVo=JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace(); 
			mBaseVo=JSON.parseObject(JsonException, BaseVo.class);
		}
		return mBaseVo;
	}

	@Override
	public BaseVo verifyIdentifyinCode(String phone, String vcode)
			throws Exception {
		String json="";
		BaseVo mBaseVo;
		// validateLoginCode also checks reset codes in verifyForgetIdentifyinCode; type must match
		// the value used when the code was requested.
		String index="validateLoginCode";
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("userName", phone);
		params.put("vcode", vcode);
		params.put("type", "1");//注册
		// The product identifier comes from Constants here, whereas verifyForgetIdentifyinCode
		// takes it as a parameter.
		params.put("proIden", Constants.proIden);
		json=ConnectionUtil.post(index, params);
		try {
			mBaseVo=JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace(); 
			mBaseVo=JSON.parseObject(JsonException, BaseVo.class);
		}
		return mBaseVo;
	}

	@Override
	public BaseVo alterPassword(String id, String oldPwd, String newPwd)
			throws Exception {
		String json="";
		BaseVo mBaseVo;
		// updatePwd identifies the account by id and needs the old password, unlike updateAppPwd
		// below, which uses userName and no old password.
		String index="updatePwd";
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("id", id);
		params.put("oldPwd", oldPwd);
		params.put("newPwd", newPwd);
		json=ConnectionUtil.post(index, params);   
		try {
			mBaseVo=JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace(); 
			mBaseVo=JSON.parseObject(JsonException, BaseVo.class);
		}
		return mBaseVo;
	}

	@Override
	public BaseVo NoPasswordLoginCode(String username) throws Exception {
		String json="";
		BaseVo mBaseVo;
		String index="findCode";
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("userName", username);
		params.put("type", "3");//无密码登录验证码
		json=ConnectionUtil.post(index, params);
		try {
			mBaseVo=JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace(); 
			mBaseVo=JSON.parseObject(JsonException, BaseVo.class);
		}
		return mBaseVo;
	}

	@Override
	public BaseVo NoPasswordLogin(String username, String vcode,String proIden)
			throws Exception {
		String json=""; 
		BaseVo mBaseVo;
		// Passwordless sign-in is checked by authValidateLoginCode rather than validateLoginCode,
		// still with type 3 to match NoPasswordLoginCode.
		String index="authValidateLoginCode";
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("userName", username);
		params.put("vcode", vcode);
		params.put("proIden", proIden);
		params.put("type", "3");//无密码登录验证码
		json=ConnectionUtil.post(index, params);
		try { 
			mBaseVo=JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace(); 
			mBaseVo=JSON.parseObject(JsonException, BaseVo.class);
		}
		return mBaseVo;
	}

	@Override
	public BaseVo sendForgetIdentifyinCode(String phone) throws Exception {
		String json="";
		BaseVo mBaseVo;
		String index="findCode";
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("userName", phone);
		params.put("phone", phone);
		params.put("type", "2");// type=1注册,2忘记密码
		json=ConnectionUtil.post(index, params);
		try {
			mBaseVo=JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace(); 
			mBaseVo=JSON.parseObject(JsonException, BaseVo.class);
		}
		return mBaseVo;
	}

	@Override
	public BaseVo verifyForgetIdentifyinCode(String username, String vcode,String proIden)
			throws Exception {
		String json="";
		BaseVo mBaseVo;
		String index="validateLoginCode";
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("userName", username);
		params.put("vcode", vcode);
		params.put("proIden", proIden);
		params.put("type", "2");//忘记密码
		json=ConnectionUtil.post(index, params);
		try {
			mBaseVo=JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace(); 
			mBaseVo=JSON.parseObject(JsonException, BaseVo.class);
		}
		return mBaseVo;
	}

	@Override
	public BaseVo alterForgetPasswordCode(String phone, String pwd)
			throws Exception {
		String json="";
		BaseVo mBaseVo;
		String index="updateAppPwd";
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("userName", phone);
		params.put("pwd", pwd);
		json=ConnectionUtil.post(index, params);
		try {
			mBaseVo=JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace(); 
			mBaseVo=JSON.parseObject(JsonException, BaseVo.class);
		}
		return mBaseVo;
	}


	@Override
	public LoginVo phpLoginSubmitData(String phone, String pwd, String invite)
			throws Exception {
		LoginVo mLoginVo;
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("por", "9000");
		params.put("userName", phone);
		params.put("userId", Constants.userId);
		params.put("sex", Constants.sex);
		params.put("nickName", URLEncoder.encode(Constants.nickname));
		params.put("src", Constants.userIcon);
		params.put("jifen", "");
		params.put("inviteCode", invite);
		
		String json="";
		// The query string is concatenated by hand and appended to PHP_URL. Only the nickname is
		// URL-encoded, with the single-argument encode that uses the platform default charset, so
		// phone, userId, icon and invite are sent as given, and jifen is sent empty.
		json=  ConnectionUtil.send("por=9000"+
									"&userName="+phone+
									"&userId="+Constants.userId+
									"&sex="+Constants.sex+
									"&nickName="+URLEncoder.encode(Constants.nickname)+
									"&jifen="+
									"&src="+Constants.userIcon+
									"&inviteCode="+invite,
									"post",2);
		System.out.println("json======="+json);
		try {
			mLoginVo=JSON.parseObject(json, LoginVo.class);
		} catch (Exception e) {
			e.printStackTrace(); 
			mLoginVo=JSON.parseObject(JsonException, LoginVo.class);
		}
		return mLoginVo;
	}

	@Override
	public PassportVo sinoPassportData(String type) throws Exception {
		PassportVo mPassportVo;
		// The type argument is passed through unchanged to select which agreement text
		// getAgreement returns.
		String index="getAgreement";
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("type", type);
		String json="";
		json=  ConnectionUtil.post(index, params);
		try {
			mPassportVo=JSON.parseObject(json, PassportVo.class);
		} catch (Exception e) {
			e.printStackTrace(); 
			mPassportVo=JSON.parseObject(JsonException, PassportVo.class);
		}
		return mPassportVo;
	}
	

}
