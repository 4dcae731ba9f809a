/*
 * Draws the adapter's rows itself with a single reused row view, centred on currentItem and
 * shifted by offset. Drags feed moveBy directly. moveBy steps currentItem whenever offset passes
 * half a row, so change listeners fire while the wheel turns. Flings and the final snap feed the
 * same moveBy from an OverScroller inside the posted animation runnable. A gesture ends in snap,
 * which animates the leftover offset to zero and then tells scroll listeners the wheel has
 * stopped.
 */
package cn.talbenia.cytevia.lib.base.widget.wheel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

import cn.talbenia.cytevia.lib.base.widget.wheel.adapter.AbstractWheelTextAdapter;

/**
 * A vertical picker wheel: the adapter's rows turn past a centre slot by dragging or flinging and
 * come to rest with one row in the slot, the current item. Cyclic wheels wrap around.
 */
public class WheelView extends View {

    /** Told each time the current item changes, also while the wheel turns. */
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    /**
     * Milliseconds the snap animation takes to close the leftover offset.
     */
    private static final int SNAP_DURATION = 200;

    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    /**
     * Cached height of row 0 measured without constraints; 0 means not measured yet, and
     * setViewAdapter resets it.
     */
    private int itemHeight;
    /** How far the rows are moved up from having currentItem in the centre slot, in pixels. */
    private float offset;
    private boolean scrolling;
    /**
     * True while the scroller runs a snap rather than a fling, so the animation knows to finish
     * instead of snapping again.
     */
    private boolean snapping;
    /**
     * Each scroller run counts from 0, so moveBy is fed only the change since the last frame.
     */
    private int lastScrollerY;
    /**
     * One view serves every row: row() hands it back to the adapter as convertView and it is drawn
     * at each slot in turn.
     */
    private View rowView;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            // A scroller reading 0, 30, 55 on successive frames moves the wheel by 30 and then by
            // 25.
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                moveBy(y - lastScrollerY);
                lastScrollerY = y;
            }
            // When the scroller stops, a finished snap clears any sub-pixel offset left by
            // rounding and ends the scroll, while a finished fling is followed by a snap to the
            // nearest row.
            if (!scroller.isFinished()) {
                postOnAnimation(this);
            } else if (snapping) {
                snapping = false;
                offset = 0;
                invalidate();
                finishScrolling();
            } else {
                snap();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling or snap, so the finger takes over from the
                // wheel's current position.
                removeCallbacks(animation);
                scroller.forceFinished(true);
                snapping = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous y minus the current y, so dragging upwards makes
                // offset grow and moves the wheel towards higher indexes.
                moveBy(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollerY = 0;
                // The velocity is negated to match moveBy's direction, and the wide symmetric
                // bounds let the fling run freely; moveBy holds a non-cyclic wheel at its ends.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postOnAnimation(animation);
                return true;
            }
        });
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        rowView = null;
        itemHeight = 0;
        offset = 0;
        // Re-applies the current index so it is clamped or wrapped to the new count; with an empty
        // adapter it returns early and currentItem keeps its old value.
        setCurrentItem(currentItem);
        requestLayout();
        invalidate();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Java's % keeps the sign, so adding count before the second % wraps negatives: -1
            // with 10 rows becomes 9.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        // A direct selection drops any partial turn; stepTo restores it when moveBy is the caller.
        offset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterating a copy lets the listener list change during a callback.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private View row(int index) {
        rowView = adapter.getItem(index, rowView, null);
        return rowView;
    }

    private int itemHeight() {
        // Row 0 is measured once and cached. With no rows, or if the row measures 0 high, 40 dp is
        // used and measuring is tried again on the next call.
        if (itemHeight == 0 && itemsCount() > 0) {
            View view = row(0);
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = view.getMeasuredHeight();
        }
        return itemHeight > 0 ? itemHeight : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly visibleItems rows plus padding; resolveSize lets an exact or at-most
        // parent spec cap or replace that.
        int height = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int rowHeight = itemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Top of the centre slot, which lies between the two divider lines drawn below.
        float centerTop = (getHeight() - rowHeight) / 2f;
        // Two extra rows on each side are drawn so that rows sliding in during a turn are already
        // in place; 5 visible items draw i from -4 to 4.
        int reach = visibleItems / 2 + 2;
        for (int i = -reach; i <= reach; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float top = centerTop + i * rowHeight - offset;
            View view = row(index);
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, rowHeight);
            // Rows fade with their distance from the centre slot, measured against half the view
            // height, down to 0.3; a row a quarter of the height away draws at 0.5.
            float distance = Math.abs(top - centerTop) / Math.max(1f, getHeight() / 2f);
            view.setAlpha(Math.max(0.3f, 1f - distance));
            canvas.save();
            // The row is laid out at 0,0 and moved into place by the canvas, because the same view
            // is drawn at every slot.
            canvas.translate(getPaddingLeft(), top);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + rowHeight, getWidth(), centerTop + rowHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        // After the finger lifts with no fling running, snap at once; if a fling has started, the
        // animation snaps when it stops.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snap();
        }
        return handled || action == MotionEvent.ACTION_UP;
    }

    /** Turns the wheel by delta pixels, stepping the current item each whole row. */
    private void moveBy(float delta) {
        int rowHeight = itemHeight();
        int count = itemsCount();
        offset += delta;
        // Each half row crossed steps one item and pulls offset back by a whole row, so offset
        // stays within half a row of the centre; with rows 40 high an offset of 25 becomes -15
        // with the next item current.
        while (offset >= rowHeight / 2f && (cyclic || currentItem < count - 1)) {
            offset -= rowHeight;
            stepTo(currentItem + 1);
        }
        while (offset <= -rowHeight / 2f && (cyclic || currentItem > 0)) {
            offset += rowHeight;
            stepTo(currentItem - 1);
        }
        if (!cyclic) {
            // At either end the wheel gives way by at most half a row.
            if (currentItem == count - 1) {
                // With rows 40 high, offset stops at 20 on the last item, so dragging further
                // shows no movement and snap brings the wheel back.
                offset = Math.min(offset, rowHeight / 2f);
            }
            if (currentItem == 0) {
                offset = Math.max(offset, -rowHeight / 2f);
            }
        }
        invalidate();
    }

    private void stepTo(int index) {
        // setCurrentItem zeroes offset and fires the change listeners; restoring the partial turn
        // afterwards keeps the wheel from jumping.
        float keep = offset;
        setCurrentItem(index);
        offset = keep;
    }

    /** Moves the nearest row into the centre slot. */
    private void snap() {
        // Less than a pixel left is dropped without animating.
        if (Math.abs(offset) < 1) {
            offset = 0;
            invalidate();
            finishScrolling();
            return;
        }
        snapping = true;
        lastScrollerY = 0;
        // The scroll covers -offset rounded to whole pixels; any remainder is cleared once the
        // animation sees the snap finish.
        scroller.startScroll(0, 0, 0, Math.round(-offset), SNAP_DURATION);
        postOnAnimation(animation);
    }

    private void startScrolling() {
        // The scrolling flag gives listeners one start and one finish per turn, however many
        // scroll and fling callbacks arrive.
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
