/*
 * A bottom-sheet dialog fragment for choosing a color and its opacity. getInstance stores the
 * title, the starting color and the transparent-swatch flag in plain fields before the dialog is
 * shown. initData wraps the starting color in an EqxColor and seeds the swatch widget and the
 * alpha slider from it. Both widgets then write into that same object. Confirm passes its
 * resultColor to colorSelectedCallback and dismisses. Cancel dismisses without calling back.
 * onStart pins the window to the bottom at a fixed height.
 */
package cn.talbenia.cytevia.lib.base.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar

import com.warkiz.widget.SeekParams

import app.res.IdRes
import app.res.LayoutIds
import app.res.StyleRes
import util.EqxColor
import app.common.UiUtils

/**
 * 底部颜色选择器
 *
 */
class BottomColorSelector : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvTitle: TextView
    /**
     * Shared state that both widget callbacks update. It is first assigned in initData, so reading
     * it earlier throws.
     */
    lateinit var mEqxColor: EqxColor
    private lateinit var lcswColor: ColorSelectWidget
    private lateinit var bisColorAlpha: ButtonIndicatorSeekbar
    var currentColor: String? = null
    /**
     * Invoked only on confirm, with the string from mEqxColor.resultColor().
     */
    var colorSelectedCallback: ((String) -> Unit)? = null
    var title: String? = null
    // 是否显示全透明的颜色
    var showTransparentColor = true

    companion object {
        val TAG: String = BottomColorSelector::class.java.simpleName
        /**
         * 设置选择器的初始颜色
         * @param currentColor 初始颜色
         * */
        fun getInstance(title: String, currentColor: String?, showTransparentColor:Boolean = true): BottomColorSelector {
            val selector = BottomColorSelector()
            selector.let {
                it.title  = title
                it.currentColor = currentColor
                it.showTransparentColor =showTransparentColor
            }
            return selector
        }
    }


    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getRootView() = LayoutIds.base_fragment_dialog_bottom_color_selector_new

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvCancel = rootView.findViewById(IdRes.tv_cancel)
        tvConfirm = rootView.findViewById(IdRes.tv_confirm)
        tvTitle = rootView.findViewById(IdRes.tv_title)
        lcswColor = rootView.findViewById(IdRes.lcsw_color)
        bisColorAlpha = rootView.findViewById(IdRes.bis_color_alpha)
    }

    /**
     * Relies on bindViews having already assigned the lateinit views.
     */
    override fun initData() {
        tvTitle.text = title
        mEqxColor = EqxColor(currentColor)

        // The widget is only called when swatches are to be hidden, so true leaves the widget's
        // own default.
        if(!showTransparentColor)
            lcswColor.setTransParentColorIsShow(showTransparentColor)
        lcswColor.currentColor = mEqxColor.currentColor()

        lcswColor.showDim = true
        // The slider is set to the inverse of the transparency percent. For example, 30 percent
        // transparent starts the slider at 70.
        bisColorAlpha.setProgress(100f - mEqxColor.transparencyPercent())
        lcswColor.colorSelectedCallback = {
            mEqxColor.updateColor(it)
        }
        bisColorAlpha.eventCallback = object : ButtonIndicatorSeekbar.EventCallback() {
            override fun onSeeking(seekParams: SeekParams) {
                // Progress is turned back into an alpha between 0 and 255 using the same
                // inversion, truncated by toInt. For example, progress 70 gives (1 - 0.7) * 255 =
                // 76.5, which becomes 76.
                mEqxColor.updateAlpha(((1 - seekParams.progress / 100f) * 255).toInt())
            }
        }

    }

    private fun saveColor() {
        colorSelectedCallback?.invoke(mEqxColor.resultColor())
        dismissAllowingStateLoss()
    }

    override fun setListener() {
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Taps that UiUtils reports as too fast are dropped, which keeps confirm from invoking the
        // callback twice.
        if (UiUtils.isFastClick()) {
            return
        }
        when (v.id) {
            IdRes.tv_cancel -> {
                dismissAllowingStateLoss()
            }
            IdRes.tv_confirm -> {
                saveColor()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied here, once the dialog and its window exist. Tapping outside
        // or pressing back dismisses without a callback.
        dialog?.let {
            it.setCanceledOnTouchOutside(true)
            it.setCancelable(true)
            it.window?.let { window ->
                window.setWindowAnimations(StyleRes.animate_dialog)
                val windowParams = window.attributes
                windowParams?.let { params ->
                    params.gravity = Gravity.BOTTOM
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = UiUtils.dpToPx(220)
                }
                // Assigning the attributes back is what pushes the bottom gravity, full width and
                // 220dp height onto the window.
                window.attributes = windowParams
            }
        }
    }


}
