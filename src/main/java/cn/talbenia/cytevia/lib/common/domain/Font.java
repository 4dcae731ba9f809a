/*
 * Holds one font record: its file paths, prices, flags and the download state of each font format,
 * passed around as a Serializable value. The methods are plain field accessors except for three.
 * Two of them take a format string and pick the WOFF or the TTF download field. The third is the
 * status check for unshelved items. Equality and hashing use the numeric id alone, so two
 * instances with the same id are treated as the same font whatever else differs.
 */
package cn.talbenia.cytevia.lib.common.domain;

import java.io.Serializable;

public class Font  implements Serializable {

    /**
     * These are the format keys compared by getFontDownloadStatusByType and
     * setFontDownloadStatusByType. The match uses equals and is case-sensitive, so "WOFF" is not
     * treated as FONT_TYPE_WOFF and falls through to the TTF branch.
     */
    public static final String FONT_TYPE_TTF = "ttf";
    public static final String FONT_TYPE_WOFF = "woff";

    /**
     * The C_TYPE codes are six distinct ints from 1 to 6. No method in this class reads them, so
     * their values must stay unique if they are compared against type fields.
     */
    public static final int C_TYPE_USER_NORMAL_NORMAL = 1;

    public static final int C_TYPE_USER_NORMAL_RENEW = 2;

    public static final int C_TYPE_USER_OTHER_NORMAL = 3;

    public static final int C_TYPE_USER_OTHER_L0 = 4;

    public static final int C_TYPE_USER_OTHER_RENEW = 5;

    public static final int C_TYPE_USER_NORMAL_L0 = 6;

    /**
     * A fixed UID keeps Java serialization compatible across builds. Changing it makes instances
     * serialized earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4304824703132353519L;
    /**
     * This is the only field used by equals and hashCode, so it must be set before instances go
     * into hash-based collections.
     */
    private int id;
    private String sourceId;
    private String name;
    private String code;
    private String title;
    private String font_family;
    private MaterialBrand brand;
    /**
     * woff_path and woffPath are separate fields, as are the other snake_case and camelCase pairs
     * below. Setting one never updates its counterpart.
     */
    private String woff_path;
    private String pwoff_path;
    private String pttf_path;
    private String authedttf_path;
    private String preview_text;
    private String background;
    private String woffPath;
    private String preWoffPath;
    private String ttfPath;
    private String preTtfPath;
    private String createTime;
    private String createUser;
    private String updateTime;
    private int sort;
    private int type;
    private int price;
    /**
     * This is boxed and starts as false, but setHasCopyright accepts null. After that,
     * getHasCopyright returns null, and unboxing it in a condition throws NullPointerException.
     */
    private Boolean hasCopyright = false;
    private int recommend;
    private int copyright;
    private int isPaid;
    private boolean isFooter;
    private int license;
    private int business_price;
    private int mPrice;
    private int memberPrice;
    private boolean memberFreeFlag;
    private boolean discountFlag;
    private int discountPrice;
    /**
     * A status of 3 is what isUnshelved reports as unshelved.
     */
    private int status;
    private int expStatus;
    private String expiresTime;
    private String buyTime;
    private int simple_size;
    private int woff_size;
    private int ttf_size;
    private String bizType;
    private int companyPrice;
    private String previewText;
    private int ttfSize;
    private int woffSize;
    private int simpleSize;
    /**
     * The overall download status and the two per-format fields are stored independently. Nothing
     * here derives downloadStatus from woffDownloadStatus or ttfDonwloadStatus.
     */
    private int downloadStatus;
    private int woffDownloadStatus;
    private int ttfDonwloadStatus;
    private boolean header;
    private boolean recentUse;

    /**
     * These values are meant for the download-status fields. Since int fields default to 0, every
     * new Font starts at NORMAL for all three.
     */
    public static final int NORMAL = 0;//默认
    public static final int DOWNLOADING = 1;//下载中
    public static final int DOWNLOAD_FAIL = 2;//下载失败
    public static final int DOWNLOADED = 3;//下载完毕

    public int getId() {
        return id;
    }

    public void setId(int id) { this.id = id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFont_family() {
        return font_family;
    }

    public void setFont_family(String font_family) {
        this.font_family = font_family;
    }

    public String getWoff_path() {
        return woff_path;
    }

    public void setWoff_path(String woff_path) { this.woff_path = woff_path;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPreview_text() {
        return preview_text;
    }

    public void setPreview_text(String preview_text) {
        this.preview_text = preview_text;
    }

    public String getWoffPath() {
        return woffPath;
    }

    public String getTtfPath() {
        return ttfPath;
    }

    public String getPreWoffPath() {
        return preWoffPath;
    }

    public String getPreTtfPath() {
        return preTtfPath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getExpStatus() {
        return expStatus;
    }

    public void setExpStatus(int expStatus) {
        this.expStatus = expStatus;
    }

    public MaterialBrand getBrand() {
        return brand;
    }

    public void setBrand(MaterialBrand brand) {
        this.brand = brand;
    }

    public String getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(String expiresTime) {
        this.expiresTime = expiresTime;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public int getSimple_size() {
        return simple_size;
    }

    public void setSimple_size(int simple_size) {
        this.simple_size = simple_size;
    }

    public int getWoff_size() {
        return woff_size;
    }

    public void setWoff_size(int woff_size) {
        this.woff_size = woff_size;
    }

    public int getTtf_size() {
        return ttf_size;
    }

    public void setTtf_size(int ttf_size) {
        this.ttf_size = ttf_size;
    }

    public String getPreviewText() {
        return previewText;
    }

    public int getSimpleSize() {
        return simpleSize;
    }

    public int getWoffSize() {
        return woffSize;
    }

    public int getTtfSize() {
        return ttfSize;
    }

    public int getTtfDonwloadStatus() {
        return ttfDonwloadStatus;
    }

    public void setTtfDonwloadStatus(int ttfDonwloadStatus) {
        this.ttfDonwloadStatus = ttfDonwloadStatus;
    }

    /**
     * A type of exactly "woff" returns the WOFF status. Every other value, including "ttf", null
     * or any unknown string, returns the TTF status. For example, "otf" yields ttfDonwloadStatus.
     */
    public int getFontDownloadStatusByType(String type) {
        if (FONT_TYPE_WOFF.equals(type))
            return woffDownloadStatus;
        return ttfDonwloadStatus;
    }

    /**
     * This mirrors the getter's routing, so a status set with a given type string is read back
     * with the same string. A non-"woff" type always writes the TTF field.
     */
    public void setFontDownloadStatusByType(String type, int status) {
        if (FONT_TYPE_WOFF.equals(type))
            setWoffDownloadStatus(status);
        else
            setTtfDonwloadStatus(status);
    }

    public int getWoffDownloadStatus() {
        return woffDownloadStatus;
    }

    public void setWoffDownloadStatus(int woffDownloadStatus) {
        this.woffDownloadStatus = woffDownloadStatus;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public boolean isHeader() {
        return header;
    }

    public boolean isRecentUse() {
        return recentUse;
    }

    public void setRecentUse(boolean recentUse) {
        this.recentUse = recentUse;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public Boolean getHasCopyright() {
        return hasCopyright;
    }

    public void setHasCopyright(Boolean hasCopyright) {
        this.hasCopyright = hasCopyright;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getCopyright() {
        return copyright;
    }

    public void setCopyright(int copyright) {
        this.copyright = copyright;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public String getAuthedttf_path() {
        return authedttf_path;
    }

    public void setAuthedttf_path(String authedttf_path) {
        this.authedttf_path = authedttf_path;
    }

    public int getmPrice() {
        return mPrice;
    }

    public void setmPrice(int mPrice) {
        this.mPrice = mPrice;
    }

    public void setPttf_path(String pttf_path) {
        this.pttf_path = pttf_path;
    }

    public void setPwoff_path(String pwoff_path) {
        this.pwoff_path = pwoff_path;
    }

    public String getPwoff_path() {
        return pwoff_path;
    }

    public String getPttf_path() {
        return pttf_path;
    }

    public boolean isFooter() {
        return isFooter;
    }

    public void setFooter(boolean footer) {
        isFooter = footer;
    }

    public int getLicense() {
        return license;
    }

    public void setLicense(int license) {
        this.license = license;
    }

    public int getBusiness_price() {
        return business_price;
    }

    public void setBusiness_price(int business_price){
        this.business_price = business_price;
    }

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

    public int getCompanyPrice() {
        return companyPrice;
    }

    public int getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(int memberPrice) {
        this.memberPrice = memberPrice;
    }

    public boolean isMemberFreeFlag() {
        return memberFreeFlag;
    }

    public void setMemberFreeFlag(boolean memberFreeFlag) {
        this.memberFreeFlag = memberFreeFlag;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * Returns false for null. Otherwise the result is true exactly when the ids match, because int
     * subtraction gives 0 only for equal operands even when it wraps. For example, ids 7 and 7
     * give 0, so the fonts are equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null) {
            Font font = (Font) o;
            if (0 == font.id - this.id) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returning id keeps hashing consistent with equals: fonts with id 42 all hash to 42, whatever
     * their other fields hold.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * 是否已下架
     */
    public boolean isUnshelved() {
        // This reads the catalogue status field, not a download field. The value 3 here happens to
        // equal DOWNLOADED, but that constant belongs to the download-status fields.
        return status == 3;
    }

}
