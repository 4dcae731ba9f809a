/*
 * Shows each index as minValue + index, formatted when a format is given, with the label appended.
 */
package cn.talbenia.cytevia.lib.base.widget.wheel.adapter;

import android.content.Context;

/**
 * The whole numbers minValue..maxValue, optionally formatted (e.g. "%02d") and followed by a
 * label (e.g. "年").
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    @Override
    public int getItemsCount() {
        // A range with maxValue below minValue gives an empty wheel instead of a negative count;
        // 1990..2020 gives 31 rows.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // With format "%02d" and label "月" over 1..12, index 0 reads "01月".
        return (format != null ? String.format(format, value) : Integer.toString(value)) + label;
    }
}
