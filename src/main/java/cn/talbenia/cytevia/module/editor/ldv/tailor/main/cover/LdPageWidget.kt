/*
 * Builds one cover page from a list of template elements and works out which of its widgets a
 * touch falls on. setLdPageData replaces the page's widgets, choosing each widget class from the
 * element's type. It keeps them in a list in the order they were added as children, so the last in
 * the list is drawn on top. findWidgetAt walks that list from the end and skips locked widgets.
 * isEventInWidget maps the touch back through the widget's rotation before testing it, and every
 * touch on the page goes to a gesture detector built on this page.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import app.common.UiUtils
import cn.talbenia.cytevia.lib.common.domain.ld.LdElement
import cn.talbenia.cytevia.lib.common.domain.ld.LdWidgetType
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.CoverMarker
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget.ImageWidget
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget.LdArtTextWidget
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget.LdBaseWidget
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget.LdImageWidget
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget.QrCodeWidget
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget.ShapeWidget
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget.TextWidget
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget.VideoWidget

/**
 * One page of a cover template: a widget per element (text, art text, picture, embedded picture,
 * QR code, shape, video), stacked in element order. A tap selects the widget under it.
 */
class LdPageWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Cleared whenever the page is rebuilt, because the widget it pointed to has been removed.
     */
    var selectedWidget: LdBaseWidget? = null
    var ldWidgetHandleListener: CoverMarker? = null
    private var touchLocked = false
    private val widgets = ArrayList<LdBaseWidget>()
    private val gestureDetector = GestureDetector(context, LdPageGestureListener(this))

    fun isTouchLocked() = touchLocked

    fun setTouchLocked(locked: Boolean) {
        touchLocked = locked
    }

    fun setLdPageData(elements: List<LdElement?>) {
        // Removes only the views this page created, so other children of the layout stay in place.
        widgets.forEach { removeView(it) }
        widgets.clear()
        selectedWidget = null
        for (element in elements) {
            // Null elements and elements of an unhandled type add nothing, so the page can end up
            // with fewer widgets than elements.
            element ?: continue
            val widget = widgetFor(element) ?: continue
            widgets.add(widget)
            addView(widget)
        }
    }

    private fun widgetFor(element: LdElement): LdBaseWidget? = when (element.type) {
        // Text and date elements share the text widgets, and the art-text flag picks the art
        // variant.
        LdWidgetType.TYPE_TEXT.value, LdWidgetType.TYPE_DATE_WIDGET.value ->
            if (element.isArtText) LdArtTextWidget(context, element) else TextWidget(context, element)
        LdWidgetType.TYPE_IMAGE.value -> ImageWidget(context, element)
        LdWidgetType.TYPE_IMAGE_CONTAINER.value -> LdImageWidget(context, element)
        LdWidgetType.TYPE_QR_CODE.value -> QrCodeWidget(context, element)
        LdWidgetType.TYPE_SHAPE.value -> ShapeWidget(context, element)
        LdWidgetType.TYPE_VIDEO.value -> VideoWidget(context, element)
        else -> null
    }

    /** The top-most unlocked widget under the touch, or null. */
    fun findWidgetAt(e: MotionEvent): LdBaseWidget? =
        widgets.lastOrNull { !it.isLocked() && isEventInWidget(e, it) }

    /** Whether the touch falls in the widget, with the widget's rotation undone. */
    fun isEventInWidget(e: MotionEvent, widget: LdBaseWidget?): Boolean {
        widget ?: return false
        val point = floatArrayOf(e.x, e.y)
        // Rotating the point by the negative angle about the widget's centre undoes the rotation.
        // At 90° about (100, 100), a touch at (100, 150) maps to (150, 100), which is then tested
        // against the unrotated bounds.
        if (widget.getRotateDeg() != 0f) {
            Matrix().apply { setRotate(-widget.getRotateDeg(), widget.getCenterX(), widget.getCenterY()) }.mapPoints(point)
        }
        return widget.isPointInWidget(point[0], point[1])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returns true whatever the detector reports, so the page keeps receiving the rest of each
        // gesture after ACTION_DOWN.
        gestureDetector.onTouchEvent(event)
        return true
    }

    companion object {
        /** The side of a widget's control handles. */
        val handleSize = UiUtils.dpToPx(24)
    }
}
