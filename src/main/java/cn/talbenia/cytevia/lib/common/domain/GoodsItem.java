/*
 * Describes a purchasable goods entry with int prices and a properties JSON string. That string is
 * parsed lazily into the nested PropertiesBean on the first getPropertiesBean call and cached in
 * propertiesBean. Most members are plain getters and setters with no checks, and the static
 * getYuanMoney turns an int amount in hundredths into a yuan string. GoodsItem and its nested bean
 * both implement Serializable, so both sets of fields make up the serialized form.
 */
package cn.talbenia.cytevia.lib.common.domain;

import java.io.Serializable;
import java.math.BigDecimal;

import app.common.JsonUtils;

public class GoodsItem implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized GoodsItem objects readable after
     * compatible field changes.
     */
    private static final long serialVersionUID = 6035044847084078932L;
    private int amount;
    private int benifitCount; // 权益数量
    private String description; // 描述
    private int discountPrice; // 折扣价
    private int discountPriceRenew1;
    private int discountPriceRenew2;
    private String goodsName; // 商品名称
    private String goodsRemark; // 商品备注
    private int id; // ID
    private int isHot; // 是否热销
    private int isRecommend; // 是否推荐
    private String name;
    private int price;
    private String properties; // 商品属性
    /**
     * Cache of the parsed properties, filled by getPropertiesBean or setPropertiesBean but never
     * by setProperties.
     */
    private PropertiesBean propertiesBean; // 商品属性
    private String promotionRemark;
    private int sort; // 排序
    private int status; // 状态
    private int type;
    private int xd;

    public int getAmount() {
        return amount;
    }

    public int getBenifitCount() {
        return benifitCount;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public int getDiscountPriceRenew1() {
        return discountPriceRenew1;
    }

    public int getDiscountPriceRenew2() {
        return discountPriceRenew2;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsRemark() {
        return goodsRemark;
    }

    public int getId() {
        return id;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getPromotionRemark() {
        return promotionRemark;
    }

    public String getProperties() {
        return properties;
    }

    public PropertiesBean getPropertiesBean() {
        // Parses only when nothing is cached, so later calls return the same object; if the parse
        // yields null, the JSON is parsed again on the next call. setProperties does not reset
        // this cache, so a new properties string shows up only after setPropertiesBean(null).
        if (this.propertiesBean == null) {
            this.propertiesBean = (PropertiesBean) JsonUtils.fromJson(this.properties, PropertiesBean.class);
        }
        return this.propertiesBean;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getXd() {
        return xd;
    }

    /**
     * Divides by 100 and returns the yuan string without trailing zeros. For example, 2500 gives
     * "25" and 1990 gives "19.9".
     */
    public static String getYuanMoney(int originalPrice) {
        // Dividing by 100 always gives a terminating decimal, so divide(BigDecimal) never throws
        // ArithmeticException here. stripTrailingZeros can turn 3000/100 = 30 into 3E+1, which
        // toPlainString prints back as "30". Negative amounts keep their sign, so -150 gives
        // "-1.5".
        BigDecimal a = BigDecimal.valueOf(originalPrice);
        BigDecimal b = new BigDecimal(100);
        return a.divide(b).stripTrailingZeros().toPlainString();
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBenifitCount(int benifitCount) {
        this.benifitCount = benifitCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDiscountPriceRenew1(int discountPriceRenew1) {
        this.discountPriceRenew1 = discountPriceRenew1;
    }

    public void setDiscountPriceRenew2(int discountPriceRenew2) {
        this.discountPriceRenew2 = discountPriceRenew2;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPromotionRemark(String promotionRemark) {
        this.promotionRemark = promotionRemark;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public void setPropertiesBean(PropertiesBean propertiesBean) {
        this.propertiesBean = propertiesBean;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setXd(int xd) {
        this.xd = xd;
    }

    // 商品属性
    public class PropertiesBean implements Serializable {
        /**
         * As a non-static inner class, every PropertiesBean is tied to an enclosing GoodsItem, and
         * serializing a bean also serializes that GoodsItem.
         */
        private static final long serialVersionUID = 1L;
        /**
         * Boxed fields can hold null, unlike the int originalPrice, which is 0 until it is set.
         */
        private Long appleProductId;
        private Long goodsId;
        private Integer memberType;
        private int originalPrice;
        private Integer useDay;

        public Long getAppleProductId() {
            return appleProductId;
        }

        public Long getGoodsId() {
            return goodsId;
        }

        public Integer getMemberType() {
            return memberType;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public Integer getUseDay() {
            return useDay;
        }

        public void setAppleProductId(Long appleProductId) {
            this.appleProductId = appleProductId;
        }

        public void setGoodsId(Long goodsId) {
            this.goodsId = goodsId;
        }

        public void setMemberType(Integer memberType) {
            this.memberType = memberType;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setUseDay(Integer useDay) {
            this.useDay = useDay;
        }
    }
}
