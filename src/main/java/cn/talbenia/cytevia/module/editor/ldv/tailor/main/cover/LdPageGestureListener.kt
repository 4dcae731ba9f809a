/*
 * Turns taps on an LdPageWidget into selection changes among its child widgets. GestureDetector
 * calls onDoubleTapEvent for each event of a second tap, and onSingleTapConfirmed once a tap is
 * known not to start a double tap. Both read and write widget.selectedWidget, the selection state
 * shared with the page. A confirmed single tap is first tested against the selected widget's copy
 * icon area and handle area, and only when it hits neither does it reselect the widget under the
 * touch.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover

import android.graphics.Matrix
import android.view.GestureDetector
import android.view.MotionEvent
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.CoverSettings
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget.LdBaseWidget

internal class LdPageGestureListener(private val widget: LdPageWidget) : GestureDetector.SimpleOnGestureListener() {

    /**
     * The returned value is what GestureDetector.onTouchEvent reports for the down event, so true
     * marks every gesture as handled from its start.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        // This runs for every event of the second tap. On its down event, unless touch is locked,
        // the selection moves to the widget under the finger, or focus is cleared when there is no
        // widget there.
        if (!widget.isTouchLocked() && e.action == MotionEvent.ACTION_DOWN) {
            // 双击选中元素
            widget.selectedWidget = widget.findWidgetAt(e)
            if (widget.selectedWidget != null) {
                widget.selectedWidget!!.requestFocus()
            } else {
                widget.clearFocus()
            }
            widget.ldWidgetHandleListener?.let {
            }
        }
        // This check also runs for the second tap's up event, so it sees the selection made on
        // that tap's down event. The menu branch needs the up event to fall inside the selected
        // widget.
        val selectedComponent = widget.selectedWidget
        if (selectedComponent != null) {
            // 双击已选择的元素
            if (!widget.isTouchLocked() && widget.isEventInWidget(e, selectedComponent)) {
                if (e.action == MotionEvent.ACTION_UP) {
                    if (selectedComponent.canShowMenu()) {
                        widget.ldWidgetHandleListener?.let {
                        }
                    }
                }
            }
        }
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        var touchX = e.x
        var touchY = e.y
        // 如果当前选中组件发生旋转，坐标系与正常组件不同
        if (widget.selectedWidget != null && widget.selectedWidget!!.getRotateDeg() > 0) {
            val matrix = Matrix()
            matrix.setRotate(-widget.selectedWidget!!.getRotateDeg(), widget.selectedWidget!!.getCenterX(), widget.selectedWidget!!.getCenterY())
            val coordinate = floatArrayOf(touchX, touchY)
            matrix.mapPoints(coordinate)
            touchX = coordinate[0]
            touchY = coordinate[1]
        }
        if (widget.selectedWidget != null && widget.selectedWidget!!.isEnabled()) {
            val startMarginLeft = widget.selectedWidget!!.editMenuMarginLeft
            // The copy icon hit box starts at editMenuMarginLeft and editMenuMarginTop and spans
            // copyIconWidth and copyIconHeight divided by CoverSettings.alpha, with open bounds.
            // With a width of 60 and alpha 2, x must lie strictly between the margin and the
            // margin plus 30.
            if (touchX > startMarginLeft && touchX < startMarginLeft + LdBaseWidget.copyIconWidth / CoverSettings.alpha) {
                if (touchY > widget.selectedWidget!!.editMenuMarginTop && touchY < widget.selectedWidget!!.editMenuMarginTop + LdBaseWidget.copyIconHeight / CoverSettings.alpha) {
                    widget.selectedWidget!!.ldWidgetHandleListener?.let {
                    }
                    return false
                }
            }
        }
        if (widget.selectedWidget != null) {
            // The handle hit box is a square centred on a handle whose top-left corner sits at
            // mLeft, mTop, with a half side of handleSize / 2 / alpha. With handleSize 40 and
            // alpha 1, the centre is at mLeft + 20 and x must lie strictly between mLeft and mLeft
            // + 40.
            val handleCenterX = widget.selectedWidget!!.mLeft + LdPageWidget.handleSize / 2
            val handleCenterY = widget.selectedWidget!!.mTop + LdPageWidget.handleSize / 2
            // 判断当前点击位置是否处在控制按钮区域
            val validArea = LdPageWidget.handleSize / 2 / CoverSettings.alpha
            if (touchX > handleCenterX - validArea && touchX < handleCenterX + validArea) {
                if (touchY > handleCenterY - validArea && touchY < handleCenterY + validArea) {
                    widget.selectedWidget!!.ldWidgetHandleListener?.let {
                    }
                    return false
                }
            }
        }
        // 判断当前点击事件所属widget
        widget.selectedWidget = widget.findWidgetAt(e)
        if (widget.selectedWidget != null) {
            widget.selectedWidget!!.requestFocus()
        } else {
            widget.clearFocus()
        }
        widget.ldWidgetHandleListener?.let {
        }
        return false
    }
}
