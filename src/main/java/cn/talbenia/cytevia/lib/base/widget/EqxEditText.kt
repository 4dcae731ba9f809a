/*
 * Edit text that always reports it cannot scroll horizontally and does not restore its own saved
 * state.
 */
package cn.talbenia.cytevia.lib.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.EditText

@SuppressLint("AppCompatCustomView")
class EqxEditText : EditText {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }

    /**
     * Null is passed instead of the saved state, so the text and selection it held before are not
     * put back.
     */
    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        super.onRestoreInstanceState(null)
    }
}
