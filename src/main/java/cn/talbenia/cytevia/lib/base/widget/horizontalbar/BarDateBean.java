/*
 * Serializable model for one bar: a label, an item count used as the bar length, a colour, a
 * percentage and bar text. Comparing sorts the bars by length in descending order.
 */
package cn.talbenia.cytevia.lib.base.widget.horizontalbar;

import java.io.Serializable;

/**
 * 功能描述: BarDateBean
 */
public class BarDateBean implements Serializable, Comparable<BarDateBean> {

    private static final long serialVersionUID = 5426805588946004969L;
    // 横条对应的标签
    private String lable;
    // 该标签的条目数量
    private Integer length;
    // 背影颜色
    private int colorId;
    // 百分比
    private int percent;
    private String barText;

    public BarDateBean(String lable, int length, int colorId) {
        super();
        this.lable = lable;
        this.length = length;
        this.colorId = colorId;
    }

    /**
     * A null length passed here makes getLength and compareTo throw NullPointerException when the
     * value is unboxed.
     */
    public BarDateBean(String lable, Integer length) {
        super();
        this.lable = lable;
        this.length = length;
    }

    public String getBarText() {
        return barText;
    }

    public int getColorId() {
        return colorId;
    }

    public String getLable() {
        return lable;
    }

    public int getLength() {
        return length;
    }

    public int getPercent() {
        return percent;
    }

    public void setBarText(String barText) {
        this.barText = barText;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        // Omits percent and barText.
        return "BarDateBean{" +
                "lable='" + lable + '\'' +
                ", length=" + length +
                ", colorId=" + colorId +
                '}';
    }

    @Override
    public int compareTo(BarDateBean another) {
        // Negated so that longer bars sort first: comparing length 10 with 3 returns a negative
        // value, placing 10 ahead.
        return -length.compareTo(another.getLength());
    }
}
