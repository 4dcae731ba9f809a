/*
 * Button listener for the bind-phone dialog: confirm passes the activity to
 * PhoneMaskUtils.bindPhone, and the other two buttons do nothing.
 */
package cn.talbenia.cytevia.lib.common.util

import android.app.Activity
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog

class BindPhoneDialogActions(private val activity: Activity?) :
    CyteviaCommonDialog.ButtonListener {
    override fun onConfirm() {
        // Throws if the listener was built with a null activity.
        PhoneMaskUtils.bindPhone(activity!!)
    }

    override fun onCancel() {

    }

    override fun onBetween() {

    }
}
