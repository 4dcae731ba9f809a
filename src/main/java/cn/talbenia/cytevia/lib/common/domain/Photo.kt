/*
 * Describes one image material from the server: its identity, image addresses, size, pricing, mall
 * listing state and local upload video fields, plus transient download and purchase state.
 * Companion functions build Photos from a JSONObject or JSONArray through a Gson TypeToken and
 * fall back to an empty Photo on a JSONException. The mall variants also take the main image
 * address from the mid_pic key. Derived properties pick among path, tmpPath and authedPath in
 * different orders for display and for watermark-free use. Equality and hashing use id alone.
 */
package cn.talbenia.cytevia.lib.common.domain

import android.net.Uri
import android.text.TextUtils
import app.common.StringUtils
import app.common.JsonUtils
import app.common.UiUtils
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class Photo : Serializable {
    /** 素材id  */
    var id: String = ""
    /** 素材名称  */
    var name: String = ""
    /** 作者ID  */
    var favoriteId: String = ""
    /** 素材类型  */
    var fileType: String = ""
    /** 业务类型  */
    var bizType: String = ""
    /** 图片地址  */
    var path: String = ""
    /** 无水印的图片地址  */
    var authedPath: String? = null
    /** 素材缩略图 - favorite  */
    var favoriteCover: String = ""
    /** 素材标题  */
    var title: String = ""

    /** 收藏标识 0未收藏 1已收藏  */
    @Transient
    var collected: Int = 0
    /** 功能标识  */
    var product: String = ""
    /** 缩略图地址  */
    @SerializedName("tmbPath")
    var tmpPath: String = ""
    /** 高 px  */
    var height: Int? = null
    /** 宽 px  */
    var width: Int? = null
    /** 素材创建时间  */
    var modifieTime: Long = 0

    /** 图片最终展示的地址  */
    var uri: String = ""

    /** 是否有版权  */
    var hasCopyright: Boolean? = false

    /** 版权信息  */
    var brand: MaterialBrand? = null

    /** 价格信息  */
    var price: Int = 0
    /**
     * When true, salePrice returns discountPrice in place of price.
     */
    var discountFlag: Boolean = false
    var discountPrice: Int = 0
    var memberPrice: Int = 0
    var memberDiscountFlag: Boolean = false

    /** 一键抠图特殊
     * 是否免费
     */
    var memberFreeFlag: Boolean = false

    /** 是否是商城商品  */
    var mall: Boolean = false

    /** mall版本中的轨道代码  */
    var code: String? = null

    /** mall版本中的素材来源id  */
    var sourceId: String? = null

    /** mall版本中的素材状态  1、可用  3、下架  null、默认：可用 */
    var status: Int? = null

    /**
     * Transient fields are left out of Java serialization, so download and purchase state resets
     * when a Photo is deserialized.
     */
    @Transient
    var downloadProgress: Float? = null

    @Transient
    var isDownloading: Boolean = false

    @Transient
    var pictureBought: Boolean = false

    // 以下为本地投稿相关模型位置，请勿擅自改动
    var localVideoDuration: Long? = null // 本地投稿的视频时长
    var localVideoPath: String? = null// 本地投稿的视频Url
    var localVideoUri: String? = null

    val pathWithoutWatermark: String
        get() {
            // authedPath wins unless empty, then path, then tmpPath.
            var path = authedPath
            if (TextUtils.isEmpty(authedPath)) {
                path = this@Photo.path
            }
            if (TextUtils.isEmpty(path)) {
                path = tmpPath
            }
            return path ?: ""
        }

    /**
     * 获取图片的全路径，加密
     *
     * @return path
     */
    val fullPicPath: String
        get() {
            val path = picPath
            // picPath is null only when path and tmpPath are empty and authedPath is null; in that
            // case an empty string is returned without encoding.
            if (path == null) {
                return ""
            }
            return MediaUtils.normalizeCropUrl(StringUtils.encodePath(path))
        }

    val picPath: String?
        get() = when {
            // The priority here is the reverse of pathWithoutWatermark: with path "a" and
            // authedPath "b", picPath gives "a" while pathWithoutWatermark gives "b".
            !TextUtils.isEmpty(path) -> path
            !TextUtils.isEmpty(tmpPath) -> {
                tmpPath
            }
            else -> {
                authedPath
            }
        }

    val picUrl: String
        get() = MediaUtils.normalizeCropUrl(picPath)

    /**
     * Appends an image-processing query that asks for a 60dp square converted to pixels at quality
     * 75; if dpToPx(60) is 180, "p.jpg" becomes "p.jpg?imageView2/0/w/180/h/180/q/75|imageslim".
     */
    val imageUrl: String
        get() = MediaUtils.normalizeCropUrl(String.format("%s?imageView2/0/w/%s/h/%s/q/75|imageslim", picPath, UiUtils.dpToPx(60), UiUtils.dpToPx(60)))

    /**
     * Member prices are not considered; for example price 100, discountPrice 80 and discountFlag
     * true give 80.
     */
    val salePrice: Int
        get() = if (discountFlag) discountPrice else price
        
    /**
     * Only status 3 counts as unshelved; null and 1 both read as available.
     */
    val isUnshelved: Boolean
        get() = status != null && status == 3

    val picUri: Uri
        get() = Uri.parse(uri)

    companion object {
        private const val serialVersionUID = -5049150063628904574L

        fun parse(json: JSONObject): Photo {
            var photo: Photo
            try {
                val type = object : TypeToken<Photo>() {

                }.type
                // Casting to Photo? with the elvis fallback means a null parse result also gives a
                // fresh Photo, so callers never receive null.
                photo = JsonUtils.fromJsonObjectType(json, type) as Photo? ?: Photo()
            } catch (e: JSONException) {
                e.printStackTrace()
                photo = Photo()
            }
            return photo
        }

        fun convertMall(json: JSONObject): Photo {
            var photo: Photo
            try {
                val type = object : TypeToken<Photo>() {

                }.type
                val parsed = JsonUtils.fromJsonObjectType(json, type) as Photo?
                if (parsed != null) {
                    // The mall JSON's mid_pic value replaces any parsed path, and is empty when
                    // the key is missing, so picPath then falls back to tmpPath.
                    parsed.path = json.optString("mid_pic", "")
                }
                photo = parsed ?: Photo()
            } catch (e: JSONException) {
                e.printStackTrace()
                photo = Photo()
            }
            return photo
        }

        fun parseAll(array: JSONArray?): List<Photo>? {
            if (array == null) {
                return null
            }
            // The result holds one Photo per array index, so an empty array gives an empty list,
            // while a null array gives null.
            val photos = ArrayList<Photo>()
            val len = array.length()
            for (index in 0 until len) {
                val jsonObject = array.optJSONObject(index)
                photos.add(parse(jsonObject))
            }
            return photos
        }

        fun convertAllMall(array: JSONArray?): List<Photo>? {
            if (array == null) {
                return null
            }
            val photos = ArrayList<Photo>()
            val len = array.length()
            for (index in 0 until len) {
                val jsonItem = array.optJSONObject(index)
                photos.add(convertMall(jsonItem))
            }
            return photos
        }
    }

    /**
     * Two Photos with the same id are equal whatever their other fields, and hashCode uses the
     * same id, so sets and maps keep one Photo per id.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Photo) {
            other.id == id
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
