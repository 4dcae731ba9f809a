/*
 * Shows a bottom dialog that lists SelectorItem names vertically; tapping a row reports that row
 * and closes the dialog. show creates the fragment, stores the item list and callback in its
 * fields, and displays it under TAG. initData then builds an ItemAdapter over that list. An item
 * touch listener added in setListener catches row taps, while cancel and the placeholder view only
 * dismiss. Both handlers first ask UiUtils.isFastClick and ignore the tap when it returns true.
 */
package cn.talbenia.cytevia.lib.base.widget.selector

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import res.R
import app.common.UiUtils
import callback.ColorSelectedCallback
import java.util.ArrayList

class BottomItemSelectorSimple : BaseDialogFragment<BasePresenter<*, *>>(), OnClickListener {

    private lateinit var tvCancel: TextView
    private lateinit var viewPlaceholder: View
    private lateinit var rvItem: RecyclerView

    /**
     * Set only by show; if it is null, initData attaches no adapter and the list stays empty.
     */
    private var mItems: ArrayList<SelectorItem>? = null
    /**
     * Called with the tapped position and its item; when null, a row tap only closes the dialog.
     */
    var itemSelectCallback: ColorSelectedCallback? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        viewPlaceholder = rootView.findViewById(R.id.view_placeholder)
        tvCancel = rootView.findViewById(R.id.tv_cancel)
        rvItem = rootView.findViewById(R.id.rv_item)
    }

    override fun getRootView() = R.layout.base_dialog_bottom_selector_simple

    override fun initData() {

        rvItem.apply {
            layoutManager = LinearLayoutManager(this@BottomItemSelectorSimple.context)
            mItems?.let {
                adapter = ItemAdapter(R.layout.base_item_bottom_item_selector_simple, it)
            }
        }
    }

    override fun onClick(v: View) {
        if (UiUtils.isFastClick()) {
            return
        }

        when (v.id) {
            R.id.tv_cancel, R.id.view_placeholder -> dismissAllowingStateLoss()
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
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                //沉浸式状态栏
                window.statusBarColor = Color.TRANSPARENT
            }
        }
    }

    override fun setListener() {
        viewPlaceholder.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        rvItem.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (UiUtils.isFastClick()) {
                    return
                }

                // The cast relies on ItemAdapter being built over a list of SelectorItem.
                val selectorItem = adapter.getItem(position) as SelectorItem
                itemSelectCallback?.invoke(position, selectorItem)
                // Dismissal follows the callback, so each accepted tap reports exactly one item
                // and then closes the dialog.
                dismissAllowingStateLoss()
            }
        })
    }

    override fun createPresenter() = null

    inner class ItemAdapter(resId: Int, data: ArrayList<SelectorItem>)
        : BaseQuickAdapter<SelectorItem, BaseViewHolder>(resId, data) {
        override fun convert(helper: BaseViewHolder, item: SelectorItem) {
            val tvItem: TextView = helper.getView(R.id.tv_item)
            val viewDivider: View = helper.getView(R.id.view_divider)
            tvItem.text = item.name
            // Hides the divider under the last row only; with 3 items, rows 0 and 1 show it and
            // row 2 (size - 1) does not.
            viewDivider.visibility = if (helper.layoutPosition == data.size - 1) View.GONE else View.VISIBLE
        }

    }

    companion object {
        val TAG: String = BottomItemSelectorSimple::class.java.simpleName

        /**
         * 显示底部选项选择框
         */
        fun show(items: ArrayList<SelectorItem>, fragmentManager: FragmentManager, callback: ColorSelectedCallback? = null) {
            val dialogFragment = BottomItemSelectorSimple()
            dialogFragment.mItems = items
            dialogFragment.itemSelectCallback = callback
            // TAG is the fragment tag, so callers can find the dialog again in the same
            // FragmentManager.
            dialogFragment.show(fragmentManager, TAG)
        }
    }
}
