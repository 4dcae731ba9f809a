package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of ListView adapters that build their rows themselves in getView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected final Context mContext;
    protected final List mList;
    /** The row drawn invisible (keeping its slot), or -1 for none. */
    protected int mHiddenPosition = -1;
    private final LayoutInflater inflater;

    public BaseListAdapter(Context context, List list) {
        this.mContext = context;
        this.mList = list;
        this.inflater = LayoutInflater.from(context);
    }

    protected LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
