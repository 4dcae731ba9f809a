/*
 * Has the same response shape as EqxOperateBannerDomain, except that list is nested and each inner
 * list is a group of Operate entries. Its Operate has the same fields minus couponId, countDown
 * and endPushTime. It is a distinct class, so the two Operate types cannot be assigned to each
 * other.
 */
package cn.talbenia.cytevia.lib.common.domain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class EqxOperateTopBannerDomain implements Serializable {

	private static final long serialVersionUID = -8472524562166489526L;
	public String success;
	public String msg;
	public String code;
	/**
	 * A list of groups. For example, two groups of three entries give list.size() of 2 and
	 * list.get(0).size() of 3.
	 */
	public List<List<Operate>> list;
	public Map map;

	public static class Operate implements Serializable {
		private static final long serialVersionUID = -3526702525845932422L;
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
		public String androidVersion;//Android版本号
		public String iosVersion;//Ios版本号
		public String adName;//名称
		public int adSort;//权重
		public String jsonContent;
	}

}
