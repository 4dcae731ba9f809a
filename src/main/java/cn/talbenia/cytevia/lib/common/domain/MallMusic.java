/*
 * Describes one music item in the mall: its identity, pricing, member and discount flags, and
 * display details. It is the Serializable base for Music, which reads the protected fields
 * directly. Identity for equals and hashCode comes from path, not from id, so two items with
 * different ids but the same path compare equal.
 */
package cn.talbenia.cytevia.lib.common.domain;

import android.text.TextUtils;

import java.io.Serializable;

public class MallMusic  implements Serializable {
    /**
     * Subclasses such as Music declare their own UID, so changing this one affects only the
     * serialized form of this class.
     */
    private static final long serialVersionUID = -294173062804843041L;
    protected int id;
    /**
     * brand, trackTime, discountFlag and discountPrice are private, unlike the protected fields.
     * Subclasses reach them only through the accessors.
     */
    private MaterialBrand brand;
    protected String name;
    protected String path;
    protected String code;
    protected String style;
    protected String language;

    protected String createTime;
    protected String description;
    /**
     * The price, memberPrice and mPrice fields are stored independently. None is computed from
     * another here.
     */
    protected int price;//卖出价
    protected int memberPrice;
    protected String duration;

    protected String title;
    protected String artistName;
    protected int status;
    protected String itemID;

    /**
     * Music overrides getMusicType and setMusicType, but they read and write this same protected
     * field.
     */
    protected int musicType;
    protected String sourceId;

    protected String subtitle;
    private String trackTime;
    protected String tmbPath;

    /**
     * This starts at -1, so an item whose exp status is never set reads as -1 rather than the int
     * default of 0.
     */
    protected int expStatus = -1;

    protected boolean memberFreeFlag;

    protected boolean isFavorite = false;
    protected int mPrice;

    private boolean discountFlag;
    private int discountPrice;

    public int getmPrice() {
        return mPrice;
    }

    public void setmPrice(int mPrice) {
        this.mPrice = mPrice;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * Returns false whenever this item's path is null or empty, whatever o is. Otherwise the
     * result is a case-sensitive string comparison with the other item's path. For example,
     * "a.mp3" against "a.mp3" is true, and against a null path it is false.
     */
    @Override
    public boolean equals(Object o) {
        if ( null != o && !TextUtils.isEmpty(path)) {
            MallMusic music = (MallMusic) o;
            return this.path.equals(music.getPath());
        }
        return false;
    }

    /**
     * Keyed on path to match equals, so items with the same path hash alike. A null path hashes to
     * 0, and so does an empty one, since "" hashes to 0.
     */
    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(int memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getItemID() {
        return itemID;
    }

    /**
     * The parameter is stored as itemID. Its name does not change what is stored.
     */
    public void setItemID(String musicBedItemId) {
        this.itemID = musicBedItemId;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTmbPath() {
        return tmbPath;
    }

    public void setTmbPath(String tmbPath) {
        this.tmbPath = tmbPath;
    }

    public String getTrackTime() {
        return trackTime;
    }

    public void setTrackTime(String trackTime) {
        this.trackTime = trackTime;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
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


}
