package cn.talbenia.cytevia.module.editor.ldv.meishe.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

    /** What the window shows now (the renderer draws on its own surface, so the SDK captures the frame). */
    public Bitmap takeScreenshot() {
        Bitmap bitmap = super.takeScreenshot();
        if (bitmap != null) {
            return bitmap;
        }
        bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
