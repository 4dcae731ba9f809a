/*
 * Shows the dialog that follows a successful VIP purchase. bindViews looks up the views in the
 * layout from getRootView. setListener then points clicks on the close icon and the three action
 * texts at onClick. onStart fixes the window at 320 by 550 dp, gives it its own animation and
 * stops outside touches from closing it. setListener reads lateinit fields, so it must run after
 * bindViews or Kotlin throws UninitializedPropertyAccessException.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.buycomplete

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.widget.EqxRoundImageView
import presenter.BuyVipCompletePresenter
import resource.R
import app.common.UiUtils

/**
 * @description 购买vip成功弹窗
 */
class BuyVipCompleteDialogFragment : BaseDialogFragment<BuyVipCompletePresenter>(), View.OnClickListener {
    private lateinit var ivBuyVipCompleteClose: ImageView
    private lateinit var tvGoAudit:TextView
    private lateinit var tvGoAdvert:TextView
    private lateinit var tvGoSetting:TextView
    private lateinit var tvWorksTitle:TextView
    private lateinit var ivWorksCover: EqxRoundImageView

    override fun createPresenter() = BuyVipCompletePresenter()

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivBuyVipCompleteClose = rootView.findViewById(R.id.iv_buy_vip_complete_close)
        tvGoAudit=rootView.findViewById(R.id.tv_go_audit)
        tvGoAdvert=rootView.findViewById(R.id.tv_go_advert)
        tvGoSetting=rootView.findViewById(R.id.tv_go_setting)
        tvWorksTitle=rootView.findViewById(R.id.tv_works_title)
        ivWorksCover=rootView.findViewById(R.id.iv_works_cover)
    }

    override fun initData() {
    }

    override fun getRootView() = R.layout.fragment_buy_vip_complete_dialog

    override fun onClick(v: View) {
        // Taps that UiUtils.isFastClick flags return here before any handling.
        if (UiUtils.isFastClick()) {
            return
        }
        when (v.id) {
            // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
            // a case where dismiss would throw IllegalStateException.
            R.id.iv_buy_vip_complete_close -> this.dismissAllowingStateLoss()
        }

    }

    override fun onStart() {
        super.onStart()
        // dialog!! assumes the fragment is shown as a dialog; if it has no dialog this throws
        // NullPointerException.
        dialog!!.setCanceledOnTouchOutside(false)
        val window = dialog!!.window
        if (window != null) {
            window.setWindowAnimations(R.style.animate_dialog)
            val params = window.attributes
            if (params != null) {
                params.width = UiUtils.dpToPx(320)
                params.height = UiUtils.dpToPx(550)
            }
            // The edited size only reaches the window once the params are assigned back here.
            window.attributes = params
        }
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
    }

    override fun setListener() {
        ivBuyVipCompleteClose.setOnClickListener(this)
        tvGoAudit.setOnClickListener(this)
        tvGoAdvert.setOnClickListener(this)
        tvGoSetting.setOnClickListener(this)
    }
}
