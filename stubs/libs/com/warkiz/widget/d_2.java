// Stand-in for IndicatorSeekBar (not served here): the indicator (shortened name d_2), a popup above
// the thumb that shows the progress while the bar is dragged. Its bubble view is the field l, which
// EqxIndicatorSeekBar reads by reflection.
package com.warkiz.widget;

import android.widget.PopupWindow;

public class d_2 {

    private final IndicatorSeekBar seekBar;
    private final b_2 l;
    private PopupWindow popup;

    d_2(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
        this.l = new b_2(seekBar.getContext());
    }

    /** Shows (or moves) the bubble over thumbX, the thumb centre in the bar's coordinates. */
    void show(float thumbX, String text) {
        l.setText(text);
        int xOff = (int) (thumbX - l.width() / 2f);
        int yOff = -(seekBar.getHeight() + l.height());
        if (popup == null) {
            popup = new PopupWindow(l, l.width(), l.height(), false);
            popup.setClippingEnabled(false);
        }
        if (popup.isShowing()) {
            popup.update(seekBar, xOff, yOff, l.width(), l.height());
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
