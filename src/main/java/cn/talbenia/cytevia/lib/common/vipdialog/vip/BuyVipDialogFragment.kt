/*
 * Shows a bottom-anchored dialog for buying a VIP package: it fetches the package list in a
 * coroutine, shows the packages and two payment methods (WeChat and Alipay) in RecyclerViews, and
 * builds the agreement text. Selecting a package sets selectedGoodsId and autoRenew, which both
 * adapters and the agreement text read when they next bind; an auto-renew package locks payment to
 * WeChat. A tap on pay passes an agreement check and a login check and then reaches submitOrder,
 * which asks VipCenterPresenter for a payment signature. The PayView callbacks startAlipay,
 * startWxpay and getPayInfoFail receive the presenter's answer. Success from the Alipay callback,
 * the WeChat EventBus event, a free order or a "SUCCESS" status passed to showToast all end in
 * handlePaymentSuccess, which reloads the account, notifies vipPayResult and closes the dialog.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.vip

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.account.AccountManager
import app.callback.AccountCallback
import app.common.ActivityStack
import app.common.JsonUtils
import app.common.Logger
import app.common.SessionStore
import app.common.UiUtils
import event.RefreshVipEvent
import app.image.ImageLoader
import alipay.AliPayCallback
import alipay.AliPayTask
import resource.R
import app.callback.json.JsonCallback

import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.common.account.domain.Account
import cn.talbenia.cytevia.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.cytevia.lib.common.domain.CreativityVipItem
import cn.talbenia.cytevia.lib.common.domain.MergePayGoodsBean
import cn.talbenia.cytevia.lib.common.domain.PayMethod
import cn.talbenia.cytevia.lib.common.login.base.LoginFragment
import cn.talbenia.cytevia.lib.common.network.UrlConfig
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.pay.alipay.AlipayInfo
import cn.talbenia.cytevia.lib.common.pay.result.VipBuyFailDialogFragment
import cn.talbenia.cytevia.lib.common.util.BannerCache
import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import cn.talbenia.cytevia.lib.common.util.bindArgument as bindFragmentArgument
import cn.talbenia.cytevia.lib.common.vipdialog.renewalmanagement.AutoRenewalManagementActivity
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import cn.talbenia.cytevia.lib.common.widget.CenterLinearLayoutManager
import cn.talbenia.cytevia.wxapi.WxAPIUtils
import cn.talbenia.cytevia.wxapi.WxpayCancelEvent
import cn.talbenia.cytevia.wxapi.WxpayInfo
import cn.talbenia.cytevia.wxapi.WxpaySucceedEvent

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Implements PayView so the presenter can report order and banner results back, and
 * View.OnClickListener for the close, pay and link views registered in setListener.
 */
class BuyVipDialogFragment : BaseDialogFragment<VipCenterPresenter>(), PayView, View.OnClickListener {

    /**
     * Created in initPayHelper and null until then, so the safe call in startAlipay does nothing
     * if an order arrives earlier.
     */
    private var payManager: AliPayTask? = null
    private var wxApiUtils: WxAPIUtils? = null

    /*** 视图  */
    private lateinit var ivVipClose: ImageView                         //关闭
    private lateinit var rvPayMethod: RecyclerView                     //支付方式列表
    private lateinit var rvVipGoods: RecyclerView                      //套餐列表
    private lateinit var tvVipPayInfo: TextView                        //确认支付
    private lateinit var tvAppVipProtocol: TextView                    //协议
    private lateinit var tvGoodsDesc: TextView                         //套餐描述
    private lateinit var llSmartVipProtocol: LinearLayout              //协议
    private lateinit var cbAgreement: CheckBox                         //是否勾选协议
    private lateinit var centerLinearLayoutManager: CenterLinearLayoutManager  //滚动布局

    /**
     * Optional listener set by the host through setVipPayResult; handlePaymentSuccess invokes it
     * with null once the account reload after a purchase finishes.
     */
    private var vipPayResult: JsonCallback? = null

    /*** 数据 ***/
    private val productId: Int by bindFragmentArgument("product_id", -1)
    /**
     * Like benefitId, -1 means the argument was not supplied, and submitOrder then leaves it out
     * of the request map.
     */
    private val productType by bindFragmentArgument("product_type", -1)
    private val benefitId: Int by bindFragmentArgument("benefit_id", -1)
    private val vipGoodsList: ArrayList<CreativityVipItem> = ArrayList()      //套餐集合
    private val payMethods: ArrayList<PayMethod> = ArrayList()                //支付方式集合
    /**
     * Recomputed from autoRenew in every submitOrder call, just before the signature request.
     */
    private var payType = 0 //0-普通消费，1-自动续费
    /**
     * Payment method code sent to the presenter: 0 for the WeChat row and 1 for the Alipay row,
     * replaced by 20 in overseas regions at submit time; PayMethodAdapter reads it on every bind.
     */
    private var selectedMethodType = 0
    private var payMethodAdapter: PayMethodAdapter? = null    //支付类型适配器
    private var vipGoodsAdapter: VipGoodsAdapter? = null               //套餐类型适配器
    /**
     * 0 means no package is chosen yet; onVipGoodsLoaded picks the first package only in that
     * case.
     */
    private var selectedGoodsId = 0                                   //选中套餐id
    /**
     * Price of the selected package taken from CreativityVipItem.price; it is written only by
     * updatePrice while the selected card is bound, and submitOrder sends it as paidPrice.
     */
    private var goodsPrice: Int = 0                                        //套餐价格
    /**
     * Set by startAlipay and startWxpay; while it is empty, checkPayStatus skips the status query.
     */
    private var orderId: String = ""                                  //订单号
    /**
     * Copied from the selected package and -1 until packages load. The value 1 shows the agreement
     * checkbox, forces WeChat, dims the Alipay row and blocks switching methods.
     */
    private var autoRenew: Int = -1                                       //是否开启自动续费

    private lateinit var ivVipGoods: ImageView      //海报
    private lateinit var tvPrivilegeDesc: TextView  //隐私协议
    private lateinit var tvOpenInvoice: TextView    //开发票
    private lateinit var tvRenewalManage: TextView  //管理自动续费
    /**
     * Set on every pay tap; onResume uses it to query the order status once on return from a
     * payment app, then clears it.
     */
    private var waitingForPay: Boolean = false  //是否正在支付
    /**
     * Stays -1 here; showToast treats 0 as needing this dialog's activity on top before it
     * completes the purchase.
     */
    private var pendingAction: Int = -1     //等待执行的动作

    /**
     * Cancelled in onDestroy, which also stops a package request still in flight.
     */
    private val scope = MainScope()
    /**
     * Logs failures of the package-loading coroutine instead of letting them crash the app.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.errorThrowable(exception)
        }
    }

    override fun getRootView(): Int {
        return R.layout.fragment_buy_vip_dialog
    }

    override fun bindViews(rootView: View) {
        ivVipClose = rootView.findViewById(R.id.iv_vip_close)
        rvPayMethod = rootView.findViewById(R.id.rv_pay_method)
        rvVipGoods = rootView.findViewById(R.id.rv_vip_goods)
        tvVipPayInfo = rootView.findViewById(R.id.tv_dialog_vip_pay_info)
        tvAppVipProtocol = rootView.findViewById(R.id.tv_app_vip_protocol)
        tvGoodsDesc = rootView.findViewById(R.id.tv_goods_desc)
        llSmartVipProtocol = rootView.findViewById(R.id.ll_smart_vip_protocol)
        cbAgreement = rootView.findViewById(R.id.cb_agreement)
        ivVipGoods = rootView.findViewById(R.id.iv_vip_goods)
        tvPrivilegeDesc = rootView.findViewById(R.id.tv_privilege_desc)
        tvOpenInvoice = rootView.findViewById(R.id.tv_open_invoice)
        tvRenewalManage = rootView.findViewById(R.id.tv_renewal_manage)
    }

    /**
     * The EventBus registration here is paired with the unregister in onDestroy. loadVipGoods only
     * launches a coroutine on the main dispatcher, so the loaded list is applied later, after the
     * adapters below exist.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        loadVipGoods()
        initAdapters()
        refreshProtocolText()
        presenter(this).getMediaInfo("1582")
        initPayHelper()
    }

    override fun setListener() {
        tvVipPayInfo.setOnClickListener(this)
        ivVipClose.setOnClickListener(this)
        tvOpenInvoice.setOnClickListener(this)
        tvRenewalManage.setOnClickListener(this)
        tvPrivilegeDesc.setOnClickListener(this)

        //支付方式点击
        rvPayMethod.addOnItemTouchListener(object : com.chad.library.adapter.base.listener.OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val payMethod = adapter?.getItem(position) as PayMethod?
                if (payMethod != null) {
                    // 自动续费套餐不可切换支付方式
                    if (autoRenew == 1) {
                        return
                    }
                    // Every row is rebound because the row that was selected before must lose its
                    // highlight too.
                    selectedMethodType = payMethod.methodType
                    payMethodAdapter?.notifyDataSetChanged()
                }
            }
        })

        //套餐点击
        rvVipGoods.addOnItemTouchListener(object : com.chad.library.adapter.base.listener.OnItemClickListener() {
            // Selecting a package can change autoRenew, so the method rows, the agreement text and
            // the checkbox are rebuilt below, not only the package cards.
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val vipGoods = adapter.getItem(position) as CreativityVipItem?
                if (vipGoods != null) {
                    selectedGoodsId = vipGoods.id
                    if (TextUtils.isEmpty(vipGoods.description)) {
                        tvGoodsDesc.visibility = View.GONE
                    } else {
                        tvGoodsDesc.visibility = View.VISIBLE
                        tvGoodsDesc.text = vipGoods.description
                    }

                    autoRenew = vipGoods.autoRenew
                }
                // Rebinding the cards runs updatePrice for the newly selected card, which is how
                // goodsPrice follows the selection.
                vipGoodsAdapter?.notifyDataSetChanged()
                payMethodAdapter?.notifyDataSetChanged()
                refreshProtocolText()
                // With three or fewer cards all of them fit on screen, so the tapped card is
                // centered only in longer lists.
                if (vipGoodsList.size > 3) {
                    centerLinearLayoutManager.smoothScrollToPosition(rvVipGoods, RecyclerView.State(), position)
                }
            }
        })
    }

    /**
     * Shows the default rights image while the banner request is pending.
     */
    override fun onPayCreating() {
        ivVipGoods.setImageResource(R.drawable.ic_vip_default_rights_title)
    }

    /**
     * An empty or missing banner path hides the image but keeps its space; otherwise the banner is
     * loaded into the same view.
     */
    override fun showPayResult(result: JSONObject) {
        val banner = BannerCache.parseBanner(result)
        if (TextUtils.isEmpty(banner?.path)) {
            ivVipGoods.visibility = View.INVISIBLE
        } else {
            ImageLoader.loadSourceCache(mActivity, banner?.path, ivVipGoods)
        }
    }

    fun setVipPayResult(vipPayResult: JsonCallback) {
        this.vipPayResult = vipPayResult
    }

    /**
     * A price of exactly "0" counts as a free order and is completed without opening the Alipay
     * SDK.
     */
    override fun startAlipay(alipayInfo: AlipayInfo?, orderId: String, price: String) {
        dismissLoading()
        this.orderId = orderId
        if (price == "0") {
            handlePaymentSuccess()
        } else {
            payManager?.pay(alipayInfo?.params)
        }
    }

    /**
     * Same free-order shortcut as startAlipay, but here completion happens only when this dialog's
     * activity is on top of ActivityStack; otherwise nothing is completed at this point.
     */
    override fun startWxpay(wxpayInfo: WxpayInfo?, orderId: String, price: String) {
        dismissLoading()
        this.orderId = orderId
        if (price == "0") {
            if (activity == ActivityStack.top()) {
                handlePaymentSuccess()
            }
        } else {
            wxApiUtils?.requestWx(wxpayInfo)
        }
    }

    /**
     * Receives a payment status string, and only "SUCCESS" completes the purchase. Any other value
     * reloads the account and posts RefreshVipEvent, but only when this activity is on top, so a
     * dialog in the background stays silent.
     */
    override fun showToast(paymentResult: String?) {
        if ("SUCCESS" == paymentResult) {
            if (pendingAction == 0) {
                if (activity == ActivityStack.top()) {
                    handlePaymentSuccess()
                }
            } else {
                handlePaymentSuccess()
            }
        } else {
            if (activity == ActivityStack.top()) {
                AccountManager.getInstance().fetchAccount(object : AccountCallback() {
                    override fun onAccountLoaded(act: Account?) {
                        super.onAccountLoaded(act)
                        EventBus.getDefault().post(RefreshVipEvent())
                    }
                }, false)
            }
        }
    }

    /**
     * Besides the error text, a VipBuyFailDialogFragment is shown on the parent fragment manager
     * under this class's TAG.
     */
    override fun getPayInfoFail(errorMsg: String) {
        dismissLoading()
        showError(errorMsg)
        val buyVipDialog = VipBuyFailDialogFragment()
        buyVipDialog.show(requireFragmentManager(), TAG)
    }

    override fun onClick(v: View) {
        // isFastClick debounces taps, so a quick double tap does not run the handler twice.
        if (UiUtils.isFastClick()) return
        val id = v.id
        when {
            id == R.id.iv_vip_close -> {
                dismissAllowingStateLoss()
            }
            id == R.id.tv_open_invoice -> {
                val name = resources.getString(R.string.open_invoice)
                val intent = Intent(activity, LinkWebViewActivity::class.java)
                intent.putExtra("name", name)
                intent.putExtra("url", UrlConfig.invoiceUrl)
                startActivity(intent)
            }
            id == R.id.tv_privilege_desc -> {
                val title = resources.getString(R.string.privacy_policy)
                // The English locale gets a separate policy page.
                if (LocaleUtils.isEnglish()) {
                    openWebPage(title, "https://lib.h5site.example/app/private_prompter_en.html")
                } else {
                    openWebPage(title, "https://lib.h5site.example/app/private_prompter.html?index=1")
                }
            }
            id == R.id.tv_renewal_manage -> {
                // Users with an active renewal manage it in the app; everyone else gets a web
                // page.
                if (AccountManager.getInstance().isRenewalActive) {
                    startActivity(Intent(activity, AutoRenewalManagementActivity::class.java))
                } else {
                    val manageTitle = resources.getString(R.string.manage_automatic_renewal)
                    if (LocaleUtils.isEnglish()) {
                        openWebPage(manageTitle, "https://lps.landing.example/ls/wRQufNB5?bt=yxy&eip=true")
                    } else {
                        openWebPage(manageTitle, "https://lps.landing.example/ls/wRQufNB5?bt=yxy&eip=true")
                    }
                }
            }
            id == R.id.tv_dialog_vip_pay_info -> {
                // The flag is set before the agreement check, so even a tap that stops at the
                // agreement dialog makes the next onResume try a status query. That query is
                // skipped while no order id exists.
                waitingForPay = true

                if (autoRenew == 1) {
                    if (!cbAgreement.isChecked) {
                        // 自动续费套餐需先勾选协议
                        showAgreementDialog()
                        return
                    }
                }

                // The login check and the order submission both happen there.
                checkPayMethodAndSubmit()
            }
        }
    }

    /**
     * Cancelling the scope drops any pending package load, and unregistering stops WeChat events
     * from reaching a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The loading indicator from submitOrder is cleared whenever the dialog comes back,
        // whether or not the payment finished.
        dismissLoading()
        // Returning from the WeChat or Alipay app resumes the dialog; the status is queried once
        // and the flag is cleared, so later resumes do not query again.
        if ((selectedMethodType == 0 || selectedMethodType == 1) && waitingForPay) {
            checkPayStatus()
            waitingForPay = false
        }
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        // Releasing Back on the root view dismisses the dialog. Returning
        // false leaves the event unconsumed.
        view?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismissAllowingStateLoss()
            }
            return@setOnKeyListener false
        }
    }

    /**
     * Window attributes are set here because the dialog window exists by onStart. For example, on
     * a 2400 px screen where dpToPx(80) is 240 px, the dialog is 2160 px tall, full width,
     * anchored to the bottom.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        val window: Window? = dialog?.window
        val attributes: WindowManager.LayoutParams? = window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = UiUtils.getScreenHeight() - UiUtils.dpToPx(80)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = resources.getColor(R.color.transparent)
        window?.setWindowAnimations(R.style.animate_dialog)
    }

    /**
     * The request runs on the IO dispatcher, and parsing and the list update run back on the main
     * scope. The list is cleared before the await, so during the request the adapter sees an empty
     * list; a null body or a null parse result leaves it empty.
     */
    private fun loadVipGoods() {
        scope.launch(exceptionHandler) {
            val deferred = async(Dispatchers.IO) {
                val responseOfVipGoods = presenter(this@BuyVipDialogFragment).getProducts("385")
                return@async responseOfVipGoods?.body() as JSONObject?
            }

            vipGoodsList.clear()
            val result = deferred.await()
            val type = object : TypeToken<List<CreativityVipItem>>() {}.type
            val list = JsonUtils.fromJsonType(result?.optString("list"), type) as List<CreativityVipItem>?
            if (list != null) {
                vipGoodsList.addAll(list)
            }

            // Called even when nothing was parsed, so the agreement text and the adapters are
            // refreshed in every case.
            onVipGoodsLoaded()
        }
    }

    /**
     * Cancelling a WeChat payment only triggers a VIP refresh, and only for the activity on top.
     */
    @Subscribe()
    fun onWeChatPayCancel(e: WxpayCancelEvent) {
        if (activity == ActivityStack.top()) {
            EventBus.getDefault().post(RefreshVipEvent())
        }
    }

    /**
     * The top-activity check keeps instances in background activities from completing on the same
     * event.
     */
    @Subscribe
    fun onWeChatPaySuccess(e: WxpaySucceedEvent) {
        if (activity == ActivityStack.top()) {
            handlePaymentSuccess()
        }
    }

    private fun onVipGoodsLoaded() {
        // The first package becomes the default only when none is chosen yet. For example, a first
        // item with id 12 and autoRenew 1 sets selectedGoodsId to 12 and puts the dialog into
        // auto-renew mode through refreshProtocolText below.
        if (selectedGoodsId == 0 && vipGoodsList.size > 0) {
            selectedGoodsId = vipGoodsList[0].id
            autoRenew = vipGoodsList[0].autoRenew
            val description = vipGoodsList[0].description
            if (TextUtils.isEmpty(description)) {
                tvGoodsDesc.visibility = View.GONE
            } else {
                tvGoodsDesc.visibility = View.VISIBLE
                tvGoodsDesc.text = description
            }
        }

        // refreshProtocolText runs before the method adapter is notified because it may force
        // selectedMethodType to 0.
        refreshProtocolText()
        payMethodAdapter?.notifyDataSetChanged()
        vipGoodsAdapter?.notifyDataSetChanged()
    }

    /**
     * On success the Alipay callback uses the same completion path as the other payment routes; on
     * failure it shows a toast and posts a VIP refresh.
     */
    private fun initPayHelper() {
        // 支付工具类
        payManager = AliPayTask(context, object : AliPayCallback {
            override fun onPayProcessing() {
                // 取消了支付
            }

            override fun onPayFailed() {
                // 购买失败
                UiUtils.showStringResToast(R.string.pay_fail)
                EventBus.getDefault().post(RefreshVipEvent())
            }

            override fun onPaySuccess() {
                // 购买成功
                handlePaymentSuccess()
            }
        })

        // 微信支付工具类
        wxApiUtils = WxAPIUtils(context)
    }

    /**
     * The method codes 0 and 1 here are the values compared with selectedMethodType and with the
     * Alipay dimming rule in PayMethodAdapter.
     */
    private fun initAdapters() {
        // 支付方式列表
        payMethods.clear()
        payMethods.add(PayMethod(0).apply {
            title = "微信支付"
            iconId = R.drawable.ic_wxpay
        })

        payMethods.add(PayMethod(1).apply {
            title = "支付宝支付"
            iconId = R.drawable.ic_alipay
        })
        // Two columns with vertical scrolling turned off place the two methods side by side inside
        // the scrolling dialog.
        rvPayMethod.layoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rvPayMethod.addItemDecoration(SpaceItemDecoration(0, UiUtils.dpToPx(8), 0, UiUtils.dpToPx(8)))
        payMethodAdapter = PayMethodAdapter(R.layout.item_pay_method, payMethods)
        rvPayMethod.adapter = payMethodAdapter

        // 会员套餐列表
        centerLinearLayoutManager = CenterLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The manager is kept in a field so the goods click handler can smooth-scroll the tapped
        // card to the center.
        rvVipGoods.layoutManager = centerLinearLayoutManager
        rvVipGoods.addItemDecoration(SpaceItemDecoration(0, UiUtils.dpToPx(4), 0, UiUtils.dpToPx(4)))
        // The adapter holds the vipGoodsList instance itself, so clearing and filling that list in
        // loadVipGoods changes what it shows after a notify.
        vipGoodsAdapter = VipGoodsAdapter(R.layout.item_all_vip_goods, vipGoodsList)
        rvVipGoods.adapter = vipGoodsAdapter
    }

    /**
     * Rebuilds the agreement text from scratch on each call, so it has to run again whenever
     * autoRenew changes. For auto-renew packages it also overrides the chosen method to WeChat.
     */
    private fun refreshProtocolText() {
        val style = SpannableStringBuilder().apply { clear() }
        if (autoRenew == 1) {
            cbAgreement.visibility = View.VISIBLE
            style.append("开通之前请阅读《会员-用户协议》《自动续费协议》")
            selectedMethodType = 0 // 自动续费时默认选中微信支付
        } else {
            cbAgreement.visibility = View.GONE
            style.append("支付即视为同意《会员-用户协议》")
        }

        // Both sentences start with a seven-character lead-in, so coloring from index 7 to the end
        // covers the bracketed agreement titles.
        style.setSpan(
                ForegroundColorSpan(Color.parseColor("#246DFF")),
                7,
                style.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val appVipUserProtocolClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (UiUtils.isFastClick()) return
                val title = "用户协议"
                val intent = Intent(activity, LinkWebViewActivity::class.java)
                intent.putExtra("name", title)
                intent.putExtra("url", "https://s.shortlink.example/s/nsC4gXLH")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        // LinkMovementMethod is needed for taps on a ClickableSpan to reach its onClick.
        tvAppVipProtocol.movementMethod = LinkMovementMethod.getInstance()
        // The user-agreement link sits inside the first bracketed title, which starts at the same
        // offset in both sentences.
        style.setSpan(appVipUserProtocolClickableSpan, 8, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The renewal-agreement link is added only in auto-renew mode, the only mode whose text
        // has the second title.
        if (autoRenew == 1) {
            val appVipAutoRenewProtocolClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (UiUtils.isFastClick()) return
                    val title = "自动续费协议"
                    val intent = Intent(activity, LinkWebViewActivity::class.java)
                    intent.putExtra("name", title)
                    intent.putExtra("url", "https://f.vipsite.example/s/L6XAbd2u")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            style.setSpan(appVipAutoRenewProtocolClickableSpan, 16, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        tvAppVipProtocol.text = style
    }

    /**
     * The result is handled by the presenter and the PayView callbacks.
     */
    private fun checkPayStatus() {
        if (!TextUtils.isEmpty(orderId)) {
            presenter(this).queryPayStatus(orderId)
        }
    }

    /**
     * Builds the request map for the presenter: optional benefitId and productType, the selected
     * package as a one-element subGoods JSON array, and paidPrice. Returns silently, before any
     * loading indicator appears, when selectedGoodsId matches no loaded package.
     */
    private fun submitOrder() {
        val selectedGoods = findSelectedGoods(vipGoodsList) ?: return
        showLoading()
        val vipBenefits: MutableMap<String, String> = mutableMapOf()
        if (benefitId != -1) {
            vipBenefits["benefitId"] = benefitId.toString()
        }
        if (productType != -1) {
            vipBenefits["productType"] = productType.toString()
        }
        val isAutoRenewGoods = selectedGoods?.type == "385"

        val vipGoods: MutableList<MergePayGoodsBean> = ArrayList()
        val goodsBean = MergePayGoodsBean()
        // goodsId and goodsName come from the package matching selectedGoodsId.
        goodsBean.goodsId = selectedGoods?.id.toString()
        goodsBean.count = "1"
        goodsBean.goodsName = selectedGoods?.goodsName
        goodsBean.type = 1.toString()
        goodsBean.createEnterprise = "0"
        vipGoods.add(goodsBean)
        val vipGoodsStr: String = JsonUtils.toJson(vipGoods)
        vipBenefits["subGoods"] = vipGoodsStr

        // goodsPrice comes from updatePrice during the last bind of the selected card, so it
        // matches the visible selection.
        vipBenefits["paidPrice"] = goodsPrice.toString()
        payType = if (autoRenew == 1) 1 else 0
        // 海外版支付方式
        if (LocaleUtils.isOverseasRegion()) {
            // The overseas override is written back to the field, so it also holds for later
            // method-row binds.
            selectedMethodType = 20
        }
        // A missing Apple product id or discount price falls back to an empty string or 0.
        presenter(this).getPaySignature(
                payType,
                selectedMethodType,
                productId,
                7,
                selectedGoods?.appleProductId ?: "",
                selectedGoods?.upDiscountPrice ?: 0,
                vipBenefits
        )
    }

    /**
     * Opened on the child fragment manager; after logging in the user has to tap pay again, since
     * nothing here resubmits.
     */
    private fun showLoginDialog() {
        val loginFragment = LoginFragment.newInstance()
        loginFragment.show(childFragmentManager, LoginFragment.TAG)
    }

    private fun checkPayMethodAndSubmit() {
        // Logged-in accounts that are not tourists, and special users, submit directly; everyone
        // else chooses between logging in and paying without an account.
        if ((SessionStore.isLoggedIn() && !AccountManager.getInstance().isTourist) || AccountManager.getInstance().isSpecialUser) {
            submitOrder()
        } else {
            // 未登录时先选择登录或直接支付
            val buyVipDialogFragment = BuyVipMethodDialogFragment()
            buyVipDialogFragment.setCallback { isLogin ->
                if (isLogin) {
                    showLoginDialog()
                } else {
                    submitOrder()
                }
            }
            buyVipDialogFragment.show(childFragmentManager, BuyVipMethodDialogFragment.getTag())
        }
    }

    /**
     * Linear scan that returns the first package whose id equals selectedGoodsId, or null for an
     * empty list or no match.
     */
    private fun findSelectedGoods(vipGoodsList: ArrayList<CreativityVipItem>): CreativityVipItem? {
        for (vipGoods in vipGoodsList) {
            if (vipGoods.id == selectedGoodsId) {
                return vipGoods
            }
        }
        return null
    }

    /**
     * 更新价格
     */
    private fun updatePrice() {
        // Skips binds that arrive after the fragment has been removed.
        if (isDetached || !isAdded) {
            return
        }
        val vipGoods = findSelectedGoods(vipGoodsList) ?: return

        goodsPrice = vipGoods.price
    }

    /**
     * Toast plus dismissal; handlePaymentSuccess calls it only when this activity is on top.
     */
    private fun showPurchaseSucceed() {
        UiUtils.showToastText(resources.getString(R.string.purchase_succeeded))
        dismissAllowingStateLoss()
    }

    /**
     * Shared by the privacy and renewal links; it passes the title and url under the same "name"
     * and "url" extras that the other web links use.
     */
    private fun openWebPage(title: String, url: String) {
        val intent = Intent(mActivity, LinkWebViewActivity::class.java)
        intent.putExtra("name", title)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    /**
     * 开通自动续费前的协议确认弹框
     */
    private fun showAgreementDialog() {
        // Confirming ticks the checkbox, so later pay taps skip this dialog, and goes straight on
        // to checkPayMethodAndSubmit. Cancelling leaves the box unchecked and submits nothing, and
        // taps outside do not close the dialog.
        val dialog = CyteviaCommonDialog()
        dialog.setCanceledOnTouchOutsideFlag(false)
        dialog.setButtonListener(object : CyteviaCommonDialog.ButtonListener {
            override fun onCancel() {
            }

            override fun onConfirm() {
                cbAgreement.isChecked = true
                checkPayMethodAndSubmit()
            }

            override fun onBetween() {
            }
        })

        dialog.setContentBinder(object : CyteviaCommonDialog.ContentBinder {
            override fun bind(dialogTitle: TextView, dialogContent: TextView, btnCancel: TextView, btnBetween: TextView, btnConfirm: TextView) {
                btnCancel.text = "取消"
                btnConfirm.text = "继续开通"
                btnConfirm.visibility = View.VISIBLE
                btnCancel.visibility = View.VISIBLE
                dialogContent.gravity = Gravity.LEFT
                dialogTitle.text = "会员开通确认"
                dialogContent.text = "我已阅读并同意《会员-用户协议》《自动续费协议》，确认开通该套餐。"
                dialogContent.textSize = 14f
                dialogContent.setTextColor(resources.getColor(R.color.c_666666))
                btnBetween.visibility = View.GONE
            }
        })
        dialog.show(childFragmentManager, "CommonDialog")
    }

    /**
     * Does two things: after a 1000 ms delay it reloads the account and then notifies vipPayResult
     * and posts RefreshVipEvent; right away, if this activity is on top, it shows the success
     * toast and dismisses the dialog.
     */
    private fun handlePaymentSuccess() {
        UiUtils.postDelayed(1000L) {
            AccountManager.getInstance().fetchAccount(object : AccountCallback() {
                override fun onAccountLoaded(account: Account?) {
                    super.onAccountLoaded(account)
                    vipPayResult?.onResult(null)
                    EventBus.getDefault().post(RefreshVipEvent())
                }
            }, false)
        }

        if (activity == ActivityStack.top()) {
            showPurchaseSucceed()
        }
    }

    override fun createPresenter() = VipCenterPresenter()

    /**
     * 套餐列表适配器
     */
    inner class VipGoodsAdapter(layoutId: Int, data: ArrayList<CreativityVipItem>) : BaseQuickAdapter<CreativityVipItem, BaseViewHolder>(layoutId, data) {

        // Card size depends on how many packages there are: 2 cards take half the screen width
        // minus 16 dp, 3 take a third minus 13 dp, any other count a third minus 25 dp. For
        // example, at 1080 px width and 3 px per dp, 3 cards are 360 - 39 = 321 px wide.
        override fun convert(viewHolder: BaseViewHolder, vipGoods: CreativityVipItem) {
            val minHeight = UiUtils.dpToPx(135)
            val itemNum3 = UiUtils.getScreenWidth() / 2 - UiUtils.dpToPx(16)
            val itemNum4 = UiUtils.getScreenWidth() / 3 - UiUtils.dpToPx(13)
            val itemNum5 = UiUtils.getScreenWidth() / 3 - UiUtils.dpToPx(25)
            val layoutParams = viewHolder.getView<View>(R.id.fl_vip_container).layoutParams as RecyclerView.LayoutParams
            layoutParams.height = minHeight
            when (vipGoodsList.size) {
                2 -> layoutParams.width = itemNum3
                3 -> layoutParams.width = itemNum4
                else -> layoutParams.width = itemNum5
            }

            // The inner container is 10 dp shorter than the card but has the same width.
            val rlContainer = viewHolder.getView<View>(R.id.rl_outer_vip_container)
            val outerLayoutParams = rlContainer.layoutParams as FrameLayout.LayoutParams
            outerLayoutParams.height = minHeight - UiUtils.dpToPx(10)
            when (vipGoodsList.size) {
                2 -> outerLayoutParams.width = itemNum3
                3 -> outerLayoutParams.width = itemNum4
                else -> outerLayoutParams.width = itemNum5
            }

            val tvAppName = viewHolder.getView<TextView>(R.id.tv_app_name)
            val tvAppPrice = viewHolder.getView<TextView>(R.id.tv_app_price)
            val tvAppPriceUnit = viewHolder.getView<TextView>(R.id.tv_app_price_unit)
            val tvPricePerMonth = viewHolder.getView<TextView>(R.id.tv_price_per_month)
            val tvOriginPrice = viewHolder.getView<TextView>(R.id.tv_origin_price)
            val llPromotion = viewHolder.getView<TextView>(R.id.tv_promotion)

            // Binding the selected card is what refreshes goodsPrice through updatePrice, so a
            // rebind is needed after the selection changes.
            if (vipGoods.id == selectedGoodsId) {
                selectedGoodsId = vipGoods.id

                //换背景
                rlContainer.setBackgroundResource(R.drawable.shape_vip_card_super_edb15a_r8)

                // 选中时的字体颜色
                tvAppName.setTextColor(resources.getColor(R.color.c_643400))
                tvAppPrice.setTextColor(resources.getColor(R.color.c_643400))
                tvAppPriceUnit.setTextColor(resources.getColor(R.color.c_643400))
                tvOriginPrice.setTextColor(resources.getColor(R.color.c_c5a782))
                tvPricePerMonth.setTextColor(resources.getColor(R.color.c_643400))
                updatePrice()
            } else {
                rlContainer.setBackgroundResource(R.drawable.shape_rect_gold_edeff3_r8)
                tvAppName.setTextColor(resources.getColor(R.color.c_111111))
                tvAppPrice.setTextColor(resources.getColor(R.color.c_643400))
                tvAppPriceUnit.setTextColor(resources.getColor(R.color.c_111111))
                tvOriginPrice.setTextColor(resources.getColor(R.color.c_c5a782))
                tvPricePerMonth.setTextColor(resources.getColor(R.color.c_666666))
            }

            //设置商品名字
            if (vipGoods.showName != null) {
                tvAppName.text = vipGoods.showName
            } else {
                tvAppName.text = vipGoods.goodsName
            }
            //价格
            val localeUtils = LocaleUtils
            //上方价格
            if (localeUtils.isOverseasRegion()) {
                tvAppPriceUnit.visibility = View.GONE
                tvAppPrice.text = "$" + CreativityVipItem.fenToYuan(vipGoods.price).toString()
            } else {
                tvAppPrice.text = "${CreativityVipItem.fenToYuan(vipGoods.price)}"
                tvAppPriceUnit.visibility = View.VISIBLE
            }
            //原价
            tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG // 设置中划线
            val originPrice: String = CreativityVipItem.fenToYuan(vipGoods.sourcePrice)
            if (localeUtils.isOverseasRegion()) {
                tvOriginPrice.text = "$$originPrice"
            } else {
                tvOriginPrice.text =
                        "${resources.getString(R.string.original_price)}$originPrice${resources.getString(R.string.yuan)}"
            }
            // The struck-through original price appears only when it is higher than the sale
            // price; INVISIBLE keeps the card layout from shifting.
            if (vipGoods.sourcePrice > vipGoods.price) {
                tvOriginPrice.visibility = View.VISIBLE
            } else {
                tvOriginPrice.visibility = View.INVISIBLE
            }

            // Missing properties leave the per-month line empty instead of showing null.
            val propertiesBean = vipGoods.propertiesBean
            val docPrice = propertiesBean?.docPrice ?: ""
            val docPriceUnit = propertiesBean?.docPriceUnit ?: ""
            //下方价格
            tvPricePerMonth.text = "$docPrice$docPriceUnit"

            //优惠信息
            if (!TextUtils.isEmpty(vipGoods.goodsRemark)) {
                // The promotion tag is hidden when the remark is empty or null.
                llPromotion.visibility = View.VISIBLE
                llPromotion.text = vipGoods.goodsRemark
            } else {
                llPromotion.visibility = View.GONE
            }
        }
    }

    /**
     * 支付方式适配器
     */
    inner class PayMethodAdapter(layoutId: Int, data: ArrayList<PayMethod>) : BaseQuickAdapter<PayMethod, BaseViewHolder>(layoutId, data) {

        /**
         * The highlight and the checkbox both follow selectedMethodType, so a single
         * notifyDataSetChanged moves the selection.
         */
        override fun convert(helper: BaseViewHolder, payMethod: PayMethod) {
            helper.getView<TextView>(R.id.tv_title).text = payMethod.title
            helper.getView<ImageView>(R.id.iv_icon).setImageResource(payMethod.iconId)

            val llMethodContainer = helper.getView<LinearLayout>(R.id.ll_pay_method_checked)
            if (selectedMethodType == payMethod.methodType) {
                llMethodContainer.setBackgroundResource(R.drawable.shape_rect_246dff_r8_alpha5)
            } else {
                llMethodContainer.setBackgroundResource(R.drawable.shape_rect_f5f6f9_r8)
            }

            // In auto-renew mode the Alipay row (code 1) is dimmed to 40%, matching the click
            // handler that ignores method changes then.
            if (autoRenew == 1 && payMethod.methodType == 1) {
                llMethodContainer.alpha = 0.4f
            } else {
                llMethodContainer.alpha = 1f
            }

            helper.getView<CheckBox>(R.id.cb_method).isChecked = selectedMethodType == payMethod.methodType
        }
    }

    companion object {

        /**
         * Tag used when the fail dialog is shown; it is the simple class name of this fragment.
         */
        val TAG: String = BuyVipDialogFragment::class.java.simpleName
    }
}
