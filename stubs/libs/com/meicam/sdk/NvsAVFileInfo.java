// Stand-in for the Meishe video SDK's media file description (com.meicam.sdk). The file is read with Debian's
// ffprobe. A still image (or a file without a duration, or one ffprobe can't read) lasts DEFAULT_DURATION, the length
// a still gets on a track when no trims are given.
package com.meicam.sdk;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NvsAVFileInfo {
    public static final int AV_FILE_TYPE_AUDIOVIDEO = 0;
    public static final int AV_FILE_TYPE_AUDIO = 1;
    public static final int AV_FILE_TYPE_IMAGE = 2;
    /** Four seconds, in microseconds. */
    public static final long DEFAULT_DURATION = 4_000_000L;

    private static final Map<String, NvsAVFileInfo> CACHE = new ConcurrentHashMap<>();

    private long duration = DEFAULT_DURATION;
    private int type = AV_FILE_TYPE_AUDIOVIDEO;
    private int videoStreamCount;
    private int audioStreamCount;
    private NvsSize videoSize = new NvsSize(0, 0);

    public long getDuration() {
        return duration;
    }

    public int getAVFileType() {
        return type;
    }

    public int getVideoStreamCount() {
        return videoStreamCount;
    }

    public int getAudioStreamCount() {
        return audioStreamCount;
    }

    public NvsSize getVideoStreamDimension(int streamIndex) {
        // streamIndex is ignored in this stub: every index gets the first width and height that
        // ffprobe listed, while the SDK gives the size of the video stream at that index.
        return new NvsSize(videoSize.width, videoSize.height);
    }

    /** Null when there is no such file. */
    static NvsAVFileInfo of(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return CACHE.computeIfAbsent(path + "@" + new File(path).lastModified(), k -> probe(path));
    }

    static long durationOf(String path) {
        NvsAVFileInfo info = of(path);
        return info == null ? DEFAULT_DURATION : info.duration;
    }

    private static NvsAVFileInfo probe(String path) {
        NvsAVFileInfo info = new NvsAVFileInfo();
        boolean hasDuration = false;
        boolean still = false;
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "format=duration,format_name:stream=codec_type,width,height", "-of", "default=noprint_wrappers=1", path)
                    .redirectErrorStream(true).start();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = r.readLine()) != null) {
                    String[] kv = line.split("=", 2);
                    if (kv.length < 2) {
                        continue;
                    }
                    switch (kv[0]) {
                        case "codec_type":
                            if ("video".equals(kv[1])) info.videoStreamCount++;
                            if ("audio".equals(kv[1])) info.audioStreamCount++;
                            break;
                        case "width":
                            if (info.videoSize.width == 0) info.videoSize.width = parseInt(kv[1]);
                            break;
                        case "height":
                            if (info.videoSize.height == 0) info.videoSize.height = parseInt(kv[1]);
                            break;
                        case "format_name": // a picture: ffprobe may still give it one frame's duration
                            still = "image2".equals(kv[1]) || kv[1].endsWith("_pipe");
                            break;
                        case "duration":
                            try {
                                info.duration = Math.round(Double.parseDouble(kv[1]) * 1_000_000d);
                                hasDuration = info.duration > 0;
                            } catch (NumberFormatException ignored) {
                                // "N/A" for a still image
                            }
                            break;
                    }
                }
            }
            p.waitFor();
        } catch (Exception e) {
            return info;
        }
        if (!hasDuration || still) {
            info.duration = DEFAULT_DURATION;
            if (info.videoStreamCount > 0) info.type = AV_FILE_TYPE_IMAGE;
        } else if (info.videoStreamCount == 0 && info.audioStreamCount > 0) {
            info.type = AV_FILE_TYPE_AUDIO;
        }
        return info;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
