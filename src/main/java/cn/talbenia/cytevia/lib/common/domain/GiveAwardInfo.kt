/*
 * Serializable data holder pairing an integer promotion type with an optional, nullable list of
 * award entries, each with icon addresses, before-and-after-receipt text, a link, a code and a
 * color.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

/**
 * 赠送权益信息
 */
data class GiveAwardInfo(
        var promotionType: Int = 0,
        val giveInfoList: List<GiveAwardBean>?
) : Serializable {

    data class GiveAwardBean(
            var videoMemberType: String = "",
            var iconUrl: String = "",
            var iconCompleteUrl: String = "",   //完整图片地址
            var beforReceiveDesc: String = "",
            var afterReceiveDesc: String = "",
            var detailLink: String = "",
            var awardCode: String = "",
            var awardColor: Int = 0
    ) : Serializable {
        companion object {
            /**
             * A fixed serialVersionUID keeps already-serialized entries readable after compatible
             * class edits.
             */
            private const val serialVersionUID = 1L
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }

}
