/*
 * Right-aligned variant of the label radio group, with no custom drawing. Each button is 90dp wide
 * with a 32dp right margin and carries its index as a tag. A click calls setCheckedIndex, which
 * checks that button and gives every child a left compound drawable: a checked icon for the
 * selected one and a dotted outline for the rest.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.common.UiUtils;
import app.res.DrawableIds;
import app.res.LayoutIds;

import java.util.List;

public class EffectSettingRadioGroupTwo extends RadioGroup {
    private List<String> items;



    public EffectSettingRadioGroupTwo(Context context) {
        super(context);
        init();
    }

    public EffectSettingRadioGroupTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setWillNotDraw(false);
        setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);

    }

    private void initItems() {
        if (items == null) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {

            String item = items.get(i);
            RadioButton rb = (RadioButton) LayoutInflater.from(getContext()).inflate(LayoutIds.base_view_radio_rect_two, this, false);
            rb.setText(item);
            // Ids start at 2018, so none equals View.NO_ID (-1); the same id scheme as
            // EffectSettingRadioGroup.
            rb.setId(i + 2018);
            rb.setGravity(Gravity.CENTER);
            RadioGroup.LayoutParams layoutParams = (LayoutParams) rb.getLayoutParams();
            layoutParams.rightMargin = UiUtils.dpToPx(32);
            layoutParams.width = UiUtils.dpToPx(90);
            rb.setLayoutParams(layoutParams);
            rb.setTag(i);
            rb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the creation index, which equals the child index because
                    // initItems removed all earlier views.
                    int pos = (int) rb.getTag();
                    setCheckedIndex(pos);
                }
            });

            addView(rb, layoutParams);

        }
    }

    /**
     * Returns -1 when nothing is checked, because findViewById(-1) gives null.
     */
    public int getCheckedIndex() {
        int checkedId = getCheckedRadioButtonId();
        RadioButton rb = findViewById(checkedId);
        return indexOfChild(rb);
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * Only this method updates the icons, so checking a button through check() directly leaves
     * their drawables as they were.
     */
    public void setCheckedIndex(int checkedIndex) {
        RadioButton rb = (RadioButton) getChildAt(checkedIndex);

        if (rb == null) {
            return;
        }
        clearCheck();
        check(rb.getId());
        for (int i = 0; i < getChildCount(); i++) {
            // Ids are unique per index, so exactly one child takes the checked icon.
            if (rb.getId() == ((RadioButton) getChildAt(i)).getId()) {
                Drawable drawable = UiUtils.getDrawableById(DrawableIds.base_ic_checked_20dp);
                // setCompoundDrawables uses the drawable's own bounds, so each icon needs these
                // 18dp bounds to be drawn at all.
                drawable.setBounds(0, 0, UiUtils.dpToPx(18), UiUtils.dpToPx(18));
                ((RadioButton) getChildAt(i)).setCompoundDrawables(drawable, null, null, null);


            } else {
                Drawable drawable = UiUtils.getDrawableById(DrawableIds.base_stroke_1dp_e1e1e1_dot);
                drawable.setBounds(0, 0, UiUtils.dpToPx(18), UiUtils.dpToPx(18));
                ((RadioButton) getChildAt(i)).setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    public void setItems(List<String> items) {
        this.items = items;
        initItems();
        invalidate();
    }
}
