/*
 * Image view that clips its drawing to a rectangle with rounded corners of radius conerSize, which
 * is 10 dp unless the eqx_round_radius attribute sets it. onLayout caches the view's size into
 * width and height. onDraw builds the clip path from those cached values before the image itself
 * is drawn.
 */
package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.common.UiUtils
import app.res.R

class EqxRoundImageView : AppCompatImageView {
    var conerSize = UiUtils.dpToPx(10)
    var width = 0f
    var height = 0f

    constructor(context: Context) : this(context, null) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        attrs?.run {
            val ta = context?.obtainStyledAttributes(attrs, R.styleable.EqxRoundImageView)
            conerSize = ta?.getDimensionPixelSize(R.styleable.EqxRoundImageView_eqx_round_radius, UiUtils.dpToPx(10))!!
            ta?.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // No clip is applied before the first layout, when both sizes are 0, or when the view is
        // smaller than the corner radius.
        if (width >= conerSize && height > conerSize) {
            val path = Path()
            // Each corner is a quadratic curve whose control point is the rectangle's corner; with
            // a 10 px radius on a 100 x 50 view, the top-right corner bends from (90,0) to
            // (100,10).
            path.moveTo(conerSize.toFloat(), 0f)
            path.lineTo(width - conerSize, 0f)
            path.quadTo(width, 0f, width, conerSize.toFloat())
            path.lineTo(width, height - conerSize)
            path.quadTo(width, height, width - conerSize, height)
            path.lineTo(conerSize.toFloat(), height)
            path.quadTo(0f, height, 0f, height - conerSize)
            path.lineTo(0f, conerSize.toFloat())
            path.quadTo(0f, 0f, conerSize.toFloat(), 0f)
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Cached for onDraw; until this first runs, both values are 0 and nothing is clipped.
        this.width = getWidth().toFloat()
        this.height = getHeight().toFloat()
    }
}
