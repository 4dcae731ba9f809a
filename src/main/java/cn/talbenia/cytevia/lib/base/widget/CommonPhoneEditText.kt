package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import app.res.IdRes
import app.res.LayoutIds

/**
 * Input for a mobile phone number, with a clear button that shows while there is text.
 */
class CommonPhoneEditText @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val etContent: EditText by lazy { findViewById<EditText>(IdRes.et_content) }

    private val ivClear by lazy { findViewById<ImageView>(IdRes.iv_clear) }

    /** The number as typed. */
    var value: String
        get() = etContent.text.toString()
        set(value) = etContent.setText(value)

    init {
        LayoutInflater.from(context).inflate(LayoutIds.base_view_account_phone_edit_text, this, false).run {
            addView(this)
        }
        ivClear.visibility = View.INVISIBLE
        ivClear.setOnClickListener { etContent.setText("") }
        etContent.addTextChangedListener(CommonAccountEditText.ClearButtonWatcher(ivClear))
    }

    fun setHint(hint: String) {
        etContent.hint = hint
    }

    /** For the verification-code login: digits only, at most the 11 of a mobile number. */
    fun setContentVerifyCodeType() {
        etContent.inputType = InputType.TYPE_CLASS_PHONE
        etContent.filters = arrayOf(InputFilter.LengthFilter(11))
    }
}
