/*
 * A ViewGroup that places children left to right and wraps to a new row when the next child would
 * exceed the available width. onMeasure measures every visible child, groups them into Line
 * objects and sums the row heights. onLayout then walks those same Line objects, so it relies on
 * onMeasure having run first for the current children. Each row is as tall as its tallest child,
 * and shorter children are centred vertically within it.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.common.UiUtils;

public class EqxFlowLayout extends ViewGroup {

    /**
     * Rebuilt on every measure pass and read by onLayout; children are never positioned outside
     * these rows.
     */
    private List<Line> mLines = new ArrayList<Line>();
    /**
     * Both gaps are raw pixels, not dp.
     */
    private int mHorizontalSpace = 10;
    private int mVerticalSpace = 6;
    private Line mCurrrenLine;

    public EqxFlowLayout(Context context) {
        super(context);
    }

    public EqxFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch asks the parent chain not to intercept, so an enclosing scroll container
        // cannot take gestures that start here.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentT = getPaddingTop();
        int currentL = getPaddingLeft();

        for (int i = 0; i < mLines.size(); i++) {
            Line line = mLines.get(i);
            line.layout(currentL, currentT);
            currentT = (int) (currentT + line.mHeigth + mVerticalSpace);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mLines.clear();
        mCurrrenLine = null;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The usable width has 1dp taken off in addition to the padding, so rows wrap slightly
        // before the full inner width.
        int maxWidth = width - getPaddingLeft() - getPaddingRight() - UiUtils.dpToPx(1);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Children get the parent's own specs, so a child wider than the row is measured
                // at full size and handled by Line.addView.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                if (mCurrrenLine == null) {
                    mCurrrenLine = new Line(maxWidth, mHorizontalSpace);
                    mLines.add(mCurrrenLine);
                    mCurrrenLine.addView(child);
                } else {
                    // A child that does not fit starts a new row; the first child of any row is
                    // always accepted regardless of width.
                    if (mCurrrenLine.canAdd(child)) {
                        mCurrrenLine.addView(child);
                    } else {
                        mCurrrenLine = new Line(maxWidth, mHorizontalSpace);
                        mLines.add(mCurrrenLine);
                        mCurrrenLine.addView(child);

                    }
                }
            }
        }

        // Vertical space goes only between rows: three rows 40px tall with a 6px gap give 40*3 +
        // 6*2 = 132, plus padding.
        float height = 0;
        for (int i = 0; i < mLines.size(); i++) {
            Line line = mLines.get(i);
            height += line.mHeigth;
            if (i != 0) {
                height += mVerticalSpace;
            }
        }

        // The width is always the spec size whatever the mode, so under wrap_content the layout
        // takes all offered width.
        setMeasuredDimension(width, (int) (height + getPaddingTop() + getPaddingBottom() + 0.5f));
    }

    /**
     * No relayout is requested, so new spacing takes effect on the next measure pass.
     */
    public void setSpace(int horizontalSpace, int verticalSpace) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
    }

    class Line {

        /**
         * mUsedWidth and mHeigth accumulate as views are added and drive canAdd and the row
         * height.
         */
        private float mUsedWidth;
        private float mHeigth;
        private float mMaxWidth;

        private float mHorizontalSpace;

        private float mMarginLeft;
        private float mMarginTop;
        private float mMarginBottom;
        private float mMarginRight;

        private List<View> mViews = new ArrayList<View>();

        public Line(int maxWidth, int horizontalSpace) {
            mMaxWidth = maxWidth;
            mHorizontalSpace = horizontalSpace;
        }

        public void addView(View view) {
            int count = mViews.size();
            int viewWidth = view.getMeasuredWidth();
            int viewHeight = view.getMeasuredHeight();

            if (count == 0) {
                // A lone view wider than the row counts as exactly the row width, so the next
                // canAdd fails and the row holds only that view.
                if (viewWidth > mMaxWidth) {
                    mUsedWidth = mMaxWidth;
                } else {
                    mUsedWidth = viewWidth;
                }
                mHeigth = viewHeight;
            } else {
                mUsedWidth += viewWidth + mHorizontalSpace;
                mHeigth = mHeigth < viewHeight ? viewHeight : mHeigth;
            }
            mViews.add(view);
        }

        public boolean canAdd(View view) {
            if (mViews.size() == 0) {
                return true;
            }

            int viewWidth = view.getMeasuredWidth();
            // The next view needs room for one gap plus its width: with max 300, used 200 and gap
            // 10, a 95px view needs 305 and goes to a new row.
            if (mUsedWidth + mHorizontalSpace + viewWidth > mMaxWidth) {
                return false;
            }

            return true;
        }

        public void layout(int currentL, int currentT) {
            for (int i = 0, size = mViews.size(); i < size; i++) {
                View view = mViews.get(i);
                int viewWidth = view.getMeasuredWidth();
                int viewHeight = view.getMeasuredHeight();
                // Centres the view in the row height, for example row 40 and view 30 give a 5px
                // top offset, rounded to nearest.
                int topMargin = (int) ((mHeigth - viewHeight) / 2 + 0.5f);
                int left = currentL;
                int top = currentT + topMargin;
                // Placement uses each view's full measured width, not the clamped mUsedWidth.
                int right = currentL + viewWidth;
                int bottom = top + viewHeight;
                view.layout(left, top, right, bottom);
                currentL = (int) (currentL + viewWidth + mHorizontalSpace);
            }
        }

        public void removeView(View view) {
            int count = mViews.size();
            int viewWidth = view.getMeasuredWidth();
            int viewHeight = view.getMeasuredHeight();

            if (count == 0) {
                if (viewWidth > mMaxWidth) {
                    mUsedWidth = mMaxWidth;
                } else {
                    mUsedWidth = viewWidth;
                }
                mHeigth = viewHeight;
            } else {
                mUsedWidth += viewWidth + mHorizontalSpace;
                mHeigth = mHeigth < viewHeight ? viewHeight : mHeigth;
            }
            mViews.remove(view);
        }
    }

}
