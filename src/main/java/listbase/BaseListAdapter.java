package listbase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter whose rows are drawn by BaseListItem holders: createItem makes one holder per
 * row view, which inflates its layout once and is kept as the view's tag.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected final List items;

    public BaseListAdapter(List items) {
        this.items = items;
    }

    public abstract BaseListItem createItem(Object o);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object o = getItem(position);
        BaseListItem item;
        if (convertView == null) {
            item = createItem(o);
            convertView = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutId(), parent, false);
            item.bindViews(convertView);
            convertView.setTag(item);
        } else {
            item = (BaseListItem) convertView.getTag();
        }
        item.bindData(o, position);
        return convertView;
    }
}
