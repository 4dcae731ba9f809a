/*
 * Runs the real video editor on real clips. phoneVideo renders a 64x64 test clip with the ffmpeg
 * binary, registers it in the fake media store, serves its bytes for its content URI and seeds
 * Robolectric's metadata for the copy expected under AppPaths.VIDEO_DIR. editor then opens the
 * video picker with a time limit, taps the clip by its shown duration and shows the editor the
 * picker starts. The tests check trimming, compression and upload, that scrolling the thumbnail
 * strip seeks the preview, and that a selection under four seconds is refused; ffmpeg and ffprobe
 * must be runnable on the test machine.
 */
package cn.talbenia.cytevia.module.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.common.ThreadPools;
import cn.talbenia.cytevia.lib.base.widget.CommonHorizontalProgressDialog;
import cn.talbenia.cytevia.lib.common.domain.VideoInfo;
import cn.talbenia.cytevia.module.materials.video.VideoSelectActivity;
import cn.talbenia.cytevia.module.materials.video.edit.VideoEditActivity;

import com.cytevia.smartshot.Shell;

import config.AppPaths;

import host.AppTestRunner;
import host.Screen;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;

import router.Router;

/** The video editor as the picker opens it: a phone video trimmed to the chosen part, compressed and uploaded. */
@RunWith(AppTestRunner.class)
public class VideoEditTest {

    /** A 64x64 video of the given length made with ffmpeg, in the phone's media store under this id. */
    private static void phoneVideo(Materials phone, int id, String name, int seconds) throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The lavfi testsrc input gives a synthetic pattern of the asked duration at 10 frames per
        // second, and -y overwrites a clip left in the cache by an earlier run.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=64x64:rate=10:duration=" + seconds, "-c:v", "mpeg4", clip.getPath()).inheritIO().start();
        // A nonzero exit means there is no usable clip, so the test stops here instead of failing
        // later for an unclear reason.
        assertEquals(0, ffmpeg.waitFor());
        // seconds * 1000L gives the media store length in milliseconds, e.g. 6 s becomes 6000,
        // which the picker shows as 00:00:06.
        phone.video(id, "Camera", name, 100, seconds * 1000L);
        // The stream is keyed by EXTERNAL_CONTENT_URI plus the id, and a new FileInputStream is
        // opened on each request, so every read of the clip starts at its first byte.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + id), () -> {
                    try {
                        return new FileInputStream(clip);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                });
        // What the phone's media framework tells of the copy the picker makes.
        described(new File(AppPaths.VIDEO_DIR, name).getPath(), seconds);
    }

    /** The length of a video file, in whole seconds, as ffprobe reads it. */
    private static int seconds(File video) throws Exception {
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                video.getPath()).start();
        // With csv=p=0 ffprobe prints only the duration, e.g. 5.000000, which is parsed and
        // rounded to whole seconds.
        String out = new String(ffprobe.getInputStream().readAllBytes()).trim();
        assertEquals(0, ffprobe.waitFor());
        return Math.round(Float.parseFloat(out));
    }

    /**
     * Robolectric's retriever answers only what is registered for a path, so each file the editor
     * inspects needs its width, height, duration in milliseconds and MIME type added here.
     */
    private static void described(String path, int seconds) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
        // The cover frame (Robolectric answers the frame-at-any-time call with the one at 1 us).
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
    }

    /** The editor the picker opens for the tapped video. */
    private static VideoEditActivity editor(String duration, int limitSeconds) throws Exception {
        // limitSeconds goes in as video_time_limit; a 6 s clip under a 5 s limit comes out 5 s
        // long in the first test.
        Router.build("/materials/video/select").withInt("video_time_limit", limitSeconds).navigation(RuntimeEnvironment.getApplication());
        VideoSelectActivity picker = Materials.open(VideoSelectActivity.class);
        // The duration text, e.g. 00:00:06, is how the clip's cell is found, so the media store
        // length must match what the test passes.
        assertTrue("no videos shown", Shell.until(() -> Screen.withText(duration) != null));
        Shell.tap(Screen.withText(duration));
        Intent intent = Shell.await(VideoEditActivity.class);
        assertNotNull("the editor was not opened", intent);
        // The editor is built from the very intent the picker started, so it receives the same
        // extras.
        return Shell.show(VideoEditActivity.class, intent).get();
    }

    @Test
    public void aPhoneVideoIsTrimmedToTheLimitCompressedAndUploaded() throws Exception {
        Materials phone = Materials.phone();
        phoneVideo(phone, 61, "walk.mp4", 6);
        VideoEditActivity editor = editor("00:00:06", 5);
        // The upload starts on the background pool once ffmpeg is done: held there until the framework can tell of the file.
        ThreadPoolExecutor background = (ThreadPoolExecutor) ThreadPools.getBackgroundExecutor();
        // With the pool held, the upload task waits in its queue: a non-empty queue is the sign
        // that compression has finished.
        CountDownLatch held = Materials.hold(background);
        Shell.tap(editor.findViewById(R.id.iv_ensure));
        assertTrue("not compressed", Shell.until(() -> !background.getQueue().isEmpty()));
        File[] compressed = new File(AppPaths.VIDEO_DIR).listFiles((dir, name) -> name.endsWith("_compressed.mp4"));
        assertEquals(1, compressed.length);
        // The compressed file is measured by ffprobe, not by the seeded metadata: 6 s trimmed to
        // the 5 s limit.
        assertEquals(5, seconds(compressed[0]));
        // The compressed file's metadata must be registered before the upload reads it, which is
        // why the latch is released only after this line.
        described(compressed[0].getPath(), 5);
        held.countDown();
        assertTrue("nothing returned", Shell.until(editor::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        VideoInfo uploaded = (VideoInfo) shadowOf(editor).getResultIntent().getSerializableExtra("video_info");
        assertEquals(5000, uploaded.getDuration());
        // Relative paths ending in .mp4 and .jpg show the result carries uploaded keys rather than
        // local files.
        assertTrue("not the uploaded key: " + uploaded.getPath(), uploaded.getPath().endsWith(".mp4") && !uploaded.getPath().startsWith("/"));
        assertTrue(uploaded.getThumbPath(), uploaded.getThumbPath().endsWith(".jpg") && !uploaded.getThumbPath().startsWith("/"));
    }

    @Test
    public void scrollingTheStripByAThumbnailMovesTheSelectionByItsTime() throws Exception {
        Materials phone = Materials.phone();
        phoneVideo(phone, 63, "long.mp4", 12);
        // A 12 s video under a 5 s limit gets 24 thumbnails, one every 12000 / 23 ms: each stands for 500 ms of the strip.
        String copy = new File(AppPaths.VIDEO_DIR, "long.mp4").getPath();
        for (int i = 0; i < 24; i++) {
            // 12_000 / 23 is integer division, 521 ms, so frame i is registered at 521 * i ms,
            // turned into microseconds by * 1000L.
            ShadowMediaMetadataRetriever.addFrame(copy, 12_000 / 23 * i * 1000L, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        }
        VideoEditActivity editor = editor("00:00:12", 5);
        RecyclerView strip = editor.findViewById(R.id.rv_thumb);
        assertTrue("no thumbnails", Shell.until(() -> strip.getAdapter().getItemCount() == 24));
        Shell.run(500);
        // A thumbnail is a tenth of the track, the screen less 32dp each side.
        float density = editor.getResources().getDisplayMetrics().density;
        // For example at density 2 and 1080 px wide: 32dp is 64 px, (1080 - 128) / 10 = 95 px per
        // thumbnail in integer division.
        int thumbnail = (editor.getResources().getDisplayMetrics().widthPixels - 2 * Math.round(32 * density)) / 10;
        strip.scrollBy(thumbnail, 0);
        Shell.run(500);
        int at = ((VideoView) editor.findViewById(R.id.video_view)).getCurrentPosition();
        // One thumbnail stands for 500 ms, so the preview must sit within 50 ms of it either way.
        assertTrue("the preview is at " + at + " ms", at >= 450 && at <= 550);
    }

    @Test
    public void aSelectionUnderFourSecondsIsNotCut() throws Exception {
        Materials phone = Materials.phone();
        phoneVideo(phone, 62, "short.mp4", 3);
        // A 120 s limit keeps the whole 3 s clip selected, so only the four-second rule can refuse
        // it.
        VideoEditActivity editor = editor("00:00:03", 120);
        Shell.tap(editor.findViewById(R.id.iv_ensure));
        assertEquals("时长低于4s不可编辑", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Shell.run(2000);
        // No progress dialog under its tag means the cut never began.
        assertNull("the cut was started", editor.getSupportFragmentManager().findFragmentByTag(CommonHorizontalProgressDialog.TAG));
        assertFalse(editor.isFinishing());
    }
}
