// Stand-in for the Meishe video SDK's engine (com.meicam.sdk.NvsStreamingContext). The renderer is not rebuilt:
// timelines keep what the app sets (see NvsTimeline), previews show nothing and a compile writes a plain file.
// - getInstance() is null until init() has run; init() makes the one context.
// - verifySdkLicenseFile() always refuses (false), as for an unlicensed SDK: no licence is read or made here.
// - No AR (face) module: hasARModule() is 0 and human detection does not start.
// - compileTimeline() runs Debian's ffmpeg on a worker thread: it encodes the parts of the first video track's
//   clips that lie in [startTime, endTime) one after another (H.264 and AAC), a still for its clip's length, each
//   fitted into the compile size at the compile frame rate (see compileTimeline), with its sound or silence;
//   effects, captions, audio tracks and volumes are not rendered. Callbacks run on the main thread: progress 0 and
//   100, then onCompileFinished and onCompileCompleted(timeline, false); onCompileFailed alone when there is no
//   video clip or nothing could be written; onCompileCompleted(timeline, true) after stop().
// - Capture: the camera is a device and is not rebuilt. Two devices (0 back, 1 front); the preview shows nothing.
//   startRecording() keeps the time (SystemClock.elapsedRealtime) and reports the running duration every 100 ms;
//   stopRecording() writes a plain clip of that length (grey picture, silence) with ffmpeg on a worker thread, then
//   onCaptureRecordingFinished on the main thread (onCaptureRecordingError when nothing could be written). Capture
//   effects are kept in order (packaged, built-in) and rendered on nothing.
package com.meicam.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class NvsStreamingContext {
    public static final int STREAMING_ENGINE_STATE_STOPPED = 0;
    public static final int STREAMING_ENGINE_STATE_CAPTUREPREVIEW = 1;
    public static final int STREAMING_ENGINE_STATE_CAPTURERECORDING = 2;
    public static final int STREAMING_ENGINE_STATE_COMPILE = 5;

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    public interface CompileCallback2 {
        void onCompileCompleted(NvsTimeline timeline, boolean isCanceled);
    }

    private static NvsStreamingContext instance;

    private final NvsAssetPackageManager assetPackageManager = new NvsAssetPackageManager();
    private volatile CompileCallback compileCallback;
    private volatile CompileCallback2 compileCallback2;
    private Hashtable<String, Object> compileConfigurations;
    private float colorGainForSDRToHDR = 1f;
    private volatile int state = STREAMING_ENGINE_STATE_STOPPED;
    private volatile Compile compile;

    private NvsStreamingContext() {
    }

    public static synchronized NvsStreamingContext getInstance() {
        return instance;
    }

    /** Makes the context once; the licence file is not read, so it runs as unlicensed. */
    public static synchronized NvsStreamingContext init(Context context, String sdkLicenseFilePath, int flags) {
        if (instance == null) {
            instance = new NvsStreamingContext();
        }
        return instance;
    }

    /** No licence is valid for the stand-in. */
    public static boolean verifySdkLicenseFile(Context context, String sdkLicenseFilePath) {
        return false;
    }

    public static void setIconSize(int iconSize) {
    }

    public static void setMaxReaderCount(int count) {
    }

    public static int hasARModule() {
        return 0;
    }

    public static boolean initHumanDetection(Context context, String modelFilePath, String licenseFilePath, int features) {
        return false;
    }

    public static boolean initHumanDetectionExt(Context context, String modelFilePath, String licenseFilePath, int features) {
        return false;
    }

    public static boolean setupHumanDetectionData(int dataType, String dataFilePath) {
        return false;
    }

    public int getDeviceCpuLevel() {
        return 0;
    }

    public void setColorGainForSDRToHDR(float gain) {
        colorGainForSDRToHDR = gain;
    }

    public NvsAssetPackageManager getAssetPackageManager() {
        return assetPackageManager;
    }

    /** Null when the package is not installed. */
    public NvsCaptureVideoFx appendPackagedCaptureVideoFx(String packageId) {
        if (assetPackageManager.getAssetPackageStatus(packageId, 0) != NvsAssetPackageManager.ASSET_PACKAGE_STATUS_READY) {
            return null;
        }
        NvsCaptureVideoFx fx = new NvsCaptureVideoFx(packageId);
        captureVideoFxs.add(fx);
        return fx;
    }

    /** The font's family name is taken to be its file name without extension; null when there is no such file. */
    public String registerFontByFilePath(String fontFilePath) {
        if (fontFilePath == null || !new File(fontFilePath).isFile()) {
            return null;
        }
        String name = new File(fontFilePath).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public NvsTimeline createTimeline(NvsVideoResolution videoRes) {
        return videoRes == null ? null : new NvsTimeline(videoRes);
    }

    public boolean removeTimeline(NvsTimeline timeline) {
        return timeline != null;
    }

    /** Null when there is no such file; see NvsAVFileInfo. */
    public NvsAVFileInfo getAVFileInfo(String avFilePath) {
        return NvsAVFileInfo.of(avFilePath);
    }

    /** The window shows nothing; the connection is only accepted. */
    public boolean connectTimelineWithLiveWindow(NvsTimeline timeline, NvsLiveWindow liveWindow) {
        return timeline != null && liveWindow != null;
    }

    /** Nothing is shown; the position is kept for getTimelineCurrentPosition. */
    public boolean seekTimeline(NvsTimeline timeline, long timestamp, int videoSizeMode, int flags) {
        if (timeline == null || timestamp < 0) {
            return false;
        }
        timeline.currentPosition = timestamp;
        return true;
    }

    public long getTimelineCurrentPosition(NvsTimeline timeline) {
        return timeline == null ? 0 : timeline.currentPosition;
    }

    public void setCompileCallback(CompileCallback callback) {
        compileCallback = callback;
    }

    public void setCompileCallback2(CompileCallback2 callback) {
        compileCallback2 = callback;
    }

    public void setCompileConfigurations(Hashtable<String, Object> configurations) {
        compileConfigurations = configurations;
    }

    public int getStreamingEngineState() {
        return state;
    }

    /** Ends a running compile; it reports onCompileCompleted(timeline, true). */
    public void stop() {
        Compile c = compile;
        if (c != null) {
            c.cancel();
        }
    }

    /**
     * Starts writing the timeline to outputFilePath; false when it can't start. Grades 2, 3 and 4 give the shorter
     * side 720, 1080 or 2160 lines (other grades keep the timeline's size); the frame rate is the configurations'
     * "fps" (25 when none is set). The bitrate grade and flags change nothing.
     */
    public synchronized boolean compileTimeline(NvsTimeline timeline, long startTime, long endTime, String outputFilePath,
                                                int videoResolutionGrade, int videoBitrateGrade, int flags) {
        if (timeline == null || outputFilePath == null || endTime <= startTime || compile != null) {
            return false;
        }
        int lines = videoResolutionGrade == 2 ? 720 : videoResolutionGrade == 3 ? 1080 : videoResolutionGrade == 4 ? 2160 : 0;
        int width = timeline.getVideoRes().imageWidth;
        int height = timeline.getVideoRes().imageHeight;
        double scale = lines > 0 ? lines / (double) Math.min(width, height) : 1;
        Object fps = compileConfigurations == null ? null : compileConfigurations.get("fps");
        Compile c = new Compile(timeline, startTime, endTime, new File(outputFilePath),
                2 * (int) Math.round(width * scale / 2), 2 * (int) Math.round(height * scale / 2),
                fps instanceof Number ? ((Number) fps).intValue() : 25);
        compile = c;
        state = STREAMING_ENGINE_STATE_COMPILE;
        post(() -> {
            CompileCallback cb = compileCallback;
            if (cb != null) cb.onCompileProgress(timeline, 0);
        });
        new Thread(c::run, "NvsCompile").start();
        return true;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private final class Compile {
        final NvsTimeline timeline;
        final long start;
        final long end;
        final File out;
        final int width;
        final int height;
        final int fps;
        volatile boolean canceled;
        volatile Process process;

        Compile(NvsTimeline timeline, long start, long end, File out, int width, int height, int fps) {
            this.timeline = timeline;
            this.start = start;
            this.end = end;
            this.out = out;
            this.width = width;
            this.height = height;
            this.fps = fps;
        }

        void cancel() {
            canceled = true;
            Process p = process;
            if (p != null) {
                p.destroy();
            }
        }

        void run() {
            boolean ok = false;
            // Each part of the first video track's clips inside [start, end) is one input: fitted into the size at the
            // frame rate, its last frame held to the part's length (a still is one frame), with its sound or silence.
            List<String> args = new ArrayList<>();
            StringBuilder graph = new StringBuilder();
            StringBuilder joined = new StringBuilder();
            int n = 0;
            NvsVideoTrack track = timeline.getVideoTrackByIndex(0);
            for (int i = 0; track != null && i < track.getClipCount(); i++) {
                NvsVideoClip c = track.getClipByIndex(i);
                NvsAVFileInfo info = NvsAVFileInfo.of(c.getFilePath());
                if (info == null || info.getVideoStreamCount() == 0 || c.getOutPoint() <= start || c.getInPoint() >= end) {
                    continue;
                }
                long from = c.getTrimIn() + Math.max(0, start - c.getInPoint());
                String length = seconds(c.getTrimOut() - Math.max(0, c.getOutPoint() - end) - from);
                if (info.getAVFileType() != NvsAVFileInfo.AV_FILE_TYPE_IMAGE) {
                    args.addAll(Arrays.asList("-ss", seconds(from), "-t", length));
                }
                args.addAll(Arrays.asList("-i", c.getFilePath()));
                graph.append(String.format(Locale.ROOT, "[%d:v]scale=%d:%d:force_original_aspect_ratio=decrease,"
                                + "pad=%d:%d:-1:-1,setsar=1,fps=%d,tpad=stop_mode=clone:stop_duration=%s,trim=duration=%s,"
                                + "setpts=PTS-STARTPTS[v%d];%saformat=sample_rates=44100:channel_layouts=stereo,apad,"
                                + "atrim=duration=%s,asetpts=PTS-STARTPTS[a%d];", n, width, height, width, height, fps,
                        length, length, n, info.getAudioStreamCount() > 0 ? "[" + n + ":a]" : "anullsrc,", length, n));
                joined.append("[v").append(n).append("][a").append(n).append(']');
                n++;
            }
            try {
                if (n > 0) {
                    File parent = out.getAbsoluteFile().getParentFile();
                    if (parent != null) parent.mkdirs();
                    args.addAll(Arrays.asList("-filter_complex", graph.append(joined).append("concat=n=").append(n)
                                    .append(":v=1:a=1[v][a]").toString(), "-map", "[v]", "-map", "[a]",
                            "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", out.getPath()));
                    ok = ffmpeg(args.toArray(new String[0]));
                }
            } catch (IOException | InterruptedException e) {
                ok = false;
            }
            boolean done = ok;
            post(() -> {
                compile = null;
                state = STREAMING_ENGINE_STATE_STOPPED;
                CompileCallback cb = compileCallback;
                CompileCallback2 cb2 = compileCallback2;
                if (canceled) {
                    if (cb2 != null) cb2.onCompileCompleted(timeline, true);
                } else if (done) {
                    if (cb != null) cb.onCompileProgress(timeline, 100);
                    if (cb != null) cb.onCompileFinished(timeline);
                    if (cb2 != null) cb2.onCompileCompleted(timeline, false);
                } else if (cb != null) {
                    cb.onCompileFailed(timeline);
                }
            });
        }

        private boolean ffmpeg(String... args) throws IOException, InterruptedException {
            List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error"));
            cmd.addAll(Arrays.asList(args));
            Process p;
            try {
                p = new ProcessBuilder(cmd).redirectErrorStream(true)
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            } catch (IOException e) {
                return false; // no ffmpeg here
            }
            process = p;
            return p.waitFor() == 0 && !canceled && out.length() > 0;
        }
    }

    // ---- capture (camera stand-in) ----

    public interface CaptureDeviceCallback {
        void onCaptureDeviceCapsReady(int captureDeviceIndex);

        void onCaptureDevicePreviewResolutionReady(int captureDeviceIndex);

        void onCaptureDevicePreviewStarted(int captureDeviceIndex);

        void onCaptureDeviceError(int captureDeviceIndex, int errorCode);

        void onCaptureDeviceStopped(int captureDeviceIndex);

        void onCaptureDeviceAutoFocusComplete(int captureDeviceIndex, boolean succeeded);

        void onCaptureRecordingFinished(int captureDeviceIndex);

        void onCaptureRecordingError(int captureDeviceIndex);
    }

    public interface CaptureRecordingDurationCallback {
        /** duration in microseconds */
        void onCaptureRecordingDuration(int captureDeviceIndex, long duration);
    }

    private final List<NvsCaptureVideoFx> captureVideoFxs = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile CaptureDeviceCallback captureDeviceCallback;
    private volatile CaptureRecordingDurationCallback recordingDurationCallback;
    private int captureDeviceIndex = -1;
    private int exposureCompensation;
    private long recordingStart;
    private String recordingPath;
    private final Runnable durationTick = new Runnable() {
        @Override
        public void run() {
            CaptureRecordingDurationCallback cb = recordingDurationCallback;
            if (cb != null) cb.onCaptureRecordingDuration(captureDeviceIndex, recordingDuration());
            mainHandler.postDelayed(this, 100);
        }
    };

    public void setCaptureDeviceCallback(CaptureDeviceCallback callback) {
        captureDeviceCallback = callback;
    }

    public void setCaptureRecordingDurationCallback(CaptureRecordingDurationCallback callback) {
        recordingDurationCallback = callback;
    }

    public int getCaptureDeviceCount() {
        return 2;
    }

    public boolean isCaptureDeviceBackFacing(int captureDeviceIndex) {
        return captureDeviceIndex == 0;
    }

    public NvsCaptureDeviceCapability getCaptureDeviceCapability(int captureDeviceIndex) {
        return captureDeviceIndex < 0 || captureDeviceIndex >= getCaptureDeviceCount() ? null : new NvsCaptureDeviceCapability();
    }

    /** The window shows nothing; the connection is only accepted. */
    public boolean connectCapturePreviewWithLiveWindowExt(NvsLiveWindowExt liveWindow) {
        return liveWindow != null;
    }

    /** Starts the preview of a device (0 back, 1 front); grade, flags and ratio change nothing here. */
    public boolean startCapturePreview(int captureDeviceIndex, int videoResGrade, int flags, NvsRational aspectRatio) {
        if (captureDeviceIndex < 0 || captureDeviceIndex >= getCaptureDeviceCount() || state == STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            return false;
        }
        this.captureDeviceIndex = captureDeviceIndex;
        state = STREAMING_ENGINE_STATE_CAPTUREPREVIEW;
        post(() -> {
            CaptureDeviceCallback cb = captureDeviceCallback;
            if (cb != null) {
                cb.onCaptureDeviceCapsReady(captureDeviceIndex);
                cb.onCaptureDevicePreviewStarted(captureDeviceIndex);
            }
        });
        return true;
    }

    public int getCurrentCaptureDeviceIndex() {
        return captureDeviceIndex;
    }

    public void setExposureCompensation(int exposureCompensation) {
        this.exposureCompensation = exposureCompensation;
    }

    public int getExposureCompensation() {
        return exposureCompensation;
    }

    /** Focus always succeeds on the stand-in camera. */
    public void startAutoFocus(android.graphics.RectF focusRect) {
        int index = captureDeviceIndex;
        post(() -> {
            CaptureDeviceCallback cb = captureDeviceCallback;
            if (cb != null) cb.onCaptureDeviceAutoFocusComplete(index, true);
        });
    }

    /** Starts recording into outputFilePath; false without a running preview or while recording. */
    public boolean startRecording(String outputFilePath) {
        if (outputFilePath == null || state != STREAMING_ENGINE_STATE_CAPTUREPREVIEW) {
            return false;
        }
        recordingPath = outputFilePath;
        recordingStart = SystemClock.elapsedRealtime();
        state = STREAMING_ENGINE_STATE_CAPTURERECORDING;
        mainHandler.postDelayed(durationTick, 100);
        return true;
    }

    /** microseconds recorded so far, 0 when not recording */
    private long recordingDuration() {
        return state == STREAMING_ENGINE_STATE_CAPTURERECORDING ? (SystemClock.elapsedRealtime() - recordingStart) * 1000 : 0;
    }

    /** Ends recording and writes the clip (at least one frame long). */
    public void stopRecording() {
        if (state != STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            return;
        }
        long micros = Math.max(recordingDuration(), 40_000);
        String path = recordingPath;
        int index = captureDeviceIndex;
        mainHandler.removeCallbacks(durationTick);
        state = STREAMING_ENGINE_STATE_CAPTUREPREVIEW;
        new Thread(() -> {
            File out = new File(path);
            boolean ok = false;
            try {
                File parent = out.getAbsoluteFile().getParentFile();
                if (parent != null) parent.mkdirs();
                String t = seconds(micros);
                Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error",
                        "-f", "lavfi", "-i", "color=c=gray:s=360x640:r=25:d=" + t,
                        "-f", "lavfi", "-i", "anullsrc=r=44100:cl=mono", "-t", t,
                        "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", path)
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                ok = p.waitFor() == 0 && out.length() > 0;
            } catch (IOException | InterruptedException e) {
                ok = false;
            }
            boolean done = ok;
            post(() -> {
                CaptureDeviceCallback cb = captureDeviceCallback;
                if (cb == null) return;
                if (done) cb.onCaptureRecordingFinished(index);
                else cb.onCaptureRecordingError(index);
            });
        }, "NvsRecording").start();
    }

    public NvsCaptureVideoFx appendBuiltinCaptureVideoFx(String fxName) {
        if (fxName == null) {
            return null;
        }
        NvsCaptureVideoFx fx = new NvsCaptureVideoFx(null, fxName);
        captureVideoFxs.add(fx);
        return fx;
    }

    public NvsCaptureVideoFx appendBeautyCaptureVideoFx() {
        return appendBuiltinCaptureVideoFx("Beauty");
    }

    public int getCaptureVideoFxCount() {
        return captureVideoFxs.size();
    }

    public NvsCaptureVideoFx getCaptureVideoFxByIndex(int index) {
        return index < 0 || index >= captureVideoFxs.size() ? null : captureVideoFxs.get(index);
    }

    public boolean removeCaptureVideoFx(int index) {
        if (index < 0 || index >= captureVideoFxs.size()) {
            return false;
        }
        captureVideoFxs.remove(index);
        return true;
    }

    public void removeAllCaptureVideoFx() {
        captureVideoFxs.clear();
    }

    /** Ends the preview (and a recording in progress, which is dropped). */
    public void stopCapturePreview() {
        if (state == STREAMING_ENGINE_STATE_CAPTUREPREVIEW || state == STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            mainHandler.removeCallbacks(durationTick);
            state = STREAMING_ENGINE_STATE_STOPPED;
            int index = captureDeviceIndex;
            post(() -> {
                CaptureDeviceCallback cb = captureDeviceCallback;
                if (cb != null) cb.onCaptureDeviceStopped(index);
            });
        }
    }

    private static String seconds(long micros) {
        return String.format(Locale.ROOT, "%.6f", micros / 1_000_000d);
    }
}
