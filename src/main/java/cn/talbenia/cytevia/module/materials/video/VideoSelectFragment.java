/*
 * Shows the device's local videos from MediaStore in a three-column grid and lets the user pick
 * one, with a line showing cloud material space used out of the total. initData reads the Fragment
 * arguments and sets up the grid. After the permission callback, loadVideos queries on a
 * background thread and builds the adapter. When isFolder is false, two placeholder cells go in
 * front: id -1 opens self-recording and id -2 opens a picture picker that then leads to the
 * dynamic effect screen. A tapped video is copied to a file, then either returned to the host
 * Activity or checked as MP4 and handed to VideoEditActivity. onActivityResult routes the three
 * request codes 895, 3201 and 3302.
 */
package cn.talbenia.cytevia.module.materials.video;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talbenia.cytevia.lib.base.base.BaseFragment;
import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.base.widget.LoadingView;
import cn.talbenia.cytevia.lib.common.Global;
import cn.talbenia.cytevia.lib.common.cloud.CloudStorageChecker;
import cn.talbenia.cytevia.lib.common.cloud.CloudStorageInfo;
import cn.talbenia.cytevia.lib.common.domain.SelfVideoInfo;
import cn.talbenia.cytevia.lib.common.domain.VideoInfo;
import cn.talbenia.cytevia.lib.common.network.ApiConstants;
import cn.talbenia.cytevia.lib.common.util.AvatarUrlUtils;
import cn.talbenia.cytevia.lib.common.util.PermissionUtilsNew;
import cn.talbenia.cytevia.lib.common.util.TimeUtils;
import cn.talbenia.cytevia.module.materials.video.edit.VideoEditActivity;
import cn.talbenia.cytevia.module.materials.video.util.LocalItemDecoration;

import com.alibaba.android.arouter.facade.Postcard;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import comparator.VideoInfoComparator;

import app.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

import app.callback.json.JsonCallback;
import app.callback.json.BuyVipDialogs;

import res.AnimRes;
import res.IdsRes;
import res.LayoutRes;

import router.Router;

import util.BackgroundTask;
import utils.DisplayUtils;
import utils.LogUtils;

import com.yanzhenjie.permission.AndPermission;

/**
 * Keeps the selection arguments read in initData and forwards them either to the editor Intent or
 * to the router targets, depending on the path taken.
 */
public class VideoSelectFragment extends BaseFragment implements View.OnClickListener {
    RecyclerView recyclerView;
    LoadingView loadingView;
    LinearLayout llSelfVideo;
    TextView tvUsedStorage;//素材空间已用
    LinearLayout llUpgradeCapacity;//扩容
    private TextView tvUpgradeCapacityText;//升级位置文案
    /**
     * Assigned in initData and then used by the storage line, by every item tap through
     * checkRemainSpace and by StorageRefresher, so taps and refreshes depend on initData having
     * run.
     */
    private CloudStorageChecker cloudStorageChecker;


    /**
     * When true, the two placeholder cells are left out, and the value is also passed on to the
     * editor.
     */
    private boolean isFolder = false;
    private String teamId;
    private String userId;
    private String editorType;
    /**
     * Also decides in onActivityResult whether a recorded video keeps its local path or its
     * preview URL.
     */
    private boolean onlySelectVideo;//是否只返回所选视频
    /**
     * Bundle.getLong gives 0 for a missing key, so this is only null when the Fragment has no
     * arguments at all.
     */
    private Long videoTagId;//视频标签id
    private String fromEditorType;//页面来源
    /**
     * Only forwarded to the editor; this class never checks durations against it.
     */
    private int videoTimeLimit;//视频时长限制
    /**
     * Passed to the storage checker, the picture picker and the VIP dialog.
     */
    private int productType;

    /**
     * Square cell edge: screen width minus 8 dp, split across three columns, e.g. a 1080 px screen
     * with 8 dp equal to 24 px gives (1080 - 24) / 3 = 352 px.
     */
    private int itemSize = Math.round((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(8)) / 3);

    @Override
    protected int getRootView() {
        return LayoutRes.fragment_video_select;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        recyclerView = view.findViewById(IdsRes.rv_video);
        loadingView = view.findViewById(IdsRes.loading);
        llSelfVideo = view.findViewById(IdsRes.ll_self_video);
        tvUsedStorage = view.findViewById(IdsRes.tv_used_material_space);
        llUpgradeCapacity = view.findViewById(IdsRes.ll_upgrade_capacity);
        tvUpgradeCapacityText = view.findViewById(IdsRes.tv_upgrade_capacity_text);
    }

    @Override
    protected void setListener() {
        llSelfVideo.setOnClickListener(this);
        llUpgradeCapacity.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            isFolder = getArguments().getBoolean("is_folder");
            teamId = getArguments().getString("teamId");
            userId = getArguments().getString("userId");
            editorType = getArguments().getString("editor_type");
            onlySelectVideo = getArguments().getBoolean("only_select_video");
            videoTagId = getArguments().getLong("video_tag_id");
            fromEditorType = getArguments().getString("from_editor_type");
            videoTimeLimit = getArguments().getInt("video_time_limit");
            productType = getArguments().getInt("product_type");
        }
        Global global = Global.INSTANCE;
        if (global.getAppConfig() != null) {
            String svip = global.getAppConfig().getMemberBenefitLimit().getStorage().getSvip();
            tvUpgradeCapacityText.setText("扩容至" + svip);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // The width left over after three cells is divided by six, e.g. 1080 - 3 * 352 = 24 px
        // leftover gives 4 px.
        recyclerView.addItemDecoration(new LocalItemDecoration((DisplayUtils.getScreenWidth() - itemSize * 3) / 6));
        // The video list is only loaded from this permission callback, so the grid stays empty
        // until it fires.
        PermissionUtilsNew.INSTANCE.checkAndRequestPermission(activity, true, this::reloadVideoList);
        cloudStorageChecker = new CloudStorageChecker(activity, productType);
        // cloudStorageChecker must be assigned on the line before, because updateStorageUsage
        // reads its totals from the checker rather than from the callback argument.
        cloudStorageChecker.getInfo(this::updateStorageUsage);
    }

    /**
     * Has a Unit return type so it can be passed as a Kotlin function callback; the returned value
     * is simply null.
     */
    private Unit reloadVideoList() {
        loadingView.setLoading();
        loadVideos();
        return null;
    }

    /**
     * Both numbers come from the checker's current info, the used part is drawn in red through
     * Html.fromHtml, and the argument is not read.
     */
    private Unit updateStorageUsage(CloudStorageInfo cloudStorageInfo) {
        long total = cloudStorageChecker.getInfo().getTotal();
        long occupied = cloudStorageChecker.getInfo().getOccupied();
        String totalSize = formatFileSize(total);
        String usedSize = formatFileSize(occupied);
        tvUsedStorage.setText(Html.fromHtml("素材空间已用 <font color='#F44033'>" + usedSize + "</font>/" + totalSize));
        return null;
    }

    /**
     * 格式化文件大小
     */
    private String formatFileSize(Long fileSize) {
        // Bytes are converted to MB; at 1024 MB or more the value is shown in G with one decimal,
        // e.g. 1610612736 bytes is 1536 MB and gives "1.5G", while 524288000 bytes gives "500.0M".
        Float sizeMb = fileSize / 1024f / 1024f;
        DecimalFormat df = new DecimalFormat("0.0");//格式化小数
        if (sizeMb >= 1024) {
            Float sizeG = sizeMb / 1024f;
            return df.format(sizeG) + "G";
        } else {
            return df.format(sizeMb) + "M";
        }
    }

    /**
     * The MediaStore query runs in doInBackground, and the list and loading state are updated in
     * onPostExecute.
     */
    private void loadVideos() {
        new BackgroundTask<List<VideoInfo>>() {
            @Override
            protected List<VideoInfo> doInBackground() {
                return queryLocalVideos(activity);
            }

            @Override
            protected void onPostExecute(List<VideoInfo> videoInfos) {
                // Stops if the host Activity is gone or finishing, so views of a closing screen
                // are not touched.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Sorting happens before the placeholders are inserted, so they stay at positions
                // 0 and 1 whatever the comparator does.
                Collections.sort(videoInfos, new VideoInfoComparator());
                if (!isFolder) {
                    //自拍视频入口占位项
                    VideoInfo selfVideoInfo = new VideoInfo();
                    selfVideoInfo.setId(-1L);
                    videoInfos.add(0, selfVideoInfo);
                }

                if (!isFolder) {
                    //动效视频入口占位项
                    VideoInfo dynamicEffectVideoInfo = new VideoInfo();
                    dynamicEffectVideoInfo.setId(-2L);
                    videoInfos.add(1, dynamicEffectVideoInfo);
                }
                showVideoList(videoInfos);
                // Outside folder mode the two placeholders keep the list non-empty, so the empty
                // state only shows in folder mode with no videos.
                if (videoInfos.isEmpty()) {
                    loadingView.setLoadEmpty();
                } else {
                    loadingView.setLoadFinish();
                }
            }
        }.execute();
    }

    /**
     * Reads id, file path, modified time and duration for every external video, ordered by title.
     * A row that throws is logged and skipped. Rows whose path is null, or still has a space after
     * trimming, are dropped, e.g. "/sdcard/My clip.mp4" is excluded.
     */
    public List<VideoInfo> queryLocalVideos(Context context) {
        List<VideoInfo> videoInfos = new ArrayList<>();
        final String[] projection = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DURATION
        };
        final String sortOrder = MediaStore.Video.Media.TITLE;
        final ContentResolver resolver = context.getContentResolver();
        final Cursor cursor;
        cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
        // A null cursor yields an empty list instead of an error.
        if (cursor == null) {
            return videoInfos;
        }
        if (cursor.moveToFirst()) {
            do {
                try {
                    VideoInfo videoInfo = new VideoInfo();
                    int thumbId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    videoInfo.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                    videoInfo.setModifyTime(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)));
                    videoInfo.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                    // The content URI built from the row id is later used both to load the
                    // thumbnail and as the source for copying in prepareVideo.
                    videoInfo.setUri("content://media/external/video/media/" + thumbId);
                    if (videoInfo.getPath() != null && !videoInfo.getPath().trim().contains(" ")) {
                        videoInfos.add(videoInfo);
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            } while (cursor.moveToNext());
        }
        // Each row's exception is caught inside the loop, so a bad row does not prevent reaching
        // this close.
        cursor.close();
        return videoInfos;
    }

    /**
     * A new adapter is built on every load, and each tap runs only inside the checker's
     * checkRemainSpace callback, so the item action depends on that callback firing.
     */
    private void showVideoList(List<VideoInfo> videoInfos) {
        VideoListAdapter adapter = new VideoListAdapter(activity, LayoutRes.item_video_select, videoInfos);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                cloudStorageChecker.checkRemainSpace(() -> {
                    onVideoItemClick(adapter, position);
                    return null;
                });
            }
        });
    }

    private void onVideoItemClick(BaseQuickAdapter adapter, int position) {
        VideoInfo videoInfo = (VideoInfo) adapter.getItem(position);
        // Placeholder ids are dispatched before the duration check, because placeholders carry no
        // duration.
        if (videoInfo.getId() == -1L) {
            requestSelfVideoRecord();
            return;
        }
        if (videoInfo.getId() == -2L) {
            requestPictureSelect();
            return;
        }
        int duration = videoInfo.getDuration();
        // A zero duration from MediaStore is rejected with a toast before any copy is attempted.
        if (duration == 0) {
            DisplayUtils.showToast("所选视频时长不能为0");
            return;
        }
        prepareVideo(videoInfo, duration);

    }

    /**
     * Shows a non-cancelable loading dialog and copies the video's content URI to a file on a
     * background thread. The file is named after the last path segment including its leading
     * slash, e.g. "/DCIM/a.mp4" gives "/a.mp4". videoInfo.path is replaced with the copy's path
     * before selection continues on the UI thread.
     */
    private void prepareVideo(VideoInfo videoInfo, int duration) {
        showLoadingUnCancelable("视频加载中...");
        new BackgroundTask<String>() {
            @Override
            protected String doInBackground() {
                if (videoInfo.getPath() != null) {
                    String videoName = videoInfo.getPath().substring(videoInfo.getPath().lastIndexOf("/"));
                    String filePath = AvatarUrlUtils.copyUriToFile(Uri.parse(videoInfo.getUri()), videoName);
                    videoInfo.setPath(filePath);
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                handleResult(s);
            }

            protected void handleResult(String s) {
                onVideoPrepared(videoInfo, duration);
                // The loading dialog is dismissed after selection has run, so it stays up while
                // the metadata is read on this path.
                dismissLoading();
            }
        }.execute();
    }

    private void onVideoPrepared(VideoInfo videoInfo, int duration) {
        selectVideo(videoInfo, duration);
    }

    private void selectVideo(VideoInfo videoInfo, int duration) {
        if (onlySelectVideo) {
            // Duration is in milliseconds and integer division truncates, so 90999 ms counts as 90
            // s and passes, while 91000 ms is rejected.
            if (duration / 1000 > 90) {
                DisplayUtils.showToast("所选视频不能超过90s");
            } else {
                Intent intent = new Intent();
                intent.putExtra("video_info", videoInfo);
                activity.setResult(Activity.RESULT_OK, intent);
                // The result is set first and the host then closes via onBackPressed, so the
                // caller receives "video_info".
                activity.onBackPressed();
            }
        } else {
            // Editing needs width, height and title filled by readVideoMetadata, and it is only
            // allowed for MP4.
            if (readVideoMetadata(videoInfo)) {
                Intent intent = new Intent(activity, VideoEditActivity.class);
                intent.putExtra("video_info", videoInfo);
                intent.putExtra("is_folder", isFolder);
                intent.putExtra("teamId", teamId);
                intent.putExtra("userId", userId);
                intent.putExtra("video_tag_id", videoTagId);
                intent.putExtra("editor_type", editorType);
                intent.putExtra("video_time_limit", videoTimeLimit);
                // Request code 895 is handled in onActivityResult by passing the editor's result
                // data straight back to the host.
                startActivityForResult(intent, 895);
            } else {
                DisplayUtils.showToast("只支持MP4格式的视频哦");
            }
        }
    }

    /**
     * Title, width and height are written to videoInfo before the MIME check, so they are set even
     * when the file is not MP4. A missing width or height makes parseInt throw, which lands in the
     * catch and returns false. The retriever is released in finally on every path.
     */
    private boolean readVideoMetadata(VideoInfo videoInfo) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(videoInfo.getPath());
            String title = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            String width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            videoInfo.setTitle(title);
            videoInfo.setWidth(Integer.parseInt(width));
            videoInfo.setHeight(Integer.parseInt(height));
            String mimeType = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            return "video/mp4".equals(mimeType);
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        return false;
    }

    /**
     * Runs after the picture picker returns (3201): the permission is checked again, and only then
     * does the effect screen open with the picked path.
     */
    private void requestDynamicEffect(Intent intent) {
        PermissionUtilsNew.INSTANCE.checkAndRequestPermission(activity, true, () -> openDynamicEffect(intent));
    }

    /**
     * A null Intent opens nothing. The effect screen uses request code 3302, so its output comes
     * back through the same branch as a self-recorded video.
     */
    private Unit openDynamicEffect(Intent intent) {
        if (intent != null) {
            String path = intent.getStringExtra("path");
            Postcard postcard = Router.build("/ldv/video/dynamic/effect/svga");
            postcard.withBoolean("need_return_video", true);
            if (fromEditorType != null) {
                postcard.withString("from_editor_type", fromEditorType);
            }
            postcard.withString("path", path);
            startActivityForResult(postcard, 3302);
        }
        return null;
    }

    private void requestPictureSelect() {
        // Ignores repeated taps, then asks for storage read permission; the picker opens only if
        // it is granted.
        if (DisplayUtils.isFastClick()) {
            return;
        }
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(permissions -> openPictureSelect(permissions))
                .start();
    }

    private void openPictureSelect(List<String> permissions) {
        Postcard postcard = Router.build("/materials/picture/select");
        postcard.withString("select_type", "local_picture");
        postcard.withInt("product_type", productType);

        startActivityForResult(postcard, 3201);
        // The slide-in-from-bottom animation is applied right after the picker is started.
        activity.overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    /**
     * Recording needs storage, camera and microphone permissions; if any is denied, nothing opens.
     */
    private void requestSelfVideoRecord() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .onGranted(permissions -> openSelfVideoRecord(permissions))
                .start();
    }

    private void openSelfVideoRecord(List<String> permissions) {
        Postcard postcard = Router.build("/ldv/video/take/self");
        // need_return_video asks the recorder for its result, which arrives under 3302 in
        // onActivityResult.
        postcard.withBoolean("need_return_video", true);
        if (fromEditorType != null) {
            postcard.withString("from_editor_type", fromEditorType);
        }
        startActivityForResult(postcard, 3302);
    }

    /**
     * Only RESULT_OK results are handled; cancelled screens leave this fragment as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3302) {
                // Converts the recorder's SelfVideoInfo into a VideoInfo and returns it to the
                // host; fields that are null on the source are left unset.
                SelfVideoInfo selfVideoInfo = (SelfVideoInfo) data.getSerializableExtra("self_video_info");
                if (selfVideoInfo != null) {
                    VideoInfo videoInfo = new VideoInfo();
                    if (selfVideoInfo.getId() != null) {
                        videoInfo.setId(selfVideoInfo.getId());
                    }
                    if (onlySelectVideo) {
                        videoInfo.setPath(selfVideoInfo.getLocalVideoUrl());
                    } else {
                        if (selfVideoInfo.getPreviewUrl() != null) {
                            // APP_HOST and CDN prefixes are removed from the URLs, so the paths
                            // returned are relative to those hosts.
                            videoInfo.setPath(selfVideoInfo.getPreviewUrl().replace(ApiConstants.APP_HOST, ""));
                        }
                    }
                    if (selfVideoInfo.getCoverImg() != null) {
                        videoInfo.setThumbPath(selfVideoInfo.getCoverImg().replace(ApiConstants.CDN, ""));
                    }
                    if (selfVideoInfo.getWidth() != null) {
                        videoInfo.setWidth(selfVideoInfo.getWidth());
                    }
                    if (selfVideoInfo.getHeight() != null) {
                        videoInfo.setHeight(selfVideoInfo.getHeight());
                    }
                    // Recorded duration is in seconds and is stored as whole milliseconds, e.g.
                    // 12.3456 s becomes 12345.
                    videoInfo.setDuration((int) (selfVideoInfo.getVideoDuration() * 1000.0));
                    Intent intent = new Intent();
                    intent.putExtra("video_info", videoInfo);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.onBackPressed();
                }
            } else if (requestCode == 3201) {
                // A picture pick does not finish this screen; it goes on to the dynamic effect
                // screen.
                requestDynamicEffect(data);
            } else if (requestCode == 895) {
                activity.setResult(Activity.RESULT_OK, data);
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The fast-click guard covers both header buttons before the view id is checked.
        if (DisplayUtils.isFastClick()) {
            return;
        }
        int vId = v.getId();
        if (vId == IdsRes.ll_self_video) {
            requestSelfVideoRecord();
        }
        if (vId == IdsRes.ll_upgrade_capacity) {
            // StorageRefresher is the dialog's callback, so the storage line is refreshed after an
            // upgrade result.
            BuyVipDialogs.showVipDialog(activity, 271, productType, false, false, new StorageRefresher(this));
        }
    }

    /**
     * Static nested adapter that renders each item as a square cell, showing either a placeholder
     * overlay or a video thumbnail with its duration.
     */
    static class VideoListAdapter extends BaseQuickAdapter {
        private Context context;
        /**
         * Uses the same formula as the fragment's itemSize, so the cells match the spacing
         * computed in initData.
         */
        private int itemSize = Math.round((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(8)) / 3);

        public VideoListAdapter(Context context, int layoutResId, List<VideoInfo> data) {
            super(layoutResId, data);
            this.context = context;
        }

        /**
         * Every branch sets the visibility of both overlays, because recycled holders may still
         * show the overlay of a previous item. Real videos load their thumbnail from the content
         * URI and show their duration as hours, minutes and seconds.
         */
        private void convertVideoItem(BaseViewHolder helper, VideoInfo item) {
            RelativeLayout itemParent = (RelativeLayout) helper.getView(IdsRes.item_parent);
            ViewGroup.LayoutParams layoutParams = itemParent.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            itemParent.setLayoutParams(layoutParams);

            View selfVideoView = helper.getView(IdsRes.ll_self_video);
            View dynamicEffectView = helper.getView(IdsRes.ll_dynamic_effect);
            if (item.getId() == -1L) {
                selfVideoView.setVisibility(View.VISIBLE);
                dynamicEffectView.setVisibility(View.GONE);
            } else if (item.getId() == -2L) {
                dynamicEffectView.setVisibility(View.VISIBLE);
                selfVideoView.setVisibility(View.GONE);
            } else {
                selfVideoView.setVisibility(View.GONE);
                dynamicEffectView.setVisibility(View.GONE);
                ImageView ivCover = helper.getView(IdsRes.iv_cover);
                ImageLoader.loadUri(context, Uri.parse(item.getUri()), ivCover);
                helper.setText(IdsRes.tv_duration, TimeUtils.formatHoursMinutesSeconds(item.getDuration()));
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // The adapter is raw-typed, so each item is cast back to VideoInfo here.
            convertVideoItem(helper, (VideoInfo) item);
        }
    }

    /**
     * 扩容回调后刷新素材空间信息
     */
    class StorageRefresher implements JsonCallback {
        /**
         * The fragment whose updateStorageUsage redraws the storage line once the checker has
         * refreshed.
         */
        final VideoSelectFragment type;

        StorageRefresher(VideoSelectFragment videoSelectFragment) {
            this.type = videoSelectFragment;
        }

        @Override
        public void onResult(JSONObject json) {
            // Asks the checker to reload its status; the storage text is redrawn in the callback
            // with the new totals.
            cloudStorageChecker.refreshStatus(type::updateStorageUsage);
        }
    }

}
