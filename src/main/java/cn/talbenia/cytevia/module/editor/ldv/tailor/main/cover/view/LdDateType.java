/*
 * Lists date formats, each pairing a pattern string with a Chinese display title. The patterns
 * cover Gregorian year, month and day and their combinations, lunar year, month and day, and the
 * weekday.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view;

public enum LdDateType {
    TYPE_DATE_YEAR_MONTH_DAY("+yyyy-+mm-+dd", "年-月-日"),
    TYPE_DATE_YEAR_MONTH("+yyyy-+mm", "年-月"),
    TYPE_DATE_MONTH_DAY("+mm-+dd", "月-日"),
    TYPE_DATE_YEAR("+yyyy", "年"),
    TYPE_DATE_MONTH("+mm", "月"),
    TYPE_DATE_DAY("+dd", "日"),
    TYPE_DATE_CYEAR("+cy", "阴历年"),
    TYPE_DATE_CMONTH("+cm", "阴历月"),
    TYPE_DATE_CDAY("+cd", "阴历日"),
    TYPE_DATE_WEEK("+zddd", "星期");

    private final String value;
    private final String title;

    LdDateType(String value, String title) {
        this.value = value;
        this.title = title;
    }

    public final String getValue() {
        return value;
    }

    public final String getTitle() {
        return title;
    }
}
