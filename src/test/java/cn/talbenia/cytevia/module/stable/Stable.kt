package cn.talbenia.cytevia.module.stable

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import host.Screen
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Past the agreement, with the app's own init and the tourist session of its start (the shell's step). */
fun appStarted() = com.cytevia.smartshot.Shell.agreed()

/** The next started intent for [type] (earlier ones skipped), or null. */
fun started(type: Class<*>): Intent? {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    while (true) {
        val intent = app.nextStartedActivity ?: return null
        if (intent.component?.className == type.name) return intent
    }
}

/** The screen the app started last as a [type], built and shown. */
fun <T : Activity> shown(type: Class<T>): T {
    val intent = started(type)
    assertNotNull("not started: " + type.simpleName, intent)
    val activity = Robolectric.buildActivity(type, intent).setup().get()
    Screen.settle()
    return activity
}

/** Runs the app until [done] holds, with time for the server's answers and the app's delayed polls. */
fun settleUntil(done: () -> Boolean) {
    for (i in 0 until 60) {
        if (done()) return
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        Screen.settle()
    }
    throw AssertionError("timed out; shown: " + Screen.texts() + ", toast: " + toastText())
}

/** The latest toast's text (the app's toasts carry it in their own view). */
fun toastText(): String {
    val view = ShadowToast.getLatestToast()?.view ?: return ShadowToast.getTextOfLatestToast() ?: ""
    fun find(v: View): String? = if (v is TextView && v.text.isNotEmpty()) v.text.toString()
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    return find(view) ?: ""
}

/** A tap; inside a list it is a touch on the list at the view's centre, as the list's item listeners want. */
fun tapOn(view: View) {
    Thread.sleep(600)
    Screen.settle()
    var list: androidx.recyclerview.widget.RecyclerView? = null
    var p = view.parent
    while (p is View && list == null) {
        list = p as? androidx.recyclerview.widget.RecyclerView
        p = p.parent
    }
    if (list == null) {
        view.performClick()
    } else {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val base = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] - base[0] + view.width / 2f
        val y = at[1] - base[1] + view.height / 2f
        val now = android.os.SystemClock.uptimeMillis()
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    }
    Screen.settle()
}
