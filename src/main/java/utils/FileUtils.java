package utils;

import android.content.Context;

import java.io.File;

/**
 * Folders of the video trim screen.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** A fresh folder for one screen's thumbnails, under the app's cache. */
    public static String getThumbCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "thumbs/" + System.currentTimeMillis());
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Deletes a file or a folder with everything in it. */
    public static void deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }
}
