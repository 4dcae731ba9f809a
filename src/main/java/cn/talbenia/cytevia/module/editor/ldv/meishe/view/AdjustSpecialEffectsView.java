/*
 * Shows one row per filter parameter and reports the user's edits to a single listener, passing
 * the parameter the row shows. setData copies the given list and rebinds every row. Binding picks
 * the widget per row, seeds it from the parameter's current value and attaches callbacks that read
 * the listener field when they fire. Slider values go out raw as 0..100; mapping them back to the
 * parameter's range is left to the listener.
 */
package cn.talbenia.cytevia.module.editor.ldv.meishe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meicam.sdk.NvsColor;

import java.util.ArrayList;
import java.util.List;

import cn.talbenia.cytevia.module.editor.ldv.databinding.ItemAdjustEffectsBinding;
import cn.talbenia.cytevia.module.editor.ldv.databinding.ViewAdjustSpecialEffectsBinding;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.filter.AdjustSpecialEffectsInfo;

/**
 * The parameter panel of an adjustable filter: one row per parameter, a hue bar for a colour
 * (type 3) and a 0..100 slider over the parameter's range for the others.
 */
public class AdjustSpecialEffectsView extends FrameLayout {
    public interface OnItemProgressChangeListener {
        void onProgressChange(AdjustSpecialEffectsInfo info, int progress, boolean isFromUser);

        void onColorChange(AdjustSpecialEffectsInfo effectsInfo, int color);

        void onTouchUp(boolean hasChanged);
    }

    /**
     * Holds its own list: setData clears it and copies the entries in, so later changes to the
     * caller's list don't add or remove rows.
     */
    private final List<AdjustSpecialEffectsInfo> data = new ArrayList<>();
    private final RecyclerView recyclerView;
    /**
     * May be null, in which case edits are dropped. The row callbacks read this field when they
     * fire, so a listener set after binding still gets events.
     */
    private OnItemProgressChangeListener listener;

    public AdjustSpecialEffectsView(Context context) {
        this(context, null);
    }

    public AdjustSpecialEffectsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewAdjustSpecialEffectsBinding binding = ViewAdjustSpecialEffectsBinding.inflate(LayoutInflater.from(context), this, true);
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new Adapter());
    }

    public void setOnItemProgressChangeListener(OnItemProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setData(List<AdjustSpecialEffectsInfo> infos) {
        data.clear();
        if (infos != null) {
            data.addAll(infos);
        }
        // Every row is rebound, since the whole list may have changed.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Maps strength linearly onto 0..100, e.g. min -1, max 1, strength 0 gives (0 + 1) * 100 / 2 =
     * 50; a zero range gives 0 instead of dividing by zero.
     */
    private static int progressOf(AdjustSpecialEffectsInfo info) {
        float range = info.getMaxVal() - info.getMinVal();
        return range == 0 ? 0 : Math.round((info.getStrength() - info.getMinVal()) * 100 / range);
    }

    private final class Holder extends RecyclerView.ViewHolder {
        final ItemAdjustEffectsBinding binding;

        Holder(ItemAdjustEffectsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemAdjustEffectsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            AdjustSpecialEffectsInfo info = data.get(position);
            holder.binding.typeName.setText(info.getAdjustmentCategoryName());
            // Both widgets get their visibility set on every bind because holders are reused
            // across rows of either kind.
            boolean isColor = info.getType() == 3;
            holder.binding.adjustSeekBar.setVisibility(isColor ? View.VISIBLE : View.GONE);
            holder.binding.filterProgress.setVisibility(isColor ? View.GONE : View.VISIBLE);
            if (isColor) {
                NvsColor c = info.getColor();
                if (c != null) {
                    // NvsColor channels run 0..1 and are scaled to 0..255, e.g. 0.5 gives
                    // Math.round(127.5) = 128; the bar then keeps only the hue.
                    holder.binding.adjustSeekBar.setColor(android.graphics.Color.argb(
                            Math.round(c.a * 255), Math.round(c.r * 255), Math.round(c.g * 255), Math.round(c.b * 255)));
                }
                // Each colour change is followed at once by onTouchUp(true), since the hue bar
                // reports no separate end of drag.
                holder.binding.adjustSeekBar.setOnColorChangeListener(color -> {
                    if (listener != null) {
                        listener.onColorChange(info, color);
                        listener.onTouchUp(true);
                    }
                });
            } else {
                // Cleared first so that setting max and progress for this possibly recycled holder
                // isn't reported, through the old callback, as an edit of the row it showed
                // before.
                holder.binding.filterProgress.setOnProgressChangeListener(null);
                holder.binding.filterProgress.setMax(100);
                holder.binding.filterProgress.setProgress(progressOf(info));
                holder.binding.filterProgress.setOnProgressChangeListener((progress, isFromUser) -> {
                    if (listener != null) {
                        listener.onProgressChange(info, progress, isFromUser);
                        // Non-user reports come when the finger lifts or the value is set by code;
                        // either is treated as the end of an edit.
                        if (!isFromUser) {
                            listener.onTouchUp(true);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
