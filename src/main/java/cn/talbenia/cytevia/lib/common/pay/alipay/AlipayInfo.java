/*
 * Holds one payment's params string and two long amounts, price and oprice, through plain getters
 * and setters that store values as given, with no checks or conversion.
 */
package cn.talbenia.cytevia.lib.common.pay.alipay;

import java.io.Serializable;

/**
 * 支付宝信息
 */
public class AlipayInfo implements Serializable {
	private static final long serialVersionUID = 2647127358020375573L;

	private String params;
	private long price;
	private long oprice;

    public long getOprice() {
        return oprice;
    }

    public String getParams() {
		return params;
	}

	public long getPrice() {
		return price;
	}

    public void setOprice(long oprice) {
        this.oprice = oprice;
    }

    public void setParams(String params) {
		this.params = params;
	}

	public void setPrice(long price) {
		this.price = price;
	}

}
