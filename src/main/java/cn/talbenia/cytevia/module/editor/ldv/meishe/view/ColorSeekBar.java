/*
 * A seek bar whose position is a hue in degrees. User drags are turned into fully saturated,
 * full-value colours for the listener, and setColor moves the bar to a colour's hue.
 */
package cn.talbenia.cytevia.module.editor.ldv.meishe.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/** A hue bar: the position 0..360 picks a fully saturated colour. */
public class ColorSeekBar extends AppCompatSeekBar {
    public interface OnColorChangeListener {
        void onColorChange(int color);
    }

    private OnColorChangeListener listener;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a max of 360 the progress is the hue itself.
        setMax(360);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are reported, so setColor moves the bar without calling the
                // listener.
                if (fromUser && listener != null) {
                    listener.onColorChange(getColor());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        // Saturation and value are fixed at 1, so a colour passed to setColor comes back only as
        // its pure hue, e.g. grey (hue 0) reads as red.
        return Color.HSVToColor(new float[]{getProgress(), 1f, 1f});
    }

    /** Moves the bar to the hue of the colour. */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // The hue is rounded to whole degrees; 359.6 becomes 360, which gives the same red as 0.
        setProgress(Math.round(hsv[0]));
    }
}
