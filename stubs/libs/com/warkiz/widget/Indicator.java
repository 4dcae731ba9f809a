// Stand-in for IndicatorSeekBar (not served here): Indicator, a popup above the thumb that shows the
// progress while the bar is dragged. Its bubble view is the field mCircleBubbleView, which
// EqxIndicatorSeekBar reads by reflection.
package com.warkiz.widget;

import android.widget.PopupWindow;

public class Indicator {

    private final IndicatorSeekBar seekBar;
    private final CircleBubbleView mCircleBubbleView;
    private PopupWindow popup;

    Indicator(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
        this.mCircleBubbleView = new CircleBubbleView(seekBar.getContext());
    }

    /** Shows (or moves) the bubble over thumbX, the thumb centre in the bar's coordinates. */
    void show(float thumbX, String text) {
        mCircleBubbleView.setText(text);
        int xOff = (int) (thumbX - mCircleBubbleView.width() / 2f);
        int yOff = -(seekBar.getHeight() + mCircleBubbleView.height());
        if (popup == null) {
            popup = new PopupWindow(mCircleBubbleView, mCircleBubbleView.width(), mCircleBubbleView.height(), false);
            popup.setClippingEnabled(false);
        }
        if (popup.isShowing()) {
            popup.update(seekBar, xOff, yOff, mCircleBubbleView.width(), mCircleBubbleView.height());
        } else if (seekBar.getWindowToken() != null) {
            popup.showAsDropDown(seekBar, xOff, yOff);
        }
    }

    void hide() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
