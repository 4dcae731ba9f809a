package cn.talbenia.cytevia.lib.common.pay.recharge;

/**
 * Told by RechargeFragment how a 秀点 recharge goes.
 */
public interface PayListener {

    void onOrderCreated(String orderId);

    /** channel: 0 WeChat, 1 Alipay. */
    void onPayResult(int channel);

    void onPayFailure(int errorCode);
}
