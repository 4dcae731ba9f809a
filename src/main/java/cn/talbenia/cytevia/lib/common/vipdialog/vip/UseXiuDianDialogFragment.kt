/*
 * Shows a bottom dialog where the user picks how many points to deduct from a payment: none, the
 * most allowed, or a typed amount. initData reads the saved balance, derives the usable maximum,
 * fills the labels and restores the earlier choice from the arguments. onClick keeps the three
 * checkboxes mutually exclusive. Confirm passes the amount and mode to the callback, then closes
 * the dialog. The text watcher in setListener keeps the typed amount between 1 and the usable
 * maximum. Every view field is lateinit and assigned in bindViews, so code that reads them needs
 * bindViews to have run first.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.vip

import android.annotation.SuppressLint
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.common.R
import cn.talbenia.cytevia.lib.common.util.bindArgument as argument

import utils.DisplayUtils
import app.common.PrefsUtils as PreferenceHelper

/**
 * Acts as the UseXiuDianView for its presenter and as the click listener for its own close, option
 * and confirm views.
 */
@SuppressLint("SetTextI18n")
class UseXiuDianDialogFragment : BaseDialogFragment<UseXiuDianPresenter>(), UseXiuDianView, View.OnClickListener {
    private lateinit var ivUseXiuDianClose: View
    private lateinit var tvUseXiuDianConfirm: View
    private lateinit var tvXiuDianNum: TextView
    private lateinit var tvPayPrice: TextView
    private lateinit var etPayPrice: EditText
    private lateinit var tvPayMoney: TextView
    private lateinit var tvSurplusXiuDianSum: TextView
    private lateinit var cbNoUseXdNum: CheckBox
    private lateinit var cbMoreUseXdNum: CheckBox
    private lateinit var cbCustomUseXdNum: CheckBox
    private lateinit var llCustomUseXdNum: LinearLayout
    private lateinit var llParentCustomUseXdNum: LinearLayout
    private lateinit var llPayPrice: LinearLayout
    private lateinit var tvCustomUseXdNum: TextView
    private lateinit var tvNoUseXdNum: TextView
    private lateinit var tvTips: TextView
    private lateinit var llWaitPayOrder: LinearLayout

    /**
     * Point balance read from the "xiu_dian_num" preference in initData; it defaults to 0 when
     * nothing is stored.
     */
    private var xiuDianNum: Int = 0

    // 根据应付款与秀点剩余量算出可用秀点最大值
    private var maxUsableNum: Int = 0

    // 应付款
    private val payPrice: Int by argument("pay_price", 0)

    // 已选择的秀点价格
    private val selectPrice: Int by argument("select_price", 0)

    // 已选择的抵扣方式：0 不使用，1 最高可用，2 自定义
    private val position: Int by argument("position", 0)

    /**
     * Receives the points to deduct and the mode (0 none, 1 maximum, 2 custom), matching the
     * meaning of the position argument.
     */
    private var callback: ((Int, Int) -> Unit)? = null

    /**
     * View callback that shows or hides the pending-order row; GONE removes it from the layout
     * instead of leaving a blank gap.
     */
    override fun showWaitPayOrder(isShow: Boolean) {
        if (isShow) {
            llWaitPayOrder.visibility = View.VISIBLE
        } else {
            llWaitPayOrder.visibility = View.GONE
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivUseXiuDianClose = rootView.findViewById(R.id.iv_use_xiu_dian_close)
        tvUseXiuDianConfirm = rootView.findViewById(R.id.tv_use_xiu_dian_confirm)
        tvXiuDianNum = rootView.findViewById(R.id.tv_xiu_dian_num)
        tvPayPrice = rootView.findViewById(R.id.tv_pay_price)
        etPayPrice = rootView.findViewById(R.id.et_pay_price)
        tvPayMoney = rootView.findViewById(R.id.tv_pay_money)
        tvSurplusXiuDianSum = rootView.findViewById(R.id.tv_surplus_xiu_dian_sum)
        cbNoUseXdNum = rootView.findViewById(R.id.cb_no_use_xd_num)
        cbMoreUseXdNum = rootView.findViewById(R.id.cb_more_use_xd_num)
        cbCustomUseXdNum = rootView.findViewById(R.id.cb_custom_use_xd_num)
        llCustomUseXdNum = rootView.findViewById(R.id.ll_custom_use_xd_num)
        llParentCustomUseXdNum = rootView.findViewById(R.id.ll_parent_custom_use_xd_num)
        llPayPrice = rootView.findViewById(R.id.ll_pay_price)
        tvNoUseXdNum = rootView.findViewById(R.id.tv_no_use_xd_num)
        tvCustomUseXdNum = rootView.findViewById(R.id.tv_custom_use_xd_num)
        tvTips = rootView.findViewById(R.id.tv_tips)
        llWaitPayOrder = rootView.findViewById(R.id.ll_wait_pay_order)
    }

    /**
     * Layout inflated for the dialog body; the IDs looked up in bindViews come from it.
     */
    override fun getRootView(): Int {
        return R.layout.fragment_dialog_user_xiu_dian
    }


    override fun initData() {
        // The balance comes from local preferences, not from the presenter, so the figures show
        // before loadData runs.
        xiuDianNum = PreferenceHelper.getInt("xiu_dian_num", 0)
        tvXiuDianNum.text = "（剩余${xiuDianNum}）"
        // The usable maximum is the smaller of balance and price, e.g. a balance of 30 against a
        // price of 50 gives 30, and a balance of 80 gives 50.
        maxUsableNum = if (xiuDianNum < payPrice) xiuDianNum else payPrice
        tvPayPrice.text = Html.fromHtml("最高可使用<font color='#246DFF'>${maxUsableNum}</font>秀点 抵扣<font color='#F44033'>${maxUsableNum}</font>元")
        etPayPrice.setText("${maxUsableNum}")
        tvPayMoney.text = " $maxUsableNum 元"
        // With no points, or nothing to pay, the custom-amount and maximum rows are hidden,
        // leaving only the no-deduction option.
        if (xiuDianNum == 0 || maxUsableNum == 0) {
            llParentCustomUseXdNum.visibility = View.GONE
            llPayPrice.visibility = View.GONE
        }
        // The remaining balance is clamped at 0, e.g. a balance of 30 against a price of 50 shows
        // 0, and a balance of 80 shows 30.
        tvSurplusXiuDianSum.text = Html.fromHtml(
            "抵扣后剩余 <font color='#F44033'>${if (xiuDianNum - payPrice < 0) 0 else xiuDianNum - payPrice}</font>秀点"
        )
        tvTips.text = Html.fromHtml(
            "1、秀点抵扣需在购买会员时使用，不可单独抵扣 <br> " +
                    "2、若下单后取消支付，已抵扣的秀点将于<font color='#F44033'>15分钟内退回到您的示例应用账户中</font>，" +
                    "可至【我的】-【秀点】查询 <br> " +
                    "3、您也可至【我的】-【购买订单】中取消该订单，<font color='#F44033'>秀点将即刻返回</font>"
        )
        // Restores the mode chosen the last time the dialog was opened; any value other than 0, 1
        // or 2 leaves every checkbox in its layout default.
        when (position) {
            0 -> {
                cbNoUseXdNum.isChecked = true
                cbMoreUseXdNum.isChecked = false
                cbCustomUseXdNum.isChecked = false
            }
            1 -> {
                cbNoUseXdNum.isChecked = false
                cbMoreUseXdNum.isChecked = true
                cbCustomUseXdNum.isChecked = false
            }
            2 -> {
                cbNoUseXdNum.isChecked = false
                cbMoreUseXdNum.isChecked = false
                cbCustomUseXdNum.isChecked = true
                llCustomUseXdNum.visibility = View.VISIBLE
                // In custom mode the earlier typed amount replaces the maximum written into the
                // field above.
                etPayPrice.setText("$selectPrice")
                tvPayMoney.text = " $selectPrice 元"
                tvSurplusXiuDianSum.text = Html.fromHtml(
                    "抵扣后剩余 <font color='#F44033'>${xiuDianNum - selectPrice}</font>秀点"
                )
            }
        }
        presenter(this).loadData()
    }

    override fun createPresenter(): UseXiuDianPresenter {
        return UseXiuDianPresenter()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Closing ignores the selection and never calls the callback.
            R.id.iv_use_xiu_dian_close -> dismissAllowingStateLoss()
            R.id.cb_no_use_xd_num, R.id.tv_no_use_xd_num -> {
                cbNoUseXdNum.isChecked = true
                cbMoreUseXdNum.isChecked = false
                cbCustomUseXdNum.isChecked = false
                llCustomUseXdNum.visibility = View.GONE
            }
            // Tapping the maximum label also selects the maximum option, just as the other two
            // labels select their own options.
            R.id.cb_more_use_xd_num, R.id.tv_pay_price -> {
                cbNoUseXdNum.isChecked = false
                cbMoreUseXdNum.isChecked = true
                cbCustomUseXdNum.isChecked = false
                llCustomUseXdNum.visibility = View.GONE
            }
            R.id.cb_custom_use_xd_num, R.id.tv_custom_use_xd_num -> {
                cbNoUseXdNum.isChecked = false
                cbMoreUseXdNum.isChecked = false
                cbCustomUseXdNum.isChecked = true
                llCustomUseXdNum.visibility = View.VISIBLE
            }
            R.id.tv_use_xiu_dian_confirm -> {
                // Confirm reports only the checked option. If none is checked, or no callback is
                // set, the dialog still closes without reporting.
                if (cbNoUseXdNum.isChecked) {
                    callback?.invoke(0, 0)
                } else if (cbMoreUseXdNum.isChecked) {
                    callback?.invoke(maxUsableNum, 1)
                } else if (cbCustomUseXdNum.isChecked) {
                    // The custom amount is read from the field as it stands, and the watcher has
                    // already clamped it to 1 through maxUsableNum.
                    callback?.invoke(etPayPrice.text.toString().toInt(), 2)
                }
                dismissAllowingStateLoss()
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // Tapping outside the dialog dismisses it just as the close button does.
        dialog?.setCanceledOnTouchOutside(true)
        val dialog = dialog
        val window = dialog?.window
        val layoutParams = window?.attributes
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The window spans the full width, sits at the bottom and is 68 dp shorter than the
            // screen, leaving a strip visible above it.
            layoutParams.height = DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(68)
        }
        window?.setWindowAnimations(R.style.animate_dialog)
        // ADJUST_NOTHING lets the keyboard cover the dialog instead of resizing or panning the
        // window while the amount is typed.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        window?.statusBarColor = resources.getColor(R.color.transparent)
    }

    override fun setListener() {
        ivUseXiuDianClose.setOnClickListener(this)
        cbNoUseXdNum.setOnClickListener(this)
        cbMoreUseXdNum.setOnClickListener(this)
        cbCustomUseXdNum.setOnClickListener(this)
        tvUseXiuDianConfirm.setOnClickListener(this)
        tvCustomUseXdNum.setOnClickListener(this)
        tvNoUseXdNum.setOnClickListener(this)
        tvPayPrice.setOnClickListener(this)
        etPayPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each setText here fires this watcher again with the corrected text, which then falls
            // through to the last branch and refreshes the remaining-balance label.
            override fun afterTextChanged(s: Editable?) {
                // An empty field or one with a leading zero is reset to 1, e.g. typing "0" or "05"
                // becomes "1".
                if (s.toString() == "") {
                    tvPayMoney.text = " 1 元"
                    etPayPrice.setText("1")
                } else if (s.toString().startsWith("0")) {
                    tvPayMoney.text = " 1 元"
                    etPayPrice.setText("1")
                } else if (maxUsableNum - s.toString().toInt() < 0) {
                    DisplayUtils.showToast("最高可输入${maxUsableNum}秀点")
                    tvPayMoney.text = " $maxUsableNum 元"
                    etPayPrice.setText("$maxUsableNum")
                    tvSurplusXiuDianSum.text = Html.fromHtml(
                        "抵扣后剩余 <font color='#F44033'>${xiuDianNum - maxUsableNum}</font>秀点"
                    )
                } else {
                    if (s.toString().toInt() > 0) {
                        tvPayMoney.text = " $s 元"
                    } else {
                        tvPayMoney.text = " 1 元"
                        etPayPrice.setText("1")
                    }
                    // The remaining balance is shown clamped at 0, so it never displays a negative
                    // count.
                    val dku = xiuDianNum - s.toString().toInt()
                    tvSurplusXiuDianSum.text = Html.fromHtml(
                        "抵扣后剩余 <font color='#F44033'>${if (dku >= 0) dku else 0}</font>秀点"
                    )
                }
            }
        })
    }

    /**
     * Must be called before the user confirms; with no callback set, confirm only closes the
     * dialog.
     */
    fun setCallback(callback: ((Int, Int) -> Unit)?) {
        this.callback = callback
    }

}
