/*
 * A WrapLayout of single-choice text tags. setTags rebuilds the children from a list, one TextView
 * per item labelled by toString(). Tapping a tag clears the selected look from every TextView
 * child, marks the tapped one and reports its index and item to the callback. selectFirstTag
 * changes only the look of the first TextView and does not fire the callback. Selection lives only
 * in each TextView's isSelected flag and styling, so nothing else records which tag is chosen.
 */
package cn.talbenia.cytevia.lib.common.widget.wrapper

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import app.common.Logger
import app.common.UiUtils
import app.resource.ColorResources
import app.resource.DrawableIds

open class FilterScreenWrapLayout : WrapLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Logger.info("called......")
        // Measuring is left entirely to WrapLayout; this override only adds a log line.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)


    }


    open fun setTags(mSceneCategories: ArrayList<*>, onItemSelected: (Int, Any?) -> Unit) {
        Logger.info("start call......")
        // Old tags are dropped first, so calling setTags again replaces the tags rather than
        // appending to them.
        removeAllViews()
        mSceneCategories.forEachIndexed { iindex, item ->
            val textView = TextView(context)
            textView.text = item.toString()
            textView.setTextColor(UiUtils.getColorById(ColorResources.lib_color_333333))
            textView.gravity = Gravity.CENTER
            textView.setPadding(UiUtils.dpToPx(9), UiUtils.dpToPx(2), UiUtils.dpToPx(9), UiUtils.dpToPx(2))
            // Children are scanned at tap time rather than captured, so every TextView present
            // then is cleared before the tapped one is selected.
            textView.setOnClickListener {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (child is TextView) {
                        setTabWrapNoSelect(child)
                    }
                }
                setTabWrapSelected(textView)
                onItemSelected.invoke(iindex, item)
            }

            addView(textView, iindex)
        }


    }


    //选中
    private fun setTabWrapSelected(textView: TextView) {
        textView.isSelected = true;
        textView.setBackgroundResource(DrawableIds.sample_filter_rounded_corners)
        textView.setTextColor(UiUtils.getColorById(ColorResources.white));
    }

    //未选中
    private fun setTabWrapNoSelect(textView: TextView) {
        textView.isSelected = false;
        textView.setBackgroundColor(0x00000000);
        textView.setTextColor(UiUtils.getColorById(ColorResources.lib_color_333333));
    }

    fun selectFirstTag() {
        for (i in 0 until childCount - 0) {
            val child = getChildAt(i)
            if (child is TextView) {
                setTabWrapNoSelect(child)
            }
        }
        for (i in 0 until childCount - 0) {
            val child = getChildAt(i)
            if (child is TextView) {
                setTabWrapSelected(child)
                break
            }
        }
    }
}
