/*
 * Shows a bottom dialog with two wheels of whole-hour labels for picking a start time and an end
 * time, and reports both labels on confirm. getInstance stores the title and the initial start and
 * end strings. initData gives each wheel its own TimeWheelAdapter over TIME_LIST and turns each
 * string into a starting index with getCurrentItem. On confirm the two wheel indices are mapped
 * back into TIME_LIST, so the listener receives labels from that list. onStart pins the window to
 * the bottom at full width and a fixed height.
 */
package cn.talbenia.cytevia.lib.base.widget.selector

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.widget.wheel.adapter.AbstractWheelTextAdapter
import cn.talbenia.cytevia.lib.base.widget.wheel.view.WheelView
import res.R
import app.common.UiUtils

class BottomTimeRangeSelector : BaseDialogFragment<BasePresenter<*, *>>(), OnClickListener {
    private lateinit var tvTitle: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var wvTimeStart: WheelView
    private lateinit var wvTimeEnd: WheelView

    private var title: String? = null
    private var startTime: String? = null
    private var endTime: String? = null
    private var onTimeRangeSelectedListener: OnTimeRangeSelectedListener? = null

    /**
     * Does a linear search for an exact match in TIME_LIST; null, empty or unlisted text falls
     * back to index 0. For example, "07:00" gives 7, while "7:00" or "07:30" gives 0, so the wheel
     * opens at "00:00".
     */
    private fun getCurrentItem(time: String?): Int {
        if (!TextUtils.isEmpty(time)) {
            val length = TIME_LIST.size
            for (i in 0 until length) {
                val itemTime = TIME_LIST[i]
                if (itemTime == time) {
                    return i
                }
            }
        }
        return 0
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvTitle = rootView.findViewById(R.id.tv_title)
        tvCancel = rootView.findViewById(R.id.tv_cancel)
        tvConfirm = rootView.findViewById(R.id.tv_confirm)
        wvTimeStart = rootView.findViewById(R.id.wv_time_start)
        wvTimeEnd = rootView.findViewById(R.id.wv_time_end)
    }

    override fun getRootView() = R.layout.base_dialog_time_range_selector

    override fun initData() {
        tvTitle.text = title
        wvTimeStart.viewAdapter = TimeWheelAdapter(requireContext())
        wvTimeStart.currentItem = getCurrentItem(startTime)
        wvTimeEnd.viewAdapter = TimeWheelAdapter(requireContext())
        wvTimeEnd.currentItem = getCurrentItem(endTime)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the cancel button is wired to dismiss here, since no surrounding view gets a
            // listener; an outside touch still cancels through the settings made in onStart.
            R.id.tv_cancel -> dismissAllowingStateLoss()
            R.id.tv_confirm -> {
                // Both wheels use TimeWheelAdapter over the same 24 entries, so each index taken
                // from a wheel is a position in TIME_LIST.
                onTimeRangeSelectedListener?.onTimeRangeSelected(
                        TIME_LIST[wvTimeStart.currentItem],
                        TIME_LIST[wvTimeEnd.currentItem])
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
                // The attributes are changed and then assigned back to the window, because the
                // window applies new layout params on assignment; the height stays 300 dp whatever
                // the content.
                val attributes = window.attributes
                attributes?.gravity = Gravity.BOTTOM
                attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes?.height = UiUtils.dpToPx(300)
                window.attributes = attributes
            }
        }
    }

    override fun setListener() {
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
    }

    fun setOnTimeRangeSelectedListener(listener: OnTimeRangeSelectedListener) {
        this.onTimeRangeSelectedListener = listener
    }

    interface OnTimeRangeSelectedListener {
        fun onTimeRangeSelected(startTime: String, endTime: String)
    }

    override fun createPresenter() = null

    companion object {
        val TAG: String = BottomTimeRangeSelector::class.java.simpleName

        /**
         * Holds 24 hourly labels, and a label's position in this array is the wheel index used by
         * getCurrentItem, the adapters and onClick.
         */
        private val TIME_LIST = arrayOf("00:00", "01:00", "02:00", "03:00", "04:00", "05:00",
                "06:00", "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00",
                "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00")

        fun getInstance(title: String?, startTime: String?, endTime: String?): BottomTimeRangeSelector {
            return BottomTimeRangeSelector().apply {
                this.title = title
                this.startTime = startTime
                this.endTime = endTime
            }
        }
    }

    /**
     * Reads only the companion's TIME_LIST, so both wheels show the same rows; the text size is
     * set per view in configureTextView, at 20 sp.
     */
    inner class TimeWheelAdapter(context: Context) : AbstractWheelTextAdapter(context) {

        override fun configureTextView(view: TextView) {
            super.configureTextView(view)
            view.setPadding(0, UiUtils.dpToPx(8), 0, UiUtils.dpToPx(8))
            view.setTextColor(UiUtils.getColorById(R.color.black))
            view.textSize = 20f
        }

        override fun getItemText(i: Int): CharSequence {
            return TIME_LIST[i]
        }

        override fun getItemsCount(): Int {
            return TIME_LIST.size
        }
    }
}
