/*
 * Loads this page's package list once the views are bound, lets the user pick a package and a pay
 * method, and turns the pay click into an order through the presenter. initData fetches on the IO
 * dispatcher and then calls select on the main scope. select and both adapters share selectedGoods
 * and selectedMethodType, so every change ends in a redraw of both lists. A click needs a login
 * first; submitOrder then asks the presenter for a signature, which comes back through startWxpay,
 * startAlipay or getPayInfoFail. Success can arrive through scene "0", the Alipay callback, the
 * WeChat event or the status query on resume, and each of these runs onPaid only while orderId is
 * non-empty.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.vip

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import alipay.AliPayCallback
import alipay.AliPayTask
import app.account.AccountManager
import app.callback.AccountCallback
import app.callback.json.JsonCallback
import app.common.JsonUtils
import app.common.SessionStore
import app.common.UiUtils
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.common.account.domain.Account
import cn.talbenia.cytevia.lib.common.domain.CreativityVipItem
import cn.talbenia.cytevia.lib.common.domain.MergePayGoodsBean
import cn.talbenia.cytevia.lib.common.domain.PayMethod
import cn.talbenia.cytevia.lib.common.login.base.LoginFragment
import cn.talbenia.cytevia.lib.common.pay.alipay.AlipayInfo
import cn.talbenia.cytevia.lib.common.util.bindArgument
import cn.talbenia.cytevia.wxapi.WxAPIUtils
import cn.talbenia.cytevia.wxapi.WxpayInfo
import cn.talbenia.cytevia.wxapi.WxpaySucceedEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import event.RefreshVipEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import res.LayoutIds
import resource.R
import t0.CloseVipEvent

/**
 * One page of the VIP dialog of vipdialog.dialog.BuyVipDialogFragment: the packages of its kind
 * (VIP, professional or poster VIP, from its arguments), one of them chosen, and the order paid
 * through the VIP centre (VipCenterPresenter) with WeChat Pay or Alipay.
 */
class OpenUpVipFragment : BaseFragment<VipCenterPresenter>(), PayView, View.OnClickListener {

    /** Told once the user has logged in here or has bought a package. */
    var resultCallback: JsonCallback? = null
        /**
         * Assigned only through setVipPayResult; onPaid calls it with null once the account has
         * been fetched again.
         */
        private set

    /**
     * -1 on productId, benefitId and productType means the argument was not passed. submitOrder
     * then leaves benefitId and productType out of the query, while productId goes to the
     * presenter as it stands.
     */
    private val productId: Int by bindArgument("product_id", -1)
    private val benefitId: Int by bindArgument("benefit_id", -1)
    private val productType: Int by bindArgument("product_type", -1)
    private val isCloseAfterBuy: Boolean by bindArgument("close_after_buy", false)
    /**
     * When both flags are set, the poster flag wins over the professional flag, in initData and in
     * showSpecialGoodsDialog alike.
     */
    private val isProfessionalVipPage: Boolean by bindArgument("is_professional_vip_page", false)
    private val isPosterVipPage: Boolean by bindArgument("is_poster_vip_page", false)

    private lateinit var rvVipGoods: RecyclerView
    private lateinit var rvPayMethod: RecyclerView
    private lateinit var tvPay: TextView
    private lateinit var tvGoodsDesc: TextView
    private lateinit var cbAgreement: CheckBox

    /**
     * This is the backing list of GoodsAdapter, shared by reference, so it is cleared and refilled
     * in place rather than replaced.
     */
    private val vipGoodsList = ArrayList<CreativityVipItem>()
    /**
     * Method types 0 (WeChat) and 1 (Alipay) are compared with selectedMethodType and passed on to
     * getPaySignature.
     */
    private val payMethods = arrayListOf(
            PayMethod(0).apply { title = "微信支付"; iconId = R.drawable.ic_wxpay },
            PayMethod(1).apply { title = "支付宝支付"; iconId = R.drawable.ic_alipay })
    private var goodsAmount = 0                 // index of the package chosen when the list arrives
    private var selectedGoods: CreativityVipItem? = null
    private var selectedMethodType = 0
    /**
     * The order number from the presenter. Empty means no payment is pending, and onPaid empties
     * it so a second success signal for the same order is ignored.
     */
    private var orderId = ""
    /**
     * Set when an order is submitted and cleared on resume or in onPaid, so onResume sends at most
     * one status query per submitted order.
     */
    private var waitingForPay = false
    /**
     * Runs the package fetch. onDestroyView cancels its children, so a fetch still running at that
     * point does not go on to select.
     */
    private val scope = MainScope()

    fun setVipPayResult(vipPayResult: JsonCallback) {
        resultCallback = vipPayResult
    }

    /** Which package of the list is chosen first (the dialog hands each page its own). */
    fun setGoodsAmount(amount: Int) {
        goodsAmount = amount
    }

    override fun getRootView(): Int = LayoutIds.fragment_open_vip

    override fun bindViews(rootView: View) {
        rvVipGoods = rootView.findViewById(R.id.rv_vip_goods)
        rvPayMethod = rootView.findViewById(R.id.rv_pay_method)
        tvPay = rootView.findViewById(R.id.tv_dialog_vip_pay_info)
        tvGoodsDesc = rootView.findViewById(R.id.tv_goods_desc)
        cbAgreement = rootView.findViewById(R.id.cb_agreement)
    }

    override fun initData() {
        // Unregistered in onDestroyView, so the WeChat success event reaches this page only while
        // its views exist.
        EventBus.getDefault().register(this)
        tvPay.text = "立即开通"
        cbAgreement.text = "我已阅读并同意《会员-用户协议》《自动续费协议》"
        rvVipGoods.layoutManager = VipGoodsLayoutManager(context)
        rvVipGoods.adapter = GoodsAdapter()
        rvPayMethod.layoutManager = GridLayoutManager(context, 2)
        rvPayMethod.adapter = MethodAdapter()
        scope.launch(ExceptionHandler(CoroutineExceptionHandler)) {
            // The body comes back paired with the Gson type of its list; all three tokens capture
            // the same List<CreativityVipItem> type.
            val (body, type) = withContext(Dispatchers.IO) {
                when {
                    isPosterVipPage -> fetchPosterGoods(this@OpenUpVipFragment) to PosterGoodsListToken().type
                    isProfessionalVipPage -> fetchProfessionGoods(this@OpenUpVipFragment) to ProfessionGoodsListToken().type
                    else -> fetchVipGoods(this@OpenUpVipFragment) to VipGoodsListToken().type
                }
            }
            // Clearing first means that when the parse gives null, the list stays empty instead of
            // keeping the previous packages.
            vipGoodsList.clear()
            (JsonUtils.fromJsonType(body?.optString("list"), type) as List<CreativityVipItem>?)?.let { vipGoodsList.addAll(it) }
            // goodsAmount is capped at the last index. With 3 packages and goodsAmount 5 the third
            // is chosen; with an empty list the index is -1, getOrNull gives null, and nothing is
            // selected.
            select(vipGoodsList.getOrNull(goodsAmount.coerceAtMost(vipGoodsList.size - 1)))
        }
    }

    override fun setListener() {
        tvPay.setOnClickListener(this)
    }

    /**
     * The only place that changes the chosen package; both adapters read the shared selection in
     * convert, so both are redrawn.
     */
    private fun select(goods: CreativityVipItem?) {
        selectedGoods = goods
        // An auto-renew package is paid with WeChat only and needs the agreement ticked.
        if (goods?.autoRenew == 1) selectedMethodType = 0
        cbAgreement.visibility = if (goods?.autoRenew == 1) View.VISIBLE else View.GONE
        tvGoodsDesc.visibility = if (TextUtils.isEmpty(goods?.description)) View.GONE else View.VISIBLE
        tvGoodsDesc.text = goods?.description
        rvVipGoods.adapter?.notifyDataSetChanged()
        rvPayMethod.adapter?.notifyDataSetChanged()
    }

    /** Shows the pop-up of this page's special offer, if one of its packages has one. */
    fun showSpecialGoodsDialog(isPosterVip: Boolean, isVip: Boolean, isProfessionalVip: Boolean) {
        // Only the flag for this page's own kind is read, so a caller can pass all three flags and
        // only the matching page shows the pop-up.
        val ownPage = if (isPosterVipPage) isPosterVip else if (isProfessionalVipPage) isProfessionalVip else isVip
        // The first package with popActivity 1 and a non-empty activity cover supplies the cover,
        // which is passed to the pop-up as get_special_goods_coupon_url.
        val cover = vipGoodsList.firstOrNull { it.popActivity == 1 && !TextUtils.isEmpty(it.activity?.cover) }?.activity?.cover
        // The isAdded check keeps childFragmentManager from being used while the fragment is not
        // attached.
        if (!ownPage || cover == null || !isAdded) return
        SpecialGoodsDialogFragment().apply { arguments = bundleOf("get_special_goods_coupon_url" to cover) }
                .show(childFragmentManager, SpecialGoodsDialogFragment.tag)
    }

    override fun onClick(v: View) {
        // Fast repeat clicks and clicks from other views are dropped. With no package selected,
        // for example after an empty list, the click does nothing.
        if (UiUtils.isFastClick() || v.id != R.id.tv_dialog_vip_pay_info) return
        val goods = selectedGoods ?: return
        if (goods.autoRenew == 1 && !cbAgreement.isChecked) {
            UiUtils.showToastText("请先阅读并同意《会员-用户协议》《自动续费协议》")
            return
        }
        // A special user orders even without a login, while a logged-in tourist is sent to the
        // login dialog like a logged-out user.
        if ((SessionStore.isLoggedIn() && !AccountManager.getInstance().isTourist) || AccountManager.getInstance().isSpecialUser) {
            submitOrder(goods)
        } else {
            // The login callback passes the account that AccountManager holds at that moment to a
            // LoginListener for this page.
            val loginListener = LoginListener(this)
            LoginFragment.newInstance().apply {
                setLoginCallback { loginListener.onLoginSuccess(AccountManager.getInstance().account) }
            }.show(childFragmentManager, LoginFragment.TAG)
        }
    }

    private fun submitOrder(goods: CreativityVipItem) {
        // The flag is set before the request, so that coming back from the pay app triggers the
        // status query in onResume.
        waitingForPay = true
        showLoading()
        val query = mutableMapOf<String, String>()
        if (benefitId != -1) query["benefitId"] = benefitId.toString()
        if (productType != -1) query["productType"] = productType.toString()
        val goodsBean = MergePayGoodsBean().apply {
            goodsId = goods.id.toString()
            count = "1"
            goodsName = goods.goodsName
            type = "1"
            createEnterprise = "0"
        }
        // The order holds one sub-goods entry with count 1, serialized to JSON. paidPrice is the
        // raw price of the item, which the list shows through fenToYuan.
        query["subGoods"] = JsonUtils.toJson(listOf(goodsBean))
        query["paidPrice"] = goods.price.toString()
        // The first argument is 1 for an auto-renew package and 0 otherwise, and the second is the
        // chosen method type. The other values are passed through unchanged.
        presenter(this).getPaySignature(if (goods.autoRenew == 1) 1 else 0, selectedMethodType, productId, 7,
                goods.appleProductId ?: "", goods.upDiscountPrice, query)
    }

    override fun startWxpay(payInfo: WxpayInfo?, orderNo: String, scene: String) {
        dismissLoading()
        orderId = orderNo
        // Scene "0" counts as paid at once, with no WeChat call. Any other scene opens WeChat, and
        // the result arrives as WxpaySucceedEvent or through the status query on resume.
        if (scene == "0") onPaid() else WxAPIUtils(context).requestWx(payInfo)
    }

    override fun startAlipay(payInfo: AlipayInfo?, orderNo: String, scene: String) {
        dismissLoading()
        orderId = orderNo
        if (scene == "0") {
            onPaid()
            return
        }
        AliPayTask(context, object : AliPayCallback {
            override fun onPayProcessing() {}

            override fun onPayFailed() {
                UiUtils.showStringResToast(R.string.pay_fail)
            }

            override fun onPaySuccess() {
                // The orderId check skips the case where another signal has already run onPaid.
                if (orderId.isNotEmpty()) onPaid()
            }
        }).pay(payInfo?.params)
    }

    /** The order state asked for on coming back from the pay app. */
    override fun showToast(msg: String?) {
        // Messages other than SUCCESS are ignored, and the orderId check keeps onPaid from running
        // twice for one order.
        if ("SUCCESS" == msg && orderId.isNotEmpty()) onPaid()
    }

    /**
     * Only the loading is removed and the error shown; the chosen package stays, so the user can
     * click again.
     */
    override fun getPayInfoFail(message: String) {
        dismissLoading()
        showError(message)
    }

    // This page shows no banner.
    override fun showPayResult(params: JSONObject) {}

    /**
     * Nothing more is needed here, since submitOrder already shows the loading.
     */
    override fun onPayCreating() {}

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the query so that a later resume does not repeat it; the
        // answer comes back through showToast.
        if (waitingForPay && orderId.isNotEmpty()) {
            waitingForPay = false
            presenter(this).queryPayStatus(orderId)
        }
    }

    @Subscribe
    fun onWeChatPaySuccess(e: WxpaySucceedEvent) {
        if (orderId.isNotEmpty()) onPaid()
    }

    private fun onPaid() {
        // Both pieces of pending state are cleared first, so any further success signal or resume
        // for this order is ignored.
        orderId = ""
        waitingForPay = false
        UiUtils.showToastText(getString(R.string.purchase_succeeded))
        // The result callback and the events go out only after the account has loaded, not
        // directly after payment.
        AccountManager.getInstance().fetchAccount(object : AccountCallback() {
            override fun onAccountLoaded(account: Account?) {
                super.onAccountLoaded(account)
                resultCallback?.onResult(null)
                EventBus.getDefault().post(RefreshVipEvent())
                // close_after_buy decides whether the dialog is also asked to close.
                if (isCloseAfterBuy) EventBus.getDefault().post(CloseVipEvent())
            }
        }, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Only the children are cancelled, so the scope can still run a new fetch if the view is
        // created again.
        scope.coroutineContext.cancelChildren()
    }

    override fun createPresenter() = VipCenterPresenter()

    /**
     * Items are compared with selectedGoods by identity, so a refilled list of new objects shows
     * no package highlighted until select runs again.
     */
    private inner class GoodsAdapter : BaseQuickAdapter<CreativityVipItem, BaseViewHolder>(R.layout.item_all_vip_goods, vipGoodsList) {
        override fun convert(helper: BaseViewHolder, goods: CreativityVipItem) {
            helper.getView<TextView>(R.id.tv_app_name).text = goods.showName ?: goods.goodsName
            // The stored price goes through fenToYuan before the currency suffix is added.
            helper.getView<TextView>(R.id.tv_app_price).text = CreativityVipItem.fenToYuan(goods.price) + getString(R.string.yuan)
            helper.getView<View>(R.id.rl_outer_vip_container).setBackgroundResource(
                    if (goods === selectedGoods) R.drawable.shape_vip_card_super_edb15a_r8 else R.drawable.shape_rect_gold_edeff3_r8)
            // Tapping a package calls select, which redraws both lists.
            helper.itemView.setOnClickListener { select(goods) }
        }
    }

    private inner class MethodAdapter : BaseQuickAdapter<PayMethod, BaseViewHolder>(R.layout.item_pay_method, payMethods) {
        override fun convert(helper: BaseViewHolder, method: PayMethod) {
            helper.getView<TextView>(R.id.tv_title).text = method.title
            helper.getView<ImageView>(R.id.iv_icon).setImageResource(method.iconId)
            // Both the check box and the background follow selectedMethodType, so exactly one
            // method looks chosen.
            helper.getView<CheckBox>(R.id.cb_method).isChecked = selectedMethodType == method.methodType
            val container = helper.getView<LinearLayout>(R.id.ll_pay_method_checked)
            container.setBackgroundResource(if (selectedMethodType == method.methodType) R.drawable.shape_rect_246dff_r8_alpha5 else R.drawable.shape_rect_f5f6f9_r8)
            // an auto-renew package cannot be paid with Alipay
            container.alpha = if (selectedGoods?.autoRenew == 1 && method.methodType == 1) 0.4f else 1f
            helper.itemView.setOnClickListener {
                // While an auto-renew package is selected, taps are ignored, which keeps the
                // WeChat type 0 that select forced.
                if (selectedGoods?.autoRenew != 1) {
                    selectedMethodType = method.methodType
                    notifyDataSetChanged()
                }
            }
        }
    }
}
