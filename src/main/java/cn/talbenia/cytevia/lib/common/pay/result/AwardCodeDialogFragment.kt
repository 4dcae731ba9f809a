/*
 * Shows a centered, fixed-size dialog with a redeem code and the award's name, both read from
 * fragment arguments, and lets the user copy the code or close the dialog. bindViews assigns the
 * lateinit views that initData and setListener read, so it must run before either of them. Both
 * clickable views send their taps to onClick, which tells them apart by view id. onStart sets the
 * window's size, gravity and animation each time the dialog starts. No presenter is used.
 */
package cn.talbenia.cytevia.lib.common.pay.result

import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.util.bindArgument as argument
import utils.DisplayUtils
import u.IdRes
import u.LayoutIds
import u.StyleRes

class AwardCodeDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        private val TAG = AwardCodeDialogFragment::class.java.simpleName
    }

    private val awardCode by argument("award_code", "")
    private val awardName by argument("award_name", "")
    private lateinit var ivGetAwardClose: ImageView
    private lateinit var tvExchangeCode: TextView
    private lateinit var tvExchangeName: TextView
    private lateinit var llCopyCode: LinearLayout
    /**
     * Nothing here talks to a model, so no presenter is created; the nullable return type allows
     * null.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_dialog_get_award_code
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivGetAwardClose = rootView.findViewById(IdRes.iv_get_award_close)
        tvExchangeName = rootView.findViewById(IdRes.tv_exchange_name)
        tvExchangeCode = rootView.findViewById(IdRes.tv_exchange_code)
        llCopyCode = rootView.findViewById(IdRes.ll_copy_code)
    }

    override fun initData() {
        tvExchangeCode.text = awardCode
        // The name is wrapped in literal double quotes before the fixed suffix text, e.g. the name
        // VIP shows as "VIP" followed by the suffix.
        tvExchangeName.text = "\"$awardName\"兑换码为"
    }

    override fun onClick(v: View) {
        // Returns early whenever DisplayUtils.isFastClick() is true, so neither branch below runs
        // for that tap.
        if (DisplayUtils.isFastClick()) {
            return
        }
        when (v.id) {
            // dismissAllowingStateLoss lets the close still work after the activity has saved its
            // state.
            IdRes.iv_get_award_close -> dismissAllowingStateLoss()
            IdRes.ll_copy_code -> {
                val clipboardManager = activity?.getSystemService(Context.CLIPBOARD_SERVICE)
                        as ClipboardManager
                // Puts the award code on the clipboard as plain text, replacing whatever was
                // there.
                clipboardManager.text = awardCode
                DisplayUtils.showToast("复制完成")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Taps outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window
            if (window != null) {
                window.setWindowAnimations(StyleRes.dialog_anim_pop_in_out)
                val layoutParams = window.attributes
                if (layoutParams != null) {
                    layoutParams.gravity = Gravity.CENTER
                    // Width and height come from dp2px(320) and dp2px(300), which gives a fixed
                    // centered box rather than wrap or match sizing.
                    layoutParams.width = DisplayUtils.dp2px(320)
                    layoutParams.height = DisplayUtils.dp2px(300)
                }
                // The changed attributes are assigned back to the window so the new gravity and
                // size are applied.
                window.attributes = layoutParams
            }
        }
    }

    override fun setListener() {
        ivGetAwardClose.setOnClickListener(this)
        llCopyCode.setOnClickListener(this)
    }
}
