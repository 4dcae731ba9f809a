/*
 * Shows the chosen photos and videos as rounded thumbnails with a delete button and, for videos, a
 * duration label. Items live in the base adapter's list. Deleting a row removes it from that list
 * and redraws, and updateSelectedPhotos copies a new selection into the same list.
 */
package cn.talbenia.cytevia.module.materials.picture.multiselect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.UiUtils;
import app.image.ImageLoader;
import app.resources.DrawableRes;
import app.resources.ColorResourceIds;
import app.resources.LayoutConstants;
import app.resources.ViewIds;

import cn.talbenia.cytevia.lib.common.domain.Photo;
import cn.talbenia.cytevia.lib.common.util.TimeUtils;

import java.util.List;

import adapter.BaseListAdapter;

public class SelectedPhotoAdapter extends BaseListAdapter {
    private Context context;

    /**
     * The first context is only stored; inflation and image loading use the base adapter's context
     * built from adapterContext.
     */
    public SelectedPhotoAdapter(Context context, Context adapterContext, List<Photo> list) {
        super(adapterContext, list);
        this.context = context;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        SelectedViewHolder holder;
        // Views are looked up once per new row and kept in the row's tag.
        if (rowView == null) {
            rowView = getInflater().inflate(LayoutConstants.item_select_photo, (ViewGroup) null);
            holder = new SelectedViewHolder((ImageView) rowView.findViewById(ViewIds.photo), (ImageView) rowView.findViewById(ViewIds.delete), (TextView) rowView.findViewById(ViewIds.tv_duration));
            rowView.setTag(holder);
        } else {
            holder = (SelectedViewHolder) rowView.getTag();
        }
        Photo photo = (Photo) getItem(position);
        ImageLoader.loadRoundedUri(mContext, UiUtils.dpToPx(4), photo.getPicUri(), holder.photoView);
        // The click handler is rebound with each row's position, so a recycled row deletes the
        // item it now shows.
        holder.deleteView.setOnClickListener(v -> removeAt(position, v));
        if (photo.getLocalVideoPath() != null) {
            holder.durationView.setVisibility(View.VISIBLE);
            if (photo.getLocalVideoDuration() != null) {
                holder.durationView.setText(TimeUtils.formatHoursMinutesSeconds(photo.getLocalVideoDuration().intValue()));
            }
        } else {
            holder.durationView.setVisibility(View.GONE);
        }
        // The row at the base adapter's hidden position is made invisible but still takes its
        // space in the layout.
        rowView.setVisibility(position == mHiddenPosition ? View.INVISIBLE : View.VISIBLE);
        rowView.setBackgroundResource(position == -1 ? DrawableRes.shape_rect_line_blue_w2 : ColorResourceIds.transparent);
        return rowView;
    }

    /**
     * Shows the given selection; the adapter keeps its own list and takes the items over.
     */
    public void updateSelectedPhotos(List<Photo> photos) {
        // The identity check matters because clearing the list and then copying from that same
        // list would leave it empty. No redraw happens here.
        if (photos != mList) {
            mList.clear();
            mList.addAll(photos);
        }
    }

    private void removeAt(int position, View rowView) {
        // The bounds check skips removal when the position is past the end; the list is redrawn
        // either way.
        if (position < mList.size()) {
            mList.remove(position);
        }
        notifyDataSetChanged();
    }

    private static class SelectedViewHolder {
        ImageView deleteView;
        TextView durationView;
        ImageView photoView;

        SelectedViewHolder(ImageView photoView, ImageView deleteView, TextView durationView) {
            this.photoView = photoView;
            this.deleteView = deleteView;
            this.durationView = durationView;
        }
    }
}
