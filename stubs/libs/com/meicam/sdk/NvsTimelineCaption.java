// Stand-in for the Meishe video SDK's timeline caption (com.meicam.sdk): keeps the text, time span, style,
// transform, spans and the package ids of its renderer, context and animations as the app sets them, and gives
// them back. Nothing is drawn. Times are in microseconds, animation lengths in milliseconds.
package com.meicam.sdk;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the clip-affinity flag but never reads it, and no track edit moves a caption, unlike the
 * SDK, where an enabled affinity lets a caption follow the clip it sits on.
 */
public class NvsTimelineCaption {
    private String text;
    private long inPoint;
    private long outPoint;
    private float zValue;
    private float fontSize = 72f;
    private String fontFilePath = "";
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float rotationZ;
    private final PointF anchorPoint = new PointF();
    private final PointF translation = new PointF();
    private boolean clipAffinityEnabled = true;
    private NvsColor textColor = new NvsColor(1f, 1f, 1f, 1f);
    private boolean drawOutline;
    private NvsColor outlineColor = new NvsColor(0f, 0f, 0f, 1f);
    private float outlineWidth;
    private boolean drawShadow;
    private NvsColor shadowColor = new NvsColor(0f, 0f, 0f, 1f);
    private PointF shadowOffset = new PointF();
    private NvsColor backgroundColor = new NvsColor(0f, 0f, 0f, 0f);
    private float backgroundRadius;
    private float boundaryPaddingRatio;
    private int textAlignment = 1;
    private final List<NvsCaptionSpan> textSpans = new ArrayList<>();
    private String rendererId = "";
    private String contextId = "";
    private String inAnimationId = "";
    private String outAnimationId = "";
    private String animationId = "";
    private int inAnimationDuration = 500;
    private int outAnimationDuration = 500;
    private int animationPeriod = 600;

    NvsTimelineCaption(String text, long inPoint, long outPoint) {
        this.text = text;
        this.inPoint = inPoint;
        this.outPoint = outPoint;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    /** Moves the start, keeping it before the end and not below 0. Returns the in point it got. */
    public long changeInPoint(long newInPoint) {
        if (newInPoint >= 0 && newInPoint < outPoint) {
            inPoint = newInPoint;
        }
        return inPoint;
    }

    /** Moves the end, keeping it after the start. Returns the out point it got. */
    public long changeOutPoint(long newOutPoint) {
        if (newOutPoint > inPoint) {
            outPoint = newOutPoint;
        }
        return outPoint;
    }

    public void movePosition(long offset) {
        inPoint += offset;
        outPoint += offset;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getZValue() {
        return zValue;
    }

    public void setZValue(float zValue) {
        this.zValue = zValue;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontByFilePath(String fontFilePath) {
        this.fontFilePath = fontFilePath;
    }

    public String getFontFilePath() {
        return fontFilePath;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getRotationZ() {
        return rotationZ;
    }

    public void setRotationZ(float rotationZ) {
        this.rotationZ = rotationZ;
    }

    /**
     * Always gives (0, 0), because this stub has no way to set the anchor, unlike the SDK caption,
     * whose anchor point can be set.
     */
    public PointF getAnchorPoint() {
        return new PointF(anchorPoint.x, anchorPoint.y);
    }

    public PointF getCaptionTranslation() {
        return new PointF(translation.x, translation.y);
    }

    public void setCaptionTranslation(PointF translation) {
        this.translation.set(translation.x, translation.y);
    }

    public void translateCaption(PointF offset) {
        translation.offset(offset.x, offset.y);
    }

    public void setClipAffinityEnabled(boolean enabled) {
        clipAffinityEnabled = enabled;
    }

    public void applyModularCaptionRenderer(String uuid) {
        rendererId = uuid;
    }

    public void applyModularCaptionContext(String uuid) {
        contextId = uuid;
    }

    public void applyModularCaptionInAnimation(String uuid) {
        inAnimationId = uuid;
    }

    public void applyModularCaptionOutAnimation(String uuid) {
        outAnimationId = uuid;
    }

    public void applyModularCaptionAnimation(String uuid) {
        animationId = uuid;
    }

    public String getModularCaptionInAnimationPackageId() {
        return inAnimationId;
    }

    public String getModularCaptionOutAnimationPackageId() {
        return outAnimationId;
    }

    public String getModularCaptionAnimationPackageId() {
        return animationId;
    }

    public int getModularCaptionInAnimationDuration() {
        return inAnimationDuration;
    }

    public void setModularCaptionInAnimationDuration(int duration) {
        inAnimationDuration = duration;
    }

    public int getModularCaptionOutAnimationDuration() {
        return outAnimationDuration;
    }

    public void setModularCaptionOutAnimationDuration(int duration) {
        outAnimationDuration = duration;
    }

    public int getModularCaptionAnimationPeroid() {
        return animationPeriod;
    }

    public void setModularCaptionAnimationPeroid(int period) {
        animationPeriod = period;
    }

    public NvsColor getTextColor() {
        return textColor;
    }

    public void setTextColor(NvsColor textColor) {
        this.textColor = textColor;
    }

    /** Takes back the text colour a caption starts with. */
    public void resetTextColorState() {
        textColor = new NvsColor(1f, 1f, 1f, 1f);
    }

    public boolean getDrawOutline() {
        return drawOutline;
    }

    public void setDrawOutline(boolean drawOutline) {
        this.drawOutline = drawOutline;
    }

    public NvsColor getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(NvsColor outlineColor) {
        this.outlineColor = outlineColor;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    public boolean getDrawShadow() {
        return drawShadow;
    }

    public void setDrawShadow(boolean drawShadow) {
        this.drawShadow = drawShadow;
    }

    public NvsColor getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(NvsColor shadowColor) {
        this.shadowColor = shadowColor;
    }

    public PointF getShadowOffset() {
        return new PointF(shadowOffset.x, shadowOffset.y);
    }

    public void setShadowOffset(PointF shadowOffset) {
        this.shadowOffset = new PointF(shadowOffset.x, shadowOffset.y);
    }

    public NvsColor getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(NvsColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public float getBackgroundRadius() {
        return backgroundRadius;
    }

    public void setBackgroundRadius(float backgroundRadius) {
        this.backgroundRadius = backgroundRadius;
    }

    public float getBoundaryPaddingRatio() {
        return boundaryPaddingRatio;
    }

    public void setBoundaryPaddingRatio(float boundaryPaddingRatio) {
        this.boundaryPaddingRatio = boundaryPaddingRatio;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    /** A copy: the app clears and refills it, then sets it back. */
    public List<NvsCaptionSpan> getTextSpanList() {
        return new ArrayList<>(textSpans);
    }

    public void setTextSpanList(List<NvsCaptionSpan> spans) {
        textSpans.clear();
        if (spans != null) {
            textSpans.addAll(spans);
        }
    }
}
