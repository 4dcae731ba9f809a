/*
 * Captures the ArrayList of EqxCouponDomain type for Gson deserialisation.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.vip

import cn.talbenia.cytevia.lib.common.domain.EqxCouponDomain
import com.google.gson.reflect.TypeToken

class CouponListToken : TypeToken<ArrayList<EqxCouponDomain>>()
