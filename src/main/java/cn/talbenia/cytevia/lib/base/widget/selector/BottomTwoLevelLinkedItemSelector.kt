/*
 * Shows a bottom dialog with two linked wheels: the first lists top-level items and the second
 * lists the sub-items of whichever top-level item is current. The companion factory stores the
 * title, items and preselected type codes before the dialog is shown. initData fills the first
 * wheel, positions it by matching type, and builds the second wheel through setSubItemAdapter.
 * Each scroll of the first wheel rebuilds the second wheel. Confirm reads both wheel positions,
 * passes the matching items to the listener, then dismisses.
 */
package cn.talbenia.cytevia.lib.base.widget.selector

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.R
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.widget.wheel.adapter.AbstractWheelTextAdapter
import cn.talbenia.cytevia.lib.base.widget.wheel.view.WheelView
import app.common.UiUtils

class BottomTwoLevelLinkedItemSelector : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var tvTitle: TextView

    private var title: String? = null

    private lateinit var tvCancel: View
    private lateinit var tvConfirm: View

    private var onItemSelectedListener: OnItemSelectedListener? = null

    private lateinit var wvItems: WheelView
    private lateinit var wvSubItems: WheelView

    private var items: List<SelectorItem>? = null

    private var selectedType: String? = null
    private var subSelectedType: String? = null

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    private fun setTitle(title: String?) {
        this.title = title
    }

    private fun setItems(items: List<SelectorItem>?) {
        this.items = items
    }

    /**
     * Returns the index of the first item whose type equals selectedType, or 0 when nothing
     * matches or items is null; for example, types [a, b, c] with selectedType b give 1, and a
     * null selectedType matches an item whose type is null.
     */
    private fun getCurrentSelectedItem(): Int {
        var index = 0
        items?.forEach {
            if (it.type == selectedType) {
                return index
            }
            index++
        }
        return 0
    }

    /**
     * Same lookup against subSelectedType. Because every parent change runs it, a sub type found
     * under several parents is reselected under each of them.
     */
    private fun getCurrentSubSelectedItem(items: List<SelectorItem>): Int {
        var index = 0
        items.forEach {
            if (it.type == subSelectedType) {
                return index
            }
            index ++
        }
        return 0
    }

    private fun getCurrentSelectedItemByPosition(position: Int, items: List<SelectorItem>?): SelectorItem? {
        return items?.get(position)
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        tvCancel = rootView.findViewById(R.id.tv_cancel)
        tvConfirm = rootView.findViewById(R.id.tv_confirm)
        wvItems = rootView.findViewById(R.id.wv_items)
        wvSubItems = rootView.findViewById(R.id.wv_sub_items)
        tvTitle = rootView.findViewById(R.id.tv_title)
    }

    override fun getRootView(): Int {
        return R.layout.base_dialog_bottom_two_level_linked_selector
    }

    override fun initData() {
        tvTitle.text = title

        val adapter = SelectorWheelAdapter(context, items)
        wvItems.setViewAdapter(adapter)

        val position = getCurrentSelectedItem()
        wvItems.currentItem = position

        // Fills the second wheel for the initial first-wheel position.
        setSubItemAdapter(position)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                dismissAllowingStateLoss()
            }
            R.id.tv_confirm -> {
                val position = wvItems.currentItem
                val subPosition = wvSubItems.currentItem

                val item = items?.get(position)
                // getOrNull gives null when the current parent has no sub-items, so the listener
                // can receive a null subItem.
                val subItem = item?.subItems?.getOrNull(subPosition)

                onItemSelectedListener?.onItemSelected(item, subItem)

                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)

            window?.apply {
                setWindowAnimations(R.style.animate_dialog)
                attributes?.apply {
                    gravity = Gravity.BOTTOM
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    // Fixed height of 300 dp, converted to pixels.
                    height = UiUtils.dpToPx(300)
                }
                // Assigning the edited params back to the window makes the new gravity, width and
                // height take effect.
                attributes = this.attributes
            }
        }
    }

    override fun setListener() {
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)

        wvItems.addChangingListener { _, _, newValue ->
            // 更新二级items
            setSubItemAdapter(newValue)
        }
    }

    private fun setSubItemAdapter(position: Int) {
        // A null items entry or null subItems becomes an empty list, so the second wheel shows
        // zero rows instead of failing.
        val subItems = items?.get(position)?.subItems ?: arrayListOf()
        val subAdapter = SelectorWheelAdapter(context, subItems)
        wvSubItems.setViewAdapter(subAdapter)
        // Keeps the preselected sub type if the new parent contains it, otherwise starts at row 0.
        wvSubItems.currentItem = getCurrentSubSelectedItem(subItems)
    }

    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener
    }

    interface OnItemSelectedListener {
        fun onItemSelected(item: SelectorItem?, subItem: SelectorItem?)
    }

    /**
     * Reads rows from a nullable list: a null list counts as zero rows, and a null name shows as
     * empty text.
     */
    open class SelectorWheelAdapter(
        context: Context?,
        val items: List<SelectorItem>?
    ) : AbstractWheelTextAdapter(context) {

        override fun configureTextView(view: TextView) {
            super.configureTextView(view)
            view.apply {
                setPadding(0, UiUtils.dpToPx(8), 0, UiUtils.dpToPx(8))
                setTextColor(UiUtils.getColorById(R.color.black))
                textSize = 20f
            }
        }

        override fun getItemsCount(): Int {
            return items?.size ?: 0
        }

        override fun getItemText(index: Int): CharSequence? {
            return items?.get(index)?.name ?: ""
        }
    }

    companion object {

        val TAG: String = BottomTwoLevelLinkedItemSelector::class.java.simpleName

        /**
         * The two type codes are matched against SelectorItem.type to pick the starting rows. A
         * null or unmatched code leaves that wheel at row 0.
         */
        fun getInstance(
            title: String?,
            items: List<SelectorItem>?,
            selectedType: String?,
            subSelectedType: String?
        ): BottomTwoLevelLinkedItemSelector {
            val bottomSelector = BottomTwoLevelLinkedItemSelector()
            bottomSelector.setTitle(title)
            bottomSelector.setItems(items)
            bottomSelector.selectedType = selectedType
            bottomSelector.subSelectedType = subSelectedType
            return bottomSelector
        }
    }

}
