/*
 * Holds the app's configuration flags, limits, text and popup settings as one Java-serializable
 * value, with a default for every field so that partial data still yields a usable object.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable
import java.util.ArrayList

/**
 * Because every parameter has a default, Kotlin also gives the JVM a no-argument constructor. The
 * var fields can change after construction, and data-class equals and hashCode include them, so a
 * mutated copy stops matching its earlier state.
 */
data class AppConfig(
        val h5CardShowSwitch: Boolean = false,
        val audioCropRoundTimes: Int = 10,
        val memeberStaffAccount: String? = null,
        val superMemeberStaffAccount: String? = null,
        val androidMemberConversionPeriod: Int = 30,
        val printMemberConversionPeriod: Int = 30,
        val superMemberConversionPeriod: Int = 10,
        val memberConversionPeriod: Int = 30,
        val accountCancelSwitch: Boolean = false,
        val appPopVersion: Int = 0,
        val normalUserUploadSpaceSize: String? = null,
        val printDownLeadMemberDoc: String? = null,
        val printMarkCoverStyle: String? = null,
        val userRegisterGiftExperience: Int = 0,
        val videoDownLeadMemberDoc: String? = null,
        val videoTempLeadMemberDoc: String? = null,
        val huaweiIntelligentPackage: ArrayList<String>? = null,
        val createPageFormActivitySwitch: Boolean = false,
        val channelFormActivitySwitch: Boolean = false,
        var multiMemberSwitch: Int = 0,
        var yeepayUseSwitch: Int = 0,
        var zfbYeepayUseSwitch: Int = 0,
        var withdrawalYeepayUseSwitch: Int = 0,
        var exterIllegalLinks: String? = null,
        val memberBenefitLimit: BenefitLimit? = null,
        //会员过期弹窗作品配置参数
        var worksExpiredVipPop: Int = 90, //过期弹窗作品展示数量
        var expiredVipPopPeriod: Int = 3,    //过期弹窗展示周期
        var worksExpiringVipPop: Int = 15,   //即将过期弹窗作品展示数量
        var expiringVipPopPeriod: Int = 3,   //即将过期弹窗展示周期
        var publishLimitPop: Int = 3,        //发布限制弹窗展示周期
        var redpackUpLimit:Int = 50,
        var newUserPrintPopTime:Int = 24,    //新用户首次打印弹窗弹出频率
        var aiPointingPoints: Int = 1,        //AI作图消耗秀点
        var aiWordPoints: Int = 2            //AI文字消耗秀点
):
        Serializable {

    companion object {
        /**
         * Kotlin places a const in a companion object as a static field on AppConfig, which is
         * where Java serialization looks for this stream-version check.
         */
        private const val serialVersionUID = 1L
    }
}
