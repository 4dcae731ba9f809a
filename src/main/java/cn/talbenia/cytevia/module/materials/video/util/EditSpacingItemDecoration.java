/*
 * Adds horizontal spacing only at the ends of a RecyclerView. The first child gets it on its left,
 * and the last child gets it on its right only when more than ten items were declared at
 * construction.
 */
package cn.talbenia.cytevia.module.materials.video.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EditSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int itemCount;

    public EditSpacingItemDecoration(int spacing, int itemCount) {
        this.spacing = spacing;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION (-1), such as for a view being removed, falls through to the zero-offset
        // branch.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = spacing;
            outRect.right = 0;
        } else if (itemCount > 10 && position == itemCount - 1) {
            outRect.left = 0;
            outRect.right = spacing;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
