/*
 * Displays one caption word as a row with a selection check icon, a mm:ss time label, an optional
 * tone badge and the word text, all filled from the wrapped CaptionWrapper. The constructor
 * inflates the layout, draws the initial state and then wires clicks. A tap on the check icon
 * flips the selection, restyles the row and reports the change through CaptionWordItemCallback. A
 * tap on the text is forwarded as a content click. Selection and focus are tracked separately, and
 * setSelectedStatus and setFocusedStatus update the row's look without calling back.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.CaptionWrapper
import res.R
import app.common.UiUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CaptionWordView(
    context: Context,
    val wordInfo: CaptionWrapper,
    private var selected: Boolean
) :
    LinearLayout(context), View.OnClickListener {
    private lateinit var ivTitleSelect: ImageView
    private lateinit var tvTitleTime: TextView
    private lateinit var tvTitleTone: TextView
    private lateinit var tvTitleContent: TextView
    private lateinit var llTitleContentLayout: View

    var captionWordItemCallback: CaptionWordItemCallback? = null
    var focused = false

    interface CaptionWordItemCallback {
        fun onSelectedChanged(selected: Boolean, view: CaptionWordView)
        fun onTitleContentClick(view: CaptionWordView)
    }

    /**
     * Does nothing when the state is unchanged, and never fires onSelectedChanged, so a caller can
     * sync the row from outside without getting a callback for its own change.
     */
    fun setSelectedStatus(selected: Boolean) {
        if (this.selected != selected) {
            this.selected = selected
            updateSelectionStyle()
        }
    }

    /**
     * Unlike setSelectedStatus, this path is user-driven, so the listener is told the new state
     * after the row has been restyled.
     */
    private fun toggleSelected() {
        selected = !selected
        updateSelectionStyle()
        captionWordItemCallback?.onSelectedChanged(selected, this)
    }

    init {

        // The layout is attached to this view, and every lateinit view is looked up before
        // refresh() touches it, otherwise the first style update would throw.
        val view = LayoutInflater.from(context).inflate(R.layout.rv_item_caption_word, this, true)
        ivTitleSelect = view.findViewById(R.id.iv_title_select)
        tvTitleTime = view.findViewById(R.id.tv_title_time)
        tvTitleTone = view.findViewById(R.id.tv_title_tone)
        tvTitleContent = view.findViewById(R.id.tv_title_content)
        llTitleContentLayout = view.findViewById(R.id.ll_title_content_layout)
        refresh()
        bindClickListeners()
    }

    private fun updateSelectionStyle() {
        if (selected) {
            ivTitleSelect.setImageResource(R.drawable.ic_check_18dp)
            tvTitleContent.setTextColor(resources.getColor(R.color.c_246DFF))
            // Assigning flags replaces the whole flag set, so a selected word is shown struck
            // through in blue.
            tvTitleContent.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        } else {
            ivTitleSelect.setImageResource(R.drawable.ic_cb_unselected)
            tvTitleContent.setTextColor(Color.WHITE)
            tvTitleContent.paint.flags = 0
        }
    }

    private fun bindClickListeners() {
        ivTitleSelect.setOnClickListener(this)
        tvTitleContent.setOnClickListener(this)
    }

    private fun refresh() {
        updateToneLabel()
        updateSelectionStyle()
        updateTimeLabel()
    }

    fun updateToneLabel() {
        // For types 1 and 4 the row shows toneText in place of the word itself.
        if (wordInfo.toneType == 1 || wordInfo.toneType == 4) {
            tvTitleContent.text = wordInfo.toneText
        } else {
            tvTitleContent.text = wordInfo.word
        }

        when (wordInfo.toneType) {
            1 -> {  //静默
                tvTitleTone.text = UiUtils.getStringById(R.string.subtitle_silent)
                tvTitleTone.setBackgroundResource(R.drawable.shape_bg_99246dff_r2)
                tvTitleTone.visibility = View.VISIBLE
            }
            2 -> {  //重复
                tvTitleTone.text = UiUtils.getStringById(R.string.subtitle_repeat)
                tvTitleTone.setBackgroundResource(R.drawable.shape_bg_99fd8b00_r2)
                tvTitleTone.visibility = View.VISIBLE
            }
            3 -> {
                tvTitleTone.text = UiUtils.getStringById(R.string.subtitle_tone)
                tvTitleTone.setBackgroundResource(R.drawable.shape_bg_991bc7b1_r2)
                tvTitleTone.visibility = View.VISIBLE
            }
            else -> {
                tvTitleTone.visibility = View.GONE
            }
        }
    }

    fun updateTimeLabel() {
        val sdf = SimpleDateFormat("mm:ss", Locale.getDefault())
        // UTC makes the millisecond value format as elapsed time rather than local clock time, and
        // mm wraps back to 00 after 59 minutes.
        sdf.timeZone = TimeZone.getTimeZone("UTC")

        //这里对齐下，然后设置下中间的时间
        var start = wordInfo.start_time / 1000 * 1000
        // le is zero when start_time already sits on a whole second and negative otherwise.
        val le = start -wordInfo.start_time
        var middlew = wordInfo.start_time +le / 2

        // Example: start_time 2300 gives start 2000, le -300 and middlew 2150, then 3150, shown as
        // 00:03; start_time 2000 stays 2000, shown as 00:02.
        if (le < 0) {
            middlew += 1000
        }

        val startTime = sdf.format(Date(middlew))
        tvTitleTime.text = startTime + ""
    }

    override fun onClick(v: View) {
        if (UiUtils.isFastClick()) {
            return
        }
        val id = v.id
        if (id == R.id.iv_title_select) {
            toggleSelected()
        } else if (id == R.id.tv_title_content) {
            // Silent words ignore taps on their text.
            if (wordInfo.toneType == 1) {
                return
            }
            captionWordItemCallback?.onTitleContentClick(this)
        }
    }

    fun setFocusedStatus(focused: Boolean) {
        this.focused = focused
        // Focus only changes the background of the content area and is independent of the selected
        // state.
        llTitleContentLayout.setBackgroundResource(if (focused) R.color.c_333333 else R.color.c_111111)
    }
}
