package cn.talbenia.cytevia.module.editor.ldv.meishe.util;

import java.io.File;
import java.io.IOException;
import java.util.List;

import config.AppPaths;

/**
 * Where downloaded effect packages live: one folder per asset type number (2 filter, 11/13 AR
 * bundles, 18 caption renderer, 19 floral word, 20 caption animation, 31 makeup, 33 beauty
 * template, ...), each ending with "/". The getters are one place under the names their callers use.
 */
public class AssetPathUtils {
    /** The folder of locally added test beauty templates. */
    public static final int testTemplateDir = 100;

    public static String getAssetDownloadPath(int type) {
        String path = AppPaths.rootDir + "asset/" + type + "/";
        new File(path).mkdirs();
        return path;
    }

    public static String getAssetDir(int type) {
        return getAssetDownloadPath(type);
    }

    public static String getAssetDirectory(int type) {
        return getAssetDownloadPath(type);
    }

    public static String getAssetPath(int type) {
        return getAssetDownloadPath(type);
    }

    public static String getDir(int type) {
        return getAssetDownloadPath(type);
    }

    public static String getDirectory(int type) {
        return getAssetDownloadPath(type);
    }

    public static String getPath(int type) {
        return getAssetDownloadPath(type);
    }

    public static String getPathByType(int type) {
        return getAssetDownloadPath(type);
    }

    /**
     * The version a package file name carries: "<id>.<version>.<ext>" gives version; a name
     * without one gives 1.
     */
    public static int getAssetVersion(String path) {
        String name = new File(path).getName();
        String[] parts = name.split("\\.");
        if (parts.length >= 3) {
            try {
                return Integer.parseInt(parts[parts.length - 2]);
            } catch (NumberFormatException ignored) {
                // not a versioned name
            }
        }
        return 1;
    }

    /** Unpacks a zip into the folder; false when nothing could be unpacked. */
    public static boolean unzipToFolder(String zipPath, String folder) {
        List<String> entries;
        try {
            entries = ZipUtils.unzip(zipPath, folder);
        } catch (IOException e) {
            return false;
        }
        return entries != null && !entries.isEmpty();
    }
}
