/*
 * Sets up a CyteviaCommonDialog as the bind-phone prompt by attaching its content binder and a
 * listener that carries the activity. It can be passed wherever a (CyteviaCommonDialog) -> Unit
 * setup block is expected.
 */
package cn.talbenia.cytevia.lib.common.util

import android.app.Activity
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog

class BindPhoneDialogBuilder(private val activity: Activity?) : (CyteviaCommonDialog) -> Unit {
    override fun invoke(dialog: CyteviaCommonDialog) {
        dialog.run {
            setContentBinder(BindPhoneDialogContent())
            setButtonListener(BindPhoneDialogActions(activity))
        }
    }
}
