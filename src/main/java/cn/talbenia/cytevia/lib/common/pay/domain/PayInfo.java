/*
 * Serializable bag of purchase details passed around as one object: payment type, IDs for the
 * item, video and template, product fields, display text, price strings, counts and JSON strings.
 * Several fields start with non-zero defaults, so a freshly built instance already has a product
 * ID, count, setting string, sync flag and buy period set. Accessors store and return values as
 * given, with no range checks.
 */
package cn.talbenia.cytevia.lib.common.pay.domain;

import java.io.Serializable;

public class PayInfo implements Serializable {
    private static final long serialVersionUID = 825868727814684987L;
    private int payType;
    private long id;
    private long videoId;
    private long templateId;
    private String productName;
    /**
     * Defaults to -1, so a caller reading it before setProductId is called gets -1, not 0.
     */
    private int productId = -1;
    private String title;
    /**
     * Defaults to 1, so an instance where setCount is never called counts as a single item;
     * setCount stores 0 or negatives unchanged.
     */
    private int count = 1;
    private String desc;
    /**
     * Both price and singlePrice are Strings, so nothing here parses them or checks that price
     * equals singlePrice times count.
     */
    private String price;
    private String singlePrice;
    private String cover;
    private String property;
    private String productCreator;
    private String category;
    /**
     * Boxed Integer with no default, so getWorksType returns null until it is set; unboxing that
     * into an int throws NullPointerException.
     */
    private Integer worksType;
    /**
     * Starts as the empty string rather than null; setSettingJson(null) still stores null.
     */
    private String settingJson = "";
    /**
     * Defaults to 1; only the int is stored, and no meaning is checked here.
     */
    private int synMallCreate = 1;
    private int entrance;
    private int fileType;
    /**
     * Boxed Integer defaulting to 0; setBuyPeriod(null) makes getBuyPeriod return null, so callers
     * that unbox it must check first.
     */
    private Integer buyPeriod = 0;
    private String goodsJsonStr;

    public Integer getBuyPeriod() {
        return buyPeriod;
    }

    public String getCategory() {
        return category;
    }

    public int getCount() {
        return count;
    }

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 获取入口
     */
    public int getEntrance() {
        return entrance;
    }

    public int getFileType() {
        return fileType;
    }

    public String getGoodsJsonStr() {
        return goodsJsonStr;
    }

    public long getId() {
        return id;
    }

    public int getPayType() {
        return payType;
    }

    public String getPrice() {
        return price;
    }

    public String getProductCreator() {
        return productCreator;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProperty() {
        return property;
    }

    public String getSettingJson() {
        return settingJson;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public int getSynMallCreate() {
        return synMallCreate;
    }

    public long getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public long getVideoId() {
        return videoId;
    }

    public Integer getWorksType() {
        return worksType;
    }

    public void setBuyPeriod(Integer buyPeriod) {
        this.buyPeriod = buyPeriod;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 设置入口
     */
    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setGoodsJsonStr(String goodsJsonStr) {
        this.goodsJsonStr = goodsJsonStr;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductCreator(String productCreator) {
        this.productCreator = productCreator;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setSettingJson(String settingJson) {
        this.settingJson = settingJson;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public void setSynMallCreate(int synMallCreate) {
        this.synMallCreate = synMallCreate;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setWorksType(Integer worksType) {
        this.worksType = worksType;
    }
}
