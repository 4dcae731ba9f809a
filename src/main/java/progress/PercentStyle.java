/*
 * A mutable settings holder read and written only through its getters and setters. Every field
 * starts with a default, so a fresh instance is centred, black, size 30, with percentSign off.
 */
package progress;

import android.graphics.Color;
import android.graphics.Paint;

/** How a progress view writes its percentage: alignment, size, colour and the sign after the number. */
public class PercentStyle {
    private Paint.Align alignment = Paint.Align.CENTER;
    private float textSize = 30f;
    /**
     * Starts false while customText already holds "%", so turning this on needs no setCustomText
     * call for a percent sign.
     */
    private boolean percentSign;
    private String customText = "%";
    private int textColor = Color.BLACK;

    public Paint.Align getAlignment() {
        return alignment;
    }

    public void setAlignment(Paint.Align alignment) {
        this.alignment = alignment;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public boolean isPercentSign() {
        return percentSign;
    }

    public void setPercentSign(boolean percentSign) {
        this.percentSign = percentSign;
    }

    public String getCustomText() {
        return customText;
    }

    public void setCustomText(String customText) {
        // There is no null check here, so getCustomText returns whatever was passed, null
        // included.
        this.customText = customText;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
