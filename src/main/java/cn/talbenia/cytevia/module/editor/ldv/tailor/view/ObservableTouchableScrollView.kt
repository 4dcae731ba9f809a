/*
 * Scroll view that reports scroll offsets to scrollViewListener and calls onTouchListener when a
 * touch starts, and that does not scroll to reveal a child gaining focus.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView

import cn.talbenia.cytevia.lib.base.widget.ScrollViewListener

import callback.VoidCallback

class ObservableTouchableScrollView(context: Context, attrs: AttributeSet) :
    ScrollView(context, attrs) {

    var scrollViewListener: ScrollViewListener? = null
    var onTouchListener: VoidCallback? = null
    /**
     * Called on each ACTION_DOWN before normal dispatch, whether or not the scroll view or a child
     * then consumes the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                onTouchListener?.invoke()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        // 不调用父类实现，子 View 获得焦点时不自动滚动
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollViewListener?.onScrollChanged(this, l, t, oldl, oldt)
    }
}
