/*
 * Turns VideoEditInfo entries into a list of image thumbnails. Each entry appended through addItem
 * becomes one row, and Glide loads the entry's path into an ImageView whose width is set to the
 * value given at construction. There is one view type, so every holder is a ThumbnailViewHolder.
 */
package cn.talbenia.cytevia.module.materials.video.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.talbenia.cytevia.module.materials.video.VideoEditInfo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import materialsres.LayoutRes;
import materialsres.MaterialsIds;

public class VideoEditAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Insertion order is display order. addItem never removes or deduplicates, so adding the same
     * info twice shows it twice.
     */
    private List videoList = new ArrayList();
    private int itemWidth;

    public VideoEditAdapter(Context context, int itemWidth) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.itemWidth = itemWidth;
    }

    /**
     * Only the new last position is notified, so a list of 3 items gets an insert at index 3 and
     * the existing rows are not rebound.
     */
    public void addItem(VideoEditInfo editInfo) {
        videoList.add(editInfo);
        notifyItemInserted(videoList.size() - 1);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) holder;
        Glide.with(context).load("file://" + ((VideoEditInfo) videoList.get(position)).path).into(thumbnailViewHolder.thumbnail);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbnailViewHolder(inflater.inflate(LayoutRes.item_video_thubnail, parent, false));
    }

    private final class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(MaterialsIds.id_image);
            // The cast requires the image to sit inside a LinearLayout in the item layout, or it
            // throws ClassCastException. Width is set once per holder, so recycled holders keep
            // itemWidth.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) thumbnail.getLayoutParams();
            lp.width = itemWidth;
            thumbnail.setLayoutParams(lp);
        }
    }

}
