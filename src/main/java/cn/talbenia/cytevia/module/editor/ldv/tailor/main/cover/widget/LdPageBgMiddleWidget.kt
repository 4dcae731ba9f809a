/*
 * An ImageView that draws its own center-cropped image first, then tiles bgBitmap over the whole
 * view with one tile centred. Assigning bgBitmap does not trigger a redraw by itself; the tiling
 * appears on the next draw pass.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView

@SuppressLint("AppCompatCustomView")
class LdPageBgMiddleWidget(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    val paint = Paint()
    var bgBitmap: Bitmap? = null

    init {
        paint.isAntiAlias = true
        scaleType = ScaleType.CENTER_CROP
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = bgBitmap
        if (bitmap != null) {
            // 以居中对齐的方式平铺位图，铺满整个视图
            val startX = ((width - bitmap.width) / 2 % bitmap.width) - bitmap.width
            var startY = ((height - bitmap.height) / 2 % bitmap.height) - bitmap.height
            while (startY < height) {
                var x = startX
                while (x < width) {
                    canvas.drawBitmap(bitmap, x.toFloat(), startY.toFloat(), paint)
                    x += bitmap.width
                }
                startY += bitmap.height
            }
        }
    }

}
