package config;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.common.AppContext;

/**
 * Where the app keeps its files, and a few fixed list settings. Every directory ends with "/" and
 * is created when this class loads (after AppContext.init). Several names stand for one place.
 */
public abstract class AppPaths {
    /** The app's own external files folder, or its internal one when there is no external. */
    public static final String rootDir = root();
    public static final String dir = rootDir;
    public static final String downloadDir = mkdirs(rootDir + "download/");
    public static final String fontDir = mkdirs(rootDir + "font/");
    public static final String FONT_DIR = fontDir;
    public static final String audioDir = mkdirs(rootDir + "audio/");
    public static final String ADUIO_PATH = audioDir;
    public static final String MUSIC_DIR = mkdirs(rootDir + "music/");
    public static final String VIDEO_DIR = mkdirs(rootDir + "video/");
    public static final String cutVideoDir = mkdirs(VIDEO_DIR + "cut/");
    public static final String imageCacheDir = mkdirs(rootDir + "image_cache/");
    public static final String cacheDir = mkdirs(AppContext.getApplication().getCacheDir().getAbsolutePath() + "/");
    public static final String CACHE_DIR = cacheDir;
    public static final String cachePath = cacheDir;
    /** Where the crop screen writes its result. */
    public static final String cropImageUri = Uri.fromFile(new File(cacheDir, "crop_image.jpg")).toString();

    /** Scrolled further than one screen, a list shows its back-to-top button. */
    public static final int screenHeight = AppContext.getApplication().getResources().getDisplayMetrics().heightPixels;
    public static final int scrollTopThreshold = screenHeight;
    public static final int SCROLL_TO_TOP_THRESHOLD = screenHeight;

    /** Font mall filters: label and the value sent to the server. */
    public static abstract class FontFilters {
        public static final List<Pair<String, String>> priceRanges = Arrays.asList(
                new Pair<>("全部", "0a"), new Pair<>("会员免费", "0a"));
        /** In tab order; the list maps tab 0, 1, 2 to sort types 5, 2, 3. */
        public static final List<Pair<String, String>> sortTypes = Arrays.asList(
                new Pair<>("综合", "5"), new Pair<>("最新", "2"), new Pair<>("最热", "3"));
    }

    /** Picture mall filters: the sort tabs of FontFilters; the price ranges, to which the mall adds its own "会员免费" tab. */
    public static abstract class PictureConfig {
        public static final List<Pair<String, String>> RECOMMEND = FontFilters.sortTypes;
        public static final List<Pair<String, String>> PICTURE_PRICE = Arrays.asList(
                new Pair<>("全部", "0a"));
    }

    private static String root() {
        Context context = AppContext.getApplication();
        File external = context.getExternalFilesDir(null);
        File root = external != null ? external : context.getFilesDir();
        return mkdirs(root.getAbsolutePath() + "/");
    }

    private static String mkdirs(String path) {
        new File(path).mkdirs();
        return path;
    }
}
