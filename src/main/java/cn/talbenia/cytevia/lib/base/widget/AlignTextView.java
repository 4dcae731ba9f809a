/*
 * Lays out and draws text itself so that, in justify mode, each wrapped line is stretched to the
 * full content width, while every other mode falls back to the normal TextView drawing. onLayout
 * splits the text on newlines, and calc wraps each paragraph into the shared lines list, recording
 * each paragraph's last line in tailLines. onDraw then draws each line one character at a time,
 * spreading the spare width evenly over the gaps between characters. Tail lines are not stretched
 * and are placed by lastLineAlign instead. Because the lines are only built during layout, a
 * change that alters wrapping must be followed by a new layout.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可均齐排列、居左、居中、居右、及指定最后一行居左、居中、居右的textView
 */
@SuppressLint("AppCompatCustomView")
public class AlignTextView extends TextView {

    public enum Align {
        ALIGN_LEFT,
        ALIGN_CENTER,
        ALIGN_RIGHT,
        ALIGN_JUSTIFY
    }

    /**
     * Wrapped display lines for the whole text, in drawing order; onLayout rebuilds them and
     * onDraw reads them.
     */
    private List<String> lines = new ArrayList<>();
    private float textHeight;
    private float textLineSpaceExtra = 0f;
    private Align textAlign = Align.ALIGN_LEFT;
    private Align lastLineAlign = Align.ALIGN_LEFT;
    /**
     * Indexes into lines of each paragraph's final line, which onDraw draws without stretching.
     */
    private List<Integer> tailLines = new ArrayList<>();
    /**
     * Available content width (measured width minus horizontal padding), shared by calc for
     * wrapping and onDraw for spacing.
     */
    private int width;

    public AlignTextView(Context context) {
        super(context);
        setTextIsSelectable(false);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(false);
    }

    /**
     * Greedy wrap: characters are appended to str until the run from start through end measures
     * wider than width. Then str becomes a line and the overflowing character starts the next one.
     * Example: if only three characters fit, "abcdef" yields "abc" then "def", and tailLines gets
     * the index of "def".
     */
    private void calc(Paint paint, String text) {
        // An empty paragraph (from consecutive newlines) becomes a one-character "\n" entry and
        // records no tail index.
        if (text.length() == 0) {
            lines.add("\n");
        } else {
            float zWidth = paint.measureText("中");
            int start = 0;
            int end = 1;

            StringBuilder str = new StringBuilder(text.substring(0, Math.min(1, text.length())));

            while (end < text.length()) {
                // The str.length() check keeps a single character that is wider than width on its
                // own line instead of producing an empty line.
                if (paint.measureText(text.substring(start, end + 1)) > width && str.length() > 0) {
                    lines.add(str.toString());
                    str = new StringBuilder();
                    if (text.length() - end <= 0) {
                        lines.add(text.substring(end));
                        break;
                    }
                    // Resets start to the overflowing character so that later measurements cover
                    // only the new line.
                    int nend = end + Math.min(1, text.length() - end);
                    String pre = text.substring(end, nend);
                    str.append(pre);
                    end = nend - 1;
                    start = end;
                } else {
                    str.append(text.charAt(end));
                }
                end++;
            }

            if (str.length() > 0) {
                lines.add(str.toString());
            }
            tailLines.add(lines.size() - 1);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Only justify mode needs per-character drawing; the other modes use the TextView's own
        // layout and gravity.
        if (textAlign != Align.ALIGN_JUSTIFY) {
            super.onDraw(canvas);
            return;
        }
        TextPaint tp = getPaint();
        tp.setColor(getCurrentTextColor());
        tp.drawableState = getDrawableState();
        width = getMeasuredWidth();
        int start = 0;
        // Places the first baseline one ascent below the top padding.
        float y = -tp.getFontMetrics().ascent + start + getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        width -= (paddingLeft + paddingRight);
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            float x = paddingLeft;
            // d is the unused width of the line, spread over the line.length()-1 gaps. Example: a
            // width of 100, a line measuring 90 and 6 characters give w = 2, so the last character
            // moves 10 right and ends flush.
            float d = width - tp.measureText(line);
            float w = line.length() > 1 ? d / (line.length() - 1) : 0;
            // Tail lines keep natural spacing and are shifted by half or all of d for center or
            // right alignment.
            if (tailLines.contains(i)) {
                if (lastLineAlign == Align.ALIGN_CENTER) {
                    x = x + d / 2;
                } else if (lastLineAlign == Align.ALIGN_RIGHT) {
                    x = x + d;
                }
                w = 0;
            }
            for (int j = 0; j < line.length(); j = j + 1) {
                // Each character's x is the measured width of the characters before it plus j gaps
                // of w, so kerning within the prefix is kept.
                float cw = tp.measureText(line.substring(0, j)) + j * w;
                canvas.drawText(line.substring(j, j + 1), cw + x, y, tp);
            }
            y += textHeight + textLineSpaceExtra;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (textAlign != Align.ALIGN_JUSTIFY) {
            return;
        }
        width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        String text = getText().toString();
        Paint paint = getPaint();
        // Both lists are cleared first so that repeated layout passes do not append duplicate
        // lines.
        lines.clear();
        tailLines.clear();
        String[] str = text.split("\\n");
        for (String aStr : str) {
            calc(paint, aStr);
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        textHeight = fm.descent - fm.ascent;
        textLineSpaceExtra = getLineSpacingExtra();
    }

    @Override
    public void setGravity(int gravity) {
        // Any gravity change turns justify off, so setTextAlign must be called after setGravity to
        // take effect.
        textAlign = AlignTextView.Align.ALIGN_LEFT;
        super.setGravity(gravity);
    }

    public void setLastLineAlign(Align align) {
        this.lastLineAlign = align;
        invalidate();
    }

    /**
     * requestLayout is needed because lines are only computed in onLayout; invalidate alone would
     * redraw stale lines.
     */
    public void setTextAlign(Align align) {
        this.textAlign = align;
        requestLayout();
        invalidate();
    }
}
