/*
 * Shows a bottom-anchored purchase dialog with a tab strip over a pager of child purchase pages.
 * Values read from arguments through delegates select a page mode. initData builds three
 * OpenUpVipFragment pages and one payment page, puts the ones the mode needs into the pager, and
 * sets the title, tab and coupon views to match. The tab strip and the pager follow each other:
 * choosing a tab moves the pager, and a page change moves the tab and opens that page's
 * special-goods dialog. The dialog registers with EventBus in initData and unregisters in
 * onDestroyView; the close button, any key event or a CloseVipEvent dismisses it.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.widget.CustomViewPager
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.lib.common.pay.PayCallback
import cn.talbenia.cytevia.lib.common.pay.PayCashFragment
import cn.talbenia.cytevia.lib.common.pay.PayFragment
import cn.talbenia.cytevia.lib.common.pay.domain.PayInfo
import cn.talbenia.cytevia.lib.common.util.BannerCache
import cn.talbenia.cytevia.lib.common.util.bindArgument as argument
import cn.talbenia.cytevia.lib.common.vipdialog.vip.OpenUpVipFragment
import com.flyco.tablayout.CommonTabLayout
import image.ImageLoader
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import app.callback.json.JsonCallback
import utils.DisplayUtils
import t0.BuyVipPresenter
import t0.BuyVipView
import t0.CloseVipEvent
import u.ColorRes
import u.DrawableRes
import u.IdRes
import u.LayoutIds
import u.StyleRes
import app.account.AccountManager as UserManager

/**
 * 购买VIP弹窗
 */
class BuyVipDialogFragment : BaseDialogFragment<BuyVipPresenter>(), BuyVipView, View.OnClickListener {
    companion object {
        val TAG: String = BuyVipDialogFragment::class.java.simpleName
    }

    private lateinit var ivVipClose: View  //关闭按钮
    private lateinit var openVipViewpager: CustomViewPager
    private lateinit var commonTabLayoutVip: CommonTabLayout
    private lateinit var tvDialogVipTitle: TextView
    /**
     * Index of the selected page; initData sets it from vip_dialog_change_tab and every page
     * change updates it.
     */
    private var currentPosition: Int = 0
    private lateinit var rlVipDialogTitleBg: View
    /**
     * In poster mode these two markers are swapped by VIP state; every other mode shows only
     * viewPosition4.
     */
    private lateinit var viewPosition1: View
    private lateinit var viewPosition4: View
    private lateinit var ivAppVipCoupon: ImageView
    private lateinit var ivProfessionVipCoupon: ImageView

    /**
     * Pager pages in display order; in tabbed modes, index i must match tabEntities[i], because a
     * tab position is used directly as the page index.
     */
    val fragments: MutableList<Fragment> = ArrayList()

    //营销数据
    private var goodItems: ArrayList<*>? = null

    /**
     * Filled in setArguments and passed to the payment page when initData builds it.
     */
    private var payInfo: PayInfo? = null   //支付信息

    /**
     * Each delegate reads its key from the arguments and falls back to the default shown; for
     * example, a missing product_id reads as -1.
     */
    private val productIdDelegate = argument("product_id", -1)
    private val showerIdDelegate = argument("shower_id", "-1")
    private val benefitIdDelegate = argument("benefit_id", -1)
    private val productTypeDelegate = argument("product_type", -1)
    //支付完成后是否关闭界面
    private val closeAfterBuyDelegate = argument("close_after_buy", false)
    //是否展示支付结果界面
    private val showPayResultPageDelegate = argument("is_show_pay_result_page", true)
    //是否是基础版VIP Fragment
    private val basicVipPageDelegate = argument("is_basic_vip_page", false)
    //是否是专业版VIP
    private val professionalVipPageDelegate = argument("is_professional_vip_page", false)
    //是否是海报VIP
    private val posterVipPageDelegate = argument("is_poster_vip_page", false)
    //是否是秀点页
    private val xiuDianPageDelegate = argument("is_xiu_dian_page", false)
    //是否是现金秀点页
    private val cashXiuDianPageDelegate = argument("is_cash_xiu_dian_page", false)
    //改变选中的tab
    private val vipDialogChangeTabDelegate = argument("vip_dialog_change_tab", 0)
    //权益页的mediaId
    private val rightsMediaIdDelegate = argument("vip_dialog_rights_media_id", "")

    /**
     * Passed to PayCashFragment as dismissOnBack or to PayFragment as setSkipOrder, depending on
     * which payment page is built.
     */
    private val buySampleOnlyDelegate = argument("buy_sample_only", false)


    private val sampleVerifyTypeDelegate = argument("sample_verify_type", null as String?)

    /**
     * The three pages share the same base arguments; svipFragment forces is_professional_vip_page
     * and posterVipFragment forces is_poster_vip_page, and both add is_show_space.
     */
    private var vipFragment: OpenUpVipFragment? = null
    private var svipFragment: OpenUpVipFragment? = null
    private var posterVipFragment: OpenUpVipFragment? = null
    private val tabEntities = ArrayList<CustomTabEntity>()
    /**
     * Both callbacks are only copied into child pages inside initData, so they must be set before
     * it runs; a later call does not reach pages that already exist.
     */
    private var payResultHandler: PayCallback? = null
    private var vipPayResult: JsonCallback? = null

    private val isCashXiuDianPage: Boolean by cashXiuDianPageDelegate
    private val isCloseAfterBuy: Boolean by closeAfterBuyDelegate
    private val rightsMediaId by rightsMediaIdDelegate
    private val productId by productIdDelegate
    private val productType by productTypeDelegate
    private val sampleVerifyType by sampleVerifyTypeDelegate
    private val showerId by showerIdDelegate
    private val vipDialogChangeTab by vipDialogChangeTabDelegate
    private val isBasicVipPage: Boolean by basicVipPageDelegate
    private val isXiuDianPage: Boolean by xiuDianPageDelegate
    private val isPosterVipPage: Boolean by posterVipPageDelegate
    private val isProfessionalVipPage: Boolean by professionalVipPageDelegate
    private val isShowPayResultPage: Boolean by showPayResultPageDelegate
    private val benefitId: Int by benefitIdDelegate
    private val isBuySampleOnly: Boolean by buySampleOnlyDelegate

    /**
     * Stores the handler that initData passes to the payment page as its callback or pay listener.
     */
    fun setPayResultHandler(payResultHandler: PayCallback) {
        this.payResultHandler = payResultHandler
    }

    /**
     * Stores the callback that initData passes to each of the three OpenUpVipFragment pages.
     */
    fun setVipPayResult(vipPayResult: JsonCallback) {
        this.vipPayResult = vipPayResult
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivVipClose = rootView.findViewById(IdRes.iv_vip_close)
        openVipViewpager = rootView.findViewById(IdRes.open_vip_viewpager)
        commonTabLayoutVip = rootView.findViewById(IdRes.common_tab_layout_vip)
        tvDialogVipTitle = rootView.findViewById(IdRes.tv_dialog_vip_title)
        rlVipDialogTitleBg = rootView.findViewById(IdRes.rl_vip_dialog_title_bg)
        ivAppVipCoupon = rootView.findViewById(IdRes.iv_app_vip_coupon)
        ivProfessionVipCoupon = rootView.findViewById(IdRes.iv_profession_vip_coupon)
        viewPosition1 = rootView.findViewById(IdRes.view_position_1)
        viewPosition4 = rootView.findViewById(IdRes.view_position_4)
    }

    override fun getRootView(): Int = LayoutIds.fragment_open_vip_dialog

    override fun initData() {
        // Registration needed for onEvent to receive CloseVipEvent; it is paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this)

        commonTabLayoutVip.setTextSelectColor(resources.getColor(ColorRes.c_246dff))
        commonTabLayoutVip.setTextUnselectColor(resources.getColor(ColorRes.c_333333))

        // Professional mode is tested before cash-points mode here, so if both flags are set, the
        // tab strip is hidden but the title stays as laid out.
        when {
            isProfessionalVipPage -> {
                commonTabLayoutVip.visibility = View.GONE
            }
            isXiuDianPage -> {
                tvDialogVipTitle.visibility = View.VISIBLE
                tvDialogVipTitle.text = "现金购买"
                commonTabLayoutVip.visibility = View.GONE
                rlVipDialogTitleBg.setBackgroundResource(DrawableRes.shape_bg_white_top_r12)
            }
            else -> {
                tvDialogVipTitle.visibility = View.GONE
                commonTabLayoutVip.visibility = View.VISIBLE
                rlVipDialogTitleBg.setBackgroundResource(DrawableRes.shape_bg_white_top_r12)
            }
        }

        // The normal VIP page, reused as the only page in professional mode.
        vipFragment = OpenUpVipFragment().apply {
            vipPayResult?.let { setVipPayResult(it) }
            arguments = bundleOf("product_id" to productId,
                    "shower_id" to showerId,
                    "benefit_id" to benefitId,
                    "product_type" to productType,
                    "close_after_buy" to isCloseAfterBuy,
                    "vip_dialog_rights_media_id" to rightsMediaId,
                    "is_show_pay_result_page" to isShowPayResultPage,
                    "is_professional_vip_page" to isProfessionalVipPage,
                    "is_xiu_dian_page" to isXiuDianPage)
        }

        svipFragment = OpenUpVipFragment().apply {
            vipPayResult?.let { setVipPayResult(it) }
            arguments = bundleOf("product_id" to productId,
                    "shower_id" to showerId,
                    "benefit_id" to benefitId,
                    "product_type" to productType,
                    "close_after_buy" to isCloseAfterBuy,
                    "is_show_pay_result_page" to isShowPayResultPage,
                    "vip_dialog_rights_media_id" to rightsMediaId,
                    "is_professional_vip_page" to true,
                    "is_xiu_dian_page" to isXiuDianPage,
                    "is_show_space" to true)
        }

        posterVipFragment = OpenUpVipFragment().apply {
            vipPayResult?.let { setVipPayResult(it) }
            arguments = bundleOf("product_id" to productId,
                    "shower_id" to showerId,
                    "benefit_id" to benefitId,
                    "product_type" to productType,
                    "close_after_buy" to isCloseAfterBuy,
                    "is_show_pay_result_page" to isShowPayResultPage,
                    "vip_dialog_rights_media_id" to rightsMediaId,
                    "is_poster_vip_page" to true,
                    "is_xiu_dian_page" to isXiuDianPage,
                    "is_show_space" to true)
        }
        // Built in every mode, but only the cash-points mode and the default three-tab mode add it
        // to the pager; isCashXiuDianPage picks the cash page, with goodItems, over the standard
        // pay page.
        val payFragment: BaseFragment<*>
        if (isCashXiuDianPage) {
            val payCashFragment = PayCashFragment()
            payFragment = payCashFragment
            val bundle = Bundle().apply {
                putSerializable("pay_info", payInfo)
                putSerializable("goodItem", goodItems)
                putInt("product_type", productType)
                putInt("product_id", productId)
                putString("sample_verify_type", sampleVerifyType)
            }
            payCashFragment.arguments = bundle

            payCashFragment.dismissOnBack = isBuySampleOnly
            payCashFragment.callback = payResultHandler
        } else {
            val payWindowFragment = PayFragment()
            payFragment = payWindowFragment
            val bundle = Bundle().apply {
                putSerializable("pay_info", payInfo)
                putInt("product_type", productType)
                putInt("product_id", productId)
                putString("sample_verify_type", sampleVerifyType)
            }
            payWindowFragment.arguments = bundle
            payWindowFragment.setSkipOrder(isBuySampleOnly)
            payWindowFragment.setPayListener(payResultHandler)
        }

        // Cleared first so that a repeat call to initData does not append duplicate pages or tabs.
        tabEntities.clear()
        fragments.clear()
        // Mode precedence is basic, poster, professional, cash-points, then default. For example,
        // poster mode for a non-VIP account gives [poster, VIP, SVIP] with three tabs, while a VIP
        // account gets only [VIP, SVIP].
        if (isBasicVipPage) {
            //如果Vip是基础版 只显示VIP SVIP
            fragments.add(vipFragment!!)
            fragments.add(svipFragment!!)
            tabEntities.add(TabEntity("VIP", 0, 0))
            tabEntities.add(TabEntity("SVIP", 0, 0))
        } else if (isPosterVipPage) {
            if (!UserManager.getInstance().isVip) {
                fragments.add(posterVipFragment!!)
                tabEntities.add(TabEntity("海报VIP", 0, 0))
            }
            fragments.add(vipFragment!!)
            fragments.add(svipFragment!!)
            tabEntities.add(TabEntity("VIP", 0, 0))
            tabEntities.add(TabEntity("SVIP", 0, 0))
        } else if (isProfessionalVipPage) {
            // Single page with no tab entries, so setTabData below is skipped and the tab strip
            // stays hidden.
            fragments.add(vipFragment!!)
        } else if (isXiuDianPage) {
            // Single payment page with no tab entries; the "现金购买" title set above takes the place
            // of tabs.
            fragments.add(payFragment)
        } else {
            tabEntities.add(TabEntity("VIP", 0, 0))
            tabEntities.add(TabEntity("SVIP", 0, 0))
            tabEntities.add(TabEntity("秀点购买", 0, 0))
            fragments.add(vipFragment!!)
            fragments.add(svipFragment!!)
            fragments.add(payFragment)
            // Only accounts without app VIP trigger the presenter's coupon request, which passes
            // this view to the presenter.
            if (!UserManager.getInstance().isAppVip) {
                presenter(this).requestCoupon("1501")
            }
        }

        // In poster mode with a VIP account, neither marker is touched, so both keep their
        // layout-defined visibility.
        if (isPosterVipPage) {
            if (!UserManager.getInstance().isVip) {
                viewPosition1.visibility = View.VISIBLE
                viewPosition4.visibility = View.GONE
            }
        } else {
            viewPosition1.visibility = View.GONE
            viewPosition4.visibility = View.VISIBLE
        }


        // INVISIBLE keeps the badges' space in the layout. Outside these modes, the VIP check wins
        // over app VIP, so only one badge is shown.
        if (isProfessionalVipPage || isXiuDianPage) {
            ivProfessionVipCoupon.visibility = View.INVISIBLE
            ivAppVipCoupon.visibility = View.INVISIBLE
        } else {
            if (UserManager.getInstance().isVip) {
                ivProfessionVipCoupon.visibility = View.VISIBLE
                ivProfessionVipCoupon.setImageResource(DrawableRes.ic_recently_buy)
            } else if (UserManager.getInstance().isAppVip) {
                ivAppVipCoupon.visibility = View.VISIBLE
                ivAppVipCoupon.setImageResource(DrawableRes.ic_recently_buy)
            }
        }

        // Runs after fragments and tabEntities are filled, because the adapter reads those lists
        // for count, items and titles.
        setupViewPager()

        // Records the requested start tab even in single-page modes, where the pager is not moved
        // to it.
        currentPosition = vipDialogChangeTab


        // Poster mode gives each page its own index 0, 1 or 2; start tab 2 gives both VIP pages 2;
        // otherwise the VIP page gets 0 and SVIP gets 1.
        when {
            isPosterVipPage -> {
                posterVipFragment?.setGoodsAmount(0)
                vipFragment?.setGoodsAmount(1)
                svipFragment?.setGoodsAmount(2)
            }
            vipDialogChangeTab == 2 -> {
                vipFragment?.setGoodsAmount(2)
                svipFragment?.setGoodsAmount(2)
            }
            else -> {
                vipFragment?.setGoodsAmount(0)
                svipFragment?.setGoodsAmount(1)
            }
        }

        // Only tabbed modes bind the strip. The initial tab is applied to both pager and strip,
        // because moving the pager alone leaves the strip on tab 0 until a page change fires.
        if (tabEntities.size != 0) {
            commonTabLayoutVip.setTabData(tabEntities)
            commonTabLayoutVip.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabReselect(position: Int) {
                }

                override fun onTabSelect(position: Int) {
                    openVipViewpager.currentItem = position
                }
            })
            openVipViewpager.currentItem = vipDialogChangeTab
            commonTabLayoutVip.currentTab = vipDialogChangeTab
        }
    }

    override fun setListener() {
        ivVipClose.setOnClickListener(this)
        // With at most three pages, a limit of 3 keeps every page alive, so their state survives
        // switching tabs.
        openVipViewpager.offscreenPageLimit = 3
        openVipViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Keeps currentPosition in step with swipes and tab clicks alike, since both end in a
            // page change.
            override fun onPageSelected(position: Int) {
                currentPosition = position
            }
        })
    }

    /**
     * Installs the adapter and a second page listener that drives the tab strip and the
     * special-goods dialogs.
     */
    private fun setupViewPager() {
        openVipViewpager.adapter =
                object : FragmentPagerAdapter(childFragmentManager) {
                    // FragmentPagerAdapter keeps the instance it first gets for a position in
                    // childFragmentManager, so later changes to fragments do not replace live
                    // pages.
                    override fun getItem(position: Int): Fragment = fragments[position]

                    override fun getCount(): Int = fragments.size

                    override fun getPageTitle(position: Int): CharSequence? {
                        return tabEntities[position].tabTitle
                    }
                }
        openVipViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Keeps the strip in step after a swipe; a tab click already set it, so this
                // repeat does nothing new.
                commonTabLayoutVip.currentTab = position
                if (isPosterVipPage) {
                    // Maps the position to the full poster layout. When the poster page is absent
                    // (a VIP account), position 0 is the VIP page, so 1 is added: position 1
                    // becomes 2 and opens the SVIP dialog.
                    when (if (fragments.firstOrNull() === posterVipFragment) position else position + 1) {
                        0 -> {
                            posterVipFragment?.showSpecialGoodsDialog(true, false, false)
                        }
                        1 -> {
                            vipFragment?.showSpecialGoodsDialog(false, true, false)
                        }
                        2 -> {
                            svipFragment?.showSpecialGoodsDialog(false, false, true)
                        }
                    }
                } else {
                    // Outside poster mode, only positions 0 and 1 act; the payment page at
                    // position 2 opens no dialog.
                    when (position) {
                        0 -> {
                            vipFragment?.showSpecialGoodsDialog(false, true, false)
                        }
                        1 -> {
                            svipFragment?.showSpecialGoodsDialog(false, false, true)
                        }
                    }
                }
            }
        })
    }

    /**
     * Shows the app-VIP coupon image only when the parsed banner has a non-empty path. A banner
     * with no path leaves the visibility set in initData unchanged.
     */
    override fun onBannerLoaded(body: JSONObject) {
        val banner = BannerCache.parseBanner(body)
        if (!TextUtils.isEmpty(banner?.path)) {
            ivAppVipCoupon.visibility = View.VISIBLE
            ImageLoader.loadImage(mActivity, banner?.path, ivAppVipCoupon)
        }
    }

    override fun onClick(view: View?) {
        // Ignores taps that DisplayUtils reports as too quick, so a double tap cannot dismiss
        // twice.
        if (DisplayUtils.isFastClick()) {
            return
        }

        when (view?.id) {
            IdRes.iv_vip_close -> {
                //关闭按钮
                dismissAllowingStateLoss()
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register in initData, so a destroyed view no longer receives close events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any CloseVipEvent posted while registered closes the dialog, allowing state loss so it works
     * after state has been saved.
     */
    @Suppress("unused")
    @Subscribe
    fun onEvent(event: CloseVipEvent) {
        dismissAllowingStateLoss()
    }

    //监听按键事件 实现按下BACK 关闭购买VIP界面操作 未屏蔽其他按键
    override fun onResume() {
        // The root view takes focus so that it receives key events. Any key, on both down and up,
        // dismisses the dialog, and returning false leaves the event unconsumed.
        super.onResume()
        view?.run {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, _, _ ->
                dismissAllowingStateLoss()
                false
            }
        }
    }


    /**
     * After super stores the bundle, arguments refers to it, so goodItems and payInfo are taken
     * from that bundle; a null bundle leaves both unchanged.
     */
    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        bundle?.run {
            goodItems = arguments?.getSerializable("goodItem") as ArrayList<*>?
            payInfo = (arguments?.getSerializable("pay_info") as PayInfo?)
        }
    }

    /**
     * Applies window settings each time the dialog starts, because the dialog window exists only
     * from this point.
     */
    override fun onStart() {
        super.onStart()
        dialog?.run {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.run {
                attributes?.run {
                    gravity = Gravity.BOTTOM
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    // Leaves one fifteenth of the screen uncovered at the top; for example, a
                    // 1920-pixel screen gives 1920 - 128 = 1792 pixels.
                    height = DisplayUtils.getScreenHeight() - (DisplayUtils.getScreenHeight() / 15)
                }

                // The flag lets the window draw the status bar background, so the transparent
                // status bar color takes effect.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = resources.getColor(ColorRes.transparent)
                setWindowAnimations(StyleRes.animate_dialog)
            }
        }


    }


    /**
     * Presenter reached through presenter(this), used in initData for the coupon request.
     */
    override fun createPresenter() = BuyVipPresenter()
}
