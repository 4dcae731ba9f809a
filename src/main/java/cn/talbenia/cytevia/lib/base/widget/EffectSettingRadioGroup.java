/*
 * A horizontal radio group built from a list of labels. setItems replaces all children with one
 * inflated radio button per label, each 200px wide, then redraws. Each child is drawn clipped to a
 * rounded rectangle, and onDraw strokes a rounded outline plus vertical dividers that split the
 * width evenly by item count. Selection is read and set by child index, which equals the list
 * index because initItems clears old views first.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.common.Logger;
import app.common.UiUtils;
import app.res.ColorResources;
import app.res.LayoutIds;

import java.util.List;

public class EffectSettingRadioGroup extends RadioGroup {
    private List<String> items;



    public EffectSettingRadioGroup(Context context) {
        super(context);
        init();
    }

    public EffectSettingRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        // ViewGroups skip onDraw by default; this makes drawLine run.
        setWillNotDraw(false);
        setGravity(Gravity.CENTER_VERTICAL);
        // Renders the group, including the path clips in drawChild, into a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);

    }

    private void initItems() {
        if (items == null) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {

            String item = items.get(i);
            RadioButton rb = (RadioButton) LayoutInflater.from(getContext()).inflate(LayoutIds.base_view_radio_button, this, false);
            rb.setText(item);
            // Ids start at 2018, so none equals View.NO_ID (-1), which check() treats as clearing
            // the group.
            rb.setId(i + 2018);
            rb.setGravity(Gravity.CENTER);
            // Inflating with this as parent and attachToRoot false yields RadioGroup.LayoutParams,
            // which this cast relies on.
            RadioGroup.LayoutParams layoutParams = (LayoutParams) rb.getLayoutParams();
            layoutParams.width = 200;

            addView(rb, layoutParams);

        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        Rect rect = canvas.getClipBounds();

        Path path = new Path();
        RectF rectF = new RectF(rect);
        // Corners rounded with 6dp radius, matching the outline drawn in drawLine.
        path.addRoundRect(rectF, UiUtils.dpToPx(6), UiUtils.dpToPx(6), Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return more;
    }

    public void drawLine(Canvas canvas) {
        Rect rect = canvas.getClipBounds();
        RectF rectF = new RectF(rect);
        int con = UiUtils.dpToPx(6);
        Paint paintLine = new Paint();
        paintLine.setColor(getResources().getColor(ColorResources.c_e8eaee));
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setStrokeWidth(5);
        canvas.drawRoundRect(rectF, con, con, paintLine);
        // With no list or a single item, only the outline is drawn.
        if (items == null || items.size() <= 1) {
            return;
        }

        // Example: a 600px group with 3 items gives itemWidth 200 and dividers at x=200 and x=400.
        int itemWidth = getWidth() / items.size();
        for (int i = 1; i < items.size(); i++) {
            int lineLocation = itemWidth * i;
            canvas.drawLine(lineLocation, 0, lineLocation, getHeight(), paintLine);
        }
    }

    /**
     * With nothing checked the id is -1, findViewById returns null and indexOfChild reports -1.
     */
    public int getCheckedIndex() {
        int checkedId = getCheckedRadioButtonId();
        RadioButton rb = findViewById(checkedId);
        return indexOfChild(rb);
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
    }

    /**
     * An out-of-range index makes getChildAt return null, so the current selection is kept
     * unchanged.
     */
    public void setCheckedIndex(int checkedIndex) {
        RadioButton rb = (RadioButton) getChildAt(checkedIndex);
        Logger.info("rb=" + rb);
        if (rb == null) {
            return;
        }
        clearCheck();
        check(rb.getId());
    }

    public void setItems(List<String> items) {
        this.items = items;
        initItems();
        invalidate();
    }
}
