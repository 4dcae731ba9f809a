package cn.talbenia.cytevia.lib.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The app's video view: the standard Jiaozi player with its controls and thumbnail.
 */
public class JzVideoView extends JzvdStd {

    public JzVideoView(Context context) {
        super(context);
    }

    public JzVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
