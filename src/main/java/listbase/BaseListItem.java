package listbase;

import android.view.View;

/**
 * Holder of one BaseListAdapter row: finds its views once, then binds each item shown in the row.
 */
public abstract class BaseListItem {
    protected View convertView;

    protected void bindViews(View convertView) {
        this.convertView = convertView;
    }

    protected abstract int getLayoutId();

    protected abstract void bindData(Object o, int position);
}
