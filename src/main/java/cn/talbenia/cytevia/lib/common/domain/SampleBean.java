/*
 * Holds one content item as a flat, serializable set of properties, each reached through a plain
 * getter and setter that stores or returns the value unchanged, with no validation or side
 * effects. Most values are strings, primitive ints or flags, while resolution, duration and two
 * flags carry explicit starting values, so a new instance reads 0 or 0.0 for them until set. The
 * only derived value is the exposure product type, computed on each call from the attribute group
 * id. The class also meets the adapter library's multi-item contract by reporting a fixed item
 * type, so lists built from these objects can choose a layout per item.
 */
package cn.talbenia.cytevia.lib.common.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Serializable lets instances be written through standard Java object streams, and MultiItemEntity
 * lets them be entries in the adapter library's multi-type lists; no other member here depends on
 * either interface.
 */
public class SampleBean implements Serializable, MultiItemEntity {
    /**
     * Fixed stream version id; changing it makes previously serialized instances fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -2618715186058426129L;

    private String adName;
    private String artistName;
    private String artistUid;
    /**
     * Sole input of getExposureProductType; left unset it stays 0 and so takes that method's
     * default branch.
     */
    private int attrGroupId;
    private String avatar;
    private String callBackId;
    private String code;
    private String collectVersion;
    private String cover;
    private String coverImg;
    private String createTime;
    private String description;
    /**
     * Stored apart from discountPrice, and neither setter touches the other field, so the flag and
     * the price can disagree unless both are set together.
     */
    private boolean discountFlag;
    private int discountPrice;
    private String fontNums;
    /**
     * Width and height are strings here, unlike the numeric resolutionW and resolutionH below, so
     * any arithmetic on them first needs parsing.
     */
    private String height;
    private long id;
    /**
     * The field is named isDeal, but its accessors are isDeal() and setDeal(), so JavaBeans
     * introspection sees a property called deal.
     */
    private boolean isDeal;
    private String jsonContent;
    private String longImagePath;
    private int mediaId;
    private boolean memberDiscountFlag;
    private boolean memberFreeFlag;
    private boolean memberOnlyFlag;
    /**
     * One of three separate int prices next to price and discountPrice; the class never chooses
     * between them or computes an effective price.
     */
    private int memberPrice;
    private String name;
    private String orderCreateTime;
    private String outOrderId;
    private String picNums;
    private String picSrc;
    private int platform;
    private String previewUrl;
    private int price;
    /**
     * The underscore is kept in getProduct_collect and setProduct_collect, so the bean property
     * name matches the field name exactly.
     */
    private String product_collect;
    private String property;
    private int sort;
    private int sourceId;
    private int status;
    /**
     * Declared without private, so classes in the same package can read or assign it directly
     * without going through getThumbSrc or setThumbSrc.
     */
    String thumbSrc;
    private String thumbnails;
    private String title;
    private String tmbPath;
    private int type;
    private int vedioScreen;
    private String vedioTime;
    private int vedioTplType;
    private String videoDescribe;
    private String videoMp4Url;
    private int views;
    private String width;
    /**
     * Starts at 0, the same value an unset int field would hold.
     */
    private int h2CollectFlag = 0;
    /**
     * These boxed Doubles start at 0.0 rather than null, so unboxing their getter results works on
     * a fresh instance; once a setter is given null, unboxing that getter's result throws a
     * NullPointerException.
     */
    private Double resolutionW = 0D;
    private Double resolutionH = 0D;
    private Double videoDuration = 0D;
    private long previewNoAdvertising = 0;

    public String getAdName() {
        return adName;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getArtistUid() {
        return artistUid;
    }

    public int getAttrGroupId() {
        return attrGroupId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCallBackId() {
        return callBackId;
    }

    public String getCode() {
        return code;
    }

    public String getCollectVersion() {
        return collectVersion;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Maps attrGroupId to a short code on every call, with no caching: 10, 11 and 14 each have
     * their own code, and every other value, the unset 0 included, yields "h5". For example,
     * attrGroupId 12 matches no case and returns "h5". The result is never null.
     */
    public String getExposureProductType() {
        switch (attrGroupId) {
            case 10:
                return "ls";
            case 11:
                return "form";
            case 14:
                return "h5i";
            default:
                return "h5";
        }
    }

    public String getFontNums() {
        return fontNums;
    }

    public int getH2CollectFlag() {
        return h2CollectFlag;
    }

    public String getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public String getLongImagePath() {
        return longImagePath;
    }

    public int getMediaId() {
        return mediaId;
    }

    public int getMemberPrice() {
        return memberPrice;
    }

    public String getName() {
        return name;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public String getPicNums() {
        return picNums;
    }

    public String getPicSrc() {
        return picSrc;
    }

    public int getPlatform() {
        return platform;
    }

    public long getPreviewNoAdvertising() {
        return previewNoAdvertising;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int getPrice() {
        return price;
    }

    public String getProduct_collect() {
        return product_collect;
    }

    public String getProperty() {
        return property;
    }

    public Double getResolutionH() {
        return resolutionH;
    }

    public Double getResolutionW() {
        return resolutionW;
    }

    public int getSort() {
        return sort;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getStatus() {
        return status;
    }

    public String getThumbSrc() {
        return thumbSrc;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public String getTitle() {
        return title;
    }

    public String getTmbPath() {
        return tmbPath;
    }

    public int getType() {
        return type;
    }

    public int getVedioScreen() {
        return vedioScreen;
    }

    public String getVedioTime() {
        return vedioTime;
    }

    public int getVedioTplType() {
        return vedioTplType;
    }

    public String getVideoDescribe() {
        return videoDescribe;
    }

    public Double getVideoDuration() {
        return videoDuration;
    }

    public String getVideoMp4Url() {
        return videoMp4Url;
    }

    public int getViews() {
        return views;
    }

    public String getWidth() {
        return width;
    }

    public boolean isDeal() {
        return isDeal;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public boolean isMemberDiscountFlag() {
        return memberDiscountFlag;
    }

    public boolean isMemberFreeFlag() {
        return memberFreeFlag;
    }

    public boolean isMemberOnlyFlag() {
        return memberOnlyFlag;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setArtistUid(String artistUid) {
        this.artistUid = artistUid;
    }

    public void setAttrGroupId(int attrGroupId) {
        this.attrGroupId = attrGroupId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCallBackId(String callBackId) {
        this.callBackId = callBackId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollectVersion(String collectVersion) {
        this.collectVersion = collectVersion;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The parameter is named deal, so the plain assignment already targets the isDeal field
     * without needing this.
     */
    public void setDeal(boolean deal) {
        isDeal = deal;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setFontNums(String fontNums) {
        this.fontNums = fontNums;
    }

    public void setH2CollectFlag(int h2CollectFlag) {
        this.h2CollectFlag = h2CollectFlag;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public void setLongImagePath(String longImagePath) {
        this.longImagePath = longImagePath;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public void setMemberDiscountFlag(boolean memberDiscountFlag) {
        this.memberDiscountFlag = memberDiscountFlag;
    }

    public void setMemberFreeFlag(boolean memberFreeFlag) {
        this.memberFreeFlag = memberFreeFlag;
    }

    public void setMemberOnlyFlag(boolean memberOnlyFlag) {
        this.memberOnlyFlag = memberOnlyFlag;
    }

    public void setMemberPrice(int memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public void setPicNums(String picNums) {
        this.picNums = picNums;
    }

    public void setPicSrc(String picSrc) {
        this.picSrc = picSrc;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPreviewNoAdvertising(long previewNoAdvertising) {
        this.previewNoAdvertising = previewNoAdvertising;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProduct_collect(String product_collect) {
        this.product_collect = product_collect;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setResolutionH(Double resolutionH) {
        this.resolutionH = resolutionH;
    }

    public void setResolutionW(Double resolutionW) {
        this.resolutionW = resolutionW;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThumbSrc(String thumbSrc) {
        this.thumbSrc = thumbSrc;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmbPath(String tmbPath) {
        this.tmbPath = tmbPath;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVedioScreen(int vedioScreen) {
        this.vedioScreen = vedioScreen;
    }

    public void setVedioTime(String vedioTime) {
        this.vedioTime = vedioTime;
    }

    public void setVedioTplType(int vedioTplType) {
        this.vedioTplType = vedioTplType;
    }

    public void setVideoDescribe(String videoDescribe) {
        this.videoDescribe = videoDescribe;
    }

    public void setVideoDuration(Double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoMp4Url(String videoMp4Url) {
        this.videoMp4Url = videoMp4Url;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Explicit no-argument constructor; a fresh instance has null strings, zero ints and longs,
     * false flags, and 0.0 in the three boxed Double fields.
     */
    public SampleBean() {
    }

    /**
     * Every instance reports item type 1 whatever its fields hold, so a multi-type adapter treats
     * all of them as one view type; a subclass has to override this to report a different one.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
