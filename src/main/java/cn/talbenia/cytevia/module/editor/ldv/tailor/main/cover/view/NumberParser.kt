/*
 * Turns optional strings into floats for text styling, returning fixed defaults instead of
 * throwing on null or malformed input.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view

/**
 * 数值解析工具：安全地从字符串（含单位）中提取数值。
 */
object NumberParser {

    /** 解析行间距：为空或无法解析时为 1，且最小值 0.9 */
    fun parseLineSpacing(str: String?): Float {
        return try {
            val value = str?.toFloat() ?: 1f
            // Example: "0.5" gives 0.9, "1.5" stays 1.5, null gives 1.
            if (value < 0.9f) 0.9f else value
        } catch (e: Exception) {
            1f
        }
    }

    /** 从带 px 后缀的字符串中提取数值：`"36px"` → `36f`，无法解析时为 0 */
    fun parsePxValue(str: String?): Float {
        return try {
            // Example: "12PX" gives 12; "" fails toFloat and gives 0.
            str?.trim()?.lowercase()?.replace("px", "")?.toFloat() ?: 0f
        } catch (e: Exception) {
            0f
        }
    }
}
