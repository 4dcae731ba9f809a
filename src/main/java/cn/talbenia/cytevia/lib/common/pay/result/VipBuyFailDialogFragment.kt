/*
 * Shows a full-screen dialog whose two clickable views both dismiss it. bindViews looks up the
 * views, setListener routes their clicks to onClick, and onStart styles the window each time the
 * dialog starts. No presenter is created, so the dialog keeps no state beyond its view references.
 */
package cn.talbenia.cytevia.lib.common.pay.result

import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.common.UiUtils
import app.resource.AnimRes
import app.resource.ColorResources
import app.resource.LayoutRes
import app.resource.ResourceIds
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter

class VipBuyFailDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * Assigned in bindViews and read in setListener, so binding has to happen before listeners are
     * attached.
     */
    lateinit var tvPayFail: TextView
    lateinit var ivPayBack: ImageView

    override fun getRootView() = LayoutRes.fragment_dialog_vip_fail

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvPayFail = rootView.findViewById(ResourceIds.tv_pay_fail)
        ivPayBack = rootView.findViewById(ResourceIds.iv_pay_back)
    }

    override fun initData() {}

    override fun setListener() {
        tvPayFail.setOnClickListener(this)
        ivPayBack.setOnClickListener(this)
    }

    override fun createPresenter() = null

    override fun onClick(v: View) {
        // A click that UiUtils.isFastClick flags is dropped, so a quick double tap cannot dismiss
        // twice.
        if (UiUtils.isFastClick()) return
        when (v.id) {
            // dismissAllowingStateLoss still dismisses after the host has saved its state, where a
            // plain dismiss would throw.
            ResourceIds.tv_pay_fail -> dismissAllowingStateLoss()
            ResourceIds.iv_pay_back -> dismissAllowingStateLoss()
            else -> {}
        }
    }

    /**
     * 设置弹出位置并且显示
     */
    override fun onStart() {
        super.onStart()
        // Touching outside or pressing back also closes the dialog, besides the two views.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setWindowAnimations(AnimRes.animate_dialog)
        val bgDrawable = resources.getDrawable(ColorResources.white)
        if (bgDrawable != null && window != null) {
            window.setBackgroundDrawable(bgDrawable)
        }
        val sdkVersion = Build.VERSION.SDK_INT
        // The window has to draw the system bar backgrounds for the status and navigation bar
        // colours set next to take effect.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = resources.getColor(ColorResources.transparent)
        window?.navigationBarColor = resources.getColor(ColorResources.c_000000)
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23; assigning it replaces any other
        // systemUiVisibility flags set before.
        if (sdkVersion >= 23) {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
