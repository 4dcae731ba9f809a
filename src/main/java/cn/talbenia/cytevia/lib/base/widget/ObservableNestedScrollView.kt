package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * Observable NestedScrollView
 */
class ObservableNestedScrollView : NestedScrollView {

    var scrollViewListener: ScrollViewListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        // Forwards every scroll change with this view and both offsets. Nothing is sent while no
        // listener is set.
        scrollViewListener?.onScrollChanged(this, x, y, oldX, oldY)
    }

    /**
     * A child gaining focus joins the focus chain, but the scroll that brings it into view is
     * undone, so focus changes leave the position alone.
     */
    override fun requestChildFocus(child: View?, focused: View?) {
        val y = scrollY
        super.requestChildFocus(child, focused)
        scrollTo(scrollX, y)
    }
}
