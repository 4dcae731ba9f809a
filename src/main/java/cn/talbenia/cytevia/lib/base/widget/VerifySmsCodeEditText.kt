package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.os.CountDownTimer
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import app.common.RegexUtils

import cn.talbenia.cytevia.lib.base.databinding.BaseViewVerifySmsCodeEditTextBinding

/**
 * SMS code input row with the "get code" button. The button is usable only for a valid phone number and not while
 * the 60 s wait after a sent code runs.
 */
class VerifySmsCodeEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = BaseViewVerifySmsCodeEditTextBinding.inflateWithParent(LayoutInflater.from(context), this, true)

    val etContent: EditText = binding.etVerifyContent

    val tvGetVerifyCode: TextView = binding.tvGetVerifyCode

    val verifyCode: String
        get() = etContent.text.toString().trim()

    private var phoneValid = false
    private var countDown: CountDownTimer? = null

    init {
        etContent.inputType = InputType.TYPE_CLASS_NUMBER
    }

    fun setHint(hint: String?) {
        etContent.hint = hint
    }

    /** Called with the phone field's text whenever it changes. */
    fun getVerifyIsEnable(phone: String?) {
        phoneValid = RegexUtils.isPhoneValid(phone)
        tvGetVerifyCode.isEnabled = phoneValid && countDown == null
    }

    /** A code was sent: the button waits 60 s, showing the seconds left, before a new code can be asked for. */
    fun startCountDown() {
        countDown?.cancel()
        tvGetVerifyCode.isEnabled = false
        countDown = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                tvGetVerifyCode.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                countDown = null
                tvGetVerifyCode.text = "重新获取"
                tvGetVerifyCode.isEnabled = phoneValid
            }
        }.start()
    }
}
