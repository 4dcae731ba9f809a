/*
 * Callbacks for caption selection, caption clearing, loading a list of captions, and changes to a
 * caption's current and start times.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.caption;

import cn.talbenia.cytevia.module.editor.ldv.tailor.main.CaptionWrapper;

import java.util.ArrayList;

public interface CaptionCallback {
    void onCaptionSelected(CaptionWrapper caption);
    void onCaptionCleared();
    void onCaptionsLoaded(ArrayList captions);
    void onCaptionTimeChanged(long currentTime, long startTime);
}
