/*
 * Shows the signed-in account on the profile tab and sends its rows to other screens. showAccount
 * redraws the name, avatar, VIP tag, expiry and renewal row from AccountManager. It is called from
 * initData, onResume, both EventBus handlers and when the VIP dialog returns. EventBus
 * registration in initData is paired with unregistration in onDestroyView, matching one view
 * lifetime. Rows that need an account open the login sheet when nobody is logged in.
 */
package com.cytevia.smartshot.mine

import android.content.Intent
import android.view.View
import app.account.AccountManager
import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback
import app.common.UiUtils
import app.image.ImageLoader
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.login.base.LoginFragment
import cn.talbenia.cytevia.lib.common.vipdialog.renewalmanagement.AutoRenewalManagementActivity
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import com.cytevia.smartshot.R
import com.cytevia.smartshot.databinding.FragmentMinePageBinding
import com.cytevia.smartshot.mine.account.AccountSecurityActivity
import com.cytevia.smartshot.mine.invitation.InvitationActivity
import com.cytevia.smartshot.mine.privilege.PrivilegeManageActivity
import event.AccountRefreshedEvent
import event.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import router.Router

/**
 * "我的" tab: the account (name, avatar, VIP tag and expiry, auto-renewal), account security,
 * invitations, the user group, feedback, the agreements and permission management. A tourist or a
 * signed-out user sees "log in" instead of a name, and the account rows ask for a login first.
 * The screen is redrawn on resume and after a login, logout or account refresh.
 */
class MinePageFragment : BaseFragment<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * showAccount checks isInitialized, so a redraw requested before bindViews does nothing.
     */
    private lateinit var binding: FragmentMinePageBinding

    override fun getRootView() = R.layout.fragment_mine_page

    override fun bindViews(view: View) {
        super.bindViews(view)
        binding = FragmentMinePageBinding.bind(view)
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData() {
        // This registration is undone in onDestroyView; registering twice without that would make
        // EventBus throw.
        EventBus.getDefault().register(this)
        showAccount()
    }

    override fun setListener() {
        binding.llAccountInfo.setOnClickListener(this)
        binding.civAvatar.setOnClickListener(this)
        binding.openVipImage.setOnClickListener(this)
        binding.tvManageAutoRenewal.setOnClickListener(this)
        binding.llAccountSafety.setOnClickListener(this)
        binding.llInvitationToGift.setOnClickListener(this)
        binding.llAddVideoCommunicatGroup.setOnClickListener(this)
        binding.llOpinionFeedback.setOnClickListener(this)
        binding.llPrivilegeDesc.setOnClickListener(this)
        binding.llPrivilegeManage.setOnClickListener(this)
        binding.llUserAgreement.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        showAccount()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /** Login (AccountActivity), logout and account cancellation post this event. */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        showAccount()
    }

    @Subscribe
    fun onAccountRefreshed(event: AccountRefreshedEvent) {
        showAccount()
    }

    private fun isRealLogin() = AccountManager.getInstance().isLoggedIn

    private fun showAccount() {
        // The redraw is skipped while the fragment is detached, because getString and
        // requireActivity need an attached fragment.
        if (!::binding.isInitialized || !isAdded) return
        val manager = AccountManager.getInstance()
        val login = isRealLogin()
        // An empty userName falls back to the account's loginName. A user who is not logged in
        // sees the login prompt instead.
        binding.tvUserName.text = if (login) manager.userName.ifEmpty { manager.account.loginName } else getString(R.string.login_now)
        ImageLoader.loadIfNotEmpty(requireActivity(), manager.avatarUrl, binding.civAvatar)
        // The VIP views need both a login and isSpecialUser, so a stale flag on a logged-out
        // account shows no tag.
        val vip = login && manager.isSpecialUser
        binding.llVipIdentityTag.visibility = if (vip) View.VISIBLE else View.GONE
        binding.tvVipTimeOfExpiration.visibility = if (vip) View.VISIBLE else View.GONE
        // The expiry text is set even while hidden, with expiryDate as the vip_expiry_date format
        // argument.
        binding.tvVipTimeOfExpiration.text = getString(R.string.vip_expiry_date, manager.expiryDate)
        binding.openVipImage.visibility = if (vip) View.GONE else View.VISIBLE
        // The renewal row likewise needs a login plus an active renewal.
        binding.tvManageAutoRenewal.visibility = if (login && manager.isRenewalActive) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        // Taps that UiUtils.isFastClick flags are dropped before any row is handled.
        if (UiUtils.isFastClick()) return
        when (v.id) {
            // Tapping the name or avatar does nothing for a logged-in user.
            R.id.ll_account_info, R.id.civ_avatar -> if (!isRealLogin()) showLogin()
            // The account is redrawn whatever the dialog reports, so a new VIP state shows at
            // once.
            R.id.iv_open_vip -> BuyVipDialogs.showDefaultVipDialog(requireActivity(), object : JsonCallback {
                override fun onResult(jsonObject: JSONObject?) {
                    showAccount()
                }
            })
            // Renewal management opens without a login check; its row is visible only when logged
            // in.
            R.id.tv_manage_auto_renewal -> goActivity(AutoRenewalManagementActivity::class.java)
            R.id.ll_account_safety -> goActivityAfterLogin(AccountSecurityActivity::class.java)
            R.id.ll_invitation_to_gift -> goActivityAfterLogin(InvitationActivity::class.java)
            R.id.ll_add_video_communicat_group -> openWebPage("用户群", "https://landing.example/group")
            R.id.ll_opinion_feedback -> Router.build("/stable/webview/tencent").navigation()
            R.id.ll_privilege_desc -> openWebPage("隐私权政策和权限说明", "https://legal.example/app/privacy.html?index=1")
            R.id.ll_privilege_manage -> goActivity(PrivilegeManageActivity::class.java)
            R.id.ll_user_agreement -> openWebPage("提词蛙用户服务协议", "https://pages.example/s/terms?appclient=true")
        }
    }

    /**
     * Opens target only for a logged-in user; otherwise it just shows the login sheet.
     */
    private fun goActivityAfterLogin(target: Class<*>) {
        if (isRealLogin()) {
            goActivity(target)
        } else {
            showLogin()
        }
    }

    private fun showLogin() {
        // The sheet is shown through childFragmentManager, so it belongs to this fragment.
        LoginFragment.newInstance().show(childFragmentManager, LoginFragment.TAG)
    }

    /**
     * Starts LinkWebViewActivity with the two values as its "name" and "url" extras.
     */
    private fun openWebPage(name: String, url: String) {
        val intent = Intent(requireActivity(), LinkWebViewActivity::class.java)
        intent.putExtra("name", name)
        intent.putExtra("url", url)
        startActivity(intent)
    }
}
