/*
 * Shows a bottom dialog with a title and one wheel of string items, opening at a preset position
 * and reporting the index the user confirms. getInstance stores the title, the items and the
 * starting position in fields. initData later copies them into the title view and into an
 * anonymous wheel adapter that reads the items field on each lookup. onClick handles cancel, the
 * area around the content and confirm. Only confirm calls the listener, and every handled click
 * dismisses the dialog.
 */
package cn.talbenia.cytevia.lib.base.widget.selector

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.widget.wheel.adapter.AbstractWheelTextAdapter
import cn.talbenia.cytevia.lib.base.widget.wheel.view.WheelView
import res.R
import app.common.UiUtils

class BottomItemSelector : BaseDialogFragment<BasePresenter<*, *>>(), OnClickListener {

    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvTitle: TextView
    private lateinit var wvItems: WheelView
    private lateinit var viewHolder: View

    private var title: String? = null
    private var items: Array<String>? = null
    private var selectedPosition = 0
    /**
     * Optional; when it is null, confirm just dismisses without reporting anything.
     */
    private var onItemSelectedListener: OnItemSelectedListener? = null


    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvCancel = rootView.findViewById(R.id.tv_cancel)
        tvConfirm = rootView.findViewById(R.id.tv_confirm)
        tvTitle = rootView.findViewById(R.id.tv_title)
        wvItems = rootView.findViewById(R.id.wv_items)
        viewHolder = rootView.findViewById(R.id.view_holder)
    }

    override fun getRootView() = R.layout.base_dialog_bottom_selector

    override fun initData() {
        tvTitle.text = title

        // The adapter reads the items field on every call, so a null array gives an empty wheel
        // (count 0, empty text) rather than a crash.
        wvItems.viewAdapter = object : AbstractWheelTextAdapter(context) {

            override fun configureTextView(view: TextView) {
                super.configureTextView(view)
                view.setPadding(0, UiUtils.dpToPx(8), 0, UiUtils.dpToPx(8))
                view.setTextColor(UiUtils.getColorById(R.color.black))
            }

            override fun getItemText(i: Int): CharSequence {
                return items?.get(i) ?: ""
            }

            override fun getItemsCount() = items?.size ?: 0

        }.apply {
            setTextSize(20)
        }
        // Set after the adapter is attached so the wheel opens at the index given to getInstance;
        // for example, position 2 starts on the third item.
        wvItems.currentItem = selectedPosition
    }

    override fun onClick(v: View) {
        when (v.id) {
            // view_holder acts like cancel: touching it dismisses without notifying the listener.
            R.id.tv_cancel, R.id.view_holder -> dismissAllowingStateLoss()
            R.id.tv_confirm -> {
                // Reports the index, not the string, so the caller looks it up in the array it
                // passed to getInstance.
                onItemSelectedListener?.onItemSelected(wvItems.currentItem)
                dismissAllowingStateLoss()
            }
            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            val window = dialog.window
            if (window != null) {
                window.setWindowAnimations(R.style.animate_dialog)
                // A transparent window background and status bar leave only the layout's own views
                // drawn over the screen.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                //沉浸式状态栏
                window.statusBarColor = Color.TRANSPARENT
            }
        }
    }

    override fun setListener() {
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        viewHolder.setOnClickListener(this)
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        onItemSelectedListener = listener
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    override fun createPresenter() = null

    companion object {
        val TAG: String = BottomItemSelector::class.java.simpleName

        /**
         * Values are set directly on the new instance's fields, and both title and array may be
         * null.
         */
        fun getInstance(title: String?, array: Array<String>?, position: Int): BottomItemSelector {
            val itemSelector = BottomItemSelector()
            itemSelector.title = title
            itemSelector.items = array
            itemSelector.selectedPosition = position
            return itemSelector
        }
    }
}
