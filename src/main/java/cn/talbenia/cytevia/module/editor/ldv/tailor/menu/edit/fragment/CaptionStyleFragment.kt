/*
 * Provides the caption style panel, with five tabs for size, fill, stroke, shadow and background,
 * where each seekbar or color widget forwards its value to styleListener as the user edits. The
 * four color fields mirror the colors chosen in the widgets, and an empty string hides the sliders
 * for that color. Each time the fragment becomes visible, setUserVisibleHint copies captionInfo
 * into every control, putting defaults in place of null values. bindViews must run before
 * setListener, initData or a visible setUserVisibleHint, because those touch lateinit views that
 * only bindViews assigns.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.fragment

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.CaptionColorSelectWidget
import com.warkiz.widget.SeekParams
import app.common.UiUtils
import app.res2.ColorRes
import app.res2.LayoutRes
import app.res2.ViewIds

/**
 * Acts as its own click listener for the five tab labels, and runs without a presenter since
 * createPresenter returns null.
 */
class CaptionStyleFragment : BaseFragment<BasePresenter<*, *>?>(), View.OnClickListener {
    private lateinit var llCaptionTypeSize: LinearLayout
    private lateinit var tvTypeSize: TextView
    private lateinit var bisTypeSizeSelect: ButtonIndicatorSeekbar

    private lateinit var llCaptionFillIn: LinearLayout
    private lateinit var tvFillIn: TextView
    private lateinit var cswFillInColor: CaptionColorSelectWidget
    private lateinit var bisFillInSelectAlpha: ButtonIndicatorSeekbar

    private lateinit var llCaptionEdgeStroke: LinearLayout
    private lateinit var tvEdgeStroke: TextView
    private lateinit var cswEdgeStrokeColor: CaptionColorSelectWidget
    private lateinit var bisEdgeStrokeWidth: ButtonIndicatorSeekbar
    private lateinit var bisEdgeStrokeAlpha: ButtonIndicatorSeekbar
    private lateinit var llEdgeStrokeWidth: LinearLayout
    private lateinit var llEdgeStrokeAlpha: LinearLayout

    private lateinit var llShadow: LinearLayout
    private lateinit var tvShadow: TextView
    private lateinit var cswCaptionShadowColor: CaptionColorSelectWidget
    private lateinit var captionShadowAlpha: ButtonIndicatorSeekbar
    private lateinit var llCaptionShadowColor: LinearLayout

    private lateinit var llCaptionBg: LinearLayout
    private lateinit var tvCaptionBg: TextView
    private lateinit var cswBgColor: CaptionColorSelectWidget
    private lateinit var bisBgAlpha: ButtonIndicatorSeekbar
    private lateinit var bisBgRoundCorner: ButtonIndicatorSeekbar
    private lateinit var bisBgMargin: ButtonIndicatorSeekbar
    private lateinit var llBgAlpha: LinearLayout
    private lateinit var llBgRoundCorner: LinearLayout
    private lateinit var llBgMargin: LinearLayout

    private var hintVisible = false
    /**
     * Caption whose current style fills the controls on each visible hint; null, or any null field
     * in it, falls back to the defaults in setUserVisibleHint.
     */
    var captionInfo: CaptionInfo? = null

    /**
     * Receiver of every edit; while it is null, moving a control only changes the control and the
     * color fields.
     */
    var styleListener: StyleListener? = null

    /**
     * An empty string means no color is chosen; the stroke, shadow and background fields decide
     * which dependent rows are shown, while fillInColor is only recorded.
     */
    private var fillInColor: String = ""
    private var edgeStrokeColor: String = ""
    private var shadowColor: String = ""
    private var bgColor: String = ""

    /**
     * Sends the raw seekbar progress as the size while the bar is being dragged, not only when it
     * is released.
     */
    private fun setupTypeSizeListener() {
        bisTypeSizeSelect.eventCallback = object : ButtonIndicatorSeekbar.EventCallback() {
            override fun onSeeking(seekParams: SeekParams) {
                styleListener?.setTypeSize(seekParams.progress)
            }
        }
    }

    private fun setupFillInListeners() {
        bisFillInSelectAlpha.eventCallback = object : ButtonIndicatorSeekbar.EventCallback() {
            override fun onSeeking(seekParams: SeekParams) {
                styleListener?.setFillInAlpha(seekParams.progress)
            }
        }
        // After forwarding the new fill color, moves the alpha bar to 100 so a freshly picked
        // color starts at full alpha on the slider.
        cswFillInColor.colorSelectedCallback = { color ->
            styleListener?.setFillInColor(color)
            fillInColor = color
            bisFillInSelectAlpha.setProgress(100f)
        }
    }

    private fun setupEdgeStrokeListeners() {
        // The field is stored before the visibility update because updateEdgeStrokeVisibility
        // reads edgeStrokeColor, not the callback argument.
        cswEdgeStrokeColor.colorSelectedCallback = { color ->
            styleListener?.setEdgeStrokeColor(color)
            edgeStrokeColor = color
            updateEdgeStrokeVisibility()
        }
        bisEdgeStrokeWidth.eventCallback = object : ButtonIndicatorSeekbar.EventCallback() {
            override fun onSeeking(seekParams: SeekParams) {
                styleListener?.setEdgeStrokeWidth(seekParams.progress)
            }
        }
        bisEdgeStrokeAlpha.eventCallback = object : ButtonIndicatorSeekbar.EventCallback() {
            override fun onSeeking(seekParams: SeekParams) {
                styleListener?.setEdgeStrokeAlpha(seekParams.progress)
            }
        }
    }

    /**
     * Width and alpha rows appear only once a stroke color is set; with an empty color both are
     * GONE.
     */
    private fun updateEdgeStrokeVisibility() {
        if (edgeStrokeColor == "") {
            llEdgeStrokeWidth.visibility = View.GONE
            llEdgeStrokeAlpha.visibility = View.GONE
        } else {
            llEdgeStrokeWidth.visibility = View.VISIBLE
            llEdgeStrokeAlpha.visibility = View.VISIBLE
        }
    }

    private fun setupShadowListeners() {
        captionShadowAlpha.eventCallback = object : ButtonIndicatorSeekbar.EventCallback() {
            override fun onSeeking(seekParams: SeekParams) {
                styleListener?.setShadowAlpha(seekParams.progress)
            }
        }
        // As with the stroke, the field is set before updateShadowVisibility, which checks
        // shadowColor.
        cswCaptionShadowColor.colorSelectedCallback = { color ->
            styleListener?.setShadowColor(color)
            shadowColor = color
            updateShadowVisibility()
        }
    }

    /**
     * Toggles only llCaptionShadowColor, shown when shadowColor is non-empty and GONE otherwise.
     */
    private fun updateShadowVisibility() {
        if (shadowColor == "") {
            llCaptionShadowColor.visibility = View.GONE
        } else {
            llCaptionShadowColor.visibility = View.VISIBLE
        }
    }

    private fun setupBgListeners() {
        cswBgColor.colorSelectedCallback = { color ->
            styleListener?.setBgColor(color)
            bgColor = color
            updateBgVisibility()
        }
        bisBgAlpha.eventCallback = object : ButtonIndicatorSeekbar.EventCallback() {
            override fun onSeeking(seekParams: SeekParams) {
                styleListener?.setBgAlpha(seekParams.progress)
            }
        }
        bisBgRoundCorner.eventCallback = object : ButtonIndicatorSeekbar.EventCallback() {
            override fun onSeeking(seekParams: SeekParams) {
                styleListener?.setBgRoundCorner(seekParams.progress)
            }
        }
        // The margin reaches the listener as a fraction: a progress of 25 becomes 0.25, the
        // reverse of the ×100 applied when captionBackgroundPadding is loaded.
        bisBgMargin.eventCallback = object : ButtonIndicatorSeekbar.EventCallback() {
            override fun onSeeking(seekParams: SeekParams) {
                styleListener?.setBgMargin(seekParams.progress / 100.0)
            }
        }
    }

    /**
     * All three background rows (alpha, corner, margin) are tied to one condition, so they are
     * shown or hidden together.
     */
    private fun updateBgVisibility() {
        if (bgColor == "") {
            llBgAlpha.visibility = View.GONE
            llBgRoundCorner.visibility = View.GONE
            llBgMargin.visibility = View.GONE
        } else {
            llBgAlpha.visibility = View.VISIBLE
            llBgRoundCorner.visibility = View.VISIBLE
            llBgMargin.visibility = View.VISIBLE
        }
    }


    /**
     * Rapid repeat clicks are dropped through isFastClick. Every matching tab first hides all
     * panels and grays all labels, then shows its own panel and turns its label white; an unknown
     * id changes nothing.
     */
    override fun onClick(v: View) {
        if (UiUtils.isFastClick()) return
        when (v.id) {
            ViewIds.tv_type_size -> {
                resetCaptionTabs()
                tvTypeSize.setTextColor(Color.WHITE)
                llCaptionTypeSize.visibility = View.VISIBLE
            }
            ViewIds.tv_fill_in -> {
                resetCaptionTabs()
                tvFillIn.setTextColor(Color.WHITE)
                llCaptionFillIn.visibility = View.VISIBLE
            }
            ViewIds.tv_edge_stroke -> {
                resetCaptionTabs()
                tvEdgeStroke.setTextColor(Color.WHITE)
                llCaptionEdgeStroke.visibility = View.VISIBLE
            }
            ViewIds.tv_shadow -> {
                resetCaptionTabs()
                tvShadow.setTextColor(Color.WHITE)
                llShadow.visibility = View.VISIBLE
            }
            ViewIds.tv_caption_bg -> {
                resetCaptionTabs()
                tvCaptionBg.setTextColor(Color.WHITE)
                llCaptionBg.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Leaves no panel visible, so each caller must show one panel afterwards or the tab area stays
     * empty.
     */
    private fun resetCaptionTabs() {
        llCaptionTypeSize.visibility = View.GONE
        llCaptionFillIn.visibility = View.GONE
        llCaptionEdgeStroke.visibility = View.GONE
        llShadow.visibility = View.GONE
        llCaptionBg.visibility = View.GONE

        tvFillIn.setTextColor(resources.getColor(ColorRes.c_cccccc))
        tvEdgeStroke.setTextColor(resources.getColor(ColorRes.c_cccccc))
        tvShadow.setTextColor(resources.getColor(ColorRes.c_cccccc))
        tvCaptionBg.setTextColor(resources.getColor(ColorRes.c_cccccc))
        tvTypeSize.setTextColor(resources.getColor(ColorRes.c_cccccc))
    }

    /**
     * Layout inflated for this fragment; every id looked up in bindViews must exist in it.
     */
    override fun getRootView(): Int {
        return LayoutRes.fragment_caption_style
    }

    /**
     * No presenter is used; all work is done directly through styleListener.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * Assigns every lateinit view; any id missing from the layout leaves its field unassigned and
     * fails on first access.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llCaptionTypeSize = rootView.findViewById(ViewIds.ll_caption_type_size)
        tvTypeSize = rootView.findViewById(ViewIds.tv_type_size)
        bisTypeSizeSelect = rootView.findViewById(ViewIds.bis_type_size_select)

        llCaptionFillIn = rootView.findViewById(ViewIds.ll_caption_fill_in)
        tvFillIn = rootView.findViewById(ViewIds.tv_fill_in)
        bisFillInSelectAlpha = rootView.findViewById(ViewIds.bis_fill_in_select_alpha)
        cswFillInColor = rootView.findViewById(ViewIds.csw_fill_in)

        llCaptionEdgeStroke = rootView.findViewById(ViewIds.ll_caption_edge_stroke)
        tvEdgeStroke = rootView.findViewById(ViewIds.tv_edge_stroke)
        cswEdgeStrokeColor = rootView.findViewById(ViewIds.csw_edge_stroke_color)
        llEdgeStrokeWidth = rootView.findViewById(ViewIds.ll_edge_stroke_width)
        llEdgeStrokeAlpha = rootView.findViewById(ViewIds.ll_edge_stroke_alpha)
        bisEdgeStrokeWidth = rootView.findViewById(ViewIds.bis_edge_stroke_width)
        bisEdgeStrokeAlpha = rootView.findViewById(ViewIds.bis_edge_stroke_alpha)

        llShadow = rootView.findViewById(ViewIds.ll_shadow)
        tvShadow = rootView.findViewById(ViewIds.tv_shadow)
        captionShadowAlpha = rootView.findViewById(ViewIds.bis_caption_shadow)
        llCaptionShadowColor = rootView.findViewById(ViewIds.ll_caption_shadow_color)
        cswCaptionShadowColor = rootView.findViewById(ViewIds.csw_caption_shadow_color)

        llCaptionBg = rootView.findViewById(ViewIds.ll_caption_bg)
        tvCaptionBg = rootView.findViewById(ViewIds.tv_caption_bg)
        cswBgColor = rootView.findViewById(ViewIds.csw_bg_color)
        llBgAlpha = rootView.findViewById(ViewIds.ll_bg_alpha)
        llBgRoundCorner = rootView.findViewById(ViewIds.ll_bg_round_corner)
        llBgMargin = rootView.findViewById(ViewIds.ll_bg_margin)

        bisBgAlpha = rootView.findViewById(ViewIds.bis_bg_alpha)
        bisBgRoundCorner = rootView.findViewById(ViewIds.bis_bg_round_corner)
        bisBgMargin = rootView.findViewById(ViewIds.bis_bg_margin)

    }

    /**
     * Marks the size tab as the one selected at first and applies row visibility from the current
     * color fields, which are still empty unless a visible hint has already loaded colors.
     */
    override fun initData() {
        tvTypeSize.setTextColor(Color.WHITE)
        updateEdgeStrokeVisibility()
        updateShadowVisibility()
        updateBgVisibility()
    }

    /**
     * Fills the controls only when the fragment becomes visible, so each return to this tab
     * reloads the latest captionInfo; a false hint just passes through to super.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            hintVisible = isVisibleToUser
            // typeSize
            val captionSize = if (captionInfo?.captionSize == -1f) 10f else captionInfo?.captionSize ?: 10f
            bisTypeSizeSelect.setProgress(captionSize)
            // fill in
            fillInColor = captionInfo?.captionColor ?:""
            cswFillInColor.setCurrentColor(fillInColor)
            // Fill alpha defaults to 100 when the caption or its value is null.
            var fillInColorAlpha = captionInfo?.captionColorAlpha ?:100f
            bisFillInSelectAlpha.setProgress(fillInColorAlpha.toFloat())
            // edge
            edgeStrokeColor = captionInfo?.outlineColor?:""
            // With no caption data, the stroke width defaults to 15 and its alpha to 100.
            var edgeStrokeWidth = captionInfo?.outlineWidth?:15f
            var outlineColorAlpha = captionInfo?.outlineColorAlpha?:100f
            cswEdgeStrokeColor.setCurrentColor(edgeStrokeColor)
            bisEdgeStrokeAlpha.setProgress(outlineColorAlpha.toFloat())
            bisEdgeStrokeWidth.setProgress(edgeStrokeWidth)
            // Called after edgeStrokeColor is reloaded, so the width and alpha rows match the
            // loaded caption rather than the last color picked.
            updateEdgeStrokeVisibility()
            // shadow
            shadowColor = captionInfo?.shadowColor ?:""
            // Shadow opacity defaults to 100 when missing.
            val shadowOpacity = captionInfo?.shadowOpacity ?:100f
            cswCaptionShadowColor.setCurrentColor(shadowColor)
            captionShadowAlpha.setProgress(shadowOpacity)
            updateShadowVisibility()
            // captionBackground
            var captionBackgroundRadius = captionInfo?.captionBackgroundRadius ?:15f
            var captionBackgroundPadding = captionInfo?.captionBackgroundPadding ?:15f
            var captionBackgroundAlpha = captionInfo?.captionBackgroundAlpha ?:100f
            bgColor = captionInfo?.captionBackground ?:""

            bisBgRoundCorner.setProgress(captionBackgroundRadius)
            // Padding is held as a fraction and scaled up for the bar, e.g. 0.2 becomes progress
            // 20, which setBgMargin turns back into 0.2.
            bisBgMargin.setProgress(captionBackgroundPadding*100)
            bisBgAlpha.setProgress(captionBackgroundAlpha.toFloat())
            cswBgColor.setCurrentColor(bgColor)

            // Runs after bgColor is reloaded so the background rows match the caption being shown.
            updateBgVisibility()

        }
        // super is called for both true and false hints, after the controls have been filled.
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Connects the five tab labels to onClick, then installs the seekbar and color callbacks for
     * each tab.
     */
    override fun setListener() {
        tvFillIn.setOnClickListener(this)
        tvEdgeStroke.setOnClickListener(this)
        tvShadow.setOnClickListener(this)
        tvCaptionBg.setOnClickListener(this)
        tvTypeSize.setOnClickListener(this)

        setupTypeSizeListener()
        setupFillInListeners()
        setupEdgeStrokeListeners()
        setupShadowListeners()
        setupBgListeners()
    }

    /**
     * Target for each style edit. The integer values are raw seekbar progress, the colors are the
     * strings chosen in the color widgets, and the margin is the progress divided by 100.
     */
    public interface StyleListener {
        fun setTypeSize(typeSize: Int)
        fun setFillInAlpha(alpha: Int)
        fun setFillInColor(color: String)
        fun setEdgeStrokeColor(color: String)
        fun setEdgeStrokeWidth(width: Int)
        fun setEdgeStrokeAlpha(alpha: Int)
        fun setShadowAlpha(alpha: Int)
        fun setShadowColor(color: String)
        fun setBgColor(color: String)
        fun setBgAlpha(alpha: Int)
        fun setBgRoundCorner(corner: Int)
        fun setBgMargin(margin: Double)

    }

}
