/*
 * Wraps the two WeChat account requests as asynchronous Retrofit calls. Both go through the
 * passport service built in the constructor and enqueue the caller's params and callback, so
 * results arrive later through that callback rather than as return values.
 */
package cn.talbenia.cytevia.wxapi;

import api.AccountApi;
import api.ProductApi;

import cn.talbenia.cytevia.lib.base.base.BaseModel;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

import java.util.Map;

/**
 * 微信相关接口数据获取
 */
public class WxModel extends BaseModel {
    private AccountApi passportService;
    private ProductApi commonService;

    public WxModel() {
        // Services are built once per model; the passport service comes from its own HttpManager
        // factory method.
        passportService = (AccountApi) HttpManager.createPassportService(AccountApi.class);
        commonService = (ProductApi) HttpManager.getService(ProductApi.class);
    }

    /**
     * 获取微信用户信息
     *
     * @param callback 接口请求回调
     */
    public void getWxInfo(Map<String, String> params, ResponseCallback callback) {
        // enqueue returns at once, and the callback runs when the request completes.
        passportService.wechatAuth(params).enqueue(callback);
    }

    /**
     * 微信登录接口
     *
     * @param callback 接口请求回调
     */
    public void wxLoginBackend(Map<String, String> params, ResponseCallback callback) {
        passportService.wechatMpLogin(params).enqueue(callback);
    }
}
