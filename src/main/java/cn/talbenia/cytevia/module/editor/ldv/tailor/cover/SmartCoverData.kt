/*
 * Holds the inputs for a generated cover: two text strings, a list of caption keywords and an
 * image file path, all nullable and mutable, in a Serializable data class.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.cover

import cn.talbenia.cytevia.module.editor.ldv.tailor.main.CaptionKeywordBean

import java.util.ArrayList

data class SmartCoverData(
    /**
     * 主标题
     */
    var title: String? = null,
    /**
     * 副标题
     */
    var subTitle: String? = null,
    /**
     * 关键字
     */
    var keywords: ArrayList<CaptionKeywordBean>? = null,
    /**
     *场景图
     */
    var frameImagePath: String? = null
) : java.io.Serializable {
    companion object {

        /**
         * A fixed id means edits to the class do not change the serialized form's version check.
         */
        private const val serialVersionUID: Long = 1
    }
}
