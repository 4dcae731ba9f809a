package cn.talbenia.cytevia.wxapi;

/**
 * @Description: 支付成功
 */
public class WxpaySucceedEvent {
}
