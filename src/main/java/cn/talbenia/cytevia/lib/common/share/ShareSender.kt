/*
 * Shares a webpage link to WeChat through the WeChat Open SDK. The constructor creates the API
 * object and registers the app only when WeChat is installed; otherwise it shows a toast. share()
 * returns at once and runs shareWebpage on a background executor. That method builds the message,
 * loads a 150x150 thumbnail or falls back to a bundled drawable, compresses it to JPEG bytes and
 * sends the request. The send result goes back through the handler, so failure toasts run on the
 * thread that built the sender, which must have a Looper.
 */
package cn.talbenia.cytevia.lib.common.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.Toast
import app.common.ThreadPools
import app.resource.DrawableIds
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

class ShareSender(private val context: Context) {

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so toasts posted
     * from the background executor show on that thread; MSG_FAILED shows a failure toast and
     * MSG_SUCCESS does nothing.
     */
    private val handler: Handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_START -> {
                }
                MSG_FAILED_TOAST -> Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show()
                MSG_SUCCESS -> {
                }
                MSG_FAILED -> Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private var wxApi: IWXAPI? = null

    /**
     * wxApi is always null here, so the API object is always created; registration is skipped when
     * WeChat is missing, but share() still runs afterwards.
     */
    init {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID", false)
        }
        if (!wxApi!!.isWXAppInstalled) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show()
        } else {
            wxApi!!.registerApp("WECHAT_APP_ID")
        }
    }

    /**
     * "webpage" yields "webpage" followed by the current millisecond count, while null or empty
     * input yields only the millisecond count.
     */
    private fun buildTransactionId(type: String?): String {
        return if (TextUtils.isEmpty(type)) {
            System.currentTimeMillis().toString()
        } else {
            type + System.currentTimeMillis()
        }
    }

    /**
     * shareWithDesc sets title and description and targets a chat session, and shareTitleOnly sets
     * only the title and targets the timeline; any other value leaves title and scene unset.
     */
    fun share(shareType: Int, url: String?, imgUrl: String?, title: String?, desc: String?) {
        ThreadPools.getBackgroundExecutor().execute {
            shareWebpage(url, shareType, desc, title, imgUrl, this)
        }
    }

    companion object {
        private const val ACTION_TYPE_ONE = 1
        private const val ACTION_TYPE_TWO = 2
        private const val ACTION_TYPE_THREE = 3
        private const val MSG_START = 1
        private const val MSG_FAILED_TOAST = 2
        private const val MSG_SUCCESS = 3
        private const val MSG_FAILED = 4
        val shareWithDesc = 1
        val shareTitleOnly = 2

        private fun shareWebpage(url: String?, shareType: Int, desc: String?, title: String?, imgUrl: String?, sender: ShareSender) {
            try {
                val webpage = WXWebpageObject()
                webpage.webpageUrl = url
                val msg = WXMediaMessage(webpage)
                if (shareType == shareWithDesc) {
                    msg.title = title
                    msg.description = desc
                } else if (shareType == shareTitleOnly) {
                    msg.title = title
                }
                var thumb: Bitmap? = null
                // Any query is replaced by the resize directive, so "a.jpg?v=2" becomes
                // "a.jpg?imageMogr2/auto-orient/thumbnail/150x150".
                if (!TextUtils.isEmpty(imgUrl) && imgUrl != null) {
                    var baseUrl = imgUrl
                    if (imgUrl.contains("?")) {
                        baseUrl = imgUrl.substring(0, imgUrl.indexOf('?'))
                    }
                    val newUrl = "$baseUrl?imageMogr2/auto-orient/thumbnail/150x150"
                    // A malformed URL throws here, and the outer catch ends the share with no
                    // handler message and no toast.
                    val thumbUrl = URL(newUrl)
                    // A download error yields null, and so does an undecodable stream, so either
                    // case falls through to the bundled image below.
                    thumb = try {
                        thumbUrl.openStream().use { BitmapFactory.decodeStream(it) }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }
                }
                // Fall back to the bundled image when no thumbnail could be loaded
                if (thumb == null) {
                    thumb = BitmapFactory.decodeResource(sender.context.resources, DrawableIds.lib_default_share_image)
                }

                // compressBitmap recycles the thumbnail here, so it must not be used after this
                // line.
                msg.thumbData = compressBitmap(thumb!!, true)
                val req = SendMessageToWX.Req()
                req.transaction = sender.buildTransactionId("webpage")
                req.message = msg
                if (shareType == shareWithDesc) {
                    req.scene = SendMessageToWX.Req.WXSceneSession
                } else if (shareType == shareTitleOnly) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline
                }
                // Only the boolean from sendReq decides between the success and failure messages.
                val isSuccess = sender.wxApi!!.sendReq(req)
                if (isSuccess) {
                    val message = sender.handler.obtainMessage()
                    message.what = MSG_SUCCESS
                    sender.handler.sendMessage(message)
                } else {
                    val message = sender.handler.obtainMessage()
                    message.what = MSG_FAILED
                    sender.handler.sendMessage(message)
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /**
         * Encodes as JPEG at quality 50; a null bitmap gives an empty array, and when needRecycle
         * is true the bitmap is recycled even though the caller passed it in.
         */
        private fun compressBitmap(bitmap: Bitmap?, needRecycle: Boolean): ByteArray {
            val output = ByteArrayOutputStream()
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, output)
            if (needRecycle && bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            val result = output.toByteArray()
            try {
                output.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }
    }

}
