package coupon

import cn.talbenia.cytevia.lib.common.pay.domain.CouponBean

/**
 * The coupon last chosen on the coupon page, read by the 秀点 pay page when its coupons load.
 */
object CouponHolder {
    @JvmField
    var selectedCoupon: CouponBean? = null
}
