/*
 * Reads metadata and a cover frame from a local video file through one MediaMetadataRetriever. The
 * constructor opens the file and caches the duration. The getters query the open retriever, and
 * the caller must call release when finished.
 */
package cn.talbenia.cytevia.lib.common.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import app.common.Logger;

public class VideoFileInfo {


    /**
     * Duration in milliseconds, as given by the metadata. It stays 0 when the key is missing or
     * when setup fails.
     */
    private long duration;

    private MediaMetadataRetriever retriever;

    public VideoFileInfo(String videoPath) {
        // An empty path or a missing file throws at once, before any retriever is created.
        if (TextUtils.isEmpty(videoPath)) {
            throw new RuntimeException("path must be not null !");
        }

        File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            throw new RuntimeException("path file   not exists !");
        }


        // Failures while opening the file are logged and swallowed. The object still exists, with
        // duration 0.
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);

            String duration = getDurationString();
            this.duration = TextUtils.isEmpty(duration) ? 0 : Long.valueOf(duration);
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
    }

    public String getCoverImage() {
        Bitmap frame = retriever.getFrameAtTime();

        return MediaUtils.saveJpegToCache("video_cover", frame);
    }

    public int getHeight() {
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // Missing width or height metadata gives -1. Missing rotation gives 0.
        return !TextUtils.isEmpty(height) ? Integer.valueOf(height) : -1;
    }

    public String getDurationString() {
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public int getRotation() {
        String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        return !TextUtils.isEmpty(rotation) ? Integer.valueOf(rotation) : 0;
    }

    public int getWidth() {
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        return !TextUtils.isEmpty(width) ? Integer.valueOf(width) : -1;
    }

    /**
     * Frees the retriever's native resources. An IOException is rethrown unchecked.
     */
    public void release() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

}
