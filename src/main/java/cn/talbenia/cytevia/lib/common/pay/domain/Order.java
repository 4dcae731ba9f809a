/*
 * Serializable carrier for an order's eleven string fields: amount, product and merchant names,
 * merchant order number, pay key, app ID, sign, order type, order ID and coupon details. Every
 * value, amounts included, is set and read as text through plain accessors that do no parsing or
 * validation and simply store the reference. toString is the only method with logic, rendering all
 * fields in one line.
 */
package cn.talbenia.cytevia.lib.common.pay.domain;

import java.io.Serializable;

public class Order implements Serializable {
	private static final long serialVersionUID = 3419826588541067985L;

	/**
	 * Amounts are kept as Strings, so their format (decimal places, units) is whatever the caller
	 * puts in; nothing here parses or checks them.
	 */
	private String orderAmount;
    private String productName;
    private String merchantName;
    private String merchantOrderNo;
    private String payKey;
    private String appId;
    /**
     * Stored and returned unchanged; nothing in this class computes or verifies it.
     */
    private String sign;
    private String orderType;
    private String orderId;
    private String couponId;
    private String couponAmount;

    public String getAppId() {
        return appId;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayKey() {
        return payKey;
    }

    public String getProductName() {
        return productName;
    }

    public String getSign() {
        return sign;
    }
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Prints every field in declaration order as name='value'; a null field prints as the text
     * null, so an order with only orderId "42" set gives Order{orderAmount='null', ...,
     * orderId='42', ...}.
     */
    @Override
    public String toString() {
        return "Order{" +
                "orderAmount='" + orderAmount + '\'' +
                ", productName='" + productName + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", merchantOrderNo='" + merchantOrderNo + '\'' +
                ", payKey='" + payKey + '\'' +
                ", appId='" + appId + '\'' +
                ", sign='" + sign + '\'' +
                ", orderType='" + orderType + '\'' +
                ", orderId='" + orderId + '\'' +
                ", couponId='" + couponId + '\'' +
                ", couponAmount='" + couponAmount + '\'' +
                '}';
    }
}
