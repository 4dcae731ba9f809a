/*
 * Turns operate-banner JSON into Banner objects kept in shared companion state. parseBanners fills
 * the shared banners list with every entry, and parseBanner keeps only the first entry in
 * currentBanner. For each entry, the jsonContent string is parsed a second time as PropertiesData,
 * whose title is preferred over adName. Both methods reset their state before parsing, so a
 * failure returns whatever was built before it.
 */
package cn.talbenia.cytevia.lib.common.util

import android.text.TextUtils
import app.common.JsonUtils
import cn.talbenia.cytevia.lib.common.domain.Banner
import cn.talbenia.cytevia.lib.common.domain.EqxOperateBannerDomain
import org.json.JSONObject

abstract class BannerCache {

    companion object {
        /**
         * The same mutable list is returned by parseBanners and cleared again by its next call, so
         * callers holding an earlier result see it change.
         */
        var banners = mutableListOf<Banner>()
        var currentBanner: Banner? = null

        fun parseBanners(obj: JSONObject?): List<Banner> {
            try {
                banners.clear()
                // A null obj becomes the text "null". If fromJson returns null here, the non-null
                // cast throws, and the catch returns the empty list.
                val bannerData =
                    JsonUtils.fromJson(obj.toString(), EqxOperateBannerDomain::class.java) as EqxOperateBannerDomain
                bannerData.list?.let {
                    for (i in it.indices) {
                        val propertiesJsonStr: String? = bannerData.list?.get(i)?.jsonContent
                        val properties =
                            JsonUtils.fromJson(propertiesJsonStr, Banner.PropertiesData::class.java) as Banner.PropertiesData?
                        val banner = Banner()
                        banner.properties = properties
                        banner.path = bannerData.list!![i].picSrc
                        banner.content = bannerData.list!![i].content
                        banner.id = bannerData.list!![i].id
                        banner.mediaId = bannerData.list!![i].mediaId
                        banner.materialId = bannerData.list!![i].materialId
                        // Only null falls back to adName here, so an empty properties title is
                        // kept. parseBanner, by contrast, also falls back on an empty title.
                        if (properties?.title != null) {
                            banner.title = properties!!.title
                        } else {
                            banner.title = bannerData.list!![i].adName
                        }
                        banners.add(banner)
                    }
                    return banners
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return banners
            }
            return banners
        }

        fun parseBanner(obj: JSONObject?): Banner? {
            try {
                // Cleared first so that a missing, empty or unparsable list returns null rather
                // than the previous banner.
                currentBanner = null
                val bannerData =
                    JsonUtils.fromJson(obj?.toString(), EqxOperateBannerDomain::class.java) as EqxOperateBannerDomain?
                if (bannerData != null) {
                    val list = bannerData.list
                    if (list != null && list.size > 0) {
                        val propertiesJsonStr: String? = list[0].jsonContent
                        val data =
                            JsonUtils.fromJson(propertiesJsonStr, Banner.PropertiesData::class.java) as Banner.PropertiesData?
                        val banner = Banner()
                        banner.properties = data
                        banner.content = list[0].content
                        banner.id = list[0].id
                        banner.path = list[0].picSrc
                        banner.mediaId = list[0].mediaId
                        banner.materialId = list[0].materialId
                        if (!TextUtils.isEmpty(data?.title)) {
                            banner.title = data?.title
                        } else {
                            banner.title = list[0].adName
                        }
                        currentBanner = banner
                        return currentBanner
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return currentBanner
            }
            return currentBanner
        }
    }
}
