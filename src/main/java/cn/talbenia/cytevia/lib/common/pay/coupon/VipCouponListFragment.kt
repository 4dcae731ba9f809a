/*
 * Shows a dialog that lists the coupons passed in the "coupon_list" argument, with the one at
 * "coupon_position" preselected. Tapping a row writes its position and coupon into the fragment's
 * selectedPosition and selectedCoupon, then redraws every row so only the matching one shows the
 * check icon. The save button hands that selection to the callback set through
 * setOnCouponSelectListener and closes the dialog; the close button only closes it. The lateinit
 * views are assigned in bindViews, so initData and setListener depend on it having run first.
 */
package cn.talbenia.cytevia.lib.common.pay.coupon

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.R
import cn.talbenia.cytevia.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.cytevia.lib.common.domain.EqxCouponDomain

import utils.DisplayUtils

class VipCouponListFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        private val TAG = VipCouponListFragment::class.java.simpleName
    }

    private lateinit var rvCouponRecycle: RecyclerView

    private lateinit var ivCouponClose: ImageView
    private lateinit var ivCouponSave: ImageView

    /**
     * Read lazily on first access; a missing or null argument yields an empty list.
     */
    private val couponList: ArrayList<EqxCouponDomain> by bindArgument("coupon_list", arrayListOf<EqxCouponDomain>())

    private var adapter: CouponAdapter? = null

    /**
     * Defaults to 0 when the argument is absent.
     */
    private val couponPosition: Int by bindArgument("coupon_position", 0)
    private var selectedCoupon: EqxCouponDomain? = null
    /**
     * Starts equal to couponPosition even when that index is out of range. For a list of 2 with
     * position 5, no row is checked and selectedCoupon stays null.
     */
    private var selectedPosition: Int = 0

    /**
     * Receives the chosen coupon and its row index when save is pressed.
     */
    private var selectCallback: ((model: EqxCouponDomain?, position: Int)-> Unit)? = null

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getRootView(): Int = R.layout.activity_coupon_list

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivCouponClose = rootView.findViewById(R.id.iv_coupon_close)
        ivCouponSave = rootView.findViewById(R.id.iv_coupon_save)
        rvCouponRecycle = rootView.findViewById(R.id.rv_coupon_recycle)
    }

    override fun initData() {
        // An existing adapter is kept if initData runs again.
        if (adapter == null) {
            adapter = CouponAdapter(couponList)
        }
        selectedPosition = couponPosition
        // The coupon is only looked up when the position indexes into the list, so an empty list
        // leaves selectedCoupon null.
        if (couponList.size > 0 && couponPosition < couponList.size) {
            selectedCoupon = couponList[couponPosition]
        }
        rvCouponRecycle.run {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(SpaceItemDecoration(DisplayUtils.dp2px(6)))
            // Inside run, a bare adapter would mean the RecyclerView's own property, so the label
            // picks the fragment's field.
            adapter = this@VipCouponListFragment.adapter
        }
    }

    // Lazily reads an argument, falling back to defVal when it is missing or null
    fun <T> Fragment.bindArgument(key: String, defVal: T): Lazy<T> = lazy {
        // Each of the three fallbacks returns defVal. For example, arguments without
        // "coupon_position" give 0.
        if (arguments == null) {
            defVal
        } else if (!arguments!!.containsKey(key)) {
            defVal
        } else if (arguments!!.get(key) == null) {
            defVal
        } else {
            arguments!!.get(key) as T
        }
    }

    override fun onClick(v: View?) {
        if (DisplayUtils.isFastClick()) return
        when (v?.id) {
            R.id.iv_coupon_close -> {
                dismissAllowingStateLoss()
            }
            R.id.iv_coupon_save -> {
                // The callback fires only with a non-null coupon and a registered listener; the
                // dialog closes either way.
                if (selectedCoupon != null && selectCallback != null) {
                    selectCallback?.invoke(selectedCoupon, selectedPosition)
                }
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Assumes the dialog exists by onStart and throws if it does not.
        dialog!!.run {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.run {
                // Without this flag the window does not draw the status bar background, so the
                // colour set next would have no effect.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                setStatusBarColor(resources.getColor(R.color.transparent))
                setWindowAnimations(R.style.animate_dialog)
            }
        }
    }

    override fun setListener() {
        ivCouponClose.setOnClickListener(this)
        ivCouponSave.setOnClickListener(this)
    }

    /**
     * Declared inner so it can reach the fragment's layoutInflater, RecyclerView and selection
     * fields.
     */
    inner class CouponAdapter(private val mCouponList: List<EqxCouponDomain>) : RecyclerView.Adapter<CouponViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
            // Passing the RecyclerView as parent with attachToRoot false gives the row proper
            // layout params and leaves attaching to RecyclerView.
            val holder = layoutInflater.inflate(R.layout.item_vip_coupon, rvCouponRecycle, false)
            return CouponViewHolder(holder)
        }

        override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
            holder.run {
                // model and position must be set before bindData, which reads both.
                model = mCouponList[position]
                setPosition(position)
                bindData()
            }
        }

        override fun getItemCount(): Int = mCouponList.size
    }

    inner class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var model: EqxCouponDomain
        private var couponPosition = 0

        private val couponPriceView: TextView = itemView.findViewById(R.id.iv_coupon_price)
        private val couponTitleView: TextView = itemView.findViewById(R.id.tv_coupon_title)
        private val couponNameView: TextView = itemView.findViewById(R.id.tv_coupon_name)
        private val couponTimeView: TextView = itemView.findViewById(R.id.tv_coupon_time)

        private val containerLayout: LinearLayout = itemView.findViewById(R.id.ll_coupon_container)
        private val checkedIcon: ImageView = itemView.findViewById(R.id.iv_coupon_checked)

        init {
            // Set once per holder. It reads couponPosition and model at click time, so a recycled
            // holder reports the row it is currently bound to.
            containerLayout.setOnClickListener {
                this@VipCouponListFragment.run {
                    selectedPosition = this@CouponViewHolder.couponPosition
                    selectedCoupon = model
                    // Rebinding every row hides the check icon on the previously selected row.
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        fun bindData() {
            couponPriceView.text = model.reduceAmount.toString()
            couponTitleView.text = model.title ?: ""
            couponNameView.text = model.name ?: ""
            // The date range is written only when both ends are present.
            if (model.startDateStr != null && model.endDateStr != null) {
                couponTimeView.text = model.startDateStr + " - " + model.endDateStr
            }
            // Compares this row's index with the fragment's selectedPosition, so at most one row
            // shows the check.
            checkedIcon.visibility = if (couponPosition == selectedPosition) View.VISIBLE else View.GONE
        }

        fun setPosition(value: Int) {
            couponPosition = value
        }
    }

    /**
     * Callers register this before save is tapped; if none is set, save simply closes the dialog.
     */
    fun setOnCouponSelectListener(listener: (model: EqxCouponDomain?, position: Int)-> Unit) {
        selectCallback = listener
    }
}
