/*
 * Lets the user pick a local video from MediaStore in a three-column grid and hands it back to the
 * calling activity. initData sets up the grid, and the permission callback calls loadVideoList,
 * which runs queryLocalVideos in an AsyncLoader and then installs a sorted VideoSelectAdapter. A
 * tap goes through onVideoItemClick, which applies the duration checks. resolveVideoPath then
 * copies the content URI to a file and rewrites the same VideoInfo. For jump type 2,
 * finishWithVideo returns the new path.
 */
package cn.talbenia.cytevia.module.materials.video.local;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talbenia.cytevia.lib.base.base.BaseFragment;
import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.base.widget.LoadingView;
import cn.talbenia.cytevia.lib.common.domain.VideoInfo;
import cn.talbenia.cytevia.lib.common.util.PermissionUtilsNew;
import cn.talbenia.cytevia.lib.common.util.TimeUtils;
import cn.talbenia.cytevia.lib.common.util.UriFileSaver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.resources.AnimResources;
import app.resources.LayoutConstants;
import app.resources.StringResources;
import materialres.ViewIds;

import app.common.AsyncLoader;
import app.common.Logger;
import app.common.UiUtils;

import app.image.ImageLoader;

public class LocalVideoSelectFragment extends BaseFragment {

    RecyclerView recyclerView;
    LoadingView loadingView;

    /**
     * Side in pixels of one square grid cell: the screen width minus 8dp, split three ways.
     * VideoSelectAdapter uses the same formula, so its cells match the spacing set in initData.
     */
    private int itemSize = Math.round((UiUtils.getScreenWidth() - UiUtils.dpToPx(8)) / 3);
    /**
     * Read from the "Jump_type" argument in initData. Only the value 2 lets resolveVideoPath
     * return the video to the caller.
     */
    private int jumpType;

    @Override
    protected int getRootView() {
        return LayoutConstants.fragment_local_video_select;
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        recyclerView = rootView.findViewById(ViewIds.rv_video);
        loadingView = rootView.findViewById(ViewIds.loading);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null, so the fragment needs a Bundle. A missing key gives 0,
        // which never triggers finishWithVideo.
        jumpType = getArguments().getInt("Jump_type");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Leftover width after three cells, cut into six shares, one per side of each column. For
        // example, on a 1080px screen where 8dp is 24px, itemSize is 352, the leftover is 24 and v
        // is 4.
        int v = (UiUtils.getScreenWidth() - (itemSize * 3)) / 6;
        LocalItemDecoration decoration = new LocalItemDecoration(v);
        recyclerView.addItemDecoration(decoration);

        // The loading state and the query start only from this callback. It returns null to
        // satisfy the callback's return type.
        PermissionUtilsNew.INSTANCE.checkAndRequestPermission(
                activity, true,
                () -> {
                    loadingView.setLoading();
                    loadVideoList();
                    return null;
                }
        );
    }

    /**
     * Reads every row of the external video collection with no filter or sort order. A null cursor
     * yields an empty list, and a row that throws is logged and skipped.
     */
    public List<VideoInfo> queryLocalVideos(Context context) {
        List<VideoInfo> videoList = new ArrayList<>();
        String[] videos = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DURATION
        };
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videos, null, null, null);
        if (cursor == null) return videoList;
        if (cursor.moveToFirst()) {
            do {
                // 获取视频的路径
                try {
                    VideoInfo video = new VideoInfo();
                    int col = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    video.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                    video.setModifyTime(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)));
                    video.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                    // Appending the row id to the external video base gives the item's content
                    // URI; id 42, for example, ends in /42. It is used for the thumbnail and for
                    // copying the file.
                    video.setUri("content://media/external/video/media/" + col);
                    // Drops rows with a null path or with a space inside the path. trim only
                    // strips the ends, so leading or trailing whitespace never excludes a row.
                    if (video.getPath() != null && !video.getPath().trim().contains(" "))
                        videoList.add(video);
                } catch (Exception e) {
                    Logger.errorThrowable(e);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return videoList;
    }

    public void loadVideoList() {
        // The list from doInBackground reaches onResult untyped and is cast back before
        // handleVideos uses it.
        new AsyncLoader() {
            @Override
            protected List<VideoInfo> doInBackground() {
                return queryLocalVideos(activity);
            }

            @Override
            protected void onResult(Object result) {
                handleVideos((List<VideoInfo>) result);
            }

            protected void handleVideos(List<VideoInfo> videos) {
                // Stops when the activity is gone or finishing, so no adapter or loading state is
                // applied to a closing screen.
                if (activity == null || activity.isFinishing()) return;
                Collections.sort(videos, new VideoModifyTimeComparator());
                VideoSelectAdapter localVideoAdapter = new VideoSelectAdapter(activity, LayoutConstants.item_video_select, videos);
                recyclerView.setAdapter(localVideoAdapter);
                recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Each tap resolves to the VideoInfo at that position of the sorted list.
                        onVideoItemClick(adapter, position);
                    }
                });
                if (videos.isEmpty()) {
                    loadingView.setLoadEmpty();
                } else {
                    loadingView.setLoadFinish();
                }
            }
        }.execute();
    }

    private void onVideoItemClick(BaseQuickAdapter adapter, int position) {
        VideoInfo video = (VideoInfo) adapter.getItem(position);
        // MediaStore durations are in milliseconds. A duration of 0 is refused, and so is anything
        // above 30*60*1000 = 1,800,000 (thirty minutes); exactly thirty minutes passes.
        int duration = video.getDuration();
        if (duration == 0) {
            UiUtils.showToastText(getResources().getString(StringResources.video_duration));
            return;
        }
        if (duration > 30 * 60 * 1000) {
            UiUtils.showToastText(getResources().getString(StringResources.video_cannot_longer));
            return;
        }
        resolveVideoPath(video);
    }


    /**
     * Shows a loading dialog the user cannot cancel. The loader then rewrites this VideoInfo in
     * place, so the adapter's item changes too.
     */
    private void resolveVideoPath(VideoInfo video) {
        showLoadingUnCancelable(getResources().getString(StringResources.video_loading));
        new AsyncLoader() {
            @Override
            protected String doInBackground() {
                if (video.getPath() != null) {
                    // The name keeps its leading slash: /storage/x/clip.mp4 gives /clip.mp4.
                    String name = video.getPath().substring(video.getPath().lastIndexOf("/"));
                    String selectedFilePath = UriFileSaver.saveUriToFile(Uri.parse(video.getUri()), name);
                    video.setPath(selectedFilePath);
                    URI uri;
                    try {
                        // If the saved path parses as a java.net.URI, its string form replaces the
                        // content URI. On a syntax error the old content URI stays and only a
                        // message is printed.
                        uri = new URI(selectedFilePath);
                        System.out.println("URI: " + uri);
                        video.setUri(uri.toString());
                    } catch (URISyntaxException e) {
                        System.out.println("Invalid URI: " + e.getMessage());
                    }
                }
                // The result is always null. handleResult acts on the mutated video, not on its
                // argument.
                return null;
            }

            @Override
            protected void onResult(Object result) {
                handleResult((String) result);
            }

            protected void handleResult(String filePath) {
                dismissLoading();
                // Only jump type 2 hands the selected video back to the caller
                if (jumpType != 1 && jumpType == 2) {
                    finishWithVideo(video);
                }
            }
        }.execute();
    }

    /**
     * Sends the resolved path under "video_path" with RESULT_OK. The result is set before
     * onBackPressed so it is in place when the activity closes.
     */
    private void finishWithVideo(VideoInfo video) {
        Intent result = new Intent();
        result.putExtra("video_path", video.getPath());
        activity.setResult(Activity.RESULT_OK, result);
        activity.onBackPressed();
        activity.overridePendingTransition(AnimResources.slide_activity_in_from_right, AnimResources.base_slide_out_to_bottom);
    }

    /**
     * Binds each VideoInfo into a square cell with its cover and formatted duration. Being static,
     * it holds only the Context passed in, not the fragment.
     */
    static class VideoSelectAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

        private Context context;
        private int itemSize = Math.round((UiUtils.getScreenWidth() - UiUtils.dpToPx(8)) / 3);

        public VideoSelectAdapter(Context context, int layoutResId, List<VideoInfo> data) {
            super(layoutResId, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoInfo item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, VideoInfo video) {

            RelativeLayout itemParent = holder.getView(ViewIds.item_parent);
            ViewGroup.LayoutParams lp = itemParent.getLayoutParams();
            // Both sides are forced to itemSize on every bind, so recycled cells stay square
            // whatever the layout declares.
            lp.width = lp.height = itemSize;
            itemParent.setLayoutParams(lp);

            ImageView ivCover = holder.getView(ViewIds.iv_cover);
            // Loads whatever URI the item holds now, which resolveVideoPath may have rewritten.
            ImageLoader.loadUri(context, Uri.parse(video.getUri()), ivCover);
            holder.setText(ViewIds.tv_duration, TimeUtils.formatHoursMinutesSeconds(video.getDuration()));
        }

    }
}
