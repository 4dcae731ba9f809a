/*
 * Inflates a row layout into a RecyclerView holder and keeps each child found by id, so
 * findViewById runs once per id per holder.
 */
package cn.talbenia.cytevia.lib.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder for one inflated row, caching its child views by id.
 */
public class RecycleCommonHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RecycleCommonHolder(View itemView) {
        super(itemView);
    }

    public static RecycleCommonHolder create(Context context, ViewGroup parent, int layoutId) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the row itself.
        return new RecycleCommonHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View getConvertView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, which reads as not cached, so it is searched again on
            // every call.
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller.
        return (V) view;
    }
}
