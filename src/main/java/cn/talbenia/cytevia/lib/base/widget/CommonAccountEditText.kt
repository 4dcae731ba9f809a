/*
 * Builds a text field with a clear button from an inflated layout, and exposes the inner EditText
 * and its text. The init block inflates the layout, adds it as the only child, then wires up the
 * clear button. ClearButtonWatcher is also used by the password and phone inputs in this package
 * to show or hide their clear buttons from the current text.
 */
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

import app.res.IdRes
import app.res.LayoutIds

/**
 * Input for a phone number or an email, with a clear button that shows while there is text.
 */
class CommonAccountEditText @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The lookup runs once, on first use, and must come after init has added the inflated layout.
     */
    val etContent: EditText by lazy { findViewById<EditText>(IdRes.et_content) }

    private val ivClear by lazy { findViewById<ImageView>(IdRes.iv_clear) }

    /** The text as typed. */
    var value: String
        get() = etContent.text.toString()
        set(value) = etContent.setText(value)

    init {
        // Inflated with attachToRoot set to false and then added by hand, so the inflated root
        // becomes a child of this LinearLayout.
        LayoutInflater.from(context).inflate(LayoutIds.base_view_account_edit_text, this, false).run {
            addView(this)
        }
        // Starts hidden because the field starts empty; the watcher only changes it on later
        // edits.
        ivClear.visibility = View.INVISIBLE
        ivClear.setOnClickListener { etContent.setText("") }
        etContent.addTextChangedListener(ClearButtonWatcher(ivClear))
    }

    fun setHint(hint: String) {
        etContent.hint = hint
    }

    fun addTextChangeListener(watcher: TextWatcher) {
        etContent.addTextChangedListener(watcher)
    }

    /** Shows the clear button only while the input has text. */
    internal class ClearButtonWatcher(private val clear: View) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // INVISIBLE keeps the button's space, so the field's width does not change as the
            // button appears and disappears.
            clear.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
