/*
 * Arranges tag views in rows using the row count, per-row child counts and row heights that the
 * WrapLayout base computes during measure (mNumRows, mNumColumns, mRowHeights), and limits its own
 * height to one tag row or two. setTags rebuilds the children from a list and wires each click to
 * the callback. Each onMeasure runs the base measure first, derives both candidate heights from
 * the first child, and writes one of them into layoutParams depending on whether more than one row
 * was found. onLayout then walks the rows in order, handing each visible child to layoutChildView,
 * which returns the left edge for the next child.
 */
package cn.talbenia.cytevia.lib.common.widget.wrapper

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import callback.ColorSelectedCallback
import app.common.Logger
import app.common.UiUtils
import math.MathUtils
import app.resource.ColorResources
import app.resource.DrawableIds

/**
 * 搜索记录wraplayout
 */
open class SearchRecordWrapLayout : WrapLayout {
    //最大高度
    var backMeasuredHeight = -1
    //最小高度
    var shortHeight = -1
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 初始化高度控制相关方法
     */
    private fun initMaxAndMinHeight() {
        // Each height is derived only while it is still -1, so the first measure that finds a
        // child fixes both values, and nothing in this class sets them back to -1. Example: a
        // first tag measured 40 px high with verticalSpacing 10 gives backMeasuredHeight 40*2+10 =
        // 90 and shortHeight 40. With no children yet, both stay -1.
        if (backMeasuredHeight == -1) {
            val view: View? = getTagView(0)
            view?.let { backMeasuredHeight = it.measuredHeight * 2 + verticalSpacing }
        }
        if (shortHeight == -1) {
            val view: View? = getTagView(0)
            view?.let { shortHeight = it.measuredHeight }
        }
    }


    /**
     * 布局子控件
     */
    private fun layoutChildView(child: View, left: Int, gravity: Int, rowHeight: Int, curTop: Int): Int {
        // Places one child in the current row and returns the edge the next call uses as its left.
        // The vertical offset comes from the child's own gravity when it is 0, 1 or 2, and
        // otherwise from the layout's gravity: 1 centres, 2 bottom-aligns, and anything else sits
        // at the row top. Example: rowHeight 60 and childHeight 40 give offset 10 for 1 and 20 for
        // 2.
        val childWidth = child.measuredWidth
        val childHeight = child.measuredHeight
        var childRight: Int
        var childLeft: Int
        var childTop: Int

        val lp = child.layoutParams as WrapLayout.LayoutParams
        val layoutGravity = lp.gravity
        // left arrives as the previous right edge, so adding the spacing here puts the gap before
        // each child. onLayout starts each row at paddingStart minus the spacing, so the first
        // child lands exactly on the padding.
        childLeft = left + mHorizontalSpacing
        var offset: Int
        offset = if (layoutGravity != -1) {
            if (layoutGravity == 0) {
                0
            } else if (layoutGravity == 1) {
                MathUtils.roundToInt((rowHeight - childHeight) * 0.5f)
            } else if (layoutGravity == 2) {
                rowHeight - childHeight
            } else {
                if (gravity == 0) {
                    0
                } else if (gravity == 1) {
                    MathUtils.roundToInt((rowHeight - childHeight) * 0.5f)
                } else if (gravity == 2) {
                    rowHeight - childHeight
                } else {
                    0
                }
            }
        } else {
            if (gravity == 0) {
                0
            } else if (gravity == 1) {
                MathUtils.roundToInt((rowHeight - childHeight) * 0.5f)
            } else if (gravity == 2) {
                rowHeight - childHeight
            } else {
                0
            }
        }
        childTop = curTop + mVerticalSpacing + offset
        // An ImageView child is pinned to the top-right corner of this layout whatever its row.
        // The returned edge advances by only one spacing, not by the image's width.
        if (child is ImageView) {
            child.layout(width - childWidth, 0, width, childHeight)
        } else {
            childRight = childLeft + childWidth
            child.layout(childLeft, childTop, childRight, childTop + childHeight)
            childLeft = childRight
        }
        return childLeft
    }

    open fun getTagView(index: Int): View? {
        return getChildAt(index)
    }

    /**
     * 状态：未选中
     */
    private fun setTabWrapNoSelect(tv: TextView) {
        tv.isSelected = false
        tv.setBackgroundColor(DrawableIds.shape_bg_white_r16)
        tv.setTextColor(UiUtils.getColorById(ColorResources.lib_color_666666))
    }

    /**
     * 状态：选中
     */
    private fun setTabWrapSelected(tv: TextView) {
        tv.isSelected = true
        tv.setBackgroundResource(DrawableIds.shape_bg_white_r16)
        tv.setTextColor(UiUtils.getColorById(ColorResources.lib_color_666666))
    }

    /**
     * 选中第一个
     */
    fun selectFirstTag() {
        val childCount = childCount
        for (i in 0 until childCount) {
            val tv = getChildAt(i)
            if (tv is TextView) {
                tv.performClick()
                break
            }
        }
    }

    /**
     * Replaces all children with one single-line TextView per list item, using the item's toString
     * as text, capped at 8 ems and ellipsized at the end. Every new tag gets the selected style. A
     * click reports its index and item to the callback without changing any style.
     */
    open fun setTags(mSceneCategories: ArrayList<*>, onItemSelected: ColorSelectedCallback) {
        removeAllViews()
        mSceneCategories.forEachIndexed { i, model ->
            val tv = TextView(context)
            tv.text = model.toString()
            tv.maxEms = 8
            tv.setSingleLine(true)
            tv.textSize = 14.0f
            tv.ellipsize = TextUtils.TruncateAt.END
            tv.setTextColor(UiUtils.getColorById(ColorResources.lib_color_666666))
            tv.gravity = Gravity.CENTER
            tv.setPadding(UiUtils.dpToPx(12), UiUtils.dpToPx(6), UiUtils.dpToPx(12), UiUtils.dpToPx(6))
            setTabWrapSelected(tv)
            tv.setOnClickListener {
                onItemSelected.invoke(i, model)
            }
            addView(tv, i)
        }

        // With an empty list the row count is forced to 0, so the delayed check below picks
        // shortHeight.
        if (mSceneCategories.isEmpty()) {
            mNumRows = 0
            postInvalidate()
        }
        // The 200 ms delay lets the new children be measured, so mNumRows reflects them before the
        // height is chosen. The choice repeats the one onMeasure makes.
        UiUtils.postDelayed(200) {
            if (mNumRows > 1) {
                val lp = layoutParams
                lp.height = backMeasuredHeight
                layoutParams = lp
            } else {
                val lp = layoutParams
                lp.height = shortHeight
                layoutParams = lp
            }
        }
    }

    /**
     * 确定所有的View(子View,跟布局裁边)的位置，通常情况下需要重写onLayout 方法，并且对所有的子元素调用layout(int, int, int, int)方法
     * @param changed 这个view是否是新的或发生了大小改变
     * @param l 视图的左侧位置，相对于左边的父母
     * @param t 视图的顶部位置，相对于父视图
     * @param r 视图的右侧位置，相对于右边的父视图
     * @param b 视图的底部位置，相对于父视图
     * At this point, final width and height of the childview have been determined
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        Logger.logStart()
        val paddingStart = ViewCompat.getPaddingStart(this)
        val paddingTop = paddingTop
        val gravity = mGravity
        // Start one spacing above the padding because layoutChildView adds mVerticalSpacing to
        // every row top, so the first row starts at paddingTop.
        var curTop = paddingTop - mVerticalSpacing
        val numRows = mNumRows
        var curChildIndex = 0
        for (row in 0 until numRows) {
            // mNumColumns[row] is used as the number of children in the row, and mRowHeights[row]
            // as that row's height.
            val rowChildCount = mNumColumns[row]
            val rowHeight = mRowHeights[row]
            var curLeft = paddingStart - mHorizontalSpacing
            for (c in 0 until rowChildCount) {
                //get child at
                val child = getChildAt(curChildIndex)
                // The index advances even for missing or GONE children, so it stays aligned with
                // the per-row counts from measure.
                curChildIndex++
                if (child == null || child.visibility == View.GONE) {
                    continue
                }
                //获取子view的布局
                curLeft = layoutChildView(child, curLeft, gravity, rowHeight, curTop)
            }
            curTop += rowHeight + mVerticalSpacing
        }
        Logger.logEnd()
    }

    /**
     * 设置高度
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The base measure must run first because it fills mNumRows and gives the first child the
        // measured height that initMaxAndMinHeight reads. While shortHeight is still -1, the
        // single-row case falls back to WRAP_CONTENT.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        initMaxAndMinHeight()
        if (mNumRows > 1) {
            val lp = layoutParams
            lp.height = backMeasuredHeight
            layoutParams = lp
        } else {
            val lp = layoutParams
            lp.height = if (shortHeight == -1) ViewGroup.LayoutParams.WRAP_CONTENT else shortHeight
            layoutParams = lp
        }
    }
}
