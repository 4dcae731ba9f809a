/*
 * Builds a password field with a clear button and a show/hide toggle on top of an inflated layout.
 * Init inflates and adds the layout, and forces masked input. It reuses CommonAccountEditText's
 * ClearButtonWatcher for the clear button. passwordShown holds the toggle state, and each tap on
 * the eye button turns it into the matching input type.
 */
package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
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
 * Password input: hidden text, a clear button while there is text and an eye button that shows or
 * hides the password.
 */
class CommonPasswordEditText @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val etContent: EditText by lazy { findViewById<EditText>(IdRes.et_content) }

    private val ivClear by lazy { findViewById<ImageView>(IdRes.iv_clear) }

    private val ivViewPassword by lazy { findViewById<ImageView>(IdRes.iv_view_password) }

    /**
     * Kept apart from inputType; false matches the masked type that init sets.
     */
    private var passwordShown = false

    /** The password as typed. */
    var value: String
        get() = etContent.text.toString()
        set(value) = etContent.setText(value)

    var hint: CharSequence?
        get() = etContent.hint
        set(value) {
            etContent.hint = value
        }

    init {
        LayoutInflater.from(context).inflate(LayoutIds.base_view_password_edit_text, this, false).run {
            addView(this)
        }
        // Set in code, so the field starts masked whatever the layout declares.
        etContent.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        ivClear.visibility = View.INVISIBLE
        ivClear.setOnClickListener { etContent.setText("") }
        etContent.addTextChangedListener(CommonAccountEditText.ClearButtonWatcher(ivClear))
        ivViewPassword.setOnClickListener {
            passwordShown = !passwordShown
            // Only the variation flag changes, between masked and plain password text;
            // TYPE_CLASS_TEXT stays set either way.
            etContent.inputType = InputType.TYPE_CLASS_TEXT or if (passwordShown) {
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Keeps the cursor after the last character once the visibility changes, so typing
            // carries on at the end.
            etContent.setSelection(etContent.text.length)
        }
    }

    fun setMaxLength(maxLength: Int) {
        // Replaces the whole filter array, so any filters set earlier are dropped and only the
        // length limit remains.
        etContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    fun addTextChangeListener(watcher: TextWatcher) {
        etContent.addTextChangedListener(watcher)
    }
}
