/*
 * Holds one layout element for Java serialization: its css, property, type and id, plus @Transient
 * local state that serialization skips (cover image, video path, mute flag, crop rectangle,
 * initial drag values). The computed flags classify the element by comparing type with
 * LdWidgetType values and by reading property and css. All fields are var, so each flag reflects
 * the current values whenever it is read.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import android.text.TextUtils
import cn.talbenia.cytevia.lib.common.domain.ImageInfo
import java.io.Serializable
import kotlin.jvm.Transient

data class LdElement(
    var css: Css? = null,
    var id: Long = 0,
    var property: Property? = null,
    var type: Int = 0,
    /** 本地封面图片*/
    @Transient
    var imageInfo: ImageInfo? = null,
    /**本地视频缓存目录 */
    @Transient
    var videoPath: String? = null,
    /**是否静音**/
    @Transient
    var isMute: Boolean = false,
    /**视频秒数*/
    @Transient
    var duration: Int? = null,
    //图片原始的大小
    @Transient
    var imageWidth: Int = 0,
    @Transient
    var imageHeight: Int = 0,
    /**原始的左上角X轴 */
    @Transient
    var cX: Int = 0,
    /**原始的左上角Y轴*/
    @Transient
    var cY: Int = 0,
    /**原始的裁剪宽度*/
    @Transient
    var cWidth: Int = 0,
    /**原始的裁剪高度*/
    @Transient
    var cHeight: Int = 0,
    /**初始拖动比例*/
    @Transient
    var startingScale: Float? = null,
    /**初始x轴拖动距离*/
    @Transient
    var startX: Float? = null,
    /**初始y轴拖动距离*/
    @Transient
    var startY: Float? = null,
) : Serializable {
    /**
     * Any non-null path counts, so an empty string still reports a video.
     */
    fun hasVideo(): Boolean {
        return videoPath != null
    }

    val isArtGradientText: Boolean
        get() = property?.gradient?.colors != null

    val isArtText: Boolean
        get() {
            // Checks run in order and return at the first match, so a vertical writing mode alone
            // counts as art text even when property is null.
            if (isVerticalText) return true
            val widgetProperty = property ?: return false
            if (widgetProperty.gradient != null) return true
            if (widgetProperty.shake != null) return true
            if (widgetProperty.chartlet != null) return true
            if (!TextUtils.isEmpty(widgetProperty.backgroundImage)) return true
            // A cube counts only if its first entry has a size above zero; an empty list or a
            // first size of 0F falls through.
            if (widgetProperty.cube?.isNotEmpty() == true && (widgetProperty.cube?.firstOrNull()?.size ?: 0F) > 0)
                return true
            // A stroke counts only with a positive size or distance, so a stroke with both at 0 is
            // not art text.
            if (widgetProperty.stroke != null) {
                if ((widgetProperty.stroke?.size ?: 0F) > 0) return true
                if ((widgetProperty.stroke?.distance ?: 0F) > 0) return true
            }
            return false
        }

    /**
     * Shape types pass both this check and isShapeLikeWidget.
     */
    val isImageLikeWidget: Boolean
        get() = LdWidgetType.TYPE_IMAGE.value == type || LdWidgetType.TYPE_SHAPE.value == type

    val isShapeLikeWidget: Boolean
        get() = LdWidgetType.TYPE_SHAPE.value == type

    val isTextWidget: Boolean
        get() = LdWidgetType.TYPE_TEXT.value == type || LdWidgetType.TYPE_DATE_WIDGET.value == type || LdWidgetType.TYPE_ART_TEXT.value == type

    /**
     * A null css or writingMode yields false.
     */
    val isVerticalText: Boolean
        get() = css?.writingMode?.startsWith("vertical") ?: false

    companion object {
        private const val serialVersionUID = 1L
    }
}
