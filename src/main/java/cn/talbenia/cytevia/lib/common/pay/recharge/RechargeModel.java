/*
 * Builds each recharge-page request from one of five services and hands it, with the caller's
 * callback, to the inherited executeRequest. Coupons and the signature go to the default PayApi
 * host, and goods come from ProductApi. Placing the order, its payment status and the Alipay pay
 * URL go to services made by createXiupayService. Banners come from the service made by
 * createIomService.
 */
package cn.talbenia.cytevia.lib.common.pay.recharge;

import java.util.Map;

import org.json.JSONObject;

import api.AdListApi;
import api.ProductApi;
import cn.talbenia.cytevia.lib.base.base.BaseModel;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;
import cn.talbenia.cytevia.lib.common.pay.PayApi;
import cn.talbenia.cytevia.lib.common.util.LocaleUtils;
import recharge.api.RechargeService;

/**
 * Requests of the 秀点 recharge page: goods, coupons, the signed order on the pay gate, its status
 * and the page's banners.
 */
public class RechargeModel extends BaseModel {
    private final PayApi payApi = HttpManager.getService(PayApi.class);
    /**
     * Same PayApi interface as payApi, but built for the pay gate; only getPayUrl is sent through
     * it.
     */
    private final PayApi payGateApi = HttpManager.createXiupayService(PayApi.class);
    private final ProductApi productApi = HttpManager.getService(ProductApi.class);
    private final RechargeService rechargeService = HttpManager.createXiupayService(RechargeService.class);
    private final AdListApi bannerApi = HttpManager.createIomService(AdListApi.class);

    public void requestRechargeInfo(String version, ResponseCallback callback) {
        executeRequest(payApi.listRechargeCoupons(version), callback);
    }

    public void requestGoodsList(String types, ResponseCallback callback) {
        executeRequest(productApi.listUserGoods(types), callback);
    }

    public void requestRechargeSign(int payway, JSONObject properties, Map<String, Object> params, ResponseCallback callback) {
        // The properties object travels as one form field holding its JSON text. A null properties
        // fails here, before any request is made.
        executeRequest(payApi.signRecharge(payway, properties.toString(), params), callback);
    }

    public void requestDefaultPay(Map<String, String> params, ResponseCallback callback) {
        executeRequest(rechargeService.placeOrder(params), callback);
    }

    public void requestYeepayPay(Map<String, String> params, ResponseCallback callback) {
        // Sends the same placeOrder request as requestDefaultPay; any difference lies in the
        // params the caller builds.
        executeRequest(rechargeService.placeOrder(params), callback);
    }

    public void requestYeepayAlipayUrl(Map<String, String> params, ResponseCallback callback) {
        executeRequest(payGateApi.getPayUrl(params), callback);
    }

    public void requestPayStatus(String orderId, ResponseCallback callback) {
        executeRequest(rechargeService.queryOrderPayment(orderId), callback);
    }

    /** The page's banners (VIP entrance, discount flag) by media id. */
    public void requestOrderStatus(String mediaIds, ResponseCallback callback) {
        // Asks for the given media ids in the current locale code, with a fixed third argument.
        executeRequest(bannerApi.findAdListByMediaIds(mediaIds, LocaleUtils.INSTANCE.getLocaleCode(), "0237"), callback);
    }
}
