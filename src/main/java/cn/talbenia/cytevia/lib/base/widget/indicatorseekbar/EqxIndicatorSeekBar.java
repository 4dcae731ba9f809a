/*
 * Extends the third-party IndicatorSeekBar so the progress value plus a unit suffix can be drawn
 * at the thumb, and enlarges the indicator bubble. The base class keeps the needed state private,
 * so the code reaches those fields and methods by reflection on IndicatorSeekBar and its bubble
 * classes, and each step falls back quietly when a lookup fails. The constructor chain ends in
 * init, which builds the text paint and resizes the bubble once. onDraw adds the unit text only
 * while showUnit is set, and setProgress is overridden so updates made in code stay silent, with
 * setProgressAndCallback as the variant that notifies.
 */
package cn.talbenia.cytevia.lib.base.widget.indicatorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.warkiz.widget.CircleBubbleView;
import com.warkiz.widget.Indicator;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.common.UiUtils;

/**
 * android项目通用可支持单位的IndicatorSeekBar
 */
public class EqxIndicatorSeekBar extends IndicatorSeekBar {
    /**
     * Suffix appended straight after the formatted progress; if the library formats progress as 5,
     * the drawn text is 5s.
     */
    private String unit = "s";
    private boolean showUnit = false;
    private Paint unitPaint;
    /**
     * Lookups run against this exact class because getDeclaredField and getDeclaredMethod see only
     * members declared there, not inherited ones.
     */
    private Class<IndicatorSeekBar> clazzIndicatorSeekBar = IndicatorSeekBar.class;

    /**
     * Copied into unitPaint on every draw, so it replaces the white that init sets.
     */
    private int unitColor = Color.BLACK;

    public EqxIndicatorSeekBar(Context context) {
        this(context, null);
    }

    public EqxIndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqxIndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void drawThumbText(Canvas canvas) {
        PointF textPosition = getThumbTextPosition();
        // Null when reflection fails, and the empty check below then skips drawing.
        String text = getProgressStringByReflect();
        unitPaint.setColor(unitColor);
        unitPaint.setAntiAlias(true);
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, textPosition.x, textPosition.y, unitPaint);
        }
    }

    private String getProgressStringByReflect() {
        String pg = null;
        try {
            Field fProgress = clazzIndicatorSeekBar.getDeclaredField("mProgress");
            fProgress.setAccessible(true);
            // The raw private progress value is passed to the base class's private
            // getProgressString, so the text uses the library's own formatting before the unit is
            // added.
            float progress = (float) fProgress.get(this);
            Method getProgressString = clazzIndicatorSeekBar.getDeclaredMethod
                    ("getProgressString", float.class);
            getProgressString.setAccessible(true);
            pg = String.valueOf(getProgressString.invoke(this, progress));
            pg = pg + unit;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pg;
    }

    private PointF getThumbTextPosition() {
        PointF pointF = new PointF();

        try {
            Method getThumbCenterX = clazzIndicatorSeekBar
                    .getDeclaredMethod("getThumbCenterX");
            getThumbCenterX.setAccessible(true);
            // If any lookup or cast fails, the returned point stays at (0, 0).
            float thumbCenterX = (float) getThumbCenterX.invoke(this);


            Field fThumbTextY = clazzIndicatorSeekBar.getDeclaredField("mThumbTextY");
            fThumbTextY.setAccessible(true);
            float yPosition = (float) fThumbTextY.get(this);

            pointF.x = thumbCenterX;
            pointF.y = yPosition;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pointF;
    }

    private void init() {
        unitPaint = new Paint();
        unitPaint.setTextSize(UiUtils.dpToPxWithContext(getContext(), 12));
        unitPaint.setColor(Color.WHITE);
        unitPaint.setTextAlign(Paint.Align.CENTER);

        resetIndicatorSize();
    }

    public String getUnit() {
        return unit;
    }

    public int getUnitColor() {
        return unitColor;
    }

    public boolean isShowUnit() {
        return showUnit;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The base drawing runs first so the unit text is painted over it.
        super.onDraw(canvas);

        if (showUnit) {
            drawThumbText(canvas);
        }

    }

    /**
     * 重新设置indicator的大小
     */
    void resetIndicatorSize() {
        try {
            Field field = Indicator.class.getDeclaredField("mCircleBubbleView");
            field.setAccessible(true);
            CircleBubbleView contentView =
                    (CircleBubbleView) field.get(getIndicator());

            Field indicatorW = CircleBubbleView.class.getDeclaredField("mIndicatorWidth");
            indicatorW.setAccessible(true);

            Field indicatorH = CircleBubbleView.class.getDeclaredField("mIndicatorHeight");
            indicatorH.setAccessible(true);

            // Height is 1.2 times width, so if 30dp converts to 90px the bubble becomes 90 by
            // 108px.
            float w = UiUtils.dpToPx(30);
            float h = w * 1.2f;

            indicatorW.set(contentView, w);
            indicatorH.set(contentView, h);

            // initPath is called after the sizes are written so the path it builds uses them; any
            // exception in this method is swallowed without logging.
            Method init = CircleBubbleView.class.getDeclaredMethod("initPath");
            init.setAccessible(true);
            init.invoke(contentView);
        } catch (Exception e) {

        }
    }

    /**
     * 是否采用float类型的progress
     *
     * @param isFloat 是否是float
     */
    public void setIsProgressFloatByReflect(boolean isFloat) {
        Field field = null;
        try {
            // Writes the base class's private float-progress flag; a failed lookup is only logged.
            field = clazzIndicatorSeekBar.getDeclaredField("mIsFloatProgress");
            field.setAccessible(true);
            field.setBoolean(this, isFloat);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void setProgress(float progress) {
        // 设置进度时暂时移除监听，不触发回调
        OnSeekChangeListener listener = getOnSeekChangeListener();
        // The listener is detached around super.setProgress so a change made in code fires no
        // callback, then reattached.
        setOnSeekChangeListener(null);
        super.setProgress(progress);
        setOnSeekChangeListener(listener);
    }

    /**
     * 设置progress并触发回调
     *
     * @param progress          进度
     */
    public synchronized void setProgressAndCallback(float progress) {
        // Calls the base implementation directly, bypassing the override above, so the current
        // listener is notified.
        super.setProgress(progress);
    }

    public void setShowUnit(boolean showUnit) {
        this.showUnit = showUnit;

    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitColor(int unitColor) {
        this.unitColor = unitColor;
    }
}
