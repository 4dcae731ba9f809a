/*
 * Turns taps on a sixteen-key hex keypad into key presses for an EditText. The keypad layout is
 * inflated into this view, and every key is given the view itself as its click listener. onClick
 * maps the tapped view's id to a KeyEvent code, and keyPressed sends a key-down event with that
 * code to the EditText stored by setView. Until setView receives a non-null EditText, taps and
 * clickBtnDel have no effect. clickBtnDel lets outside code send a delete key the same way.
 */
package cn.talbenia.cytevia.lib.base.widget.colorcustom

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.res.IdRes
import app.res.LayoutIds

/**
 * Hex keypad (0-9, A-F) that sends key events to the attached EditText.
 */
class KeyboardView : FrameLayout, View.OnClickListener {
    /**
     * Each of the three constructors calls init, so the keys are wired however the view is
     * created.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * The target for key events; it stays null until setView is called, and while it is null no
     * events are delivered.
     */
    private var mEditText: EditText? = null
    private fun init() {
        // Passing this as the root attaches the inflated layout to this FrameLayout and returns
        // this view, so the lookups below search this view's own children.
        val inflate = LayoutInflater.from(context).inflate(LayoutIds.base_color_picker_key_board_view, this)
        val oneView = inflate.findViewById<TextView>(IdRes.tv_one)
        val twoView = inflate.findViewById<TextView>(IdRes.tv_two)
        val threeView = inflate.findViewById<TextView>(IdRes.tv_three)
        val fourView = inflate.findViewById<TextView>(IdRes.tv_four)
        val fiveView = inflate.findViewById<TextView>(IdRes.tv_five)
        val sixView = inflate.findViewById<TextView>(IdRes.tv_six)
        val sevenView = inflate.findViewById<TextView>(IdRes.tv_seven)
        val eightView = inflate.findViewById<TextView>(IdRes.tv_eight)
        val nineView = inflate.findViewById<TextView>(IdRes.tv_nine)
        val zeroView = inflate.findViewById<TextView>(IdRes.tv_zero)
        val aView = inflate.findViewById<TextView>(IdRes.tv_a)
        val bView = inflate.findViewById<TextView>(IdRes.tv_b)
        val cView = inflate.findViewById<TextView>(IdRes.tv_c)
        val dView = inflate.findViewById<TextView>(IdRes.tv_d)
        val eView = inflate.findViewById<TextView>(IdRes.tv_e)
        val fView = inflate.findViewById<TextView>(IdRes.tv_f)

        // All sixteen keys share one listener, and onClick tells them apart by view id.
        oneView.setOnClickListener(this)
        twoView.setOnClickListener(this)
        threeView.setOnClickListener(this)
        fourView.setOnClickListener(this)
        fiveView.setOnClickListener(this)
        sixView.setOnClickListener(this)
        sevenView.setOnClickListener(this)
        eightView.setOnClickListener(this)
        nineView.setOnClickListener(this)
        zeroView.setOnClickListener(this)
        aView.setOnClickListener(this)
        bView.setOnClickListener(this)
        cView.setOnClickListener(this)
        dView.setOnClickListener(this)
        eView.setOnClickListener(this)
        fView.setOnClickListener(this)
    }

    /**
     * Builds only a key-down event with the given code and dispatches it to the attached EditText;
     * the safe call skips dispatch when no EditText is attached.
     */
    private fun keyPressed(keyCode: Int) {
        val eventDown = KeyEvent(KeyEvent.ACTION_DOWN, keyCode)
        mEditText?.dispatchKeyEvent(eventDown)
    }

    /**
     * Sends a delete key, which in an EditText removes the character before the cursor; no key in
     * this layout triggers it, so it is for outside callers.
     */
    fun clickBtnDel() {
        keyPressed(KeyEvent.KEYCODE_DEL)
    }

    /**
     * Ids not listed here, and a null view, fall through the when and send nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            IdRes.tv_one -> {
                keyPressed(KeyEvent.KEYCODE_1)
            }
            IdRes.tv_two -> {
                keyPressed(KeyEvent.KEYCODE_2)
            }
            IdRes.tv_three -> {
                keyPressed(KeyEvent.KEYCODE_3)
            }
            IdRes.tv_four -> {
                keyPressed(KeyEvent.KEYCODE_4)
            }
            IdRes.tv_five -> {
                keyPressed(KeyEvent.KEYCODE_5)
            }
            IdRes.tv_six -> {
                keyPressed(KeyEvent.KEYCODE_6)
            }
            IdRes.tv_seven -> {
                keyPressed(KeyEvent.KEYCODE_7)
            }
            IdRes.tv_eight -> {
                keyPressed(KeyEvent.KEYCODE_8)
            }
            IdRes.tv_nine -> {
                keyPressed(KeyEvent.KEYCODE_9)
            }
            IdRes.tv_zero -> {
                keyPressed(KeyEvent.KEYCODE_0)
            }
            IdRes.tv_a -> {
                keyPressed(KeyEvent.KEYCODE_A)
            }
            IdRes.tv_b -> {
                keyPressed(KeyEvent.KEYCODE_B)
            }
            IdRes.tv_c -> {
                keyPressed(KeyEvent.KEYCODE_C)
            }
            IdRes.tv_d -> {
                keyPressed(KeyEvent.KEYCODE_D)
            }
            IdRes.tv_e -> {
                keyPressed(KeyEvent.KEYCODE_E)
            }
            IdRes.tv_f -> {
                keyPressed(KeyEvent.KEYCODE_F)
            }
        }
    }


    /**
     * Replaces any earlier target; passing null detaches the keypad.
     */
    fun setView(editText: EditText?) {
        mEditText = editText
    }

}
