package cn.talbenia.cytevia.module.editor.ldv.meishe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame over the preview that holds the caption selection box. */
public class DrawRectParentView extends FrameLayout {
    public DrawRectParentView(Context context) {
        super(context);
    }

    public DrawRectParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
