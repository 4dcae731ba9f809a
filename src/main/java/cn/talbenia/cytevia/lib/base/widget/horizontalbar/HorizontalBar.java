/*
 * A list that shows horizontal bars through a BarAdapter. setDates stores the list, gives each
 * item a palette colour in turn, creates the adapter on the first call and afterwards only swaps
 * its data, and attaches the adapter once.
 */
package cn.talbenia.cytevia.lib.base.widget.horizontalbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.talbenia.cytevia.lib.base.widget.EqxMeasureListView;

import app.res.ColorResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: HorizontalBar
 */
public class HorizontalBar extends EqxMeasureListView {

    private BarAdapter adapter;
    // 数据源
    private List<BarDateBean> dates = new ArrayList<>();
    // 设置颜色
    private static int[] colorIds = {ColorResources.c_4dd4b1, ColorResources.c_f9c36c, ColorResources.c_5bc9fb, ColorResources.c_fad04d, ColorResources.c_f77d7f, ColorResources.c_64b5f6, ColorResources.c_ea80fa, ColorResources.c_bbdefb, ColorResources.c_80deea, ColorResources.c_b39ddb};
    private Context context;

    public HorizontalBar(Context context) {
        this(context, null);
    }

    public HorizontalBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 设置每一条的背影颜色
     */
    private void initHorizontalBarColor() {
        int dateSize = dates.size();
        for (int i = 0; i < dateSize; i++) {
            BarDateBean barDateBean = dates.get(i);
            // Cycles the palette: item 12 gets colorIds[2].
            barDateBean.setColorId(colorIds[i % colorIds.length]);
        }
    }

    public List<BarDateBean> getDates() {
        return dates;
    }

    public void setDates(List<BarDateBean> dates, boolean isMapOver) {
        if (dates == null || dates.size() < 0) {
            return;
        }
        // The given list is kept by reference, and the colours are written into its items.
        this.dates = dates;
        initHorizontalBarColor();
        // 为适配器设置新的数据
        if (adapter == null) {
            adapter = new BarAdapter(context, dates, isMapOver);
        } else {
            adapter.setDates(dates);
        }
        if (getAdapter() == null) {
            setAdapter(adapter);
        }
    }

}
