/*
 * Fills square grid cells with local photos and videos. Each cell shows a thumbnail, a check icon
 * that reflects whether the item is in the selected list, and a duration label for videos. The
 * adapter reads two lists that the caller owns and can swap through updateData. Tapping a check
 * icon only reports the position to the registered listener, so the caller decides how the
 * selection changes and then refreshes the adapter.
 */
package cn.talbenia.cytevia.module.materials.picture.multiselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.UiUtils;
import app.image.ImageLoader;
import app.resources.ColorResourceIds;
import app.resources.DrawableRes;
import app.resources.LayoutConstants;
import app.resources.ViewIds;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.common.domain.Photo;
import cn.talbenia.cytevia.lib.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectAdapter extends ArrayAdapter<Photo> {
    public OnPhotoClickListener listener;
    private BaseActivity activity;
    private int itemSize;
    private List<Photo> photos;
    private List<Photo> selectedPhotos;

    public interface OnPhotoClickListener {
        void onPhotoClick(View view, int i);
    }

    /**
     * Swaps in the lists the cells are drawn from, turning null into an empty list so getCount and
     * getView never see null; it does not trigger a redraw by itself.
     */
    public void updateData(List<Photo> photos, List<Photo> selectedPhotos) {
        if (photos == null) {
            this.photos = new ArrayList();
        } else {
            this.photos = photos;
        }
        if (selectedPhotos == null) {
            this.selectedPhotos = new ArrayList();
        } else {
            this.selectedPhotos = selectedPhotos;
        }
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    /**
     * The constructor keeps the list references it receives, so later changes to them show up on
     * the next redraw. For cell size, if 4dp is 12px on a 1080px wide screen, each cell is (1080 -
     * 12) / 3 = 356px square.
     */
    public PhotoSelectAdapter(BaseActivity activity, int textViewResourceId, List<Photo> photos, List<Photo> selectedPhotos) {
        super(activity, textViewResourceId, photos);
        this.activity = activity;
        this.photos = photos;
        this.selectedPhotos = selectedPhotos;
        // three columns, minus the spacing between them
        this.itemSize = (UiUtils.getScreenWidth() - UiUtils.dpToPx(4)) / 3;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public int getCount() {
        // Counts this adapter's own list rather than the one passed to the ArrayAdapter super
        // constructor, so it follows whatever updateData set.
        return this.photos.size();
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New cells are inflated once and sized to the square cell width; recycled cells reuse the
        // views cached in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(LayoutConstants.item_music_photo, (ViewGroup) null);
            holder = new ViewHolder();
            holder.thumbView = (ImageView) convertView.findViewById(ViewIds.tb);
            holder.thumbView.getLayoutParams().width = this.itemSize;
            holder.thumbView.getLayoutParams().height = this.itemSize;
            holder.checkIcon = (ImageView) convertView.findViewById(ViewIds.img_select);
            holder.durationText = (TextView) convertView.findViewById(ViewIds.tv_duration);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (this.photos.size() > 0) {
            Photo photo = this.photos.get(position);
            holder.thumbView.setBackgroundColor(UiUtils.getColorById(ColorResourceIds.stroll_item_img_bg));
            // Any item with a local video path gets the duration label; its text is only set when
            // a duration exists.
            if (photo.getLocalVideoPath() != null) {
                holder.durationText.setVisibility(View.VISIBLE);
                if (photo.getLocalVideoDuration() != null) {
                    holder.durationText.setText(TimeUtils.formatHoursMinutesSeconds(photo.getLocalVideoDuration().intValue()));
                }
            } else {
                holder.durationText.setVisibility(View.GONE);
            }
            // Membership is decided by the list's contains, so it depends on how Photo defines
            // equality.
            if (this.selectedPhotos.contains(photo)) {
                holder.checkIcon.setImageResource(DrawableRes.base_ic_checked_20dp);
            } else {
                holder.checkIcon.setImageResource(DrawableRes.ic_picture_no_select);
            }
            ImageLoader.loadUri(getContext(), photo.getPicUri(), holder.thumbView);
            // The listener is replaced on every bind, so a recycled cell always reports the
            // position it currently shows.
            holder.checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    OnPhotoClickListener onPhotoClickListener = PhotoSelectAdapter.this.listener;
                    if (onPhotoClickListener != null) {
                        onPhotoClickListener.onPhotoClick(v, position);
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView checkIcon;
        TextView durationText;
        ImageView thumbView;

        ViewHolder() {
        }
    }
}
