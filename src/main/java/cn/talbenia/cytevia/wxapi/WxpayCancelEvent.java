package cn.talbenia.cytevia.wxapi;

/**
 * @Description: 支付取消
 */
public class WxpayCancelEvent {
}
