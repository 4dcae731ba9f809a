/*
 * A row view that inflates its own layout into itself and lets callers fill the label, the
 * optional value, the arrow and the click action in one call to initValues. The child views are
 * found lazily, so they are only looked up after init has added the inflated layout.
 */
package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt

import app.res.IdRes
import app.res.LayoutIds

/**
 * @param context Context
 * @param attrs AttributeSet
 * @param defStyleAttr Int
 */
class AccountSecurityItem @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved on first access. That is after init has run, so the lookup finds the child inside
     * the inflated layout.
     */
    val tvLabel by lazy { findViewById<TextView>(IdRes.tv_label) }

    val tvValue by lazy { findViewById<TextView>(IdRes.tv_value) }

    val ivArrow by lazy { findViewById<ImageView>(IdRes.iv_arrow) }

    init {
        // Inflated with this view as parent but not attached, so the layout root's params are
        // resolved against this LinearLayout before addView adds it once.
        LayoutInflater.from(context).inflate(LayoutIds.base_view_account_security_item, this, false).run {
            addView(this)
        }
    }

    /**
     * @param label String
     * @param value String?
     * @param isArrowShow Boolean
     * @param listener OnClickListener?
     */
    fun initValues(label: String, value: String? = null, isArrowShow: Boolean = false,
                   listener: View.OnClickListener? = null) {
        tvLabel.text = label
        // A null value hides the text but INVISIBLE keeps its space in the row, while a hidden
        // arrow uses GONE and gives its space up.
        if (value == null) {
            tvValue.visibility = View.INVISIBLE
        } else {
            tvValue.visibility = View.VISIBLE
            tvValue.text = value
        }
        ivArrow.visibility = if (isArrowShow) View.VISIBLE else View.GONE
        // A null listener leaves any listener set by an earlier call in place.
        listener?.let {
            this.setOnClickListener(it)
        }
    }

    /**
     * @param color Int
     */
    fun initColor(@ColorInt color: Int) {
        tvValue.setTextColor(color)
    }

}
