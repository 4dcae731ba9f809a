/*
 * Keeps app-wide state in one singleton: session timeout, app config, channel code, update
 * download id and app name, each read and replaced through its own getter and setter. Only the
 * config has extra logic, since it is read from cached preferences JSON on first access, and no
 * setter writes back to preferences.
 */
package cn.talbenia.cytevia.lib.common

import cn.talbenia.cytevia.lib.common.domain.AppConfig
import com.google.gson.reflect.TypeToken
import app.common.JsonUtils
import app.common.PrefsUtils

object Global {
    private var sessionTimeout = 120
    private var appConfig: AppConfig? = null
    private var channelCode: String? = null
    private var updateDownloadId: Long = 0
    private var appName: String = ""

    fun getAppConfig(): AppConfig? {
        // Parsed lazily from the cached JSON in preferences
        if (appConfig == null) {
            // Because the check is on null, a parse that yields null leaves the field empty and
            // the next call reads preferences again.
            appConfig = JsonUtils.parse(PrefsUtils.getString("app_config", ""), object : TypeToken<AppConfig>() {}.type)
        }
        return appConfig
    }

    fun getAppName(): String {
        return appName
    }

    fun getSessionTimeout() = sessionTimeout

    fun getChannelCode() = channelCode

    fun getUpdateDownloadId() = updateDownloadId

    /**
     * Passing null clears the cached config, so the next getAppConfig call parses preferences
     * afresh.
     */
    fun setAppConfig(appConfig: AppConfig?) {
        Global.appConfig = appConfig
    }

    fun setAppName(appName: String) {
        this.appName = appName
    }

    fun setSessionTimeout(sessionTimeout: Int) {
        Global.sessionTimeout = sessionTimeout
    }

    fun setChannelCode(channelCode: String?) {
        Global.channelCode = channelCode
    }

    fun setUpdateDownloadId(updateDownloadId: Long) {
        Global.updateDownloadId = updateDownloadId
    }
}
