/*
 * Gets the device's OAID through the MSA mdid SDK and records it as the channel code, the stored
 * device id and the crash-report device id. fetchOaid runs initOaid, which loads the certificate
 * from assets until a load succeeds and then starts the SDK with onOaidResult as its listener. The
 * caller's onFinish runs from onOaidResult's finally block, or from initOaid's catch if setup
 * throws, so the caller is told the attempt ended whether or not an id was found. The native
 * library is loaded in the object initializer on first use, and a failure there is only logged.
 */
package com.cytevia.smartshot.splash

import android.content.Context
import android.util.Log
import cn.talbenia.cytevia.lib.common.Global
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IdSupplier
import com.tencent.bugly.crashreport.CrashReport
import app.common.Logger
import app.common.PrefsUtils
import callback.VoidCallback
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

object OaidHelper {

    /**
     * Set only when InitCert returns true, so a failed certificate load is tried again on the next
     * fetch.
     */
    private var certLoaded: Boolean = false

    init {
        try {
            System.loadLibrary("msaoaidsec")
        } catch (e: Throwable) {
            Logger.errorThrowable(e)
        }
    }

    /**
     * Reads the asset line by line and joins the lines with '\n', including one after the last
     * line. Lines "a" and "b" give "a\nb\n". Any exception while opening or reading gives an empty
     * string.
     */
    private fun readAssetText(context: Context, assetFileName: String): String {
        return try {
            val inputStream: InputStream = context.assets.open(assetFileName)
            inputStream.use { buildString {
                val reader = BufferedReader(InputStreamReader(inputStream))
                while (true) {
                    val line = reader.readLine() ?: break
                    append(line)
                    append('\n')
                }
            } }

        } catch (exception: Exception) {
            ""
        }
    }

    private fun initOaid(context: Context, onFinish: VoidCallback) {
        try {
            if (certLoaded.not()) {
                certLoaded = MdidSdkHelper.InitCert(
                    context,
                    readAssetText(context, "com.cytevia.smartshot.cert.pem")
                )
            }
            // The lambda is the SDK's listener; the result code returned here is only logged.
            val resultCode: Int = MdidSdkHelper.InitSdk(context, true) { idSupplier ->
                onOaidResult(context, onFinish, idSupplier)
            }
            Log.d("AppOaid-resultCode=", resultCode.toString())
        } catch (e: Throwable) {
            Logger.errorThrowable(e)
            onFinish.invoke()
        }
    }

    private fun onOaidResult(
        context: Context,
        onFinish: VoidCallback,
        idSupplier: IdSupplier?
    ) {
        try {
            // A null or unsupported supplier writes nothing, but control still reaches the finally
            // block.
            if (idSupplier != null && idSupplier.isSupported) {
                val oaid = idSupplier.oaid
                Global.setChannelCode(oaid)
                PrefsUtils.putString("device_id", oaid)
                CrashReport.setDeviceId(context, oaid)
                Log.d("AppOaid-id=", oaid)
            }
        } catch (e: Throwable) {
            Logger.errorThrowable(e)
        } finally {
            // Running this in finally lets the caller continue even if storing the id throws.
            onFinish.invoke()
        }
    }

    fun fetchOaid(context: Context, onFinish: VoidCallback) {
        initOaid(context, onFinish)
    }
}
