/*
 * Supplies the background colour, border colour, border width, corner radii and clip path that the
 * base container draws, all read from the current ldElement. Assigning ldElement invalidates the
 * view, so the base class reads these getters again on the next draw. Missing colours fall back to
 * transparent and missing sizes fall back to "0px". Pixel sizes are multiplied by
 * CoverSettings.ratio.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view

import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import app.common.ColorUtils
import cn.talbenia.cytevia.lib.base.widget.BaseBgBorderContainer
import cn.talbenia.cytevia.lib.common.domain.ld.LdElement

/** 作图背景和边框容器 */
class LdBgBorderContainer : BaseBgBorderContainer {

    /**
     * The setter invalidates the view, so swapping the element is enough to redraw it.
     */
    var ldElement: LdElement? = null
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * A null or empty css colour gives transparent. Any other value goes to
     * ColorUtils.parseAnyColor.
     */
    override val backgroundColor: Int get() {
        val backgroundColorString = ldElement?.css?.backgroundColor
        return if (TextUtils.isEmpty(backgroundColorString)) {
            Color.TRANSPARENT
        } else {
            ColorUtils.parseAnyColor(ldElement?.css?.backgroundColor)
        }
    }

    override val borderColor: Int get() {
        val borderColorString = ldElement?.css?.borderColor
        return if (TextUtils.isEmpty(borderColorString)) {
            Color.TRANSPARENT
        } else {
            ColorUtils.parseAnyColor(ldElement?.css?.borderColor)
        }
    }

    /**
     * If parsePxValue reads "8px" as 8, then a ratio of 0.5 gives a radius of 4f.
     */
    override val borderRadius: Float get() {
        /**
         * 没有设置值就默认是0px
         */
        val closestVal = ldElement?.property?.borderRadius?.`val` ?: "0px"
        return NumberParser.parsePxValue(closestVal) * CoverSettings.ratio.toFloat()
    }

    override val borderWidth: Float get() {
        /**
         * 没有设置值就默认是0px
         */
        val closestVal = ldElement?.css?.borderWidth ?: "0px"
        return NumberParser.parsePxValue(closestVal) * CoverSettings.ratio.toFloat()
    }

    /**
     * Builds a new Path on each read from measuredWidth and measuredHeight, so it only fits the
     * view after a measure pass.
     */
    override val clipPath: Path get() {
        val clipPath = Path()
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        val left = 0f
        val top = 0f
        val right = width
        val bottom = height

        // 创建一个矩形区域
        val rect = RectF(left, top, right, bottom)
        val cornerRadiusArray: FloatArray

        // 分别设置四个角的角度
        // ldElement的边框没有确定值，就什么都不用添加
        if (ldElement?.property?.borderRadius != null) {
            // Each corner flag (lt, rt, rb, lb) selects either the full borderRadius or 0 for that
            // corner.
            val x1 = if (ldElement?.property?.borderRadius?.lt == true) borderRadius else 0F
            val x2 = if (ldElement?.property?.borderRadius?.rt == true) borderRadius else 0F
            val x3 = if (ldElement?.property?.borderRadius?.rb == true) borderRadius else 0F
            val x4 = if (ldElement?.property?.borderRadius?.lb == true) borderRadius else 0F
            // addRoundRect takes x and y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, and repeating each value keeps every corner circular.
            cornerRadiusArray = floatArrayOf(x1, x1, x2, x2, x3, x3, x4, x4)
        } else {
            // With no borderRadius object, all eight radii are 0 and the clip is a plain
            // rectangle.
            cornerRadiusArray = floatArrayOf(0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F)
        }
        // 创建Path对象并添加圆角矩形
        clipPath.addRoundRect(rect, cornerRadiusArray, Path.Direction.CW)
        return clipPath
    }

}
