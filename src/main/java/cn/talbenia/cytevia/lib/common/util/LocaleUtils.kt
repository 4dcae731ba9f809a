/*
 * Derives the language, region and locale code from the default JVM locale.
 */
package cn.talbenia.cytevia.lib.common.util

import java.util.Locale

object LocaleUtils {

    fun getLocaleCode(): String {
        // isOverseasRegion always returns false, so the result depends only on isEnglish: "en_US"
        // for an English locale, otherwise "zh_CN".
        return if (isOverseasRegion() || isEnglish()) {
            "en_US"
        } else {
            "zh_CN"
        }
    }

    fun isEnglish(): Boolean {
        return Locale.getDefault().language == "en"
    }

    fun isOverseasRegion(): Boolean {
        return false
    }

    fun getCountryCode(): String {
        val locale = Locale.getDefault()
        return locale.country
    }

}
