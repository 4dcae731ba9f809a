/*
 * Shows a purchase dialog for one Font, with a monthly and a yearly price tier, a preview of the
 * font family's text drawn in that font, and a link to the license agreement page. If `font` is
 * null when initData runs, nothing is filled in. Otherwise initData fills the views from `font`
 * and `fontFamily`, preselects the yearly tier and starts an asynchronous font download. Clicks go
 * through onClick, which either switches the tier held in `selectedPriceType`, opens the agreement
 * page, or passes that tier to `callback` with a true or false flag and then dismisses.
 * FontPreviewCallback applies the downloaded font only if the preview view still expects the same
 * family; otherwise it uses the default typeface.
 */
package cn.talbenia.cytevia.lib.common.buy

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import callback.OnConfirmListener

import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.Font
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.util.FontUtils
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity

import utils.DisplayUtils
import app.common.StringUtils

import resources.R

import java.io.File

/**
 * 商用字体购买弹框
 */
public class BuyFontDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    public companion object BuyFontDialogCompanion {
        /**
         * Class simple name, usable as the fragment tag when showing this dialog.
         */
        public val TAG: String = BuyFontDialogFragment::class.java.simpleName

        // H5/长页编辑器-付费字体限制文案
        private val paidH5EditorHint =
            Html.fromHtml("此付费字体只支持在<font color='#333333'>「H5/长页编辑器」</font>中使用")

        // 海报编辑器暂不支持使用提示
        private val posterEditorUnsupportedHint =
            Html.fromHtml("暂不支持在<font color='#333333'>「海报编辑器」</font>中使用")

        // 付费字体仅支持海报编辑器、暂不支持H5/长页编辑器提示
        private val paidH5AndPosterHint =
            Html.fromHtml("此付费字体只支持在<font color='#333333'>「海报编辑器」</font>中使用，暂不支持在<font color='#333333'>「H5/长页编辑器」</font>中使用")
    }

    /**
     * All lateinit views are assigned in bindViews, so reading them before that runs throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var ivClose: ImageView
    public lateinit var tvName: TextView
    public lateinit var tvContent: TextView
    public lateinit var rlTypeMonth: View
    public lateinit var rlTypeYear: View
    public lateinit var tvPriceMonth: TextView
    public lateinit var tvPriceYear: TextView
    public lateinit var ivCheckMonth: View
    public lateinit var ivCheckYear: View
    public lateinit var btnVipFree: TextView
    public lateinit var tvBuy: TextView
    public lateinit var llBuyFontParent: LinearLayout
    public lateinit var llAuthorizationAgreement: View
    public lateinit var viewHolder: View
    /**
     * When null, initData returns at once and selectPriceType leaves the buy button's text
     * unchanged.
     */
    public var font: Font? = null
    public var fontFamily: String = ""
    public var fromType = 2
    /**
     * 3 means monthly and 1 means yearly. initData replaces the initial 3 with 1 when a font is
     * set, and this value is the first argument given to `callback`.
     */
    public var selectedPriceType = 3

    public var callback: OnConfirmListener? = null
    private lateinit var rlPersonalCommercial: RelativeLayout
    private lateinit var llEnterpriseCommercial: LinearLayout
    private lateinit var tvLearnMore: TextView

    override fun getRootView(): Int = R.layout.fragment_dialog_buy_font

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(R.id.iv_close)
        tvName = rootView.findViewById(R.id.tv_name)
        tvContent = rootView.findViewById(R.id.tv_content)
        rlTypeMonth = rootView.findViewById(R.id.rl_type_month)
        rlTypeYear = rootView.findViewById(R.id.rl_type_year)
        tvPriceMonth = rootView.findViewById(R.id.tv_price_month)
        tvPriceYear = rootView.findViewById(R.id.tv_price_year)
        ivCheckMonth = rootView.findViewById(R.id.iv_check_month)
        ivCheckYear = rootView.findViewById(R.id.iv_check_year)
        btnVipFree = rootView.findViewById(R.id.btn_member_buy)
        tvBuy = rootView.findViewById(R.id.tv_buy)
        llBuyFontParent = rootView.findViewById(R.id.ll_use_sample_scene_parent)
        llAuthorizationAgreement = rootView.findViewById(R.id.ll_authorization_agreement)
        viewHolder = rootView.findViewById(R.id.view_holder)
        rlPersonalCommercial = rootView.findViewById(R.id.rl_personal_commercial)
        llEnterpriseCommercial = rootView.findViewById(R.id.ll_enterprise_commercial)
        tvLearnMore = rootView.findViewById(R.id.tv_lear_more)
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData() {
        // Without a font there is no name or price to show, so the dialog keeps its layout
        // defaults.
        val tFont = font ?: return
        // The download only changes the typeface, so the text assigned a few lines later still
        // shows in the downloaded font once it arrives.
        loadFontPreview(tFont, tvContent, fontFamily)
        // The yearly tier is preselected, which also sets the buy button to the yearly price.
        selectPriceType(1)
        tvContent.text = StringUtils.format(fontFamily)
        tvName.text = "「${tFont.name}」"
        tvPriceMonth.text = "${tFont.getmPrice()}秀点/月"
        // The discount price is used only for the yearly tier. For example, with isDiscountFlag
        // true, discountPrice 30 and price 50, the text reads "30秀点/年".
        val yearPrice = if (tFont.isDiscountFlag) tFont.discountPrice else tFont.price
        tvPriceYear.text = "${yearPrice}秀点/年"
        // Assigning `flags` replaces every paint flag with underline alone, so anti-aliasing has
        // to be switched back on afterwards.
        tvLearnMore.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvLearnMore.paint.isAntiAlias = true
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        rlTypeMonth.setOnClickListener(this)
        rlTypeYear.setOnClickListener(this)
        btnVipFree.setOnClickListener(this)
        llBuyFontParent.setOnClickListener(this)
        llAuthorizationAgreement.setOnClickListener(this)
        viewHolder.setOnClickListener(this)

        rlPersonalCommercial.setOnClickListener(this)
        llEnterpriseCommercial.setOnClickListener(this)
        tvLearnMore.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Clicks for which DisplayUtils.isFastClick() returns true are dropped before any branch
        // runs, so a double tap cannot report to the callback twice.
        if (DisplayUtils.isFastClick()) return

        when (v.id) {
            R.id.iv_close -> dismissAllowingStateLoss()
            R.id.rl_type_month -> selectPriceType(3)
            R.id.rl_type_year -> selectPriceType(1)
            // The member button and the personal-commercial row both report false; the enterprise
            // row and the sample-scene parent report true.
            R.id.btn_member_buy -> notifyCancelAndDismiss()
            R.id.btn_buy, R.id.ll_use_sample_scene_parent -> notifyConfirmAndDismiss()
            R.id.ll_authorization_agreement -> openAuthorizationAgreement()
            R.id.view_holder -> dismissAllowingStateLoss()
            R.id.rl_personal_commercial -> notifyCancelAndDismiss()
            R.id.ll_enterprise_commercial -> notifyConfirmAndDismiss()
            R.id.tv_lear_more -> onLearnMoreClick()
        }
    }

    override fun onStart() {
        super.onStart()
        // A touch outside the dialog window dismisses it without calling `callback`.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            setWindowAnimations(R.style.animate_dialog)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            statusBarColor = Color.TRANSPARENT
        }
    }

    // 加载字体预览效果
    private fun loadFontPreview(font: Font, view: TextView, fontFamily: String) {
        try {
            // The tag records which family this view expects. FontPreviewCallback compares against
            // it, so a download for a family the view no longer expects is not applied. An empty
            // family clears the tag and starts no download.
            if (!TextUtils.isEmpty(font.font_family)) {
                view.tag = font.font_family
                FontUtils.downloadPreviewFontByName(font.font_family, fontFamily, FontPreviewCallback(view, font))
            } else {
                view.tag = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // 选择价格档位（3：按月，1：按年）
    private fun selectPriceType(priceType: Int) {
        // For example, with priceType 3 the month row is selected and its check shown, the year
        // check is hidden, and the button shows getmPrice() followed by "秀点". Any other value
        // deselects the month row and takes the yearly price below.
        selectedPriceType = priceType
        rlTypeMonth.isSelected = priceType == 3
        ivCheckMonth.visibility = if (priceType == 3) View.VISIBLE else View.GONE
        rlTypeYear.isSelected = priceType == 1
        ivCheckYear.visibility = if (priceType == 1) View.VISIBLE else View.GONE
        font?.let {
            val price = if (priceType == 3) it.getmPrice() else if (it.isDiscountFlag) it.discountPrice else it.price
            tvBuy.text = price.toString() + "秀点"
        }
    }

    private fun openAuthorizationAgreement() {
        val intent = Intent(activity, LinkWebViewActivity::class.java)
        intent.putExtra("name", "授权许可协议")
        intent.putExtra("url", "https://docs.example/font-license")
        startActivity(intent)
    }

    // 以 false 通知回调并关闭弹框
    private fun notifyCancelAndDismiss() {
        // The dialog closes even when no callback is set.
        callback?.invoke(selectedPriceType, false)
        dismissAllowingStateLoss()
    }

    // 以 true 通知回调并关闭弹框
    private fun notifyConfirmAndDismiss() {
        callback?.invoke(selectedPriceType, true)
        dismissAllowingStateLoss()
    }

    // 了解更多
    private fun onLearnMoreClick() {
    }


    // 加载字体回调
    private class FontPreviewCallback(
        private val view: TextView,
        private val font: Font
    ) : HttpManager.DownloadListener {

        /**
         * Holds the preview view and the font whose family was requested. A failed download falls
         * back to the default typeface.
         */
        override fun onFailure() {
            // 下载失败，应用默认字体
            view.typeface = Typeface.DEFAULT
        }

        override fun onSuccess(file: File?) {
            // The font is applied only when the file exists, FontUtils.getFileSize returns a positive value,
            // and the view's tag still names this family.
            if (file != null &&
                FontUtils.getFileSize(file) > 0 &&
                view.tag == font.font_family
            ) {
                // 字体文件有效且视图仍对应该字体时，应用该字体
                FontUtils.applyFontFile(view, file, font)
            } else {
                view.typeface = Typeface.DEFAULT
            }
        }
    }
}
