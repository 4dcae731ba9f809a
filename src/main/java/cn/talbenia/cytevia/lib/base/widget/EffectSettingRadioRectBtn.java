/*
 * A horizontal RadioGroup that turns a list of strings into equally weighted radio buttons and
 * draws a rounded border with vertical dividers between them. setItems stores the list, rebuilds
 * the children and redraws. onDraw then reads the same list to place the dividers, so the border
 * and the buttons stay in step. Selection is read and set by child position, not by view id.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.res.ColorResources;
import app.res.LayoutIds;

import java.util.List;

import app.common.UiUtils;

/**
 * 圆角矩形单选
 */
public class EffectSettingRadioRectBtn extends RadioGroup{

    public EffectSettingRadioRectBtn(Context context) {
        super(context);
        init();
    }

    public EffectSettingRadioRectBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private List<String> items;

    private void init() {
        setOrientation(HORIZONTAL);
        // A ViewGroup skips onDraw by default, so without this the border and dividers would never
        // be painted.
        setWillNotDraw(false);
        setGravity(Gravity.CENTER_VERTICAL);
        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void initItems() {
        if (items == null) {
            return;
        }
        removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(LayoutIds.base_view_radio_rect_button, this, false);
            radioButton.setText(item);
            // Ids are offset from the position, so item 0 gets 2018 and item 2 gets 2020;
            // selection by position uses getChildAt/indexOfChild and never depends on these
            // values.
            radioButton.setId((i + 2018));
            radioButton.setGravity(Gravity.CENTER);
            // Inflating with this group as root but not attached gives the button params built by
            // this RadioGroup, which is why the cast holds.
            LayoutParams params = (LayoutParams) radioButton.getLayoutParams();
            params.leftMargin = UiUtils.dpToPx(5);
            // A weight of 1 on every button splits the width evenly, which the divider spacing in
            // drawLine assumes.
            params.weight = 1;
            radioButton.setLayoutParams(params);
            addView(radioButton, params);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
    }

    public void drawLine(Canvas canvas) {
        Rect clipBounds = canvas.getClipBounds();
        RectF rectF = new RectF(clipBounds);
        int roundAngle = UiUtils.dpToPx(6);

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(ColorResources.c_e8eaee));
        paint.setStyle(Paint.Style.STROKE);
        // The width is 5 raw pixels and is not scaled by density, unlike the 6dp corner radius.
        paint.setStrokeWidth(5);
        canvas.drawRoundRect(rectF, roundAngle, roundAngle, paint);

        if (items != null && items.size() > 1) {
            //动态计算分割线
            int detalX = getWidth() / items.size();
            for (int i = 1; i < items.size(); i++) {
                int startX = detalX * i;
                canvas.drawLine(startX, 0, startX, getHeight(), paint);
            }
        }
    }



    /**
     * Maps the checked id back to a child position; when nothing is checked the lookup yields no
     * view and the result is -1.
     */
    public int getCheckedIndex() {
        RadioButton radioButton = (RadioButton) findViewById(getCheckedRadioButtonId());
        return indexOfChild(radioButton);
    }


    public List<String> getItems() {
        return items;
    }


    /**
     * 设置选中
     *
     * @param index 下标
     */
    public void setCheckedIndex(int index) {
        // Out-of-range indexes give a null child, so the call silently does nothing.
        RadioButton radioButton = (RadioButton) getChildAt(index);
        if (radioButton == null) {
            return;
        }
        clearCheck();
        check(radioButton.getId());
    }


    /**
     * 设置子项
     *
     * @param items 选项文字列表
     */
    public void setItems(List<String> items) {
        // Replacing the list discards the old buttons and their checked state; invalidate is
        // needed so the divider count is redrawn for the new size.
        this.items = items;
        initItems();
        invalidate();
    }

}
