package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView

/**
 * Keeps its scroll position when a child takes focus; the focus request is not passed on to
 * ancestors either.
 */
class EqxHorizontalScrollView : HorizontalScrollView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // Ignored so that a focused child does not make the view scroll to it
    override fun requestChildFocus(child: View?, focused: View?) {}
}
