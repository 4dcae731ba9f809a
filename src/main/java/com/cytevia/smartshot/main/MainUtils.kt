/*
 * Consumes one-off launch targets saved in preferences: a serialized banner under "banner_data"
 * and a "channelCode". handleTargetSample handles whichever are present and reports whether any
 * was found. The "app-CreateScript" code opens the script editor filled from the clipboard through
 * openScriptFromClipboard, which clears channelCode and create_script so the action runs only
 * once.
 */
package com.cytevia.smartshot.main

import android.content.Context
import android.content.ClipboardManager
import app.common.JsonUtils
import app.common.PrefsUtils
import app.common.StringUtils
import banner.BannerUtils
import cn.talbenia.cytevia.lib.common.domain.Banner
import cn.talbenia.cytevia.lib.common.domain.MouthScriptBean
import com.google.gson.reflect.TypeToken
import router.Router

object MainUtils {
    fun openScriptFromClipboard(context: Context){
        // 获取系统剪贴板
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // 获取剪贴板的剪贴数据集
        var content: String? = null
        // With no clip, or a first item without text, content stays null and the editor still
        // opens with an empty script.
        if (manager.hasPrimaryClip()) {
            val clipData = manager.primaryClip
            // 从数据集中获取（粘贴）第一条文本数据
            content = clipData?.getItemAt(0)?.text?.toString()
        }
        Router.build("/main/quick/script/edit").withSerializable("script_data", MouthScriptBean().apply { this.content = content }).navigation()
        PrefsUtils.putString("channelCode", "")
        PrefsUtils.putBoolean("create_script", false)
    }

    fun handleTargetSample(context: Context):Boolean{
        var isTargetSample = false
        val jsonData = PrefsUtils.getString( "banner_data", "")
        val bannerData = JsonUtils.parse<Banner>(jsonData, object : TypeToken<Banner>() {}.type)
        // A parsed banner is opened as position 0 and its stored JSON is cleared, so it is handled
        // only once.
        if (bannerData != null) {
            BannerUtils.handleBanner(context, bannerData, 0)
            //清除数据
            PrefsUtils.putString( "banner_data", "")
            isTargetSample = true
        }
        val channelCode = PrefsUtils.getString("channelCode", "")
        // Any non-empty code makes the result true, but only "app-CreateScript" triggers an
        // action, and only that path clears channelCode.
        if(!StringUtils.isEmpty(channelCode)){
            when(channelCode){
                "app-CreateScript" -> {
                    openScriptFromClipboard(context)
                }
            }
            isTargetSample = true
        }
        return isTargetSample
    }
}
