/*
 * Extends VoiceLineView with a pause flag that makes run do nothing while paused, plus a way to
 * empty the drawn rectangle list.
 */
package cn.talbenia.cytevia.module.materials.music;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import cn.talbenia.cytevia.lib.base.widget.VoiceLineView;

import java.util.List;

public final class RecordVoiceLineViewBgMusic extends VoiceLineView {

    /**
     * Starts true, so run does nothing until resume is called.
     */
    private boolean paused = true;

    public RecordVoiceLineViewBgMusic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void pause(){
        paused = true;
    }
    public final void clearRectList(){
        List<Rect> rectList = getRectList();
        if(rectList != null) {
            rectList.clear();
        }
    }

    public final void resume(){
        paused = false;
        // Calls run as soon as the flag is cleared, so the base run executes once here.
        run();
    }


    @Override
    public void run() {
        if(paused){
            return;
        }
        super.run();
    }

    public RecordVoiceLineViewBgMusic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
