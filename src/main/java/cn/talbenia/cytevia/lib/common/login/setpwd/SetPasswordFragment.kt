/*
 * Lets the user pick a new password. The fragment reads its source class name and a check result
 * code from its arguments, enables the confirm button by length, and sends the password with
 * checkResultCode through SetPasswordPresenter. On success it blanks the stored session id and
 * saved password and switches the account activity to PhoneVerifyCodeLoginFragment. On failure it
 * shows the server message or a fixed retry text.
 */
package cn.talbenia.cytevia.lib.common.login.setpwd

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView

import cn.talbenia.cytevia.lib.base.widget.CommonPasswordEditText
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.login.base.BaseAccountFragment
import cn.talbenia.cytevia.lib.common.login.verifycodelogin.PhoneVerifyCodeLoginFragment

import app.common.PrefsUtils
import app.common.SessionStore
import app.common.StringUtils
import app.common.UiUtils
import app.resource.LayoutRes
import app.resource.ResourceIds
import app.resource.StringResources

class SetPasswordFragment : BaseAccountFragment<SetPasswordPresenter>(), SetPwdView {
    /**
     * Falls back to an empty string when there are no arguments or the key is missing.
     */
    val fromClassName by lazy { arguments?.getString("from_class_name", "") ?: "" }
    private val phoneNum by lazy { arguments!!.getString("phone_num") }
    private val verifyCode by lazy { arguments!!.getString("verify_code") }
    /**
     * The arguments must carry check_result_code before the user confirms, since onConfirmClick
     * asserts it is non-null.
     */
    val checkResultCode by lazy { arguments!!.getString("check_result_code") }
    lateinit var caetPassword: CommonPasswordEditText
    lateinit var btnRegister: Button
    lateinit var tvTitle: TextView

    private fun onConfirmClick(v: View) {
        val password = caetPassword.value.trim()
        // The trimmed length must be 6 to 16 and the text must pass isValidPassword. Example: "
        // abc12  " trims to 5 characters and is rejected before any request.
        if (password.length < 6 || password.length > 16 || !StringUtils.isValidPassword(password)) {
            showInfo(UiUtils.getStringById(StringResources.input_pwd_right_length))
            return
        }

        if (fromClassName.isNotEmpty()) {

        } else {

        }

        // checkResultCode is passed as the presenter's key argument.
        presenter(this).resetPassword(checkResultCode!!, password)
    }

    override fun createPresenter(): SetPasswordPresenter {
        return SetPasswordPresenter()
    }

    override fun getRootView(): Int {
        return LayoutRes.fragment_set_password
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        caetPassword = rootView.findViewById(ResourceIds.caet_password)
        btnRegister = rootView.findViewById(ResourceIds.btn_register)
        tvTitle = rootView.findViewById(ResourceIds.tv_title)
    }

    override fun initData() {
        tvTitle.text = "设置新密码"
        caetPassword.hint = UiUtils.getStringById(StringResources.dialog_input_newpwd)
    }

    override fun setListener() {
        // 16 matches the upper bound checked in onConfirmClick.
        caetPassword.setMaxLength(16)
        caetPassword.addTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val length = editable.toString().length
                // The button is enabled for an untrimmed length of 6 to 16. Spaces count here, but
                // onConfirmClick trims them and checks the length again.
                btnRegister.isEnabled = (6 <= length && length < 17)
            }
        })
        caetPassword.value = ""

        btnRegister.setOnClickListener { this.onConfirmClick(it) }
    }

    override fun onSetPwdSuccess() {
        // The session id and saved password are blanked before the app returns to verify-code
        // login.
        SessionStore.setSessionId("")
        PrefsUtils.putString("password", "")
        UiUtils.showStringResToast(StringResources.set_pwd_success)
        val fragment = PhoneVerifyCodeLoginFragment()
        getAccountActivity()?.showFragment(fragment)
    }

    /**
     * bean is null when the presenter got no parsed result; otherwise the server's msg is shown.
     */
    override fun resetPasswordFail(bean: ResultBean<*, *, *>?) {
        if (bean == null) {
            showInfo("设置密码失败，请重试")
        } else {
            showInfo(bean.msg)
        }
    }
}
