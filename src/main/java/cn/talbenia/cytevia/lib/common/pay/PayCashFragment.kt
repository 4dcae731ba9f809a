/*
 * Runs a one-item cash checkout screen. preLoad reads a PayInfo and a goods list from the
 * arguments. initData then fills the cover, title and price for the current payType, builds the
 * goods JSON and sets up a two-entry pay-method grid. The user can pick WeChat or Alipay, an app
 * coupon and a xiu-dian deduction; the fields price, couponAmount and selectedCouponPrice feed
 * both the button label and the dialogs. Tapping pay asks BuySmsPresenter for a pay signature, and
 * its view callbacks either launch a payment client or report success when the main price is "0".
 * onResume may query the order status when a payment is pending.
 */
package cn.talbenia.cytevia.lib.common.pay

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.common.Global
import cn.talbenia.cytevia.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.cytevia.lib.common.buy.smsverification.BuySmsPresenter
import cn.talbenia.cytevia.lib.common.buy.smsverification.BuySmsView
import cn.talbenia.cytevia.lib.common.domain.EqxCouponDomain
import cn.talbenia.cytevia.lib.common.domain.GoodsItem
import cn.talbenia.cytevia.lib.common.domain.MergePayGoodsBean
import cn.talbenia.cytevia.lib.common.domain.PayMethod
import cn.talbenia.cytevia.lib.common.network.ApiConstants
import cn.talbenia.cytevia.lib.common.operationdialog.KnowCommonDialog
import cn.talbenia.cytevia.lib.common.operationdialog.OperationDialogFragment
import cn.talbenia.cytevia.lib.common.operationdialog.VisibleEnum
import cn.talbenia.cytevia.lib.common.pay.alipay.AlipayInfo
import cn.talbenia.cytevia.lib.common.pay.coupon.VipCouponListFragment
import cn.talbenia.cytevia.lib.common.pay.domain.CouponGoodsBean
import cn.talbenia.cytevia.lib.common.pay.domain.PayInfo
import cn.talbenia.cytevia.lib.common.pay.result.VipBuyFailDialogFragment
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import cn.talbenia.cytevia.lib.common.util.PayUtils
import cn.talbenia.cytevia.lib.common.vipdialog.vip.UseXiuDianDialogFragment
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import cn.talbenia.cytevia.wxapi.WxAPIUtils
import cn.talbenia.cytevia.wxapi.WxpayInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import events.BuySuccessEvent
import event.RefreshEvent
import image.ImageLoader
import dialog.OperationDialogListener
import alipay.AliPayCallback
import alipay.AliPayTask
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import res.R
import utils.AppInstallUtils
import utils.DisplayUtils
import app.common.JsonUtils as JsonUtil
import utils.LogUtils
import app.common.PrefsUtils as PreferenceHelper
import app.common.StringUtils

/**
 * Acts as the BuySmsView that receives every presenter result, as the click target for all
 * tappable rows, and as a dialog key listener that turns the back key into the exit confirmation.
 */
class PayCashFragment : BaseFragment<BuySmsPresenter>(), BuySmsView, View.OnClickListener,
        DialogInterface.OnKeyListener {

    /**
     * Sent as the first argument of getPaySignature, and used as the goods productId for payType
     * 1–4, 21 and 31.
     */
    private var itemId: Long = 0
    private var productName: String? = null
    private var productCreator: String? = null
    /**
     * For payType 4, a value of 3 labels the price per month and any other value per year; a
     * non-null, non-zero value is also written as the goods buyType.
     */
    private var buyPeriod: Int? = null
    private var category: String? = null
    private var operationDialog: OperationDialogFragment? = null
    /**
     * When PayInfo supplies this string, buildGoodsJson leaves it untouched; otherwise
     * buildGoodsJson fills it from the single goods bean it creates.
     */
    private var goodsJsonStr: String? = null
    private var title: String? = null
    private var singlePrice: String? = null
    private var templateId: Long = 0
    private var entrance: Int = 0
    /**
     * 金额
     */
    private var price2: String? = null

    private var worksType = 0
    private var synMallCreate = 0

    /**
     * Written into the goods bean as a string; it stays 1 unless PayInfo overrides it.
     */
    private var count = 1
    //商品单位ID
    private var productId = 0
    /**
     * A value of -1 keeps "productType" out of the signature request map.
     */
    private var productType = -1
    //商品类型
    private var displayType = 1
    private var payType: Int = 0
    private var cover: String? = null
    private var ivCouponCover: ImageView? = null
    private var tvCouponTitle: TextView? = null
    private var tvCouponPrice: TextView? = null
    private var tvPay: TextView? = null
    /**
     * Keeps the JSON last delivered to onOrderCreated.
     */
    private var orderJson: JSONObject? = null
    var dismissOnBack = false
    /**
     * Receives onSuccess(null) after a successful payment and onCancel when the user confirms
     * leaving in the exit dialog.
     */
    var callback: PayCallback? = null

    /**
     * Must run before setListener and any coupon handling, because llUseCoupon, tvUseCouponPrice
     * and tvAppCountDown are lateinit and are touched without null checks.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivCouponCover = rootView.findViewById(R.id.iv_coupon_cover)
        tvCouponTitle = rootView.findViewById(R.id.tv_coupon_title)
        tvCouponPrice = rootView.findViewById(R.id.tv_coupon_price)
        tvPay = rootView.findViewById(R.id.tv_pay)
        llTemplateUsageHint = rootView.findViewById(R.id.ll_template_usage_hint)
        tvAdFreeDescribe = rootView.findViewById(R.id.tv_ad_free_describe)
        tvXiuDianNum = rootView.findViewById(R.id.tv_xiu_dian_num)
        llVipUseXiuDian = rootView.findViewById(R.id.ll_vip_use_xiu_dian)
        tvUseXiuDianPrice = rootView.findViewById(R.id.tv_use_xiu_dian_price)
        lvPayMethod = rootView.findViewById(R.id.lv_pay_method)
        tvCyteViaWx = rootView.findViewById(R.id.tv_eq_xiu_wx)
        tvVipInvoice = rootView.findViewById(R.id.tv_vip_invoice)
        llUseCoupon = rootView.findViewById(R.id.ll_use_app_coupon)
        tvUseCouponPrice = rootView.findViewById(R.id.tv_use_coupon_price)
        tvAppCountDown = rootView.findViewById(R.id.tv_app_count_down)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_cash_pay
    }

    /**
     * Index of the selected entry in couponList. It is clamped to the last index when a new list
     * is shorter.
     */
    private var couponPosition = 0
    private var selectedCoupon: EqxCouponDomain? = null
    /**
     * Coupon reduction in whole yuan. refreshPayButton subtracts it as is, and submitPay subtracts
     * it after multiplying by 100.
     */
    private var couponAmount = 0
    private lateinit var llUseCoupon: View
    private lateinit var tvUseCouponPrice: TextView
    private lateinit var tvAppCountDown: TextView

    /**
     * Rebuilds couponList from the coupon JSON, keyed by the id of the first goods item. For
     * example, with a first id of 205 the method parses the array stored under "205". With no
     * goods, or no parsable list, the coupon row is hidden and the selection cleared. The method
     * returns early if the fragment is not added, because it touches views.
     */
    private fun getLocalCouponList(couponJson: JSONObject?, goodsList: ArrayList<GoodsItem>?) {
        if (!isAdded) return
        couponList.clear()
        val isListEmpty = goodsList.isNullOrEmpty()
        if (!isListEmpty) {
            // Only the first goods item's id is used as the lookup key; any other items do not
            // affect which coupons are offered.
            val couponJsonStr = couponJson?.optString("${goodsList!![0]?.id}")
            if (couponJsonStr != null) {
                val mCouponList =
                    JsonUtil.fromJson(
                        couponJsonStr,
                        object : TypeToken<ArrayList<EqxCouponDomain>>() {}.type
                    ) as ArrayList<EqxCouponDomain>?
                if (mCouponList != null) {
                    couponList.addAll(mCouponList)
                }
            }
        }
        // Clamping example: if couponPosition is 3 and the new list holds 2 coupons, it becomes 1
        // before indexing, so the lookup cannot go out of range.
        if (couponList.size > 0) {
            llUseCoupon.visibility = View.VISIBLE
            if (couponPosition >= couponList.size) {
                couponPosition = couponList.size - 1
            }
            // Takes the coupon at the clamped position. The next check drops it when endDate minus
            // now, in whole seconds, is zero or less. A coupon ending 500 ms from now gives 0 by
            // integer division and is treated as expired.
            selectedCoupon = couponList[couponPosition]
            // 检查优惠券是否过期
            if (selectedCoupon != null && (selectedCoupon!!.endDate - System.currentTimeMillis()) / 1000 <= 0) {
                llUseCoupon.visibility = View.GONE
                selectedCoupon = null
            }
            // Falls to 0 when the coupon was dropped as expired, so the label then reads "-0元" on
            // a hidden row.
            couponAmount = selectedCoupon?.reduceAmount ?: 0
            tvUseCouponPrice.text = "-" + couponAmount + "元"
        } else {
            llUseCoupon.visibility = View.GONE
            selectedCoupon = null
        }
    }
    /**
     * 如何使用模板的帮助
     */
    private var llTemplateUsageHint: LinearLayout? = null
    private var tvAdFreeDescribe: TextView? = null
    private var tvXiuDianNum: TextView? = null
    private var llVipUseXiuDian: LinearLayout? = null
    private var tvUseXiuDianPrice: TextView? = null
    /**
     * 支付方式
     */
    private var lvPayMethod: RecyclerView? = null
    private var tvCyteViaWx: TextView? = null
    /**
     * vip发票
     */
    private var tvVipInvoice: TextView? = null
    /**
     * 支付方式帮助文本
     */
    private val helpText = Html.fromHtml("3、如有问题或疑问请关注 <font color='#246DFF'>星河应用公众号</font> 解决问题")
    /**
     * 秀点
     */
    private var selectedCouponPrice = 0
    /**
     * Index of the xiu-dian option last picked. It is passed back to the dialog so the dialog
     * reopens on the same choice, and reset to 0 together with the deduction.
     */
    private var selectedPosition = 0

    /**
     * 支付方式
     */
    private var payMethodType = PAY_WEIXIN
    private var payMethodAdapter: PayMethodAdapter? = null
    private val payMethods = mutableListOf<PayMethod>()
    private var layoutManager: GridLayoutManager? = null

    /**
     * Builds a one-element goods list only when no goods JSON came in. Which id fields are set
     * depends on payType. A payType outside every branch, such as 15, leaves productId and
     * templateId unset on the bean.
     */
    private fun buildGoodsJson() {
        if (StringUtils.isEmpty(goodsJsonStr)) {
            val list = mutableListOf<CouponGoodsBean>()
            val bean = CouponGoodsBean()
            bean.synMallCreate = synMallCreate
            bean.price = price2
            bean.count = count.toString()
            bean.productName = "$productName"
            bean.productType = displayType.toString()
            when (payType) {
                // For these types the goods productId is the product unit id taken from the
                // arguments or PayInfo.
                5, 22, 27, 33, 34, 35, 36, 38, 39, 40 -> {
                    bean.productId = productId.toString()
                }
                // For payType 31, itemId is the product and productId becomes the templateId
                // unless it is -1; the unit price singlePrice replaces the total price2.
                31 -> {
                    bean.productId = itemId.toString()
                    bean.price = singlePrice
                    if (!StringUtils.isEmpty(productCreator)) {
                        bean.productCreator = productCreator
                    }
                    if (productId != -1) {
                        bean.templateId = productId.toString()
                    }
                }
                // For these types, templateId is added only when non-zero, and buyType only when
                // buyPeriod is set and non-zero.
                1, 2, 3, 4, 21 -> {
                    if (templateId != 0L) bean.templateId = templateId.toString()
                    if (!StringUtils.isEmpty(productCreator)) {
                        bean.productCreator = productCreator
                    }
                    if (buyPeriod != null && buyPeriod != 0) bean.buyType = buyPeriod.toString()
                    bean.productId = itemId.toString()
                }
            }
            list.add(bean)
            goodsJsonStr = JsonUtil.toJson(list)
        }
    }

    private var sampleVerifyType: String? = null
    /**
     * Always sent as "artistUID" in the signature request map.
     */
    private var artistUid: String = "-1"
    /**
     * While -1, "benefitId" is left out of the request map.
     */
    private var benefitId: Int = -1
    /**
     * The order of steps matters. displayType is fixed per payType before buildGoodsJson reads it.
     * The pay methods are added before the adapter is created so the adapter starts with both
     * entries. The pay clients exist before any presenter callback can use them. refreshPayButton
     * runs last, after the price and deductions are in place.
     */
    override fun initData() {
        when (payType) {
            1 -> {
                displayType = 1
                if (!TextUtils.isEmpty(cover)) {
                    ImageLoader.loadImageWithSize(activity, cover, DisplayUtils.dp2px(80), DisplayUtils.dp2px(80), ivCouponCover)
                } else {
                    ivCouponCover!!.setBackgroundResource(R.drawable.lib_default_share_image)
                }
                llTemplateUsageHint!!.visibility = View.VISIBLE
            }
            2 -> {
                ImageLoader.loadImage(context, cover, R.drawable.lib_default_share_image, ivCouponCover)
                displayType = 2
            }
            3 -> {
                displayType = 2
                ImageLoader.loadImage(context, cover, R.drawable.lib_default_share_image, ivCouponCover)
            }
            4 -> {
                displayType = 2
                ivCouponCover!!.setBackgroundResource(R.drawable.ic_buy_font)
            }
            5 -> {
                tvAdFreeDescribe!!.visibility = View.VISIBLE
                displayType = 3
                if (!TextUtils.isEmpty(cover)) {
                    ImageLoader.loadImageWithSize(activity, cover, DisplayUtils.dp2px(80), DisplayUtils.dp2px(80), ivCouponCover)
                } else {
                    ivCouponCover!!.setBackgroundResource(R.drawable.lib_default_share_image)
                }
            }
            15 -> {
                displayType = 1
                if (!TextUtils.isEmpty(cover)) {
                    ImageLoader.loadImageWithSize(activity, cover, DisplayUtils.dp2px(80), DisplayUtils.dp2px(80), ivCouponCover)
                } else {
                    ivCouponCover!!.setBackgroundResource(R.drawable.lib_default_share_image)
                }
            }
            27, 38, 39 -> {
                tvAdFreeDescribe!!.visibility = View.VISIBLE
                displayType = 3
                if (!TextUtils.isEmpty(cover)) {
                    ImageLoader.loadImageWithSize(activity, cover, DisplayUtils.dp2px(80), DisplayUtils.dp2px(80), ivCouponCover)
                } else {
                    ivCouponCover!!.setBackgroundResource(R.drawable.ic_custom_loading_page_logo)
                }
            }
            22, 33, 34, 35, 36, 40 -> {
                displayType = 3
                if (!TextUtils.isEmpty(cover)) {
                    ImageLoader.loadImageWithSize(activity, cover, DisplayUtils.dp2px(80), DisplayUtils.dp2px(80), ivCouponCover)
                } else {
                    ivCouponCover!!.setBackgroundResource(R.drawable.lib_default_share_image)
                }
            }
            31 -> {
                if (!TextUtils.isEmpty(cover)) {
                    ImageLoader.loadImageWithSize(activity, cover, DisplayUtils.dp2px(80), DisplayUtils.dp2px(80), ivCouponCover)
                } else {
                    ivCouponCover!!.setBackgroundResource(R.drawable.lib_default_share_image)
                }
                displayType = 3
            }
        }
        presenter(this).loadSmsGoods("205,206,152,197")
        buildGoodsJson()
        if (!TextUtils.isEmpty(price2)) {
            // For payType 4 the price is shown in xiu dian with a period suffix instead of yuan.
            // For example, price2 "30" with buyPeriod 3 shows "30秀点/月".
            if (payType == 4) {
                val string = when (buyPeriod) {
                    3 -> "秀点/月"
                    else -> "秀点/年"
                }
                tvCouponPrice!!.text = "$price2$string"
            } else {
                tvCouponPrice!!.text = "${price2}元"
            }
        }

        if (!TextUtils.isEmpty(title)) {
            tvCouponTitle!!.text = title
        } else {
            tvCouponTitle!!.visibility = View.GONE
        }
        //初始化可用的秀点
        refreshXiuDianView()
        // Two columns, so WeChat and Alipay sit side by side.
        layoutManager = GridLayoutManager(mActivity, 2, LinearLayout.VERTICAL, false)
        lvPayMethod!!.layoutManager = layoutManager
        lvPayMethod!!.addItemDecoration(SpaceItemDecoration(DisplayUtils.dp2px(8)))
        initPayMethods()
        payMethodAdapter = PayMethodAdapter(R.layout.item_pay_method, payMethods)
        lvPayMethod!!.adapter = payMethodAdapter
        //设置帮助文本
        tvCyteViaWx!!.text = helpText
        initPayClients()
        refreshPayButton()
    }

    /**
     * 价格
     */
    private var price = 0

    /**
     * 提交支付
     */
    private fun submitPay() {
        // Loading stays visible until a presenter callback, onResume or a missing-app branch
        // dismisses it.
        showLoading()
        var map: MutableMap<String, String?> = mutableMapOf("artistUID" to artistUid)
        if (benefitId != -1) {
            map["benefitId"] = benefitId.toString()
            LogUtils.debug("SignatureBenefitId", benefitId.toString())
        }
        if (productType != -1) {
            map["productType"] = productType.toString()
        }
        val mergePayList = ArrayList<MergePayGoodsBean>()
        // Each goods item is sent as a sub-good with count "1" and type "8", whatever the item
        // holds.
        goodsItems?.forEach {
            val bean = MergePayGoodsBean()
            bean.goodsId = it.id.toString()
            bean.count = "1"
            bean.goodsName = it.goodsName
            bean.type = "8"
            mergePayList.add(bean)
        }
        val json = JsonUtil.toJson(mergePayList)
        map["subGoods"] = json
        // paidPrice is in hundredths of a yuan and subtracts only the app coupon. For example,
        // price 30 and couponAmount 5 give 3000 − 500 = 2500. The xiu-dian deduction is passed
        // separately as the second argument of getPaySignature.
        val amount = price * 100 - couponAmount * 100
        map["paidPrice"] = amount.toString()
        // The coupon is identified by couponUserId, or 0 when none is selected.
        presenter(this).getPaySignature(itemId, selectedCouponPrice, 0, payMethodType, productId, 7, selectedCoupon?.couponUserId ?: 0, 0, "", map)
    }

    override fun setListener() {
        tvPay?.setOnClickListener(this)
        llTemplateUsageHint?.setOnClickListener(this)
        llVipUseXiuDian?.setOnClickListener(this)
        tvCyteViaWx?.setOnClickListener(this)
        tvVipInvoice?.setOnClickListener(this)
        llUseCoupon.setOnClickListener(this)
        lvPayMethod?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // A null item falls back to WeChat. notifyDataSetChanged is needed because convert
                // reads payMethodType to pick each cell's background.
                payMethodType = (adapter.getItem(i) as PayMethod?)?.methodType ?: PAY_WEIXIN
                payMethodAdapter?.notifyDataSetChanged()
            }
        })
    }

    private fun openUsageHelp() {
        // Opens the template usage guide in the in-app web view with a fixed title and address.
        val intent = Intent(mActivity, LinkWebViewActivity::class.java)
        intent.putExtra("name", "模板使用说明")
        intent.putExtra("url", "https://h5.example/ls/HC4F3ENg")
        startActivity(intent)
    }

    private var hasBeenVisible: Boolean = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !hasBeenVisible) {
            hasBeenVisible = true
        }
    }

    override fun onClick(v: View) {
        // Repeated fast taps are dropped, so a double tap cannot submit two signature requests.
        if (DisplayUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.ll_template_usage_hint -> openUsageHelp()
            R.id.tv_pay -> {
                // The flag is set before submitting, so onResume, after an external pay app
                // returns, knows a status query may be needed.
                pendingPay = true
                submitPay()
            }
            R.id.tv_eq_xiu_wx -> {
                val cmb = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the public-account name so the user can paste it in WeChat, then shows a
                // dialog that offers to open WeChat.
                cmb.text = "xinghe_app"
                showWxPublicNumDialog()
            }
            R.id.tv_vip_invoice -> {
                val intent = Intent(mActivity, LinkWebViewActivity::class.java)
                intent.putExtra("name", "开发票")
                intent.putExtra("url", ApiConstants.invoiceUrl)
                startActivity(intent)
            }
            R.id.ll_vip_use_xiu_dian -> {
                val fragment = UseXiuDianDialogFragment()
                fragment.setCallback { price, position ->
                    selectedCouponPrice = price
                    // Choosing 0 means no deduction and shows "不使用" in grey; any other value shows
                    // as a red "-N元". Both branches refresh the button total.
                    selectedPosition = position
                    if (selectedCouponPrice == 0) {
                        tvUseXiuDianPrice?.text = "不使用"
                        tvUseXiuDianPrice?.setTextColor(resources.getColor(R.color.c_999999))

                        refreshPayButton()
                    } else {
                        tvUseXiuDianPrice?.text = "-" + selectedCouponPrice + "元"
                        tvUseXiuDianPrice?.setTextColor(resources.getColor(R.color.c_F44033))
                        refreshPayButton()
                    }
                }
                val bundle = Bundle()
                // The dialog receives the price after the app coupon. For example, price 30 and
                // couponAmount 5 pass 25, which limits the deduction options to what is still
                // payable.
                bundle.putInt("pay_price", price - couponAmount)
                bundle.putInt("select_price", selectedCouponPrice)
                bundle.putInt("position", selectedPosition)
                // 使用来传递参数
                fragment.arguments = bundle
                fragment.show(childFragmentManager, "")
            }
            R.id.ll_use_app_coupon -> {
                val fragment = VipCouponListFragment()
                val bundle = Bundle()
                bundle.putSerializable("coupon_list", couponList)
                bundle.putInt("coupon_position", couponPosition)
                fragment.arguments = bundle
                // A new coupon changes the amount left to pay, so the xiu-dian choice is cleared
                // before the total is redrawn. A null coupon sets couponAmount to 0.
                fragment.setOnCouponSelectListener { coupon, position ->
                    couponAmount = coupon?.reduceAmount ?: 0
                    tvUseCouponPrice.text = "-$couponAmount" + "元"
                    selectedCoupon = coupon
                    couponPosition = position
                    resetXiuDianSelection()
                    refreshPayButton()
                }
                fragment.show(activity?.supportFragmentManager!!, "")
            }
        }
    }

    override fun hideCouponView() {
        // Called by the presenter to hide the coupon row regardless of the local coupon list.
        llUseCoupon.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 绘制支付方式
     */
    inner class PayMethodAdapter(layoutId: Int, data: List<PayMethod>) : BaseQuickAdapter<PayMethod, BaseViewHolder>(layoutId, data) {

        /**
         * An inner class, so that each cell can compare its method with the fragment's current
         * payMethodType; the selected cell gets the blue tinted background and the rest the grey
         * one.
         */
        override fun convert(helper: BaseViewHolder, item: PayMethod) {
            val view = helper.getView<ImageView>(R.id.iv_icon)
            helper.getView<TextView>(R.id.tv_title).text =
                    item.title
            view.setImageResource(item.iconId)

            val llPayMethodChecked: LinearLayout = helper.getView(R.id.ll_pay_method_checked)

            // 根据选中状态设置背景色
            if (payMethodType == item.methodType) {
                llPayMethodChecked.setBackgroundResource(R.drawable.shape_rect_246dff_r8_alpha5)
            } else {
                llPayMethodChecked.setBackgroundResource(R.drawable.shape_rect_f5f6f9_r8)
            }
        }
    }

    private fun showFirstBuyTip() {
        // Shows the first-purchase tip for payType 2 only, once per app install, because the
        // preference flag is cleared right after showing it.
        if (payType == 2 && PreferenceHelper.getBoolean("first_buy_pic", true)) {
            showKnowDialog(DisplayUtils.getString(R.string.first_buy_pic_tip))
            PreferenceHelper.putBoolean("first_buy_pic", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showFirstBuyTip()
    }

    override fun preLoad() {
        val payInfo: PayInfo?
        if (arguments != null) {
            // Reads the PayInfo under "pay_info" and the list of goods items under "goodItem".
            // Without arguments, every field keeps its default.
            payInfo = arguments?.getSerializable("pay_info") as PayInfo?
            goodsItems =
                arguments?.getSerializable("goodItem") as ArrayList<GoodsItem>?
        } else {
            payInfo = null
        }

        if (payInfo != null) {
            payType = payInfo.payType
            price2 = payInfo.price
            singlePrice = payInfo.singlePrice
            cover = payInfo.cover
            entrance = payInfo.entrance
            title = payInfo.title
            goodsJsonStr = payInfo.goodsJsonStr
            itemId = payInfo.id
            category = payInfo.category
            productName = payInfo.productName
            // An empty productName falls back to the title, so buildGoodsJson still has a name to
            // send.
            if (StringUtils.isEmpty(productName)) {
                productName = title
            }
            templateId = payInfo.templateId
            productCreator = payInfo.productCreator
            worksType = payInfo.worksType?.toInt() ?: 0
            synMallCreate = payInfo.synMallCreate
            count = payInfo.count
            productId = payInfo.productId
            buyPeriod = payInfo.buyPeriod
        }
        if (TextUtils.isEmpty(price2) || price2 == "null") {
            price2 = "0"
        }
        price = Integer.parseInt(price2!!)
        // For payType 1 the sample verify type defaults to "sample" when the argument is missing.
        if (payType == 1) {
            //把样片还是作品传进来
            sampleVerifyType = arguments?.getString("sample_verify_type", "sample")
        }
    }


    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Arguments must not be null here, since args is dereferenced with !!.
        productType = args!!.getInt("product_type", -1)
        productId = args.getInt("product_id", -1)
    }

    override fun createPresenter(): BuySmsPresenter {
        return BuySmsPresenter()
    }


    fun showExitDialog() {
        // The dialog is built once and reused. The isAdded check stops a second copy from being
        // shown while one is already up. Only the positive button ("暂时离开") reaches
        // callback.onCancel; the negative button just closes the dialog.
        if (operationDialog == null) {
            operationDialog = OperationDialogFragment.Builder().configure(VisibleEnum.VISIBLE, VisibleEnum.GONE, "再想想", " 暂时离开",
                    "", "提示", "忍心放弃心仪商品?").setListener(object : OperationDialogListener() {
                override fun onNegativeClick() {
                    super.onNegativeClick()
                }

                override fun onPositiveClick() {
                    super.onPositiveClick()
                    callback?.onCancel()
                }
            }).build()
        }
        if (!operationDialog?.isAdded!!) {
            operationDialog?.showDialog(activity?.supportFragmentManager)
        }
    }

    fun showKnowDialog(content: String?) {
        // Builds a cancelable dialog without an icon, which closes itself when the user taps the
        // confirm button.
        val defaultKnowDialog = KnowCommonDialog.Builder()
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setIconRes(0)
            .setContent(content)
            .build()
        defaultKnowDialog.setOnKnowClickListener {
            defaultKnowDialog.dismissAllowingStateLoss()
        }
        defaultKnowDialog.showIn(fragmentManager)
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the back key for the dialog this listener is attached to and asks for
        // confirmation; any other key passes through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog()
            return true
        }
        return false
    }

    companion object {
        private val TAG = PayCashFragment::class.java.simpleName

        /**
         * 支付宝
         */
        private const val PAY_ALIPAY = 1
        /**
         * 微信
         */
        private const val PAY_WEIXIN = 0
    }

    /**
     * Handed to the coupon picker as a Serializable, together with couponPosition, so the picker
     * can show the current choice.
     */
    private var couponList: ArrayList<EqxCouponDomain> = ArrayList()
    /**
     * Filled from the "goodItem" argument; each entry becomes one subGoods element in submitPay.
     */
    private var goodsItems: ArrayList<GoodsItem>? = ArrayList()

    /**
     * 支付宝/微信
     */

    private var aliPayTask: AliPayTask? = null

    private var wxApiUtils: WxAPIUtils? = null

    /**
     * Set by whichever pay callback fires last; queryOrderStatus does nothing while it is empty.
     */
    private var orderId = ""

    private var payWay = -1

    /**
     * Set when pay is tapped and cleared by onResume after one status query, so each tap leads to
     * at most one query.
     */
    private var pendingPay = false

    /**
     * Each message calls updateCountdown, which posts the next message one second later, so the
     * countdown keeps ticking until the coupon expires or is cleared.
     */
    private val countdownHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            updateCountdown()
        }
    }

    override fun onAlipayOrder(bean: AlipayInfo?, orderId: String, mainPrice: String) {
        dismissLoading()
        this.orderId = orderId
        // A main price of "0" means the order is already covered, so success is reported without
        // opening Alipay.
        if (mainPrice == "0") {
            onPaySuccess()
            return
        }
        aliPayTask?.pay(bean?.params)
    }

    override fun onAlipayPay(payUrl: String?, orderId: String) {
        // Without Alipay installed no client result will ever come back, so loading is dismissed
        // here.
        if (AppInstallUtils.isAlipayInstalled(mActivity)) {
            payWay = PAY_ALIPAY
            this.orderId = orderId
            PayUtils.alipay(mActivity, payUrl)
        } else {
            DisplayUtils.showErrorToast("您未安装支付宝")
            dismissLoading()
        }
    }

    override fun onWxPay(orderId: String, resultJson: String?) {
        // Same rule for WeChat: missing app means an error toast and loading dismissed here.
        if (AppInstallUtils.isWxInstalled(mActivity)) {
            this.orderId = orderId
            payWay = PAY_WEIXIN
            PayUtils.wxPay(mActivity, orderId, resultJson)
        } else {
            DisplayUtils.showErrorToast("您未安装微信")
            dismissLoading()
        }
    }


    override fun onWxpayOrder(bean: WxpayInfo?, orderId: String, mainPrice: String) {
        dismissLoading()
        this.orderId = orderId
        // A zero main price counts as paid at once. In either case the xiu-dian balance is reread
        // afterwards, which also clears the deduction selection.
        if (mainPrice == "0") {
            //0元
            onPaySuccess()
        } else {
            wxApiUtils?.requestWx(bean)
        }
        refreshXiuDianView()
    }

    override fun onOrderCreated(data: JSONObject) {
        // Coupons are re-derived from this order JSON. The countdown starts only when a valid
        // coupon remains, and the total is redrawn with the new couponAmount.
        orderJson = data
        getLocalCouponList(data, goodsItems)
        if (selectedCoupon != null) {
            updateCountdown()
        }
        refreshPayButton()
    }

    override fun onPayStatusQueried(status: String?) {
        // Only the exact status "SUCCESS" completes the purchase; any other status is ignored
        // silently.
        if ("SUCCESS" == status) {
            onPaySuccess()
        }
    }


    /**
     * 查询支付状态
     */
    private fun queryOrderStatus() {
        // Queries only when a pay callback has stored an order id.
        if (!TextUtils.isEmpty(orderId)) {
            presenter(this).queryPayStatus(orderId)
        }
    }


    /**
     * 刷新秀点
     */
    private fun refreshXiuDianView() {
        // Reads the balance from preferences; a balance of 0 or less hides the row. The selection
        // is always reset, so an old deduction cannot exceed a newer balance.
        val xiuDianNum =
            PreferenceHelper.getInt("xiu_dian_num", 0)
        if (xiuDianNum > 0) {
            tvXiuDianNum?.text = "（剩余" + xiuDianNum + "秀点）"
            llVipUseXiuDian!!.visibility = View.VISIBLE
        } else {
            llVipUseXiuDian!!.visibility = View.GONE
        }
        resetXiuDianSelection()
    }

    private fun resetXiuDianSelection() {
        // Clears the deduction but does not redraw the pay button; callers that change totals call
        // refreshPayButton themselves.
        selectedCouponPrice = 0
        selectedPosition = 0
        tvUseXiuDianPrice?.text = "不使用"
        tvUseXiuDianPrice?.setTextColor(resources.getColor(R.color.c_999999))
    }

    /**
     * 刷新支付按钮
     */
    private fun refreshPayButton() {
        // Reparses price2 and clamps it at 0, then subtracts both deductions. For example, "30"
        // with 3 xiu dian and a 5-yuan coupon shows "确认支付 22元".
        price = price2?.toInt() ?: 0
        if (price < 0) {
            price = 0
        }
        val payPrice = price - selectedCouponPrice - couponAmount
        tvPay?.text = "确认支付 " + payPrice + "元"
    }

    fun onPaySuccess() {
        // Called by the Alipay task, by both zero-price paths and by a successful status query. It
        // posts BuySuccessEvent and RefreshEvent before invoking the callback.
        dismissLoading()
        DisplayUtils.showToast("购买成功")
        EventBus.getDefault().post(BuySuccessEvent())
        EventBus.getDefault().post(RefreshEvent())
        callback?.onSuccess(null)
    }

    override fun onPayError(msg: String) {
        // Shows the error text and then the purchase-failed dialog in this fragment's child
        // manager.
        dismissLoading()
        showError(msg)
        val dialogFragment = VipBuyFailDialogFragment()
        dialogFragment.show(childFragmentManager, "")
    }

    /**
     * 弹出微信公众号
     */
    private fun showWxPublicNumDialog() {
        // Its positive button uses the WeChat SDK to launch the WeChat app; its negative button
        // only closes the dialog.
        OperationDialogFragment.Builder()
            .configureGravity(
                VisibleEnum.VISIBLE,
                VisibleEnum.GONE,
                DisplayUtils.getString(R.string.cancel),
                DisplayUtils.getString(R.string.open_wx),
                null,
                DisplayUtils.getString(R.string.hint),
                DisplayUtils.getString(R.string.already_copy_wx_public_num),
                Gravity.CENTER
            )
            .setListener(object : OperationDialogListener() {
                override fun onPositiveClick() {
                    super.onPositiveClick()
                    WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID", false).openWXApp()
                }
            })
            .build()
            .showDialog(childFragmentManager)
    }

    private fun initPayMethods() {
        // The order added here is the grid order: WeChat first, then Alipay.
        val weixin = PayMethod(PAY_WEIXIN)
        weixin.title = "微信支付"
        weixin.iconId = R.drawable.ic_wxpay
        payMethods.add(weixin)

        val alipay = PayMethod(PAY_ALIPAY)
        alipay.title = "支付宝支付"
        alipay.iconId = R.drawable.ic_alipay
        payMethods.add(alipay)
    }

    override fun onResume() {
        super.onResume()
        // Returning from an external pay app lands here, so loading is cleared unconditionally.
        dismissLoading()
        val yeepayUseSwitch = Global.getAppConfig()?.yeepayUseSwitch ?: 0
        val zfbYeepayUseSwitch = Global.getAppConfig()?.zfbYeepayUseSwitch ?: 0
        // A status query runs only when the switch for the selected method equals 1 and a pay tap
        // is pending. A missing app config counts as 0, which means no query.
        if (((yeepayUseSwitch == 1 && payMethodType == PAY_WEIXIN) ||
                    (zfbYeepayUseSwitch == 1 && payMethodType == PAY_ALIPAY)) && pendingPay) {
            queryOrderStatus()
            pendingPay = false
        }
    }


    /**
     * 设置支付客户端
     */
    private fun initPayClients() {
        // A failed Alipay payment shows a toast and posts RefreshEvent; the processing state is
        // ignored and leaves the screen as is.
        aliPayTask = AliPayTask(context, object : AliPayCallback {
            override fun onPaySuccess() {
                this@PayCashFragment.onPaySuccess()
            }

            override fun onPayFailed() {
                DisplayUtils.showToastRes(R.string.pay_fail)
                EventBus.getDefault().post(RefreshEvent())
            }

            override fun onPayProcessing() {

            }
        })
        wxApiUtils = WxAPIUtils(context)
    }


    private fun updateCountdown() {
        if (selectedCoupon != null) {
            // Remaining time in whole seconds. When it reaches zero or less, RefreshEvent is
            // posted and no further tick is scheduled.
            val countdownTimestamp = (selectedCoupon!!.endDate - System.currentTimeMillis()) / 1000
            if (countdownTimestamp <= 0) {
                EventBus.getDefault().post(RefreshEvent())
                return
            }
            // For example, 3725 seconds give 1 hour, 2 minutes and 5 seconds, displayed as
            // "01:02:05".
            val hours = countdownTimestamp / 3600
            val minutes = (countdownTimestamp % 3600) / 60
            val seconds = countdownTimestamp % 60

            val countText = String.format("%02d:%02d:%02d", hours, minutes, seconds)
            tvAppCountDown.text = countText
            LogUtils.debug("countText=$countText")
            // Schedules the next tick, which the handler turns into another call to this method.
            countdownHandler.sendEmptyMessageDelayed(0, 1000)
        }
    }
}
