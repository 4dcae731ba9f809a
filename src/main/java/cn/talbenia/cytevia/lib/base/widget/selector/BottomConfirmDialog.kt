/*
 * Shows a bottom confirmation dialog with a title and confirm and cancel buttons, configured
 * through its public fields before it appears. show() builds an instance, copies the texts and
 * callbacks onto it and adds it under TAG. bindViews looks up the views, initData copies the texts
 * into them, and setListener routes all four clickable views to onClick. Confirm and cancel each
 * run their own callback and then dismiss, while the placeholder and close views only dismiss.
 */
package cn.talbenia.cytevia.lib.base.widget.selector

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import callback.VoidCallback
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import app.res.IdRes
import app.res.LayoutIds
import app.res.StyleRes
import app.common.UiUtils

class BottomConfirmDialog : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {

        /**
         * Every show() call uses this same tag, so each dialog shown this way is added under one
         * fragment tag.
         */
        val TAG = BottomConfirmDialog::class.java.simpleName

        /**
         * A null text leaves the matching TextView empty, and a null callback makes its button
         * only dismiss.
         */
        fun show(title: String? = null, confirmStr: String? = null, cancelStr: String? = null,
                 confirmCallback: VoidCallback? = null, cancelCallback: VoidCallback? = null,
                 fragmentManager: FragmentManager) {
            val dialog = BottomConfirmDialog()
            dialog.titleStr = title
            dialog.confirmStr = confirmStr
            dialog.cancelStr = cancelStr
            dialog.confirmCallback = confirmCallback
            dialog.cancelCallback = cancelCallback
            dialog.show(fragmentManager, TAG)
        }
    }

    var titleStr: String? = null
    var confirmStr: String? = null
    var cancelStr: String? = null

    /**
     * Invoked from onClick just before dismissal and skipped when null.
     */
    var confirmCallback: VoidCallback? = null
    var cancelCallback: VoidCallback? = null

    private lateinit var viewPlaceholder: View
    private lateinit var tvTitle: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvClose: TextView

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        viewPlaceholder = rootView.findViewById(IdRes.view_placeholder)
        tvTitle = rootView.findViewById(IdRes.tv_title)
        tvCancel = rootView.findViewById(IdRes.tv_cancel)
        tvConfirm = rootView.findViewById(IdRes.tv_confirm)
        tvClose = rootView.findViewById(IdRes.tv_close)
    }

    override fun getRootView() = LayoutIds.base_dialog_bottom_confirm_cancel

    /**
     * Needs bindViews to have run first, because reading a lateinit view before it is assigned
     * throws.
     */
    override fun initData() {
        tvTitle.text = titleStr
        tvCancel.text = cancelStr
        tvConfirm.text = confirmStr
    }

    override fun onClick(v: View) {
        // Drops taps that UiUtils.isFastClick flags, so a double tap cannot fire a callback twice
        // or dismiss twice.
        if (UiUtils.isFastClick()) {
            return
        }
        when (v.id) {
            // These two views close the dialog without calling either callback.
            IdRes.view_placeholder, IdRes.tv_close -> {
                dismissAllowingStateLoss()
            }
            IdRes.tv_cancel -> {
                cancelCallback?.invoke()
                dismissAllowingStateLoss()
            }
            IdRes.tv_confirm -> {
                confirmCallback?.invoke()
                dismissAllowingStateLoss()
            }
            else -> Unit
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // An outside touch or back press also closes the dialog without any code here invoking
            // cancelCallback.
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.apply {
                setWindowAnimations(StyleRes.animate_dialog)
                // Makes the window background and status bar transparent so only the layout's own
                // drawing shows.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                statusBarColor = Color.TRANSPARENT
            }
        }
    }

    override fun setListener() {
        viewPlaceholder.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        tvClose.setOnClickListener(this)
    }

    override fun createPresenter(): BasePresenter<*, *>? = null
}
