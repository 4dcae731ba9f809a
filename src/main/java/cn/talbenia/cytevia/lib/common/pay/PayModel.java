/*
 * Gives each points-page request of PayApi its own method. Each method builds the call and passes
 * it, with the caller's callback, to the inherited executeRequest. The only state is the service,
 * taken once when the model is made.
 */
package cn.talbenia.cytevia.lib.common.pay;

import java.util.Map;

import cn.talbenia.cytevia.lib.base.base.BaseModel;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

/**
 * Requests of the 秀点 pay page.
 */
public class PayModel extends BaseModel {
    /**
     * Taken from the default HttpManager service, not the pay gate service that RechargeModel also
     * builds.
     */
    private final PayApi payApi = HttpManager.getService(PayApi.class);

    public void requestCoupons(Map<String, Object> params, ResponseCallback callback) {
        executeRequest(payApi.listCoupons(params), callback);
    }

    public void requestCreateOrder(Map<String, Object> params, ResponseCallback callback) {
        executeRequest(payApi.createOrder(params), callback);
    }

    public void requestSign(Map<String, Object> params, ResponseCallback callback) {
        executeRequest(payApi.signOrder(params), callback);
    }

    public void requestUserPoints(ResponseCallback callback) {
        // Same balance request that BalanceChecker sends, but here the answer is left wholly to
        // the caller's callback.
        executeRequest(payApi.getBalance(), callback);
    }

    /**
     * Unlike the other requests here, its form fields are string-valued.
     */
    public void requestPayWithPoints(Map<String, String> params, ResponseCallback callback) {
        executeRequest(payApi.payOrder(params), callback);
    }

    public void requestPayResult(String id, String orderAppId, ResponseCallback callback) {
        executeRequest(payApi.queryOrder(id, orderAppId), callback);
    }

    public void requestWaitPayOrder(ResponseCallback callback) {
        executeRequest(payApi.getWaitPayOrder(), callback);
    }
}
