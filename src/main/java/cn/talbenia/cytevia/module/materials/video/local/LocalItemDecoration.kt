/*
 * Sets item offsets for a three-column grid: the left inset grows by spacing per column, and every
 * row after the first gets a 4 dp top gap.
 */
package cn.talbenia.cytevia.module.materials.video.local

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.common.UiUtils

class LocalItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The column comes from the adapter position modulo 3; for example, position 7 gives 1, so
        // the left inset is spacing.
        if (parent.getChildAdapterPosition(view) % 3 == 0) {
            // 左贴边
            outRect.left = 0
        } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
            outRect.left = spacing
        } else {
            // 右贴边
            outRect.left = spacing * 2
        }
        if (parent.getChildAdapterPosition(view) >= 3) {
            outRect.top = UiUtils.dpToPx(4)
        } else {
            outRect.top = 0
        }
    }
}
