/*
 * Holds one content category with its input fields and example presets as a serializable data
 * class. All top-level properties default to null, while the nested FieldsBean and ExampleBean
 * take their arguments directly.
 */
package cn.talbenia.cytevia.module.stable.aicopywriting

import java.io.Serializable

data class AiTextCategoryContent(
    var id: Int? = null,
    var icon: String? = null,
    var bizType: Int? = null,
    var name: String? = null,
    var desc: String? = null,
    var fields: ArrayList<FieldsBean>? = null,
    var categoryId: Int? = null,
    var examples: ArrayList<ExampleBean>? = null,
    var sort: Int? = null,
    var status: Int? = null,
    var createTime: Long? = null,
    var createUser: String? = null

) : Serializable {

    companion object {
        /**
         * The fixed serialVersionUID keeps Java serialization stable when the class is recompiled.
         * Changing it makes earlier serialized instances unreadable.
         */
        private const val serialVersionUID: Long = 1L
    }




    /**
     * This is a plain class, not a data class, so its equality is by identity, and the outer
     * equals compares these lists by identity too.
     */
    class FieldsBean(
        var id: Int,
        var title: String?,
        var type: String?,
        var maxLength: String?,
        var required: Boolean,
        var placeholder: String?,
        var options: ArrayList<String>?,
        var defaultContent: String? = null,
        var addToGenerate: String?,
        var addressFlag: String?,
        ) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 1L
        }

    }

    class ExampleBean (
        /**
         * demo名字
         */
        var title: String?,
        /**
         * 字段的值
         */
        var fieldValues: HashMap<String, String>?
    ): Serializable {
        companion object {
            private const val serialVersionUID: Long = 1L
        }
    }
}
