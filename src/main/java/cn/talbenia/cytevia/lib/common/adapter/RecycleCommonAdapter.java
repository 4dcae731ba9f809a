/*
 * Generic RecyclerView adapter over a list of T that inflates every row from one layout and leaves
 * filling each row to subclasses through convert. onCreateViewHolder builds a holder, runs the
 * onHolderCreated hook, then attaches one click listener per holder. onBindViewHolder hands the
 * item at each position to convert. Clicks go to the ItemClickListener stored by
 * setOnItemClickListener, with the row position read when the click happens.
 */
package cn.talbenia.cytevia.lib.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.talbenia.cytevia.lib.base.adapter.RecycleCommonHolder;

import java.util.List;

import listener.ItemViewClickListener;

/**
 * 描述recycle视图的通用adapter
 */
public abstract class RecycleCommonAdapter<T> extends RecyclerView.Adapter<RecycleCommonHolder>
{
    private Context context;

    protected List<T> items;

    /**
     * One layout for every row; viewType reaches bindClickListener but never selects a layout.
     */
    protected int layoutId;
    private String tag;

    public RecycleCommonAdapter(Context context, int layoutId, List<T> items)
    {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecycleCommonHolder holder, int position)
    {
        // Positions at or past the list size are skipped, so convert only gets indices that are
        // valid for items.
        if(position<items.size())
        {
            T t = items.get(position);
            convert(holder, t, position);
        }
    }

    @Override
    public RecycleCommonHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final RecycleCommonHolder holder = RecycleCommonHolder.create(context, parent, layoutId);
        onHolderCreated(holder, holder.getConvertView());

        bindClickListener(parent, holder,  viewType);

        return holder;
    }

    /**
     * Runs once per new holder, before its click listener is attached. Per-holder setup belongs
     * here rather than in convert, which runs on every rebind.
     */
    public void onHolderCreated(RecycleCommonHolder holder, View parent)
    {
    }

    protected void bindClickListener(final ViewGroup parent, final RecycleCommonHolder holder, int viewType)
    {
        // Holders are reused for other rows, so both handlers below read getAdapterPosition again
        // at click time instead of relying on the value captured here when the holder was created.
        holder.getConvertView().setOnClickListener(new ItemViewClickListener(context,holder.getAdapterPosition(),tag) {

            @Override
            public void onItemViewClick(View view)
            {
                if (listener != null)
                {
                    int adapterPosition = holder.getAdapterPosition();
                    // getAdapterPosition gives -1 (RecyclerView.NO_POSITION) while the row is
                    // being removed or awaiting layout, so such clicks are dropped.
                    if (adapterPosition>=0){
                        listener.onItemClick(view, holder, adapterPosition);
                    }
                }
            }

            @Override
            public void onAfterClick() {
                // Unlike the click branch, the position is passed unchecked, so -1 can reach
                // handlePosition.
                handlePosition(holder.getAdapterPosition());
            }
        });
    }

    public interface ItemClickListener
    {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    /**
     * Read on each click rather than captured, so setting it after holders exist still takes
     * effect; null means clicks are ignored.
     */
    protected ItemClickListener listener;


    public void setOnItemClickListener(ItemClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so RecyclerView never binds a row and onBindViewHolder
        // never calls size on null.
        return items == null ? 0 : items.size();
    }


    /**
     * Called on every bind with the item at position; holders are recycled, so it should set each
     * view it touches.
     */
    public abstract void convert(RecycleCommonHolder holder, T t, int position);
}
