package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view;

import android.widget.TextView;

public final class TextPaddingHelper {
    public static final TextPaddingHelper instance = new TextPaddingHelper();

    /**
     * Arguments map to setPadding(left, top, right, bottom). Top and bottom are applied only for
     * multi-line text with a positive top, or when force is set; otherwise both are zeroed and left
     * and right are kept.
     */
    private static final void applyPadding(TextView textView, int top, boolean force, int left, int right, int bottom) {
        if ((textView.getLineCount() > 1 && top > 0) || force) {
            textView.setPadding(left, top, right, bottom);
        } else {
            textView.setPadding(left, 0, right, 0);
        }
    }

    public final void setPaddingDelayed(TextView view, int left, int top, int right, int bottom, boolean force) {
        if (view == null) return;

        // The post waits 100 ms so that getLineCount reflects laid-out text; before layout it
        // returns 0.
        view.postDelayed(() -> applyPadding(view, top, force, left, right, bottom), 100);
    }

    public final void setCenteredPadding(TextView view, int width, int xOffset, boolean force) {
        if (view == null) return;

        // Example: width 40 and xOffset 20 give left -10 and top 20, with right and bottom 0.
        // Integer division truncates, so xOffset 5 gives -2.
        setPaddingDelayed(view, -xOffset / 2, width / 2, 0, 0, force);
    }

    private TextPaddingHelper() {
    }
}
