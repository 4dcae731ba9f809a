/*
 * Checks for the payment apps by their fixed package names.
 */
package utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether the payment apps are installed on the phone.
 */
object AppInstallUtils {

    @JvmStatic
    fun isWxInstalled(context: Context?): Boolean = isInstalled(context, "com.tencent.mm")

    @JvmStatic
    fun isAlipayInstalled(context: Context?): Boolean = isInstalled(context, "com.eg.android.AlipayGphone")

    /**
     * A null context gives false. Otherwise getPackageInfo either returns, meaning installed, or
     * throws NameNotFoundException, meaning absent; other exceptions are not caught.
     */
    private fun isInstalled(context: Context?, packageName: String): Boolean {
        context ?: return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
