package cn.talbenia.cytevia.module.editor.ldv.meishe.view;

import android.content.Context;
import android.util.AttributeSet;

import com.meicam.sdk.NvsLiveWindow;

/** The editor's preview window: the SDK's live window, inflated from layouts. */
public class MSLiveWindow extends NvsLiveWindow {
    public MSLiveWindow(Context context) {
        super(context);
    }

    public MSLiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
