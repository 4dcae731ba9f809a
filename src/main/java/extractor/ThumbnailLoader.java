/*
 * Runs on its own thread: it opens the video once, then for each evenly spaced time grabs a frame,
 * scales it, writes a JPEG and posts it. The loop and the post both read the volatile cancel flag,
 * so a frame saved just after cancel is not posted. The retriever is released however the run
 * ends.
 */
package extractor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import app.common.Logger;

import cn.talbenia.cytevia.module.materials.video.VideoEditInfo;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Extracts count thumbnails of a video, evenly spaced between start and end (ms), scaled to
 * width x height, into a cache folder. Each saved frame is posted to the handler as message 0 with
 * a VideoEditInfo (file path and frame time).
 */
public class ThumbnailLoader extends Thread {
    private final int width;
    private final int height;
    private final Handler handler;
    private final String videoPath;
    private final String outputDir;
    private final long start;
    private final long end;
    private final int count;
    private volatile boolean cancelled;

    public ThumbnailLoader(int width, int height, Handler handler, String videoPath, String outputDir,
                           long start, long end, int count) {
        this.width = width;
        this.height = height;
        this.handler = handler;
        this.videoPath = videoPath;
        this.outputDir = outputDir;
        this.start = start;
        this.end = end;
        this.count = count;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Both ends are included: start 0, end 9000 and count 4 give step 3000 and times 0,
            // 3000, 6000 and 9000. Integer division drops any remainder, so the last time can fall
            // short of end; count 1 takes start only.
            long step = count > 1 ? (end - start) / (count - 1) : 0;
            for (int i = 0; i < count && !cancelled; i++) {
                long time = start + step * i;
                // The retriever takes microseconds, hence times 1000; CLOSEST_SYNC returns the
                // nearest key frame, which may lie off the requested time.
                Bitmap frame = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // A frame that cannot be decoded is skipped, so fewer than count messages may
                // arrive.
                if (frame == null) {
                    continue;
                }
                // Sizes are clamped to 1 because createScaledBitmap rejects zero or negative ones.
                Bitmap scaled = Bitmap.createScaledBitmap(frame, Math.max(1, width), Math.max(1, height), true);
                File file = new File(outputDir, System.currentTimeMillis() + "_" + time + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                if (!cancelled) {
                    VideoEditInfo info = new VideoEditInfo();
                    info.path = file.getAbsolutePath();
                    info.time = time;
                    handler.sendMessage(Message.obtain(handler, 0, info));
                }
            }
        } catch (Exception e) {
            // Any failure ends the run; messages already posted stand.
            Logger.errorThrowable(e);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                Logger.errorThrowable(e);
            }
        }
    }
}
