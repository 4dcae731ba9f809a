/*
 * Binds a mixed list of MallMusic and Music entries into the rows of a list view and forwards row
 * taps to a listener. Callers replace the list with setItems and mark the chosen row and its play
 * state with setSelectedPosition, setPlaying or setSelection. Each of these calls
 * notifyDataSetChanged, after which getView rebuilds the visible rows from the shared fields. The
 * selected row shows the play icon, the use button and a grey background, while every row shows a
 * delete button.
 */
package app.music.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talbenia.cytevia.lib.common.domain.MallMusic;
import cn.talbenia.cytevia.lib.common.domain.Music;

import java.util.List;

import app.common.StringUtils;
import app.common.UiUtils;
import app.image.ImageLoader;
import app.resources.ColorResourceIds;
import app.resources.DrawableRes;
import app.resources.LayoutConstants;
import app.resources.ViewIds;

public class MusicHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list holding MallMusic and Music objects. Any element that is not a MallMusic is cast to
     * Music in getView, so any other type throws ClassCastException. It must not be null, because
     * getCount and getItem call it directly.
     */
    private List items;
    /**
     * Scratch fields that getView overwrites with whichever item it bound last. They do not track
     * the selection.
     */
    private Music mMusic;
    private MallMusic mMallMusic;
    /**
     * Index of the highlighted row. As an int field it starts at 0, so the first row shows as
     * selected until a setter changes it. A value outside the list, such as -1, highlights no row.
     */
    private int prePosition;
    /**
     * Chooses between the play and pause drawables, and only on the selected row.
     */
    private boolean isPlaying;
    private MusicHistoryListener listener;

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * The listener is read when a click happens, so it may be set after rows are bound.
     */
    public void setListener(MusicHistoryListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference, so later changes to it appear only after
     * notifyDataSetChanged.
     */
    public MusicHistoryAdapter(Context context, List list, MusicHistoryPanel musicHistoryPanel) {
        this.context = context;
        this.items = list;
    }

    public void setItems(List list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.prePosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Sets both selection fields before one notifyDataSetChanged, so the list redraws once rather
     * than twice as it would with setSelectedPosition followed by setPlaying.
     */
    public void setSelection(int position, boolean isPlaying) {
        this.prePosition = position;
        this.isPlaying = isPlaying;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever setItems reorders or removes
        // entries.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its children are looked up once. The holder then rides on the
        // view's tag and is read back when the list hands over a recycled row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutConstants.item_music_history, null);
            holder.tvMusicName = convertView.findViewById(ViewIds.tv_music_name);
            holder.ivPlay = convertView.findViewById(ViewIds.iv_play);
            holder.tvMusicPrice = convertView.findViewById(ViewIds.tv_music_price);
            holder.tvMusicSize = convertView.findViewById(ViewIds.tv_music_size);
            holder.ivDelete = convertView.findViewById(ViewIds.iv_delete_hisrecord);
            holder.tvMusicMember = convertView.findViewById(ViewIds.tv_music_member);
            holder.tvUseMusic = convertView.findViewById(ViewIds.tv_use_music);
            holder.tvExpired = convertView.findViewById(ViewIds.tv_expired);
            holder.tvOffTheShelf = convertView.findViewById(ViewIds.tv_off_the_shelf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are recycled, so each branch sets visibility for both cases. A view changed in only
        // one branch would keep the state of whatever row last used it.
        if (prePosition == position) {
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.tvUseMusic.setVisibility(View.VISIBLE);
            if (isPlaying) {
                ImageLoader.loadResourceId(context, DrawableRes.select_music_play, holder.ivPlay);
            } else {
                ImageLoader.loadResourceId(context, DrawableRes.select_music_pause, holder.ivPlay);
            }
            convertView.setBackgroundColor(UiUtils.getColorById(ColorResourceIds.lib_color_f0f0f0));
        } else {
            holder.tvUseMusic.setVisibility(View.GONE);
            holder.ivPlay.setVisibility(View.GONE);
            convertView.setBackgroundColor(UiUtils.getColorById(ColorResourceIds.white));
        }

        //默认显示删除按钮
        holder.ivDelete.setVisibility(View.VISIBLE);

        // MallMusic entries are tested first, and every other element takes the Music branch.
        if (items.get(position) instanceof MallMusic) {
            mMallMusic = (MallMusic) items.get(position);
            // The length text prefers the duration, then the track time, and is hidden when both
            // are empty. The text is also cleared so the hidden view holds nothing from a recycled
            // row.
            if (!StringUtils.isEmpty(mMallMusic.getDuration())) {
                holder.tvMusicSize.setVisibility(View.VISIBLE);
                holder.tvMusicSize.setText(mMallMusic.getDuration());
            } else if (!StringUtils.isEmpty(mMallMusic.getTrackTime())) {
                holder.tvMusicSize.setVisibility(View.VISIBLE);
                holder.tvMusicSize.setText(mMallMusic.getTrackTime());
            } else {
                holder.tvMusicSize.setVisibility(View.GONE);
                holder.tvMusicSize.setText("");
            }
            if (mMallMusic.isMemberFreeFlag()) {
                holder.tvMusicMember.setVisibility(View.VISIBLE);
                holder.tvMusicMember.setText("会员免费");
                holder.tvMusicMember.setBackgroundResource(DrawableRes.shape_rect_line_half_d19f62_r4);
            } else {
                holder.tvMusicMember.setVisibility(View.GONE);
            }

            // An expStatus of 0 shows the expired label and a status of 3 shows the off-the-shelf
            // label. Any other value hides them, and the Music branch uses the same rule.
            if (mMallMusic.getExpStatus() == 0) {
                holder.tvExpired.setVisibility(View.VISIBLE);
            } else {
                holder.tvExpired.setVisibility(View.GONE);
            }
            if (mMallMusic.getStatus() == 3) {
                holder.tvOffTheShelf.setVisibility(View.VISIBLE);
            } else {
                holder.tvOffTheShelf.setVisibility(View.GONE);
            }

            // Prefer the title, fall back to the name, else show nothing
            String name = mMallMusic.getTitle();
            // getName runs only when the title is empty, through the assignment inside the
            // condition; a non-empty title short-circuits it. For example, an empty title with a
            // null name gives "".
            if (StringUtils.isEmpty(name) && ((name = mMallMusic.getName()) == null)) {
                name = "";
            }

            // A name ending in ".mp3" has its last four characters dropped, so "song.mp3"
            // becomes "song".
            if (name.endsWith(".mp3")) {
                name = name.substring(0, name.length() - 4);
            }

            holder.tvMusicName.setText(name);
            // Music types 1, 3 and 4 skip the price. For the other types, a positive price fills
            // the text with the price and the 秀点/月 unit and styles it blue, but tvMusicPrice ends
            // GONE on every path here.
            if (mMallMusic.getMusicType() == 1 || mMallMusic.getMusicType() == 3 || mMallMusic.getMusicType() == 4) {
                holder.tvMusicPrice.setVisibility(View.GONE);
            } else {
                if (mMallMusic.getmPrice() > 0) {
                    holder.tvMusicPrice.setVisibility(View.GONE);
                    holder.tvMusicPrice.setText(mMallMusic.getmPrice() + " 秀点/月");
                    holder.tvMusicPrice.setBackgroundResource(DrawableRes.shape_rect_line_half_blue_r4);
                    holder.tvMusicPrice.setTextColor(UiUtils.getColorById(ColorResourceIds.theme_blue));
                } else {
                    holder.tvMusicPrice.setVisibility(View.GONE);
                }
            }
        } else {
            // The cast throws ClassCastException for any element that is neither MallMusic nor
            // Music.
            mMusic = (Music) items.get(position);
            if (mMusic.getmPrice() > 0) {
                holder.tvMusicPrice.setVisibility(View.GONE);
                holder.tvMusicPrice.setText(mMusic.getmPrice() + "秀点/月");
            } else {
                holder.tvMusicPrice.setVisibility(View.GONE);
            }

            if (mMusic.isMemberFreeFlag()) {
                holder.tvMusicMember.setVisibility(View.VISIBLE);
                holder.tvMusicMember.setText("会员免费");
                holder.tvMusicMember.setBackgroundResource(DrawableRes.shape_rect_line_half_d19f62_r4);
            } else {
                holder.tvMusicMember.setVisibility(View.GONE);
            }


            // Here the name comes from getName whenever the title is empty, and a null from either
            // getter becomes an empty string below.
            String name = "";
            if (!TextUtils.isEmpty(mMusic.getTitle())) {
                name = mMusic.getTitle();
            } else {
                name = mMusic.getName();
            }
            if (name == null) {
                name = "";
            }

            // endsWith is case-sensitive, so a name ending in ".MP3" keeps its suffix.
            if (name.endsWith(".mp3")) {
                name = name.substring(0, name.length() - 4);
            }

            holder.tvMusicName.setText(name);
            // Hides the price regardless of the checks above.
            holder.tvMusicPrice.setVisibility(View.GONE);

            // Only the duration is used here, with no track-time fallback, and the hidden view
            // keeps its old text.
            if (!StringUtils.isEmpty(mMusic.getDuration())) {
                holder.tvMusicSize.setVisibility(View.VISIBLE);
                holder.tvMusicSize.setText(mMusic.getDuration());
            } else {
                holder.tvMusicSize.setVisibility(View.GONE);
            }

            if (mMusic.getExpStatus() == 0) {
                holder.tvExpired.setVisibility(View.VISIBLE);
            } else {
                holder.tvExpired.setVisibility(View.GONE);
            }
            if (mMusic.getStatus() == 3) {
                holder.tvOffTheShelf.setVisibility(View.VISIBLE);
            } else {
                holder.tvOffTheShelf.setVisibility(View.GONE);
            }
        }

        // A fresh listener is attached on every bind, so the captured position always matches the
        // row now shown. The use button is visible only on the selected row.
        holder.tvUseMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlayClick(position);
                }
            }
        });

        //删除音乐
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            // Delete taps report the bound position, and a null listener makes the tap do nothing.
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        TextView tvMusicName;
        ImageView ivPlay;
        TextView tvMusicSize;
        TextView tvMusicPrice;
        TextView tvMusicMember;
        TextView tvUseMusic;
        TextView tvExpired;
        ImageView ivDelete;
        TextView tvOffTheShelf;
    }

    /**
     * Callbacks receive the row's index into the items list as it stood when that row was bound.
     */
    public interface MusicHistoryListener {
        void onPlayClick(int position);

        void onDeleteClick(int position);
    }
}
