/*
 * A dialog with two modes, chosen by the invitation_type argument. Type 1 shows the user's own
 * invite code with a copy button; any other value shows an input field with a submit button. In
 * show mode the code is read from PrefsUtils under "invitation_code" plus userId, and only when
 * nothing is stored is it fetched through the presenter; onInvitationCodeGenerated then saves it
 * under the same key. In submit mode the text goes to the presenter. On success it shows a toast,
 * forces an account refresh that posts AccountRefreshedEvent, and closes. One button,
 * tvCopyInvitationCode, serves both actions, and onClick branches on invitationType.
 */
package com.cytevia.smartshot.mine.invitation

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.common.account.domain.Account
import cn.talbenia.cytevia.lib.common.util.bindArgument as bindFragmentArgument

import event.AccountRefreshedEvent

import org.greenrobot.eventbus.EventBus

import app.common.PrefsUtils
import app.common.UiUtils

import app.account.AccountManager

import invitation.InvitationView

import app.callback.AccountCallback

import app.common.StringUtils

/**
 *生成、提交邀请码
 */
class InvitationCodeDialogFragment : BaseDialogFragment<InvitationDialogPresenter>(),
    InvitationView, View.OnClickListener {

    companion object {
        private val TAG = InvitationCodeDialogFragment.javaClass.simpleName
    }

    /**
     * A missing argument gives 0, which falls into submit mode, since only 1 selects show mode.
     */
    private val invitationType: Int by bindFragmentArgument("invitation_type", 0)
    private lateinit var ivCloseInvitationCode: ImageView
    private lateinit var tvGenerateInvitationCode: TextView
    private lateinit var tvInvitationCode: TextView
    private lateinit var tvCopyInvitationCode: TextView
    private lateinit var evInvitationCode: EditText

    override fun createPresenter(): InvitationDialogPresenter {
        return InvitationDialogPresenter()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivCloseInvitationCode = rootView.findViewById(com.cytevia.smartshot.R.id.iv_close_invitation_code)
        tvGenerateInvitationCode = rootView.findViewById(com.cytevia.smartshot.R.id.tv_generate_invitation_code)
        tvInvitationCode = rootView.findViewById(com.cytevia.smartshot.R.id.tv_invitation_code)
        tvCopyInvitationCode = rootView.findViewById(com.cytevia.smartshot.R.id.tv_copy_invitation_code)
        evInvitationCode = rootView.findViewById(com.cytevia.smartshot.R.id.ev_invitation_code)
    }

    override fun getRootView(): Int {
        return com.cytevia.smartshot.R.layout.fragment_invitation_code_dialog
    }

    /**
     * The mode is chosen once, when the data is set up, and decides both the labels and which of
     * the input field and the code text is visible.
     */
    override fun initData() {
        if (invitationType == 1) {
            showGenerateInvitationCode()
        } else {
            showSubmitInvitationCode()
        }
    }

    override fun onStart() {
        super.onStart()
        // An outside tap no longer closes the dialog; the back key is not changed here.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.let {
            it.setWindowAnimations(com.cytevia.smartshot.R.style.dialog_anim_pop_in_out)
            val lp = it.attributes
            // Centers the window and sizes it to its content. The attributes are written back
            // afterwards, so the window actually applies the change.
            lp?.let {
                it.gravity = Gravity.CENTER
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            it.attributes = lp
        }
    }

    override fun setListener() {
        // Only the action button and the close icon react to taps; tvGenerateInvitationCode serves
        // only as the title.
        tvCopyInvitationCode.setOnClickListener(this)
        ivCloseInvitationCode.setOnClickListener(this)
    }

    /**
     *  生成邀请码
     */
    private fun showGenerateInvitationCode() {
        var invitation = resources.getString(com.cytevia.smartshot.R.string.generate_invitation_code)
        tvGenerateInvitationCode.text = invitation
        tvCopyInvitationCode.text = resources.getString(com.cytevia.smartshot.R.string.copy)
        evInvitationCode.visibility = View.GONE
        tvInvitationCode.visibility = View.VISIBLE
        // The cache is per user: for example, userId 42 gives the key "invitation_code42", so
        // switching accounts does not show another user's code.
        var key = "invitation_code" + AccountManager.getInstance().userId
        val value = PrefsUtils.getString(key, "")
        // The network is asked only when nothing is cached, so after the first success the dialog
        // opens without a request.
        if (StringUtils.isEmpty(value)) {
            presenter(this).fetchInviteCode()
        } else {
            tvInvitationCode.text = value
        }

    }

    /**
     *  提交邀请码
     */
    private fun showSubmitInvitationCode() {
        var invitation = resources.getString(com.cytevia.smartshot.R.string.submit_invitation_code)
        tvGenerateInvitationCode.text = invitation
        tvCopyInvitationCode.text = resources.getString(com.cytevia.smartshot.R.string.submit)
        evInvitationCode.visibility = View.VISIBLE
        tvInvitationCode.visibility = View.GONE
    }

    /**接口回调**/
    override fun <T> onListLoaded(list: ArrayList<T>?, isMore: Boolean?, totalCount: Int) {}

    /**网络数据请求成功**/
    override fun onInvitationCodeGenerated(invitationCode: String?) {
        // The code is saved under the same per-user key that showGenerateInvitationCode reads, so
        // the next open is served from the cache. A null code is shown as empty text.
        var key = "invitation_code" + AccountManager.getInstance().userId
        PrefsUtils.putString(key, invitationCode)
        tvInvitationCode.text = invitationCode ?: ""
    }

    override fun onRequestError(msg: String?) {
        // An empty message is replaced by the generic load_error text.
        if (msg != "") {
            UiUtils.showToastText(msg)
        } else {
            UiUtils.showToastText(resources.getString(com.cytevia.smartshot.R.string.load_error))
        }
    }

    /**提交邀请码成功**/
    override fun onSubmitSuccess() {
        UiUtils.showToastText(resources.getString(com.cytevia.smartshot.R.string.submit_success))
        // The account is refreshed so other screens can pick up the change through
        // RefreshAccountCallback's event.
        AccountManager.getInstance().refreshAccountForced(true, RefreshAccountCallback())
        // Closing this way avoids the exception a normal dismiss throws once the activity's state
        // has been saved.
        dismissAllowingStateLoss()
    }

    /**事件点击回调**/
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            com.cytevia.smartshot.R.id.tv_copy_invitation_code -> {
                if (invitationType == 1) {
                    //生成邀请码
                    UiUtils.showToastText(resources.getString(com.cytevia.smartshot.R.string.copy_succeed))
                    UiUtils.copyToClipboard(tvInvitationCode.text.toString())
                    dismissAllowingStateLoss()
                } else {
                    //提交邀请码
                    val invitationCode = evInvitationCode.text.toString()
                    // Empty input shows the invite_tip hint and sends no request.
                    if (!StringUtils.isEmpty(invitationCode)) {
                        presenter(this).submitInviteCode(invitationCode)
                    } else {
                        UiUtils.showToastText(resources.getString(com.cytevia.smartshot.R.string.invite_tip))
                    }
                }
            }
            com.cytevia.smartshot.R.id.iv_close_invitation_code -> dismissAllowingStateLoss()
        }
    }

    /**
     * Only a successful refresh does anything here: it posts AccountRefreshedEvent. A logout keeps
     * the default behavior.
     */
    class RefreshAccountCallback : AccountCallback() {
        override fun onLogout() {
            super.onLogout()
        }

        override fun onAccountRefreshed(account: Account) {
            super.onAccountRefreshed(account)
            EventBus.getDefault().post(AccountRefreshedEvent())
        }
    }

}
