/*
 * Adds the same fixed pixel gap on each side of every RecyclerView item, with switches to leave
 * the first item without offsets and to drop the side gaps of the last item.
 */
package cn.talbenia.cytevia.lib.common.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int  spaceTop;
    private int  spaceBottom;
    private int  spaceLeft;
    private int  spaceRight;
    private boolean    skipFirstItem   = false;
    private boolean     removeLastEdges = false;

    /**
     * Arguments go clockwise from the top, unlike Rect's left, top, right, bottom order.
     */
    public SpaceItemDecoration(int spaceTop, int spaceRight, int spaceBottom, int spaceLeft) {
        this.spaceTop = spaceTop;
        this.spaceRight = spaceRight;
        this.spaceBottom = spaceBottom;
        this.spaceLeft = spaceLeft;
    }

    public SpaceItemDecoration(int space) {
        this(space, space, space, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // With skipFirstItem, a view at position 0 or with no adapter position (-1) keeps outRect
        // as passed in.
        if (skipFirstItem) {
            if (childAdapterPosition > 0) {
                outRect.top = spaceTop;
                outRect.right = spaceRight;
                outRect.bottom = spaceBottom;
                outRect.left = spaceLeft;
            }
        } else {
            outRect.top = spaceTop;
            outRect.right = spaceRight;
            outRect.bottom = spaceBottom;
            outRect.left = spaceLeft;
        }
        // Only left and right are cleared for the last item; its top and bottom gaps stay.
        if (parent.getAdapter() != null && removeLastEdges && childAdapterPosition == parent.getAdapter().getItemCount() - 1) {
            outRect.left = 0;
            outRect.right = 0;
        }
    }

}
