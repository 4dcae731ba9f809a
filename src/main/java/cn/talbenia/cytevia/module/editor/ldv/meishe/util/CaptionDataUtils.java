/*
 * Copies a live timeline caption's text, timing, font, transform, colours, outline, shadow,
 * background and modular animations into a new CaptionInfo, taking one caption getter for each
 * setter. Each call builds a fresh object, so later edits to the caption do not reach the saved
 * copy. Colours go through ColorUtils.nvsColorToHexString, and their alpha is stored in a separate
 * field.
 */
package cn.talbenia.cytevia.module.editor.ldv.meishe.util;

import com.meicam.sdk.NvsColor;
import com.meicam.sdk.NvsTimelineCaption;

import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.PointFSeri;

/** Takes what a timeline caption shows into a new CaptionInfo (colours as "#AARRGGBB", alphas in percent). */
public class CaptionDataUtils {

    public static CaptionInfo saveCaptionData(NvsTimelineCaption caption) {
        CaptionInfo info = new CaptionInfo();
        // A null caption gives an empty CaptionInfo rather than null, so callers can use the
        // result without a null check.
        if (caption == null) {
            return info;
        }
        // The cast truncates the z value toward zero, so 2.7 becomes 2 and -1.5 becomes -1.
        info.setCaptionZVal((int) caption.getZValue());
        info.setText(caption.getText());
        info.setInPoint(caption.getInPoint());
        info.setOutPoint(caption.getOutPoint());
        info.setCaptionFont(caption.getFontFilePath());
        info.setScaleFactorX(caption.getScaleX());
        info.setScaleFactorY(caption.getScaleY());
        info.setRotation(caption.getRotationZ());
        // PointFSeri copies the point and turns a null translation into (0, 0).
        info.setTranslation(new PointFSeri(caption.getCaptionTranslation()));
        NvsColor color = caption.getTextColor();
        // Each colour is copied only when the caption returns one; otherwise CaptionInfo keeps its
        // own default for that colour and its alpha.
        if (color != null) {
            info.setCaptionColor(ColorUtils.nvsColorToHexString(color));
            // The alpha is multiplied by 100 and rounded, so 0.456 becomes 45.6 and then 46.
            info.setCaptionColorAlpha(Math.round(color.a * 100));
        }
        info.setHasOutline(caption.getDrawOutline());
        NvsColor outline = caption.getOutlineColor();
        if (outline != null) {
            info.setOutlineColor(ColorUtils.nvsColorToHexString(outline));
            info.setOutlineColorAlpha(Math.round(outline.a * 100));
        }
        info.setOutlineWidth(caption.getOutlineWidth());
        info.setShadow(caption.getDrawShadow());
        NvsColor shadow = caption.getShadowColor();
        if (shadow != null) {
            info.setShadowColor(ColorUtils.nvsColorToHexString(shadow));
            // Unlike the other colours, the shadow alpha is stored as it is and not turned into a
            // percent, so 0.5 stays 0.5.
            info.setShadowOpacity(shadow.a);
        }
        NvsColor background = caption.getBackgroundColor();
        if (background != null) {
            info.setCaptionBackground(ColorUtils.nvsColorToHexString(background));
            info.setCaptionBackgroundAlpha(Math.round(background.a * 100));
        }
        info.setCaptionBackgroundRadius(caption.getBackgroundRadius());
        info.setCaptionBackgroundPadding(caption.getBoundaryPaddingRatio());
        info.setMarchInAnimationUuid(caption.getModularCaptionInAnimationPackageId());
        info.setMarchInAnimationDuration(caption.getModularCaptionInAnimationDuration());
        info.setMarchOutAnimationUuid(caption.getModularCaptionOutAnimationPackageId());
        info.setMarchOutAnimationDuration(caption.getModularCaptionOutAnimationDuration());
        info.setCombinationAnimationUuid(caption.getModularCaptionAnimationPackageId());
        // The combination animation's length is taken from getModularCaptionAnimationPeroid(), the
        // period the SDK reports for that animation.
        info.setCombinationAnimationDuration(caption.getModularCaptionAnimationPeroid());
        return info;
    }
}
