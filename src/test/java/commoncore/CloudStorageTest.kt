/*
 * Fills the cloud storage of a new tourist and checks that the next check is blocked. A first
 * CloudStorageChecker check calls its block. getInfo then reads the remaining quota, and a file
 * record of exactly that size is saved through CosApi. A new checker then reports 0 remaining,
 * does not call its block, and opens BuyVipDialogFragment with the basic-VIP flag set.
 */
package commoncore

import android.content.Intent
import android.os.Looper
import api.CosApi
import app.account.AccountManager
import app.callback.AccountCallback
import cn.talbenia.cytevia.lib.common.account.domain.Account
import cn.talbenia.cytevia.lib.common.cloud.CloudStorageChecker
import cn.talbenia.cytevia.lib.common.cloud.CloudStorageInfo
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.vipdialog.vip.BuyVipDialogFragment
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import host.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Before an upload the pickers check the cloud storage; a full store offers the VIP storage upgrade (benefit 271) instead. */
@RunWith(AppTestRunner::class)
class CloudStorageTest {


    @Test
    fun fullStorageOffersTheUpgrade() {
        touristLogin()
        // A LinkWebViewActivity with an empty url serves only as the host activity for the checker
        // and its dialog.
        val activity = Robolectric.buildActivity(LinkWebViewActivity::class.java, Intent().putExtra("url", "")).setup().get()

        var proceeded = false
        // A new tourist has room, so this check calls its block.
        CloudStorageChecker(activity, 2).checkRemainSpace { proceeded = true }
        waitFor { proceeded }

        // A recorded file the size of the whole free quota fills it.
        var info: CloudStorageInfo? = null
        CloudStorageChecker(activity, 2).getInfo { info = it }
        waitFor { info != null }
        // A record whose size equals remains uses the quota exactly; for example, remains of 1000
        // gives a size of "1000".
        HttpManager.getService(CosApi::class.java).saveFileInfo(mapOf("fileType" to "3", "bizType" to "0",
                "path" to "old/film.mp4", "size" to info!!.remains.toString())).execute()

        proceeded = false
        val full = CloudStorageChecker(activity, 2)
        // A new checker reads the storage again, so its info reflects the file just saved rather
        // than an earlier answer.
        full.checkRemainSpace { proceeded = true }
        waitFor { activity.supportFragmentManager.fragments.any { it is BuyVipDialogFragment } }
        assertFalse(proceeded)
        assertEquals(0L, full.info!!.remains)
        val dialog = activity.supportFragmentManager.fragments.first { it is BuyVipDialogFragment }
        assertEquals(271, dialog.requireArguments().getInt("benefit_id"))
        assertTrue(dialog.requireArguments().getBoolean("is_basic_vip_page"))
    }
}
