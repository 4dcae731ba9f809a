/*
 * Holds a tab's id, url, title and isHot value as a mutable, serializable value; omitted Int
 * fields start at -1 and omitted strings at null.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

/**
 * 滑动 tab 通用实体
 *
 */
data class SlidingTabBean(
    /**
     * id
     */
    var id: Int = -1,
    /**
     * url
     */
    var url: String? = null,
    /**
     * 显示 title
     */
    var title: String? = null,
    var isHot: Int = -1
) : Serializable {

    companion object {

        private const val serialVersionUID = 1L
    }
}
