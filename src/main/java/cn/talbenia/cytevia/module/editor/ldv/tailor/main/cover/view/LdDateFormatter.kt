/*
 * Turns the current moment into text for a date-time widget according to a format code compared
 * against LdDateType values. Gregorian codes pick a SimpleDateFormat pattern, and one format call
 * at the end applies it. The weekday and lunar codes return their text directly. Unknown codes and
 * any exception fall back to "yyyy-MM-dd".
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 雷达作图, 日期时间控件中, 获取当前日期时间的格式化工具 <p/>
 */
object LdDateFormatter {

    /**
     * Built afresh from the current Calendar on each read, so the lunar values below follow the
     * date.
     */
    private val chineseCalendar get() = ChineseCalendar(Calendar.getInstance())

    /**
     * 根据类型, 返回当前日期的格式化后字符串 <p />
     **/
    fun formatDate(format: String): String {
        // Branches that yield a SimpleDateFormat reach the trailing format call, while branches
        // that use return leave early and skip it.
        return try {
            when {
                format == LdDateType.TYPE_DATE_YEAR_MONTH_DAY.value -> {
                    SimpleDateFormat("yyyy-MM-dd")
                }
                format == LdDateType.TYPE_DATE_YEAR_MONTH.value -> {
                    SimpleDateFormat("yyyy-MM")
                }
                format == LdDateType.TYPE_DATE_MONTH_DAY.value -> {
                    SimpleDateFormat("MM-dd")
                }
                format == LdDateType.TYPE_DATE_YEAR.value -> {
                    SimpleDateFormat("yyyy")
                }
                format == LdDateType.TYPE_DATE_DAY.value -> {
                    SimpleDateFormat("dd")
                }
                format == LdDateType.TYPE_DATE_MONTH.value -> {
                    SimpleDateFormat("MM")
                }
                format == LdDateType.TYPE_DATE_WEEK.value -> {
                    // "EE" gives the short weekday name in the default locale. Under Chinese, "周一"
                    // becomes "星期一", and other locales pass through unchanged unless the name
                    // contains "周".
                    return SimpleDateFormat("EE").format(System.currentTimeMillis()).replace("周", "星期", true)
                }
                format == LdDateType.TYPE_DATE_CYEAR.value -> {
                    return chineseCalendar.getChineseYear()
                }
                format == LdDateType.TYPE_DATE_CMONTH.value -> {
                    return chineseCalendar.getChineseMonth()
                }
                format == LdDateType.TYPE_DATE_CDAY.value -> {
                    return chineseCalendar.getChineseDay()
                }
                else -> {
                    // An unrecognised code still yields a date, for example "2024-03-05" style
                    // output.
                    SimpleDateFormat("yyyy-MM-dd")
                }
            }
        } catch (e: Exception) {
            // An exception from any branch, including the lunar lookups, ends up here and produces
            // "yyyy-MM-dd" instead.
            SimpleDateFormat("yyyy-MM-dd")
        }.format(System.currentTimeMillis())
    }

}
