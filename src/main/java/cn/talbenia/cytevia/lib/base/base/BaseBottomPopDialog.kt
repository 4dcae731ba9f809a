/*
 * Base dialog fragment shown as a full-width sheet pinned to the bottom of the screen, with its
 * height, outside-touch and back cancelling, and dim amount supplied by subclasses.
 */
package cn.talbenia.cytevia.lib.base.base

import android.view.Gravity
import android.view.ViewGroup
import app.res.StyleRes

/**
 * 底部弹出框基类
 */
abstract class BaseBottomPopDialog<T : BasePresenter<*, *>> : BaseDialogFragment<T>() {

    // 返回开启
    protected open fun isDialogCancelable() = true

    abstract fun getDialogHeight(): Int

    abstract fun shouldCancelOnTouchOutside(): Boolean

    /**
     * The default of 0 leaves the content behind the sheet undimmed.
     */
    protected open fun getDimAmount(): Float {
        return 0f
    }

    /**
     * Window settings are applied after super.onStart, when the dialog exists. dialog!! throws if
     * the fragment has no dialog.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.apply {
            setCanceledOnTouchOutside(shouldCancelOnTouchOutside())
            setCancelable(isDialogCancelable())
            window?.apply {
                setWindowAnimations(StyleRes.animate_dialog)
                val layoutParams = attributes.apply {
                    gravity = Gravity.BOTTOM
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = getDialogHeight()
                    dimAmount = getDimAmount()
                }
                // The modified params are assigned back so that the window applies them.
                attributes = layoutParams
            }
        }
    }
}
