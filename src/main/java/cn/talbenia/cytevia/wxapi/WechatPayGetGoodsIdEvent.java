/*
 * Carries a raw, untyped list of goods ids as an event payload, replaceable through its setter.
 */
package cn.talbenia.cytevia.wxapi;

import java.util.List;

public class WechatPayGetGoodsIdEvent {

	public WechatPayGetGoodsIdEvent(List goodsId){
		this.goodsId = goodsId;
	}

	private List goodsId;

	public List getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(List goodsId) {
		this.goodsId = goodsId;
	}
}
