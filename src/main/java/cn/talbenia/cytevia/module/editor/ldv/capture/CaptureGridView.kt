/*
 * Draws a rule-of-thirds overlay of two white horizontal and two white vertical lines, splitting
 * the view into nine equal cells, but only while showGrid is true. Setting showGrid calls
 * invalidate, so onDraw runs again and either draws the lines or returns early.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.common.UiUtils

/**
 * 九宫格
 */
class CaptureGridView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var showGrid = false
    set(value) {
        field = value
        invalidate()
    }

    private val gridPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = UiUtils.dpToPxWithContext(context, 1).toFloat()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!showGrid) {
            return
        }
        drawGrid(canvas)
    }

    private fun drawGrid(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // Each step is a third of the size. For example, a 900 px wide view gets vertical lines at
        // x = 300 and x = 600.
        val stepX = w / 3f
        val stepY = h / 3f
        canvas.drawLine(0f, stepY, w, stepY, gridPaint)
        canvas.drawLine(0f, stepY * 2, w, stepY * 2, gridPaint)
        canvas.drawLine(stepX, 0f, stepX, h, gridPaint)
        canvas.drawLine(stepX * 2, 0f, stepX * 2, h, gridPaint)
    }
}
