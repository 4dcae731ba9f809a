/*
 * Draws a translucent blue pie wedge that shrinks clockwise over ten seconds as a countdown ring.
 * The animator steps sweepProgress from 0 to 360, and each update redraws the drawable; start and
 * stop drive the animator directly.
 */
package com.cytevia.smartshot.mine.wipeaccount

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

/**
 * 圆形加载 Drawable
 */
class ArcLoadingDrawable : Drawable(), Animatable {

    private val paint = Paint()
    /**
     * Until start runs, draw shows the wedge with 100 degrees already gone.
     */
    private var sweepProgress: Int = 100
    private val animator: ValueAnimator = ValueAnimator.ofInt(0, 360)

    init {
        paint.color = Color.parseColor("#246DFF")
        // Set after the color, so this alpha replaces the opaque alpha that came from the parsed
        // hex.
        paint.alpha = 100
        animator.duration = 10000
        animator.addUpdateListener(this::onAnimationUpdate)
    }

    private fun onAnimationUpdate(it: ValueAnimator) {
        sweepProgress = it.animatedValue as Int
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val rectF = RectF(canvas.clipBounds)
        // The wedge always ends at the top. At progress 90 it starts at 0 degrees (three o'clock)
        // and sweeps 270, and at 360 it disappears.
        canvas.drawArc(rectF, -90f + sweepProgress, (360f - sweepProgress), true, paint)
    }

    override fun isRunning(): Boolean = animator.isRunning

    override fun start() {
        animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int = android.graphics.PixelFormat.TRANSLUCENT

}
