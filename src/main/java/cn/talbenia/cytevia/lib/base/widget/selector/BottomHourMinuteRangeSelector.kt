/*
 * Shows a bottom dialog for picking a start and an end time of day on separate hour and minute
 * wheels, and reports both as minutes since midnight. getInstance stores the title and the initial
 * minutes on a new instance. initData splits each value into an hour index and a minute index for
 * the four wheels. On confirm, saveHourMinuteRange recombines the wheel positions and shows a
 * toast if the end falls before the start; otherwise it passes both values to the listener and
 * dismisses. The listener must be set through setOnTimeRangeSelectedListener before confirm, or
 * the result reaches no one.
 */
package cn.talbenia.cytevia.lib.base.widget.selector

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.widget.wheel.adapter.AbstractWheelTextAdapter
import cn.talbenia.cytevia.lib.base.widget.wheel.view.WheelView
import app.res.ColorResources
import app.res.IdRes
import app.res.LayoutIds
import app.res.StyleRes
import app.common.UiUtils

class BottomHourMinuteRangeSelector : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private var title: String? = null
    // Both values are minutes since midnight
    private var startMinute: Int = 0
    private var endMinute: Int = 0

    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvTitle: TextView

    private lateinit var wvStartHour: WheelView
    private lateinit var wvStartMinute: WheelView
    private lateinit var wvEndHour: WheelView
    private lateinit var wvEndMinute: WheelView

    companion object {

        val TAG = BottomHourMinuteRangeSelector::class.java.simpleName

        /**
         * There are 24 labels and each index equals its hour, so a wheel position converts
         * straight back to hours.
         */
        private val HOUR_LIST = arrayOf("00 时", "01 时", "02 时", "03 时", "04 时",
                "05 时", "06 时", "07 时", "08 时", "09 时",
                "10 时", "11 时", "12 时", "13 时", "14 时",
                "15 时", "16 时", "17 时", "18 时", "19 时",
                "20 时", "21 时", "22 时", "23 时")

        /**
         * There are 60 labels and each index equals its minute, which matches the remainder taken
         * in initData.
         */
        private val MINUTE_LIST = arrayOf("00 分", "01 分", "02 分", "03 分", "04 分", "05 分", "06 分", "07 分", "08 分", "09 分",
                "10 分", "11 分", "12 分", "13 分", "14 分", "15 分", "16 分", "17 分", "18 分", "19 分",
                "20 分", "21 分", "22 分", "23 分", "24 分", "25 分", "26 分", "27 分", "28 分", "29 分",
                "30 分", "31 分", "32 分", "33 分", "34 分", "35 分", "36 分", "37 分", "38 分", "39 分",
                "40 分", "41 分", "42 分", "43 分", "44 分", "45 分", "46 分", "47 分", "48 分", "49 分",
                "50 分", "51 分", "52 分", "53 分", "54 分", "55 分", "56 分", "57 分", "58 分", "59 分")


        /**
         * Values are expected within 0..1439, so that minute / 60 stays inside the 24 hour labels.
         */
        fun getInstance(title: String?, startMinute: Int, endMinute: Int): BottomHourMinuteRangeSelector {
            return BottomHourMinuteRangeSelector().apply {
                this.title = title
                this.startMinute = startMinute
                this.endMinute = endMinute
            }
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvCancel = rootView.findViewById(IdRes.tv_cancel)
        tvConfirm = rootView.findViewById(IdRes.tv_confirm)
        tvTitle = rootView.findViewById(IdRes.tv_title)
        wvStartHour = rootView.findViewById(IdRes.wv_start_hour)
        wvStartMinute = rootView.findViewById(IdRes.wv_start_minute)
        wvEndHour = rootView.findViewById(IdRes.wv_end_hour)
        wvEndMinute = rootView.findViewById(IdRes.wv_end_minute)
    }

    override fun getRootView(): Int {
        return LayoutIds.base_dialog_hour_minute_range_selector
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData() {
        tvTitle.text = title

        // For example, startMinute 570 gives hour index 570 / 60 = 9 and minute index 570 % 60 =
        // 30.
        wvStartHour.viewAdapter = HourTimeWheelAdapter(requireContext())
        wvStartHour.currentItem = startMinute / 60
        wvStartMinute.viewAdapter = MinuteTimeWheelAdapter(requireContext())
        wvStartMinute.currentItem = startMinute % 60

        wvEndHour.viewAdapter = HourTimeWheelAdapter(requireContext())
        wvEndHour.currentItem = endMinute / 60
        wvEndMinute.viewAdapter = MinuteTimeWheelAdapter(requireContext())
        wvEndMinute.currentItem = endMinute % 60
    }

    override fun onClick(v: View) {
        // Cancel only dismisses and never reaches the listener.
        when (v.id) {
            IdRes.tv_cancel -> dismissAllowingStateLoss()
            IdRes.tv_confirm -> {
                saveHourMinuteRange()
            }
        }
    }

    private fun saveHourMinuteRange() {
        // This reverses the split in initData: hour 9 and minute 30 give 9 * 60 + 30 = 570.
        val startTime = wvStartHour.currentItem * 60 + wvStartMinute.currentItem
        val endTime = wvEndHour.currentItem * 60 + wvEndMinute.currentItem
        // Equal start and end times pass this check. Only a strictly earlier end is rejected, and
        // the dialog stays open so the user can adjust it.
        if (endTime < startTime) {
            UiUtils.showToastText("结束时间不能小于开始时间")
            return
        }
        // If no listener is set, confirm still dismisses, but the chosen range is discarded.
        onHourMinuteRangeSelectedListener?.onHourMinuteRangeSelected(startTime, endTime)
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.apply {
                setWindowAnimations(StyleRes.animate_dialog)
                // Pins the window to the bottom edge at full width with a fixed height of 336 dp.
                attributes = attributes?.apply {
                    gravity = Gravity.BOTTOM
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = UiUtils.dpToPx(336)
                }
            }
        }
    }

    override fun setListener() {
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
    }

    /**
     * Both adapters share the same padding, colour and text size. They differ only in which label
     * array they read, and getItemText expects an index within that array.
     */
    inner class HourTimeWheelAdapter(context: Context) : AbstractWheelTextAdapter(context) {
        override fun getItemsCount(): Int {
            return HOUR_LIST.size
        }

        override fun getItemText(index: Int): CharSequence? {
            return HOUR_LIST[index]
        }

        override fun configureTextView(view: TextView) {
            super.configureTextView(view)
            view.setPadding(0, UiUtils.dpToPx(8), 0, UiUtils.dpToPx(8))
            view.setTextColor(UiUtils.getColorById(ColorResources.black))
            view.textSize = 20f
        }
    }

    inner class MinuteTimeWheelAdapter(context: Context) : AbstractWheelTextAdapter(context) {
        override fun getItemsCount(): Int {
            return MINUTE_LIST.size
        }

        override fun getItemText(index: Int): CharSequence? {
            return MINUTE_LIST[index]
        }

        override fun configureTextView(view: TextView) {
            super.configureTextView(view)
            view.setPadding(0, UiUtils.dpToPx(8), 0, UiUtils.dpToPx(8))
            view.setTextColor(UiUtils.getColorById(ColorResources.black))
            view.textSize = 20f
        }
    }

    /**
     * This is assigned after construction through the setter below, not through getInstance.
     */
    private var onHourMinuteRangeSelectedListener: OnHourMinuteRangeSelectedListener? = null

    fun setOnTimeRangeSelectedListener(listener: OnHourMinuteRangeSelectedListener) {
        onHourMinuteRangeSelectedListener = listener
    }

    interface OnHourMinuteRangeSelectedListener {
        fun onHourMinuteRangeSelected(startTime: Int, endTime: Int)
    }
}
