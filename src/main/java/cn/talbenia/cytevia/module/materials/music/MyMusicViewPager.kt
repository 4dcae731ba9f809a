/*
 * Decides, on each touch, whether the enclosing parent may intercept the gesture from this
 * ViewPager. On each press it claims the gesture and records the start point. On each move, a
 * mostly vertical drag, or a rightward drag of more than 10 px on the first page, releases the
 * gesture to the parent. Every other horizontal drag stays with this pager.
 */
package cn.talbenia.cytevia.module.materials.music

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MyMusicViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var downX = 0
    private var downY = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when(ev.action){
            MotionEvent.ACTION_DOWN->{
                // 事件由子类处理
                parent.requestDisallowInterceptTouchEvent(true)
                // This point stays the origin for every later move, so each diff is measured from
                // the press, not from the previous move.
                downX = ev.x.toInt()
                downY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE->{
                val moveX = ev.x.toInt()
                val moveY = ev.y.toInt()

                val diffX = downX - moveX
                val diffY = downY - moveY
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // A negative diffX means the finger moved right. For example, a press at x 100
                    // and a move to x 115 give diffX -15, so on page 0 this drag goes to the
                    // parent.
                    if (currentItem == 0 && diffX < 0 && Math.abs(diffX) > 10) {// 左右滑动
                        parent.requestDisallowInterceptTouchEvent(false) // 事件由根布局处理
                    } else if (currentItem == adapter!!.count - 1 && diffX > 0) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else {
                    parent.requestDisallowInterceptTouchEvent(false) // 事件由根布局处理
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // Always reports no listener; assigned values are ignored
    var iScrollToFirst: ScrollToFirstListener?
        get() = null
        set(value) {}

    interface ScrollToFirstListener

    fun setOnCanScrollListener(iScrollToFirst: ScrollToFirstListener) {

    }
}
