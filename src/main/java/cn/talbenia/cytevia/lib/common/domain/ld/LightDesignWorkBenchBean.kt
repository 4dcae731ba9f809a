/*
 * Holds a serializable tree: a code plus subjects, each subject with children, and each child with
 * an optional property map; every field is a nullable var.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import java.io.Serializable

data class LightDesignWorkBenchBean(var code: Int?, var list: List<LightDeSignSubjectBean>?) : Serializable {
    companion object {
        /**
         * Fixed at 1 so serialized instances stay readable while the class shape is unchanged.
         */
        private const val serialVersionUID = 1L
    }

    data class LightDeSignSubjectBean(var id: Long?, var title: String?,
                                      var children: List<LightDesignChildrenBean>?) : Serializable {

        companion object {
            private const val serialVersionUID = 1L
        }
    }

    data class LightDesignChildrenBean(var id: Long?, var title: String?, var description: String?, var path: String?, var sort: Int?,
                                       var status: Int?, var createTime: Long?, var imagePath: String?, var url: String?, var propertyMap: PropertyMapBean?) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }
    /**
     * Only sourceId has a default, so it alone may be omitted when constructing; sizes are kept as
     * strings.
     */
    data class PropertyMapBean(var unit: String?, var width: String?, var type: String?, var height: String?, var length: String?,
                               var sourceId: Long? = null) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }


}
