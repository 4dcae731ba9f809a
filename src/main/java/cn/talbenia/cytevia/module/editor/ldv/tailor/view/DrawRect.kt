/*
 * A view that strokes one rectangle, given in its own pixels, and draws nothing while that
 * rectangle is null.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The frame drawn around the selected caption on the preview. */
class DrawRect(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Two dp, so 6 px on a screen of density 3; the stroke is centred on the rectangle's edge.
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.WHITE
    }
    private var rect: RectF? = null

    fun setDrawRect(rect: RectF?) {
        this.rect = rect
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        rect?.let { canvas.drawRect(it, paint) }
    }
}
