/*
 * A bottom-anchored dialog lets the user pick a date on three wheels (year, month, day), either as
 * a start/end range or as a single date. Range mode is on when setArguments has supplied a start
 * date. Two radio buttons then hold the current start and end strings, and tapping one rebuilds
 * the wheels to edit that side. Otherwise only the wheels show, and the confirm button reports
 * dateFinish. A shared scroll listener recomputes the date after any wheel stops, resizes the day
 * wheel to the month's length, enforces the bounds and writes the result back. setArguments and
 * the matching listener setter must run before the view is created and confirmed.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.talbenia.cytevia.lib.base.widget.wheel.adapter.NumericWheelAdapter;
import cn.talbenia.cytevia.lib.base.widget.wheel.view.OnWheelScrollListener;
import cn.talbenia.cytevia.lib.base.widget.wheel.view.WheelView;

import app.res.IdRes;
import app.res.LayoutIds;
import app.res.StyleRes;

import java.util.Calendar;

import app.common.UiUtils;

/**
 * date picker  日期选择器
 */
public class StatisticsDatePicker extends DialogFragment {
    /**
     * Argument keys read in setArguments; each value is split on "-" into year, month and day.
     */
    public static final String STARTDATE = "startDate";
    public static final String ENDDATE = "endDate";
    /**
     * Last date composed from the wheels as zero-padded yyyy-MM-dd, for example 2016-03-05.
     */
    String dateFinish;
    /**
     * Year shown at wheel index 0, so a year's index is year minus initYear (2016 gives index 6).
     */
    int initYear = 2010;
    /**
     * Parsed parts of the start bound, used to put the start wheels back when a pick falls outside
     * the range.
     */
    int startYear;
    int startMonth;
    int startDay;
    /**
     * Upper bound date (the end argument, or today when it is absent) and the date first shown in
     * single mode; all three are overwritten in setArguments.
     */
    int curYear = 2016;
    int curMonth = 1;
    int curDate = 1;
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private OnDateSetListener mCallBack;
    private OnDateSetListenerOne mCallBackOne;
    /**
     * A non-null startDate is the switch for range mode everywhere in this class; endDate is
     * rewritten with zero padding in setArguments.
     */
    String startDate;
    String endDate;
    /**
     * 统计时间类型 1 代表开始时间 2结束时间 默认为1
     */
    int timeType = 1;
    /**
     * The radio buttons' text is the working state of the range; the wheels, the validation and
     * the confirm callback all read it back.
     */
    RadioButton rb_star;
    RadioButton rb_end;
    RelativeLayout re_bottom;
    TextView tv_star;
    TextView tv_end;
    LinearLayout ll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 修改默认dialog的样式
        setStyle(STYLE_NORMAL, StyleRes.MyTransparentTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));// 透明背景
        getDialog().getWindow().setWindowAnimations(StyleRes.animate_dialog);
        getDialog().setCanceledOnTouchOutside(false);
        // The layout is inflated without a parent; the dialog window supplies the size in onStart.
        View view = getActivity().getLayoutInflater().inflate(LayoutIds.base_view_pop_date, null, false);
        rb_star = (RadioButton) view.findViewById(IdRes.rb_star);
        rb_end = (RadioButton) view.findViewById(IdRes.rb_end);
        re_bottom = (RelativeLayout) view.findViewById(IdRes.re_bottom);
        tv_star = (TextView) view.findViewById(IdRes.tv_star);
        tv_end = (TextView) view.findViewById(IdRes.tv_end);
        if (startDate != null) {
            rb_star.setText(startDate);
            rb_end.setText(endDate);
            rb_star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    timeType = 1;
                    ll.removeAllViews();
                    ll.addView(getDataPick());
                }
            });
            rb_end.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Before the end side is edited, an end earlier than the start is raised to
                    // the start. For example, start "2016-05-10" and end "2016-03-01" make the end
                    // "2016-05-10".
                    if (rb_star.getText().toString().compareTo(rb_end.getText().toString()) > 0) {
                        rb_end.setText(rb_star.getText().toString());
                    }
                    timeType = 2;
                    ll.removeAllViews();
                    ll.addView(getDataPick());
                }
            });
            // Hint labels show the bounds; the end hint is built from the cur fields, which hold
            // the parsed end bound.
            tv_star.setText("开始时间晚于" + startDate);
            tv_end.setText("结束时间早于" + curYear + "-" + String.format("%02d", curMonth) + "-" + String.format("%02d", curDate));
        } else {
            // Single-date mode hides the range controls and leaves only the wheels and the
            // buttons.
            rb_star.setVisibility(View.GONE);
            rb_end.setVisibility(View.GONE);
            re_bottom.setVisibility(View.GONE);
        }
        // ll is assigned after the click listeners are registered, which is fine because they only
        // read it when tapped.
        ll = (LinearLayout) view.findViewById(IdRes.ll);
        ll.addView(getDataPick());
        view.findViewById(IdRes.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(IdRes.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startDate != null) {
                    // Plain string comparison orders the dates correctly only because both strings
                    // are zero-padded yyyy-MM-dd: "2016-09-30" sorts before "2016-10-01" at the
                    // month digits.
                    if (rb_star.getText().toString().compareTo(rb_end.getText().toString()) > 0) {
                        UiUtils.showToastText("结束日期必须大于开始日期");
                        return;
                    }
                    // mCallBack must have been set through setOnDateSetListener, otherwise this
                    // call throws a NullPointerException.
                    mCallBack.onDateSet(rb_star.getText()
                            .toString(), rb_end.getText().toString());
                } else {
                    // In single-date mode, dateFinish starts as the initially shown date and is
                    // reassigned when a wheel scroll finishes.
                    mCallBackOne.onDateSet(dateFinish);
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置宽度为屏宽、靠近屏幕底部。
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    /**
     * Inflates a fresh set of wheels and reassigns the year, month and day fields, so the scroll
     * listener always works on the wheels now shown. It then positions them from the radio text
     * (range mode) or from the cur fields (single mode).
     */
    private View getDataPick() {
        View view = getActivity().getLayoutInflater().inflate(LayoutIds.base_layout_wheel_date_picker, null);
        year = (WheelView) view.findViewById(IdRes.year);

        // The index arithmetic below treats item 0 as initYear, and the range runs up to 2050.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(UiUtils.getAppContext(), initYear, 2050);
        yearAdapter.setLabel("年");
        year.setViewAdapter(yearAdapter);
        year.setCyclic(false);
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(IdRes.month);
        // The month index is month minus 1.
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(UiUtils.getAppContext(), 1, 12, "%02d");
        monthAdapter.setLabel("月");
        month.setViewAdapter(monthAdapter);
        month.setCyclic(false);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(IdRes.day);
        // The day field must be assigned before initDay, which sets its adapter. The size uses
        // curYear/curMonth and is replaced below in range mode.
        initDay(curYear, curMonth);
        day.setCyclic(false);
        day.addScrollingListener(scrollListener);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        if (startDate != null) {
            // Parsing relies on the button text being "y-m-d".
            String[] startTime = rb_star.getText().toString().split("-");
            int tempStarYear = Integer.parseInt(startTime[0]);
            int tempStartMonth = Integer.parseInt(startTime[1]);
            int tempStartDay = Integer.parseInt(startTime[2]);

            String[] endTime = rb_end.getText().toString().split("-");
            int tempEndYear = Integer.parseInt(endTime[0]);
            int tempEndMonth = Integer.parseInt(endTime[1]);
            int tempEndDay = Integer.parseInt(endTime[2]);
            // timeType picks which side's date the wheels open on.
            if (timeType == 1) {
                initDay(tempStarYear, tempStartMonth);
                year.setCurrentItem(tempStarYear - initYear);
                month.setCurrentItem(tempStartMonth - 1);
                day.setCurrentItem(tempStartDay - 1);
            } else {
                initDay(tempEndYear, tempEndMonth);
                year.setCurrentItem(tempEndYear - initYear);
                month.setCurrentItem(tempEndMonth - 1);
                day.setCurrentItem(tempEndDay - 1);
            }
        } else {
            year.setCurrentItem(curYear - initYear);
            month.setCurrentItem(curMonth - 1);
            day.setCurrentItem(curDate - 1);
            // dateFinish is seeded here so that confirming without scrolling reports the date
            // shown.
            dateFinish = curYear + "-" + String.format("%02d", curMonth) + "-" + String.format("%02d", curDate);
        }
        return view;
    }

    /**
     * The same listener is registered on all three wheels; only onScrollingFinished does work.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            if (wheel == month) {
                // Changing the month resets the day to the 1st before the new date is read.
                day.setCurrentItem(0);
            }
            int n_year = year.getCurrentItem() + initYear;// 年
            int n_month = month.getCurrentItem() + 1;// 月
            // Clamps the day to the month's length. For example, 2016-02-29 with the year moved to
            // 2017 gives min(29, 28) = 28.
            int n_day = Math.min(day.getCurrentItem() + 1, getDay(n_year, n_month));// 日
            // The day adapter is rebuilt for the new month before the day position is restored.
            initDay(n_year, n_month);
            day.setCurrentItem(n_day - 1);
            String tempMonth;
            String tempDay;
            // Zero padding keeps the string comparisons against the bounds in date order.
            if (n_month < 10) {
                tempMonth = "0" + n_month;
            } else {
                tempMonth = n_month + "";
            }
            if (n_day < 10) {
                tempDay = "0" + n_day;
            } else {
                tempDay = n_day + "";
            }
            dateFinish = n_year + "-" + tempMonth + "-" + tempDay;
            if (startDate != null) {
                if (timeType == 1) {
                    // 超出允许范围时回到初始开始日期
                    if (dateFinish.compareTo(startDate) < 0 || dateFinish.compareTo(endDate) > 0) {
                        initDay(startYear, startMonth);
                        year.setCurrentItem(startYear - initYear);
                        month.setCurrentItem(startMonth - 1);
                        day.setCurrentItem(startDay - 1);
                        rb_star.setText(startDate);
                    } else {
                        rb_star.setText(dateFinish);
                    }
                } else {
                    // End side: the current start is read from its button, which may have been
                    // changed earlier in this session.
                    String[] startTime = rb_star.getText().toString().split("-");
                    int tempStarYear = Integer.parseInt(startTime[0]);
                    int tempStartMonth = Integer.parseInt(startTime[1]);
                    int tempStartDay = Integer.parseInt(startTime[2]);
                    // In a different month from the start, the end must lie between the start and
                    // endDate; otherwise the wheels and the button go back to the end bound.
                    if (n_year != tempStarYear || n_month != tempStartMonth) {
                        if (dateFinish.compareTo(endDate) > 0 || dateFinish.compareTo(rb_star.getText()
                                .toString()) < 0) {
                            initDay(curYear, curMonth);
                            year.setCurrentItem(curYear - initYear);
                            month.setCurrentItem(curMonth - 1);
                            day.setCurrentItem(curDate - 1);
                            rb_end.setText(endDate);
                        } else {
                            rb_end.setText(dateFinish);
                        }
                    } else {
                        // In the start's own month, a day before the start day snaps to it. For
                        // example, start 2016-03-15 and a pick of 2016-03-10 put the day wheel on
                        // 15 and make the end "2016-03-15".
                        initDay(tempStarYear, tempStartMonth);
                        if (n_day < tempStartDay) {
                            day.setCurrentItem(tempStartDay - 1);
                            dateFinish = tempStarYear + "-" + String.format("%02d", tempStartMonth) + "-"
                                    + String.format("%02d", tempStartDay);
                            rb_end.setText(dateFinish);
                        } else {
                            if (dateFinish.compareTo(endDate) > 0 || dateFinish.compareTo(rb_star.getText()
                                    .toString()) < 0) {
                                initDay(curYear, curMonth);
                                year.setCurrentItem(curYear - initYear);
                                month.setCurrentItem(curMonth - 1);
                                day.setCurrentItem(curDate - 1);
                                rb_end.setText(endDate);
                            } else {
                                rb_end.setText(dateFinish);
                            }
                        }
                    }
                }


            }

        }

    };

    /**
     * Replaces the day wheel's adapter with days 1 through the month's length. It does not
     * reposition the wheel, so callers set the current item afterward.
     */
    private void initDay(int year, int month) {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(UiUtils.getAppContext(), 1, getDay(year,
                month), "%02d");
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
    }

    /**
     * Treats every year divisible by 4 as a leap year, which matches the Gregorian rule for all
     * years from 2010 to 2050. Any month outside 1 to 12 falls to the default of 30.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    @Override
    public void setArguments(Bundle args) {
        // STARTDATE must be present, since the split below dereferences it, and it must have three
        // numeric parts.
        startDate = args.getString(STARTDATE);
        endDate = args.getString(ENDDATE);
        String[] startTime = startDate.split("-");
        startYear = Integer.parseInt(startTime[0]);
        startMonth = Integer.parseInt(startTime[1]);
        startDay = Integer.parseInt(startTime[2]);
        // A given end is normalized with zero padding, so "2016-3-5" becomes "2016-03-05" and the
        // cur fields become 2016, 3 and 5.
        if (endDate != null && !"".equals(endDate)) {
            String[] endTime = endDate.split("-");
            curYear = Integer.parseInt(endTime[0]);
            curMonth = Integer.parseInt(endTime[1]);
            curDate = Integer.parseInt(endTime[2]);
            String tempMonth;
            String tempDay;
            if (curMonth < 10) {
                tempMonth = "0" + curMonth;
            } else {
                tempMonth = "" + curMonth;
            }
            if (curDate < 10) {
                tempDay = "0" + curDate;
            } else {
                tempDay = "" + curDate;
            }
            endDate = curYear + "-" + tempMonth + "-" + tempDay;
        } else {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence the +1 that gives 1 to 12.
            curYear = calendar.get(Calendar.YEAR);
            //获取当前月份
            curMonth = calendar.get(Calendar.MONTH) + 1;
            //获取当前月份的日期号码
            curDate = calendar.get(Calendar.DATE);
            String tempMonth;
            String tempDay;
            if (curMonth < 10) {
                tempMonth = "0" + curMonth;
            } else {
                tempMonth = "" + curMonth;
            }
            if (curDate < 10) {
                tempDay = "0" + curDate;
            } else {
                tempDay = "" + curDate;
            }
            endDate = curYear + "-" + tempMonth + "-" + tempDay;
        }
    }

    /**
     * Receives the range result on confirm; it is required when startDate was set.
     */
    public void setOnDateSetListener(OnDateSetListener listener) {
        mCallBack = listener;
    }

    /**
     * Receives the single date on confirm; it is required when setArguments was not called.
     */
    public void setOnDateSetListenerOne(OnDateSetListenerOne listener) {
        mCallBackOne = listener;
    }

    /**
     * 实现该回调接口来接收所选的开始和结束日期
     */
    public interface OnDateSetListener {
        /**
         * Both strings are the radio button texts at confirm time, and the start is never later
         * than the end.
         */
        void onDateSet(String startTime, String endTime);
    }

    /**
     * 实现该回调接口来接收所选的日期
     */
    public interface OnDateSetListenerOne {
        /**
         * Receives dateFinish in zero-padded yyyy-MM-dd form.
         */
        void onDateSet(String startTime);
    }
}
