/*
 * Base view for one editable element on a cover canvas. It inflates a shared frame with selection
 * handles, turns the element's CSS (size, position, padding, border, opacity, rotation) into pixel
 * fields scaled by CoverSettings ratio, and places the content frame through margins. The
 * constructor, setElement and editCss all go through setWidgetLayoutParams, which ends in
 * updateLayout. Focus changes show or hide the handles, and showCopyButton posts the drag and
 * rotate indicator layouts, which read flWidget's laid-out bounds. Rotation lives in css.transform
 * as a "rotateZ(Ndeg)" string and is applied only at draw time.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.common.UiUtils
import app.res2.DrawableRes
import app.res2.LayoutRes
import app.res2.ViewIds
import cn.talbenia.cytevia.lib.common.domain.ld.LdElement
import cn.talbenia.cytevia.lib.common.domain.ld.LdWidgetType
import cn.talbenia.cytevia.lib.common.domain.ld.Css
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.CoverMarker
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.CoverSettings
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.LdBgBorderContainer
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.NumberParser

/**
 * getContentView and setViewData are called from this class's init, before a subclass's own
 * property initializers run, so their overrides must not rely on those properties.
 */
abstract class LdBaseWidget @JvmOverloads constructor(context: Context, var ldElement: LdElement?) :
    RelativeLayout(context) {

    var flWidget: FrameLayout
    var flContentContainer: LdBgBorderContainer
    var ivRemoveWidget: ImageView
    var ivScaleHorizontal: ImageView
    var ivScaleVertical: ImageView
    var ivScale: ImageView
    var ivDragIndicator: ImageView
    var ivRotateIndicator: ImageView
    var ivCopyWidget: View

    var mWidgetWidth = 0 // 组件的宽度
    var mWidgetHeight = 0 // 组件的高度
    /**
     * mLeft and mTop are cover pixels that already include the handle band; mRight and mBottom are
     * set only by updateLayout.
     */
    var mLeft = 0
    var mTop = 0
    var mRight = 0
    var mBottom = 0
    var editMenuMarginLeft = 0
    var editMenuMarginTop = 0
    var rotateIndicatorMarginLeft = 0
    var rotateIndicatorMarginTop = 0
    /**
     * Replaced in layoutRotateIndicator by 36dp divided by CoverSettings alpha.
     */
    var rotateIndicatorWidth = UiUtils.dpToPx(36)
    var rotateIndicatorHeight = UiUtils.dpToPx(36)

    var needUpdateTextContentHeight = true
    val widgetSelectedRectWidthPx: Int = UiUtils.dpToPx(1) // 选中控件时显示矩形的宽度
    /**
     * Added on each side of the width and height and taken off left and top, so the handles have
     * room around the content.
     */
    val widgetControlWidthPx: Int = UiUtils.dpToPx(12) // 选中控件时，外框的宽度

    protected abstract fun getContentView(): View?

    protected abstract fun setViewData(ldElement: LdElement)

    /**
     * For example, mLeft 100 and width 60 give 130.
     */
    fun getCenterX() = (mLeft + mLeft + mWidgetWidth) / 2f

    fun getCenterY() = (mTop + mTop + mWidgetHeight) / 2f

    /**
     * Same centre as getCenterX and getCenterY, but integer division drops the half pixel of an
     * odd width.
     */
    val contentCenter: Point
        get() {
            return Point().apply {
                x = mLeft + mWidgetWidth / 2
                y = mTop + mWidgetHeight / 2
            }
        }

    fun getWidgetType(): Int? = ldElement?.type

    fun getRotateDeg(): Float {
        // A null element, css or transform counts as no rotation.
        val deg = ldElement?.css?.transform ?: return 0f
        // Strips the wrapper before parsing, so "rotateZ(45deg)" yields 45.
        return NumberParser.parsePxValue(deg.trim().replace("rotateZ(", "").replace("deg)", "")).toFloat()
    }

    fun setRotateDeg(deg: Float) {
        // Does nothing when the element or its css is null, and does not invalidate, so a redraw
        // must be triggered separately.
        ldElement?.css?.transform = "rotateZ(${deg}deg)"
    }

    fun onEditEnded() {}

    /**
     * The getter always returns null and the setter discards its value.
     */
    var ldWidgetHandleListener: CoverMarker?
        get() = null
        set(value) {}

    companion object LdWidgetCompanion {
        /**
         * Sizes before division by CoverSettings alpha in showCopyButton.
         */
        val copyIconWidth: Int = UiUtils.dpToPx(44)
        val copyIconHeight: Int = UiUtils.dpToPx(40)
    }

    init {
        // Handles are placed outside flWidget, sometimes with negative margins, so clipping must
        // stay off for them to be drawn.
        clipChildren = false
        clipToPadding = false

        val view = LayoutInflater.from(context).inflate(LayoutRes.ld_base_widget_root, this, true)
        flWidget = view.findViewById(ViewIds.fl_widget)
        flContentContainer = view.findViewById(ViewIds.fl_content_container)
        ivRemoveWidget = view.findViewById(ViewIds.iv_remove_widget)
        ivScaleHorizontal = view.findViewById(ViewIds.iv_scale_horizontal)
        ivScaleVertical = view.findViewById(ViewIds.iv_scale_vertical)
        ivScale = view.findViewById(ViewIds.iv_scale)
        ivDragIndicator = view.findViewById(ViewIds.iv_drag_indicator)
        ivRotateIndicator = view.findViewById(ViewIds.iv_rotate_indicator)
        ivCopyWidget = view.findViewById(ViewIds.iv_copy_widget)

        // The content goes inside the bordered container before the CSS is applied.
        getContentView()?.let { flContentContainer.addView(it) }
        ldElement?.apply {
            css?.let { setWidgetLayoutParams(it) }
            setViewData(this)
        }

        // Focusability lets onFocusChanged drive handle visibility.
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * The transform is parsed again for every child. save and restore are paired under the same
     * condition so one child's rotation does not carry over to the next.
     */
    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        val rotation = getRotateDeg()
        if (rotation != 0f) {
            canvas.save()
            canvas.rotate(rotation, getCenterX(), getCenterY())
        }
        val drawChild = super.drawChild(canvas, child, drawingTime)
        if (rotation != 0f) {
            canvas.restore()
        }
        return drawChild
    }

    open fun canScaleHorizontal() = false

    open fun canScale() = true

    open fun canScaleVertical() = false

    /**
     * Strict bounds exclude the handle band on every side; with a 36px band, mLeft 100 and mRight
     * 300, x must lie in (136, 264). Rotation is not taken into account.
     */
    fun isPointInWidget(eventX: Float, eventY: Float): Boolean {
        return eventX > mLeft + widgetControlWidthPx && eventX < mRight - widgetControlWidthPx &&
            eventY > mTop + widgetControlWidthPx && eventY < mBottom - widgetControlWidthPx
    }

    fun isLocked(): Boolean {
        return ldElement?.property?.lock ?: false
    }

    open fun canShowMenu() = true

    /**
     * The right and bottom margins are the cover size minus mRight and mBottom, so the frame sits
     * at mLeft, mTop in a cover-sized parent. New params are made when flWidget has none.
     */
    fun updateLayout() {
        mRight = mLeft + mWidgetWidth
        mBottom = mTop + mWidgetHeight
        (flWidget.layoutParams as RelativeLayout.LayoutParams? ?: LayoutParams(mWidgetWidth, mWidgetHeight)).apply {
            width = mWidgetWidth
            height = mWidgetHeight
            val cs = CoverSettings.instance
            val marginBottom = cs.height - mBottom
            setMargins(mLeft, mTop, cs.width - mRight, marginBottom)
        }.let { flWidget.layoutParams = it }
    }

    open fun onLayoutChanged() {}

    /**
     * Only gaining focus shows the remove and scale buttons, each subject to its can* check.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        flContentContainer.isSelected = gainFocus
        if (gainFocus) {
            ivRemoveWidget.visibility = View.VISIBLE
            if (canScaleHorizontal()) ivScaleHorizontal.visibility = View.VISIBLE
            if (canScaleVertical()) ivScaleVertical.visibility = View.VISIBLE
            if (canScale()) {
                ivScale.visibility = View.VISIBLE
            }
            showCopyButton()
        } else {
            ivScale.visibility = View.GONE
            ivScaleHorizontal.visibility = View.GONE
            ivScaleVertical.visibility = View.GONE
            ivRemoveWidget.visibility = View.GONE
            hideHandles()
        }
        (1f / CoverSettings.instance.alpha).toFloat().let {
            listOf(ivRemoveWidget, ivScaleHorizontal, ivScaleVertical, ivScale).forEach { v ->
                v.scaleX = it
                v.scaleY = it
            }
        }
    }

    fun hideHandles() {
        ivCopyWidget.visibility = View.GONE
        ivDragIndicator.visibility = View.GONE
        ivRotateIndicator.visibility = View.GONE
    }

    /**
     * Video elements get only the drag indicator, with no copy menu or rotate handle. Posting
     * defers the indicator layout until flWidget has been laid out.
     */
    fun showCopyButton() {
        if (!canShowMenu()) return
        if (ldElement?.type == LdWidgetType.TYPE_VIDEO.value) {
            UiUtils.postToMain {
                layoutDragIndicator()
            }
            return
        }
        val cs = CoverSettings.instance
        val w = copyIconWidth.run { (this / cs.alpha).toInt() }
        val h = copyIconHeight.run { (this / cs.alpha).toInt() }
        (ivCopyWidget.layoutParams as RelativeLayout.LayoutParams? ?: LayoutParams(w, h)).apply {
            width = w
            height = h
            // Puts the menu above the widget, overlapping it by 6dp scaled; mTop 200, h 40 and a
            // 6px offset give 166.
            editMenuMarginTop = mTop - h + (UiUtils.dpToPx(6) / cs.alpha).toInt()
            topMargin = editMenuMarginTop
            // A large negative right margin keeps the menu from being narrowed by the parent's
            // right edge.
            rightMargin = -1000
            // Reads the parent's current height, which is 0 before the parent has been laid out.
            bottomMargin = (ivCopyWidget.parent as RelativeLayout).height - editMenuMarginTop - h
            // Centres the menu horizontally; mLeft 100, width 200 and w 40 give 180.
            editMenuMarginLeft = mWidgetWidth / 2 + mLeft - w / 2
            leftMargin = editMenuMarginLeft
        }.let { ivCopyWidget.layoutParams = it }
        ivCopyWidget.visibility = View.VISIBLE
        UiUtils.postToMain {
            layoutDragIndicator()
            layoutRotateIndicator()
        }
    }

    fun setElement(element: LdElement?) {
        // A null element only clears the field; the layout and data stay as they were.
        ldElement = element
        element?.apply {
            css?.let { setWidgetLayoutParams(it) }
            setViewData(this)
        }
    }

    fun setIdentifySelfStatus(selected: Boolean) {
        // Toggles only the highlight, not the handles.
        flContentContainer.isSelected = selected
    }

    /**
     * Uses flWidget's current bounds, so it must run after layout. The indicator sits at
     * flWidget's right edge, centred vertically.
     */
    private fun layoutDragIndicator() {
        val cs = CoverSettings.instance
        val layoutParams = ivDragIndicator.layoutParams as RelativeLayout.LayoutParams
        val w = (ivDragIndicator.parent as RelativeLayout).width
        val h = (ivDragIndicator.parent as RelativeLayout).height
        val dragW = UiUtils.dpToPx(26).run { (this / cs.alpha).toInt() }
        val dragH = UiUtils.dpToPx(26).run { (this / cs.alpha).toInt() }
        ivDragIndicator.visibility = View.VISIBLE
        layoutParams.apply {
            width = dragW
            height = dragH
            leftMargin = flWidget.right
            topMargin = flWidget.top + (flWidget.height - dragH) / 2
            rightMargin = w - flWidget.right - dragW
            bottomMargin = h - flWidget.bottom - dragH
        }
        ivDragIndicator.layoutParams = layoutParams
    }

    /**
     * Centres the rotate handle horizontally just below flWidget's bottom edge.
     */
    private fun layoutRotateIndicator() {
        val cs = CoverSettings.instance
        rotateIndicatorWidth = UiUtils.dpToPx(36).run { (this / cs.alpha).toInt() }
        rotateIndicatorHeight = UiUtils.dpToPx(36).run { (this / cs.alpha).toInt() }
        val layoutParams = ivRotateIndicator.layoutParams as RelativeLayout.LayoutParams
        val w = (ivRotateIndicator.parent as RelativeLayout).width
        val h = (ivRotateIndicator.parent as RelativeLayout).height
        ivRotateIndicator.visibility = View.VISIBLE
        layoutParams.apply {
            width = rotateIndicatorWidth
            height = rotateIndicatorHeight
            rotateIndicatorMarginLeft = flWidget.left + (flWidget.width - rotateIndicatorWidth) / 2
            leftMargin = rotateIndicatorMarginLeft
            rotateIndicatorMarginTop = flWidget.bottom + UiUtils.dpToPx(0)
            topMargin = rotateIndicatorMarginTop
            rightMargin = w - leftMargin - rotateIndicatorWidth
            bottomMargin = h - topMargin - rotateIndicatorHeight
        }
        ivRotateIndicator.layoutParams = layoutParams
        ivRotateIndicator.setPadding(
            UiUtils.dpToPx(4).run { (this / cs.alpha).toInt() },
            0,
            UiUtils.dpToPx(4).run { (this / cs.alpha).toInt() },
            UiUtils.dpToPx(8).run { (this / cs.alpha).toInt() })
    }

    /**
     * Every CSS length is parsed, multiplied by ratio, then has 0.5 added and is truncated, which
     * rounds non-negative values.
     */
    fun setWidgetLayoutParams(css: Css) {
        val np = NumberParser
        val cs = CoverSettings.instance
        // The inner padding is CSS padding plus border plus the selection rectangle width.
        val padding = (np.parsePxValue(css.padding) * cs.ratio + 0.5).toInt() +
                (np.parsePxValue(css.borderWidth) * cs.ratio + 0.5).toInt() +
                widgetSelectedRectWidthPx
        flContentContainer.setPadding(padding, padding, padding, padding)
        // For example, content 200, band 36 and padding 10 give 200 + 72 + 20 = 292.
        mWidgetWidth = (np.parsePxValue(css.width) * cs.ratio + 0.5).toInt() +
                widgetControlWidthPx * 2 + padding * 2
        mWidgetHeight = (np.parsePxValue(css.height) * cs.ratio + 0.5).toInt() +
                widgetControlWidthPx * 2 + padding * 2

        // Shifting left by the band plus the rectangle width puts the padded content where
        // css.left places it.
        mLeft = (np.parsePxValue(css.left) * cs.ratio + 0.5).toInt() - widgetControlWidthPx - widgetSelectedRectWidthPx
        mTop = (np.parsePxValue(css.top) * cs.ratio + 0.5).toInt() - widgetControlWidthPx - widgetSelectedRectWidthPx

        // The previous alpha is kept when opacity is null.
        css.opacity?.let { flContentContainer.alpha = it.toDouble().toFloat() }
        updateLayout()

        val borderRadius = ldElement?.property?.borderRadius?.`val`
        val radius = np.parsePxValue(borderRadius)
        // A radius above 1 selects the transparent background; otherwise the selector drawable is
        // used.
        flContentContainer.setBackgroundResource(if (radius > 1) DrawableRes.shape_bg_transparent else DrawableRes.video_selector_widget_container)

        flContentContainer.ldElement = ldElement
    }

    fun editCss(lambda: Css.() -> Unit) {
        val e = ldElement ?: return
        // Creates a Css when there is none, applies the edit, stores it and lays the widget out
        // again. Does nothing when ldElement is null.
        val css = if (e.css != null) e.css!! else Css()
        lambda(css)
        e.css = css
        setWidgetLayoutParams(css)
    }
}
