/*
 * Holds an element's text and box styling as mutable nullable strings, plus a numeric opacity and
 * an integer z-index, and turns a text-related subset of them into a JSONObject keyed by
 * hyphenated CSS names. Fields can be set after construction, and getJsonObject reads them at call
 * time.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import android.text.TextUtils
import org.json.JSONObject
import java.io.Serializable

data class Css(
    // 字体颜色
    var color: String? = null,
    // 字体类型
    var fontFamily: String? = null,
    // 字体大小
    var fontSize: String? = null,
    // 字体样式: 正常或斜体显示出文本
    var fontStyle: String? = null,
    // 字体粗细
    var fontWeight: String? = null,
    // 字间距
    var letterSpacing: String? = null,
    // 内边距
    var padding: String? = null,
    // 设置文字对齐，值：center|justify|left|right
    var textAlign: String? = null,
    // 最后一行文字对齐
    var textAlignLast: String? = null,
    // 设置文字划线，值：overline|underline|line-through
    var textDecoration: String? = null,
    // 行间距
    var lineHeight: String? = null,
    // 背景颜色
    var backgroundColor: String? = null,
    // 边框 圆角
    var borderRadius: String? = null,
    // 线 类型: 点线 实线  虚线
    var borderStyle: String? = null,
    // 线 宽
    var borderWidth: String? = null,
    // 线 颜色
    var borderColor: String? = null,


    // 显示方式: inline-block|block
    var display: String? = null,
    // 高
    var height: String? = null,
    // 当前容器位 距左
    var left: String? = null,
    // 透明度: 0-1
    var opacity: Double? = null,
    // 当前容器位 距上
    var top: String? = null,
    var transform: String? = null,
    // 宽
    var width: String? = null,

    // 层级
    var zIndex: Int = 0,


    // 竖排文字: 写文字方向
    var writingMode: String? = null

) : Serializable {

    companion object {
        /**
         * A fixed id, so Java serialization does not derive one from the class shape.
         */
        private const val serialVersionUID = 1L
    }

    /**
     * Builds a new object on each call; org.json drops a key whose value is null, so unset fields
     * such as opacity or fontWeight are left out.
     */
    fun getJsonObject(): JSONObject {
        val css = JSONObject()
        // Only null becomes "transparent"; an empty string passes through, unlike fontStyle below.
        css.put("color", color ?: "transparent")
        css.put("opacity", opacity)
        css.put("font-size", fontSize)
        // isEmpty is true for both null and "", so either gives "unset".
        css.put("font-style", if (TextUtils.isEmpty(fontStyle)) "unset" else fontStyle)
        css.put("font-weight", fontWeight)
        css.put("font-family", fontFamily)
        css.put("text-align", textAlign)
        css.put("font-size", fontSize)
        css.put("line-height", lineHeight)
        css.put("letter-spacing", letterSpacing)
        // Null becomes "", so this key is always present.
        css.put("text-decoration", textDecoration ?: "")
        return css
    }
}
