/*
 * Normalizes URLs from server data. Checks run in this order: protocol-relative URLs get "http:",
 * paths under "/tencent" get the video host, and anything not starting with "http" (which also
 * passes "https") is completed. resolveUrl completes it with MediaUtils.normalizeCropUrl, while
 * resolveServerUrl prefixes it with assetVUrl.
 */
package cn.talbenia.cytevia.lib.common.util

import android.text.TextUtils
import cn.talbenia.cytevia.lib.common.network.UrlConfig

object UrlUtils {
    private var fileServerPrefix = UrlConfig.assetUrl.removePrefix("https:")
        .removePrefix("http:")

    fun resolveUrl(url: String?): String? {
        if (url == null) return null
        // An empty string is returned unchanged here. resolveServerUrl has no such check and turns
        // an empty string into assetVUrl alone.
        if (TextUtils.isEmpty(url)) return url
        return when {
            url.startsWith("//") -> "http:$url"
            url.startsWith("/tencent") -> UrlConfig.videoUrl + url
            else -> {
                if (!url.startsWith("http")) {
                    MediaUtils.normalizeCropUrl(url)
                } else {
                    url
                }
            }
        }
    }

    fun resolveServerUrl(url: String?): String? {
        if (url == null) return null
        return when {
            url.startsWith("//") -> "http:$url"
            url.startsWith("/tencent") -> UrlConfig.videoUrl + url
            else -> {
                if (!url.startsWith("http")) UrlConfig.assetVUrl + url else url
            }
        }
    }

    fun isLocalStoragePath(url: String?): Boolean {
        if (url == null) return false
        if (url.startsWith("//")) return false
        if (url.startsWith("/tencent")) return false
        // Protocol-relative and "/tencent" paths are rejected first; only paths beginning
        // "/storage/" count as local.
        return url.startsWith("/storage/")
    }

}
