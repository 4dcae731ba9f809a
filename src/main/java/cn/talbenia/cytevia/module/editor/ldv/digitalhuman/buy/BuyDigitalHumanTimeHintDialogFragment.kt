/*
 * Shows a small centered hint dialog whose only action is closing. When initData runs, it calls
 * ProductApi.trackClueByCode with the fixed PRODUCT_CODE through HttpManager. HintCallback only
 * logs the JSON reply, so the response changes nothing on screen. onStart sizes the window to its
 * content and sets a pop animation.
 */
package cn.talbenia.cytevia.module.editor.ldv.digitalhuman.buy

import android.view.Gravity
import android.view.View
import android.view.WindowManager

import api.ProductApi

import app.common.Logger

import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.module.editor.ldv.R
import cn.talbenia.cytevia.module.editor.ldv.databinding.FragmentDialogBuyDigitalHumanTimeHintBinding

import com.hi.dhl.binding.viewbind.FragmentViewBinding

import org.json.JSONObject

class BuyDigitalHumanTimeHintDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    companion object {
        private const val PRODUCT_CODE = "UB1718092613364"
    }

    private val binding: FragmentDialogBuyDigitalHumanTimeHintBinding by FragmentViewBinding(
        FragmentDialogBuyDigitalHumanTimeHintBinding::class.java,
        this
    )

    override fun getBindingRootView(): View {
        return binding.root
    }

    override fun initData() {
        requestDialogInfo()
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun setListener() {
        binding.apply {
            close.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                setWindowAnimations(R.style.dialog_anim_pop_in_out)
                // Reassigning attributes pushes the changed layout params to the window; editing
                // the returned object alone would not take effect. Gravity CENTER with
                // WRAP_CONTENT in both directions keeps the dialog content-sized in the middle of
                // the screen.
                attributes = attributes?.apply {
                    gravity = Gravity.CENTER
                    width = WindowManager.LayoutParams.WRAP_CONTENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    private fun requestDialogInfo() {
        // Sent with enqueue, so the request runs asynchronously and initData returns at once.
        HttpManager.getService(ProductApi::class.java)
            .trackClueByCode(PRODUCT_CODE)
            .enqueue(HintCallback())
    }

    /**
     * A nested class, not inner, so it holds no reference to the dialog and can complete after the
     * dialog is gone.
     */
    class HintCallback : ResponseCallback(null) {

        override fun onSuccess(body: JSONObject) {
            Logger.debugJson(body)
        }
    }
}
