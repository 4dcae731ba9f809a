/*
 * Holds one work record with its size, timing, page list and nested properties, and derives a
 * share link and a full cover URL from its stored fields. It is Serializable, so instances can be
 * passed in Java-serialized form.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import android.text.TextUtils
import cn.talbenia.cytevia.lib.common.network.UrlConfig
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import java.io.Serializable

/**
 * Every constructor parameter has a default, so a no-argument instance can be built; mallProductId
 * defaults to -1 rather than null.
 */
data class LdWork(
        var bleed: Any? = null,
        var code: String? = null,
        var cover: String? = null,
        var createTime: Long = 0,
        var createUser: String? = null,
        var description: String? = null,
        var eleCount: Any? = null,
        var height: Int = 0,
        var hotType: Any? = null,
        var id: Long = 0,
        var isShare: Int = 0,
        var isShow: Any? = null,
        var isTpl: Int? = null,
        var loginName: Any? = null,
        var modifyCount: Int? = null,
        var pageCount: Any? = null,
        var pages: ArrayList<LdPage>? = null,
        var price: Any? = null,
        var promIds: Any? = null,
        var properties: Propertie? = null,
        val propertyStr: String? = null,
        var pv: Any? = null,
        var shopId: Any? = null,
        var sourceId: Long? = null,
        var status: Int? = null,
        var timeConsume: Int? = null,
        var title: String? = null,
        var type: Int = 0,
        var unit: String? = null,
        var updateTime: Long = 0,
        var width: Int = 0,
        var platform: Int = 0,
        // 作品绑定商品信息
        var mallProductId: Int = -1,
        //作品真实删除时间
        var realDelTime: Long? = null
) : Serializable {

    /**
     * Built fresh on each read by appending id to UrlConfig.printUrl, so id 42 yields printUrl
     * followed by "42", and an unset id gives a trailing "0".
     */
    val shareUrl: String
        get() = UrlConfig.printUrl + id

    // Full URL of the cover image
    val coverUrl: String?
        get() = MediaUtils.getFullImageUrl(cover)

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so this returns true only for a
     * non-empty cover string.
     */
    fun hasCover(): Boolean {
        return !TextUtils.isEmpty(cover)
    }

    companion object {
        /**
         * A fixed value keeps Java serialization from computing one from the class shape, and
         * changing it makes previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID = 1L
    }

}
