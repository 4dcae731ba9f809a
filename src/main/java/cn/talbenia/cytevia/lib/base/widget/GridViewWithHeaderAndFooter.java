/*
 * Shows header views above a GridView's items by wrapping the adapter. Each header takes one whole
 * row of cells: the first cell holds the header inside a full-width frame, and the rest are
 * invisible placeholders of the same height. setAdapter remembers the caller's adapter and wraps
 * it in HeaderAdapter when there are headers, and addHeaderView wraps it again. The click wrapper
 * subtracts the header cells from each position before it calls the caller's listener.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header views above its items, each spanning the full width. Item clicks report
 * positions in the adapter's own data, headers not counted; clicks on headers are not reported.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    private final List<View> headers = new ArrayList<>();
    /**
     * The caller's adapter as passed, kept so that addHeaderView can wrap it again.
     */
    private ListAdapter original;
    private OnItemClickListener itemClickListener;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // A new wrapper is needed because the header cell count shifts every position. Headers
        // added before any adapter are picked up by the first setAdapter.
        if (original != null) {
            setAdapter(original);
        }
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    private int columns() {
        // A column count below 1 is treated as one column. With 3 columns and 2 headers,
        // headerCells is 6.
        return Math.max(1, getNumColumns());
    }

    private int headerCells() {
        return headers.size() * columns();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        original = adapter;
        // The old wrapper unregisters from its adapter, so that adapter stops notifying a wrapper
        // the grid no longer uses.
        if (getAdapter() instanceof HeaderAdapter) {
            ((HeaderAdapter) getAdapter()).release();
        }
        // A null adapter, or an empty header list, is passed through unwrapped.
        super.setAdapter(adapter == null || headers.isEmpty() ? adapter : new HeaderAdapter(adapter));
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header cells come first, so with 6 header cells a tap on cell 7 reports data
                // position 1. Taps on header cells give negative positions and are dropped.
                int dataPosition = position - (getAdapter() instanceof HeaderAdapter ? headerCells() : 0);
                if (dataPosition >= 0) {
                    itemClickListener.onItemClick(parent, view, dataPosition, id);
                }
            }
        });
    }

    /** Holds a header and makes it as wide as the whole grid. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            // Measures the header at the grid's inner width instead of the column width the grid
            // offers, so the header can span the whole row.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** Fills the rest of a header row, as high as the header. */
    private class Placeholder extends View {
        private final View header;

        Placeholder(Context context, View header) {
            super(context);
            this.header = header;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Reads its height from the header's FullWidthLayout, the first cell of the same row.
            // If the header has no holder, the placeholder is 0 high.
            ViewParent holder = header.getParent();
            int height = holder instanceof View ? ((View) holder).getMeasuredHeight() : 0;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter wrapped;
        private final DataSetObserver observer;

        HeaderAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
            wrapped.registerDataSetObserver(observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        void release() {
            wrapped.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return headerCells() + wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : wrapped.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : wrapped.getItemId(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && wrapped.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            // Adds two view types after the wrapped ones: one for a header's first cell and one
            // for placeholders. This keeps recycled views apart from data views.
            return wrapped.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCells()) {
                // With 3 columns, position 4 is cell 1 of the second header row, so it gets the
                // placeholder type.
                return wrapped.getViewTypeCount() + (position % columns() == 0 ? 0 : 1);
            }
            return wrapped.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) {
                return wrapped.getView(position - headerCells(), convertView, parent);
            }
            // Integer division picks the row's header: with 3 columns, positions 3 to 5 belong to
            // header 1.
            View header = headers.get(position / columns());
            if (position % columns() != 0) {
                return new Placeholder(getContext(), header);
            }
            // A header already inside its holder is returned in that same holder.
            if (header.getParent() instanceof FullWidthLayout) {
                return (View) header.getParent();
            }
            // A view can have only one parent, so the header is removed from any other parent
            // before it is wrapped.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            FullWidthLayout holder = new FullWidthLayout(getContext());
            holder.addView(header);
            return holder;
        }
    }
}
