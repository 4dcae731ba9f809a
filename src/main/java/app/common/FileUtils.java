/*
 * File helpers: copying through NIO channels, creating and deleting paths, choosing a cache
 * directory, naming timestamped media files and writing text. getCacheDir picks internal or
 * external cache storage. getMediaFile builds on it to place IMG_ and VID_ files under a
 * mediaFiles subfolder. copyFile declares IOException and writeFile rethrows it unchecked through
 * sneakyThrow; the other helpers log or ignore failures.
 */
package app.common;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class FileUtils {

    public static void copyFile(File src, File destFile) throws IOException {
        // The source stream is opened outside the try, so if that open fails there is nothing to
        // close. If opening the destination fails, finally still closes the source.
        FileChannel srcChannel = new FileInputStream(src).getChannel();
        FileChannel destChannel = null;
        try {
            destChannel = new FileOutputStream(destFile).getChannel();
            // Copies from position 0 of the destination for the source's full size.
            // FileOutputStream has already truncated any existing destination file.
            destChannel.transferFrom(srcChannel, 0, srcChannel.size());
        } finally {
            srcChannel.close();
            if (destChannel != null) {
                destChannel.close();
            }
        }
    }

    public static void createDir(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static void deleteFile(File file) {
        if (file != null) {
            if (file.exists()) {
                try {
                    file.delete();
                } catch (Exception e) {
                    Logger.errorThrowable(e);
                }
            }
        }
    }

    public static void deleteFileByPath(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        deleteFile(file);
    }

    public static String getCacheDirPath() {
        File cacheDir = getCacheDir();
        // Falls back to a fixed path string when no cache directory is available.
        return cacheDir != null ? cacheDir.getPath() : "/com.example.app/";
    }

    private static File getCacheDir() {
        File file;
        // Internal cache is used only when external storage is not mounted and is also removable.
        // Otherwise external cache is tried, and a null from getExternalCacheDir falls back to
        // internal cache.
        if (!"mounted".equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable()) {
            file = UiUtils.getAppContext().getCacheDir();
        } else {
            file = UiUtils.getAppContext().getExternalCacheDir();
            if (file == null) {
                file = UiUtils.getAppContext().getCacheDir();
            }
        }
        return file;
    }

    public static String getRecordFileName() {
        return "record.mp3";
    }

    public static File getMediaFile(int type) {
        File mediaStorageDir = createMediaFile(type);
        // createMediaFile returns null for types other than 1 and 2, or on failure. In that case
        // the app's files directory itself is returned, which is a directory rather than a file.
        return mediaStorageDir == null ? UiUtils.getAppContext().getFilesDir() : mediaStorageDir;
    }

    private static File createMediaFile(int type) {
        File mediaFile = null;
        try {
            File mediaStorageDir =
                    new File(getCacheDirPath());
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            File mediaFileDir = new File(getCacheDirPath(), "mediaFiles");
            if (!mediaFileDir.exists()) {
                mediaFileDir.mkdirs();
            }

            // The timestamp has one-second resolution, so two calls of the same type within one
            // second yield the same path.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // Type 1 gives IMG_<stamp>.jpg and type 2 gives VID_<stamp>.mp4. Any other type leaves
            // mediaFile null.
            if (type == 1) {
                mediaFile = new File(mediaFileDir.getPath() + File.separator +
                        "IMG_" + timeStamp + ".jpg");
            } else if (type == 2) {
                mediaFile = new File(mediaFileDir.getPath() + File.separator +
                        "VID_" + timeStamp + ".mp4");
            }
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
        return mediaFile;
    }

    public static void writeFile(String data, String filePath) {
        try {
            File jsonFile = new File(filePath);
            File jsonDir = jsonFile.getParentFile();
            // Creates missing parent directories before FileWriter opens the path. FileWriter
            // truncates any existing file.
            if (!jsonDir.exists()) {
                jsonDir.mkdirs();
            }
            FileWriter fileWriter = new FileWriter(filePath);
            try {
                fileWriter.write(data);
            } finally {
                fileWriter.close();
            }
        } catch (IOException e) {
            // sneakyThrow never returns. The leading throw only satisfies Java's flow rules, so
            // the method needs no return after it.
            throw FileUtils.<RuntimeException>sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
