/*
 * Defines callbacks a payment view implements: start a payment from WxpayInfo or AlipayInfo with
 * its order number and scene, note order creation, show the result JSON and report failures.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.vip;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.pay.alipay.AlipayInfo;
import cn.talbenia.cytevia.wxapi.WxpayInfo;

import org.json.JSONObject;

public interface PayView extends IBaseView {
    void startWxpay(WxpayInfo payInfo, String orderNo, String scene);

    void startAlipay(AlipayInfo payInfo, String orderNo, String scene);

    void showPayResult(JSONObject params);

    void onPayCreating();

    default void getPayInfoFail() {
        // Implementers need only supply the one-argument version; this default passes it a fixed
        // message.
        getPayInfoFail("支付失败，请重试");
    }

    void getPayInfoFail(String message);

    void showToast(String msg);

    /** A payment could not be started or checked. */
    default void showToast() {
        // Does not reach showToast(String); it ends in getPayInfoFail(String) with the default
        // message.
        getPayInfoFail();
    }
}
