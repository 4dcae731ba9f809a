/*
 * Shows the user's auto-renewal subscription and lets them cancel it. initData shows the loading
 * state, fills avatar, name and expiry from AccountManager, sizes the banner and calls loadData.
 * The presenter requests from loadData come back through the RenewalView methods: showRenewalInfo
 * fills the details and records productCode, onRenewalInfo sets the banner, and onRenewalFail
 * turns on the reload state. A cancel tap either explains how to cancel an iOS in-app subscription
 * or opens AutoRenewalCancelDialogFragment, whose confirm runs checkAutoRenewal. dismissDialog
 * then refreshes the account, shows a toast and closes the screen.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.renewalmanagement

import app.account.AccountManager
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import banner.BannerUtils
import app.callback.AccountCallback
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.base.widget.TitleBar
import cn.talbenia.cytevia.lib.common.account.domain.Account
import cn.talbenia.cytevia.lib.common.domain.Banner
import cn.talbenia.cytevia.lib.common.util.BannerCache
import cn.talbenia.cytevia.module.main.vip.renewalmanagement.RenewalInfo
import com.bumptech.glide.Glide
import event.AccountRefreshEvent
import app.image.ImageLoader
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import resource.R
import image.BitmapTransform
import utils.DateUtils
import app.common.UiUtils

class AutoRenewalManagementActivity : BaseActivity<AutoRenewalManagementPresenter>(), RenewalView, View.OnClickListener {
    companion object

    /**
     * Null until showRenewalInfo runs. While it is null, a cancel tap opens the cancel dialog,
     * since null never equals "A020237".
     */
    private var productCode: String? = null
    /**
     * Latest parsed banner; while it is null, banner taps do nothing.
     */
    private var banner: Banner? = null

    private lateinit var tbTitle: TitleBar
    private lateinit var tvCancelRenew: View
    private lateinit var ivRenewBanner: ImageView
    private lateinit var loadingView: LoadingView
    private lateinit var tvGoodsName: TextView
    private lateinit var tvPrice: TextView
    private lateinit var tvRenewDate: TextView
    private lateinit var tvPayMethod: TextView
    private lateinit var tvUsername: TextView
    private lateinit var tvExpireTime: TextView
    private lateinit var ivAvatar: ImageView

    override fun getLayoutId() = R.layout.activity_auto_renew_management

    override fun createPresenter() = AutoRenewalManagementPresenter()

    override fun initView() {
        super.initView()

        tbTitle = findViewById(R.id.tb_title)
        tvCancelRenew = findViewById(R.id.tv_cancel_renew)
        ivRenewBanner = findViewById(R.id.iv_renew_banner)
        loadingView = findViewById(R.id.loading_view)
        tvGoodsName = findViewById(R.id.tv_goods_name)
        tvPrice = findViewById(R.id.tv_price)
        tvRenewDate = findViewById(R.id.tv_renew_date)
        tvPayMethod = findViewById(R.id.tv_pay_method)
        tvUsername = findViewById(R.id.tv_username)
        tvExpireTime = findViewById(R.id.tv_expire_time)
        ivAvatar = findViewById(R.id.iv_avatar)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Stays loading until showRenewalInfo calls setLoadFinish or onRenewalFail calls
        // setLoadFail.
        loadingView.setLoading()

        showUserInfo()

        // Banner 高度按 342:180 的宽高比计算，宽度为屏幕宽度减去 32dp
        adjustBannerHeight(342, 180)

        loadData()
    }

    private fun loadData() {
        presenter(this).getAutoRenewalData()
        // The two requests are independent, and only the details reply ends the loading state, in
        // showRenewalInfo.
        presenter(this).cancelMediaRenewal("213")
    }

    override fun setListener() {
        tbTitle.setBackClickListener { onBackPressed() }
        tvCancelRenew.setOnClickListener(this)
        ivRenewBanner.setOnClickListener(this)
        // Reload repeats both requests, the banner included.
        loadingView.setReloadListener { loadData() }
    }

    override fun showRenewalInfo(renewalInfo: RenewalInfo) {
        tvGoodsName.text = renewalInfo.goodsName
        tvPrice.text = "${renewalInfo.price / 100}元"
        tvRenewDate.text = DateUtils.formatDate(renewalInfo.nextRenewTime)
        // Any product code other than "A020237" is labelled WeChat Pay.
        tvPayMethod.text = if (renewalInfo.productCode == "A020237") "IOS应用内支付" else "微信支付"

        productCode = renewalInfo.productCode

        loadingView.setLoadFinish()
    }

    override fun onRenewalInfo(body: JSONObject) {
        val banner = BannerCache.parseBanner(body)
        this.banner = banner
        // Hidden first so that a missing banner or path leaves no empty image; it turns visible
        // only once a path is loaded.
        ivRenewBanner.visibility = View.GONE

        banner?.path?.let {
            ImageLoader.loadForActivity(this, it, ivRenewBanner)
            ivRenewBanner.visibility = View.VISIBLE
        }
    }

    override fun onRenewalFail() {
        loadingView.setLoadFail()

    }

    override fun dismissDialog() {
        // Both outcomes show a toast and close the screen, but only a successful fetch posts
        // AccountRefreshEvent for other listeners.
        AccountManager.getInstance().fetchAccount(object : AccountCallback() {
            override fun onSuccess(account: Account?) {
                super.onSuccess(account)
                dismissLoading()
                UiUtils.showToastText("自动续费服务已取消")
                finish()
                EventBus.getDefault().post(AccountRefreshEvent())
            }

            override fun onFail() {
                super.onFail()
                dismissLoading()
                UiUtils.showToastText("自动续费服务已取消")
                finish()
            }
        }, false)
    }

    override fun onClick(v: View) {
        if (UiUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.tv_cancel_renew -> showCancelRenewalDialog()
            // Tapping before any banner has arrived does nothing.
            R.id.iv_renew_banner -> banner?.let { BannerUtils.handleBanner(this, it, 0) }
        }
    }

    private fun requestRenewalInfo() {
        presenter(this).checkAutoRenewal()
    }

    private fun showCancelRenewalDialog() {
        // The same code that showRenewalInfo labels as iOS in-app payment; those users get
        // instructions instead of the cancel dialog.
        if (productCode == "A020237") {
            AlertDialog.Builder(this)
                    .setTitle("取消自动续费")
                    .setMessage("您的续费会员支付方式为iOS应用内支付。\n\n根据苹果公司规定，您需要到苹果设备上，登录您开通自动续费服务的Apple ID来取消续费。\n\n取消方法：\n通过手机【设置】进入顶部【AppleID、iCloud、媒体与购买项目】>>选择【订阅】>>点击【示例应用】>>取消会员的订阅即可。取消订阅应当在会员服务到期前，提前至少24小时完成。")
                    .setPositiveButton("好的", null)
                    .show()
            return
        }

        val dialog = AutoRenewalCancelDialogFragment()
        // Confirming in the dialog runs checkAutoRenewal through the presenter.
        dialog.setConfirmCallback { requestRenewalInfo() }
        dialog.show(supportFragmentManager, AutoRenewalCancelDialogFragment.getTag())
    }

    override fun showLoadFail() {
        dismissLoading()
        UiUtils.showStringResToast(R.string.load_fail)
    }

    override fun hideLoading() {
        // Only hides the banner image; the loading view is not touched.
        ivRenewBanner.visibility = View.GONE
    }

    private fun adjustBannerHeight(width: Int, height: Int) {
        val params = ivRenewBanner.layoutParams?.apply {
            val screenWidth = UiUtils.getScreenWidth()
            // The integer math multiplies before dividing, since 180 / 342 on its own is 0. For
            // example, a 1080 px screen at 3x density has 32 dp = 96 px, so the height is (1080 -
            // 96) * 180 / 342 = 517 px.
            this.height = (screenWidth - UiUtils.dpToPx(32)) * height / width
        }
        ivRenewBanner.layoutParams = params
    }

    private fun showUserInfo() {
        // The round logo is shown while the avatar loads and also if the load fails.
        Glide.with(this)
                .load(AccountManager.getInstance().avatarUrl)
                .asBitmap()
                .transform(BitmapTransform(this))
                .placeholder(R.drawable.ic_logo_round)
                .error(R.drawable.ic_logo_round)
                .into(ivAvatar)
        tvUsername.text = AccountManager.getInstance().userName

        val date = AccountManager.getInstance().expiryDate
        tvExpireTime.text = "${date}到期"
    }
}
