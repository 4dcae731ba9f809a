/*
 * Runs a password login screen: views are bound, a saved name is restored, and the login button
 * stays enabled only while both fields hold text. All lateinit views are assigned in bindViews, so
 * setListener, initData and the click handlers depend on it running first. A login click must pass
 * the agreement check; if the box is unchecked, a dialog is shown whose accept callback checks the
 * box and replays the action recorded in fromType. Password login checks the network, opens
 * VerifyCodeDialogFragment, and only on its callback records the last login type and hands name,
 * password and verify info to the presenter. The view callbacks then finish login, open the
 * account-limit page, or, for a phone-number name, offer verify-code login with the number
 * prefilled.
 */
package cn.talbenia.cytevia.lib.common.login.pwdlogin

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import cn.talbenia.cytevia.lib.base.widget.CommonPasswordEditText
import cn.talbenia.cytevia.lib.base.widget.EmailAutoCompleteTextView
import cn.talbenia.cytevia.lib.common.domain.LoginActionBean
import cn.talbenia.cytevia.lib.common.domain.VerifyInfoBean
import cn.talbenia.cytevia.lib.common.login.AgreementHelper
import cn.talbenia.cytevia.lib.common.login.base.BaseAccountFragment
import cn.talbenia.cytevia.lib.common.login.base.LastLoginType
import cn.talbenia.cytevia.lib.common.login.forgetpwd.ForgetPwdFragment
import cn.talbenia.cytevia.lib.common.login.verifycodelogin.PhoneVerifyCodeLoginFragment
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.util.bindArgument as bindFragmentArgument
import cn.talbenia.cytevia.lib.common.util.createEqxCommonDialog
import app.common.KeyboardListener
import app.common.NetworkUtils
import app.common.PrefsUtils
import app.common.RegexUtils
import app.common.UiUtils
import app.resource.LayoutRes
import app.resource.ResourceIds
import app.resource.StringResources

/**
 * 密码登录
 */
class PwdLoginFragment : BaseAccountFragment<PwdLoginPresenter>(), PwdLoginView, View.OnClickListener {
    /**
     * Action to replay after the agreement dialog is accepted: 0 is password login, 1 is WeChat
     * login, 2 is the activity's empty callback, and any other value does nothing. Within this
     * class it is only set to 0.
     */
    private var fromType = 0
    private val hasCallback by bindFragmentArgument("has_callback", false)

    private lateinit var loginButton: Button
    private lateinit var forgetPwdView: TextView
    private lateinit var backTextView: TextView
    private lateinit var agreementDescView: TextView
    private lateinit var clearUserNameButton: ImageView
    /**
     * Internal rather than private so AccountSelectedHandler can write both fields directly.
     */
    internal lateinit var userNameInput: EmailAutoCompleteTextView
    internal lateinit var passwordInput: CommonPasswordEditText
    private lateinit var agreementCheckBox: CheckBox
    private lateinit var registerView: TextView
    private lateinit var titleView: TextView
    private lateinit var closeButton: ImageView

    /**
     * Returns false whenever the box is unchecked, so the caller stops; the user does not need to
     * click again, because accepting the dialog checks the box and runs the action chosen by
     * fromType.
     */
    private fun isAgreementChecked(): Boolean {
        if (!agreementCheckBox.isChecked) {
            AgreementHelper.showAgreementDialog(requireContext()) {
                agreementCheckBox.isChecked = true
                when (fromType) {
                    0 -> performPwdLogin()
                    1 -> getAccountActivity()?.loginWithWeChat()
                    2 -> getAccountActivity()?.onEmptyCallback()
                }
            }
            return false
        }
        return true
    }

    /**
     * For example, name "bob" with an empty password disables the button, and typing one password
     * character enables it.
     */
    private fun updateLoginButtonState() {
        loginButton.isEnabled = !TextUtils.isEmpty(userNameInput.text) && !TextUtils.isEmpty(passwordInput.value)
    }

    private fun performPwdLogin() {
        // Trims spaces and control characters from both ends, so "  bob\n" becomes "bob"; the
        // password is used untrimmed.
        val userName = userNameInput.text.toString().trim { it <= ' ' }
        val password = passwordInput.value
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            if (!NetworkUtils.isNetworkConnected()) {
                UiUtils.showStringResToast(StringResources.network_error)
            } else {
                val dialogFragment = VerifyCodeDialogFragment()
                // The lambda captures userName and password as they were at click time, so edits
                // made while the dialog is open do not change what is submitted.
                dialogFragment.verifyCallback = { doLogin(userName, password, it) }
                dialogFragment.show(childFragmentManager, VerifyCodeDialogFragment.TAG)
            }
        } else {
            // The button is normally disabled in this case, but the agreement dialog's replay
            // calls this method directly and can reach this branch.
            Toast.makeText(activity, StringResources.user_passwd_empty, Toast.LENGTH_SHORT).show()
        }
    }

    private fun doLogin(userName: String, password: String, bean: VerifyInfoBean) {
        showLoading(UiUtils.getStringById(StringResources.logging_in))
        // The login type is written before the presenter runs, so it is stored even if login later
        // fails.
        PrefsUtils.putString(LastLoginType::class.java.simpleName, "COMMON")
        // Passes this fragment as the presenter's view; the outcome returns through
        // onLoginSuccess, onLoginError or accountAbnormal.
        presenter(this).checkAndLogin(userName, password, bean)
    }

    override fun createPresenter(): PwdLoginPresenter {
        return PwdLoginPresenter()
    }

    override fun accountAbnormal(loginLimitBean: LoginActionBean) {
        AgreementHelper.openAccountLimitPage(loginLimitBean)
    }

    override fun bindViews(rootView: View) {
        // The base bindings are set up first; every lateinit view below is assigned here.
        super.bindViews(rootView)
        loginButton = rootView.findViewById(ResourceIds.login_btn)
        forgetPwdView = rootView.findViewById(ResourceIds.tv_forget_pwd)
        clearUserNameButton = rootView.findViewById(ResourceIds.delete_login_user_name)
        backTextView = rootView.findViewById(ResourceIds.tv_back_text)
        agreementDescView = rootView.findViewById(ResourceIds.tv_agreement_desc)
        userNameInput = rootView.findViewById(ResourceIds.login_user_name)
        passwordInput = rootView.findViewById(ResourceIds.caet_password)
        agreementCheckBox = rootView.findViewById(ResourceIds.cb_agreement)
        registerView = rootView.findViewById(ResourceIds.tv_register)
        titleView = rootView.findViewById(ResourceIds.tv_title)
        closeButton = rootView.findViewById(ResourceIds.iv_close)
    }

    override fun getRootView(): Int {
        return LayoutRes.fragment_pwd_login
    }

    override fun onLoginSuccess() {
        getAccountActivity()?.finishLogin()
    }

    override fun initData() {
        // 隐藏注册入口和标题，显示关闭按钮和返回文字
        registerView.visibility = View.GONE
        titleView.visibility = View.GONE
        closeButton.visibility = View.VISIBLE
        backTextView.visibility = View.VISIBLE
        // With the empty-string default, the field is left untouched when nothing is saved under
        // "common_name".
        val savedPhone = PrefsUtils.getString("common_name", "")
        if (!TextUtils.isEmpty(savedPhone)) {
            userNameInput.setText(savedPhone)
        }
        passwordInput.hint = UiUtils.getStringById(StringResources.enter_pwd)
        AgreementHelper.applyAgreementText(requireActivity(), agreementDescView)
    }

    override fun onClick(v: View) {
        // Repeated rapid clicks are dropped for every button handled here.
        if (UiUtils.isFastClick()) return
        when (v.id) {
            ResourceIds.login_btn -> {
                // fromType is set before the check so that accepting the agreement dialog resumes
                // password login.
                fromType = 0
                if (!isAgreementChecked()) return
                performPwdLogin()
            }
            ResourceIds.tv_forget_pwd -> {
                val bundle = Bundle()
                val userName = userNameInput.text.toString().trim()
                // The name is forwarded only if it looks like a phone number or email; otherwise
                // ForgetPwdFragment receives an empty bundle.
                if (RegexUtils.isPhoneNumber(userName) || RegexUtils.isEmail(userName)) {
                    bundle.putString("user_name", userName)
                }
                getAccountActivity()?.showFragment(ForgetPwdFragment().apply {
                    arguments = bundle
                })
            }
            // Clearing the text fires the text watchers, which disable login and hide the clear
            // button.
            ResourceIds.delete_login_user_name -> userNameInput.setText("")
            ResourceIds.tv_back_text -> getAccountActivity()?.popFragment()
            ResourceIds.tv_agreement_desc -> agreementCheckBox.isChecked = !agreementCheckBox.isChecked
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning false leaves every key event unconsumed.
        view.setOnKeyListener { _, _, _ ->
            return@setOnKeyListener false
        }
        // A tap on blank space in the root view hides the soft keyboard.
        view.setOnClickListener { KeyboardListener.hideKeyboard(activity, view) }
    }

    override fun onLoginError(username: String, errorCode: Int) {
        // The dialog depends only on whether the submitted name looks like a phone number; any
        // other name gets the generic "user not exist" message.
        if (RegexUtils.isPhoneNumber(username)) {
            val dialog = createEqxCommonDialog {
                setContentBinder(object : CyteviaCommonDialog.ContentBinder {
                    override fun bind(title: TextView, message: TextView, leftBtn: TextView,
                                      betweenBtn: TextView, rightBtn: TextView) {
                        title.text = "提示"
                        message.text = "该手机号尚未注册"
                        leftBtn.visibility = View.VISIBLE
                        leftBtn.text = "知道了"
                        betweenBtn.visibility = View.GONE
                        rightBtn.visibility = View.VISIBLE
                        rightBtn.text = "去注册"
                    }
                })
                setButtonListener(object : CyteviaCommonDialog.ButtonListener {
                    override fun onConfirm() {
                        // dialog must be non-null by the time a button is pressed, or the !!
                        // throws.
                        this@createEqxCommonDialog.dialog!!.dismiss()
                        val loginFragment = PhoneVerifyCodeLoginFragment()
                        val bundle = Bundle()
                        // The number is passed under "phone_num" so the verify-code screen opens
                        // with it filled in.
                        bundle.putString("phone_num", username)
                        loginFragment.arguments = bundle
                        getAccountActivity()?.showFragment(loginFragment)
                    }

                    override fun onCancel() {
                        this@createEqxCommonDialog.dialog!!.dismiss()
                    }

                    // The middle button is hidden in the binder, so there is nothing to handle
                    // here.
                    override fun onBetween() {
                    }
                })
            }
            dialog.show(childFragmentManager, CyteviaCommonDialog::class.java.simpleName)
        } else {
            showInfo(UiUtils.getStringById(StringResources.user_not_exist))
        }
    }

    override fun setListener() {
        loginButton.setOnClickListener(this)
        forgetPwdView.setOnClickListener(this)
        clearUserNameButton.setOnClickListener(this)
        backTextView.setOnClickListener(this)
        agreementDescView.setOnClickListener(this)
        // While focused, the clear button shows only for non-empty text; losing focus always hides
        // it.
        userNameInput.setOnFocusChangeListener { _, focus ->
            if (focus) {
                clearUserNameButton.visibility = if (TextUtils.isEmpty(userNameInput.text)) View.INVISIBLE else View.VISIBLE
            } else {
                clearUserNameButton.visibility = View.INVISIBLE
            }
        }
        userNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateLoginButtonState()
            }
        })
        // This watcher can show the clear button on any non-empty change even without focus, and
        // it uses GONE while the focus listener uses INVISIBLE.
        userNameInput.addTextChangedListener(ClearButtonWatcher(userNameInput, clearUserNameButton))
        // The password widget has its own listener method; both watchers call the same
        // button-state check.
        passwordInput.addTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateLoginButtonState()
            }

        })
        // Enter (IME_NULL) or Done goes through performClick, so the fast-click and agreement
        // checks still apply; returning true consumes every editor action.
        passwordInput.etContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                loginButton.performClick()
            }
            true
        }
    }

    companion object {
        private val TAG = PwdLoginFragment::class.java.simpleName
    }

    /**
     * Shows mClearButton whenever mEditText has text and hides it with GONE when it is empty.
     */
    inner class ClearButtonWatcher(private val mEditText: EditText, private val mClearButton: ImageView) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            mClearButton.visibility = if (TextUtils.isEmpty(mEditText.text)) View.GONE else View.VISIBLE
        }
    }

}
