/*
 * Reports whether the app's EqxAccessibilityService is enabled in system settings, and builds the
 * intent that opens the system accessibility settings screen.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.autocue

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils

/**
 * 提词器辅助功能（EqxAccessibilityService）的开启状态与系统设置入口
 */
object AccessibilityUtils {

    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean {
        // The setting holds a colon-separated list of flattened component names; if it is unset,
        // the call returns null and the service counts as off.
        val enabled = Settings.Secure.getString(context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) ?: return false
        val service = ComponentName(context, EqxAccessibilityService::class.java)
        val splitter = TextUtils.SimpleStringSplitter(':')
        splitter.setString(enabled)
        // Entries are parsed back into ComponentName and compared as objects, so the short
        // ".Class" form and the full class name both match; an entry that fails to parse becomes
        // null and never matches.
        return splitter.any { ComponentName.unflattenFromString(it) == service }
    }

    @JvmStatic
    fun createAccessibilitySettingsIntent(context: Context): Intent {
        return Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
    }
}
