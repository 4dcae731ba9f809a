package cn.talbenia.cytevia.lib.common.domain.ld

import java.io.Serializable

/**
 * 元素属性json实体类
 *
 * @param editorHeight 画布高度
 * @param editorWidth 画布宽度
 * @param top 元素距离画布上边距离
 * @param left 元素距离画布左边距离
 * @param sceneHeight 场景高度
 * @param sceneWidth 场景宽度
 * @param width 元素宽度
 * @param height 元素高度
 * @param angle 元素旋转角度
 * @param rotateX 元素X轴翻转角度
 * @param rotateY 元素Y轴翻转角度
 * @param currentScale  元素当前的缩放比
 */
data class EleConfig(
    val editorHeight: String? = null,
    val editorWidth: String? = null,
    val top: String? = null,
    val left: String? = null,
    val sceneHeight: Int? = null,
    val sceneWidth: Int? = null,
    val width: String? = null,
    val height: String? = null,
    val angle: String? = null,
    val rotateX: Any? = null,
    val rotateY: Any? = null,
    val currentScale: Float? = null
) : Serializable {
    companion object {
        /**
         * A fixed version ID keeps previously serialized instances readable after compatible field
         * changes; without it, the JVM derives one from the class shape.
         */
        private const val serialVersionUID = 1L
    }
}
