package cn.talbenia.cytevia.module.editor.ldv.meishe;

/**
 * The editor's and the camera's rendering settings, one set per process: the export height the
 * user picked (1080 by default), the timeline bit depth (0 = 8 bit) and whether the camera starts
 * with the default beauty scene.
 */
public class ParameterSettingValues {
    private static final ParameterSettingValues INSTANCE = new ParameterSettingValues();

    private int compileVideoRes = 1080;
    private int bitDepth = 0;
    private boolean defaultArScene = true;

    public static ParameterSettingValues instance() {
        return INSTANCE;
    }

    public int getCompileVideoRes() {
        return compileVideoRes;
    }

    public void setCompileVideoRes(int compileVideoRes) {
        this.compileVideoRes = compileVideoRes;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public boolean isDefaultArScene() {
        return defaultArScene;
    }
}
