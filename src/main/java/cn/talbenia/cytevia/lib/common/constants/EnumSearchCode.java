/*
 * Holds the same four search codes as EnumProductSearchCode, as strings that getSearchCode returns
 * unchanged.
 */
package cn.talbenia.cytevia.lib.common.constants;

/**
 * 资源库的搜索Code
 *
 */
public enum EnumSearchCode {

    PICTURE("93041"),
    FONT("93149"),
    MUSIC("93150"),
    SHAPE("93048");

    private final String searchCode;

    EnumSearchCode(String searchCode) {
        this.searchCode = searchCode;
    }

    public String getSearchCode() {
        return searchCode;
    }
}
