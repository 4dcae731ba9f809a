/*
 * Holds one banner entry as a Serializable bean. Top-level fields describe the banner itself,
 * PropertiesData carries nested settings, and ExtMapData carries one extra text. Most members are
 * plain get/set pairs, but a few getters shape what they return: getContent and getUrl never
 * return null, and getTitleTxt prefers the nested title over the banner's own. Several
 * PropertiesData getters replace an empty or "null" string with "0" and store it back in the
 * field. Many fields are public as well as having accessors, so any code that reads a field
 * directly skips these getters.
 */
package cn.talbenia.cytevia.lib.common.domain;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serialization covers every non-transient field, whether public or private, so both kinds travel
 * with the object.
 */
public class Banner implements Serializable {
	/**
	 * Fixed so that serialized Banner data stays readable after compatible field changes. Changing
	 * it makes older serialized data fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -921506909177608437L;
	private static final String TAG = "Banner";

	public long id;// id
	public String sort;// 排序值
	public int status;// 状态
	public String path;// 图片路径
	public String title;// banner标题
	private int mediaId;// 模板typeId
	private String couponId;// 优惠卷ID
	private int materialId;// 模板id
	private String name;
	private String url;// 详情页链接地址
	private boolean countDown;
	private String endPushTime;
	private String startPushTime;
	private int width;   //页面宽
	private int height;  //页面高
	private String subtitle; //子标题
	public String content;// 内容
	private int price;//价格
	private String product_collect;//标准版标签
	public String bizType;  //1:无,2:下享，3:下注，4:公众号链接
	public String target;// 详情页地址
	public String free;//是否免费
	public ExtMapData extMap;//后台推荐文本

	public String jsonContent;
	private long publishTime;
	public String resourceUrl;
	public PropertiesData properties;
	public String tagId;//是否置顶
	private String background;// banner背景图
	private String tmbPath;//缩略图
	/**
	 * 01:用户 ；02设计师；03:商户
	 */
	public String userType;//用户类型
	private long hits;//浏览次数

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public long getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}

	public String getContent() {
		// Returns an empty string in place of null so callers can use the result directly.
		// setContent stores null unchanged, and the public field still holds the raw value.
		return content == null ? "" : content;
	}

	public PropertiesData getProperties() {
		return properties;
	}

	public void setProperties(PropertiesData properties) {
		this.properties = properties;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getFree() {
		return free;
	}

	public void setFree(String free) {
		this.free = free;
	}

	public String getTmbPath() {
		return tmbPath;
	}

	public void setTmbPath(String tmbPath) {
		this.tmbPath = tmbPath;
	}

	public ExtMapData getExtMap() {
		return extMap;
	}

	public void setExtMap(ExtMapData extMap) {
		this.extMap = extMap;
	}

	public String getProduct_collect() {
		return product_collect;
	}

	public void setProduct_collect(String product_collect) {
		this.product_collect = product_collect;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * getType and setType read and write userType, the same field as getUserType and setUserType;
	 * Banner has no separate type field.
	 */
	public String getType() {
		return userType;
	}

	public void setType(String userType) {
		this.userType = userType;
	}

	public String getEndPushTime() {
		return endPushTime;
	}
	public void setEndPushTime(String endPushTime) {
		this.endPushTime = endPushTime;
	}

	public boolean isCountDown() {
		return countDown;
	}
	public void setCountDown(boolean countDown) {
		this.countDown = countDown;
	}
	public String getStartPushTime() {
		return startPushTime;
	}
	public void setStartPushTime(String startPushTime) {
		this.startPushTime = startPushTime;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getMaterialId() {
		return materialId;
	}

	public void setMaterialId(int materialId) {
		this.materialId = materialId;
	}

	private String cover;

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public int getMediaId() {
		return mediaId;
	}

	public void setMediaId(int mediaId) {
		this.mediaId = mediaId;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Uses the title from properties when properties exists and its title is non-empty; otherwise
	 * it falls back to the banner's own title, which may be null. For example, properties.title
	 * "Sale" with title "Home" gives "Sale", while properties.title "" gives "Home".
	 */
	public String getTitleTxt() {
		String stringTitle;
		if (properties != null && !TextUtils.isEmpty(properties.getTitle())) {
			stringTitle=properties.getTitle();	
			return stringTitle;
		}else {
			stringTitle=title;
		}
		return stringTitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		// Trims leading and trailing whitespace, so "  x " becomes "x", and turns null into an
		// empty string. The stored field is left unchanged.
		return url == null ? "" : url.trim();
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public long getHits() {
		return hits;
	}

	public void setHits(long hits) {
		this.hits = hits;
	}

	@Override
	public String toString() {
		// Lists only some fields. url appears here raw, not as the trimmed getUrl result, and
		// properties is appended through its own toString.
		return "Banner [id=" + id + ", path=" + path + ", title=" + title
				+ ", url=" + url + ", target=" + target + ", sort=" + sort + ", status=" + status + ", content=" + content
				+ "properties"+ properties + "]";
	}

	/**
	 * Nested settings serialized along with the banner. Its getTitle is what Banner.getTitleTxt
	 * checks first.
	 */
	public static class PropertiesData implements Serializable{
		private static final long serialVersionUID = -2087749045209330902L;
		public long time;
		public String id;
		public String type;
		public String name;
		public int sort;
		private String url;
		public int hotType;//hybrid 0：新、1：热门、2：新品、3：专属（定制）、4：限时
		public String userType;
		public String tag;
		public String top;
		public String bizType;
		public String title;// 标题
		public String target;// 跳转页面
		public String keywords;// 关键字
		public String cover;// 背景图片
		public int status;// 0 无效 1有效
		public String tmbPath;// 缩略图
		public String priceRange; // 标准版可编辑元素标签
		public String property; //是否是会员专享
		public int sourceId; //推荐页根据是否关联了模板显示素材
		public String price;//商品价格
		public int platform; //平台:1商城,2淘宝,3天猫,4微店
		public String sendScore;
		public int inHot;//0：精选 、1：热门、2：新品、3：专属 、4 限时 5 新品限时
		public String tagId; //推荐页根据是否热门/新品取不同的值
		public String desc;//副标题
		public String fromPage;
		public String channelVip; //是否版本免费：0:否 1：是
		public String createTime;
		public int subscribeStatus = 0;
		private String reqText;//web端参数
		private String reqImg;//web端参数
		private String path;
		private String hasUserId;
		private Long remindEndTime;
		private Long remindStartTime;
		private String remindDes;
		private String remindTitle;
		private String imgUrl;//大图类型返回图片地址
		private String imgMore;//大图类型查看更多对应的图片地址
		private String textMore;//大图类型查看更多对应的文字
		private long productId;
		private int productType;
		/**
		 * Set to -1, unlike the other int fields, which start at 0. Code that checks for an unset
		 * benefit must compare with -1.
		 */
		private int benefitId = -1;//会员权益Id
		private String pageCode;//埋点使用
		private String originId;//第三方id

		public int getBenefitId() {
			return benefitId;
		}
		public void setBenefitId(int benefitId) {
			this.benefitId = benefitId;
		}

		public int getHotType() {
			return hotType;
		}

		public void setHotType(int hotType) {
			this.hotType = hotType;
		}

		public String getPriceRange() {
			return priceRange;
		}

		public void setPriceRange(String priceRange) {
			this.priceRange = priceRange;
		}

		public long getTime() {
			return time;
		}
		public void setTime(long time) {
			this.time = time;
		}
		public String getId() {
			// Treats null, the empty string and the literal text "null" alike, and writes "0" back
			// into the field. The first call therefore changes the object, and from then on both
			// this getter and the public id field give "0".
			if(TextUtils.isEmpty(id) || "null".equals(id)){
				id = "0";
			}
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public int getSort() {
			return sort;
		}
		public void setSort(int sort) {
			this.sort = sort;
		}
		public String getUrl() {
			// Unlike Banner.getUrl, a null url stays null here; only a non-null value is trimmed.
			return url == null ? url : url.trim();
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getUserType() {
			return userType;
		}
		public void setUserType(String userType) {
			this.userType = userType;
		}
		public String getTag() {
			return tag;
		}
		public void setTag(String tag) {
			this.tag = tag;
		}
		public String getTop() {
			return top;
		}
		public void setTop(String top) {
			this.top = top;
		}
		public String getBizType() {
			// Normalizes the same way as getId: an empty or "null" bizType is replaced by "0" and
			// stored. The outer Banner.bizType is a separate field and is returned as it is.
			if (TextUtils.isEmpty(bizType) || "null".equals(bizType)) {
				bizType = "0";
			}
			return bizType;
		}
		public void setBizType(String bizType) {
			this.bizType = bizType;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getTarget() {
			return target;
		}
		public void setTarget(String target) {
			this.target = target;
		}

		public String getKeywords() {
			return keywords;
		}
		public void setKeywords(String keywords) {
			this.keywords = keywords;
		}
		public String getCover() {
			return cover;
		}
		public void setCover(String cover) {
			this.cover = cover;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public String getProperty() {
			return property;
		}
		public void setProperty(String property) {
			this.property = property;
		}
		public String getTmbPath() {
			return tmbPath;
		}
		public void setTmbPath(String tmbPath) {
			this.tmbPath = tmbPath;
		}
		public int getSourceId() {
			return sourceId;
		}
		public void setSourceId(int sourceId) {
			this.sourceId = sourceId;
		}
		public String getPrice() {
			return price;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public int getPlatform() {
			return platform;
		}
		public void setPlatform(int platform) {
			this.platform = platform;
		}
		public String getSendScore() {
			return sendScore;
		}
		public void setSendScore(String sendScore) {
			this.sendScore = sendScore;
		}
		public int getInHot() {
			return inHot;
		}
		public void setInHot(int inHot) {
			this.inHot = inHot;
		}
		public String getTagId() {
			// Normalizes the same way as getId. The outer Banner.tagId is a separate field and is
			// returned without this replacement.
			if(TextUtils.isEmpty(tagId) || "null".equals(tagId)){
				tagId = "0";
			}
			return tagId;
		}
		public void setTagId(String tagId) {
			this.tagId = tagId;
		}
		public String getDesc() {
			return desc;
		}
		public void setDesc(String desc) {
			this.desc = desc;
		}
		public String getFromPage() {
			return fromPage;
		}
		public void setFromPage(String fromPage) {
			this.fromPage = fromPage;
		}
		public String getChannelVip() {
			return channelVip;
		}
		public void setChannelVip(String channelVip) {
			this.channelVip = channelVip;
		}
		public int getSubscribeStatus() {
			return subscribeStatus;
		}
		public void setSubscribeStatus(int subscribeStatus) {
			this.subscribeStatus = subscribeStatus;
		}
		public String getCreateTime() {
			return createTime;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public String getReqText() {
			return reqText;
		}
		public void setReqText(String reqText) {
			this.reqText = reqText;
		}
		public String getReqImg() {
			return reqImg;
		}
		public void setReqImg(String reqImg) {
			this.reqImg = reqImg;
		}
		public String getPath() {
			return path;
		}
		public void setPath(String path) {
			this.path = path;
		}
		public String getHasUserId() {
			return hasUserId;
		}
		public void setHasUserId(String hasUserId) {
			this.hasUserId = hasUserId;
		}
		public Long getRemindEndTime() {
			return remindEndTime;
		}
		public void setRemindEndTime(Long remindEndTime) {
			this.remindEndTime = remindEndTime;
		}
		public Long getRemindStartTime() {
			return remindStartTime;
		}
		public void setRemindStartTime(Long remindStartTime) {
			this.remindStartTime = remindStartTime;
		}
		public String getRemindDes() {
			return remindDes;
		}
		public void setRemindDes(String remindDes) {
			this.remindDes = remindDes;
		}
		public String getRemindTitle() {
			return remindTitle;
		}
		public void setRemindTitle(String remindTitle) {
			this.remindTitle = remindTitle;
		}
		public String getImgUrl() {
			// Trims a non-null image url the same way as getUrl in this class; null passes
			// through.
			return imgUrl == null ? imgUrl : imgUrl.trim();
		}
		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}
		public String getImgMore() {
			return imgMore;
		}
		public void setImgMore(String imgMore) {
			this.imgMore = imgMore;
		}
		public String getTextMore() {
			return textMore;
		}
		public void setTextMore(String textMore) {
			this.textMore = textMore;
		}
		public long getProductId() {
			return productId;
		}
		public void setProductId(long productId) {
			this.productId = productId;
		}
		public int getProductType() {
			return productType;
		}
		public void setProductType(int productType) {
			this.productType = productType;
		}

		public String getPageCode() {
			return pageCode;
		}

		public void setPageCode(String pageCode) {
			this.pageCode = pageCode;
		}

		public String getOriginId() {
			return originId;
		}

		public void setOriginId(String originId) {
			this.originId = originId;
		}
	}

	/**
	 * Wraps one optional text. Banner.extMap stays null until it is assigned.
	 */
	public static class ExtMapData implements Serializable{
		private static final long serialVersionUID = -1L;
		private String hotRecDesc;

		public String getHotRecDesc() {
			return hotRecDesc;
		}

		public void setHotRecDesc(String hotRecDesc) {
			this.hotRecDesc = hotRecDesc;
		}
	}

	
}
