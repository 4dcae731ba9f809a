package cn.talbenia.cytevia.module.editor.ldv.meishe.util;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers of the effect packages and face models. */
public class MeisheFileUtils {

    /**
     * Copies an asset to &lt;dir&gt;/relativeDir/assetName, dir being the files folder from Android 10
     * on and the external files folder before; an existing copy is kept.
     */
    public static void copyAssetToFiles(Context context, String assetName, String relativeDir) {
        Context app = context.getApplicationContext();
        File base = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? app.getFilesDir() : app.getExternalFilesDir("");
        File target = new File(new File(base, relativeDir), assetName);
        if (target.isFile()) {
            return;
        }
        target.getParentFile().mkdirs();
        try (InputStream in = app.getAssets().open(assetName); OutputStream out = new FileOutputStream(target)) {
            ZipUtils.copy(in, out);
        } catch (IOException e) {
            target.delete();
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** The name without its extension. */
    public static String getFileName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The extension without the dot, or "" when there is none. */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }
}
