package cn.talbenia.cytevia.wxapi;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.LoginActionBean;

import org.json.JSONObject;

/**
 * 微信接口回调
 */
public interface WxLoginView extends IBaseView {
    /**
     * 请求获取微信信息成功
     *
     * @param wxInfo 微信的用户信息
     */
    void getWxInfoSucceed(JSONObject wxInfo);

    /**
     * 请求获取微信信息失败
     */
    void getWxInfoFail();

    /**
     * 微信授权登录请求成功
     *
     * @param userObject 登录成功的用户信息
     */
    void uploadInfoSuccess(JSONObject userObject);

    /**
     * 微信授权登录请求失败
     *
     * @param msg 服务器返回的提示信息
     */
    void uploadInfoFail(String msg);

    /**
     * 账号异常
     *
     * @param action 账号异常数据
     */
    void accountAbnormal(LoginActionBean action);

    /**
     * WxPresenter reports a missing connection with a toast, not through this method.
     * uploadInfoFail may receive null when the request itself fails.
     */
    void showNetError();
}
