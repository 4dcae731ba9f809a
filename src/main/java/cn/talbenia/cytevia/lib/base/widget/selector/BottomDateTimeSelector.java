/*
 * Shows a bottom-sheet dialog with five wheels for year, month, day, hour and minute, and returns
 * the chosen moment as epoch milliseconds. initData splits the starting timestamp into the curr*
 * fields and builds each wheel from them. Each wheel's scroll-finished listener writes its value
 * back into its curr* field, and a change of year or month rebuilds the day wheel so its length
 * matches the month. On confirm the curr* fields are assembled into a Calendar and checked against
 * the optional start and end limits. The result is then passed to the listener before the dialog
 * closes.
 */
package cn.talbenia.cytevia.lib.base.widget.selector;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment;
import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.base.widget.wheel.adapter.NumericWheelAdapter;
import cn.talbenia.cytevia.lib.base.widget.wheel.view.OnWheelScrollListener;
import cn.talbenia.cytevia.lib.base.widget.wheel.view.WheelView;

import app.res.IdRes;
import app.res.LayoutIds;
import app.res.StyleRes;

import java.util.Calendar;

import app.common.UiUtils;

/**
 * Function: 底部日期时间选择器
 */
public class BottomDateTimeSelector extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "BottomDateTimeSelector";

    /**
     * 右边确定按钮
     */
    TextView tvConfirm;
    /**
     * 左边取消按钮
     */
    TextView tvCancel;
    /**
     * 标题
     */
    TextView tvTitle;

    /**
     * 年、月、日、时、分 滚轮
     */
    WheelView wvYear, wvMonth, wvDay, wvHour, wvMinute;

    /**
     * Year wheel covers 2010 to 2030 inclusive, 21 items; item i stands for START_YEAR + i, so
     * 2024 is item 14.
     */
    private static final int START_YEAR = 2010, END_YEAR = 2030;
    private static final int START_MONTH_AND_DAY = 1;

    private OnDateTimeSelectedListener onDateTimeSelectedListener;
    private String title;
    /**
     * Optional bounds in epoch milliseconds; null disables the check on that side.
     */
    private Long startTimeLimit;
    private Long endTimeLimit;
    /**
     * Starting timestamp; 0 is treated as the current time when the wheels are built.
     */
    private long dateTimeMills;

    /**
     * Working values written by the wheel listeners and read by onClick; the month here is
     * 1-based, unlike Calendar.MONTH.
     */
    private int currYear = START_YEAR, currMonth = START_MONTH_AND_DAY;
    private int currDay = START_MONTH_AND_DAY, currHour, currMinute;

    /**
     * Creates the dialog with a title and a starting timestamp, where 0 means the current time;
     * the listener and limits are set separately through their setters.
     */
    public static BottomDateTimeSelector getInstance(String title, long dateTimeMills) {
        BottomDateTimeSelector dateTimeSelector = new BottomDateTimeSelector();
        dateTimeSelector.setTitle(title);
        dateTimeSelector.setDateTimeMills(dateTimeMills);
        return dateTimeSelector;
    }

    @Override
    protected int getRootView() {
        return LayoutIds.base_dialog_date_time_selector;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 绑定界面控件
     *
     * @param baseView view
     */
    @Override
    protected void bindViews(View baseView) {
        super.bindViews(baseView);

        tvTitle = (TextView) baseView.findViewById(IdRes.tv_title);

        wvYear = (WheelView) baseView.findViewById(IdRes.wv_year);
        wvMonth = (WheelView) baseView.findViewById(IdRes.wv_month);
        wvDay = (WheelView) baseView.findViewById(IdRes.wv_day);
        wvHour = (WheelView) baseView.findViewById(IdRes.wv_hour);
        wvMinute = (WheelView) baseView.findViewById(IdRes.wv_minute);

        tvConfirm = (TextView) baseView.findViewById(IdRes.tv_confirm);
        tvCancel = (TextView) baseView.findViewById(IdRes.tv_cancel);
    }

    /**
     * 设置界面事件监听器
     */
    @Override
    protected void setListener() {
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        tvTitle.setText(title);
        initDateTimeWheel();
    }

    /**
     * Splits the starting timestamp into the curr* fields and builds every wheel from them; the
     * day wheel is built after year and month because its length depends on both.
     */
    private void initDateTimeWheel() {
        Calendar calendar = Calendar.getInstance();
        if (dateTimeMills == 0) {
            dateTimeMills = calendar.getTimeInMillis();
        }
        calendar.setTimeInMillis(dateTimeMills);
        currYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so January becomes 1 here, and the month wheel subtracts 1
        // again for its index.
        currMonth = calendar.get(Calendar.MONTH) + 1;
        currDay = calendar.get(Calendar.DAY_OF_MONTH);
        currHour = calendar.get(Calendar.HOUR_OF_DAY);
        currMinute = calendar.get(Calendar.MINUTE);

        initYearWheel(currYear);
        initMonthWheel(currMonth);
        initDayWheel(currYear, currMonth, currDay);
        initHourWheel(currHour);
        initMinuteWheel(currMinute);
    }

    /**
     * Rebuilds the day wheel for the given year and month and stores the clamped day in the field;
     * it runs once at start and again from refreshDayWheel.
     */
    private void initDayWheel(int currYear, int currMonth, int currDay) {
        boolean isLeapYear = isLeapYear(currYear);
        int totalDays;
        // Month lengths: 30 for April, June, September and November, 28 or 29 for February
        // depending on isLeapYear, and 31 otherwise.
        switch (currMonth) {
            case 4:
            case 6:
            case 9:
            case 11:
                totalDays = 30;
                break;
            case 2:
                if (isLeapYear) {
                    totalDays = 29;
                } else {
                    totalDays = 28;
                }
                break;
            default:
                totalDays = 31;
        }
        NumericWheelAdapter dayAdapter = new DateTimeAdapter(getContext(), START_MONTH_AND_DAY, totalDays, "%02d");
        dayAdapter.setLabel("日");
        wvDay.setViewAdapter(dayAdapter);
        // Clamps the selection when the old day no longer fits: with currDay 31 and a non-leap
        // February, totalDays is 28, so item 27 (day 28) is selected and currDay becomes 28.
        wvDay.setCurrentItem(currDay >= totalDays ? totalDays - 1 : currDay - 1);
        this.currDay = Math.min(currDay, totalDays);
        wvDay.addScrollingListener(new AbstractDateTimeWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Item i of the day wheel is day i + 1.
                BottomDateTimeSelector.this.currDay = wheel.getCurrentItem() + 1;
            }
        });
    }

    private void initHourWheel(int currHour) {
        // Hour items run from 0 to 23, so the item index equals the hour and needs no offset.
        NumericWheelAdapter hourAdapter = new DateTimeAdapter(getContext(), 0, 23, "%02d");
        hourAdapter.setLabel("时");
        wvHour.setViewAdapter(hourAdapter);
        wvHour.setCurrentItem(currHour);
        wvHour.addScrollingListener(new AbstractDateTimeWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                BottomDateTimeSelector.this.currHour = wheel.getCurrentItem();
            }
        });
    }

    private void initMinuteWheel(int currMinute) {
        // Minute items run from 0 to 59 and map directly to minutes.
        NumericWheelAdapter minuteAdapter = new DateTimeAdapter(getContext(), 0, 59, "%02d");
        minuteAdapter.setLabel("分");
        wvMinute.setViewAdapter(minuteAdapter);
        wvMinute.setCurrentItem(currMinute);
        wvMinute.addScrollingListener(new AbstractDateTimeWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                BottomDateTimeSelector.this.currMinute = wheel.getCurrentItem();
            }
        });
    }

    private void initMonthWheel(int currMonth) {
        NumericWheelAdapter monthAdapter = new DateTimeAdapter(getContext(), START_MONTH_AND_DAY, 12, "%02d");
        monthAdapter.setLabel("月");
        wvMonth.setViewAdapter(monthAdapter);
        wvMonth.setCurrentItem(currMonth - 1);
        wvMonth.addScrollingListener(new AbstractDateTimeWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // A new month can have a different length, so the day wheel is rebuilt; the null
                // check skips the rebuild when the fragment has no context, because the new
                // adapter is created with it.
                BottomDateTimeSelector.this.currMonth = wheel.getCurrentItem() + 1;
                if (getContext() != null) {
                    refreshDayWheel();
                }
            }
        });
    }

    private void initYearWheel(int currYear) {
        // No format string is given for years, while the other wheels pass "%02d".
        NumericWheelAdapter yearAdapter = new DateTimeAdapter(getContext(), START_YEAR, END_YEAR);
        yearAdapter.setLabel("年");
        wvYear.setViewAdapter(yearAdapter);
        wvYear.setCurrentItem(currYear - START_YEAR);
        wvYear.addScrollingListener(new AbstractDateTimeWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The year matters for February, e.g. moving from 2024 to 2023 shortens it from 29
                // to 28 days, so the day wheel is rebuilt.
                BottomDateTimeSelector.this.currYear = wheel.getCurrentItem() + START_YEAR;
                if (getContext() != null) {
                    refreshDayWheel();
                }
            }
        });
    }

    /**
     * Gregorian rule: divisible by 4 and not by 100, or divisible by 400; 2000 and 2024 are leap
     * years, 1900 is not.
     */
    private boolean isLeapYear(int year) {
        //判断是否为闰年
        return (year % 400 == 0) || ((year % 100 != 0) && (year % 4 == 0));
    }

    /**
     * 刷新天数
     */
    private void refreshDayWheel() {
        initDayWheel(currYear, currMonth, currDay);
    }

    @Override
    public void onClick(View v) {
        // When UiUtils.isFastClick() is true the click is ignored entirely.
        if (UiUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == IdRes.tv_cancel) {
            dismissAllowingStateLoss();
        } else if (id == IdRes.tv_confirm) {
            // With no listener set, the selection is not checked against the limits and the dialog
            // simply closes.
            if (onDateTimeSelectedListener != null) {
                Calendar calendar = Calendar.getInstance();
                // The month is converted back to Calendar's 0-based value; seconds and
                // milliseconds are not set, so they keep the values from the moment
                // Calendar.getInstance() was called.
                calendar.set(currYear, currMonth - 1, currDay, currHour, currMinute);
                long timeInMillis = calendar.getTimeInMillis();
                // A selection outside the limits shows a toast and returns before dismissing, so
                // the dialog stays open for another choice.
                if (startTimeLimit != null && timeInMillis < startTimeLimit) {
                    UiUtils.showToastText("所选时间不能小于开始时间");
                    return;
                }
                if (endTimeLimit != null && timeInMillis > endTimeLimit) {
                    UiUtils.showToastText("所选时间不能大于结束时间");
                    return;
                }
                onDateTimeSelectedListener.onDateTimeSelected(timeInMillis);
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * Window settings are applied in onStart, when the dialog and its window exist: anchored to
     * the bottom, full width, 300 dp tall, with the animate_dialog animation, and closable by back
     * or by touching outside.
     */
    @Override
    public void onStart() {
        super.onStart();

        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);

        Window window = getDialog().getWindow();
        window.setWindowAnimations(StyleRes.animate_dialog);

        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = UiUtils.dpToPx(300);
        window.setAttributes(windowParams);
    }

    /**
     * 日期时间选择器适配器
     */
    class DateTimeAdapter extends NumericWheelAdapter {

        /**
         * Item views get 8 dp vertical padding and 20sp text; the three-argument constructor,
         * which has no format, is used only for the year wheel.
         */
        DateTimeAdapter(Context context, int minValue, int maxValue) {
            super(context, minValue, maxValue);
        }

        DateTimeAdapter(Context context, int minValue, int maxValue, String format) {
            super(context, minValue, maxValue, format);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setPadding(0, UiUtils.dpToPx(8), 0, UiUtils.dpToPx(8));
            view.setTextSize(20f);
        }
    }

    /**
     * 滚动监听器
     */
    abstract class AbstractDateTimeWheelScrollListener implements OnWheelScrollListener {

        /**
         * Scroll start is ignored, so each wheel listener only implements onScrollingFinished and
         * reacts once the wheel has stopped.
         */
        @Override
        public void onScrollingStarted(WheelView wheel) {
            // do nothing
        }
    }

    /**
     * 日期时间选择回调
     */
    public interface OnDateTimeSelectedListener {
        /**
         * 日期时间已选择回调
         *
         * @param dateTimeMills 日期的时间戳
         */
        void onDateTimeSelected(long dateTimeMills);
    }

    public Long getStartTimeLimit() {
        return startTimeLimit;
    }

    /**
     * Limits are read when confirm is clicked, so they take effect whenever they are set before
     * that click.
     */
    public void setStartTimeLimit(Long startTimeLimit) {
        this.startTimeLimit = startTimeLimit;
    }

    public Long getEndTimeLimit() {
        return endTimeLimit;
    }

    public void setEndTimeLimit(Long endTimeLimit) {
        this.endTimeLimit = endTimeLimit;
    }

    public void setOnDateTimeSelectedListener(OnDateTimeSelectedListener onDateTimeSelectedListener) {
        this.onDateTimeSelectedListener = onDateTimeSelectedListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Read only when initData builds the wheels, so calling this afterwards does not move them.
     */
    public void setDateTimeMills(long dateTimeMills) {
        this.dateTimeMills = dateTimeMills;
    }
}
