/*
 * Fills the common dialog's views for the bind-phone prompt. It hides the title and the middle
 * button and shows a policy message asking the user to bind a phone number first. It labels the
 * left button as cancel and the right button as bind.
 */
package cn.talbenia.cytevia.lib.common.util

import android.view.View
import android.widget.TextView
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog

class BindPhoneDialogContent : CyteviaCommonDialog.ContentBinder {
    override fun bind(
        title: TextView,
        message: TextView,
        leftBtn: TextView,
        betweenBtn: TextView,
        rightBtn: TextView,
    ) {
        title.visibility = View.GONE
        message.text = "根据政策要求，请先绑定手机号后再进行下一步操作"
        leftBtn.text = "取消"
        rightBtn.text = "绑定手机号"
        with(betweenBtn) {
            visibility = View.GONE
        }
        // The left button's visibility is not set here and stays as the dialog provides it.
        rightBtn.visibility = View.VISIBLE
    }
}
