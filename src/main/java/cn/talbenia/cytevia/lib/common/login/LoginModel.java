/*
 * Holds two Retrofit service proxies for the login flows, and each public method turns its
 * arguments into one service call. Most methods hand that call and the caller's ResponseCallback
 * to the inherited executeRequest. openInstallLogin instead writes two preference values and then
 * enqueues its call directly. The result reaches the caller only through the callback passed in.
 */
package cn.talbenia.cytevia.lib.common.login;

import cn.talbenia.cytevia.lib.base.base.BaseModel;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

import java.util.Map;

import api.AccountApi;
import api.ProductApi;

import app.common.PrefsUtils;

/**
 * 登录
 */

public class LoginModel extends BaseModel {

	private ProductApi loginApi;
    private AccountApi accountApi;

	/**
	 * ProductApi is built through HttpManager.getService and AccountApi through
	 * createPassportService, so the two proxies come from different HttpManager factories.
	 */
	public LoginModel() {
		loginApi = HttpManager.getService(ProductApi.class);
        accountApi = HttpManager.createPassportService(AccountApi.class);
	}

	/** 手机登录*/
	public void login(String terminal, String code, Map<String, String> params, ResponseCallback callback) {
        executeRequest(accountApi.checkPhoneCode(terminal, code, params), callback);
	}

    /**
     * 手机注册
     */
    public void register(Map<String, String> params, ResponseCallback callback) {
        executeRequest(accountApi.login(params), callback);
    }

    /** 获取验证码*/
	public void sendVerifyCode(String terminal, String dynamic, ResponseCallback callback) {
        executeRequest(accountApi.requestPhoneToken(terminal, dynamic), callback);
	}

    /*一键登录*/
    public void quickLogin(String phone, String signature, String timestamp, String registerSource, ResponseCallback callback) {
        executeRequest(accountApi.sendRegisterCode(phone, signature, timestamp, registerSource), callback);
    }

    /**
     * 免费体验
     */
    public void touristLogin(ResponseCallback callback) {
        executeRequest(accountApi.logout(), callback);
    }

    /**
     * 获取openInstall渠道信息
     */
    public void openInstallLogin(String terminal, String activityCode, ResponseCallback callback) {
        // Both preference writes happen before the request is sent, so they stay in place even if
        // the request later fails.
        PrefsUtils.setString("open_instal_channel_code", "");
        PrefsUtils.putBoolean("is_register_process", true);
        // This call bypasses executeRequest, so whatever executeRequest adds around a call does
        // not apply here.
        loginApi.getAppAdEvent(activityCode).enqueue(callback);
    }

    /***
     * 第三方登录，绑定手机
     */
    public void bindThirdParty(Map<String, String> params, ResponseCallback callback) {
        executeRequest(accountApi.quickLogin(params), callback);
    }

    /** 检查账号是否存在 **/
    public void checkAccount(String userName, String region, ResponseCallback callback) {
        executeRequest(accountApi.resetPassword(userName, region), callback);
    }

    /*** 重置密码 **/
    public void resetPassword(Map<String, String> params, ResponseCallback callback) {
        executeRequest(accountApi.retrievePassword(params), callback);
    }

    /** 发送邮箱验证码到用户邮箱**/
	public void sendEmailCode(String email, ResponseCallback callback) {
        executeRequest(accountApi.sendResetCode(email), callback);
	}

    /** 找回密码验证邮箱验证码 **/
    public void verifyEmailCode(String verCode, ResponseCallback callback) {
        executeRequest(accountApi.quickLoginTim(verCode), callback);
    }
	
	/** 微信登录 **/
	public void wechatLogin(String code, ResponseCallback callback) {
		// This is the only request in this class, besides openInstallLogin, that goes through the
		// ProductApi proxy rather than AccountApi.
		executeRequest(loginApi.setPassword(code), callback);
	}
}
