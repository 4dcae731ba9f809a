package cn.talbenia.cytevia.lib.common.pay;

import java.util.List;

import org.json.JSONObject;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.pay.domain.Order;
import cn.talbenia.cytevia.lib.common.pay.domain.Sign;

/**
 * What PayPresenter reports to the 秀点 pay page: balance, coupons, the signed and created order,
 * the payment with points and the order's result.
 */
public interface PayView extends IBaseView {

    void onBalanceLoaded(int balance, boolean isRecharge);

    /** The balance request failed: only the loading ends. */
    void onLoadingDone();

    void onCouponsLoaded(List coupons);

    void onNoCoupons();

    void onSignReady(Sign sign);

    void onRequestError(String errorMsg);

    /** The order was created and still has to be paid with points. */
    void onSignOrder(Order order);

    void onOrderError(String message);

    /** The order was paid with points. */
    void onOrderCreated(Order order);

    void onBuyFailed();

    void onBuyError();

    void onPayResult(int result, JSONObject orderResult, String productId);

    void onQueryTimeout();
}
