/*
 * Supplies ViewPager pages that each show one photo or one local video. It inflates a fresh page
 * per position and removes it when the pager releases it. Video pages get a player set up on the
 * video's URI and a thumbnail bitmap loaded separately.
 */
package cn.talbenia.cytevia.module.materials.picture.multiselect.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.image.ImageLoader;
import app.resource.LayoutRes;
import app.resource.ResourceIds;

import cn.jzvd.JZDataSource;
import cn.talbenia.cytevia.lib.common.domain.Photo;
import cn.talbenia.cytevia.lib.common.util.JZMediaIjk;
import cn.talbenia.cytevia.lib.common.widget.JzVideoView;

import java.util.List;

public class PreviewPhotoAdapter extends PagerAdapter {
    private Context context;
    private List<Photo> photos;

    public PreviewPhotoAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        // A null list reads as zero pages.
        if (this.photos == null) {
            return 0;
        }
        return this.photos.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the whole test.
        return view == object;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the page layout's root to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(this.context).inflate(LayoutRes.layout_show_local_photo, (ViewGroup) null);
        ImageView imageView = (ImageView) view.findViewById(ResourceIds.preview_pic_item);
        JzVideoView jzVideoView = (JzVideoView) view.findViewById(ResourceIds.video_view);
        Photo photo = this.photos.get(position);
        // A local video path decides the page type: the image view is hidden for videos and the
        // player is hidden for photos.
        if (photo.getLocalVideoPath() != null) {
            jzVideoView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            jzVideoView.setUp(new JZDataSource(Uri.parse(photo.getLocalVideoUri())), 0, JZMediaIjk.class);
            // The thumbnail is set from a callback once the loader delivers the bitmap.
            ImageLoader.loadBitmap(this.context, photo.getPicUri(), bitmap -> loadThumbnail(jzVideoView, bitmap));
        } else {
            jzVideoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            this.photos.get(position).getPath();
            ImageLoader.loadUri(this.context, this.photos.get(position).getPicUri(), imageView);
        }
        container.addView(view);
        return view;
    }

    private static void loadThumbnail(JzVideoView jzVideoView, Bitmap resource) {
        if (jzVideoView.thumbImageView != null) {
            jzVideoView.thumbImageView.setImageBitmap(resource);
        }
    }
}
