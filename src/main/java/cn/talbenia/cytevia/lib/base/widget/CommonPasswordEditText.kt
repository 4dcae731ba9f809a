package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout

import cn.talbenia.cytevia.lib.base.databinding.BaseViewPasswordEditTextBinding

/**
 * Password input row: the text is hidden until the eye button is pressed, and a clear button shows while there is
 * text.
 */
class CommonPasswordEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = BaseViewPasswordEditTextBinding.inflateWithParent(LayoutInflater.from(context), this, true)

    val etContent: EditText = binding.editText

    var value: String
        get() = etContent.text.toString()
        set(text) {
            etContent.setText(text)
            etContent.setSelection(text.length)
        }

    var hint: CharSequence?
        get() = etContent.hint
        set(text) {
            etContent.hint = text
        }

    init {
        etContent.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        bindClearButton(etContent, binding.clearIcon)
        binding.viewPasswordIcon.setOnClickListener {
            val shown = !it.isSelected
            it.isSelected = shown
            etContent.transformationMethod = if (shown) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            etContent.setSelection(etContent.text.length)
        }
    }

    fun setMaxLength(maxLength: Int) {
        etContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    fun addTextChangeListener(watcher: TextWatcher) {
        etContent.addTextChangedListener(watcher)
    }
}
