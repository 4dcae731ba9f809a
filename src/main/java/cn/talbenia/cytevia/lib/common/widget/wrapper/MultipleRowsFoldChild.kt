/*
 * A WrapLayout of multi-select tags that can fold down to three rows. setTags builds one
 * fixed-size TextView per bean and adds fold controls when there are more than nine. onMeasure
 * records a full height and a three-row height once per reset, and setOpenAndClose switches
 * layoutParams.height between them. A tap toggles one tag's look and reports row index, bean and
 * tag index, leaving the caller to tell selection from deselection.
 */
package cn.talbenia.cytevia.lib.common.widget.wrapper

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import app.common.Logger
import app.common.StringUtils
import app.common.UiUtils
import app.resource.ColorResources
import app.resource.DrawableIds
import app.resource.LayoutRes
import cn.talbenia.cytevia.lib.common.domain.CatFilterBean

open class MultipleRowsFoldChild : WrapLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var open = false
    /**
     * Full and collapsed heights are cached on the first measure; -1 means not yet measured.
     */
    var backMeasuredHeight: Int = -1
    var shortHeight: Int = -1


    open fun getmNumRows():Int {
        return this.mNumRows
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (backMeasuredHeight == -1) {
            backMeasuredHeight = measuredHeight
        }
        if (shortHeight == -1) {
            // Example: paddingTop 0, spacing 36 px and tag height 90 px give 0 + 72 + 270 = 342
            // px; only the first TextView's height counts.
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is TextView) {
                    // collapsed height shows three rows of tags
                    shortHeight = paddingTop + mVerticalSpacing * 2 + child.measuredHeight * 3

                    break
                }
            }
        } else {
            return
        }


    }

    override fun removeAllViews() {
        super.removeAllViews()
        // setTags starts with removeAllViews, so each new tag set gets both heights measured
        // again.
        backMeasuredHeight = -1
        shortHeight = -1
    }

    open fun setTags(
        mSceneCategories: List<CatFilterBean.CatAttChildrenBean>,
        onItemSelected: (Int, Any, Int) -> Unit,
        parentIndex: Int
    ) {
        Logger.info("start call......")
        removeAllViews()
        var index = 0
        for (item in mSceneCategories) {
            val textView = TextView(context)
            textView.width = UiUtils.dpToPx(82)
            textView.height = UiUtils.dpToPx(30)
            // Names of six or more characters keep five plus an ellipsis, e.g. "ABCDEF" shows as
            // "ABCDE...".
            if (!StringUtils.isEmpty(item.attr_name) && item.attr_name.length >= 6) {
                textView.text = item.attr_name.substring(0, 5) + "..."
            } else {

                textView.text = item.attr_name
            }
            textView.setBackgroundResource(DrawableIds.shape_rect_f5f6f9_r16_10alpha)
            textView.setTextColor(UiUtils.getColorById(ColorResources.lib_color_333333))
            textView.gravity = Gravity.CENTER

            textView.textSize = 13f
            // Copied so each listener keeps its own position rather than the loop's final count.
            val lastIndex = index
            textView.setOnClickListener {
                // Both branches send identical arguments; only the look differs.
                if (!textView.isSelected) {
                    setTabWrapSelected(textView)
                    onItemSelected.invoke(parentIndex, item, lastIndex)
                } else {
                    setTabWrapNoSelected(textView)
                    onItemSelected.invoke(parentIndex, item, lastIndex)
                }
            }

            addView(textView)
            index++
        }
        //item_filter_cat_folder
        if (mSceneCategories.size > 9) {
            var itemFilterCatRetract = UiUtils.inflateLayout(LayoutRes.item_filter_cat_retract);
            var itemFilterCatFolder = UiUtils.inflateLayout(LayoutRes.item_filter_cat_folder);
            itemFilterCatFolder.setOnClickListener {
                setOpenAndClose(false)
                var newItemFilterCatRetract = UiUtils.inflateLayout(LayoutRes.item_filter_cat_retract);
                newItemFilterCatRetract.setOnClickListener {
                    setOpenAndClose(true)
                    removeViewAt(8)
                }
                addView( newItemFilterCatRetract, 8)
            }
            itemFilterCatRetract.setOnClickListener {
                setOpenAndClose(true)
                removeViewAt(8)
            }
            addView(itemFilterCatRetract, 8)
            addView(itemFilterCatFolder)
            // If no measure has set shortHeight within 200 ms, a height of -1 is applied, which
            // Android treats as MATCH_PARENT.
            UiUtils.postDelayed(200) {
                setOpenAndClose(false)
            }

        }
        Logger.info("end call......")
    }


    /**
     * Only the look is cleared and no callback fires, so any outside record of choices must be
     * cleared separately.
     */
    open fun resetSelect() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is TextView) {
                setTabWrapNoSelect(child)
            }
        }
    }

    //选中
    private fun setTabWrapSelected(textView: TextView) {
        textView.isSelected = true;
        textView.setBackgroundResource(DrawableIds.shape_rect_blue_r16_90alpha)
        textView.setTextColor(UiUtils.getColorById(ColorResources.theme_blue));
    }

    //未选中
    private fun setTabWrapNoSelected(textView: TextView) {
        textView.isSelected = false;
        textView.setBackgroundResource(DrawableIds.shape_rect_f5f6f9_r16_10alpha)
        textView.setTextColor(UiUtils.getColorById(ColorResources.lib_color_333333));
    }

    //未选中
    private fun setTabWrapNoSelect(textView: TextView) {
        textView.isSelected = false;
        textView.setBackgroundResource(DrawableIds.shape_rect_f5f6f9_r16_10alpha)
        textView.setTextColor(UiUtils.getColorById(ColorResources.lib_color_333333));
    }

    fun selectFirstTag() {
        for (i in 0 until childCount - 0) {
            val child = getChildAt(i)
            if (child is TextView) {
                // performClick fires the callback; an already selected first tag is skipped so it
                // is not toggled off.
                if (!child.isSelected) child.performClick()
                break
            }
        }
    }

    fun setOpenAndClose(open: Boolean) {
        this.open = open;
        if (!open) {
            layoutParams.height = shortHeight

            // Reassigning layoutParams makes the view request a layout with the new height.
            layoutParams = layoutParams

        } else {

            layoutParams.height = backMeasuredHeight
            layoutParams = layoutParams

        }


    }

}
