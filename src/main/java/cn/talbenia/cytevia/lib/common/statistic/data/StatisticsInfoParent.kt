/*
 * Holds one serializable statistics record: string fields plus a list of StatisticsInfo actions,
 * with p_l defaulting to "App" and actions to null.
 */
package cn.talbenia.cytevia.lib.common.statistic.data

import java.io.Serializable

/**
 * @desc 统计
 */
data class StatisticsInfoParent(
        var appid: String?,
        var c_i: String?,
        var os: String?,
        var o_v: String?,
        var mod: String?,
        var n_t: String?,
        var b_v: String?,
        var ver: String?,
        var c_p: String?,
        var u_i: String?,
        var man: String?,
        var d_i: String?,
        var p_l: String? = "App",
        var s_i: String?,
        var actions: List<StatisticsInfo>? = null
): Serializable {

    companion object {
        /**
         * A fixed serialVersionUID lets stored instances deserialize while the fields stay
         * compatible.
         */
        private const val serialVersionUID: Long = 1
    }
}
