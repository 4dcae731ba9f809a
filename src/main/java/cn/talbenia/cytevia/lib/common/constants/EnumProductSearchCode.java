/*
 * Maps each library to a fixed integer search code, which getSearchCode returns unchanged.
 */
package cn.talbenia.cytevia.lib.common.constants;

/**
 * 库检索Code
 *
 */
public enum EnumProductSearchCode {

    PICTURE(93041),
    FONT(93149),
    MUSIC(93150),
    SHAPE(93048);

    private final int searchCode;

    EnumProductSearchCode(int searchCode) {
        this.searchCode = searchCode;
    }

    public int getSearchCode() {
        return searchCode;
    }
}
