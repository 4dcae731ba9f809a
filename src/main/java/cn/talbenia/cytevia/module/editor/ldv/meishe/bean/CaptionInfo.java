/*
 * Holds the state of one caption in a Serializable bean: text, timing, look, transform, animation
 * choices and VIP flags as plain fields, with isVipRes and isVideoCaption derived from them. The
 * three span lists are transient, so they do not survive serialisation; their getters recreate
 * empty lists when the field is null. wordBeanList and highlightPositions are serialised instead.
 * updateHighlightPositions must be called after the words or renderer spans change, so the saved
 * positions follow them. Points are stored as PointFSeri, because PointF is Parcelable but not
 * Serializable.
 */
package cn.talbenia.cytevia.module.editor.ldv.meishe.bean;

import android.graphics.PointF;

import com.meicam.sdk.NvsCaptionSpan;
import com.meicam.sdk.NvsFontSizeRatioSpan;
import com.meicam.sdk.NvsRendererIdSpan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.WordBean;

/**
 * What the editor keeps of one caption, so it can be rebuilt on a timeline: text, times (us),
 * type (0 subtitle, 10 added text, 11 sticker, 12 title), style, animations, highlighted words and
 * the VIP materials it uses. Each style group has a used flag (ATTRIBUTE_USED_FLAG once the user
 * set it). The span lists are rebuilt from highlightPositions and are not saved.
 */
public class CaptionInfo implements Serializable {
    /**
     * A fixed version id keeps earlier saved captions deserialisable as long as field changes stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The two values used by the used*Flag fields.
     */
    public static final int ATTRIBUTE_UNUSED_FLAG = 0;
    public static final int ATTRIBUTE_USED_FLAG = 1;

    private String text;
    private long inPoint;
    private long outPoint;
    /**
     * Boxed, so it can be null; isVideoCaption treats null as not a subtitle.
     */
    private Integer captionType = 0;
    private boolean isTraditionCaption;
    private String captionColor;
    /**
     * New captions start with 100; outline and background alphas share this default.
     */
    private int captionColorAlpha = 100;
    private float captionSize;
    private String captionFont;
    private String fontFamily;
    private boolean isHasOutline;
    private String outlineColor;
    private int outlineColorAlpha = 100;
    private float outlineWidth;
    private boolean isShadow;
    private String shadowColor;
    private float shadowOpacity;
    private String captionBackground;
    private int captionBackgroundAlpha = 100;
    private float captionBackgroundPadding;
    private float captionBackgroundRadius;
    /**
     * Every used*Flag starts at ATTRIBUTE_UNUSED_FLAG, 0, the int default; the setters accept any
     * int.
     */
    private int usedColorFlag;
    private int usedOutlineFlag;
    private int usedShadowFlag;
    private int usedBackgroundFlag;
    private int usedBackgroundRadiusFlag;
    private int usedBackgroundPaddingFlag;
    private int usedScaleRotationFlag;
    private int usedTranslationFlag;
    /**
     * Scale factors start at 1, while rotation starts at 0.
     */
    private float scaleFactorX = 1f;
    private float scaleFactorY = 1f;
    private float rotation;
    /**
     * Stays null until set; setTranslation takes a PointFSeri directly, while setAnchor converts
     * from PointF.
     */
    private PointFSeri translation;
    private String marchInAnimationUuid;
    private int marchInAnimationDuration;
    private String marchOutAnimationUuid;
    private int marchOutAnimationDuration;
    private String combinationAnimationUuid;
    private int combinationAnimationDuration;
    private String richWordUuid;
    private String bubbleUuid;
    private String highLightUuId;
    private int highLightScale;
    /**
     * Each isVip* flag feeds isVipRes, so setting any one of them to true marks the caption as
     * using VIP material.
     */
    private boolean isVipFont;
    private boolean isVipArt;
    private boolean isVipAnim;
    private boolean isVipSticker;
    private boolean isVipHighlight;
    /** The caption's z value on the timeline, which identifies it there. */
    private int captionZVal;
    /**
     * Starts at -1, not at the int default 0.
     */
    private int toneType = -1;
    private boolean repeatToneStop;
    private int alignVal;
    private int orientationType;
    private PointFSeri anchor;
    /**
     * Java deserialisation does not run field initialisers for this class, so after loading, this
     * field and the two span lists below are null until their getters rebuild them.
     */
    private transient List<NvsCaptionSpan> list = new ArrayList<>();
    private transient ArrayList<NvsRendererIdSpan> renderSpanList = new ArrayList<>();
    private transient ArrayList<NvsFontSizeRatioSpan> fontSpanList = new ArrayList<>();
    /**
     * Serialised with the caption, unlike the span lists; updateHighlightPositions reads its
     * selected flags first.
     */
    private ArrayList<WordBean> wordBeanList = new ArrayList<>();
    /**
     * Written only by updateHighlightPositions; the getter returns this list itself, so a caller's
     * changes alter the stored positions.
     */
    private ArrayList<Integer> highlightPositions = new ArrayList<>();

    /** Uses VIP material of any kind. */
    public boolean isVipRes() {
        // True as soon as any one of the five flags is set; for example, a caption whose only VIP
        // material is an animation gives true.
        return isVipFont || isVipArt || isVipAnim || isVipSticker || isVipHighlight;
    }

    /** Keeps the highlighted character positions: the selected words, or else the renderer spans. */
    public void updateHighlightPositions() {
        // Builds a new list and swaps it in at the end, so a list returned earlier by
        // getHighlightPositions is not changed.
        ArrayList<Integer> positions = new ArrayList<>();
        // First choice: the index in wordBeanList of each selected word. For example, four words
        // with the second and fourth selected give [1, 3].
        if (wordBeanList != null) {
            for (int i = 0; i < wordBeanList.size(); i++) {
                if (wordBeanList.get(i).isSelect()) {
                    positions.add(i);
                }
            }
        }
        // The spans are used only when no word is selected. The check reads the field directly, so
        // after deserialisation, when the field is still null, this step is skipped.
        if (positions.isEmpty() && renderSpanList != null) {
            for (NvsRendererIdSpan span : renderSpanList) {
                // Each span adds start through end - 1, and the contains check drops overlaps. For
                // example, spans [2, 5) and [4, 6) give [2, 3, 4, 5].
                for (int p = span.start; p < span.end; p++) {
                    if (!positions.contains(p)) {
                        positions.add(p);
                    }
                }
            }
        }
        // Assigned even when empty, so with no selected words and no spans any earlier positions
        // are cleared.
        highlightPositions = positions;
    }

    public List<NvsCaptionSpan> getList() {
        // The assignment inside the conditional stores the new list, so later calls return the
        // same instance.
        return list == null ? (list = new ArrayList<>()) : list;
    }

    public void setList(List<NvsCaptionSpan> list) {
        // Stores the given list itself; null is accepted and replaced by an empty list on the next
        // getList.
        this.list = list;
    }

    public ArrayList<NvsRendererIdSpan> getRenderSpanList() {
        // Recreates the transient list lazily, as getList does; updateHighlightPositions reads the
        // field instead, so it sees only what was set or created through here.
        return renderSpanList == null ? (renderSpanList = new ArrayList<>()) : renderSpanList;
    }

    public void setRenderSpanList(ArrayList<NvsRendererIdSpan> renderSpanList) {
        // Accepts null; the getter then recreates an empty list.
        this.renderSpanList = renderSpanList;
    }

    public ArrayList<NvsFontSizeRatioSpan> getFontSpanList() {
        return fontSpanList == null ? (fontSpanList = new ArrayList<>()) : fontSpanList;
    }

    public void setFontSpanList(ArrayList<NvsFontSizeRatioSpan> fontSpanList) {
        this.fontSpanList = fontSpanList;
    }

    public ArrayList<WordBean> getWordBeanList() {
        // Lazily replaces null as well, although this list is serialised and starts non-null on
        // new instances.
        return wordBeanList == null ? (wordBeanList = new ArrayList<>()) : wordBeanList;
    }

    public void setWordBeanList(ArrayList<WordBean> wordBeanList) {
        // Replacing the words does not change highlightPositions until updateHighlightPositions
        // runs again.
        this.wordBeanList = wordBeanList;
    }

    public ArrayList<Integer> getHighlightPositions() {
        // Returns the serialised positions as last computed; it does not recompute them from the
        // words or spans.
        return highlightPositions;
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getInPoint() {
        return inPoint;
    }

    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public void setOutPoint(long outPoint) {
        this.outPoint = outPoint;
    }

    /**
     * Can return null, because the field is a boxed Integer that the setter may set to null.
     */
    public Integer getCaptionType() {
        return captionType;
    }

    public void setCaptionType(Integer captionType) {
        this.captionType = captionType;
    }

    /** A subtitle (type 0) of the recognised speech, as opposed to added texts, stickers and titles. */
    public boolean isVideoCaption() {
        // Checked for null before the comparison, because comparing a null Integer with 0 unboxes
        // it and throws NullPointerException.
        return captionType != null && captionType == 0;
    }

    public boolean isTraditionCaption() {
        return isTraditionCaption;
    }

    public void setTraditionCaption(boolean isTraditionCaption) {
        this.isTraditionCaption = isTraditionCaption;
    }

    public String getCaptionColor() {
        return captionColor;
    }

    public void setCaptionColor(String captionColor) {
        this.captionColor = captionColor;
    }

    public int getCaptionColorAlpha() {
        return captionColorAlpha;
    }

    public void setCaptionColorAlpha(int captionColorAlpha) {
        this.captionColorAlpha = captionColorAlpha;
    }

    public float getCaptionSize() {
        return captionSize;
    }

    public void setCaptionSize(float captionSize) {
        this.captionSize = captionSize;
    }

    public String getCaptionFont() {
        return captionFont;
    }

    public void setCaptionFont(String captionFont) {
        this.captionFont = captionFont;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public boolean isHasOutline() {
        return isHasOutline;
    }

    public void setHasOutline(boolean isHasOutline) {
        this.isHasOutline = isHasOutline;
    }

    public String getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(String outlineColor) {
        this.outlineColor = outlineColor;
    }

    public int getOutlineColorAlpha() {
        return outlineColorAlpha;
    }

    public void setOutlineColorAlpha(int outlineColorAlpha) {
        this.outlineColorAlpha = outlineColorAlpha;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    public boolean isShadow() {
        return isShadow;
    }

    public void setShadow(boolean isShadow) {
        this.isShadow = isShadow;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public float getShadowOpacity() {
        return shadowOpacity;
    }

    public void setShadowOpacity(float shadowOpacity) {
        this.shadowOpacity = shadowOpacity;
    }

    public String getCaptionBackground() {
        return captionBackground;
    }

    public void setCaptionBackground(String captionBackground) {
        this.captionBackground = captionBackground;
    }

    public int getCaptionBackgroundAlpha() {
        return captionBackgroundAlpha;
    }

    public void setCaptionBackgroundAlpha(int captionBackgroundAlpha) {
        this.captionBackgroundAlpha = captionBackgroundAlpha;
    }

    public float getCaptionBackgroundPadding() {
        return captionBackgroundPadding;
    }

    public void setCaptionBackgroundPadding(float captionBackgroundPadding) {
        this.captionBackgroundPadding = captionBackgroundPadding;
    }

    public float getCaptionBackgroundRadius() {
        return captionBackgroundRadius;
    }

    public void setCaptionBackgroundRadius(float captionBackgroundRadius) {
        this.captionBackgroundRadius = captionBackgroundRadius;
    }

    public int getUsedColorFlag() {
        return usedColorFlag;
    }

    public void setUsedColorFlag(int usedColorFlag) {
        this.usedColorFlag = usedColorFlag;
    }

    public int getUsedOutlineFlag() {
        return usedOutlineFlag;
    }

    public void setUsedOutlineFlag(int usedOutlineFlag) {
        this.usedOutlineFlag = usedOutlineFlag;
    }

    public int getUsedShadowFlag() {
        return usedShadowFlag;
    }

    public void setUsedShadowFlag(int usedShadowFlag) {
        this.usedShadowFlag = usedShadowFlag;
    }

    public int getUsedBackgroundFlag() {
        return usedBackgroundFlag;
    }

    public void setUsedBackgroundFlag(int usedBackgroundFlag) {
        this.usedBackgroundFlag = usedBackgroundFlag;
    }

    public int getUsedBackgroundRadiusFlag() {
        return usedBackgroundRadiusFlag;
    }

    public void setUsedBackgroundRadiusFlag(int usedBackgroundRadiusFlag) {
        this.usedBackgroundRadiusFlag = usedBackgroundRadiusFlag;
    }

    public int getUsedBackgroundPaddingFlag() {
        return usedBackgroundPaddingFlag;
    }

    public void setUsedBackgroundPaddingFlag(int usedBackgroundPaddingFlag) {
        this.usedBackgroundPaddingFlag = usedBackgroundPaddingFlag;
    }

    public int getUsedScaleRotationFlag() {
        return usedScaleRotationFlag;
    }

    public void setUsedScaleRotationFlag(int usedScaleRotationFlag) {
        this.usedScaleRotationFlag = usedScaleRotationFlag;
    }

    public int getUsedTranslationFlag() {
        return usedTranslationFlag;
    }

    public void setUsedTranslationFlag(int usedTranslationFlag) {
        this.usedTranslationFlag = usedTranslationFlag;
    }

    public float getScaleFactorX() {
        return scaleFactorX;
    }

    public void setScaleFactorX(float scaleFactorX) {
        this.scaleFactorX = scaleFactorX;
    }

    public float getScaleFactorY() {
        return scaleFactorY;
    }

    public void setScaleFactorY(float scaleFactorY) {
        this.scaleFactorY = scaleFactorY;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public PointFSeri getTranslation() {
        return translation;
    }

    public void setTranslation(PointFSeri translation) {
        this.translation = translation;
    }

    public String getMarchInAnimationUuid() {
        return marchInAnimationUuid;
    }

    public void setMarchInAnimationUuid(String marchInAnimationUuid) {
        this.marchInAnimationUuid = marchInAnimationUuid;
    }

    public int getMarchInAnimationDuration() {
        return marchInAnimationDuration;
    }

    public void setMarchInAnimationDuration(int marchInAnimationDuration) {
        this.marchInAnimationDuration = marchInAnimationDuration;
    }

    public String getMarchOutAnimationUuid() {
        return marchOutAnimationUuid;
    }

    public void setMarchOutAnimationUuid(String marchOutAnimationUuid) {
        this.marchOutAnimationUuid = marchOutAnimationUuid;
    }

    public int getMarchOutAnimationDuration() {
        return marchOutAnimationDuration;
    }

    public void setMarchOutAnimationDuration(int marchOutAnimationDuration) {
        this.marchOutAnimationDuration = marchOutAnimationDuration;
    }

    public String getCombinationAnimationUuid() {
        return combinationAnimationUuid;
    }

    public void setCombinationAnimationUuid(String combinationAnimationUuid) {
        this.combinationAnimationUuid = combinationAnimationUuid;
    }

    public int getCombinationAnimationDuration() {
        return combinationAnimationDuration;
    }

    public void setCombinationAnimationDuration(int combinationAnimationDuration) {
        this.combinationAnimationDuration = combinationAnimationDuration;
    }

    public String getRichWordUuid() {
        return richWordUuid;
    }

    public void setRichWordUuid(String richWordUuid) {
        this.richWordUuid = richWordUuid;
    }

    public String getBubbleUuid() {
        return bubbleUuid;
    }

    public void setBubbleUuid(String bubbleUuid) {
        this.bubbleUuid = bubbleUuid;
    }

    public String getHighLightUuId() {
        return highLightUuId;
    }

    public void setHighLightUuId(String highLightUuId) {
        this.highLightUuId = highLightUuId;
    }

    public int getHighLightScale() {
        return highLightScale;
    }

    public void setHighLightScale(int highLightScale) {
        this.highLightScale = highLightScale;
    }

    public boolean isVipFont() {
        return isVipFont;
    }

    public void setVipFont(boolean isVipFont) {
        // Any of the five isVip* setters can turn isVipRes true; clearing one leaves it true while
        // another is still set.
        this.isVipFont = isVipFont;
    }

    public boolean isVipArt() {
        return isVipArt;
    }

    public void setVipArt(boolean isVipArt) {
        this.isVipArt = isVipArt;
    }

    public boolean isVipAnim() {
        return isVipAnim;
    }

    public void setVipAnim(boolean isVipAnim) {
        this.isVipAnim = isVipAnim;
    }

    public boolean isVipSticker() {
        return isVipSticker;
    }

    public void setVipSticker(boolean isVipSticker) {
        this.isVipSticker = isVipSticker;
    }

    public boolean isVipHighlight() {
        return isVipHighlight;
    }

    public void setVipHighlight(boolean isVipHighlight) {
        this.isVipHighlight = isVipHighlight;
    }

    public int getCaptionZVal() {
        return captionZVal;
    }

    public void setCaptionZVal(int captionZVal) {
        this.captionZVal = captionZVal;
    }

    public int getToneType() {
        // Returns -1 until a tone type has been set.
        return toneType;
    }

    public void setToneType(int toneType) {
        this.toneType = toneType;
    }

    public boolean getRepeatToneStop() {
        return repeatToneStop;
    }

    public void setRepeatToneStop(boolean repeatToneStop) {
        this.repeatToneStop = repeatToneStop;
    }

    public int getAlignVal() {
        return alignVal;
    }

    public void setAlignVal(int alignVal) {
        this.alignVal = alignVal;
    }

    public int getOrientationType() {
        return orientationType;
    }

    public void setOrientationType(int orientationType) {
        this.orientationType = orientationType;
    }

    public PointFSeri getAnchor() {
        // Returns the stored PointFSeri, while setAnchor takes a PointF, so the getter and setter
        // types differ.
        return anchor;
    }

    public void setAnchor(PointF anchor) {
        // Always stores a new PointFSeri built from the given point, rather than the PointF object
        // itself.
        this.anchor = new PointFSeri(anchor);
    }
}
