/*
 * Shifts items in a three-column grid: each column gets a larger left inset, and every row after
 * the first gets a small top gap.
 */
package cn.talbenia.cytevia.module.materials.video.util

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import utils.DisplayUtils

class LocalItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The column is the adapter position mod 3, so position 4 falls in column 1 and gets one
        // spacing on its left.
        if (parent.getChildAdapterPosition(view) % 3 == 0) {
            outRect.left = 0
        } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
            outRect.left = spacing
        } else {
            outRect.left = spacing * 2
        }
        if (parent.getChildAdapterPosition(view) >= 3) {
            outRect.top = DisplayUtils.dp(4)
        } else {
            outRect.top = 0
        }
    }
}
