/*
 * Holds one coupon record as a mutable, serializable bean that also serves as a multi-item list
 * entry with a fixed item type and span. Two computed properties read its fields: isValidTime
 * compares the current time with startDate and endDate unless the coupon is a VIP voucher, and
 * displayName picks a label from categoryId or builds one from fullAmount and reduceAmount. The
 * companion constants are the numeric codes that fields such as voucherType, type and status are
 * compared against.
 */
package cn.talbenia.cytevia.lib.common.pay.domain

import cn.talbenia.cytevia.lib.common.util.TimeUtils

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat

class CouponBean : Serializable, MultiItemEntity {
    var amount = 0.0
    var amout = 0
    var applyAccount = 0
    var availableTime = 0
    var availableType = 0
    var benefitId = 0
    /*"NOT_RECEIVE": 0  ->未领取
    "RECEIVE": 1      ->已领取*/
    var benefitStatus = BenefitStatus.NOT_RECEIVE
    var benefitType: String? = null
    var categoryId = 0
    var categoryIds: Any? = null
    var categoryName: Any? = null
    var correationId: String? = null
    var couponRel: String? = null
    var createTime: String? = null
    var createTimeStr: Any? = null
    var delFlag = 0
    var discountLowerLimit = 0
    var discountRate = 0.0
    var discountUpperLimit = 0
    var endDate: String? = null
    var endDateStr: String? = null
    var extMap: Any? = null
    var fullAmount = 0
    var goodsType = 0
    var icon: Any? = null
    var id = 0
    var isAvailable = false
    var isExpired = false
    var maxSupportNum = 0
    var name: String? = null
    var num = 0
    var obtainNum = 0
    var optUser: String? = null
    var platform = 0
    var reduceAmount = 0
    var relId: String? = null
    var remark: String? = null
    var startDate: String? = null
    var startDateStr: String? = null
    var status = 0
    var surplusAmount = 0
    var times = 0
    // [TYPE_XIU_DIAN, TYPE_ZHE_KOU, TYPE_VIP, TYPE_MAN_JIAN, TYPE_CASH, TYPE_CASH_COUPON]
    var type = 0
    var unit: Any? = null
    var updateTime: Any? = null
    var updateTimeStr: Any? = null
    var updateUser: Any? = null
    var expiredDateStr: String? = null
    // 主要用户表示：大礼包里面的可使用范围
    var usableGoodsType: String? = null
    // 大礼包优惠券的类型
    var goodsClassify: String? = null
    // 大礼包里面的，子项的名称（品类）
    var thirdClassify: String? = null
    // 优惠券使用范围(指活动id或商品id
    var useRange: String? = null
    var useBoth = 0
    // [VOUCHER_TYPE_ALL, VOUCHER_TYPE_NORMAL, VOUCHER_TYPE_VIP]
    var voucherType = 0

    /**
     * Java serializes enum constants by name, so reordering these keeps stored data readable but
     * renaming a constant breaks it.
     */
    enum class BenefitStatus: Serializable {
        // 未领取
        NOT_RECEIVE,
        // 已领取
        RECEIVE;

        companion object {
            private const val serialVersionUID = 1L
        }
    }

    /**
     * VIP vouchers return true before any parsing. For all others both bounds are exclusive, so a
     * current time exactly equal to startDate or endDate gives false. A string that does not match
     * the pattern throws ParseException, which is caught and turns into false.
     */
    val isValidTime: Boolean
        get() {
            // VIP 优惠券不验证是否在使用时间
            if (VOUCHER_TYPE_VIP == voucherType) {
                return true
            }
            // A new formatter is built on every read, so no formatter state is shared between
            // callers. The pattern has no zone field, so parsing uses the formatter's default time
            // zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                val currentDate = TimeUtils.getUtcDate()
                val strStartDate = sdf.parse(startDate)
                val strEndDate = sdf.parse(endDate)
                return currentDate.after(strStartDate) && currentDate.before(strEndDate)
            } catch (e: ParseException) {
                e.printStackTrace()
                return false
            }

        }

    /**
     * Only categoryId 13 and 14 get fixed labels. Every other id, including MAN_JIAN_QUAN, builds
     * the text from the two amounts, e.g. fullAmount 100 and reduceAmount 10 give "满100减10".
     */
    val displayName: String
        get() = if (categoryId == CategoryId.QUE_WEI_YE_DI_BIAO_YOU_HUI_QUAN_LING_QUAN.id) {
            "去尾页券"
        } else if (categoryId == CategoryId.ZI_DING_YI_LOGO_DI_YONG_QUAN_LING_QU.id) {
            "自定义logo券"
        } else {
            "满" + fullAmount + "减" + reduceAmount
        }

    /**
     * Every coupon reports item type 1, so a multi-item adapter treats all of them as one view
     * type.
     */
    override fun getItemType(): Int {
        return 1
    }

    //item所占的行数
    fun getSpanSize(): Int {
        return 1
    }

    /**
     * The ids are not contiguous: 9 has no entry and MAN_JIAN_QUAN uses 10000. displayName
     * compares against id, never against ordinal.
     */
    enum class CategoryId private constructor(val id: Int) {
        SHEN_HE_GUAN_BI_DUAN_XIN_TI_XING(1),
        HUI_YUAN_MO_BAN_WU_XIAN_YONG(2),
        MAN_100_JIAN_10_MO_BAN_YOU_HUI_QUAN(3),
        MAN_60_JIAN_5_MO_BAN_YOU_HUI_QUAN(4),
        MAN_30_JIAN_5_MO_BAN_YOU_HUI_QUAN(5),
        MAN_20_JIAN_5_MO_BAN_YOU_HUI_QUAN(6),
        VIP_KE_FU(7),
        ZUO_PIN_LI_JI_SHEN_HE(8),
        CHANG_JING_BAO_ZHANG(10),
        SU_CAI_WU_SHAN_ZHAO_HUI(11),
        CHANG_JING_WU_SHAN_ZHAO_HUI(12),
        QUE_WEI_YE_DI_BIAO_YOU_HUI_QUAN_LING_QUAN(13),
        ZI_DING_YI_LOGO_DI_YONG_QUAN_LING_QU(14),
        MAN_JIAN_QUAN(10000)
    }

    companion object {
        /**
         * Keep this value fixed, or data serialized earlier fails to deserialize with
         * InvalidClassException.
         */
        private const val serialVersionUID = 7000116447071773027L

        /**
         * Only VOUCHER_TYPE_VIP changes behaviour here, because it skips the time check in
         * isValidTime.
         */
        const val VOUCHER_TYPE_ALL = 0
        const val VOUCHER_TYPE_NORMAL = 1
        const val VOUCHER_TYPE_VIP = 2

        /**
         * These codes overlap: TYPE_MAN_JIAN and TYPE_XIU_DIAN are both 1, and TYPE_VIP and
         * TYPE_ZHE_KOU are both 2, so checking type against one of a pair also matches the other.
         */
        const val TYPE_DI_YONG = 0
        const val TYPE_MAN_JIAN = 1
        const val TYPE_VIP = 2
        const val TYPE_XIU_DIAN = 1
        const val TYPE_ZHE_KOU = 2
        const val TYPE_CASH = 4
        const val TYPE_CASH_COUPON = 5

        // 优惠券状态 0未使用1已使用2已过期
        const val STATUS_AVAILABLE = 0
        const val STATUS_CONSUMED = 1
        const val STATUS_EXPIRED = 2

        // (1:轻应用购买 2:图片购买 3:音乐购买 4:字体购买 5:去尾页 7:自定义域名 8:场景保障 9:子账户 10:短信)
        const val PAY_TYPE_SAMPLE = 1
        const val PAY_TYPE_PICTURE = 2
        const val PAY_TYPE_MUSIC = 3
        const val PAY_TYPE_FONT = 4
        const val PAY_TYPE_REMOVE_END = 5
        const val PAY_TYPE_DOMAIN = 7
        const val PAY_TYPE_SCENE_ENSURING = 8
        const val PAY_TYPE_CHILD_ACCOUNT = 9
        const val PAY_TYPE_SMS = 10
        const val PAY_TYPE_WORK_AUDIT_H5 = 22
        const val PAY_TYPE_WORK_AUDIT_LD = 33
        const val PAY_TYPE_WORK_AUDIT_LP = 34
        const val PAY_TYPE_WORK_AUDIT_FORM = 35
        const val PAY_TYPE_WORK_AUDIT_VIDEO = 36
        const val PAY_TYPE_LD_SETTLEMENT = 15
        const val PAY_TYPE_LD_DOWNLOAD = 12
        const val PAY_TYPE_VIDEO_DOWNLOAD_DURATION = 31
        /**
         * 自定义logo>>创建表单券
         */
        const val PAY_TYPE_CUSTOMIZE_LOGO_FORM = 39
        /**
         * 自定义logo>>创建场景预览券
         */
        const val PAY_TYPE_CUSTOMIZE_LOGO_LP = 38
        /**
         * 自定义logo>>创建h5预览券
         */
        const val PAY_TYPE_CUSTOMIZE_LOGO_H5 = 27

        const val PAY_TYPE_WORK_AUDIT_HD = 40

        const val PAY_TYPE_COMMODITY = 21
    }
}
