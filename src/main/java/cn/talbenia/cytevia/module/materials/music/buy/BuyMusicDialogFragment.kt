/*
 * Presents a purchase dialog for one MallMusic item, where the user picks a month or a year plan,
 * sees its price, and then confirms or declines. bindViews looks up the views, initData fills in
 * the name and prices and selects the year plan, and setListener routes the taps to onClick. The
 * current plan is kept in selectedType (3 for the month row, 1 for the year row). It is passed to
 * callback with a confirmed flag before the dialog dismisses itself. onStart makes the window
 * transparent and animated, and lets a touch outside cancel it.
 */
package cn.talbenia.cytevia.module.materials.music.buy

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.MallMusic
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import cn.talbenia.cytevia.module.materials.R
import app.common.UiUtils

class BuyMusicDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>(), View.OnClickListener {
    var mallMusic: MallMusic? = null
    // Receives the selected type and whether the purchase was confirmed
    var callback: ((Int, Boolean) -> Unit)? = null
    lateinit var ivClose: ImageView
    lateinit var tvName: TextView
    lateinit var rlTypeMonth: View
    lateinit var rlTypeYear: View
    lateinit var tvPriceMonth: TextView
    lateinit var tvPriceYear: TextView
    lateinit var ivCheckMonth: View
    lateinit var ivCheckYear: View
    lateinit var btnVipFree: TextView
    lateinit var flVipBuyParent: FrameLayout
    lateinit var btnBuy: Button
    lateinit var tvBuy: TextView
    lateinit var llBuyParent: LinearLayout
    lateinit var viewHolder: View
    lateinit var tvAuthorizationAgreement: View
    private lateinit var rlPersonalCommercial: RelativeLayout
    private lateinit var llEnterpriseCommercial: LinearLayout
    lateinit var tvLearMore: TextView
    /**
     * Plan code passed to callback, where 3 marks the month row and 1 the year row. It starts at
     * 3, but initData switches it to 1, so it stays 3 only when mallMusic was null at that point.
     */
    private var selectedType = 3

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(R.id.iv_close)
        tvName = rootView.findViewById(R.id.tv_music_name)

        rlTypeMonth = rootView.findViewById(R.id.rl_type_month)
        rlTypeYear = rootView.findViewById(R.id.rl_type_year)
        tvPriceMonth = rootView.findViewById(R.id.tv_price_month)
        tvPriceYear = rootView.findViewById(R.id.tv_price_year)
        ivCheckMonth = rootView.findViewById(R.id.iv_check_month)
        ivCheckYear = rootView.findViewById(R.id.iv_check_year)

        btnVipFree = rootView.findViewById(R.id.btn_vip_free)

        flVipBuyParent = rootView.findViewById(R.id.fl_vip_buy_parent)
        btnBuy = rootView.findViewById(R.id.btn_buy)
        tvBuy = rootView.findViewById(R.id.tv_buy)
        llBuyParent = rootView.findViewById(R.id.ll_use_sample_scene_parent)
        viewHolder = rootView.findViewById(R.id.view_holder)
        tvAuthorizationAgreement = rootView.findViewById(R.id.tv_authorization_agreement)
        rlPersonalCommercial = rootView.findViewById(R.id.rl_personal_commercial)
        llEnterpriseCommercial = rootView.findViewById(R.id.ll_enterprise_commercial)
        tvLearMore = rootView.findViewById(R.id.tv_lear_more)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_dialog_buy_music
    }

    override fun initData() {
        // Without mallMusic nothing is filled in and selectType never runs, so no plan row is
        // marked as selected while selectedType stays 3.
        val m = this.mallMusic ?: return
        selectType(1)

        tvName.text = m.title
        tvPriceMonth.text = "${m.getmPrice()}秀点/月"
        // The yearly label shows discountPrice instead of price whenever isDiscountFlag is set,
        // and selectType picks the buy price the same way, so the labels agree.
        tvPriceYear.text = "${if (m.isDiscountFlag) m.discountPrice else m.price}秀点/年"

        // Assigning flags replaces every flag already on the paint, so antialiasing has to be
        // switched on after this line, not before.
        tvLearMore.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        tvLearMore.paint.isAntiAlias = true //抗锯齿
    }

    override fun onClick(v: View) {
        // Taps for which UiUtils.isFastClick() returns true are dropped before any branch runs, so
        // they never reach callback.
        if (UiUtils.isFastClick()) return

        val res = v.id
        // Branches share outcomes. The close icon and view_holder dismiss without calling
        // callback. btn_vip_free and the personal-commercial row report false. btn_buy,
        // ll_use_sample_scene_parent and the enterprise-commercial row report true.
        if (res == R.id.iv_close) {
            dismissAllowingStateLoss()
        } else if (res == R.id.rl_type_month) {
            selectType(3)
        } else if (res == R.id.rl_type_year) {
            selectType(1)
        } else if (res == R.id.btn_vip_free) {
            cancelAndDismiss()
        } else if (res == R.id.ll_use_sample_scene_parent || res == R.id.btn_buy) {
            confirmAndDismiss()
        } else if (res == R.id.view_holder) {
            dismissAllowingStateLoss()
        } else if (res == R.id.tv_authorization_agreement) {
            openAuthorizationAgreement()
        } else if (res == R.id.rl_personal_commercial) {
            cancelAndDismiss()
        } else if (res == R.id.ll_enterprise_commercial) {
            confirmAndDismiss()
        } else if (res == R.id.tv_lear_more) {
            onLearnMore()
        }
    }

    /**
     * Opens LinkWebViewActivity with a title under "name" and the agreement address under "url",
     * and leaves the dialog open.
     */
    private fun openAuthorizationAgreement() {
        val intent = Intent(activity,LinkWebViewActivity::class.java)
        intent.putExtra("name", "授权许可协议")
        intent.putExtra("url", "https://license.example/agreement")
        startActivity(intent)
    }

    /**
     * Reports the plan currently shown with false, so the caller still learns which plan was on
     * screen when the user declined.
     */
    private fun cancelAndDismiss() {
        callback?.invoke(selectedType, false)
        dismissAllowingStateLoss()
    }

    /**
     * Keeps selectedType, each row's selected state, the check marks and both buy labels in step.
     * For example, with getmPrice() 10, price 100, discountPrice 80 and isDiscountFlag true, type
     * 3 gives "10" and type 1 gives "80". Any code other than 3 or 1 unmarks both rows and shows
     * the yearly price.
     */
    private fun selectType(type: Int) {
        selectedType = type
        rlTypeMonth.isSelected = type == 3
        ivCheckMonth.visibility = if (type == 3) View.VISIBLE else View.GONE
        rlTypeYear.isSelected = type == 1
        ivCheckYear.visibility = if (type == 1) View.VISIBLE else View.GONE

        mallMusic?.let { m ->
            val price = if (type == 3) m.getmPrice() else (if (m.isDiscountFlag) m.discountPrice else m.price)
            btnBuy.text = "${price}秀点购买"
            tvBuy.text = "${price}秀点"
        }
    }

    private fun onLearnMore() {
    }

    override fun onStart() {
        super.onStart()
        // Safe calls make these settings a no-op when the fragment has no dialog or window yet.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.let {
            it.setWindowAnimations(R.style.animate_dialog)
            // The transparent drawable replaces the window's default background behind the layout.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        rlTypeMonth.setOnClickListener(this)
        rlTypeYear.setOnClickListener(this)
        btnVipFree.setOnClickListener(this)
        btnBuy.setOnClickListener(this)
        llBuyParent.setOnClickListener(this)
        viewHolder.setOnClickListener(this)
        tvAuthorizationAgreement.setOnClickListener(this)
        rlPersonalCommercial.setOnClickListener(this)
        llEnterpriseCommercial.setOnClickListener(this)
        tvLearMore.setOnClickListener(this)
    }

    /**
     * No presenter is created, because the dialog only reads mallMusic and reports through
     * callback.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    /**
     * Callback runs before dismissal, so the caller gets the result while the fragment is still
     * shown.
     */
    private fun confirmAndDismiss() {
        callback?.invoke(selectedType, true)
        dismissAllowingStateLoss()
    }

    companion object {
        private val TAG = BuyMusicDialogFragment::class.java.simpleName
        /**
         * Returns the simple class name as a tag string for the dialog.
         */
        fun getTag(): String = TAG
    }
}
