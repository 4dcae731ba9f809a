/*
 * Shows a year, month and day picker built from three wheels and reports the chosen date as epoch
 * milliseconds at local midnight. Construction inflates the layout and seeds every wheel from
 * today's date. Each wheel's item index is its value minus a fixed start: 2010 for years and 1 for
 * months and days. When the year or month wheel stops scrolling, the day wheel is rebuilt for the
 * new month length, and only then is the listener given the recomputed date. The current year,
 * month and day fields are the shared state that every wheel listener writes and selectedDate
 * reads.
 */
package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.common.UiUtils
import app.res.R
import cn.talbenia.cytevia.lib.base.widget.wheel.adapter.NumericWheelAdapter
import cn.talbenia.cytevia.lib.base.widget.wheel.view.OnWheelScrollListener
import cn.talbenia.cytevia.lib.base.widget.wheel.view.WheelView
import java.util.Calendar

/**
 * Year / month / day picker made of three wheels; reports the selected date in milliseconds.
 */
class DateSelectView : LinearLayout {
    /**
     * Seed for the wheels; it is still 0 at init, so it is replaced by the current time and the
     * picker opens on today.
     */
    private var dateTimeMills: Long = 0
    /**
     * Receives selectedDate, the local midnight of the picked day in milliseconds, each time a
     * wheel finishes scrolling.
     */
    var onDateSelectedListener: ((Long) -> Unit)? = null
    private var currYear = START_YEAR
    private var currMonth = START_MONTH_AND_DAY
    private var currDay = START_MONTH_AND_DAY
    private lateinit var wvYear: WheelView
    private lateinit var wvMonth: WheelView
    private lateinit var wvDay: WheelView
    /**
     * Guards the day wheel's scroll listener, because initDayWheel runs again on every year or
     * month change and would otherwise attach one more listener each time.
     */
    private var isDayListenerAdded = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.base_widget_date_selector, this, true)
        wvYear = view.findViewById(R.id.wv_year)
        wvMonth = view.findViewById(R.id.wv_month)
        wvDay = view.findViewById(R.id.wv_day)
        // Runs after the three wheels are looked up, since the init steps write to them.
        initViewData()
    }

    private fun initViewData() {
        initDateTimeWheel()
    }

    private fun initDateTimeWheel() {
        val calendar = Calendar.getInstance()
        if (dateTimeMills == 0L) {
            dateTimeMills = calendar.timeInMillis
        }
        calendar.timeInMillis = dateTimeMills
        currYear = calendar.get(Calendar.YEAR)
        // Calendar months are zero-based, so 1 is added; for example, January gives 0 + 1 = 1.
        currMonth = calendar.get(Calendar.MONTH) + 1
        currDay = calendar.get(Calendar.DAY_OF_MONTH)
        initYearWheel(currYear)
        initMonthWheel(currMonth)
        initDayWheel(currYear, currMonth, currDay)
    }

    private fun initYearWheel(year: Int) {
        // Covers START_YEAR through END_YEAR, which is 2010 to 2030.
        val dateTimeAdapter = DateTimeAdapter(context, START_YEAR, END_YEAR)
        dateTimeAdapter.label = "年"
        wvYear.viewAdapter = dateTimeAdapter
        // The wheel index is the offset from START_YEAR; for example, 2024 becomes item 14.
        wvYear.currentItem = year - START_YEAR
        wvYear.addScrollingListener(object : AbstractDateTimeWheelScrollListener() {
            override fun onScrollingFinished(wheel: WheelView) {
                currYear = wheel.currentItem + START_YEAR
                if (context != null) {
                    // A year change can turn 29 February into a non-leap February, so the day
                    // wheel is rebuilt and the day clamped before the date is reported.
                    refreshDayWheel()
                }
                onDateSelectedListener?.invoke(selectedDate)
            }
        })
    }

    private fun initMonthWheel(month: Int) {
        val dateTimeAdapter = DateTimeAdapter(context, START_MONTH_AND_DAY, 12, "%02d")
        dateTimeAdapter.label = "月"
        wvMonth.viewAdapter = dateTimeAdapter
        wvMonth.currentItem = month - START_MONTH_AND_DAY
        wvMonth.addScrollingListener(object : AbstractDateTimeWheelScrollListener() {
            override fun onScrollingFinished(wheel: WheelView) {
                currMonth = wheel.currentItem + START_MONTH_AND_DAY
                if (context != null) {
                    // Rebuilt so the day count matches the new month; for example, day 31 becomes
                    // 30 when April is chosen.
                    refreshDayWheel()
                }
                onDateSelectedListener?.invoke(selectedDate)
            }
        })
    }

    private fun initDayWheel(year: Int, month: Int, day: Int) {
        val isLeapYear = isLeapYear(year)
        // Days in the month are 31 unless the month is February or one of the 30-day months.
        var days = 31
        when (month) {
            2 -> {
                days = if (isLeapYear) {
                    29
                } else {
                    28
                }
            }
            4, 6, 9, 11 -> days = 30
        }
        val dateTimeAdapter = DateTimeAdapter(context, START_MONTH_AND_DAY, days, "%02d")
        dateTimeAdapter.label = "日"
        wvDay.viewAdapter = dateTimeAdapter
        // Clamps the day to the month length: 31 with days = 30 gives 30, and smaller days pass
        // through unchanged.
        currDay = if (day >= days) days else day
        wvDay.currentItem = currDay - START_MONTH_AND_DAY
        if (!isDayListenerAdded) {
            isDayListenerAdded = true
            wvDay.addScrollingListener(object : AbstractDateTimeWheelScrollListener() {
                override fun onScrollingFinished(wheel: WheelView) {
                    currDay = wheel.currentItem + START_MONTH_AND_DAY
                    onDateSelectedListener?.invoke(selectedDate)
                }
            })
        }
    }

    private fun isLeapYear(year: Int): Boolean {
        // Follows the Gregorian rule: a year divisible by 400 is leap (2000); otherwise it must be
        // divisible by 4 but not by 100 (2024 is leap, 2100 is not).
        return if (year % 400 == 0) {
            true
        } else {
            year % 100 != 0 && year % 4 == 0
        }
    }

    private fun refreshDayWheel() {
        initDayWheel(currYear, currMonth, currDay)
    }

    private val selectedDate: Long
        get() {
            val calendar = Calendar.getInstance()
            // clear() zeroes every field, including the seconds and milliseconds that the
            // five-argument set() leaves alone, so the result is exact local midnight.
            calendar.clear()
            calendar.set(currYear, currMonth - 1, currDay, 0, 0)
            return calendar.timeInMillis
        }

    inner class DateTimeAdapter : NumericWheelAdapter {
        /**
         * Constructor
         *
         * @param context  the current context
         * @param minValue the wheel min value
         * @param maxValue the wheel max value
         */
        constructor(context: Context, minValue: Int, maxValue: Int) : super(context, minValue, maxValue)

        /**
         * Constructor
         *
         * @param context  the current context
         * @param minValue the wheel min value
         * @param maxValue the wheel max value
         * @param format   the number format
         */
        constructor(context: Context, minValue: Int, maxValue: Int, format: String) : super(context, minValue, maxValue, format) {}

        /**
         * Adds 6 dp of vertical padding and an 18 sp text size to each wheel item, on top of the
         * base styling.
         */
        override fun configureTextView(view: TextView) {
            super.configureTextView(view)
            view.setPadding(0, UiUtils.dpToPx(6), 0, UiUtils.dpToPx(6))
            view.textSize = 18f
        }
    }

    /**
     * Lets the wheel listeners above implement only onScrollingFinished; the start callback does
     * nothing.
     */
    abstract inner class AbstractDateTimeWheelScrollListener : OnWheelScrollListener {
        override fun onScrollingStarted(wheel: WheelView) {}
    }

    companion object {
        private const val START_YEAR = 2010
        private val END_YEAR = START_YEAR + 20
        private const val START_MONTH_AND_DAY = 1
    }
}
