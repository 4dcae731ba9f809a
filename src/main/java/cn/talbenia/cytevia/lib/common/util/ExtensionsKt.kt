/*
 * Kotlin extension helpers for screens. There are lazy readers for fragment arguments and activity
 * intent extras that fall back to a default, plus a builder for the common dialog, a
 * finish-with-result helper and a fragment toast shortcut.
 */
@file:JvmName("ExtensionsKt")

package cn.talbenia.cytevia.lib.common.util

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.common.UiUtils
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog

/**
 * The lazy value is read on first access, then cached. The default is returned when the bundle is
 * absent, the key is missing or the stored value is null. The cast to T is unchecked, so a value
 * of the wrong type fails only where it is used as a concrete type.
 */
fun <T> Fragment.bindArgument(key: String, defVal: T): Lazy<T> {
    return lazy {
        val extras = arguments

        if (extras == null) {
            defVal
        } else {
            if (!extras.containsKey(key)) {
                defVal
            } else {
                if (extras[key] == null) {
                    defVal
                } else {
                    extras[key] as T
                }
            }
        }
    }
}

fun <T> Activity.bindIntentArg(key: String, defVal: T): Lazy<T> {
    return lazy {
        // This follows the same fallback rules as bindArgument, but checks the intent's extras
        // instead.
        if (intent == null) {
            defVal
        } else {
            if (!intent.hasExtra(key)) {
                defVal
            } else {
                val extras = intent.extras
                if (extras!![key] == null) {
                    defVal
                } else {
                    extras[key] as T
                }
            }
        }
    }
}

inline fun createEqxCommonDialog(builderAction: CyteviaCommonDialog.() -> Unit): CyteviaCommonDialog {
    val dialog = CyteviaCommonDialog()
    return dialog.apply(builderAction)
}

/**
 * With no builder, the result carries no data Intent. Either way, the activity finishes right
 * after the result is set.
 */
fun Activity.finishWithResult(resultCode: Int, builder: (Intent.() -> Unit)? = null) {
    if (builder == null) {
        setResult(resultCode)
    } else {
        val intent = Intent().apply(builder)
        setResult(resultCode, intent)
    }
    finish()
}

fun Fragment.showToast(content: String) {
    UiUtils.showToastText(content)
}
