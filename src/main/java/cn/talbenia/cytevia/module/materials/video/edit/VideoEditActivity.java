/*
 * Lets the user pick a time window from a local video, cuts and re-encodes that window, uploads
 * it, and returns the uploaded clip as the activity result. Scrolling the thumbnail strip and
 * dragging the range seek bar both update the shared leftProgress, rightProgress and scrollOffset
 * fields. The playback loop, the moving position icon and the clipping step all read those fields.
 * Confirming runs a chain: an FFmpeg stream-copy cut, then an H.264 re-encode, then a background
 * task that uploads the video and a cover image in parallel. The uploadFailed flag is shared by
 * all upload callbacks and is read once both have finished.
 */
package cn.talbenia.cytevia.module.materials.video.edit;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.base.widget.CommonHorizontalProgressDialog;
import cn.talbenia.cytevia.lib.base.widget.RangeSeekBar;
import cn.talbenia.cytevia.lib.common.cloud.CloudUploader;
import cn.talbenia.cytevia.lib.common.cloud.ThumbnailCallback;
import cn.talbenia.cytevia.lib.common.cloud.VideoUploadCallback;
import cn.talbenia.cytevia.lib.common.domain.VideoInfo;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticData;
import cn.talbenia.cytevia.lib.common.util.AvatarUrlUtils;
import cn.talbenia.cytevia.lib.common.util.VideoFileInfo;
import cn.talbenia.cytevia.module.materials.video.VideoEditInfo;
import cn.talbenia.cytevia.module.materials.video.util.EditSpacingItemDecoration;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

import config.AppPaths;

import resources.LayoutRes;
import resources.MaterialsIds;
import resources.StringRes;

import util.BackgroundTask;
import utils.DisplayUtils;
import utils.FileUtils;
import utils.LogUtils;
import app.common.NetworkUtils;
import utils.ThreadPool;

import extractor.ThumbnailLoader;

/**
 * Thumbnails reach the adapter as what-0 messages on activityHandler. The activity sets RESULT_OK
 * with a "video_info" extra only from setResultAndFinish, after onResult sees no upload failure.
 */
public class VideoEditActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "VideoEditActivity";
    /**
     * Read from the "is_folder" extra, default false. VideoUploader uses it to pick
     * uploadVideoToFolder over uploadVideo.
     */
    private boolean isFolder = false;
    private String teamId;
    private String userId;
    // 视频最大剪辑时长(ms)
    private long maxDuration;
    // 视频最小剪辑时长(ms)
    private long minDuration = 4000;

    /**
     * Read from the "video_tag_id" extra, which gives -1 when absent. It is passed unchanged to
     * either upload call.
     */
    private Long tagId;
    private VideoInfo videoInfo;

    LinearLayout seekBarContainer;
    VideoView videoView;
    ImageView positionIcon;
    RecyclerView thumbRecycler;
    ImageView cancelButton;
    ImageView ensureButton;

    private VideoEditAdapter adapter;
    private VideoFileInfo mediaHelper;
    /**
     * Whole-video length in milliseconds. It sets the seek bar range for short videos and the
     * thumbnail count and time scale for long ones.
     */
    private long videoDuration;
    /**
     * Pixel width of the visible track: screen width minus 32dp on each side. For example, a 1080
     * px screen at density 3 loses 2 × 96 px and gives 888 px.
     */
    private int trackWidth;
    // 每毫秒移动的像素数(初始为1ms/x像素)
    private float pixelsPerMs;
    // 每像数代表的时间(ms)
    private float timePerPixel;
    // Video Thumbnail缓存目录
    private String cacheDir;
    // Video Thumbnail
    private ThumbnailLoader thumbLoader;
    // 起始时间
    private long leftProgress;
    // 结束时间
    private long rightProgress;
    // 标记视频是否在播放状态
    private boolean looping = false;
    /**
     * Its selected values are relative to the visible part of the strip. Adding scrollOffset to
     * them gives absolute positions in the video.
     */
    private RangeSeekBar rangeSeekBar;
    // 滚动截取对应的偏移时间
    private long scrollOffset;
    // 标示视频是否在滚动状态
    private boolean scrolling;
    // 标示缩略图是否滚动
    private boolean scrollPending;
    // 分割视频路径
    private String outputPath;
    // 标记是否上传失败
    private boolean uploadFailed;
    // 上传提示
    private CommonHorizontalProgressDialog progressDialog;

    /**
     * Slides positionIcon across the track over the length of the selected window. It is cancelled
     * and rebuilt each time playback restarts or loops.
     */
    private ValueAnimator progressAnimator;

    private long startTime;

    // Last X scroll pos
    private int lastScrollX;
    // Pixel differential to account for touch slop
    // define a minimum difference to detect if a scroll has actually occurred
    private int touchSlop;

    /**
     * No presenter is used; all logic lives in this activity.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_video_edit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTouchEnabled(false);
        isFolder = getIntent().getBooleanExtra("is_folder", false);
        teamId = getIntent().getStringExtra("teamId");
        userId = getIntent().getStringExtra("userId");
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("video_info");
        // The extra is in seconds, default 120, so the limit defaults to 120000 ms.
        maxDuration = getIntent().getIntExtra("video_time_limit", 120) * 1000;
        tagId = getIntent().getLongExtra("video_tag_id", -1);
        // With no usable path the activity ends without setting a result. Fields such as
        // mediaHelper and thumbLoader then stay null, which is why onDestroy checks each one.
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.getPath())) {
            finish();
        } else {
            File videoFile = new File(videoInfo.getPath());
            if (!videoFile.exists()) {
                DisplayUtils.showToast("视频文件不存在");
                finish();
                return;
            }
            mediaHelper = new VideoFileInfo(videoInfo.getPath());
            // 获取视频时长
            videoDuration = Long.valueOf(mediaHelper.getDurationString());
            // 获取View实际宽度
            trackWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(32) * 2;
            // The system touch slop, used by onScrolled to ignore strip movements too small to
            // count as a scroll.
            touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
            // 布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            thumbRecycler.setLayoutManager(layoutManager);
            // Each item is one tenth of trackWidth, so ten thumbnails exactly fill the track when
            // the whole video fits. With an 888 px track each item is 88 px.
            adapter = new VideoEditAdapter(this, (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(32) * 2) / 10);
            thumbRecycler.setAdapter(adapter);
            thumbRecycler.addOnScrollListener(scrollListener);
            // setupThumbnails must run first. It sets rightProgress and pixelsPerMs, which
            // startVideo reads through startPositionAnimation when setupVideoPlayer starts
            // playback.
            setupThumbnails();
            setupVideoPlayer();
            StatisticData.report();
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * initData uses the views found here, so these lookups must already have run when initData
     * starts.
     */
    @Override
    protected void initView() {
        super.initView();
        seekBarContainer = findViewById(MaterialsIds.ll_seek_bar_container);
        videoView = findViewById(MaterialsIds.video_view);
        positionIcon = findViewById(MaterialsIds.iv_position_icon);
        thumbRecycler = findViewById(MaterialsIds.rv_thumb);
        cancelButton = findViewById(MaterialsIds.iv_cancel);
        ensureButton = findViewById(MaterialsIds.iv_ensure);
    }

    @Override
    protected void setListener() {
        // Both buttons go through onClick, which filters fast repeat taps.
        cancelButton.setOnClickListener(this);
        ensureButton.setOnClickListener(this);
    }

    /**
     * Sizes the thumbnail strip and seek bar and sets the time-to-pixel scales. For a 300000 ms
     * video with a 120000 ms limit on an 888 px track: thumbCount is 25, totalWidth is 88 × 25 =
     * 2200 px, timePerPixel is about 136.4 ms, the seek bar spans 0–120000 and pixelsPerMs is 888
     * / 120000 = 0.0074. For a 60000 ms video the seek bar spans the whole video and timePerPixel
     * is 60000 / 888 ≈ 67.6.
     */
    private void setupThumbnails() {
        // 缩略图个数
        int thumbCount = 10;
        // 缩略图总长度
        int totalWidth = trackWidth;
        int fixedRange = 0;
        // A video longer than the limit gets a seek bar that covers only maxDuration. The strip
        // becomes wider than the track, and scrolling it moves that fixed-length window through
        // the video.
        if (videoDuration > maxDuration) {
            fixedRange = 1;
            // 超过最长剪辑时间的视频，按时长比例增加缩略图个数
            thumbCount = (int) (videoDuration * 1.0f / (maxDuration * 1.0f) * 10.0f);
            // 按比例放大缩略图总长度
            totalWidth = trackWidth / 10 * thumbCount;
        }
        thumbRecycler.addItemDecoration(new EditSpacingItemDecoration(DisplayUtils.dp2px(0), thumbCount));
        rangeSeekBar = fixedRange == 1 ? new RangeSeekBar(VideoEditActivity.this, 0L, maxDuration) : new RangeSeekBar(VideoEditActivity.this, 0L, videoDuration);
        rangeSeekBar.setSelectedMinValue(0L);
        rangeSeekBar.setSelectedMaxValue(fixedRange == 1 ? maxDuration : videoDuration);
        // This 1000 ms value is separate from minDuration. onClick enforces minDuration before any
        // clipping starts.
        rangeSeekBar.setMin_cut_time(1000L);
        // 设置为true，当拖动滑块时，会收到回调；为false，拖动滑块时不会收到回调
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(rangeListener);
        seekBarContainer.addView(rangeSeekBar);

        // Milliseconds of video per pixel of the whole scrollable strip. onScrolled uses it to
        // turn a scroll distance into a time offset.
        timePerPixel = videoDuration * 1.0f / totalWidth * 1.0f;
        // onDestroy deletes this directory.
        cacheDir = FileUtils.getThumbCacheDir(this);
        // 缩略图view宽度
        int extractWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(16) * 2) / 10;
        // 缩略图view高度
        int extractHeight = DisplayUtils.dp2px(63);
        // 提取缩略图
        thumbLoader = new ThumbnailLoader(extractWidth, extractHeight, activityHandler, videoInfo.getPath(), cacheDir, 0L, videoDuration, thumbCount);
        thumbLoader.start();

        leftProgress = 0L;
        rightProgress = fixedRange == 1 ? maxDuration : videoDuration;
        // Pixels per millisecond within the visible window. startPositionAnimation uses it to
        // place the icon; 888 px over 120000 ms gives 0.0074.
        pixelsPerMs = trackWidth * 1.0f / (rightProgress - 0);
    }

    /**
     * Keeps the playback window in step with the strip's scroll position. scrollPending records
     * whether the last movement was larger than the touch slop.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            super.onScrollStateChanged(recyclerView, state);
            // Clearing scrolling on idle lets the seek-complete listener resume playback after the
            // next seek.
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                // 滚动停止
                scrolling = false;
            } else {
                // 其他状态
                scrolling = true;
                // Playback is paused only when a real scroll has been seen, so jitter below the
                // touch slop does not interrupt it.
                if (scrollPending) {
                    if (videoView != null && videoView.isPlaying()) {
                        stopPlayback();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrolling = false;
            int scrollX = computeScrollX();
            // lastScrollX is not updated here, so small moves add up until they pass the slop from
            // the last accepted position.
            if (Math.abs(lastScrollX - scrollX) < touchSlop) {
                scrollPending = false;
                return;
            }
            scrollPending = true;
            Log.d(TAG, "-------scrollX:>>>>>" + scrollX);
            // At the very start of the strip only the offset is zeroed; no seek happens.
            if (scrollX == 0) {
                scrollOffset = 0;
            } else {
                if (videoView != null && videoView.isPlaying()) {
                    stopPlayback();
                }
                scrolling = true;
                // For example, 440 px × 136.4 ms/px ≈ 60000 ms. With the seek bar at 0–120000, the
                // window becomes 60000–180000.
                scrollOffset = (long) (scrollX * timePerPixel);
                Log.d(TAG, "-------scrollPos:>>>>>" + scrollOffset);
                leftProgress = rangeSeekBar.getSelectedMinValue() + scrollOffset;
                rightProgress = rangeSeekBar.getSelectedMaxValue() + scrollOffset;
                Log.d(TAG, "-------leftProgress:>>>>>" + leftProgress);
                // scrolling is true at this point, so finishing this seek does not restart
                // playback mid-scroll.
                videoView.seekTo((int) leftProgress);
            }
            lastScrollX = scrollX;
        }
    };

    /**
     * Rebuilds the absolute window from the seek bar's relative values plus scrollOffset, and
     * previews or restarts playback depending on the touch phase.
     */
    private final RangeSeekBar.OnRangeSeekBarChangeListener rangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
            // 不管哪个滑块在动，都要视频在play
            looping = true;
            Log.d(TAG, "-----minValue----->>>>>>" + minValue);
            Log.d(TAG, "-----maxValue----->>>>>>" + maxValue);
            leftProgress = minValue + scrollOffset;
            rightProgress = maxValue + scrollOffset;
            Log.d(TAG, "-----leftProgress----->>>>>>" + leftProgress);
            Log.d(TAG, "-----rightProgress----->>>>>>" + rightProgress);
            switch (action) {
                // A touch on a thumb pauses playback and hides the position icon.
                case MotionEvent.ACTION_DOWN:
                    Log.d(TAG, "-----ACTION_DOWN---->>>>>>");
                    scrolling = false;
                    stopPlayback();
                    break;
                // While dragging, the video is shown at the moved thumb's position. scrolling
                // stays true so these seeks do not start playback.
                case MotionEvent.ACTION_MOVE:
                    Log.d(TAG, "-----ACTION_MOVE---->>>>>>");
                    scrolling = true;
                    videoView.seekTo((int) (pressedThumb == RangeSeekBar.Thumb.MIN ? leftProgress : rightProgress));
                    break;
                // On release, scrolling is cleared before the seek, so the seek-complete listener
                // restarts playback from the window start.
                case MotionEvent.ACTION_UP:
                    Log.d(TAG, "-----ACTION_UP--leftProgress--->>>>>>" + leftProgress);
                    scrolling = false;
                    videoView.seekTo((int) leftProgress);
                    break;
            }
        }
    };


    /**
     * The seek-complete listener is the single place where playback resumes after any seek,
     * whether from scroll, seek bar, loop or onResume. It starts playback only when no scroll or
     * drag is in progress and looping is set.
     */
    private void setupVideoPlayer() {
        videoView.setVideoPath(videoInfo.getPath());
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        if (!scrolling && looping) {
                            startVideo();
                        }
                    }
                });
            }
        });
        // looping must be set before the first start, because onProgressUpdate does nothing
        // without it.
        looping = true;
        startVideo();
    }

    /**
     * Built during activity construction, so it posts to the main thread, as the view and animator
     * calls in the ticker require.
     */
    private Handler handler = new Handler();
    /**
     * Polls playback every 500 ms and re-posts itself until removed. A loop can therefore pass
     * rightProgress by up to about half a second before the seek back.
     */
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            onProgressUpdate();
            handler.postDelayed(progressTicker, 500);
        }
    };

    /**
     * Removing the ticker before posting it keeps a single 500 ms chain running, however often
     * this method is called.
     */
    private void startVideo() {
        Log.d(TAG, "----videoStart----->>>>>>>");
        videoView.start();
        positionIcon.clearAnimation();
        if (null != progressAnimator && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        startPositionAnimation();
        handler.removeCallbacks(progressTicker);
        handler.post(progressTicker);
    }

    /**
     * Also clears scrolling. The ticker is removed only when the video was actually playing.
     */
    private void stopPlayback() {
        scrolling = false;
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            handler.removeCallbacks(progressTicker);
        }
        if (positionIcon.getVisibility() == View.VISIBLE) {
            positionIcon.setVisibility(View.GONE);
        }
        positionIcon.clearAnimation();
        if (null != progressAnimator && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    /**
     * The message says 4 s, matching the 4000 ms minDuration that onClick checks.
     */
    private void showMinDurationDialog() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("时长低于4s不可编辑").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Loops the window. Once the position reaches rightProgress it seeks to leftProgress; that
     * seek's completion calls startVideo, and the icon animation is restarted here straight away.
     */
    private void onProgressUpdate() {
        long currentPosition = videoView.getCurrentPosition();
        Log.d(TAG, "----onProgressUpdate-cp---->>>>>>>" + currentPosition);
        if (!looping) {
            return;
        }
        if (currentPosition >= rightProgress) {
            videoView.seekTo((int) leftProgress);
            positionIcon.clearAnimation();
            if (null != progressAnimator && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            startPositionAnimation();
        }
    }

    /**
     * Animates the icon's left margin from the window start to its end, measured inside the
     * visible track. With scrollOffset 60000 and a 60000–180000 window, the icon goes from 0 to
     * 120000 × 0.0074 = 888 px.
     */
    private void startPositionAnimation() {
        Log.d(TAG, "--anim--onProgressUpdate---->>>>>>>" + videoView.getCurrentPosition());
        if (positionIcon.getVisibility() == View.GONE) {
            positionIcon.setVisibility(View.VISIBLE);
        }
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();
        progressAnimator = ValueAnimator.ofInt((int) ((leftProgress - scrollOffset) * pixelsPerMs), (int) ((rightProgress - scrollOffset) * pixelsPerMs));
        // The duration equals the window length in milliseconds, so the icon moves at playback
        // speed.
        progressAnimator.setDuration(rightProgress - scrollOffset - (leftProgress - scrollOffset));
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast above requires positionIcon to sit in a FrameLayout.
                params.leftMargin = (int) animation.getAnimatedValue();
                positionIcon.setLayoutParams(params);
            }
        });
        progressAnimator.start();
    }


    /**
     * Estimates the strip's horizontal scroll as first visible position × item width minus that
     * item's left edge, which assumes equal-width items. Position 3 with 88 px items and left at
     * -20 gives 264 + 20 = 284.
     */
    private int computeScrollX() {
        int offset = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) thumbRecycler.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        offset = position * itemWidth - firstVisibleChildView.getLeft();
        return offset;
    }

    /**
     * If an earlier attempt already produced a compressed file, only the upload is retried.
     * Otherwise the full clip, compress, upload chain runs.
     */
    private void confirmEdit() {
        videoView.pause();
        progressAnimator.cancel();
        showProgressDialog();
        if (outputPath != null) {
            uploadVideo(outputPath);
        } else {
            clipVideo();
        }
    }

    /**
     * Re-encodes the clip to H.264 at 5000k and 30 fps. When the frame's shorter side is 2160 or
     * more, a scale filter sets one dimension to 1440; -1 keeps the aspect ratio and the rotation
     * chooses which dimension is set.
     */
    private void compressVideo(final String clippedPath) {
        File clipDir = new File(AppPaths.VIDEO_DIR);
        if (!clipDir.exists()) {
            clipDir.mkdirs();
        }
        String compressPath = AppPaths.VIDEO_DIR + System.currentTimeMillis() + "_compressed.mp4";
        VideoFileInfo helper = new VideoFileInfo(clippedPath);
        // A 3840×2160 frame gives 2160 and is scaled; 1920×1080 gives 1080 and is not.
        int videoLength = Math.min(helper.getWidth(), helper.getHeight());
        int degree = helper.getRotation();
        helper.release();

        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-i");
        cmdList.append(clippedPath);
        cmdList.append("-b:v");
        cmdList.append("5000k");
        cmdList.append("-r");
        cmdList.append("30");
        // H264编码
        cmdList.append("-vcodec");
        cmdList.append("libx264");
        if (videoLength >= 2160) {
            cmdList.append("-vf");
            if (degree == 90 || degree == 270) {
                // 竖屏Video sacle
                cmdList.append("scale=1440:-1");
            } else {
                // 横屏Video scale
                cmdList.append("scale=-1:1440");
            }
        }
        cmdList.append("-preset");
        cmdList.append("superfast");
        cmdList.append(compressPath);
        String[] cmd = cmdList.build();
        // Compression fills the first 70 percent of the dialog: the first argument of onProgress
        // is multiplied by 0.7, so 100 shows 70.
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onError(String s) {
                dismissProgressDialog();
                DisplayUtils.showToast("压缩失败，请重试");
            }

            @Override
            public void onFinish() {
                // Stored before uploading, so a retry through confirmEdit skips clipping and
                // compressing.
                outputPath = compressPath;
                uploadVideo(outputPath);
            }

            @Override
            public void onProgress(int i, long l) {
                if (progressDialog != null) {
                    progressDialog.setProgress((int) (i * 0.7f));
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Cuts the selected window with stream copy, seeking before -i, using whole seconds. For
     * leftProgress 61500 and rightProgress 125900, start is 61 and length is 64400 / 1000 = 64.
     */
    private void clipVideo() {
        videoView.pause();
        if (TextUtils.isEmpty(videoInfo.getPath())) {
            return;
        }
        File clipDir = new File(AppPaths.VIDEO_DIR);
        if (!clipDir.exists()) {
            clipDir.mkdirs();
        }
        String clippedPath = AppPaths.VIDEO_DIR + System.currentTimeMillis() + "_clipped.mp4";
        int startTime = (int) (leftProgress / 1000);
        int endTime = (int) (rightProgress - leftProgress) / 1000;
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-ss");
        cmdList.append(String.valueOf(startTime));
        cmdList.append("-t");
        cmdList.append(String.valueOf(endTime));
        cmdList.append("-i");
        cmdList.append(videoInfo.getPath());
        cmdList.append("-vcodec");
        cmdList.append("copy");
        cmdList.append("-acodec");
        cmdList.append("copy");
        cmdList.append("-preset");
        cmdList.append("superfast");
        cmdList.append(clippedPath);
        String[] cmd = cmdList.build();
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onError(String s) {
                dismissProgressDialog();
                DisplayUtils.showToast("压缩失败，请重试");
            }

            @Override
            public void onFinish() {
                // Compression starts one second after clipping finishes. Clipping reports no
                // progress to the dialog.
                DisplayUtils.postDelayed(1000L, () -> onClipped(clippedPath));
            }

            private void onClipped(String clippedPath) {
                compressVideo(clippedPath);
            }

            @Override
            public void onProgress(int i, long l) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The same dialog instance is reused until dismissProgressDialog clears it.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = CommonHorizontalProgressDialog.getInstance("正在上传，请稍候");
        }
        progressDialog.show(getSupportFragmentManager(), CommonHorizontalProgressDialog.TAG);
    }

    /**
     * Clears uploadFailed, then fails early without network. In the background it reads metadata
     * and a cover frame from the file, uploads the video and the cover in parallel, and waits for
     * both before handing the info to onResult on completion.
     */
    private void uploadVideo(final String outputPath) {
        uploadFailed = false;
        if (!NetworkUtils.isNetworkAvailable()) {
            DisplayUtils.showToastRes(StringRes.no_network);
            uploadFailed = true;
            dismissProgressDialog();
            return;
        }
        new BackgroundTask() {
            @Override
            protected VideoInfo doInBackground() {
                VideoInfo extractedVideoInfo = extractVideoInfo(outputPath);
                // The count of 2 is one per uploader. Each uploader counts down once in each of
                // its shown paths: null info, success and failure.
                CountDownLatch latch = new CountDownLatch(2);
                VideoUploader videoUploader = new VideoUploader(latch, extractedVideoInfo);
                ThumbnailUploader thumbnailUploader = new ThumbnailUploader(latch, extractedVideoInfo);
                ThreadPool.getExecutor().execute(videoUploader);
                ThreadPool.getExecutor().execute(thumbnailUploader);
                try {
                    // If the wait is interrupted, the exception is logged and the info is returned
                    // as it stands.
                    latch.await();
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                return extractedVideoInfo;
            }

            @Override
            protected void onPostExecute(Object data) {
                VideoEditActivity.this.onResult((cn.talbenia.cytevia.lib.common.domain.VideoInfo) data);
            }
        }.execute();
    }

    /**
     * Both conditions are needed: a null info means extraction failed, and uploadFailed means an
     * upload failed or the network was missing.
     */
    private void onResult(VideoInfo completeVideoInfo) {
        if (!uploadFailed && completeVideoInfo != null) {
            setResultAndFinish(completeVideoInfo);
        } else {
            dismissProgressDialog();
            DisplayUtils.showToast("出错了，请重试");
        }
    }

    /**
     * Saves the first retrieved frame as "cover" and records title, width, height and duration.
     * Missing width, height or duration makes Integer.valueOf throw, and any exception returns
     * null.
     */
    private VideoInfo extractVideoInfo(String path) {
        try {
            VideoInfo extractedInfo = new VideoInfo();
            extractedInfo.setPath(path);
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            try {
                retr.setDataSource(path);
                String thumbPath = AvatarUrlUtils.saveBitmap("cover", retr.getFrameAtTime());
                extractedInfo.setThumbPath(thumbPath);
                extractedInfo.setTitle(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
                String widthRet = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightRet = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                extractedInfo.setWidth(Integer.valueOf(widthRet));
                extractedInfo.setHeight(Integer.valueOf(heightRet));
                String durationRet = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                extractedInfo.setDuration(Integer.valueOf(durationRet));
                return extractedInfo;
            } finally {
                // The retriever is released on both the success and the exception path.
                retr.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Clearing the field makes showProgressDialog build a new instance on the next attempt.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && !progressDialog.isDetached()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The returned info holds the uploaded video's URL as path, its id, and the uploaded cover
     * URL.
     */
    private void setResultAndFinish(VideoInfo completeInfo) {
        dismissProgressDialog();
        Intent intent = new Intent();
        intent.putExtra("video_info", completeInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Cancel goes through onBackPressed. Confirm first requires at least minDuration: a
     * 61500–64000 window is 2500 ms, so it shows the dialog instead of clipping.
     */
    @Override
    public void onClick(View v) {
        if (DisplayUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == MaterialsIds.iv_cancel) {
            onBackPressed();

        } else if (i == MaterialsIds.iv_ensure) {
            if (rightProgress - leftProgress < minDuration) {
                showMinDurationDialog();
            } else {
                confirmEdit();
            }

        }
    }

    /**
     * Stops playback, releases the metadata helper, detaches the scroll listener, cancels
     * thumbnail extraction, clears both handlers' queues and deletes the thumbnail cache. The null
     * checks cover an early finish from initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (mediaHelper != null) {
            mediaHelper.release();
        }
        if (thumbRecycler != null) {
            thumbRecycler.removeOnScrollListener(scrollListener);
        }
        if (thumbLoader != null) {
            thumbLoader.cancel();
        }
        activityHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(cacheDir)) {
            FileUtils.deleteDir(new File(cacheDir));
        }
    }

    /**
     * Built at construction, so it already exists when setupThumbnails passes it to
     * ThumbnailLoader.
     */
    private final ActivityHandler activityHandler = new ActivityHandler(this);

    /**
     * A static class holding the activity weakly, so queued thumbnail messages do not keep a
     * destroyed activity alive. Messages arriving after the activity has been collected are
     * dropped.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference activityRef;

        ActivityHandler(VideoEditActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoEditActivity activity = (VideoEditActivity) activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what == 0 && activity.adapter != null) {
                VideoEditInfo editInfo = (VideoEditInfo) msg.obj;
                activity.adapter.addItem(editInfo);
            }
        }
    }

    /**
     * Uploads the cover image and replaces thumbPath with the returned URL. A failure or missing
     * info sets uploadFailed, and every path counts down the latch.
     */
    class ThumbnailUploader implements Runnable {
        private cn.talbenia.cytevia.lib.common.domain.VideoInfo info;
        private CountDownLatch latch;

        public ThumbnailUploader(CountDownLatch latch, cn.talbenia.cytevia.lib.common.domain.VideoInfo info) {
            this.info = info;
            this.latch = latch;
        }

        @Override
        public void run() {
            if (info != null) {
                CloudUploader.uploadImage(info.getThumbPath(), new ThumbnailCallback() {
                    @Override
                    public void onSuccess(Object url, long returnId) {
                        info.setThumbPath((String) url);
                        latch.countDown();
                    }

                    @Override
                    public void onFail() {
                        uploadFailed = true;
                        latch.countDown();
                    }
                });
            } else {
                uploadFailed = true;
                latch.countDown();
            }
        }
    }

    /**
     * Uploads the clip to a folder or plainly, depending on isFolder, and on success replaces the
     * path with the returned URL and sets the id. The progress value is multiplied by 30 and added
     * to 70, so 0.5 shows 85 percent.
     */
    class VideoUploader implements Runnable {
        private cn.talbenia.cytevia.lib.common.domain.VideoInfo info;
        private CountDownLatch latch;

        public VideoUploader(CountDownLatch latch, VideoInfo info) {
            this.latch = latch;
            this.info = info;
        }

        @Override
        public void run() {
            if (info != null) {
                if (isFolder) {
                    CloudUploader.uploadVideoToFolder(info.getPath(), new VideoUploadCallback() {
                                @Override
                                public void onSuccess(Object url, long returnId) {
                                    info.setPath((String) url);
                                    info.setId(returnId);
                                    latch.countDown();

                                }

                                @Override
                                public void onProgress(double speed) {
                                    // 上传占最后的30%进度
                                    if (progressDialog != null) {
                                        progressDialog.setProgress((int) (speed * 100 * 0.3) + 70);
                                    }
                                }

                                @Override
                                public void onFail() {
                                    uploadFailed = true;
                                    latch.countDown();

                                }
                            }
                            , tagId);
                } else {
                    CloudUploader.uploadVideo(info.getPath(), new VideoUploadCallback() {
                                @Override
                                public void onSuccess(Object url, long returnId) {
                                    info.setPath((String) url);
                                    info.setId(returnId);
                                    latch.countDown();
                                }

                                @Override
                                public void onProgress(double speed) {
                                    // 上传占最后的30%进度
                                    if (progressDialog != null) {
                                        progressDialog.setProgress((int) (speed * 100 * 0.3) + 70);
                                    }
                                }

                                @Override
                                public void onFail() {
                                    uploadFailed = true;
                                    latch.countDown();
                                }
                            }
                            , tagId);
                }

            } else {
                uploadFailed = true;
                latch.countDown();
            }
        }
    }

    /**
     * Pauses playback and hides the icon when the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            stopPlayback();
        }
    }

    /**
     * Seeking to the window start lets the seek-complete listener resume playback, provided
     * looping is set and no scroll is in progress.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.seekTo((int) leftProgress);
        }
    }
}
