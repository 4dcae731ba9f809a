/*
 * Feeds a list of labelled horizontal bars. Each row's bar length is its item's length divided by
 * the largest length in the list, so the longest item fills the full bar. The constructor and
 * setDates both recompute that maximum before the rows are drawn.
 */
package cn.talbenia.cytevia.lib.base.widget.horizontalbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.res.ColorResources;
import app.res.IdRes;
import app.res.LayoutIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: BarAdapter
 */
public class BarAdapter extends BaseAdapter {

    private Context context;
    // 数据源
    private List<BarDateBean> dates = new ArrayList<BarDateBean>();
    // 获取条目数量最大的一个
    private int maxLength;
    // 设置长度是否自适应
    private boolean isMapOver;
    // max textSize
    private int maxTextSize;

    public BarAdapter(Context context, List<BarDateBean> dates, boolean isMapOver) {
        super();
        this.context = context;
        this.dates = dates;
        this.isMapOver = isMapOver;
        this.initMaxLength();
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // isMapOver chooses between the two row layouts. Recycled rows reuse their holder from
            // the tag.
            convertView = LayoutInflater.from(context).inflate(isMapOver ? LayoutIds.base_item_horizontal_bar0 : LayoutIds.base_item_horizontal_bar1, null);
            viewHolder = new ViewHolder();
            viewHolder.lable = (TextView) convertView.findViewById(IdRes.lable);

            viewHolder.bar = (BarItem) convertView.findViewById(IdRes.bar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Labels are numbered from 1, for example "1.Beijing".
        viewHolder.lable.setText((position + 1) + "." + dates.get(position).getLable());
        viewHolder.bar.setText(dates.get(position).getBarText());
        // The ratio to the largest length: lengths of 50 and a maximum of 200 give 0.25.
        viewHolder.bar.setLengthR(dates.get(position).getLength() * 1.0F / maxLength);
        // Every row is given the same theme colour, whatever colorId the item holds.
        viewHolder.bar.setColorId(ColorResources.theme_blue);
        return convertView;
    }

    /**
     * Scans for the largest length. An empty list leaves the maximum at 0.
     */
    public void initMaxLength() {
        maxLength = 0;
        for (BarDateBean date : dates) {
            if (maxLength < date.getLength()) {
                maxLength = date.getLength();
            }
        }
    }

    /**
     * Recomputes the maximum before notifying, so redrawn rows use the new scale.
     */
    public void setDates(List<BarDateBean> dates) {
        this.dates = dates;
        initMaxLength();
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView lable;
        BarItem bar;
    }

}
