/*
 * Forgot-password screen: the user types a phone number or email, and the next-step button sends
 * it to ForgetPwdPresenter by a call chosen from its format. Replies come back through the
 * ForgetPwdView callbacks onEmailChecked and onEmailSent. On code 200 each pushes the next
 * fragment onto AccountActivity; other codes show a message. Views are lateinit and filled in
 * bindViews, so initData and setListener depend on bindViews having run first.
 */
package cn.talbenia.cytevia.lib.common.login.forgetpwd

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import animation.AnimatorHelper

import app.common.JsonUtils
import app.common.Logger
import app.common.RegexUtils
import app.common.StringUtils
import app.common.UiUtils
import app.resource.LayoutRes
import app.resource.ResourceIds

import cn.talbenia.cytevia.lib.base.widget.CommonAccountEditText
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.login.base.BaseAccountFragment
import cn.talbenia.cytevia.lib.common.login.verifycode.VerifyCodeFragment

import com.google.gson.reflect.TypeToken

import org.json.JSONObject

class ForgetPwdFragment : BaseAccountFragment<ForgetPwdPresenter>(), View.OnClickListener,
    ForgetPwdView {

    /**
     * Prefill from the user_name argument, empty when arguments or the key are missing; lazy, so
     * read once on first use in initData.
     */
    private val username: String by lazy {
        arguments?.getString("user_name", "") ?: ""
    }

    private var phoneNum = ""

    private var fragmentManager: FragmentManager? = null

    private var loadingDialog: AnimatorHelper? = null

    /**
     * Code 200 opens the email-success page; 1003 shows a fixed user-not-found toast; any other
     * code toasts the server msg. Parse failures are only logged.
     */
    override fun onEmailSent(result: JSONObject) {
        try {
            val code = result.optInt("code")
            when (code) {
                200 -> {
                    val fragment = ResetPasswordEmailSuccessFragment()
                    fragment.arguments = Bundle().apply {
                        // Reads the field when the response arrives, not when it was submitted,
                        // and trims it before passing it as email.
                        putString("email", caetPhoneOrMail.value.trim())
                    }
                    getAccountActivity()?.showFragment(fragment)
                }
                1003 -> UiUtils.showToast("用户不存在")
                else -> UiUtils.showToast(result.optString("msg"))
            }
        } catch (e: Exception) {
            Logger.error(ForgetPwdFragment::class.java.simpleName, e.message)
        }
    }

    override fun onClick(v: View) {
    }

    override fun onEmailChecked(result: JSONObject) {
        try {
            // Parsed only to read code; because of erasure, the cast to the nested type arguments
            // is not checked at runtime.
            val resultBean = JsonUtils.parse<ResultBean<*, *, *>>(result.toString(),
                    object : TypeToken<ResultBean<*, *, *>>() {
                    }.type) as ResultBean<ResultBean<*, *, *>, String, ResultBean<*, *, *>>
            // 1022 shows an inline info message. The else branch uses getString, which throws when
            // msg is absent, so that case ends in the catch and logs instead of toasting.
            when (resultBean.code) {
                200 -> {
                    // Kept untrimmed and passed as phone_num, with from_class_name telling
                    // VerifyCodeFragment which screen opened it.
                    phoneNum = caetPhoneOrMail.value
                    val fragment = VerifyCodeFragment()
                    fragment.arguments = Bundle().apply {
                        putString("from_class_name", ForgetPwdFragment::class.java.simpleName)
                        putString("phone_num", phoneNum)
                    }
                    getAccountActivity()?.showFragment(fragment)
                }
                1022 -> showInfo("您输入的手机号码尚未注册")
                else -> UiUtils.showToast(result.getString("msg"))
            }
        } catch (e: java.lang.Exception) {
            Logger.error(ForgetPwdFragment::class.java.simpleName, e.message)
        }

    }

    lateinit var btnNextStep: Button

    lateinit var caetPhoneOrMail: CommonAccountEditText

    lateinit var ivClose: ImageView

    lateinit var tvTitle: TextView

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        btnNextStep = rootView.findViewById(ResourceIds.btn_next_step)
        caetPhoneOrMail = rootView.findViewById(ResourceIds.caet_phone_or_mail)
        ivClose = rootView.findViewById(ResourceIds.iv_close)
        tvTitle = rootView.findViewById(ResourceIds.tv_title)
    }

    override fun getRootView(): Int = LayoutRes.fragment_forget_password

    override fun initData() {
        fragmentManager = childFragmentManager
        if (loadingDialog == null) {
            loadingDialog = AnimatorHelper()
        }
        tvTitle.text = "忘记密码"
        caetPhoneOrMail.setHint("请输入手机号／邮箱")
        // Starts disabled; the watcher below enables it for any non-empty text, including
        // whitespace only.
        btnNextStep.isEnabled = false
        caetPhoneOrMail.addTextChangeListener(object : TextWatcher {
            override fun afterTextChanged(edit: Editable?) {
                btnNextStep.isEnabled = edit.toString().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Shown here regardless of showClose from the base class.
        ivClose.apply {
            visibility = View.VISIBLE
            setOnClickListener { onCloseClick(it) }
        }
        // Only prefills when a user_name argument was given; otherwise the field stays empty and
        // the button disabled.
        if (!username.isNullOrEmpty()) {
            caetPhoneOrMail.value = username
        }
    }

    override fun setListener() {
        btnNextStep.setOnClickListener { onNextStepClick(it) }
    }

    private fun onCloseClick(view: View) {
        getAccountActivity()?.popFragment()
    }

    private fun onNextStepClick(view: View) {
        // Ignores taps that UiUtils counts as too fast, so one tap cannot fire two requests.
        if (UiUtils.isFastClick()) {
            return
        }
        val text = caetPhoneOrMail.value
        // The phone check runs first, so text matching both patterns takes the phone route. Text
        // matching neither pattern falls to the else branch, which picks a message by whether the
        // text is numeric.
        if (RegexUtils.isPhoneNumber(text)) {
            presenter(this).checkEmailExists(text)
        } else if (RegexUtils.isEmail(text)) {
            presenter(this).submitEmail(text)
        } else {
            if (StringUtils.isNumeric(text)) {
                UiUtils.showToast("手机格式不正确")
            } else {
                UiUtils.showToast("邮箱格式不正确")
            }
            UiUtils.showToast("手机(邮箱)格式错误")
        }
    }

    /**
     * Overrides the base class's null default so this screen has a ForgetPwdPresenter.
     */
    override fun createPresenter(): ForgetPwdPresenter {
        return ForgetPwdPresenter()
    }

    /**
     * Releases the helper created in initData, cancelling it before dropping the reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (loadingDialog != null) {
            loadingDialog?.cancel()
            loadingDialog = null
        }
    }

    companion object

}
