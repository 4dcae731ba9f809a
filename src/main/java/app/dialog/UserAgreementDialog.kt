/*
 * Shows a fixed-width dialog with a message and cancel and confirm buttons. create stores the
 * message, and onCreate, which runs when the dialog is first shown, inflates the layout, wires
 * both buttons to onClick and applies the message, so the message must be set before showing.
 * setConfirmAction may be called any time before a tap; onClick runs that action only for confirm,
 * and both buttons dismiss.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.UiUtils
import app.resource.LayoutRes
import app.resource.ResourceIds
import cn.talbenia.cytevia.lib.common.login.AgreementHelper
import callback.VoidCallback

class UserAgreementDialog(context: Context) : Dialog(context), View.OnClickListener {

    private lateinit var tvMessage: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private var confirmAction: VoidCallback? = null
    private var message: CharSequence? = null

    fun setConfirmAction(action: VoidCallback?) {
        confirmAction = action
    }

    override fun onClick(view: View) {
        // Taps that UiUtils.isFastClick flags are dropped, so neither button acts on them.
        if (UiUtils.isFastClick()) {
            return
        }
        when (view.id) {
            ResourceIds.tv_cancel -> dismiss()
            ResourceIds.tv_confirm -> {
                // The action runs before dismiss; a null action just closes the dialog.
                confirmAction?.invoke()
                dismiss()
            }
        }
    }

    companion object {
        fun create(context: Context, msg: CharSequence): UserAgreementDialog {
            val dialog = UserAgreementDialog(context)
            dialog.message = msg
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = UiUtils.inflateLayoutWithContext(context, LayoutRes.view_user_agreement_hint)
        tvMessage = layout.findViewById(ResourceIds.tv_message)
        tvCancel = layout.findViewById(ResourceIds.tv_cancel)
        tvConfirm = layout.findViewById(ResourceIds.tv_confirm)
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)

        // Width is 280 dp converted to pixels; height wraps the content.
        setContentView(layout, ViewGroup.LayoutParams(
                UiUtils.dpToPxWithContext(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT))

        tvMessage.movementMethod = AgreementHelper.SelectionClearingMovementMethod()
        tvMessage.text = message
    }

    override fun onStart() {
        super.onStart()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Only touches outside the dialog are kept from closing it; this is reapplied on every
        // start.
        setCanceledOnTouchOutside(false)
    }

}
