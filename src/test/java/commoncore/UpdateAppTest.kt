/*
 * Follows an app update from the server's version info to the installer. The version is fetched
 * with ProductApi and parsed into UpdateVersionInfo, and the dialog is shown over a
 * LinkWebViewActivity. The dialog's download button first enqueues the APK with DownloadManager.
 * Once the download is marked successful, the same button starts an install intent.
 */
package commoncore

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import api.ProductApi
import app.resource.ResourceIds
import cn.talbenia.cytevia.lib.common.Global
import cn.talbenia.cytevia.lib.common.domain.UpdateVersionInfo
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.update.UpdateApkDialogFragment
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import app.common.JsonUtils
import config.AppPaths
import host.AppTestRunner
import host.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File
import java.net.URL

/**
 * The update dialog that MainActivity shows for the server's latest version downloads the
 * APK into the app's download folder with the DownloadManager, then hands it to the installer.
 */
@RunWith(AppTestRunner::class)
class UpdateAppTest {

    @Test
    fun downloadsTheNewVersionAndInstallsIt() {
        // Must run before the download is requested, so that the destination's file URI resolves
        // inside the app's download folder.
        useTheAppsStorage()
        val body = HttpManager.getService(ProductApi::class.java).getAppVersion("product").execute().body()!!
        val info = JsonUtils.parse<UpdateVersionInfo>(body.optString("obj"), UpdateVersionInfo::class.java)
        val activity = Robolectric.buildActivity(LinkWebViewActivity::class.java, Intent().putExtra("url", "")).setup().get()
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The host's download queue numbers from 0, a device's from 1: an earlier download takes 0.
        manager.enqueue(DownloadManager.Request(android.net.Uri.parse(info.url)))
        UpdateApkDialogFragment().apply { setUpdateInfo(info) }.show(activity.supportFragmentManager, UpdateApkDialogFragment.TAG)
        Screen.settle()
        // The dialog names the new version as V followed by info.name.
        assertTrue(Screen.texts().contains("V" + info.name))

        // roots().last() is the topmost window, which is the dialog, so the download button is
        // looked up there and not in the activity.
        tap(Screen.roots().last().findViewById<android.view.View>(ResourceIds.tv_download))
        val shadow = shadowOf(manager)
        // There are two requests: the one enqueued above and the dialog's own, whose id Global
        // keeps as the update download id.
        assertEquals(2, shadow.requestCount)
        val request = shadow.getRequest(Global.getUpdateDownloadId())
        val shadowRequest = Shadow.extract<ShadowDownloadManager.ShadowRequest>(request)
        assertEquals(info.url, shadowRequest.uri.toString())
        val apk = File(AppPaths.downloadDir, "smartshot.apk")
        assertEquals(apk.absolutePath, shadowRequest.destination.path)

        // The system finishes the download into the destination.
        apk.writeBytes(URL(info.url).readBytes())
        // With the file in place and the status set to successful, a second tap on the same button
        // installs the APK instead of downloading it again.
        shadowRequest.status = DownloadManager.STATUS_SUCCESSFUL
        tap(Screen.roots().last().findViewById<android.view.View>(ResourceIds.tv_download))
        val install = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is handed over through the app's FileProvider, whose authority is the package
        // name plus .fileprovider.
        assertEquals(activity.packageName + ".fileprovider", install.data!!.authority)
    }
}
