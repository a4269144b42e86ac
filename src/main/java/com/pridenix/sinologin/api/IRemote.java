package com.pridenix.sinologin.api;

import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.PassportVo;

/**
 * 用户中心接口
 */
public interface IRemote {
	/** 账号密码登录 */
	BaseVo login(String phone, String password, String proIden) throws Exception;
	/** 注册：获取验证码 */
	BaseVo getIdentifyinCode(String phone) throws Exception;
	/** 注册：完成注册 */
	BaseVo completeReight(String phone, String password, String proIden, String inviteCode) throws Exception;
	/** 注册：校验验证码 */
	BaseVo verifyIdentifyinCode(String phone, String vcode) throws Exception;
	/** 修改密码 */
	BaseVo alterPassword(String id, String oldPwd, String newPwd) throws Exception;
	/** 免密码登录：获取验证码 */
	BaseVo NoPasswordLoginCode(String username) throws Exception;
	/** 免密码登录 */
	BaseVo NoPasswordLogin(String username, String vcode, String proIden) throws Exception;
	/** 找回密码：获取验证码 */
	BaseVo sendForgetIdentifyinCode(String phone) throws Exception;
	/** 找回密码：校验验证码 */
	BaseVo verifyForgetIdentifyinCode(String username, String vcode, String proIden) throws Exception;
	/** 找回密码：设置新密码 */
	BaseVo alterForgetPasswordCode(String phone, String pwd) throws Exception;
	/** 登录后提交到PHP平台 */
	LoginVo phpLoginSubmitData(String phone, String pwd, String invite) throws Exception;
	/** 通行证说明 */
	PassportVo sinoPassportData(String type) throws Exception;
}
