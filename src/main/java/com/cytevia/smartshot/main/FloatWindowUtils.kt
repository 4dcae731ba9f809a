/*
 * Checks whether the app may draw over other apps and, when it may not, can show a dialog whose
 * confirm button opens the system overlay-permission screen for this package.
 */
package com.cytevia.smartshot.main

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.common.UiUtils
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import com.cytevia.smartshot.R

object FloatWindowUtils {
    fun canDrawOverlay(activity: AppCompatActivity, showDialog: Boolean = true): Boolean {
        // Below API 23 overlay permission is granted at install, so the check is skipped and true
        // is returned.
        if (Build.VERSION.SDK_INT >= 23) {             //6.0 以上
            if (!Settings.canDrawOverlays(activity)) {
                if (showDialog) {
                    CyteviaCommonDialog.showSimpleDialog(
                        activity.supportFragmentManager, null, UiUtils.getStringById(R.string.float_permission_hint),
                        UiUtils.getStringById(R.string.allow)
                    ) {
                        val intent =
                            Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + activity.packageName)
                            )
                        // The outcome arrives in the activity's onActivityResult under request
                        // code 2077, so the caller must check again there.
                        activity.startActivityForResult(intent, 2077)
                    }
                }
                // False is returned at once, before the user answers the dialog.
                return false
            }
        }
        return true
    }
}
