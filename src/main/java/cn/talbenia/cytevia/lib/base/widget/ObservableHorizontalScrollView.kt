package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView

/**
 * 水平滚动事件监听ScrollView
 */
class ObservableHorizontalScrollView : HorizontalScrollView {

    var scrollViewListener: ScrollViewListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        // Passes this view with the new and old offsets. Nothing is sent while no listener is set.
        scrollViewListener?.onScrollChanged(this, x, y, oldX, oldY)
    }

    /**
     * A child gaining focus joins the focus chain, but the scroll that brings it into view is
     * undone, so focus changes do not move the scroll position.
     */
    override fun requestChildFocus(child: View?, focused: View?) {
        val x = scrollX
        super.requestChildFocus(child, focused)
        scrollTo(x, scrollY)
    }
}
