/*
 * Property is a mutable, serializable holder for one element's attributes, such as image paths,
 * colors, text, QR data, art-font effects, crop, flip and video metadata. Beyond plain storage,
 * its getters derive values: a CSS background-image object from backgroundImage, and a local video
 * file name and path from src. shouldFlip reads the rotateX/rotateY values, which may hold a
 * number or a boolean.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import config.AppPaths

import cn.talbenia.cytevia.lib.common.domain.ArtFontCube
import cn.talbenia.cytevia.lib.common.domain.ArtFontGradient
import cn.talbenia.cytevia.lib.common.domain.ArtFontShadow
import cn.talbenia.cytevia.lib.common.domain.ArtFontShake
import cn.talbenia.cytevia.lib.common.domain.ArtFontStroke
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.lib.common.util.UrlUtils

import java.io.Serializable
import java.util.ArrayList

import org.json.JSONObject

/**
 * 元素属性
 */
data class Property(

    // 是否锁定
    var lock: Boolean = false,
    // 大图地址绝对路径
    var src: String? = null,
    // 大图地址相对路径
    var pureSrc: String? = null,
    // 背景颜色
    var backgroundColor: String? = null,
    // 前景色
    var foregroundColor: String? = null,
    // 文字
    var text: String? = null,
    // 二维码类型
    var qcType: Int? = null,
    // 类型
    var type: Int = 0,
    // 二维码收集数据
    var card: Card? = null,
    // 二维码中间logo图片
    var centerLogo: ByteArray? = null,
    // 微信二维码连接
    var wxQRLink: String? = null,
    // 文本内容
    var content: String? = null,
    // SVG填充数据
    var items: ArrayList<SvgFill>? = null,
    // 地址
    var url: String? = null,
    // 艺术字描边
    var stroke: ArtFontStroke? = null,
    // 艺术字立体数据
    var cube: List<ArtFontCube>? = null,
    // 艺术字阴影数据
    var shadow: ArtFontShadow? = null,
    // 艺术字投影数据
    var dropShadow: ArtFontShadow? = null,
    // 艺术字渐变色
    var gradient: ArtFontGradient? = null,
    // 最后修改的颜色
    var lastModifyColor: String? = null,
    // 艺术字抖动
    var shake: ArtFontShake? = null,
    // 旋转角度
    var angle: Int? = null,
    // 背景图
    var backgroundImage: String? = null,
    // 裁剪数据
    var crop: Crop? = null,
    // 美化数据
    var art: Art? = null,
    // 圆角
    var borderRadius: BorderRadius? = null,
    // 字体样式名称
    var fontstylename: String? = null,
    // 贴图
    var chartlet: Any? = null,
    // 是否有版权
    var hasCopyright: Boolean? = null,
    // 翻转（数值180或布尔值）
    var rotateX: Any? = null,
    var rotateY: Any? = null,
    // 逐帧数据
    var frames: FramesWrapper? = null,
    /**
     * 标注
     */
    var markLabel: String? = null,

    // 视频容器数据
    var container: Container? = null,

    // 视频预览封面地址
    var videoCover: String? = null,
    // 视频时长
    var videoDuration: Float? = null,
    // 视频宽度
    var videoWidth: Int? = null,
    // 视频高度
    var videoHeight: Int? = null
) : Serializable {

    /**
     * 背景图样式 JSON 对象
     */
    val jsonObject: JSONObject
        get() {
            // A new object is built on every access, so editing the returned JSON never changes
            // this Property.
            val jsonObj = JSONObject()
            // The normalized URL is wrapped as url('...') under the CSS key background-image.
            jsonObj.put("background-image", "url('" + MediaUtils.normalizeCropUrl(backgroundImage) + "')")
            return jsonObj
        }

    /**
     * 本地视频文件名
     */
    val localVideoFileName: String
        get() {
            val absoluteSrc = UrlUtils.resolveServerUrl(src)
            // Equal resolved URLs always map to the same name, so a cached file can be found
            // again. A null result hashes the same as an empty string. hashCode may be negative,
            // giving names like "-42.mp4".
            val hashName = (absoluteSrc ?: "").hashCode().toString()
            // The .mp4 extension is fixed whatever the source format.
            return "$hashName.mp4"
        }

    /**
     * 本地视频路径
     */
    val localVideoPath: String
        get() = AppPaths.VIDEO_DIR + localVideoFileName

    /**
     * A Number is truncated by toInt, so 180.7 counts as 180 and 90 does not. A Boolean is
     * returned as is, and anything else, such as null or the string "180", gives false.
     */
    fun shouldFlip(obj: Any?): Boolean {
        return when (obj) {
            is Number -> obj.toInt() == 180
            is Boolean -> obj
            else -> false
        }
    }

    companion object {
        /**
         * Pins the serialization version at 1 instead of one computed from the class shape.
         */
        private const val serialVersionUID: Long = 1L
    }
}
