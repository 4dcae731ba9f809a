package cn.talbenia.cytevia.module.editor.ldv.meishe.util;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import java.util.Hashtable;

import cn.talbenia.cytevia.module.editor.ldv.meishe.ParameterSettingValues;

/** Writes an edit to a video file at the export height and frame rate the user chose. */
public class VideoCompileUtil {
    /** The engine's resolution grades: 720p, 1080p, and 2160p for anything higher. */
    static final int GRADE_720 = 2;
    static final int GRADE_1080 = 3;
    static final int GRADE_2160 = 4;
    static final int BITRATE_MEDIUM = 1;

    public static String createCompilePath(String prefix) {
        return VideoNameUtils.generateName(prefix);
    }

    public static int resolutionGrade(int height) {
        return height <= 720 ? GRADE_720 : height <= 1080 ? GRADE_1080 : GRADE_2160;
    }

    /** Starts the compile of [start, end) (us) to path; fps is the export frame rate. */
    public static boolean compileVideo(NvsStreamingContext context, NvsTimeline timeline, String path, long start, long end, int fps) {
        Hashtable<String, Object> config = new Hashtable<>();
        config.put("fps", fps);
        context.setCompileConfigurations(config);
        int grade = resolutionGrade(ParameterSettingValues.instance().getCompileVideoRes());
        return context.compileTimeline(timeline, start, end, path, grade, BITRATE_MEDIUM, 0);
    }
}
