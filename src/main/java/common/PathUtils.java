/*
 * Gives the cache folder and a time-stamped .m4a file name for a recording.
 */
package common;

import app.common.UiUtils;

import java.io.File;

/**
 * Where recordings are written.
 */
public final class PathUtils {
    private PathUtils() {
    }

    public static String getCacheDirPath() {
        File dir = UiUtils.getAppContext().getExternalCacheDir();
        // The external cache is null when shared storage is unavailable, so the internal cache is
        // used then.
        if (dir == null) {
            dir = UiUtils.getAppContext().getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getRecordFileName() {
        return "record_" + System.currentTimeMillis() + ".m4a";
    }
}
