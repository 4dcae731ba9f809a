/*
 * Binds a list of Music items to reusable item_music_new rows. A display type fixed at
 * construction decides which price, member, expiry, off-shelf, size, delete, cut and collect
 * controls each row shows. getView reuses a ViewHolder kept in the row's tag and fills in the name
 * and either the duration or a size from formatSize. It then applies the selected-row styling
 * tracked by selectedPosition. Clicks go to the MusicItemListener set through setListener, except
 * that collect clicks on off-shelf items not yet favorited, and cut clicks on off-shelf or expired
 * items in type 0, are handled in the adapter with a dialog or a toast.
 */
package cn.talbenia.cytevia.module.materials.music.my;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.StringUtils;
import app.common.UiUtils;
import app.resources.ColorResourceIds;
import app.resources.DrawableRes;
import app.resources.LayoutConstants;
import app.resources.ViewIds;

import cn.talbenia.cytevia.lib.common.domain.Music;

import java.text.DecimalFormat;
import java.util.List;

import dialog.UnshelvedDialogHelper;

public class MyMusicAdapter extends BaseAdapter {

    /**
     * Used for the AppCompatActivity cast in the click handlers; the inflater is built from the
     * same context in the constructor.
     */
    private Context context;
    /**
     * Raw list whose elements getView casts to Music; the adapter keeps the caller's reference, so
     * getCount and getItem always read the list's current contents.
     */
    private List musicList;

    private LayoutInflater inflater;

    /**
     * May stay null; every click handler checks it before calling, so without a listener only the
     * dialog and toast cases still react.
     */
    private MusicItemListener listener;

    /**
     * Each callback receives the bound item and the adapter position that were captured when the
     * row was last bound.
     */
    public interface MusicItemListener {
        void onCollectClick(Music music, int position);

        void onDeleteClick(Music music, int position);

        void onCutClick(Music music, int position);

        void onUseClick(Music music, int position);
    }

    public void setListener(MusicItemListener listener) {
        this.listener = listener;
    }

    /**
     * -1 highlights no row because positions start at 0, and only the one matching position is
     * highlighted.
     */
    private int selectedPosition = -1;

    /**
     * notifyDataSetChanged rebinds every visible row, so the previously selected row loses its
     * bold name, play icon and use button.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    // 列表显示类型，决定每一行显示哪些控件
    private int displayType = 1;
    /**
     * The pattern has no integer digit, so values below 1 format without a leading zero: 0.5 gives
     * ".50". formatSize prepends "0" in those cases to get "0.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat(".00");

    /**
     * displayType picks the getView branch: 0, 1, 2, 3 and 4 each have their own control set, and
     * any other value hides delete and cut and shows only the duration.
     */
    public MyMusicAdapter(Context context, List musicList, int displayType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.musicList = musicList;
        this.displayType = displayType;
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
        // Positions double as ids, so an id follows the row's place in the list rather than the
        // item.
        return position;
    }

    /**
     * Turns a numeric size string into text such as "2.00MB" or "0.50KB". Null, "", "0" and "null"
     * become "". A string containing ":", "s", "<", "MB" or "KB" is returned as is. A non-numeric
     * string makes parseFloat throw before size is reassigned, so the catch returns the input
     * unchanged.
     */
    public String formatSize(String size) {
        try {
            if (size != null && !"".equals(size) && !"0".equals(size) && !"null".equals(size)) {
                if (!(size.contains(":") || size.contains("s") || size.contains("<") || size.contains("MB") || size
                        .contains("KB"))) {
                    float numMb;
                    // Type 2 treats size as bytes. For example, "2097152" / 1048576 = 2.0 gives
                    // "2.00MB", while "5242" is about 0.005MB, below 0.01, so it is redone as 5242
                    // / 1024 ≈ 5.12 and becomes "5.12KB".
                    if (displayType == 2) {
                        // size 单位为字节，保留两位小数
                        numMb = Float.parseFloat(size) / (1024f * 1024f);
                        if (numMb < 1) {
                            // 小于 0.01MB 时以 KB 显示
                            if (numMb < 0.01) {
                                numMb = Float.parseFloat(size) / (1024f);
                                if (numMb < 1) {
                                    // Example: "512" gives 0.5KB, which formats as ".50" and gets
                                    // the "0" prefix to become "0.50KB".
                                    size = "0" + priceFormat.format(numMb) + "KB";
                                } else {
                                    size = priceFormat.format(numMb) + "KB";
                                }
                            } else {
                                // Values from 0.01 up to 1 MB land here; "524288" is 0.5MB and
                                // becomes "0.50MB".
                                size = "0" + priceFormat.format(numMb) + "MB";
                            }
                        } else {
                            size = priceFormat.format(numMb) + "MB";
                        }
                    } else {
                        // Here the value is divided by 1024 once. Below 0.01 the raw number gets
                        // "KB" appended. From 0.01 to below 1 it gives "0.xxMB". From 1 on it
                        // gives "x.xxMB", so 10240 gives "10.00MB".
                        numMb = Float.parseFloat(size) / (1024f);
                        if (numMb < 1) {
                            if (numMb < 0.01) {
                                size = size + "KB";
                            } else {
                                size = "0" + priceFormat.format(numMb) + "MB";
                            }
                        } else {
                            if (numMb > 5) {
                                float sizeMb = numMb;
                                if (sizeMb < 1) {
                                    if (sizeMb < 0.01) {
                                        size = sizeMb * (1024f) + "KB";
                                    } else {
                                        size = "0" + priceFormat.format(sizeMb) + "MB";
                                    }
                                } else {
                                    size = priceFormat.format(sizeMb) + "MB";
                                }
                            } else {
                                size = priceFormat.format(numMb) + "MB";
                            }
                        }
                    }
                }
            } else {
                size = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row stores its looked-up views in the tag, and a recycled row reads them back
        // instead of searching again.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutConstants.item_music_new, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(ViewIds.tv_music_name);
            viewHolder.sizeView = (TextView) convertView.findViewById(ViewIds.tv_music_size);
            viewHolder.priceView = (TextView) convertView.findViewById(ViewIds.tv_music_price);

            viewHolder.expiredView = (TextView) convertView.findViewById(ViewIds.tv_expired);
            viewHolder.offShelfView = (TextView) convertView.findViewById(ViewIds.tv_off_the_shelf);
            viewHolder.memberView = (TextView) convertView.findViewById(ViewIds.tv_music_member);

            viewHolder.collectionIcon = (ImageView) convertView.findViewById(ViewIds.iv_music_collection);
            viewHolder.deleteIcon = (ImageView) convertView.findViewById(ViewIds.iv_have_up_delete);
            viewHolder.useView = (TextView) convertView.findViewById(ViewIds.tv_use_music);
            viewHolder.cutIcon = (ImageView) convertView.findViewById(ViewIds.iv_music_cut);

            viewHolder.playIcon = (ImageView) convertView.findViewById(ViewIds.iv_play);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Music music = (Music)musicList.get(position);

        // Setting "" for an empty name stops a recycled row from still showing the previous item's
        // name.
        if (!StringUtils.isEmpty(music.getName())) {
            viewHolder.nameView.setText(music.getName());
        } else {
            viewHolder.nameView.setText("");
        }

        // 收藏或取消收藏
        viewHolder.collectionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 3 is the value that shows the off-shelf label below. Such an item that is
                // not a favorite opens the dialog, while a favorited one still goes to
                // onCollectClick.
                if (music.getStatus() == 3&&!music.isFavorite()) {
                    // The context must be an AppCompatActivity; with any other Context this cast
                    // throws when the icon is clicked.
                    UnshelvedDialogHelper.showUnshelvedDialog(((AppCompatActivity)context).getSupportFragmentManager());
                } else if (listener != null) {
                    listener.onCollectClick(music, position);
                }
            }
        });

        // 删除
        viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(music, position);
                }
            }
        });

        viewHolder.sizeView.setVisibility(View.VISIBLE);
        // Duration is the default text; display types 2 and 3 replace it with the formatted size
        // further down.
        if (!StringUtils.isEmpty(music.getDuration())) {
            viewHolder.sizeView.setText(music.getDuration());
        } else {
            viewHolder.sizeView.setText("未知");
        }

        // Type 1 can show the member badge but always hides the delete and cut icons.
        if (displayType == 1) {
            viewHolder.cutIcon.setVisibility(View.GONE);
            viewHolder.deleteIcon.setVisibility(View.GONE);

            if (music.getmPrice() > 0) {
                viewHolder.priceView.setVisibility(View.GONE);
                viewHolder.priceView.setText(music.getmPrice() + " 秀点/月");
                viewHolder.priceView.setBackgroundResource(DrawableRes.shape_rect_line_half_blue_r4);
                viewHolder.priceView.setTextColor(UiUtils.getColorById(ColorResourceIds.theme_blue));
            } else {
                viewHolder.priceView.setVisibility(View.GONE);
            }

            if (music.isMemberFreeFlag()) {
                viewHolder.memberView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.memberView.setVisibility(View.GONE);
            }

        } else if (displayType == 4) {
            // Type 4 adds the off-shelf label and a collect icon whose image follows isFavorite:
            // yellow when favorited, gray otherwise.
            viewHolder.deleteIcon.setVisibility(View.GONE);
            viewHolder.cutIcon.setVisibility(View.GONE);
            viewHolder.collectionIcon.setVisibility(View.VISIBLE);

            if (music.getmPrice() > 0) {
                viewHolder.priceView.setVisibility(View.GONE);
                viewHolder.priceView.setText(music.getmPrice() + " 秀点/月");
                viewHolder.priceView.setBackgroundResource(DrawableRes.shape_rect_line_half_blue_r4);
                viewHolder.priceView.setTextColor(UiUtils.getColorById(ColorResourceIds.theme_blue));
            } else {
                viewHolder.priceView.setVisibility(View.GONE);
            }

            if (music.getStatus() == 3) {
                viewHolder.offShelfView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.offShelfView.setVisibility(View.GONE);
            }

            if (music.isMemberFreeFlag()) {
                viewHolder.memberView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.memberView.setVisibility(View.GONE);
            }

            if (music.isFavorite()) {
                viewHolder.collectionIcon.setImageResource(DrawableRes.ic_music_item_collection_yellow);
            } else {
                viewHolder.collectionIcon.setImageResource(DrawableRes.ic_music_item_collection_gray);
            }
        } else {
            viewHolder.memberView.setVisibility(View.GONE);
            viewHolder.priceView.setVisibility(View.GONE);

            if (displayType == 3) {
                // Type 3 is the only type that shows the delete icon. It shows size instead of
                // duration, and formatSize takes its single-division branch for this type.
                viewHolder.deleteIcon.setVisibility(View.VISIBLE);
                viewHolder.cutIcon.setVisibility(View.GONE);

                // An empty size or "0" shows the unknown text here, so formatSize only receives
                // other values from this row.
                if (!StringUtils.isEmpty(music.getSize()) && !"0".equals(music.getSize())) {
                    viewHolder.sizeView.setText(formatSize(music.getSize()));
                } else {
                    viewHolder.sizeView.setText("未知");
                }
            } else if (displayType == 2) {
                // Type 2 sizes go through the byte branch of formatSize.
                viewHolder.deleteIcon.setVisibility(View.GONE);
                viewHolder.cutIcon.setVisibility(View.GONE);

                if (!StringUtils.isEmpty(music.getSize()) && !"0".equals(music.getSize())) {
                    viewHolder.sizeView.setText(formatSize(music.getSize()));
                } else {
                    viewHolder.sizeView.setText("未知");
                }
            } else if (displayType == 0) {
                // Type 0 shows the cut and collect icons as well as the expiry and off-shelf
                // labels.
                viewHolder.deleteIcon.setVisibility(View.GONE);
                viewHolder.cutIcon.setVisibility(View.VISIBLE);
                viewHolder.cutIcon.setPadding(UiUtils.dpToPx(16), UiUtils.dpToPx(16), UiUtils.dpToPx(0), UiUtils.dpToPx(16));
                viewHolder.collectionIcon.setVisibility(View.VISIBLE);
                if (music.getExpStatus() == 0) { //过期
                    viewHolder.expiredView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.expiredView.setVisibility(View.GONE);
                }

                if (music.getStatus() == 3) {
                    viewHolder.offShelfView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.offShelfView.setVisibility(View.GONE);
                }

                if (music.isFavorite()) {
                    viewHolder.collectionIcon.setImageResource(DrawableRes.ic_music_item_collection_yellow);
                } else {
                    viewHolder.collectionIcon.setImageResource(DrawableRes.ic_music_item_collection_gray);
                }
            } else {
                viewHolder.deleteIcon.setVisibility(View.GONE);
                viewHolder.cutIcon.setVisibility(View.GONE);
            }
        }

        // The selected row shows the use button and play icon, a different background and a bold
        // name. Every other row gets all four reset, which also clears styling left on a recycled
        // row.
        if (selectedPosition == position) {
            viewHolder.useView.setVisibility(View.VISIBLE);
            convertView.setBackgroundColor(UiUtils.getColorById(ColorResourceIds.lib_color_f5f6f9));
            viewHolder.playIcon.setVisibility(View.VISIBLE);
            viewHolder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            viewHolder.useView.setVisibility(View.GONE);
            convertView.setBackgroundColor(UiUtils.getColorById(ColorResourceIds.white));
            viewHolder.playIcon.setVisibility(View.GONE);
            viewHolder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // 使用此背景音乐
        viewHolder.useView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUseClick(music, position);
                }
            }
        });

        // 裁切
        viewHolder.cutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These checks apply only in type 0. Off-shelf is checked before expiry, so an
                // item that is both opens the dialog rather than the toast, and only items that
                // pass both checks reach onCutClick.
                if (displayType == 0 && music.getStatus() == 3) {
                    UnshelvedDialogHelper.showUnshelvedDialog(((AppCompatActivity)context).getSupportFragmentManager());
                } else if (displayType == 0 && music.getExpStatus() == 0) {
                    UiUtils.showToastText("该商品已过期，请重新购买后使用");
                } else if (listener != null) {
                    listener.onCutClick(music, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the row's looked-up views and is stored in the row's tag for reuse.
     */
    class ViewHolder {
        TextView nameView;
        TextView sizeView;
        TextView priceView;

        TextView expiredView;
        TextView offShelfView;
        TextView memberView;

        ImageView collectionIcon;
        ImageView deleteIcon;
        TextView useView;
        ImageView cutIcon;
        ImageView playIcon;
    }
}
