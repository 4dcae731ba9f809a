/*
 * Shows a ListAdapter's items side by side in one row inside a horizontal scroll view, keeping
 * every item as a child view with no recycling off screen. setAdapter swaps the data-set observer
 * and fills the strip, and each later onChanged or onInvalidated refills it. During a refill, the
 * child at each position is offered back to getView for reuse. setSelection can only reach
 * children already in the strip.
 */
package cn.talbenia.cytevia.module.materials.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A one-row list scrolling sideways: each adapter item is a view in a horizontal strip, rebuilt
 * when the adapter's data changes.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout strip;
    private ListAdapter adapter;
    /**
     * Both callbacks refill the strip, so an invalidation is handled like a change rather than by
     * clearing the views.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillStrip();
        }

        @Override
        public void onInvalidated() {
            fillStrip();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // The previous adapter is unregistered first so that its later changes no longer refill
        // this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillStrip();
    }

    /**
     * Scrolls the item at position into view; a position outside the list does nothing.
     */
    public void setSelection(int position) {
        if (position < 0 || position >= strip.getChildCount()) {
            return;
        }
        View child = strip.getChildAt(position);
        // The scroll is posted so that it uses the child's left edge after pending layout has
        // placed it.
        post(() -> smoothScrollTo(child.getLeft(), 0));
    }

    private void fillStrip() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The existing child at index i is passed as the view to reuse. If getView returns a
            // different view, that view replaces the child at the same index.
            View old = i < strip.getChildCount() ? strip.getChildAt(i) : null;
            View view = adapter.getView(i, old, strip);
            if (view != old) {
                if (old != null) {
                    strip.removeViewAt(i);
                }
                strip.addView(view, i);
            }
        }
        // Children beyond the new count are dropped; for example, 5 children and 3 items remove
        // indexes 3 and 4.
        if (strip.getChildCount() > count) {
            strip.removeViews(count, strip.getChildCount() - count);
        }
    }
}
