// Stand-in for IndicatorSeekBar (not served here): SeekParams, the progress handed to onSeeking. The
// app reads the rounded progress both as `progress` and under its shortened name `b`.
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public int b;
    public float progressFloat;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, float progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progressFloat = progress;
        this.progress = Math.round(progress);
        this.b = this.progress;
        this.fromUser = fromUser;
    }
}
