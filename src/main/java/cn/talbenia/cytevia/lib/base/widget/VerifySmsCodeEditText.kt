package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import app.common.RegexUtils
import app.res.IdRes
import app.res.LayoutIds

/**
 * Input for the 6-digit SMS code with its "获取验证码" button. The button is enabled for a valid
 * phone number; after a code is sent it counts down 60 s ("60s后重发") and can be pressed again
 * only then.
 */
class VerifySmsCodeEditText @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val etContent: EditText by lazy { findViewById<EditText>(IdRes.et_verify_content) }

    val tvGetVerifyCode: TextView by lazy { findViewById<TextView>(IdRes.tv_get_verify_code) }

    /** The code as typed. */
    val verifyCode: String
        get() = etContent.text.toString()

    private var timer: CountDownTimer? = null

    private var lastPhone = ""

    init {
        LayoutInflater.from(context).inflate(LayoutIds.base_view_verify_sms_code_edit_text, this, false).run {
            addView(this)
        }
        etContent.inputType = InputType.TYPE_CLASS_NUMBER
        etContent.filters = arrayOf(InputFilter.LengthFilter(6))
        tvGetVerifyCode.text = "获取验证码"
        tvGetVerifyCode.isEnabled = false
    }

    fun setHint(hint: String) {
        etContent.hint = hint
    }

    /** Enables the button for a valid phone number, unless a countdown is running. */
    fun getVerifyIsEnable(phone: String) {
        lastPhone = phone
        if (timer == null) {
            tvGetVerifyCode.isEnabled = RegexUtils.isPhoneValid(phone)
        }
    }

    /** A code was sent: the button waits 60 s before it can send another. */
    fun startCountDown() {
        timer?.cancel()
        tvGetVerifyCode.isEnabled = false
        timer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                tvGetVerifyCode.text = "${(millisUntilFinished + 999) / 1000}s后重发"
            }

            override fun onFinish() {
                timer = null
                tvGetVerifyCode.text = "重新获取"
                getVerifyIsEnable(lastPhone)
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
    }
}
