/*
 * Provides a ScrollView that passes every scroll change to an optional listener. When a child
 * gains focus, it does not scroll that child into view.
 */
package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

class ObservableScrollView : ScrollView {

    var scrollViewListener: ScrollViewListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        scrollViewListener?.onScrollChanged(this, x, y, oldX, oldY)
    }

    /**
     * Set only while super.requestChildFocus runs. During that call the scroll delta the view
     * computes to bring the focused child on screen is forced to 0. The finally block clears the
     * flag even if super throws, so later rectangle requests still scroll.
     */
    private var suppressFocusScroll = false

    /**
     * Focus changes still reach the parent but do not scroll the focused child into view.
     */
    override fun requestChildFocus(child: View?, focused: View?) {
        suppressFocusScroll = true
        try {
            super.requestChildFocus(child, focused)
        } finally {
            suppressFocusScroll = false
        }
    }

    override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect?): Int =
        if (suppressFocusScroll) 0 else super.computeScrollDeltaToGetChildRectOnScreen(rect)

}
