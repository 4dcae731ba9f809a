/*
 * Serializable holder for one hot topic category and its HotWord entries, parsed from the
 * request's obj field.
 */
package com.cytevia.smartshot.main.hot

import java.io.Serializable

data class HotLibraryBean(
        var id: Int = -1,
        var title:String? = null,
        var isHot: String? = null,
        var hotWordsMap: java.util.ArrayList<HotWord>? = null): Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
