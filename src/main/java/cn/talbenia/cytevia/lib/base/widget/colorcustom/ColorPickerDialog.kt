/*
 * Shows a bottom-anchored color picker dialog whose wheel selection is sent live to an
 * OnColorPickedListener, with a hex panel that opens an in-dialog keyboard for typing a color
 * code. Builder stores the initial color and options on a fresh instance, bindViews fills the view
 * fields, initData hands the initial color to setUp, and onStart sizes the window. Each drag on
 * ColorPickerView goes through onColorChanged, which updates the preview, the hex label and the
 * listener. Cancel, back or an outside touch send the initial color back to the listener, while
 * confirm just closes because the listener already has the latest color.
 */
package cn.talbenia.cytevia.lib.base.widget.colorcustom

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.widget.RoundCornerView
import app.res.IdRes
import app.res.LayoutIds
import app.res.StyleRes
import app.common.ColorUtils
import app.common.StringUtils
import app.common.UiUtils
import java.util.Locale

class ColorPickerDialog : BaseDialogFragment<BasePresenter<*, *>>(), ColorPickerView.OnColorChangedListener,
    View.OnClickListener {

    private var initialColor: Int? = null
    /**
     * Null until setUp receives a non-null color or the wheel reports a change; the hex panel only
     * pre-fills the input when this is set.
     */
    private var currentSelectColor: Int? = null
    /**
     * When false, onStart sets the window dim to zero so the screen behind stays undimmed.
     */
    var showDim = false
    private var mListener: OnColorPickedListener? = null
    /**
     * Defaults to true here but Builder passes its own false default, so dialogs made through
     * Builder keep the hex label frozen on the initial color unless setHexValueEnabled(true) is
     * called.
     */
    private var mHexValueEnabled = true

    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvCancelBoard: TextView
    private lateinit var tvConfirmBoard: TextView
    private lateinit var tvHex: TextView
    private lateinit var hexLayout: View
    private lateinit var llShowCustomKeyboardParent: View
    private lateinit var ivDeleteColor: ImageView
    private lateinit var etInputColor: EditText
    private lateinit var colorPickerView: ColorPickerView
    private lateinit var newColorPanel: RoundCornerView
    private lateinit var keyboardColorPanel: RoundCornerView
    private lateinit var keyBoardView: KeyboardView

    //Callback for the picked color
    interface OnColorPickedListener {
        fun onColorPicked(color: Int)
    }

    //Builder for the dialog
    class Builder(private val context: Context, private val initColor: Int) {
        private var listener: OnColorPickedListener? = null
        private var hexValueEnabled: Boolean = false
        private var showDim: Boolean = false

        fun setHexValueEnabled(enable: Boolean): Builder {
            this.hexValueEnabled = enable
            return this
        }

        fun setOnColorPickedListener(listener: OnColorPickedListener?): Builder {
            this.listener = listener
            return this
        }

        fun setShowDimd(showDim: Boolean): Builder {
            this.showDim = showDim
            return this
        }

        /**
         * Every option is copied straight into fields of a new instance, so nothing is bundled as
         * arguments.
         */
        fun build(): ColorPickerDialog {
            val dialog = ColorPickerDialog()
            dialog.initialColor = initColor
            dialog.showDim = showDim
            dialog.mHexValueEnabled = hexValueEnabled
            dialog.setOnColorChangedListener(listener)
            return dialog
        }
    }

    private fun setUp(color: Int?) {
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        hexLayout.setOnClickListener(this)
        tvCancelBoard.setOnClickListener(this)
        tvConfirmBoard.setOnClickListener(this)
        ivDeleteColor.setOnClickListener(this)
        llShowCustomKeyboardParent.setOnClickListener(this)
        // This swaps the input type to TYPE_NULL just for the touch, so the cursor still moves but
        // the system keyboard does not open. A view holds a single touch listener, so whichever of
        // this call and setListener runs later is the one that stays in effect.
        etInputColor.setOnTouchListener { v, event ->
            val inType = etInputColor.inputType
            //屏蔽输入法弹出
            etInputColor.inputType = InputType.TYPE_NULL
            etInputColor.onTouchEvent(event)
            etInputColor.inputType = inType
            true
        }
        colorPickerView.setOnColorChangedListener(this)
        // With a null color the panels and wheel keep their layout defaults and currentSelectColor
        // stays null.
        if (color != null) {
            newColorPanel.setColor(color)
            keyboardColorPanel.setColor(color)
            colorPickerView.setColor(color, true)
            currentSelectColor = color
        }
        hexLayout.visibility = View.VISIBLE
        // This runs whether or not mHexValueEnabled is set, so the initial color's hex always
        // shows; the flag only gates later updates.
        updateHexValue(color)
    }

    /**
     * Shows the HEX value of the given color.
     */
    private fun updateHexValue(color: Int?) {
        if (color != null) {
            tvHex.text = ColorUtils.toHexString(color).uppercase(Locale.getDefault())
        }
    }

    //The dialog's listener to get the selected color
    fun setOnColorChangedListener(l: OnColorPickedListener?) {
        mListener = l
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvCancel = rootView.findViewById(IdRes.tv_cancel)
        tvConfirm = rootView.findViewById(IdRes.tv_confirm)
        tvCancelBoard = rootView.findViewById(IdRes.tv_cancel_board)
        tvConfirmBoard = rootView.findViewById(IdRes.tv_confirm_board)
        tvHex = rootView.findViewById(IdRes.tv_hex)
        hexLayout = rootView.findViewById(IdRes.hex_layout)
        llShowCustomKeyboardParent = rootView.findViewById(IdRes.ll_show_custom_keyboard_parent)
        ivDeleteColor = rootView.findViewById(IdRes.iv_delete_color)
        etInputColor = rootView.findViewById(IdRes.et_input_color)
        colorPickerView = rootView.findViewById(IdRes.color_picker_view)
        newColorPanel = rootView.findViewById(IdRes.new_color_panel)
        keyboardColorPanel = rootView.findViewById(IdRes.keyboard_color_panel)
        keyBoardView = rootView.findViewById(IdRes.key_board_view)
    }

    /**
     * It reads the bound view, so calling this before bindViews throws for an uninitialized
     * lateinit property.
     */
    fun getColor(): Int? {
        return colorPickerView.color
    }

    override fun getRootView(): Int {
        return LayoutIds.base_dialog_color_picker
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        // The dialog needs no presenter, so none is created.
        return null
    }

    override fun initData() {
        setUp(initialColor)
    }

    override fun onClick(v: View) {
        when (v.id) {
            IdRes.tv_confirm -> {
                // No callback is made here because onColorChanged has already sent every selection
                // to the listener.
                dismiss()
            }
            IdRes.tv_cancel -> {
                if (initialColor != null) {
                    // This restores the caller's preview to the color the dialog opened with,
                    // undoing the live updates.
                    mListener?.onColorPicked(initialColor as Int)
                }
                dismiss()
            }
            IdRes.hex_layout -> {
                if (currentSelectColor != null) {
                    keyboardColorPanel.setColor(currentSelectColor!!)
                    etInputColor.setText(
                        ColorUtils.toHexString(currentSelectColor!!).uppercase(Locale.getDefault())
                    )
                    if (!StringUtils.isEmpty(etInputColor.text.toString())) {
                        // This puts the cursor after the pre-filled text, so typed characters
                        // append and the delete button removes from the end.
                        etInputColor.setSelection(etInputColor.text.length)
                    }
                }
                keyBoardView.setView(etInputColor)
                llShowCustomKeyboardParent.visibility = View.VISIBLE
                // Together with the touch handling, this keeps the system keyboard closed so only
                // keyBoardView edits the field.
                setShowSoftInputOnFocus()
            }
            IdRes.tv_cancel_board -> {
                llShowCustomKeyboardParent.visibility = View.GONE
            }
            IdRes.tv_confirm_board -> {
                llShowCustomKeyboardParent.visibility = View.GONE
                val content = etInputColor.text.toString()
                // Exactly six characters are parsed as a full code, so "1A2B3C" becomes "#1A2B3C".
                // Any other length of at least three uses only the first three characters, so
                // "12AB" becomes "#12A". Shorter input makes no callback, but the dialog still
                // closes.
                if (!StringUtils.isEmpty(content) && content.length == 6) {
                    mListener?.onColorPicked(ColorUtils.parseColor("#${content}"))
                } else if (!StringUtils.isEmpty(content) && content.length >= 3) {
                    val shortContent = content.substring(0, 3)
                    mListener?.onColorPicked(ColorUtils.parseColor("#${shortContent}"))
                }
                dismiss()
            }
            IdRes.iv_delete_color -> {
                keyBoardView.clickBtnDel()
            }
        }
    }

    override fun onColorChanged(newColor: Int) {
        currentSelectColor = newColor
        newColorPanel.setColor(newColor)
        if (mHexValueEnabled) {
            updateHexValue(newColor)
        }
        if (mListener != null) {
            // The listener gets the panel's stored color read back, not newColor directly.
            mListener?.onColorPicked(newColorPanel.getColor())
        }
    }

    override fun setListener() {
        etInputColor.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return false
            }
        })
        etInputColor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // This mirrors the length rule used on keyboard confirm, so the preview matches what
            // confirm will send. Text under three characters hides the panel with INVISIBLE, which
            // keeps its space in the layout.
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    if (editable.toString().length == 6) {
                        keyboardColorPanel.visibility = View.VISIBLE
                        keyboardColorPanel.setColor(ColorUtils.parseColor("#$editable"))
                    } else if (editable.toString().length >= 3) {
                        keyboardColorPanel.visibility = View.VISIBLE
                        keyboardColorPanel.setColor(
                            ColorUtils.parseColor(
                                "#${
                                    editable.toString().substring(0, 3)
                                }"
                            )
                        )
                    } else {
                        keyboardColorPanel.visibility = View.INVISIBLE
                    }
                }
            }
        })
    }

    private fun setShowSoftInputOnFocus() {
        etInputColor.showSoftInputOnFocus = false
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back or an outside touch cancels the sheet, so the live preview goes back to the initial color.
        if (initialColor != null) {
            mListener?.onColorPicked(initialColor as Int)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Outside touches are allowed to cancel, which routes through onCancel and reverts the
        // listener to the initial color.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window
        window!!.setWindowAnimations(StyleRes.animate_dialog)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp = window.attributes
        wlp?.let {
            it.gravity = Gravity.BOTTOM
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            // This fixes the sheet at 298 dp regardless of content.
            it.height = UiUtils.dpToPx(298)
            if (!showDim) {
                it.dimAmount = 0f
            }
            // The edited attributes are assigned back to the window because changes to the copy do
            // not apply until then.
            window.attributes = it
        }
    }

}
