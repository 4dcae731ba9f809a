/*
 * Serializable record of the fields for one signed order request: app ID, trade serial number,
 * product identifiers, name, count, remark, total amount, signature, return and notify URLs, order
 * type and a goods JSON string. All values are stored and returned as given. The class builds no
 * signature and checks no field, so sign holds whatever string was last set.
 */
package cn.talbenia.cytevia.lib.common.pay.domain;

import java.io.Serializable;

public class Sign implements Serializable {
	private static final long serialVersionUID = 910632515286099495L;

	/**
	 * 应用ID
	 */
	private String orderAppId;
	/**
	 * 交易流水号
	 */
	private String orderTradeId;
	/**
	 * 商品编号
	 */
	private String productId;
	/**
	 * Kept separate from productId and productCode, with its own accessor pair; none of the three
	 * is derived from another here.
	 */
	private String orderProductId;
	/**
	 * 商品code
	 */
	private String productCode;
	/**
	 * 商品名称
	 */
	private String productName;
	/**
	 * 商品数量
	 */
	private int count;
	/**
	 * 描述
	 */
	private String orderRemark;
	/**
	 * 订单总金额
	 */
	private String orderAmount;
	/**
	 * 数字签名
	 */
	private String sign;
	/**
	 * 商户返回URL
	 */
	private String returnUrl;
	/**
	 * 商户异步返回URL
	 */
	private String notifyUrl;
	/**
	 * 订单类型
	 */
	private String orderType;

	/**
	 * Goods list as a raw JSON string; nothing here parses it, so its shape is set by whoever
	 * writes it.
	 */
	private String goodsJsonStr;
	/**
	 * count is a primitive int, so an unset count reads as 0, unlike the String fields, which read
	 * as null.
	 */
	public int getCount() {
		return count;
	}

	public String getGoodsJsonStr() {
		return goodsJsonStr;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getOrderAppId() {
		return orderAppId;
	}

	public String getOrderProductId() {
		return orderProductId;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public String getOrderTradeId() {
		return orderTradeId;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public String getSign() {
		return sign;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setGoodsJsonStr(String goodsJsonStr) {
		this.goodsJsonStr = goodsJsonStr;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOrderAppId(String orderAppId) {
		this.orderAppId = orderAppId;
	}

	public void setOrderProductId(String orderProductId) {
		this.orderProductId = orderProductId;
	}

	public void setOrderRemark(String orderRemark) {
		this.orderRemark = orderRemark;
	}

	public void setOrderTradeId(String orderTradeId) {
		this.orderTradeId = orderTradeId;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
