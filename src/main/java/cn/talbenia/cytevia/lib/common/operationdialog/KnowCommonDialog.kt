/*
 * Shows a one-button notice. Builder stores its content, icon, text gravity and cancel behaviour
 * in the fragment's fields before it is shown. initData copies those fields into the
 * dialog_knowcommon layout, hides its cancel view and labels the button. setListener wires the
 * button, and onStart applies the cancel flags and a transparent window background to the dialog.
 */
package cn.talbenia.cytevia.lib.common.operationdialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.resource.LayoutRes
import app.resource.ResourceIds
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter

/**
 * A notice with one "知道了" button: an optional icon above the content text. Built through
 * [Builder]; the button calls the listener set with [setOnKnowClickListener], or just closes.
 */
class KnowCommonDialog : BaseDialogFragment<BasePresenter<*, *>>() {
    private var content: String? = null
    private var iconRes = 0
    /**
     * Gravity for the content text; 0 set through Builder keeps the layout's own gravity.
     */
    private var gravity = Gravity.CENTER
    private var cancelableFlag = true
    private var canceledOnTouchOutside = true
    private var knowClickListener: View.OnClickListener? = null

    override fun getRootView(): Int = LayoutRes.dialog_knowcommon

    override fun initData() {
        // Does nothing until the fragment's view exists.
        val root = view ?: return
        root.findViewById<TextView>(ResourceIds.tv_font_success_prompt).apply {
            text = content
            // 0 keeps the default centred text
            if (this@KnowCommonDialog.gravity != 0) gravity = this@KnowCommonDialog.gravity
        }
        root.findViewById<ImageView>(ResourceIds.iv_konw).apply {
            // iconRes 0 means no icon, and the image view then takes no space.
            visibility = if (iconRes != 0) View.VISIBLE else View.GONE
            if (iconRes != 0) setImageResource(iconRes)
        }
        root.findViewById<TextView>(ResourceIds.bt_konw).text = "知道了"
        root.findViewById<View>(ResourceIds.tv_cancel).visibility = View.GONE
    }

    override fun setListener() {
        view?.findViewById<View>(ResourceIds.bt_konw)?.setOnClickListener {
            // With no listener the button dismisses the dialog; a listener replaces that, so it
            // has to close the dialog itself if it should close. dismissAllowingStateLoss does not
            // throw when the host's state has already been saved.
            knowClickListener?.onClick(it) ?: dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The Dialog exists only once the fragment has created it, so the flags stored earlier by
        // Builder are applied here.
        dialog?.setCancelable(cancelableFlag)
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    fun setOnKnowClickListener(listener: View.OnClickListener?) {
        knowClickListener = listener
    }

    fun showIn(fragmentManager: FragmentManager?) {
        // A null manager shows nothing; every dialog uses the same tag.
        fragmentManager?.let { show(it, "KnowCommonDialog") }
    }

    class Builder {
        /**
         * Each Builder holds one dialog, so build returns the same instance every time, and
         * setters called after build still change it.
         */
        private val dialog = KnowCommonDialog()

        fun setCancelable(cancelable: Boolean) = apply { dialog.cancelableFlag = cancelable }

        fun setCanceledOnTouchOutside(cancel: Boolean) = apply { dialog.canceledOnTouchOutside = cancel }

        fun setIconRes(iconRes: Int) = apply { dialog.iconRes = iconRes }

        fun setGravity(gravity: Int) = apply { dialog.gravity = gravity }

        fun setContent(content: String?) = apply { dialog.content = content }

        fun build() = dialog
    }
}
