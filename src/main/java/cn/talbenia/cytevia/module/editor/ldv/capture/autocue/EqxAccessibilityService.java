/*
 * Accessibility service that only logs each received event's string form and does nothing when
 * interrupted.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.autocue;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import app.common.Logger;

public final class EqxAccessibilityService extends AccessibilityService {


    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // A null event is logged as null instead of throwing.
        Logger.debug(event != null ? event.toString() : null);
    }

    @Override
    public void onInterrupt() {

    }
}
