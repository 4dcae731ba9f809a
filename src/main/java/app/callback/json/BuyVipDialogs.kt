/*
 * Builds a BuyVipDialogFragment, fills its argument bundle with one page flag plus the benefit and
 * product ids, attaches the optional pay-result callback, and shows it through the activity's
 * fragment manager. The two shorter entry points both end in showVipDialog with product type 0 and
 * both flags false, so they always open the basic page.
 */
package app.callback.json

import android.content.Context
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.common.vipdialog.vip.BuyVipDialogFragment
import android.os.Bundle

object BuyVipDialogs {

    /**
     * @param context 上下文
     * @param vipType 权益id
     * @param productType 商品类型
     * @param isProfessional 是否专业版
     * @param callback 支付回调
     */
    @JvmStatic
    fun showVipDialog(context: Context, vipType: Int, productType: Int, isProfessional: Boolean, isPoster: Boolean, callback: JsonCallback?) {
        val buyVipDialogFragment = BuyVipDialogFragment()
        val bundle = Bundle()
        // Only one page flag is ever set, and isPoster wins: passing isPoster and isProfessional
        // both true puts only "is_poster_vip_page" in the bundle.
        if (isPoster) {
            bundle.putBoolean("is_poster_vip_page", true)
        } else if (isProfessional) {
            bundle.putBoolean("is_professional_vip_page", true)
        } else {
            bundle.putBoolean("is_basic_vip_page", true)
        }
        bundle.putInt("benefit_id", vipType)
        bundle.putInt("product_type", productType)
        buyVipDialogFragment.arguments = bundle
        callback?.let {
            buyVipDialogFragment.setVipPayResult(callback)
        }
        // The context must be a BaseActivity, since the cast throws ClassCastException otherwise;
        // the dialog is shown under an empty tag.
        buyVipDialogFragment.show((context as BaseActivity<*>).supportFragmentManager, "")
    }

    /**
     * 显示会员开通弹框，传-1，展示默认权益
     */
    fun showDefaultVipDialog(context: Context, callback: JsonCallback?) {
        showBenefitVipDialog(context, -1, callback)
    }

    /**
     * 显示会员开通弹框，传非-1，展示对应权益
     */
    fun showBenefitVipDialog(context: Context, benefitId: Int, callback: JsonCallback?) {
        showVipDialog(context, benefitId, 0, false, false, callback)
    }
}
