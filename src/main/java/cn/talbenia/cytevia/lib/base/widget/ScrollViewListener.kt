package cn.talbenia.cytevia.lib.base.widget

import android.view.View

/**
 * Told of every scroll of an observable scroll view: the view, then the new and old offsets.
 */
fun interface ScrollViewListener {
    fun onScrollChanged(scrollView: View?, x: Int, y: Int, oldX: Int, oldY: Int)
}
