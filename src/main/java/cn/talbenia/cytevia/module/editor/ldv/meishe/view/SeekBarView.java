/*
 * Holds the layout's title and MagicProgress and passes each setter straight to one of them; the
 * slider keeps all of the state, including the listener.
 */
package cn.talbenia.cytevia.module.editor.ldv.meishe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.talbenia.cytevia.module.editor.ldv.databinding.ViewSeekBarBinding;

/** A titled strength slider (view_seek_bar): the title over a MagicProgress. */
public class SeekBarView extends LinearLayout {
    private final ViewSeekBarBinding binding;

    public SeekBarView(Context context) {
        this(context, null);
    }

    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the title sits above the slider.
        setOrientation(VERTICAL);
        // The layout's views are added straight into this view rather than inside a nested parent.
        binding = ViewSeekBarBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setSeekTitle(String title) {
        binding.titleText.setText(title);
    }

    /**
     * Markers are placed using the max at draw time, so setMax and the break or point setters can
     * be called in any order.
     */
    public void setMax(int max) {
        binding.progress.setMax(max);
    }

    public void setProgress(int progress) {
        binding.progress.setProgress(progress);
    }

    public int getProgress() {
        return binding.progress.getProgress();
    }

    public void setBreakProgress(int breakProgress) {
        binding.progress.setBreakProgress(breakProgress);
    }

    public void setPointEnable(boolean enable) {
        binding.progress.setPointEnable(enable);
    }

    public void setPointProgress(int pointProgress) {
        binding.progress.setPointProgress(pointProgress);
    }

    /**
     * The listener gets each drag value with true and then the final value again with false when
     * the finger lifts.
     */
    public void setOnProgressChangeListener(MagicProgress.OnProgressChangeListener listener) {
        binding.progress.setOnProgressChangeListener(listener);
    }
}
