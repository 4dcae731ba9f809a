/*
 * Asks the user to confirm cancelling auto-renewal and shows a banner above the buttons. initData
 * asks the presenter for the banner data, passing "1413", and the reply comes back through
 * onRenewalInfo as a JSON body. BannerCache.parseBanner turns that body into a banner, and
 * ImageLoader loads the banner's path into ivCancelAutoRenew. The cancel text dismisses the
 * dialog. The confirm text only runs the callback the host passed to setConfirmCallback and does
 * not itself close the dialog.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.renewalmanagement

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.common.util.BannerCache
import cn.talbenia.cytevia.module.main.vip.renewalmanagement.RenewalInfo
import app.image.ImageLoader
import org.json.JSONObject
import resource.R
import app.common.UiUtils

class AutoRenewalCancelDialogFragment : BaseDialogFragment<AutoRenewalManagementPresenter>(), RenewalView, View.OnClickListener {
    companion object {
        /**
         * Exposed through the companion getTag so the host can pass the same FragmentManager tag
         * without holding an instance.
         */
        private val TAG = AutoRenewalCancelDialogFragment::class.java.simpleName
        fun getTag() = TAG
    }

    /**
     * Null until setConfirmCallback runs, and kept only in this instance. A fragment the system
     * recreates therefore starts without it, and a confirm tap then does nothing.
     */
    private var confirmCallback: (() -> Unit)? = null

    private lateinit var tvCancel: View
    private lateinit var tvConfirm: View
    private lateinit var ivCancelAutoRenew: ImageView

    override fun createPresenter() = AutoRenewalManagementPresenter()

    override fun getRootView() = R.layout.fragment_dialog_cancel_auto_renewal

    fun setConfirmCallback(callback: (() -> Unit)?) {
        this.confirmCallback = callback
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        tvCancel = rootView.findViewById(R.id.tv_cancel)
        tvConfirm = rootView.findViewById(R.id.tv_confirm)
        ivCancelAutoRenew = rootView.findViewById(R.id.iv_cancel_auto_renew)
    }

    override fun initData() {
        presenter(this).cancelMediaRenewal("1413")
    }

    override fun dismissDialog() {
    }

    override fun showRenewalInfo(renewalInfo: RenewalInfo) {
    }

    override fun onRenewalInfo(body: JSONObject) {
        val banner = BannerCache.parseBanner(body)
        // A null banner or a null path leaves the image view as the layout set it.
        banner?.path?.let {
            ImageLoader.loadForFragment(this, it, ivCancelAutoRenew)
        }
    }

    override fun onRenewalFail() {
    }

    override fun onClick(v: View?) {
        if (UiUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.tv_cancel -> this.dismissAllowingStateLoss()
            R.id.tv_confirm -> {
                confirmCallback?.invoke()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        // With no dialog or no window, the setup is skipped.
        dialog?.window?.let {
            it.setWindowAnimations(R.style.dialog_anim_pop_in_out)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            val params = it.attributes
            params?.let {
                it.gravity = Gravity.CENTER
                it.width = UiUtils.dpToPx(280)
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            it.attributes = params
        }
    }

    override fun showLoadFail() {
    }

    override fun hideLoading() {
    }

    override fun setListener() {
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
    }
}
