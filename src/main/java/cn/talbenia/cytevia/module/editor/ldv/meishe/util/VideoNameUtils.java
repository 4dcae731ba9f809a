package cn.talbenia.cytevia.module.editor.ldv.meishe.util;

import java.io.File;

import config.AppPaths;

/** Names the files the editor writes. */
public class VideoNameUtils {

    /** A new path in the app's video folder: prefix + the current time in ms + ".mp4". */
    public static String generateName(String prefix) {
        new File(AppPaths.VIDEO_DIR).mkdirs();
        return AppPaths.VIDEO_DIR + prefix + System.currentTimeMillis() + ".mp4";
    }
}
