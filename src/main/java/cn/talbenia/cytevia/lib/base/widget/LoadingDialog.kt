/*
 * Shows a full-screen loading dialog with a message line. The factory methods create the dialog
 * and store its message. onCreate inflates the layout and copies that stored message into the text
 * view. onStart makes the window background transparent and stops touches outside the dialog from
 * closing it.
 */
package cn.talbenia.cytevia.lib.base.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import app.common.UiUtils
import app.res.IdRes
import app.res.LayoutIds

/**
 * 支持传入文本的加载提示框
 */
class LoadingDialog(context: Context) : Dialog(context), View.OnClickListener {

    private lateinit var tvMessage: TextView

    /**
     * Read only in onCreate. It is null when the dialog is built with the plain constructor, which
     * leaves the text view empty.
     */
    private var mMsg: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = UiUtils.inflateLayoutWithContext(context, LayoutIds.base_view_common_loading)
        tvMessage = root.findViewById(IdRes.text)
        this.setContentView(
            root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        tvMessage.text = mMsg
    }

    override fun onStart() {
        super.onStart()
        // Without a transparent window background, the window's default frame would show around
        // the inflated layout.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
    }

    override fun onClick(v: View) {

    }

    companion object {

        fun newInstance(context: Context, msg: CharSequence): LoadingDialog {
            val dialog = LoadingDialog(context)
            dialog.mMsg = msg
            return dialog
        }

        /**
         * Resolves the string through UiUtils first, then reuses the CharSequence overload, so
         * both paths set the message the same way.
         */
        fun newInstance(context: Context, @StringRes resId: Int): LoadingDialog {
            val msg = UiUtils.getStringById(resId)
            return newInstance(context, msg)
        }
    }
}
