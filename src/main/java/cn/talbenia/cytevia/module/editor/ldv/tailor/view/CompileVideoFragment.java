/*
 * Shows export progress while the streaming engine compiles a timeline to a video file, then
 * publishes the result. The host must call setTimeline, and the view must exist, before
 * compileVideo runs. compileVideo sizes and shows the cover, registers the engine callbacks, picks
 * an output path and starts compiling the whole timeline. Engine callbacks drive the progress ring
 * and notify the optional CompileListener; an uncancelled completion also records, saves and
 * shares the file. The stop and cancel buttons, and some back presses, open a dialog whose cancel
 * button stops the engine; onPause also stops the engine unless it is compiling.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.common.AsyncLoader;
import app.common.Logger;
import app.common.UiUtils;
import app.image.ImageLoader;
import progress.PercentStyle;
import app.res2.ColorRes;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import util.VideoRecordUploader;

import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog;
import cn.talbenia.cytevia.lib.common.util.MediaUtils;
import cn.talbenia.cytevia.lib.common.util.VideoFileInfo;
import cn.talbenia.cytevia.module.editor.ldv.capture.share.CaptureVideoShareActivity;
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.VideoCompileUtil;
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.SquareProgressViewTwo;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;

/**
 * A simple {@link Fragment} subclass.
 */
public class CompileVideoFragment extends Fragment {

    private static final String TAG = "CompileVideoFragment";
    private ImageView coverImage;
    private FrameLayout squareParent;
    private SquareProgressViewTwo progressView;
    private View stopButton;
    private View cancelButton;
    private NvsTimeline timeline;
    private NvsTimelineAnimatedSticker sticker;

    private CompileListener listener;
    private NvsStreamingContext streamingContext;
    private String compileVideoPath;
    private long startTime = 0;
    private CyteviaCommonDialog exportDialog;

    /**
     * Caches the engine's shared NvsStreamingContext; the compile callbacks and stop calls below
     * all act on this one object.
     */
    public CompileVideoFragment() {
        streamingContext = NvsStreamingContext.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_compile_video, container, false);
        stopButton = view.findViewById(ViewIds.iv_video_export_stop);
        cancelButton = view.findViewById(ViewIds.tv_cancel);

        progressView = view.findViewById(ViewIds.square);
        coverImage = view.findViewById(ViewIds.iv_bitmap);
        squareParent = view.findViewById(ViewIds.fl_square_parent);
        // Both buttons share one handler, so stop and cancel behave the same way: each opens the
        // stop dialog unless UiUtils.isFastClick() flags the tap as a repeat.
        View.OnClickListener operationClick = v -> onStopClicked(v);
        stopButton.setOnClickListener(operationClick);
        cancelButton.setOnClickListener(operationClick);

        return view;
    }

    private void dismissExportDialog() {
        // isAdded skips dialogs that were never shown or are already gone.
        // dismissAllowingStateLoss lets engine callbacks dismiss the dialog even after the
        // fragment state has been saved.
        if (exportDialog != null && exportDialog.isAdded()) {
            exportDialog.dismissAllowingStateLoss();
        }
    }

    private void onStopClicked(View v) {
        if (UiUtils.isFastClick()) return;
        showStopDialog();
    }

    private void clearCompileState() {
    }

    /**
     * Nulling the field makes a second call a no-op; whenever sticker is set, timeline must be set
     * as well.
     */
    private void removeSticker() {
        if (sticker != null) {
            timeline.removeAnimatedSticker(sticker);
            sticker = null;
        }
    }

    /**
     * Copies the exported file into the gallery on a background thread so the callback thread is
     * not blocked; the result is ignored.
     */
    private void saveToGallery(String path) {
        new AsyncLoader() {
            @Override
            protected String doInBackground() {
                MediaUtils.saveVideoToGallery(getActivity(), path);
                return "";
            }

            @Override
            protected void onResult(Object s) {
            }
        }.execute();
    }

    /**
     * Last decoded cover size. It keeps its previous values, initially 0, when the path is empty
     * or decoding returns null.
     */
    private int coverWidth = 0, coverHeight = 0;
    private String coverPath = "";

    /**
     * Fits the cover frame into a box 128dp narrower than the screen and 296dp tall, using the
     * scale from MediaUtils.minScaleRatio, then clamps each side to at least 100dp. With no cover
     * the size is 0 by 0; 0 times any float, even infinity, casts to 0, so both sides become
     * 100dp. Needs onCreateView to have run, and squareParent must sit in a LinearLayout or the
     * cast below throws.
     */
    private void updateCoverSize() {
        if (!TextUtils.isEmpty(coverPath)) {
            BitmapFactory.Options option = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(coverPath, new BitmapFactory.Options());
            option.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (bitmap != null) {
                coverWidth = bitmap.getWidth();
                coverHeight = bitmap.getHeight();
            }
        }
        int computeWidth = UiUtils.getScreenWidth() - UiUtils.dpToPx(128);
        int computeHeight = UiUtils.dpToPx(296);
        float scale = MediaUtils.minScaleRatio(coverWidth, coverHeight, computeWidth, computeHeight);
        int width = (int) (coverWidth * scale);
        int height = (int) (coverHeight * scale);
        // For example, if the scaled width is 150px and 100dp is 300px, the width becomes 300px.
        if (width < UiUtils.dpToPx(100)) width = UiUtils.dpToPx(100);
        if (height < UiUtils.dpToPx(100)) height = UiUtils.dpToPx(100);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) squareParent.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        squareParent.setLayoutParams(layoutParams);
    }

    private void updateCompileProgress(int progress) {
    }

    private void setProgress(int progress) {
        progressView.setProgress(progress);
    }

    /**
     * 压缩视频
     *
     * @param coverPath    封面路径
     * @param compileFlag  压缩标记
     */
    public void compileVideo(String coverPath, int compileFlag) {
        // Store the path first, because updateCoverSize and the share intent in onCompileCompleted
        // both read this field.
        this.coverPath = coverPath;
        //更新工程封面的宽高
        updateCoverSize();
        ImageLoader.loadFile(getActivity(), this.coverPath, coverImage);
        Logger.debugTagged("CompileVideoFragment", "compileVideo..");
        // Callbacks are registered before compiling starts so that no progress or completion event
        // is missed.
        setupCompileCallbacks();
        compileVideoPath = VideoCompileUtil.createCompilePath("tailor_video_compiled_");
        // Without an output path nothing is compiled, and the back-key listener below is never
        // installed.
        if (compileVideoPath == null) return;
        // Feeds the elapsed-time log in onCompileFinished.
        startTime = System.currentTimeMillis();
        // Compiles the whole timeline, from 0 to its duration; timeline must already have been set
        // through setTimeline, or this throws a NullPointerException.
        VideoCompileUtil.compileVideo(streamingContext, timeline, compileVideoPath, 0, timeline.getDuration(), compileFlag);

        // The root view takes focus so that its key listener receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A back press for which UiUtils.isFastClick() returns true is consumed and opens
                // the stop dialog; every other key event returns false and falls through to
                // default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && UiUtils.isFastClick()) {
                    showStopDialog();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 添加监听
     */
    public void setupCompileCallbacks() {
        // Replaces any callback set earlier on the shared context, so only this fragment's
        // handlers receive events from the next compile.
        streamingContext.setCompileCallback(new NvsStreamingContext.CompileCallback() {
            @Override
            public void onCompileFinished(NvsTimeline timeline) {
                Log.e(TAG, "onCompileFinished: 生成耗时： " + (System.currentTimeMillis() - startTime));
                streamingContext.setCompileConfigurations(null);
                MediaScanHelper.scanFile(compileVideoPath, "video/mp4");
                if (listener != null) {
                    listener.onCompileFinished(timeline);
                }
                dismissExportDialog();
            }

            @Override
            public void onCompileFailed(NvsTimeline timeline) {
                clearCompileState();
                UiUtils.showToastText("compile_video_failed_tips");
                if (listener != null) {
                    listener.onCompileFailed(timeline);
                }
                // Failure also removes the sticker and closes the stop dialog, as the completion
                // path does.
                removeSticker();
                dismissExportDialog();
            }

            @Override
            public void onCompileProgress(NvsTimeline timeline, int progress) {
                updateCompileProgress(progress);
                // Progress is forwarded unchanged to the ring, which shows it as a percentage
                // styled in onViewCreated.
                setProgress(progress);
            }
        });
        streamingContext.setCompileCallback2(new NvsStreamingContext.CompileCallback2() {
            @Override
            public void onCompileCompleted(NvsTimeline timeline, boolean isCanceled) {
                // Publishing only happens when isCanceled is false. The sticker removal and
                // listener call below run for both values.
                if (!isCanceled) {
                    streamingContext.setCompileConfigurations(null);
                    MediaScanHelper.scanFile(compileVideoPath, "video/mp4");
                    // Parses the file's duration string as a whole number. A non-numeric string
                    // makes parseLong throw NumberFormatException, which ends this callback, so
                    // the sticker removal and listener call below are skipped too.
                    Long compileVideoDuration = Long.parseLong(new VideoFileInfo(compileVideoPath).getDurationString());
                    // The parsed duration is passed multiplied by 1000.
                    VideoRecordUploader.INSTANCE.recordVideo(compileVideoPath, compileVideoDuration * 1000, 0, "安卓剪辑");
                    Logger.info("mCompileVideoPath==" + compileVideoPath);
                    Logger.info("compileVideoDuration==" + compileVideoDuration);
                    // Unregisters this completion callback so it cannot fire again; the next
                    // compileVideo call reinstalls it through setupCompileCallbacks.
                    streamingContext.setCompileCallback2(null);
                    saveToGallery(compileVideoPath);
                    // Opens the share screen, passing the cover path and the exported video path
                    // as extras.
                    Intent shareIntent = new Intent(getActivity(), CaptureVideoShareActivity.class);
                    shareIntent.putExtra("cover", coverPath);
                    shareIntent.putExtra("video_path", compileVideoPath);
                    startActivity(shareIntent);
                }
                // Runs whether or not the export was cancelled.
                removeSticker();
                if (listener != null) {
                    listener.onCompileCompleted(timeline, isCanceled);
                }
            }
        });
    }

    /**
     * The listener is optional; every callback checks it for null before using it.
     */
    public void setListener(CompileListener compileListener) {
        this.listener = compileListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the engine only when it is not compiling, so an export in progress continues while
        // the fragment is paused.
        stopStreamingEngine();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void stopStreamingEngine() {
        if (streamingContext.getStreamingEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_COMPILE) {
            if (streamingContext != null) {
                streamingContext.stop();
            }
        }
    }
    /**
     * Receives the engine's compile outcomes as forwarded by the fragment's callbacks.
     */
    public interface CompileListener {
        void onCompileFailed(NvsTimeline timeline);

        void onCompileCompleted(NvsTimeline timeline, boolean isCanceled);

        void onCompileFinished(NvsTimeline timeline);
    }

    /**
     * Must be called before compileVideo, which reads the timeline's duration.
     */
    public void setTimeline(NvsTimeline timeline) {
        this.timeline = timeline;
    }

    public void showStopDialog() {
        // Closing any earlier dialog first keeps at most one stop dialog on screen.
        dismissExportDialog();
        exportDialog = new CyteviaCommonDialog();
        exportDialog.setButtonListener(new CyteviaCommonDialog.ButtonListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                // Cancel is labelled as going back to edit and stops the shared streaming context,
                // which ends the export. Confirm, labelled continue exporting, does nothing, so
                // compiling goes on.
                if (streamingContext != null) {
                    streamingContext.stop();
                }
            }

            @Override
            public void onBetween() {
            }
        });
        exportDialog.setContentBinder((desView, content , cancel, between, confirm) -> {
            content.setText(UiUtils.getStringById(StringIds.abort_exporting_hint));
            // Hides the description and the middle button, leaving a two-button dialog.
            desView.setVisibility(View.GONE);
            between.setVisibility(View.GONE);
            cancel.setText(UiUtils.getStringById(StringIds.go_back_to_edit));
            confirm.setText(StringIds.continue_exporting);
        });
        exportDialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Styles the progress ring once the view exists: centered white percent text at size 30, a
        // 4dp white outline, and progress shown.
        PercentStyle style = new PercentStyle();
        style.setAlignment(Paint.Align.CENTER);
        style.setTextSize(30f);
        style.setCustomText("%");
        style.setPercentSign(true);
        style.setTextColor(UiUtils.getColorById(ColorRes.white));
        progressView.setPercentStyle(style);
        progressView.setShowProgress(true);
        progressView.setWidthInDp(4);
        progressView.setOutline(true);
        progressView.setColor(UiUtils.getColorById(ColorRes.white));
    }
}
