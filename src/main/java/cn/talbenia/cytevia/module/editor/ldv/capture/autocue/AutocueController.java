/*
 * Contract for a teleprompter controller. Setters take slider progress values for background
 * alpha, font size and scroll speed, and getters read them back. start and stop control the
 * prompter. Defaults supplies the starting values, 50 for alpha and 12 for font size.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.autocue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 说明：提词器-抽象的控制器--定义提词器的公用属性
 */
public interface AutocueController {

    Defaults DEFAULTS = Defaults.INSTANCE;

    void setBgAlpha(int progress);

    void setFontSize(int progress);

    void setScrollSpeed(int progress);

    void setType(int type);

    void setFontSizeChangeCallback(Function1<Integer, Unit> cb);

    int getBgAlpha();

    int getFontSize();

    int getSpeed();

    int getType();

    int getCaptureStatus();

    void start();

    void stop();

    /**
     * Cannot be instantiated from outside; reached only through the shared INSTANCE, which the
     * interface exposes as DEFAULTS.
     */
    final class Defaults{

        final static Defaults INSTANCE = new Defaults();
        private final static int DEFAULT_BG_ALPHA = 50;
        private final static int DEFAULT_FONT_SIZE = 12;

        public final int getDefaultBgAlpha() {
            return DEFAULT_BG_ALPHA;
        }
        public final int getDefaultFontSize() {
            return DEFAULT_FONT_SIZE;
        }

        private Defaults() {}
    }
}
