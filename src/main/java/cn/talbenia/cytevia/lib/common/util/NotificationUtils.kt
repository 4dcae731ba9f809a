package cn.talbenia.cytevia.lib.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object NotificationUtils {

    /**
     * Opens the system page of this app's notification settings, or its app details page when
     * that is not available.
     */
    @JvmStatic
    fun openSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName)))
        }
    }
}
