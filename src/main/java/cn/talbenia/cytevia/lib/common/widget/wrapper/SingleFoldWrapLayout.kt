/*
 * Shows selectable tag TextViews in wrapped rows, with an arrow ImageView that collapses the
 * layout to about one tag's height or expands it to its full measured height. The arrow is created
 * in every constructor and re-added by removeAllViews; because tags are inserted at their own
 * indices, it ends up after them. The first onMeasure after a reset records the expanded and
 * collapsed heights. The arrow's click, closeExpand and the delayed check after loading tags
 * switch layoutParams.height between those two values and keep the open flag and arrow image in
 * step. Clicking a tag restyles all tags so only the clicked one looks selected, then reports it.
 */
package cn.talbenia.cytevia.lib.common.widget.wrapper

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import callback.ColorSelectedCallback
import cn.talbenia.cytevia.lib.common.domain.MallCategoryBean
import app.common.Logger
import app.common.UiUtils
import math.MathUtils
import app.resource.ColorResources
import app.resource.DrawableIds

/**
 * 滤镜的wraplayout
 */
open class SingleFoldWrapLayout : WrapLayout {
    //是否展开
    var open = true
    //打开时的高度（测量高度）
    var backMeasuredHeight = -1
    //折叠时的高度（内容高度）
    var shortHeight = -1
    //切换控件
    val toggleView: ImageView
    //切换控件的layoutparams
    val toggleViewLayoutParams: LayoutParams

    /**
     * Clicking the arrow flips open and applies the matching stored height with the matching arrow
     * image. The other two constructors repeat this setup identically, so a change here must be
     * made in all three.
     */
    constructor(context: Context) : super(context) {
        toggleView = ImageView(context).also { view ->
            view.setImageResource(DrawableIds.ic_pic_up_arrow)
            view.setOnClickListener {
                open = !open
                val lp = layoutParams
                if (!open) {
                    view.setImageResource(DrawableIds.ic_pic_down_arrow)
                    lp.height = shortHeight
                    layoutParams = lp
                } else {
                    view.setImageResource(DrawableIds.ic_pic_up_arrow)
                    lp.height = backMeasuredHeight
                    layoutParams = lp
                }
            }
        }
        toggleViewLayoutParams = LayoutParams(UiUtils.dpToPx(36), UiUtils.dpToPx(20))
        addView(toggleView, toggleViewLayoutParams)
    }

    /**
     * 判断切换按钮是否显示或者隐藏
     */
    private fun judgeToggleShowHide() {
        // childCount minus one is the number of tags, the arrow being the remaining child. With
        // exactly two rows and every tag in the first, the second row holds only the arrow, so it
        // is hidden. For example, 5 tags that all fit in row 0 give mNumColumns[0] = 5 = count.
        if (mNumRows == 2) {
            val c = mNumColumns[0]
            val count = childCount - 1
            if (c != null && c == count) {
                toggleView.visibility = View.GONE
            }
        }
    }

    /**
     * 初始化高度控制相关方法
     */
    private fun initMaxAndMinHeight() {
        // Both values are taken only while -1, which is on the first measure after construction or
        // removeAllViews. measuredHeight is then the height the base measure just computed, and it
        // serves as the expanded height. shortHeight is the first tag's height plus its top
        // padding: a tag 30 px tall with 6 px top padding gives 36. If the arrow is the only
        // child, getTagView(0) returns the arrow instead.
        if (backMeasuredHeight == -1) {
            backMeasuredHeight = measuredHeight
        }
        if (shortHeight == -1) {
            val view: View? = getTagView(0)
            view?.let {
                shortHeight = 1 * it.measuredHeight + it.paddingTop
            }
        }
    }

    /**
     * 布局子控件
     */
    private fun layoutChildView(child: View, left: Int, gravity: Int, rowHeight: Int, curTop: Int): Int {
        // Offsets the child inside its row by its own gravity when that is 0, 1 or 2 (top, centred
        // or bottom, by the arithmetic below), and otherwise by the layout gravity. It returns the
        // new right edge for the next child in the row.
        val childWidth = child.measuredWidth
        val childHeight = child.measuredHeight
        var childRight: Int
        var childLeft: Int
        var childTop: Int

        val lp = child.layoutParams as LayoutParams
        val layoutGravity = lp.gravity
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
        // The arrow is the ImageView here. It is drawn in the top-right corner whatever row it was
        // counted in, and the returned edge moves by only one spacing.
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
        tv.setBackgroundColor(Color.TRANSPARENT)
        tv.setTextColor(UiUtils.getColorById(ColorResources.lib_color_333333))
    }

    /**
     * 状态：选中
     */
    private fun setTabWrapSelected(tv: TextView) {
        tv.isSelected = true
        tv.setBackgroundResource(DrawableIds.sample_filter_rounded_corners)
        tv.setTextColor(UiUtils.getColorById(ColorResources.white))
    }

    /**
     * 闭合扩展
     */
    fun closeExpand() {
        // Collapses only when open, so repeated calls do nothing. It leaves the same state the
        // arrow click would when closing, but never expands.
        if (open) {
            open = false
            toggleView.setImageResource(DrawableIds.ic_pic_down_arrow)
            val lp = layoutParams
            lp.height = shortHeight
            layoutParams = lp
        }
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
     * Each tag stores its item's id in tag, and the click parses that tag's text back to a Long
     * for the callback.
     */
    open fun setCategoryTags(mSceneCategories: ArrayList<MallCategoryBean>, onItemSelected: (Long) -> Unit) {
        Logger.info("start call......")
        removeAllViews()
        mSceneCategories.forEachIndexed { i, model ->
            val tv = TextView(context)
            tv.text = model.name
            tv.tag = model.id
            tv.setTextColor(UiUtils.getColorById(ColorResources.lib_color_333333))
            tv.gravity = Gravity.CENTER
            tv.setPadding(UiUtils.dpToPx(9), UiUtils.dpToPx(2), UiUtils.dpToPx(9), UiUtils.dpToPx(2))
            // Every TextView child is reset to the unselected style first. Then the clicked tag
            // gets the selected style; this is the outer tv, because the loop's tv is out of scope
            // here. As a result, at most one tag looks selected.
            tv.setOnClickListener {
                val childCount = childCount
                for (i in 0 until childCount) {
                    val tv = getChildAt(i)
                    if (tv is TextView) {
                        setTabWrapNoSelect(tv)
                    }
                }
                setTabWrapSelected(tv)
                onItemSelected.invoke(java.lang.Long.parseLong(tv.tag.toString()))
            }
            addView(tv, i)
        }
        // After 200 ms, if the tags wrap to more than one row and the layout is still open,
        // clicking the arrow collapses it to shortHeight.
        UiUtils.postDelayed(200) {
            if (mNumRows > 1 && open) {
                toggleView.performClick()
            }
        }
        Logger.info("end call......")
    }

    /**
     * Works like setCategoryTags, but uses each item's toString as text and reports the index and
     * the item itself instead of a parsed id.
     */
    open fun setTags(mSceneCategories: ArrayList<*>, onItemSelected: ColorSelectedCallback) {
        Logger.info("start call......")
        removeAllViews()
        mSceneCategories.forEachIndexed { i, model ->
            val tv = TextView(context)
            tv.text = model.toString()
            tv.setTextColor(UiUtils.getColorById(ColorResources.lib_color_333333))
            tv.gravity = Gravity.CENTER
            tv.setPadding(UiUtils.dpToPx(9), UiUtils.dpToPx(2), UiUtils.dpToPx(9), UiUtils.dpToPx(2))
            tv.setOnClickListener {
                val childCount = childCount
                for (i in 0 until childCount) {
                    val tv = getChildAt(i)
                    if (tv is TextView) {
                        setTabWrapNoSelect(tv)
                    }
                }
                setTabWrapSelected(tv)
                onItemSelected.invoke(i, model)
            }
            addView(tv, i)
        }
        UiUtils.postDelayed(200) {
            if (mNumRows > 1 && open) {
                toggleView.performClick()
            }
        }
        Logger.info("end call......")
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
        // Starts one spacing above the padding because layoutChildView adds mVerticalSpacing to
        // each row top.
        var curTop = paddingTop - mVerticalSpacing
        val numRows = mNumRows
        var curChildIndex = 0
        for (row in 0 until numRows) {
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
        // Runs after placement, so it can hide the arrow that onMeasure made visible when the
        // extra row would hold nothing but the arrow.
        judgeToggleShowHide()
    }

    /**
     * 设置高度
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        initMaxAndMinHeight()
        // More than one row shows the arrow, though onLayout may hide it again.
        toggleView.visibility = if (mNumRows > 1) View.VISIBLE else View.GONE
    }

    /**
     * Re-adds the arrow at once, so it stays a child after every clear. Height returns to
     * WRAP_CONTENT, and the state to open, only when the current height is one of the two values
     * this class stored, so a height set from outside is kept. Resetting both heights to -1 makes
     * the next onMeasure record fresh values for the new tags.
     */
    override fun removeAllViews() {
        super.removeAllViews()
        addView(toggleView, toggleViewLayoutParams)
        val lp = layoutParams
        if (lp != null && backMeasuredHeight != -1 && (lp.height == shortHeight || lp.height == backMeasuredHeight)) {
            open = true
            toggleView.setImageResource(DrawableIds.ic_pic_up_arrow)
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = lp
        }
        backMeasuredHeight = -1
        shortHeight = -1
    }

    /**
     * Same arrow setup as the single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        toggleView = ImageView(context).also { view ->
            view.setImageResource(DrawableIds.ic_pic_up_arrow)
            view.setOnClickListener {
                open = !open
                val lp = layoutParams
                if (!open) {
                    view.setImageResource(DrawableIds.ic_pic_down_arrow)
                    lp.height = shortHeight
                    layoutParams = lp
                } else {
                    view.setImageResource(DrawableIds.ic_pic_up_arrow)
                    lp.height = backMeasuredHeight
                    layoutParams = lp
                }
            }
        }
        toggleViewLayoutParams = LayoutParams(UiUtils.dpToPx(36), UiUtils.dpToPx(20))
        addView(toggleView, toggleViewLayoutParams)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        toggleView = ImageView(context).also { view ->
            view.setImageResource(DrawableIds.ic_pic_up_arrow)
            view.setOnClickListener {
                open = !open
                val lp = layoutParams
                if (!open) {
                    view.setImageResource(DrawableIds.ic_pic_down_arrow)
                    lp.height = shortHeight
                    layoutParams = lp
                } else {
                    view.setImageResource(DrawableIds.ic_pic_up_arrow)
                    lp.height = backMeasuredHeight
                    layoutParams = lp
                }
            }
        }
        toggleViewLayoutParams = LayoutParams(UiUtils.dpToPx(36), UiUtils.dpToPx(20))
        addView(toggleView, toggleViewLayoutParams)
    }
}
