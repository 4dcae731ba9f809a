/*
 * Generic response envelope with a success flag, numeric code, message, and a payload typed three
 * ways: a single object O, a map-like M and a list of L. The derived checks treat only code 200 as
 * success and ignore the success field.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

class ResultBean<L, M, O> : Serializable {
    /**
     * 执行结果，正确：true，错误：false
     */
    var success: Boolean = false
    /**
     * 返回代码
     */
    var code: Int = 0
    /**
     * 返回消息
     */
    var msg: String? = null
    /**
     * 返回对象
     */
    var obj: O? = null
    /**
     * 返回Map列表对象
     */
    var map: M? = null
    /**
     * 返回对象列表
     */
    var list: List<L>? = null

    /**
     * False for both a null list and an empty one.
     */
    val hasListData: Boolean
        get() = !(list == null || list!!.isEmpty())

    /**
     * 判断code是否为成功请求
     */
    val isSuccessCode: Boolean
        get() = code == 200

    /**
     * 判断code是否为成功请求，且是否存在list对象
     */
    val successAndHasListData: Boolean
        get() = isSuccessCode && hasListData

    companion object {
        private const val serialVersionUID = 4288220925144688135L
    }
}
