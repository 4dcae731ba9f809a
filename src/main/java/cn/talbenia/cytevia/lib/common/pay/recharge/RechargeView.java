package cn.talbenia.cytevia.lib.common.pay.recharge;

import java.util.List;

import org.json.JSONObject;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.pay.alipay.AlipayInfo;
import cn.talbenia.cytevia.wxapi.WxpayInfo;

/**
 * What RechargePresenter reports to the 秀点 recharge page.
 */
public interface RechargeView extends IBaseView {

    void onGoodsLoaded(List goodsItems);

    void onDataLoadError();

    /** Coupons of the recharge goods, keyed by goods id. */
    void onCouponsLoaded(JSONObject jsonObject);

    void hideCouponLayout();

    void onVipBannerLoaded(JSONObject response);

    void hideBuyVip();

    void onBannerLoaded(JSONObject jsonObject);

    void onWxpayInfoLoaded(WxpayInfo info, String orderNo);

    void onAlipayInfoLoaded(AlipayInfo info, String orderNo);

    /** Yeepay: pay in WeChat with the order and its price. */
    void startWxPay(String orderNo, String uni);

    /** Yeepay: pay on Alipay's page. */
    void startAlipay(String orderInfo, String orderNo);

    void onPayStatus(String payStatus);

    void onNoPermission();

    void onPayFailed(String errorMsg);

    void onDataLoadFailed();
}
