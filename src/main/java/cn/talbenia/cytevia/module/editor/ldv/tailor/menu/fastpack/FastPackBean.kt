/*
 * Describes one fast-pack template from the server list along with its attributes, and picks the
 * cover by locale: enUrl when the app locale is English, url otherwise.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack

import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import java.io.Serializable

data class FastPackBean(
        val id: Long = -1,
        val title: String? = null,
        val url: String? = null,
        val enUrl: String? = null,
        val attributes: ArrayList<FastPackAttrBean>? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    val coverUrl: String?
        get() {
            return if (LocaleUtils.isEnglish()) enUrl else url
        }
}
