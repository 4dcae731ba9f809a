package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view

import java.util.Calendar

/**
 * The Chinese (lunar) date of a day, written the Chinese way: the year by its stem and branch
 * (甲辰年), the month by name (正月 … 腊月, 闰 for a leap month) and the day (初一 … 三十).
 */
class ChineseCalendar(date: Calendar) {
    private val lunar = android.icu.util.ChineseCalendar().apply { timeInMillis = date.timeInMillis }

    fun getChineseYear(): String {
        val cycleYear = lunar.get(android.icu.util.ChineseCalendar.YEAR) - 1
        return STEMS[cycleYear % 10] + BRANCHES[cycleYear % 12] + "年"
    }

    fun getChineseMonth(): String {
        val leap = lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1
        return (if (leap) "闰" else "") + MONTHS[lunar.get(android.icu.util.ChineseCalendar.MONTH)] + "月"
    }

    fun getChineseDay(): String {
        val day = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH)
        return when {
            day <= 10 -> "初" + DIGITS[day]
            day < 20 -> "十" + DIGITS[day - 10]
            day == 20 -> "二十"
            day < 30 -> "廿" + DIGITS[day - 20]
            else -> "三十"
        }
    }

    companion object {
        private val STEMS = arrayOf("甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸")
        private val BRANCHES = arrayOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")
        private val MONTHS = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
        private val DIGITS = arrayOf("", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
    }
}
