package cn.talbenia.cytevia.module.editor.ldv.meishe.view;

import android.content.Context;
import android.util.AttributeSet;

import com.meicam.sdk.NvsLiveWindowExt;

/** The camera's preview window: the SDK's extended live window, inflated from layouts. */
public class MSLiveWindowExt extends NvsLiveWindowExt {
    public MSLiveWindowExt(Context context) {
        super(context);
    }

    public MSLiveWindowExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
