/*
 * A ViewPager adapter that builds one video player page for each element of a raw list, casting
 * each element to VideoBean. instantiateItem inflates a page and takes the transcode path from one
 * getter, or from the other getter when the first is empty. It turns that path into a full,
 * server-resolved URL for the player, then loads the cover image asynchronously into the player's
 * thumbnail. destroyItem removes a page only when it still contains the player view. The page view
 * itself serves as the key object.
 */
package cn.talbenia.cytevia.module.materials.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.talbenia.cytevia.lib.common.domain.VideoBean;
import cn.talbenia.cytevia.lib.common.util.JZMediaIjk;
import cn.talbenia.cytevia.lib.common.util.AvatarUrlUtils;
import cn.talbenia.cytevia.lib.common.util.UrlUtils;
import cn.talbenia.cytevia.lib.common.widget.JzVideoView;

import image.ImageLoader;

import java.util.LinkedList;
import java.util.List;

import res.LayoutRes;
import res.MaterialsIds;

/**
 * 视频列表展示适配器
 */
public class VideoPreviewAdapter extends PagerAdapter {

    /**
     * Raw list: every element must be a VideoBean, or instantiateItem throws ClassCastException.
     */
    private List videos;
    private Context context;
    private boolean autoPlay;

    public VideoPreviewAdapter(Context context, List videos, boolean autoPlay) {
        super();
        new LinkedList<>();
        try {
            this.context = context;
            this.videos = videos;
            this.autoPlay = autoPlay;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        JzVideoView jzVideoView = view.findViewById(MaterialsIds.js_video_view);
        if (jzVideoView == null) {
            return;
        }
        container.removeView(view);
    }

    @Override
    public int getCount() {
        // Needs a non-null list; a null list throws NullPointerException here.
        return videos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is enough to match a page to
        // its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_preview_video, container, false);
        JzVideoView jzVideoView = view.findViewById(MaterialsIds.js_video_view);
        VideoBean videoPic = (VideoBean) videos.get(position);
        String path = videoPic.getTranscodePath();
        // Falls back when the first getter gives null or an empty string.
        if (TextUtils.isEmpty(path)) {
            path = videoPic.getTranscode_path();
        }
        // With a null path the page is added without player setup and without a thumbnail; an
        // empty string still goes on to the conversions.
        if (path != null) {
            path = AvatarUrlUtils.toFullUrl(path);
            if (path != null) {
                jzVideoView.setUp(UrlUtils.INSTANCE.resolveServerUrl(path), "", 0, JZMediaIjk.class);
            }
            // The bitmap arrives through a callback, so the thumbnail may be set after the page is
            // already showing.
            ImageLoader.loadBitmap(context, videoPic.getImageUrl(), bitmap -> setThumbBitmap(jzVideoView, bitmap));
        }
        container.addView(view);
        return view;
    }

    private static void setThumbBitmap(JzVideoView jzVideoView, Bitmap bitmap) {
        // Guards against a player view with no thumbnail view.
        if (jzVideoView.thumbImageView != null) {
            jzVideoView.thumbImageView.setImageBitmap(bitmap);
        }
    }
}
