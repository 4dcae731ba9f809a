/*
 * Shows a popup about AI digital-human seconds. The caller sets type, available seconds, estimated
 * seconds and an optional confirm callback through the setters before the view is built. initData
 * then picks which sections are visible by comparing the two second counts. All clicks go through
 * one onClick handler. Depending on the view, it dismisses the dialog, hands off to a VIP purchase
 * dialog, opens BuyDigitalHumanTimeHintDialogFragment, or runs the confirm callback, and every
 * path ends by dismissing this dialog.
 */
package cn.talbenia.cytevia.module.editor.ldv.digitalhuman.buy

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.module.editor.ldv.R
import cn.talbenia.cytevia.module.editor.ldv.databinding.FragmentDialogBuyDigitalHumanTimeBinding

import com.hi.dhl.binding.viewbind.FragmentViewBinding

import app.callback.json.BuyVipDialogs
import app.common.UiUtils

import utils.DisplayUtils

import callback.VoidCallback

/**
 * Acts as its own click listener, so all five clickable views share one debounced handler.
 */
class BuyDigitalHumanTimeDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(),
    View.OnClickListener {

    private val binding: FragmentDialogBuyDigitalHumanTimeBinding by FragmentViewBinding(
        FragmentDialogBuyDigitalHumanTimeBinding::class.java,
        this
    )

    /**
     * 弹窗类型。
     */
    private var type = 0

    /**
     * 当前可用数字人秒数。
     */
    private var availableSeconds = 0

    /**
     * 生成预估秒数
     */
    private var estimatedSeconds = 0

    /**
     * Run by the generate button just before the dialog dismisses; when null, that button only
     * dismisses.
     */
    private var confirmCallback: VoidCallback? = null

    override fun setListener() {
        binding.apply {
            holder.setOnClickListener(this@BuyDigitalHumanTimeDialogFragment)
            close.setOnClickListener(this@BuyDigitalHumanTimeDialogFragment)
            buyVip.setOnClickListener(this@BuyDigitalHumanTimeDialogFragment)
            buyTime.setOnClickListener(this@BuyDigitalHumanTimeDialogFragment)
            generate.setOnClickListener(this@BuyDigitalHumanTimeDialogFragment)
        }
    }

    override fun getBindingRootView(): View {
        return binding.root
    }

    override fun initData() {
        // Shown as a raw count with no formatting, so 90 seconds shows as 90.
        binding.remainTime.text = availableSeconds.toString()
        // Type 1 shows only the remaining time and the title, and leaves buyRoot and generate at
        // their layout defaults; any other value runs the check below.
        if (type == 1) {
            binding.consumeTimeHint.visibility = View.GONE
            binding.hint.visibility = View.GONE
            binding.title.visibility = View.VISIBLE
        } else {
            // Equal counts still allow generating: 60 available and 60 estimated gives canGenerate
            // true, while 30 available and 60 estimated shows the buy section instead.
            val canGenerate = availableSeconds >= estimatedSeconds
            binding.buyRoot.visibility = if (canGenerate) View.GONE else View.VISIBLE
            binding.generate.visibility = if (canGenerate) View.VISIBLE else View.GONE
            // Set in both outcomes, since consumeTimeHint stays visible on this path.
            setPriceText()
            if (canGenerate) {
                binding.hint.visibility = View.VISIBLE
                binding.title.visibility = View.GONE
            } else {
                binding.hint.visibility = View.GONE
                binding.title.visibility = View.VISIBLE
            }
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun onClick(v: View) {
        // A rapid repeat tap, as judged by UiUtils.isFastClick, is dropped so no action runs
        // twice.
        if (UiUtils.isFastClick()) {
            return
        }
        when (v.id) {
            // The backdrop holder and the close icon only dismiss, without calling the confirm
            // callback.
            R.id.view_holder, R.id.iv_close -> {
                dismissAllowingStateLoss()
            }

            R.id.ll_buy_vip -> {

                openVipPurchase()
            }

            R.id.tv_buy_time -> {
                showTimeHintDialog()
            }

            R.id.tv_generate -> {
                confirm()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Both outside taps and the back key cancel the dialog.
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            val window = dialog.window
            if (window != null) {
                window.setWindowAnimations(R.style.animate_dialog) //添加动画
                // Clears the window background so only the layout's own background shows around
                // the content.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置dialog背景透明
                window.statusBarColor = Color.TRANSPARENT
            }
        }
    }

    private fun confirm() {
        // The callback runs before dismissal, while the dialog is still attached.
        confirmCallback?.invoke()
        dismissAllowingStateLoss()
    }

    private fun openVipPurchase() {
        val priceId = 631
        // The VIP dialog is hosted by the activity, so it outlives this dialog, which is dismissed
        // right after.
        BuyVipDialogs.showVipDialog(requireActivity(), priceId, 15, false, false, null)
        dismissAllowingStateLoss()
    }

    private fun setPriceText() {
        val string =
            "本次生成预估消耗 $estimatedSeconds 秒AI数字人权益（实际消耗以最终生成视频时长为准）"
        val spannableStringBuilder = SpannableStringBuilder(string)
        val greenSpan = ForegroundColorSpan(Color.parseColor("#FD8B00"))
        val boldSpan = StyleSpan(Typeface.BOLD)
        // Converts 18sp to pixels because the one-argument AbsoluteSizeSpan takes pixels.
        val textSizeSpan = AbsoluteSizeSpan(DisplayUtils.spToPx(context, 18f))
        // The text before the number is nine characters long, so the number starts at index 9.
        // With 120 estimated seconds, the spans cover indices 9 to 12. Flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableStringBuilder.setSpan(greenSpan, 9, 9 + estimatedSeconds.toString().length, 33)
        spannableStringBuilder.setSpan(boldSpan, 9, 9 + estimatedSeconds.toString().length, 33)
        spannableStringBuilder.setSpan(textSizeSpan, 9, 9 + estimatedSeconds.toString().length, 33)
        binding.consumeTimeHint.text = spannableStringBuilder
    }

    private fun showTimeHintDialog() {
        // Shown through the activity's fragment manager rather than this fragment's child manager,
        // so the hint dialog stays up after this one is dismissed.
        BuyDigitalHumanTimeHintDialogFragment().show(requireActivity().supportFragmentManager, "")
        dismissAllowingStateLoss()
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setAvailableSeconds(seconds: Int) {
        this.availableSeconds = seconds
    }

    fun setEstimatedSeconds(seconds: Int) {
        this.estimatedSeconds = seconds
    }

    fun setConfirmCallback(callback: VoidCallback?) {
        this.confirmCallback = callback
    }

    companion object {
        /**
         * Returns the simple class name for use as the tag when showing or finding this dialog.
         */
        fun getTag(): String {
            return BuyDigitalHumanTimeDialogFragment::class.java.simpleName
        }
    }
}
