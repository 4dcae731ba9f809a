/*
 * Shows a full-screen, bottom-anchored dialog after a purchase succeeds. It shows a title taken
 * from the arguments, two optional banners, a row of award gifts tied to an order, and buttons
 * that close the dialog or open an invoice page. initData reads the arguments and asks
 * BuyResultPresenter for media and award data, and the presenter answers through the BuyResultView
 * callbacks. showGiveAwards stores awardCode and receiveDesc, and these decide whether a tap on an
 * award fetches a new code or reopens the one already received. The views are lateinit, so
 * bindViews has to run before setListener, initData or any callback touches them, or Kotlin
 * throws.
 */
package cn.talbenia.cytevia.lib.common.pay.result

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.common.R
import cn.talbenia.cytevia.lib.common.buy.BuyVipHintDialogFragment
import cn.talbenia.cytevia.lib.common.domain.GiveAwardInfo
import cn.talbenia.cytevia.lib.common.network.ApiConstants
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticData
import cn.talbenia.cytevia.lib.common.util.BannerCache
import cn.talbenia.cytevia.lib.common.util.bindArgument as argument

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import buyresult.BuyResultView

import router.Router

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import pl.droidsonroids.gif.GifImageView

import utils.DisplayUtils

import event.PayResultEvent

import image.ImageLoader

import banner.BannerUtils


class VipBuySuccessDialogFragment : BaseDialogFragment<BuyResultPresenter>(), BuyResultView, View.OnClickListener {


    private lateinit var tvVipBuySuccessTitle: TextView


    private lateinit var ivBannerInfo: GifImageView
    private lateinit var tvPaySuccess: TextView

    private lateinit var tvPayInvoice: TextView//开发票

    private lateinit var ivPayBack: ImageView

    private lateinit var ivVipSuccessBanner: ImageView

    private lateinit var llGetAwardTitle: LinearLayout

    private lateinit var rvSendVipAward: RecyclerView

    /**
     * Created in initData and null before then, which is why every refresh goes through a safe
     * call.
     */
    private var awardAdapter: VipAwardInfoAdapter? = null

    /**
     * An empty string means no code has been received for this order yet. showGiveAwards sets it
     * and never resets it.
     */
    private var awardCode: String? = ""

    /**
     * The beforReceiveDesc of the entry that supplied awardCode. A tapped item is matched against
     * it to decide whether to reopen the received code.
     */
    private var receiveDesc: String? = ""

    /**
     * The list the adapter reads from. showGiveAwards clears and refills it in place, then
     * notifies the adapter.
     */
    private val awardList: ArrayList<GiveAwardInfo.GiveAwardBean> = arrayListOf()

    /**
     * When true, closing this dialog also sends a back press to the host activity.
     */
    private val closeAfterBuy by argument("close_after_buy", false)

    private val couponTitle by argument("coupon_title", "")

    /**
     * An empty value skips the award lookup and hides the award section in initData.
     */
    private val orderId by argument("order_Id", "")

    /**
     * When false, each click that passes the fast-click guard posts PayResultEvent, whichever view
     * was clicked.
     */
    private val closePayXiuDian by argument("close_pay_xiu_dian", false)

    override fun setListener() {
        tvPaySuccess.setOnClickListener(this)
        ivPayBack.setOnClickListener(this)
        tvPayInvoice.setOnClickListener(this)
        rvSendVipAward.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val data = adapter.getItem(position) as GiveAwardInfo.GiveAwardBean
                //如果发券后，重复进入页面点击领取直接显示之前领取过的
                if (awardCode != "" && receiveDesc == data.beforReceiveDesc) {
                    val awardCodeDialogFragment = AwardCodeDialogFragment()
                    val arguments = Bundle()
                    arguments.putString("award_code", data.awardCode)
                    arguments.putString("award_name", data.beforReceiveDesc)
                    awardCodeDialogFragment.arguments = arguments
                    awardCodeDialogFragment.show(
                        mActivity.supportFragmentManager,
                        BuyVipHintDialogFragment.TAG
                    )
                }
                //发券前的逻辑，依次礼包展示，发放
                if (awardCode == "") {
                    // Requests a code for this order, passing the tapped item's videoMemberType
                    // and description.
                    presenter(mActivity).fetchAwardCode(orderId, data.videoMemberType, data.beforReceiveDesc)
                }
                awardAdapter?.notifyDataSetChanged()
            }
        })
    }

    override fun getRootView(): Int = R.layout.fragment_dialog_vip_success

    override fun initData() {
        tvVipBuySuccessTitle.text = couponTitle

        // Read straight from the arguments. A non-null, non-empty name opens a second confirmation
        // dialog on top of this one.
        val goodName = arguments?.getString("good_name")
        if (goodName != "" && goodName != null) {
            showPurchaseSuccessDialog(goodName)
        }
        // Compares the raw argument with a fixed title. On a match the banner keeps its space but
        // is hidden (INVISIBLE) and no media detail is requested.
        if (arguments?.getString("coupon_title") == "秀点充值成功！") {
            ivBannerInfo.visibility = View.INVISIBLE
        } else {
            presenter(this).loadMediaDetail("1327")
        }
        // The award row is shown only when there is an order to check.
        if (orderId != "") {
            presenter(this).checkBuyVipAwardInfo(orderId)
        } else {
            rvSendVipAward.visibility = View.GONE
            llGetAwardTitle.visibility = View.GONE
        }

        rvSendVipAward.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter is built once. A later initData only refreshes the adapter that already
        // exists.
        if (awardAdapter == null) {
            awardAdapter = VipAwardInfoAdapter(R.layout.item_get_vip_award, awardList)
            rvSendVipAward.adapter = awardAdapter
        } else {
            awardAdapter?.notifyDataSetChanged()
        }

        // Requested in every case, whatever the other arguments hold.
        presenter(this).loadMediaInfo("328")
    }

    override fun createPresenter() = BuyResultPresenter()

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvVipBuySuccessTitle = rootView.findViewById(R.id.tv_vip_buy_success_title)
        ivBannerInfo = rootView.findViewById(R.id.iv_copy_wechat)
        tvPaySuccess = rootView.findViewById(R.id.tv_pay_success)
        tvPayInvoice = rootView.findViewById(R.id.tv_pay_invoice)
        ivPayBack = rootView.findViewById(R.id.iv_pay_back)
        rvSendVipAward = rootView.findViewById(R.id.rv_send_vip_award)
        ivVipSuccessBanner = rootView.findViewById(R.id.iv_vip_success_banner)
        llGetAwardTitle = rootView.findViewById(R.id.ll_get_award_title)
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog becomes visible. It makes the dialog cancellable by back or an
        // outside touch and sizes the window to fill the screen from the bottom.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)

        val window = dialog!!.window
        val attributes = window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.setWindowAnimations(R.style.animate_dialog)
        val canvas = resources.getDrawable(R.color.white)
        if (canvas != null && window != null) {
            window.setBackgroundDrawable(canvas)
        }
        // This flag is needed for the status and navigation bar colors below to take effect. The
        // light status bar flag then asks for dark icons on the transparent bar.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = resources.getColor(R.color.transparent)
        window?.navigationBarColor = resources.getColor(R.color.black)
        val decorView = window?.decorView
        // The assignment replaces any other system UI flags already set on the decor view.
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun onClick(v: View) {
        // A rapid second click returns here, so it neither closes the dialog nor posts the event.
        if (DisplayUtils.isFastClick()) return
        when (v.id) {
            R.id.tv_pay_success -> {
                dismissAllowingStateLoss()
                if (closeAfterBuy) {
                    activity?.onBackPressed()
                }
            }
            // Behaves exactly like the confirm text: dismiss, then go back when closeAfterBuy is
            // set.
            R.id.iv_pay_back -> {
                dismissAllowingStateLoss()
                if (closeAfterBuy) {
                    activity?.onBackPressed()
                }
            }
            R.id.tv_pay_invoice -> {
                openInvoiceWebPage()
            }
        }
        // Placed after the when, so invoice clicks post the event too.
        if (!closePayXiuDian) {
            EventBus.getDefault().post(PayResultEvent())
        }
    }

    override fun showBannerInfo(jsonObject: JSONObject?) {
        val vipBuyBanner = BannerCache.parseBanner(jsonObject)
        // Hidden first. It is made visible only when a banner parsed and has a non-null path, so a
        // missing banner leaves it gone.
        ivBannerInfo.visibility = View.GONE
        if (vipBuyBanner != null) {
            vipBuyBanner.path?.let {
                ImageLoader.load(mActivity, it, ivBannerInfo)
                ivBannerInfo.visibility = View.VISIBLE
            }
        }
        // The report and the click handler run whether or not parsing produced a banner.
        StatisticData.report(vipBuyBanner)
        ivBannerInfo.setOnClickListener {
            BannerUtils.handleBanner(mActivity, vipBuyBanner, 0)
            BannerUtils.handleBannerClick(mActivity, vipBuyBanner, 0, null)
        }
    }

    override fun hideBannerInfo() {
        ivBannerInfo.visibility = View.GONE
    }

    override fun showVipBanner(jsonObject: JSONObject?) {
        val vipBuyBanner = BannerCache.parseBanner(jsonObject)
        // Same pattern as showBannerInfo, applied to the second banner view.
        ivVipSuccessBanner.visibility = View.GONE
        if (vipBuyBanner != null) {
            vipBuyBanner.path?.let {
                ImageLoader.load(mActivity, it, ivVipSuccessBanner)
                ivVipSuccessBanner.visibility = View.VISIBLE
            }
        }
        StatisticData.report(vipBuyBanner)
        ivVipSuccessBanner.setOnClickListener {
            BannerUtils.handleBanner(mActivity, vipBuyBanner, 0)
            BannerUtils.handleBannerClick(mActivity, vipBuyBanner, 0, null)
        }
    }

    override fun hideVipBanner() {
        ivVipSuccessBanner.visibility = View.GONE
    }

    override fun showAwardCodeDialog(awardCode: String, awardName: String) {
        val awardCodeDialogFragment = AwardCodeDialogFragment()
        val arguments = Bundle()
        arguments.putString("award_code", awardCode)
        arguments.putString("award_name", awardName)
        awardCodeDialogFragment.arguments = arguments
        awardCodeDialogFragment.show(
            mActivity.supportFragmentManager,
            BuyVipHintDialogFragment.TAG
        )
        // Asks again for the order's award info so the list can reflect the code just received.
        if (orderId != "") {
            presenter(this).checkBuyVipAwardInfo(orderId)
        }
    }

    /**
     * Hides the list together with its title so that no empty header remains.
     */
    override fun hideAwardList() {
        rvSendVipAward.visibility = View.GONE
        llGetAwardTitle.visibility = View.GONE
    }

    override fun showGiveAwards(giveAwards: GiveAwardInfo) {
        // A null list leaves the current items, awardCode and receiveDesc untouched.
        if (giveAwards.giveInfoList != null) {
            awardList.clear()
            // When several entries have codes, the last one in the list supplies awardCode and
            // receiveDesc.
            for (data in giveAwards.giveInfoList) {
                if (data?.awardCode != null) {
                    awardCode = data.awardCode
                    receiveDesc = data.beforReceiveDesc
                }
            }
            // Example: with [A has a code, B has none], A gets color 1 and B gets color 2. If no
            // code was ever received, every entry gets color 1 so that each one stays claimable.
            if (awardCode != "") {
                for (data in giveAwards.giveInfoList) {
                    if (data?.awardCode != null) {
                        data.awardColor = 1//领取成功颜色
                    } else {
                        data?.awardColor = 2//未领取成功
                    }
                }
            } else {
                for (data in giveAwards.giveInfoList) {
                    data?.awardColor = 1//未领取
                }
            }
            awardList.addAll(giveAwards.giveInfoList)
            awardAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * An inner class, so it can reach mActivity and the fragment's resources.
     */
    inner class VipAwardInfoAdapter(layout: Int, data: ArrayList<GiveAwardInfo.GiveAwardBean>) :
            BaseQuickAdapter<GiveAwardInfo.GiveAwardBean, BaseViewHolder>(layout, data) {
        override fun convert(helper: BaseViewHolder, item: GiveAwardInfo.GiveAwardBean) {
            // 三个礼包平分屏幕宽度
            val width =
                (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(
                    mActivity,
                    32
                )) / 3
            val llVipContainer = helper.getView<LinearLayout>(R.id.ll_vip_container)
            (llVipContainer.layoutParams as FrameLayout.LayoutParams).width = width

            helper.getView<TextView>(R.id.tv_award_name).text = item.afterReceiveDesc//礼包名
            val ivAwardIcon = helper.getView<ImageView>(R.id.iv_award_icon)
            if (!TextUtils.isEmpty(item.iconCompleteUrl)) {
                ImageLoader.load(mActivity, item.iconCompleteUrl, ivAwardIcon)
            }
            val tvAwardStatus = helper.getView<TextView>(R.id.tv_award_status)
            // Color 1 uses the blue style and any other value uses the grey style. The label below
            // is chosen separately, from whether awardCode is present.
            if (item.awardColor == 1) {
                tvAwardStatus.setBackgroundResource(R.drawable.shape_bg_e7efff_r8)
                tvAwardStatus.setTextColor(resources.getColor(R.color.c_246dff))
            } else {
                tvAwardStatus.setBackgroundResource(R.drawable.shape_rect_f5f6f9_r8)
                tvAwardStatus.setTextColor(resources.getColor(R.color.c_e4e5e7))
            }

            // Whether a code is present decides the label: received or claim.
            if (!TextUtils.isEmpty(item.awardCode)) {
                tvAwardStatus.text = "已领取"
            } else {
                tvAwardStatus.text = "领取"
            }
        }
    }

    private fun showPurchaseSuccessDialog(vipMemberName: String) {
        // Builds a notice that only confirms. Confirm and cancel both just dismiss it, and
        // onBetween does nothing.
        val purchaseSuccessDialogFragment = CyteviaCommonDialog()
        purchaseSuccessDialogFragment.setButtonListener(object : CyteviaCommonDialog.ButtonListener {
            override fun onBetween() {}
            override fun onConfirm() {
                purchaseSuccessDialogFragment.dismissAllowingStateLoss()
            }

            override fun onCancel() {
                purchaseSuccessDialogFragment.dismissAllowingStateLoss()
            }
        })

        purchaseSuccessDialogFragment.setContentBinder(object : CyteviaCommonDialog.ContentBinder {
            override fun bind(
                title: TextView,
                message: TextView,
                leftBtn: TextView,
                centerBtn: TextView,
                rightBtn: TextView
            ) {
                // The member name is wrapped in a colored font tag, and Html.fromHtml renders it
                // as styled text ahead of the fixed message.
                message.text =
                    Html.fromHtml(" <font color='#246DFF'>" + vipMemberName + "</font>加购成功！请至【我的-卡券】查看详情")
                // The left and center buttons are hidden, leaving only the right one, which gets
                // the confirm label.
                centerBtn.visibility = View.GONE
                leftBtn.visibility = View.GONE
                rightBtn.text = "确定"
            }
        })
        purchaseSuccessDialogFragment.show(
            mActivity.supportFragmentManager,
            CyteviaCommonDialog.getTag()
        )
    }

    private fun openInvoiceWebPage() {
        // Opens the web page route with a fixed title, the invoice URL constant and isBill set to
        // true.
        Router.build("/main/webview/product")
            .withString("title", "开发票")
            .withString("url", ApiConstants.BUY_VIP_CHARGEBACK)
            .withBoolean("isBill", true).navigation()
    }


}
