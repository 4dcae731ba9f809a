/*
 * Renders a list of MallMusic entries as rows, reusing each row's child views through a holder
 * stored in the row's tag. A single row can be highlighted through setSelectedPosition. The
 * highlighted row gets a shaded background and a bold title, and it shows the use text and the
 * play icon. Taps on the collection icon or the use text are passed to the listener, together with
 * the row's item and position.
 */
package cn.talbenia.cytevia.module.materials.music.search;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.StringUtils;
import app.common.UiUtils;
import app.resources.ColorResourceIds;
import app.resources.DrawableRes;
import app.resources.LayoutConstants;
import app.resources.ViewIds;

import cn.talbenia.cytevia.lib.common.domain.MallMusic;

import java.util.List;

/**
 * 音乐列表适配器
 */
public class MusicSearchAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw list held by reference, so the caller's list is what the adapter reads. getView casts
     * each entry to MallMusic, and changes to the list appear only after notifyDataSetChanged.
     */
    private List musicList;
    /**
     * -1 means no row is highlighted, because row positions start at 0.
     */
    private int selectedPosition = -1;

    /**
     * 音乐项交互监听
     */
    public interface MusicItemListener {
        void onCollectClick(MallMusic music, int position);
        void onUseClick(MallMusic music, int position);
    }

    /**
     * Public, so it can be set directly or through setListener. While it is null, taps are
     * ignored.
     */
    public MusicItemListener listener;

    public MusicSearchAdapter(Context context, List musicList, int applyId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.musicList = musicList;
        notifyDataSetChanged();
    }

    public void setListener(MusicItemListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws every row so the old highlight is cleared and the new one is applied. Passing -1
     * clears the highlight.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int position) {
        return musicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MusicViewHolder holder;
        
        // A row is inflated only when there is no recycled view. The holder caches the
        // findViewById results so later binds can skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutConstants.item_music_new, null);
            holder = new MusicViewHolder();
            holder.nameText = (TextView) convertView.findViewById(ViewIds.tv_music_name);
            holder.sizeText = (TextView) convertView.findViewById(ViewIds.tv_music_size);
            holder.playIcon = (ImageView) convertView.findViewById(ViewIds.iv_play);
            holder.memberText = (TextView) convertView.findViewById(ViewIds.tv_music_member);
            holder.useText = (TextView) convertView.findViewById(ViewIds.tv_use_music);
            holder.collectionIcon = (ImageView) convertView.findViewById(ViewIds.iv_music_collection);
            convertView.setTag(holder);
        } else {
            holder = (MusicViewHolder) convertView.getTag();
        }
        
        MallMusic music = (MallMusic) musicList.get(position);
        // A null entry skips the title, time and member updates, so a recycled row keeps whatever
        // text and badge it last showed.
        if (music != null) {
            if (!StringUtils.isEmpty(music.getTitle())) {
                holder.nameText.setText(music.getTitle());
            } else {
                // Empty text is set explicitly because a recycled row would otherwise keep another
                // song's title.
                holder.nameText.setText("");
            }
            
            // Visibility is reset on each bind because rows are recycled.
            holder.sizeText.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(music.getTrackTime())) {
                holder.sizeText.setText(music.getTrackTime().trim());
            } else {
                // A missing track time shows the literal "未知". A present one is trimmed of
                // surrounding whitespace first.
                holder.sizeText.setText("未知");
            }
            
            if (music.isMemberFreeFlag()) {
                holder.memberText.setVisibility(View.VISIBLE);
            } else {
                holder.memberText.setVisibility(View.GONE);
            }
        }
        
        holder.collectionIcon.setVisibility(View.VISIBLE);
        
        // 选中状态样式
        if (selectedPosition == position) {
            // Both branches set background, use text, play icon and typeface. This way a recycled
            // row never carries over another row's highlight, for example when selectedPosition is
            // 3 and row 7 reuses row 3's view.
            convertView.setBackgroundColor(UiUtils.getColorById(ColorResourceIds.lib_color_f5f6f9));
            holder.useText.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            convertView.setBackgroundColor(UiUtils.getColorById(ColorResourceIds.white));
            holder.playIcon.setVisibility(View.GONE);
            holder.useText.setVisibility(View.GONE);
            holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        
        // A null entry falls through to the gray icon, the same as an item that is not a favorite.
        if (music != null && music.isFavorite()) {
            holder.collectionIcon.setImageResource(DrawableRes.ic_music_item_collection_yellow);
        } else {
            holder.collectionIcon.setImageResource(DrawableRes.ic_music_item_collection_gray);
        }
        
        // A new listener is attached on each bind so it captures this row's music and position.
        // The adapter's listener is read at tap time, so a listener set later still receives the
        // tap.
        holder.collectionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCollectClick(music, position);
                }
            }
        });
        
        holder.useText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUseClick(music, position);
                }
            }
        });
        
        return convertView;
    }

    class MusicViewHolder {
        TextView nameText;
        TextView sizeText;
        ImageView playIcon;
        TextView memberText;
        TextView useText;
        ImageView collectionIcon;
    }
}
