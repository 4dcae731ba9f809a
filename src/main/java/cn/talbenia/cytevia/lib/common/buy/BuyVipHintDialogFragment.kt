/*
 * Shows a VIP hint dialog with a title, a description and one button. Depending on
 * `hideConfirmIcon`, the button either just closes the dialog or opens BuyVipDialogFragment.
 * initData copies `title`, `desc` and `btnText` into the views. showBuyVipDialog packs
 * `rightsMediaId`, `benefitId`, `productType` and `productId` into the new dialog's arguments and
 * picks its page flag from `benefitId` and `isPosterVip`. The window is fixed at 294×342 dp,
 * centred, and does not close on outside touches.
 */
package cn.talbenia.cytevia.lib.common.buy

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.vipdialog.dialog.BuyVipDialogFragment

import utils.DisplayUtils

import resources.R

/**
 * vip提示弹框
 */
public class BuyVipHintDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    public companion object BuyVipHintCompanion {
        public val TAG: String = BuyVipHintCompanion::class.java.simpleName
    }

    private lateinit var ivClose: ImageView
    private lateinit var ivConfirm: ImageView
    private lateinit var llBuyVip: View
    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvBtnTxt: TextView
    private var title: String? = null
    private var desc: String? = null
    /**
     * When true, the confirm icon is hidden and the buy button only closes this dialog instead of
     * opening the purchase dialog.
     */
    private var hideConfirmIcon = false
    private var btnText = "会员免费"
    /**
     * -1 means unset. productType and productId are left out of the arguments when -1, but
     * benefitId is always written, even as -1.
     */
    private var productType: Int = -1
    private var benefitId: Int = -1
    private var productId: Int = -1
    private var isPosterVip: Boolean = false

    private var rightsMediaId: String? = null

    override fun getRootView(): Int = R.layout.fragment_dialog_buy_vip_hint

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(R.id.iv_close)
        ivConfirm = rootView.findViewById(R.id.iv_confirm)
        llBuyVip = rootView.findViewById(R.id.ll_buy_vip)
        tvTitle = rootView.findViewById(R.id.tv_title)
        tvDesc = rootView.findViewById(R.id.tv_desc)
        tvBtnTxt = rootView.findViewById(R.id.tv_btn_txt)
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData() {
        tvTitle.text = title
        tvDesc.text = desc
        tvBtnTxt.text = btnText
        if (hideConfirmIcon) {
            ivConfirm.visibility = View.GONE
        }
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        llBuyVip.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_close -> dismissAllowingStateLoss()
            R.id.ll_buy_vip -> {
                // With the icon hidden, the button acts as a plain close and no purchase dialog is
                // opened.
                if (hideConfirmIcon) {
                    dismissAllowingStateLoss()
                    return
                }
                showBuyVipDialog()
            }
        }
    }

    private fun showBuyVipDialog() {
        val vipDialogFragment = BuyVipDialogFragment().apply {
            val bundle = Bundle().apply {
                putString("vip_dialog_rights_media_id", rightsMediaId)
                // Benefit ids 210 and 504 both open the professional page, whatever `isPosterVip`
                // is. Any other id, including -1, opens the poster page when `isPosterVip` is true
                // and the basic page otherwise.
                when (benefitId) {
                    210 -> {
                        putBoolean("is_professional_vip_page", true)
                    }

                    504 -> {
                        putBoolean("is_professional_vip_page", true)
                    }

                    else -> {
                        if (isPosterVip) {
                            putBoolean("is_poster_vip_page", true)
                        } else {
                            putBoolean("is_basic_vip_page", true)
                        }
                    }
                }

                if (productType != -1) {
                    putInt("product_type", productType)
                }

                if (productId != -1) {
                    putInt("product_id", productId)
                }
                putInt("benefit_id", benefitId)
            }
            arguments = bundle
        }
        // The new dialog is shown on the activity's fragment manager before this one is dismissed.
        // requireActivity throws if the fragment is no longer attached.
        vipDialogFragment.show(requireActivity().supportFragmentManager, "BuyVipDialogFragment")
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // Outside touches are ignored, so only the close icon or the button can dismiss the
        // dialog. The `!!` throws if no dialog exists at onStart.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window?.let { window ->
            window.setWindowAnimations(R.style.dialog_anim_pop_in_out)
            val layoutParams = window.attributes
            layoutParams?.let {
                it.gravity = Gravity.CENTER
                // The sizes are given in dp and converted to pixels, so the dialog keeps the same
                // physical size on screens of any density.
                it.width = DisplayUtils.dpToPx(294)
                it.height = DisplayUtils.dpToPx(342)
            }
            // The attributes are assigned back so that the window applies the changed gravity and
            // size.
            window.attributes = layoutParams
        }
    }
}
