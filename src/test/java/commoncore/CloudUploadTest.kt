/*
 * Checks one picture upload from start to finish. After a tourist login the test reads the storage
 * used, writes a 2048-byte file to the cache folder and uploads it with the default tag. It then
 * waits on the main looper until the callback hands back a key, and checks the key, the record id
 * and that the quota grew by exactly the file's size.
 */
package commoncore

import android.os.Looper
import api.ProductApi
import app.account.AccountManager
import app.callback.AccountCallback
import cn.talbenia.cytevia.lib.common.account.domain.Account
import cn.talbenia.cytevia.lib.common.cloud.CloudUploader
import cn.talbenia.cytevia.lib.common.cloud.UploadCallback
import cn.talbenia.cytevia.lib.common.network.HttpManager
import config.AppPaths
import host.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Pictures the pickers upload go to cloud storage, are recorded for the user and count against the storage quota (the usage the storage check reads). */
@RunWith(AppTestRunner::class)
class CloudUploadTest {


    /**
     * Asks the server for storage info and reads obj.used, the byte count the quota is measured
     * by; a null body fails the test through the !!.
     */
    private fun used(): Long = HttpManager.getService(ProductApi::class.java).storageInfo.execute().body()!!.getJSONObject("obj").getLong("used")

    @Test
    fun uploadIsRecordedAndCountsAgainstTheQuota() {
        touristLogin()
        val before = used()
        val picture = File(AppPaths.cacheDir, "cover.png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }

        var key: String? = null
        var recordId = 0L
        var failed = false
        val callback = object : UploadCallback<String> {
            override fun onSuccess(obj: String?, id: Long) {
                key = obj
                recordId = id
            }

            override fun onFail() {
                failed = true
            }
        }
        CloudUploader.uploadWithDefaultTag(picture.path, callback)
        waitFor { key != null }
        assertTrue(key!!.endsWith(".png"))
        assertTrue(recordId > 0)
        assertEquals(before + 2048, used())

        // There is no waitFor here: the empty path must report onFail before uploadWithDefaultTag
        // returns, because failed is checked on the very next line.
        CloudUploader.uploadWithDefaultTag("", callback)
        assertTrue(failed)
    }
}
