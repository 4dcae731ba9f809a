/*
 * Serializable value holder with three optional reference-video strings, a title, and integer
 * flags that default to -1.
 */
package com.cytevia.smartshot.main.hot

import java.io.Serializable

data class HotWord(val referVideo1: String? = null, val referVideo2: String? = null, val referVideo3: String? = null, val isNew: Int = -1,
                   val groupId: Int = -1, val isHot: Int = -1, val title: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
