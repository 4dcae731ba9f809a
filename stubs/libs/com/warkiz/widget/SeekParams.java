// Stand-in for IndicatorSeekBar (not served here): SeekParams, the progress handed to onSeeking.
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, float progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progressFloat = progress;
        this.progress = Math.round(progress);
        this.fromUser = fromUser;
    }
}
