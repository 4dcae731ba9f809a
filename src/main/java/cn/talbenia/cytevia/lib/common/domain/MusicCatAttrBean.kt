/*
 * Models a two-level music category tree: a response code and a list of parent categories, each
 * holding its own child categories.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class MusicCatAttrBean(var code: Int?, var list: List<MusicCatParentBean>?) : Serializable {

    /**
     * Here id defaults to 0 and name to null, but childCategory has no default and must be passed,
     * even if only as null.
     */
    data class MusicCatParentBean(var id: Long? = 0,
                                  var name: String? = null,
                                  var childCategory: List<MusicCatChildrenBean>?) : Serializable{

        companion object {
            private const val serialVersionUID = 1L
        }
    }

    /**
     * Leaf entries carry only an id, which defaults to 0, and a name, which defaults to null.
     */
    data class MusicCatChildrenBean(var id: Long? = 0,
                                  var name: String? = null) : Serializable{

        companion object {
            private const val serialVersionUID = 1L
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
