/*
 * Receives login-result broadcasts and copies the user's profile into static fields of Constants
 * and into shared preferences. The int extra "flag" selects the payload: 1 carries a UserInfoVo
 * under "userInfo", and 2 carries a LoginVo under "loginvo". Any other value, including a missing
 * flag (which reads as 0), is ignored. Each case acts only when the "code" extra equals "1".
 */
package com.belrano.pridenix.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belrano.pridenix.config.Constants;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.sinologin.util.SharedPreferenceUtil;
import com.pridenix.sinostore.SinoStore;

public class FromLoginActivity extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (intent.getIntExtra("flag", 0)) {
		case 1:
			if("1".equals(intent.getStringExtra("code"))){
				// Requires the userInfo extra whenever code is "1", because it is dereferenced
				// with no null check.
				UserInfoVo info = (UserInfoVo)intent.getSerializableExtra("userInfo");
				Constants.nickname = info.getNickname();
				Constants.userName = info.getUserName();
				Constants.userId = info.getId();
				Constants.userIcon = info.getSrc();
				Constants.sex = info.getSex();
				// The same five fields are persisted so they can be restored after the static
				// fields are lost with the process.
				SharedPreferenceUtil.saveUserName(context, info.getUserName());
				SharedPreferenceUtil.saveNickName(context, info.getNickname());
				SharedPreferenceUtil.saveUserIcon(context, info.getSrc());
				SharedPreferenceUtil.saveUserId(context, info.getId());
				SharedPreferenceUtil.saveSex(context, info.getSex());
			}
			break;
		case 2:
			if("1".equals(intent.getStringExtra("code"))){
				// Requires the loginvo extra whenever code is "1", because it is dereferenced with
				// no null check.
				LoginVo loginvo = (LoginVo)intent.getSerializableExtra("loginvo");
				Constants.pUsername = loginvo.getUser_name();
				Constants.pJifen = loginvo.getJifen();
				Constants.pId = loginvo.getId(); 
				Constants.pSex = loginvo.getSex();
				Constants.pImg = loginvo.getImg();
				Constants.pNickname = loginvo.getNick_name();
				Constants.pBackground = loginvo.getBackground(); 
				Constants.pRemark = loginvo.getRemark(); 
				Constants.pTag = loginvo.getTag(); 
				Constants.pShengri = loginvo.getShengri(); 
				Constants.pEmail = loginvo.getEmail(); 
				Constants.pQuyu = loginvo.getQuyu(); 
				Constants.pChannel = loginvo.getChannel(); 
				Constants.pCoin = loginvo.getCoin(); 
				// SinoStore.init reads Constants.userId, userName and nickname, which only the
				// flag 1 branch sets. A flag 1 broadcast must therefore arrive first for these to
				// hold current values; pId and pJifen are set just above.
				SinoStore.init(context, Constants.pId, Constants.userId, Constants.userName, Constants.nickname,Constants.pJifen);
				// Each LoginVo field is stored under a key name taken from LoginActivity. The
				// userid field is persisted under pUserid even though it is not copied into
				// Constants.
				SharedPreferenceUtil.saveString(context, LoginActivity.pUsername, loginvo.getUser_name());
				SharedPreferenceUtil.saveString(context, LoginActivity.pNickname, loginvo.getNick_name());
				SharedPreferenceUtil.saveString(context, LoginActivity.pImg, loginvo.getImg());
				SharedPreferenceUtil.saveString(context, LoginActivity.pId, loginvo.getId());
				SharedPreferenceUtil.saveString(context, LoginActivity.pSex, loginvo.getSex());
				SharedPreferenceUtil.saveString(context, LoginActivity.pJifen, loginvo.getJifen());
				SharedPreferenceUtil.saveString(context, LoginActivity.pRemark, loginvo.getRemark());
				SharedPreferenceUtil.saveString(context, LoginActivity.pTag, loginvo.getTag());
				SharedPreferenceUtil.saveString(context, LoginActivity.pUserid, loginvo.getUserid());
				SharedPreferenceUtil.saveString(context, LoginActivity.pEmail, loginvo.getEmail());
				SharedPreferenceUtil.saveString(context, LoginActivity.pQuyu, loginvo.getQuyu());
				SharedPreferenceUtil.saveString(context, LoginActivity.pChannel, loginvo.getChannel());
				SharedPreferenceUtil.saveString(context, LoginActivity.pCoin, loginvo.getCoin());
				SharedPreferenceUtil.saveString(context, LoginActivity.pShengri, loginvo.getShengri());
				SharedPreferenceUtil.saveString(context, LoginActivity.pBackground, loginvo.getBackground());
				Log.i("animee", "success9000");
			}
			break;
		default:
			break;
		}
	}

}
