/*
 * Drives a phone-number and SMS-code login screen. Text watchers on the two inputs keep the login
 * button enabled only while both values pass RegexUtils. A get-code tap passes through
 * VerifyCodeDialogFragment before the hosting account activity requests the SMS. A login tap needs
 * the agreement checkbox; when it is unchecked, the agreement dialog's accept callback replays the
 * pending action held in loginAction. Submission shows loading and hands phone and code to the
 * presenter, whose results return through onLoginSuccess, quickLoginFail, userSetPwdSuccess and
 * userSetPwdFail.
 */
package cn.talbenia.cytevia.lib.common.login.verifycodelogin

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.account.AccountManager
import app.common.KeyboardListener
import app.common.RegexUtils
import app.common.UiUtils
import app.resource.LayoutRes
import app.resource.ResourceIds
import app.resource.StringResources

import cn.talbenia.cytevia.lib.base.widget.CommonPhoneEditText
import cn.talbenia.cytevia.lib.base.widget.VerifySmsCodeEditText
import cn.talbenia.cytevia.lib.common.account.domain.Account
import cn.talbenia.cytevia.lib.common.domain.LoginActionBean
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.login.AgreementHelper
import cn.talbenia.cytevia.lib.common.login.base.BaseAccountFragment
import cn.talbenia.cytevia.lib.common.login.pwdlogin.PwdLoginFragment
import cn.talbenia.cytevia.lib.common.login.pwdlogin.VerifyCodeDialogFragment
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.util.bindArgument as bindFragmentArgument
import cn.talbenia.cytevia.lib.common.util.createEqxCommonDialog

class PhoneVerifyCodeLoginFragment : BaseAccountFragment<PhoneVerifyCodeLoginPresenter>(), VerifyCodeLoginView {

    // 同意协议后要继续执行的操作：0 登录，1 微信登录，2 空回调
    private var loginAction = 0

    /**
     * Resolved once, when the fragment instance is constructed; it is the fallback text for every
     * failure path that has no usable message.
     */
    private val loginFailMsg = UiUtils.getStringById(StringResources.login_fail)

    /**
     * Read from the fragment arguments under "has_callback", defaulting to false; it decides the
     * back button's visibility and is passed on to PwdLoginFragment.
     */
    private val hasCallback: Boolean by bindFragmentArgument("has_callback", false)

    private lateinit var btnLogin: Button
    private lateinit var smsCodeInput: VerifySmsCodeEditText
    private lateinit var agreementDesc: TextView
    private lateinit var agreementCheckBox: CheckBox
    private lateinit var phoneInput: CommonPhoneEditText
    private lateinit var loginByPwdView: TextView
    private lateinit var backView: ImageView

    override fun getRootView(): Int = LayoutRes.fragment_phone_verify_code_login

    /**
     * initData and setListener dereference these lateinit fields, so they throw if they run before
     * this lookup.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        btnLogin = rootView.findViewById(ResourceIds.btn_login)
        smsCodeInput = rootView.findViewById(ResourceIds.vcet_get_sms_code)
        agreementDesc = rootView.findViewById(ResourceIds.tv_agreement_desc)
        agreementCheckBox = rootView.findViewById(ResourceIds.cb_agreement)
        phoneInput = rootView.findViewById(ResourceIds.caet_verify_code)
        loginByPwdView = rootView.findViewById(ResourceIds.tv_login_by_pwd)
        backView = rootView.findViewById(ResourceIds.iv_back)
    }

    override fun createPresenter(): PhoneVerifyCodeLoginPresenter {
        return PhoneVerifyCodeLoginPresenter()
    }

    override fun initData() {
        smsCodeInput.setHint(UiUtils.getStringById(StringResources.enter_verify_code))
        // Re-evaluates the login button after each edit of the code.
        smsCodeInput.etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateLoginButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        phoneInput.setContentVerifyCodeType()
        phoneInput.setHint(UiUtils.getStringById(StringResources.enter_phone_num))
        phoneInput.etContent.addTextChangedListener(object : TextWatcher {
            // A phone edit refreshes two things: whether the get-code control is usable for the
            // new number, and the login button.
            override fun afterTextChanged(s: Editable?) {
                val mobilePhone = phoneInput.value
                smsCodeInput.getVerifyIsEnable(mobilePhone)
                updateLoginButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        initClickListeners()

        AgreementHelper.applyAgreementText(requireActivity(), agreementDesc)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on the blank root area only dismisses the soft keyboard.
        view.setOnClickListener {
            onRootClicked(view)
        }
    }

    override fun setListener() {
        btnLogin.setOnClickListener {
            onLoginButtonClicked(it)
        }
        smsCodeInput.tvGetVerifyCode.setOnClickListener {
            onGetSmsCodeClicked(it)
        }
        agreementDesc.setOnClickListener {
            onAgreementToggleClicked(it)
        }
    }


    /**
     * Tapping the description text toggles the checkbox too; the fast-click guard drops rapid
     * repeat taps so they do not flip it back at once.
     */
    private fun onAgreementToggleClicked(clickedView: View) {
        if (UiUtils.isFastClick()) {
            return
        }

        val checked = agreementCheckBox.isChecked
        agreementCheckBox.isChecked = !checked
    }

    /**
     * The button is enabled only when both checks pass; a valid phone with an invalid code leaves
     * it disabled.
     */
    fun updateLoginButtonState() {
        val mobilePhone = phoneInput.value
        val verifyCode = smsCodeInput.verifyCode

        btnLogin.isEnabled = RegexUtils.isPhoneValid(mobilePhone) &&
                RegexUtils.isSmsCodeValid(verifyCode)
    }

    private fun onGetSmsCodeClicked(clickedView: View) {
        if (UiUtils.isFastClick()) {
            return
        }

        val phone = phoneInput.value
        // Rejects an invalid number before any dialog opens, so no SMS is requested for it.
        if (!RegexUtils.isPhoneValid(phone)) {
            showInfo(UiUtils.getStringById(StringResources.phone_num_invalid))
            return
        }

        VerifyCodeDialogFragment().apply {
            // The SMS is requested only after the dialog's verification succeeds, and the
            // countdown starts only in requestSmsCode's own callback.
            verifyCallback = {
                getAccountActivity()?.requestSmsCode(phone) {
                    smsCodeInput.startCountDown()
                }
            }
        }.show(childFragmentManager, VerifyCodeDialogFragment.TAG)
    }

    private fun onLoginButtonClicked(clickedView: View) {
        if (UiUtils.isFastClick()) {
            return
        }

        loginAction = 0
        // When the box is unchecked this returns false straight away; login resumes later only if
        // the user accepts in the dialog.
        val isAgreementChecked = checkAgreementChecked()
        if (!isAgreementChecked) {
            return
        }
        submitLogin()
    }

    private fun submitLogin() {
        val verifyCode = smsCodeInput.verifyCode
        val mobilePhone = phoneInput.value

        // The loading indicator shown here is dismissed in quickLoginFail and userSetPwdSuccess.
        showLoading(UiUtils.getStringById(StringResources.loading))
        presenter(this).quickLogin(mobilePhone, verifyCode)
    }

    private fun checkAgreementChecked(): Boolean {
        if (agreementCheckBox.isChecked) {
            return true
        }

        // Accepting ticks the box and then runs the action chosen by loginAction; declining leaves
        // everything unchanged.
        AgreementHelper.showAgreementDialog(requireContext()) {
            agreementCheckBox.isChecked = true
            when (loginAction) {
                0 -> {
                    submitLogin()
                }

                1 -> {
                    getAccountActivity()?.loginWithWeChat()
                }
                2 -> {
                    getAccountActivity()?.onEmptyCallback()
                }
            }
        }
        return false
    }

    private fun initClickListeners() {
        loginByPwdView.setOnClickListener {
            onLoginByPwdClicked(it)
        }

        // The back button is shown only when the arguments asked for a callback.
        backView.setVisibility(if (hasCallback) {
            View.VISIBLE
        } else {
            View.GONE
        })
        backView.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onLoginByPwdClicked(clickedView: View) {
        if (UiUtils.isFastClick()) {
            return
        }
        KeyboardListener.hideKeyboard(activity, view)

        // If the host is not an account activity, the click does nothing.
        val activity = getAccountActivity()
        if (activity != null) {
            val fragment: Fragment = PwdLoginFragment()
            val args = Bundle()
            // Carries the same has_callback flag forward, so the password screen shows the same
            // back behaviour.
            args.putBoolean("has_callback", hasCallback)
            fragment.arguments = args
            activity.showFragment(fragment)
        }
    }

    private fun onBackClicked(clickedView: View) {
        if (UiUtils.isFastClick()) {
            return
        }

        getAccountActivity()?.finish()
    }

    private fun onRootClicked(rootView: View) {
        KeyboardListener.hideKeyboard(activity, rootView)
    }

    override fun onLoginSuccess(result: ResultBean<*, *, *>) {
        // Every successful quick login shows the registration notice; onLoginSucceed is reached
        // only from that dialog's middle button.
        showRegisterDialog()
    }

    private fun showRegisterDialog() {
        createEqxCommonDialog {
            setContentBinder(object : CyteviaCommonDialog.ContentBinder {
                override fun bind(
                    tvTitle: TextView,
                    tvContent: TextView,
                    tvLeftButton: TextView,
                    tvBetweenButton: TextView,
                    tvRightButton: TextView
                ) {
                    tvTitle.text = "提示"
                    tvContent.text = "注册成功，您的默认密码为手机号后六位。为了您的账号安全，您可在【个人中心】-【设置】中修改个人密码。"

                    // Only the middle button stays visible, so onBetween is the one path out
                    // through the buttons.
                    tvLeftButton.visibility = View.GONE
                    tvRightButton.visibility = View.GONE

                    tvBetweenButton.text = "好的"
                }
            })
            setButtonListener(object : CyteviaCommonDialog.ButtonListener {
                override fun onBetween() {
                    dismiss()
                    getAccountActivity()?.onLoginSucceed()
                }

                override fun onConfirm() {

                }

                override fun onCancel() {

                }
            })
        }.show(childFragmentManager, CyteviaCommonDialog.getTag())
    }

    override fun quickLoginFail(t: ResultBean<*, *, *>?) {
        dismissLoading()
        if (t == null) {
            showInfo(loginFailMsg)
        } else {
            // For result code 110540, the account limit page opens only when a LoginActionBean map
            // is attached. Otherwise the server message is shown, falling back to the generic text
            // when that message is empty.
            if (t.code == 110540) {
                if (t.map != null) {
                    AgreementHelper.openAccountLimitPage(t.map as LoginActionBean)
                } else {
                    showInfo(loginFailMsg)
                }
            } else if (TextUtils.isEmpty(t.msg)) {
                showInfo(loginFailMsg)
            } else {
                showInfo(t.msg)
            }
        }
    }

    override fun userSetPwdSuccess(result: ResultBean<*, *, *>) {
        dismissLoading()
        // Saves the account before branching, so it is stored whether or not a default password is
        // then set.
        AccountManager.getInstance().saveAccount(result.obj as Account)

        // For a registering user, the default password is the last six characters of the phone
        // input. For example, 12345678901 gives 678901, which is sent through userSetPwd with
        // login type 1.
        if (result.map != null && (result.map as LoginActionBean).isRegister()){
            val phone = phoneInput.value
            // 默认密码是手机号后六位
            getAccountActivity()?.setLoginType(1)
            presenter(this).userSetPwd(phone.takeLast(6))
        }else{
            // Users who are not registering finish login directly.
            getAccountActivity()?.onLoginSucceed()
        }
    }

    override fun userSetPwdFail(t: ResultBean<*, *, *>?) {
        // Shows the server message when present, and the generic login failure text otherwise.
        if (t == null) {
            showInfo(loginFailMsg)
        } else {
            if (TextUtils.isEmpty(t.msg)) {
                showInfo(loginFailMsg)
            } else {
                showInfo(t.msg)
            }
        }
    }

}
