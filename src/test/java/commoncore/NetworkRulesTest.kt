package commoncore

import android.os.Looper
import api.AccountApi
import app.account.AccountManager
import app.callback.AccountCallback
import app.common.AppUtils
import app.common.DeviceInfo
import app.common.SessionStore
import app.common.StringUtils
import app.common.UiUtils
import cn.talbenia.cytevia.lib.common.account.domain.Account
import cn.talbenia.cytevia.lib.common.network.AppHeaderInterceptor
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.lib.common.network.UrlConfig
import config.AppPaths
import host.AppTestRunner
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import java.io.File

/** The rules every server call rests on: host mapping, signed headers, version parameters, the session cookie, result routing, downloads. */
@RunWith(AppTestRunner::class)
class NetworkRulesTest {

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** Sends the request through the app's header interceptor and returns what would go on the wire. */
    private fun wire(request: Request): Request {
        var sent: Request? = null
        OkHttpClient.Builder().addInterceptor(AppHeaderInterceptor()).addInterceptor { chain ->
            sent = chain.request()
            okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "{}")).build()
        }.build().newCall(request).execute().close()
        return sent!!
    }

    @Test
    fun hostsMapToTheConfiguredServerPerEnvironment() {
        val server = System.getProperty("smartshot.server")
        assertEquals("$server/m1.studio.example/", UrlConfig.m1Url)
        UrlConfig.setEnvironment(1)
        assertEquals("$server/passport.studio-test.example/login", UrlConfig.loginUrl)
        UrlConfig.setEnvironment(0)
        assertEquals("$server/passport.studio.example/logout", UrlConfig.logoutUrl)
    }

    @Test
    fun requestsAreSignedAndCarryTheAppVersion() {
        val version = AppUtils.versionName(UiUtils.getAppContext())
        val get = wire(Request.Builder().url("http://h.example/a?x=1").build())
        assertEquals(version, get.url().queryParameter("version"))
        assertEquals("22", get.url().queryParameter("channel"))
        // A query that already names a version gets none added, the channel still.
        val named = wire(Request.Builder().url("http://h.example/a?appversion=3").build())
        assertNull(named.url().queryParameter("version"))
        assertEquals("22", named.url().queryParameter("channel"))

        val form = wire(Request.Builder().url("http://h.example/a").post(FormBody.Builder().add("x", "1").build()).build())
        val fields = (form.body() as FormBody).let { b -> (0 until b.size()).associate { b.name(it) to b.value(it) } }
        assertEquals(mapOf("x" to "1", "version" to version, "channel" to "22"), fields)
        val json = wire(Request.Builder().url("http://h.example/a").post(RequestBody.create(MediaType.parse("application/json"), "{}")).build())
        assertEquals("22", json.url().queryParameter("channel"))

        val agent = get.header("User-Agent")!!
        assertTrue(agent.startsWith("SampleApp/$version ("))
        assertEquals(DeviceInfo.getDeviceNumber(), get.header("Device-Number"))
        // Release builds sign with the key from the native key store.
        val expected = StringUtils.digest(agent + 22 + DeviceInfo.getDeviceNumber() + version + "host-sign-key").uppercase()
        assertEquals(expected, get.header("Device-Sig"))
        assertEquals("http://service.example", get.header("Referer"))
    }

    @Test
    fun deviceLoginKeepsItsSessionUntilLogout() {
        var first: Account? = null
        AccountManager.getInstance().loginByDevice(object : AccountCallback() {
            override fun onSuccess(account: Account?) {
                first = account
            }
        })
        waitFor { first != null }
        assertTrue(AccountManager.getInstance().isTourist)
        assertFalse(SessionStore.getSessionId().isNullOrEmpty())
        assertEquals(first!!.id, wire(Request.Builder().url("http://h.example/a").build()).header("tracker-user-id"))

        // The user-info call needs the session: it answers for the same user.
        var again: Account? = null
        AccountManager.getInstance().fetchAccount(object : AccountCallback() {
            override fun onSuccess(account: Account?) {
                again = account
            }
        }, false)
        waitFor { again != null }
        assertEquals(first!!.id, again!!.id)

        HttpManager.createPassportService(AccountApi::class.java).logout().execute()
        assertEquals("", SessionStore.getSessionId())
    }

    private class Recorder : ResponseCallback(null) {
        val seen = mutableListOf<String>()
        override fun onSuccess(jsonObject: JSONObject) {
            seen += "success"
        }

        override fun onFail(response: Response<*>?) {
            seen += "fail"
        }

        override fun onFinish() {
            seen += "finish"
        }
    }

    @Test
    fun resultsAreRoutedByCode() {
        val ok = Recorder().apply { onResponse(null, Response.success(JSONObject("{\"code\":200}"))) }
        assertEquals(listOf("success", "finish"), ok.seen)
        // 1002 only shows the server's message.
        val toast = Recorder().apply { onResponse(null, Response.success(JSONObject("{\"code\":1002,\"msg\":\"稍后再试\"}"))) }
        assertEquals(listOf("finish"), toast.seen)
        val unparsed = Recorder().apply { onResponse(null, Response.success<JSONObject>(null)) }
        assertEquals(listOf("fail", "finish"), unparsed.seen)

        // 401 while signed in drops the session.
        SessionStore.setSessionId("gone")
        val expired = Recorder().apply { onResponse(null, Response.error(401, ResponseBody.create(null, ""))) }
        assertEquals(listOf("fail", "finish"), expired.seen)
        assertFalse(SessionStore.isLoggedIn())
    }

    @Test
    fun downloadsKeepAnExistingFileAndReportMissingOnes() {
        val dir = AppPaths.downloadDir
        var saved: File? = null
        var failed = false
        val listener = object : HttpManager.DownloadListener {
            override fun onSuccess(file: File) {
                saved = file
            }

            override fun onFailure() {
                failed = true
            }
        }
        HttpManager.downloadFile(UrlConfig.assetUrl + "res/app/app-1.0.apk", dir, "a.apk", listener)
        waitFor { saved != null }
        assertTrue(saved!!.length() > 0)
        saved!!.writeText("kept")
        saved = null
        HttpManager.downloadFile(UrlConfig.assetUrl + "res/app/app-1.0.apk", dir, "a.apk", listener)
        waitFor { saved != null }
        assertEquals("kept", saved!!.readText())

        HttpManager.downloadFile(UrlConfig.assetUrl + "res/none/missing.bin", dir, "b.bin", listener)
        waitFor { failed }
        assertFalse(File(dir, "b.bin").exists())
    }
}
