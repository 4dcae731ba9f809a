/*
 * Screen for entering the code sent to phone_num, with a 60-second resend countdown. Resending and
 * checking only happen when the from_class_name argument equals ForgetPwdFragment's simple name. A
 * complete pin entry asks VerifyCodePresenter to check the code. onCodeSent then opens
 * SetPasswordFragment with the phone, the entered code and the result object, and onCodeVerified
 * reports a message. The lateinit views are set in bindViews and read by initData, setListener and
 * the timer, so reading them earlier throws.
 */
package cn.talbenia.cytevia.lib.common.login.verifycode

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.KeyboardListener
import app.resource.LayoutRes
import app.resource.ResourceIds
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.login.AccountActivity
import cn.talbenia.cytevia.lib.common.login.base.BaseAccountFragment
import cn.talbenia.cytevia.lib.common.login.forgetpwd.ForgetPwdFragment
import cn.talbenia.cytevia.lib.common.login.setpwd.SetPasswordFragment
import com.poovam.pinedittextfield.PinField
import com.poovam.pinedittextfield.SquarePinField

/**
 * 输入验证码
 */
class VerifyCodeFragment : BaseAccountFragment<VerifyCodePresenter>(), VerifyCodeView {

    /**
     * The !! throws if the fragment has no arguments, and the value is null when the key is
     * absent.
     */
    val fromClassName by lazy { arguments!!.getString("from_class_name") }
    val phoneNum by lazy { arguments!!.getString("phone_num") }

    lateinit var tvCountDown: TextView
    lateinit var tvTitle: TextView
    lateinit var tvPhoneNumIndicator: TextView
    lateinit var spfCode: SquarePinField
    lateinit var ivClose: ImageView
    /**
     * A resend replaces this with a fresh instance instead of restarting it.
     */
    var countDownTimer = CodeCountDownTimer()

    private fun onCloseClicked(v: View) {
        getAccountActivity()?.popFragment()
    }

    private fun onResendClicked(v: View) {
        // Ignored while a countdown is ticking, so another request is only possible after
        // onFinish.
        if (countDownTimer.isRunning()) return

        if (fromClassName == ForgetPwdFragment::class.java.simpleName) {
            // The new timer starts only from the lambda given to requestVoiceCode, and a null
            // activity skips both the request and the timer.
            getAccountActivity()?.requestVoiceCode(phoneNum!!) {
                countDownTimer = CodeCountDownTimer()
                countDownTimer.start()
            }

        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        tvCountDown = rootView.findViewById(ResourceIds.tv_count_down)
        tvTitle = rootView.findViewById(ResourceIds.tv_title)
        tvPhoneNumIndicator = rootView.findViewById(ResourceIds.tv_phone_num_indicator)
        spfCode = rootView.findViewById(ResourceIds.spf_code)
        ivClose = rootView.findViewById(ResourceIds.iv_close)
    }

    override fun getRootView(): Int = LayoutRes.fragment_verify_code

    override fun initData() {
        tvTitle.text = "输入验证码"
        tvPhoneNumIndicator.text = "已发送验证码至 $phoneNum"

        ivClose.run {
            visibility = View.VISIBLE
            setOnClickListener { onCloseClicked(it) }
        }

        spfCode.run {
            requestFocusFromTouch()
            KeyboardListener.showKeyboard(activity, this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops pending onTick and onFinish calls that would write to the destroyed
        // view, and the catch keeps a failure here from escaping teardown.
        try {
            countDownTimer.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the first countdown as soon as the view exists, so resending is blocked for the
        // first 60 seconds.
        countDownTimer.start()
    }

    override fun createPresenter(): VerifyCodePresenter {
        return VerifyCodePresenter()
    }

    override fun onCodeSent(resultBean: ResultBean<*, *, *>) {
        if (fromClassName == ForgetPwdFragment::class.java.simpleName) {
            getAccountActivity()?.showFragment(SetPasswordFragment().apply {
                arguments = Bundle().apply {
                    putString("from_class_name", ForgetPwdFragment::class.java.simpleName)
                    putString("phone_num", phoneNum)
                    // obj is cast to String?, which throws ClassCastException if it holds any
                    // other non-null type.
                    putString("verify_code", spfCode.text.toString().trim())
                    putString("check_result_code", resultBean.obj as String?)
                }
            })
        }
    }

    override fun setListener() {
        tvCountDown.setOnClickListener { onResendClicked(it) }
        spfCode.run {
            setOnTextCompleteListener(object : PinField.OnTextCompleteListener {
                override fun onTextComplete(enteredText: String): Boolean {
                    if (fromClassName == ForgetPwdFragment::class.java.simpleName) {
                        presenter(this@VerifyCodeFragment).run {
                            checkPhoneCode(
                                phoneNum!!, enteredText, mapOf(
                                    "type" to "1"
                                )
                            )
                        }
                    }

                    return true
                }
            })
        }
    }

    override fun onCodeVerified(bean: ResultBean<*, *, *>?) {
        dismissLoading()
        // A null bean and an empty message both fall back to a generic retry prompt. Otherwise the
        // returned message is shown and the pin is cleared for another try.
        if (bean == null) {
            showInfo("请求失败，请重试")
        } else if (TextUtils.isEmpty(bean.msg)) {
            showInfo("请求失败，请重试")
        } else {
            showInfo(bean.msg)
            spfCode.setText("")
        }
    }

    /**
     * The total is 60 * 1000 = 60000 ms with a 1000 ms tick. running is set only in onTick, so
     * isRunning stays false until the first tick arrives.
     */
    inner class CodeCountDownTimer : CountDownTimer(60 * 1e3.toLong(), 1e3.toLong()) {
        private var running = false

        fun isRunning() = running

        override fun onFinish() {
            running = false
            if (tvCountDown != null) {
                tvCountDown.text = "重新发送验证码"
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            running = true
            if (tvCountDown != null) {
                // Integer division floors the remaining time, so 59400 ms shows 59.
                tvCountDown.text = "(${millisUntilFinished / 1000}秒)后可重新发送"
            }
        }
    }
}
