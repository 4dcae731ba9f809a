package cn.talbenia.cytevia.module.editor.ldv.digitalhuman.domain

import java.io.Serializable

/**
 * 数字人渲染内容
 * @property id 渲染记录ID
 * @property virtualManType 数字人类型
 * @property virtualManKey 虚拟人标识
 * @property inContent 输入内容
 * @property workId 作品ID
 * @property workType 作品类型
 * @property workCode 作品标识
 * @property speechParam 虚拟人说话参数
 * @property outContent 输出内容
 * @property auditionContent 存储数字人试听渲染片段信息
 * @property headerImage 虚拟人头像
 * @property timbreSample 数字人音色示例
 * @property resolution 虚拟人分辨率
 */
data class DigitalHumanInstance(
        var id: Long? = null,
        var virtualManType: Int? = null,
        var bizType: Int? = null,
        var virtualManKey: String? = null,
        var inContent: String? = null,
        var workId: Long? = null,
        var workType: Int? = null,
        var workCode: String? = null,
        var speechParam: SpeechParam? = null,
        var outContent: GenerateContent? = null,
        var auditionContent: GenerateContent? = null,
        var headerImage: String? = null,
        var timbreSample: String? = null,
        var driverType: String? = null,
        var evaluatedDuration: Int? = null,
        var videoPortrait: Boolean? = null,
        var operate: Int? = null,
        var renderFeature: String? = null,
        var oriUrl: String? = null,
        var resolution: String? = null
) : Serializable {
    companion object {
        /**
         * Java serialization compares this value when reading objects back. Changing it makes
         * instances written before the change fail to deserialize. Keeping it fixed lets fields be
         * added or removed and older data still load.
         */
        private const val serialVersionUID = 1L
    }
}
