/*
 * Shows a centered choice dialog and reports the pick through a BooleanCallback: the user-login
 * text sends true and the visitor layout sends false, and both then dismiss the dialog. The close
 * icon dismisses without calling back, and without a callback set through setCallback every click
 * only dismisses. bindViews fills the lateinit views and setListener makes this fragment their
 * click listener, so setListener must run after bindViews or Kotlin throws
 * UninitializedPropertyAccessException. No presenter is created.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.vip

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.R
import callback.BooleanCallback

class BuyVipMethodDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(),
        View.OnClickListener {

    private lateinit var tvLoginByUser: TextView
    private lateinit var llLoginByVisitor: LinearLayout
    private lateinit var ivBuyVipTipClose: ImageView
    private var callback: BooleanCallback? = null

    override fun getRootView(): Int {
        return R.layout.fragment_buy_vip_method_dialog
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvLoginByUser = rootView.findViewById(R.id.tv_login_by_user)
        llLoginByVisitor = rootView.findViewById(R.id.ll_login_by_visitor)
        ivBuyVipTipClose = rootView.findViewById(R.id.iv_buy_vip_tip_close)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_login_by_user -> {
                callback?.invoke(true)
                // dismissAllowingStateLoss lets the dismissal go through even after the host has
                // saved its state, where dismiss would throw.
                dismissAllowingStateLoss()
            }
            R.id.ll_login_by_visitor -> {
                callback?.invoke(false)
                dismissAllowingStateLoss()
            }
            R.id.iv_buy_vip_tip_close -> dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Taps outside the dialog are ignored. This line does not change how the back button is
        // handled.
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog?.window
        window?.setWindowAnimations(R.style.dialog_anim_pop_in_out)
        val wl = window?.attributes
        wl?.gravity = Gravity.CENTER
        wl?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        wl?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The attributes are written back so that the centered gravity and wrap-content size take
        // effect.
        window?.attributes = wl

    }

    override fun initData() {
    }

    override fun setListener() {
        tvLoginByUser.setOnClickListener(this)
        llLoginByVisitor.setOnClickListener(this)
        ivBuyVipTipClose.setOnClickListener(this)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    fun setCallback(callback: BooleanCallback?) {
        this.callback = callback
    }

    companion object {
        // Simple name of the fragment's class
        private val TAG = BuyVipMethodDialogFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }
    }
}
