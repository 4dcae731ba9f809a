/*
 * onMeasure fills mNumRows, mNumColumns and mRowHeights, and onLayout places the children using
 * only those arrays. Layout therefore relies on the measure pass just before it, run over the same
 * children. Only the vertical spacing has a setter, which requests a new layout; subclasses can
 * change horizontal spacing and gravity through the protected fields. Children get this class's
 * own LayoutParams, which carry a gravity for each child.
 */
package cn.talbenia.cytevia.lib.common.widget.wrapper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.common.UiUtils

/**
 * A flow layout: children are placed left to right and wrap into a new row when the next one does
 * not fit. onMeasure counts the rows: mNumColumns[r] children in row r, which is
 * mRowHeights[r] high (the tallest child of the row). Spacing goes between children and
 * between rows; mGravity (0 top, 1 centre, 2 bottom) places a child in its row unless its own
 * LayoutParams.gravity says otherwise.
 */
open class WrapLayout : ViewGroup {
    /**
     * Both spacings start at 12 dp, converted to pixels by UiUtils.
     */
    protected var mHorizontalSpacing = UiUtils.dpToPx(12)
    protected var mVerticalSpacing = UiUtils.dpToPx(12)
    protected var mGravity = 0
    protected var mNumRows = 0
    /**
     * These arrays are replaced on every measure. Before the first one they are empty and mNumRows
     * is 0, so onLayout places nothing.
     */
    protected var mNumColumns = IntArray(0)
    protected var mRowHeights = IntArray(0)

    val verticalSpacing: Int
        get() = mVerticalSpacing

    fun setVerticalSpacing(spacing: Int) {
        mVerticalSpacing = spacing
        requestLayout()
    }

    val horizontalSpacing: Int
        get() = mHorizontalSpacing

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // With an unspecified width, no child ever wraps and everything forms one row.
        val maxRowWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        val columns = ArrayList<Int>()
        val heights = ArrayList<Int>()
        var rowWidth = 0
        var rowHeight = 0
        var rowCount = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                // The first child of a row needs only its own width, and each later one adds one
                // spacing. With maxRowWidth 300, spacing 12 and three children 100 wide, the
                // second needs 212 and the third 324, so the third starts row two.
                val needed = if (rowCount == 0) child.measuredWidth else rowWidth + mHorizontalSpacing + child.measuredWidth
                // Wrapping is tried only when the row already counts a child, so a child wider
                // than the whole row still goes in, alone.
                if (rowCount > 0 && needed > maxRowWidth) {
                    columns.add(rowCount)
                    heights.add(rowHeight)
                    widest = maxOf(widest, rowWidth)
                    rowWidth = child.measuredWidth
                    rowHeight = child.measuredHeight
                    rowCount = 1
                    // Skips the rowCount++ below, because rowCount was already set to 1 for the
                    // child that moved to the new row.
                    continue
                }
                rowWidth = needed
                rowHeight = maxOf(rowHeight, child.measuredHeight)
            }
            // A gone child still counts in its row, so onLayout's running child index stays aligned.
            rowCount++
        }
        // Closes the last row. With no children there are zero rows, and the height is only the
        // padding.
        if (rowCount > 0) {
            columns.add(rowCount)
            heights.add(rowHeight)
            widest = maxOf(widest, rowWidth)
        }
        mNumRows = columns.size
        mNumColumns = columns.toIntArray()
        mRowHeights = heights.toIntArray()
        // Spacing is added only between rows: three rows 40 high with spacing 12 give 120 + 24 =
        // 144.
        val contentHeight = heights.sum() + mVerticalSpacing * maxOf(0, mNumRows - 1)
        // Unless the mode is EXACTLY, the width is the widest row plus padding, and resolveSize
        // caps it under AT_MOST.
        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize else widest + paddingLeft + paddingRight
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(contentHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = paddingTop
        var index = 0
        for (row in 0 until mNumRows) {
            var left = paddingLeft
            for (c in 0 until mNumColumns[row]) {
                // index runs over all children, gone ones included, to match the counts in
                // mNumColumns. A gone child takes no space and adds no spacing.
                val child = getChildAt(index++) ?: continue
                if (child.visibility == View.GONE) continue
                // A child's own gravity wins unless it is -1, and a child whose LayoutParams are
                // of another type uses mGravity.
                val gravity = (child.layoutParams as? LayoutParams)?.gravity?.takeIf { it != -1 } ?: mGravity
                val offset = when (gravity) {
                    // In a row 40 high, a child 20 high is offset 10 for gravity 1 and 20 for
                    // gravity 2. Any other value places it at the top of the row.
                    1 -> (mRowHeights[row] - child.measuredHeight) / 2
                    2 -> mRowHeights[row] - child.measuredHeight
                    else -> 0
                }
                child.layout(left, top + offset, left + child.measuredWidth, top + offset + child.measuredHeight)
                left += child.measuredWidth + mHorizontalSpacing
            }
            // Each row moves top down by its height plus the spacing; after the last row, that
            // extra spacing goes unused.
            top += mRowHeights[row] + mVerticalSpacing
        }
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams = LayoutParams(p)

    /**
     * Params of other types are replaced through generateLayoutParams(p), which starts the child
     * with gravity -1.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams

    /**
     * gravity -1 leaves the child to the layout's gravity.
     */
    open class LayoutParams : ViewGroup.LayoutParams {
        var gravity = -1

        constructor(width: Int, height: Int) : super(width, height)
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        /**
         * A null source falls back to WRAP_CONTENT for both width and height.
         */
        constructor(source: ViewGroup.LayoutParams?) : super(source ?: ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
    }
}
