/*
 * Maps resource kinds to integer type codes, which getProductType returns unchanged. The codes
 * skip values and do not follow declaration order.
 */
package cn.talbenia.cytevia.lib.common.constants;

/**
 * 资源类型Code
 *
 */
public enum EnumProductTypeCode {

    PICTURE(1),
    SAMPLE(2),
    MUSIC(3),
    FONT(4),
    SINGLE_PAGE(6),
    LIGHT_DESIGN(7),
    SHAPE(8),
    LP(10),
    FORM(11),
    VIDEO(15),
    /**
     * SEARCH_ALL is declared before HD, yet its code 99 is larger than HD's 14, so ordinal()
     * cannot stand in for the code.
     */
    SEARCH_ALL(99),
    HD(14),
    EBOOK(18);

    private final int productType;

    EnumProductTypeCode(int productType) {
        this.productType = productType;
    }

    public int getProductType() {
        return productType;
    }

}
