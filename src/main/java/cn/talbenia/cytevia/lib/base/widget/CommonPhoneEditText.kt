package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout

import cn.talbenia.cytevia.lib.base.databinding.BaseViewAccountPhoneEditTextBinding

/**
 * Phone number input row with a clear button.
 */
class CommonPhoneEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = BaseViewAccountPhoneEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    val etContent: EditText = binding.etContent

    val value: String
        get() = etContent.text.toString().trim()

    init {
        bindClearButton(etContent, binding.ivClear)
    }

    /** The field takes a mobile number for an SMS code: digits only, 11 at most. */
    fun setContentVerifyCodeType() {
        etContent.inputType = InputType.TYPE_CLASS_PHONE
        etContent.filters = arrayOf(InputFilter.LengthFilter(11))
    }

    fun setHint(hint: String?) {
        etContent.hint = hint
    }
}
