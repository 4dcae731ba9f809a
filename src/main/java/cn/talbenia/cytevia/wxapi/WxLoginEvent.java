package cn.talbenia.cytevia.wxapi;

/**
 * 微信绑定账号回调事件
 */
public class WxLoginEvent {
}
