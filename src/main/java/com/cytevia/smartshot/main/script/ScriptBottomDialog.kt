/*
 * Bottom dialog offering edit, copy and delete actions on a script, plus cancel. Callers use the
 * companion show(), which puts the callbacks and the copy-button flag on a new instance and shows
 * it under the class's simple name as tag. Each action button runs its callback, if one was given,
 * and then dismisses. Tapping the placeholder area or cancel only dismisses. The copy button can
 * be hidden per call.
 */
package com.cytevia.smartshot.main.script

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import com.cytevia.smartshot.R
import app.common.UiUtils

class ScriptBottomDialog : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    companion object {
        val TAG: String = ScriptBottomDialog::class.java.simpleName

        /**
         * Every callback is optional. Passing null makes that button just close the dialog.
         */
        fun show(
            editAction: (() -> Unit)? = null,
            copyAction: (() -> Unit)? = null,
            deleteAction: (() -> Unit)? = null,
            fragmentManager: FragmentManager,
            showCopyButton: Boolean = true,
        ) {
            // Callbacks are set as plain properties on the instance rather than put in fragment
            // arguments.
            ScriptBottomDialog().apply {
                this.editAction = editAction
                this.copyAction = copyAction
                this.deleteAction = deleteAction
                this.showCopyButton = showCopyButton
            }.show(
                fragmentManager,
                TAG
            )
        }
    }

    var editAction: (() -> Unit)? = null
    var copyAction: (() -> Unit)? = null
    var deleteAction: (() -> Unit)? = null
    var showCopyButton = true

    private lateinit var viewPlaceholder: View
    private lateinit var llScriptEdit: LinearLayout
    private lateinit var tvScriptCopy: View
    private lateinit var tvScriptDelete: View
    private lateinit var tvScriptCancel: View

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        viewPlaceholder = rootView.findViewById(R.id.view_placeholder)
        llScriptEdit = rootView.findViewById(R.id.ll_script_edit)
        tvScriptCopy = rootView.findViewById(R.id.tv_script_copy)
        tvScriptDelete = rootView.findViewById(R.id.tv_script_delete)
        tvScriptCancel = rootView.findViewById(R.id.tv_script_cancel)
    }

    override fun getRootView(): Int {
        return R.layout.dialog_bottom_script_cancel
    }

    override fun initData() {
        // Only hides the copy button. When the flag is true, the layout's own visibility applies.
        if (!showCopyButton) {
            tvScriptCopy.visibility = View.GONE
        }
    }

    override fun setListener() {
        viewPlaceholder.setOnClickListener(this)
        llScriptEdit.setOnClickListener(this)
        tvScriptCopy.setOnClickListener(this)
        tvScriptDelete.setOnClickListener(this)
        tvScriptCancel.setOnClickListener(this)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * Window styling is applied in onStart, when the dialog's window exists. Its transparent
     * background lets the layout draw its own shape, and touches outside cancel the dialog.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.window?.run {
                setWindowAnimations(R.style.animate_dialog)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                statusBarColor = Color.TRANSPARENT
                navigationBarColor = UiUtils.getColorById(R.color.c_333333)
            }
        }
    }

    /**
     * Debounced taps are ignored. The callback runs before dismissal, and dismissAllowingStateLoss
     * lets the close succeed even after the state is saved.
     */
    override fun onClick(v: View) {
        if (UiUtils.isFastClick()) {
            return
        }

        when (v.id) {
            R.id.view_placeholder, R.id.tv_script_cancel -> {
                dismissAllowingStateLoss()
            }
            R.id.ll_script_edit -> {
                editAction?.invoke()
                dismissAllowingStateLoss()
            }
            R.id.tv_script_copy -> {
                copyAction?.invoke()
                dismissAllowingStateLoss()
            }
            R.id.tv_script_delete -> {
                deleteAction?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }
}
