package cn.talbenia.cytevia.module.stable.aicopywriting

/**
 * The "type" values of a template field (AiTextCategoryContent.FieldsBean.type).
 */
object AiTextFieldType {

    fun multiLineText(): String = "multiLineText"

    fun singleLineText(): String = "singleLineText"

    fun ratio(): String = "ratio"
}
