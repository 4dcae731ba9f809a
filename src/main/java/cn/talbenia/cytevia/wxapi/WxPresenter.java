/*
 * Turns a WeChat authorization code into one of two backend requests through WxModel, each sending
 * the same appId and code, and maps each asynchronous reply onto a WxLoginView callback. getWxInfo
 * reports only profile success or failure. wxLoginBackend distinguishes success, an abnormal
 * account (code 110540) and failure, and records a first-time registration in preferences. Offline
 * calls only show a toast.
 */
package cn.talbenia.cytevia.wxapi;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.domain.LoginActionBean;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

import app.common.JsonUtils;
import app.common.NetworkUtils;
import app.common.PrefsUtils;
import app.common.UiUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * 微信接口请求
 */
public class WxPresenter extends BasePresenter {
    @Override
    protected WxModel createModel() {
        // The requests below cast mModel to WxModel, so this must return one.
        return new WxModel();
    }

    /**
     * 获取微信用户信息
     *
     * @param code 微信code码
     */
    public void getWxInfo(String code) {
        // Without a connection the view gets no callback, so the caller's screen stays as it is.
        if (NetworkUtils.isConnected()) {
            Map<String, String> params = new HashMap<>();
            params.put("appId", "YOUR_WX_APP_ID");
            params.put("code", code);
            ((WxModel) mModel).getWxInfo(params, new ResponseCallback(this) {
                // A failed request reports the same failure as an unusable response body.
                @Override
                protected void onFail(Response response) {
                    ((WxLoginView) WxPresenter.this.mView).getWxInfoFail();
                }

                @Override
                protected void onSuccess(JSONObject obj) {
                    try {
                        // A 200 response without a map object, any other code, or a parse
                        // exception reports failure.
                        if (obj.getInt("code") == 200 && obj.optJSONObject("map") != null) {
                            ((WxLoginView) WxPresenter.this.mView).getWxInfoSucceed(obj.optJSONObject("map"));
                        } else {
                            ((WxLoginView) WxPresenter.this.mView).getWxInfoFail();
                        }
                    } catch (Exception exception) {
                        ((WxLoginView) WxPresenter.this.mView).getWxInfoFail();
                    }
                }
            });
        } else {
            UiUtils.showToastText("网络连接异常");
        }
    }

    /**
     * 微信登录接口
     *
     * @param code 微信code码
     */
    public void wxLoginBackend(String code) {
        if (NetworkUtils.isConnected()) {
            Map<String, String> params = new HashMap<>();
            params.put("appId", "YOUR_WX_APP_ID");
            params.put("code", code);
            ((WxModel) mModel).wxLoginBackend(params, new ResponseCallback(this) {
                @Override
                protected void onFail(Response response) {
                    ((WxLoginView) WxPresenter.this.mView).uploadInfoFail(null);
                }

                @Override
                protected void onSuccess(JSONObject obj) {
                    // Read before the try so the catch branch can still pass the server message.
                    // optInt gives 0 when code is missing, which falls to the final else.
                    int code = obj.optInt("code");
                    String msg = obj.optString("msg");
                    try {
                        // The whole response, not just map, goes to uploadInfoSuccess, which
                        // checks the code again.
                        if (code == 200) { // 已绑定/登录
                            // If map is present but is not an object, optJSONObject returns null
                            // and map.has throws, ending in uploadInfoFail(msg) through the catch.
                            if (obj.has("map")) {
                                JSONObject map = obj.optJSONObject("map");
                                // Both preference flags are set before success is reported, and
                                // only when the action text contains "_register_". Any other
                                // action leaves them unchanged.
                                if (map.has("action") && map.optString("action").contains("_register_")) {
                                    // 回调中包含注册类型，则是第一次注册，打开注册礼开关
                                    PrefsUtils.putBoolean("new_user_gift", true);
                                    PrefsUtils.putBoolean("is_phone_register", true);
                                }
                            }
                            ((WxLoginView) WxPresenter.this.mView).uploadInfoSuccess(obj);
                        } else if (code == 110540) {
                            // For code 110540 the map is parsed into a LoginActionBean for
                            // accountAbnormal; without a map this is treated as a plain failure.
                            JSONObject map = obj.optJSONObject("map");
                            if (map != null) {
                                LoginActionBean action = (LoginActionBean) JsonUtils.fromJson(map.toString(), LoginActionBean.class);
                                ((WxLoginView) WxPresenter.this.mView).accountAbnormal(action);
                            } else {
                                ((WxLoginView) WxPresenter.this.mView).uploadInfoFail(msg);
                            }
                        } else {
                            ((WxLoginView) WxPresenter.this.mView).uploadInfoFail(msg);
                        }
                    } catch (Exception exception) {
                        ((WxLoginView) WxPresenter.this.mView).uploadInfoFail(msg);
                    }
                }
            });
        } else {
            UiUtils.showToastText("网络连接异常");
        }
    }
}
