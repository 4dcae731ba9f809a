/*
 * A container that fills a solid background, draws its children and then strokes a border, all
 * clipped to the path a subclass supplies. Subclasses provide the border width, border color,
 * background color, radius and clip path. draw() clips the canvas once, paints the three layers in
 * order and restores the canvas, so nothing outside the path shows. The clip path getter is read
 * twice per frame, once in draw and once in drawBorder.
 */
package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import app.common.UiUtils

/**
 *
 * 背景色和边框线的绘制容器，背景色、子元素和边框线都按 clipPath 裁切
 *
 */
abstract class BaseBgBorderContainer(context: Context, attr: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attr, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    abstract val borderWidth: Float

    abstract val borderColor: Int

    abstract val backgroundColor: Int

    abstract val borderRadius: Float

    /**
     * 获取背景色+边框线+内部子元素组合的裁切path（用于构建限定组合效果圆角的裁切）
     */
    abstract val clipPath: Path

    /**
     * The red color and width of 10 are placeholders that drawBorder overwrites before every
     * stroke.
     */
    private val borderPaint = Paint().apply {
        color = Color.RED
        strokeWidth = 10f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private val bgPaint = Paint().apply {
        color = Color.RED
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    init {
        // Clears the skip-draw default of a ViewGroup so that the overridden draw runs instead of
        // only the children being dispatched.
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_NONE, null)
    }

    /**
     * 绘制背景色
     *
     * @param canvas Canvas
     */
    private fun drawWidgetBackground(canvas: Canvas) {
        val bgColor = backgroundColor
        // A background color of 0, which is fully transparent, skips the fill entirely.
        if (bgColor != 0) {
            val rectRes = RectF(0F, 0F, measuredWidth.toFloat(), measuredHeight.toFloat())
            bgPaint.color = bgColor
            canvas.drawRect(rectRes, bgPaint)
        }
    }

    override fun draw(canvas: Canvas) {
        val clipPath = this.clipPath
        // Restoring to this count afterwards removes the clip, so later drawing by the parent is
        // not clipped.
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        drawWidgetBackground(canvas)
        // This draws the view's own background drawable and its children between the fill and the
        // border, so the border stays on top.
        super.draw(canvas)
        drawBorder(canvas, borderPaint)
        canvas.restoreToCount(saveCount)
    }

    /**
     * 绘制边框线
     *
     * @param canvas Canvas
     */
    protected open fun drawBorder(canvas: Canvas, borderPaint: Paint) {
        val borderStrokeWidth = borderWidth
        if (borderStrokeWidth <= 0) return
        borderPaint.color = borderColor
        // 绘制的线条宽度加了一个1dp容错
        borderPaint.strokeWidth = (borderStrokeWidth * 2) + (UiUtils.dpToPx(1) * 2)
        val rect = RectF(0F, 0F, measuredWidth.toFloat(), measuredHeight.toFloat())
        canvas.drawRect(rect, borderPaint)
        var radius = borderRadius
        //只有边框线圆角大于边框线宽度时才绘制圆角路径
        if (radius > borderStrokeWidth) {
            canvas.drawPath(clipPath, borderPaint)
        }
    }
}
