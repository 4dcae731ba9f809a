/*
 * Models a response made of a success flag, a message and a code, all as strings, plus a flat list
 * of Operate entries and an untyped map. Each Operate describes one item with its picture, link,
 * ordering and version fields. All members are public and Serializable, so the whole response can
 * be written with Java serialization.
 */
package cn.talbenia.cytevia.lib.common.domain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class EqxOperateBannerDomain implements Serializable {

	private static final long serialVersionUID = 998095846959606751L;
	public String success;
	public String msg;
	public String code;
	public List<Operate> list;
	/**
	 * Raw Map with no type parameters: its keys and values come out as Object and must be cast
	 * when read.
	 */
	public Map map;

	public static class Operate implements Serializable {
		private static final long serialVersionUID = 822636686339544519L;
		public long id;//Id
		public String picSrc;  //图片地址
		public String linkUrl;  // 链接地址
		public int sortWay;//图片排序
		public int materialId;//名片Id
		public String materialName;//名片名称
		public int mediaId;//名片类型Id
		public String mediaName;//名片类型名
		public int status;//上线状态
		public String content;//尺码比例
		public int adTarget;//1:硬编码，2:jsapi，3:跳转，4:展示
		public String couponId;//优惠券id
		public String androidVersion;//Android版本号
		public String iosVersion;//Ios版本号
		public boolean countDown;
		public String endPushTime;
		public String adName;//名称
		public int adSort;//权重
		public String jsonContent;
	}

}
