/*
 * Six read-only WeChat Pay order parameters, each kept as a String (timestamp included). A getter
 * returns null for any field never filled.
 */
package cn.talbenia.cytevia.wxapi;

/**
 * 微信支付下单参数，由服务端下单接口的 "obj" 解析而来，字段名与其 JSON 键一致
 */
public class WxpayInfo {
	private String appid;
	private String partnerid;
	private String prepayid;
	private String noncestr;
	private String timestamp;
	private String sign;

	public String getAppid() {
		return appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}
}
