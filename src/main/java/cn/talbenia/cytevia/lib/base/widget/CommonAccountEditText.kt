package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import cn.talbenia.cytevia.lib.base.databinding.BaseViewAccountEditTextBinding

/**
 * Account (phone or e-mail) input row: the text field and a clear button that shows while there is text.
 */
class CommonAccountEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = BaseViewAccountEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    val etContent: EditText = binding.etContent

    var value: String
        get() = etContent.text.toString()
        set(text) {
            etContent.setText(text)
            etContent.setSelection(text.length)
        }

    init {
        bindClearButton(etContent, binding.ivClear)
    }

    fun setHint(hint: String?) {
        etContent.hint = hint
    }

    fun addTextChangeListener(watcher: TextWatcher) {
        etContent.addTextChangedListener(watcher)
    }
}

/** Shows the clear button only while the field has text; a click empties the field. */
internal fun bindClearButton(field: EditText, clear: ImageView) {
    clear.visibility = if (field.text.isEmpty()) View.GONE else View.VISIBLE
    clear.setOnClickListener { field.setText("") }
    field.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            clear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    })
}
