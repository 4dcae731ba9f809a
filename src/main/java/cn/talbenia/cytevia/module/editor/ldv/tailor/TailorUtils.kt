/*
 * Parses a marker-delimited analysis text into caption keywords, a title and a subtitle, and
 * stores video drafts in preferences. The text runs in this order: numbered keyword lines,
 * 【最重要的关键词】, 【文案标题】 and then 【文案副标题】. Each parser cuts its part out by locating these markers. A
 * missing or misordered marker makes substring throw, and the exception is caught and logged.
 * Callers run parseKeywords first and then markMostImportantKeywords on the same text and list.
 * getVideoWorkRecords and saveVideoWorkRecords share the "video_work_record" preference key as a
 * Gson JSON array.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor

import android.text.TextUtils
import app.common.JsonUtils
import app.common.Logger
import app.common.PrefsUtils
import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.CaptionKeywordBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meicam.sdk.NvsTimelineCaption

object TailorUtils {

    /**
     * 获取语音识别模型
     */
    fun getAsrModel(): String {
        // Overseas regions use the English 16k model. All other regions use the large Chinese one.
        return if (LocaleUtils.isOverseasRegion()) "16k_en" else "16k_zh_large"
    }

    /**
     * 视频工作草稿
     */
    fun getVideoWorkRecords(): ArrayList<VideoRecord> {
        val recordStr = PrefsUtils.getString("video_work_record", null)
        val itemType = object : TypeToken<ArrayList<VideoRecord>>() {}.type
        @Suppress("UNCHECKED_CAST")
        return (JsonUtils.fromJsonType(recordStr, itemType) as ArrayList<VideoRecord>?) ?: arrayListOf()
    }

    /**
     * 分割字幕关键词
     * 1、关键词1
     * 2、关键词2
     * 【最重要的关键词】
     */
    fun parseKeywords(
        keywordsStr: String,
        structedCaptions: ArrayList<NvsTimelineCaption>? = null
    ): ArrayList<CaptionKeywordBean> {
        val captionKeywords: ArrayList<CaptionKeywordBean> = arrayListOf()
        try {
            // Without the 【最重要的关键词】 marker, indexOf returns -1 and substring throws, so the result
            // is an empty list.
            val captionKeywordsStr =
                keywordsStr.substring(0, keywordsStr.indexOf("【最重要的关键词】")).replace("\n\n", "\n")
            if (!TextUtils.isEmpty(captionKeywordsStr)) {
                captionKeywordsStr.split("\n").forEach { str ->
                    val keywordArr = str.split("、", ".")
                    if (keywordArr.size > 1) {
                        val captionIndex = keywordArr[0].toIntOrNull()
                        val keyword = extractBracketText(keywordArr[1])
                        if (captionIndex != null && keyword != null && keyword != "无关键词") {
                            // Indices are 1-based. An index outside structedCaptions throws, and
                            // parsing stops with the keywords collected so far.
                            val caption = structedCaptions?.get(captionIndex - 1)

                            // 字幕关键词可能是中文字符串或英文字符串，如果是中文字符要去掉有可能存在的空格
                            val replaceKeyword =
                                if (LocaleUtils.isOverseasRegion()) keyword else keyword.replace(" ", "")
                            captionKeywords.add(CaptionKeywordBean(captionIndex, caption, replaceKeyword))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
        return captionKeywords
    }

    /**
     * 解析字幕中最重要的关键词
     * 【最重要的关键词】
     * 1
     * 2
     * 【文案标题】
     */
    fun markMostImportantKeywords(keywordsStr: String, captionKeywords: ArrayList<CaptionKeywordBean>) {
        try {
            // Takes the text between the two markers. Every token that parses as an integer marks
            // each keyword with that caption index.
            val importantStr = keywordsStr.substring(
                keywordsStr.indexOf("【最重要的关键词】"),
                keywordsStr.indexOf("【文案标题】")
            ).replace("【最重要的关键词】", "").replace("\n\n", "\n")
            if (!TextUtils.isEmpty(importantStr)) {
                importantStr.split("、", "\n", ".").forEach { str ->
                    str.toIntOrNull()?.let { index ->
                        captionKeywords.forEach { word ->
                            if (word.index == index) {
                                word.mostImportant = true
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
    }

    /**
     * 提取副标题
     * 【文案副标题】
     * 副标题
     */
    fun extractSubTitle(keywords: String): String? {
        // 截取文案副标题字符串
        var subTitle: String? = null
        try {
            // Takes everything after the marker to the end of the text. A missing marker throws
            // before assignment, so the method returns null.
            subTitle = keywords.substring(keywords.indexOf("【文案副标题】"))
                .replace("【文案副标题】", "").replace("\n", "")
            if (!LocaleUtils.isOverseasRegion()) {
                subTitle = subTitle.replace(" ", "")
            }
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
        return subTitle
    }

    /**
     * 提取文案标题
     * 【文案标题】
     * 标题
     */
    fun extractTitle(keywords: String): String? {
        var extTitle: String? = null
        try {
            // The title marker must come before the subtitle marker, or substring throws and the
            // method returns null.
            val subTitleStr = keywords.substring(
                keywords.indexOf("【文案标题】"),
                keywords.indexOf("【文案副标题】")
            ).replace("【文案标题】", "").replace("\n", "")
            extTitle =
                if (LocaleUtils.isOverseasRegion()) {
                    if (subTitleStr.length > 20) { // 合理一行是在20个字符内，如果长度超过了20，解析空格要换行
                        val strArr: List<String> = subTitleStr.split(" ")
                        val sb: StringBuilder = StringBuilder()
                        strArr.forEach {
                            // sb.length counts the whole buffer, and only one newline is ever
                            // added. "Make your video shine today" becomes "Make your video
                            // shine\n today", because 21 + 5 exceeds 20 only at "today".
                            if (sb.length + it.length > 20) {
                                if (!sb.contains("\n")) sb.append("\n")
                            }
                            if (sb.isNotEmpty()) sb.append(" ")
                            sb.append(it)
                        }
                        sb.toString()
                    } else {
                        subTitleStr
                    }
                } else {
                    val temp = subTitleStr.replace(" ", "")
                    if (temp.length > 10) { // 合理一行是在10个字符内，如果长度超过了10，需要插入换行符
                        // Twelve characters become the first eight, a newline, then the remaining
                        // four.
                        temp.substring(0, 8) + "\n" + temp.substring(8)
                    } else {
                        temp
                    }
                }

        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
        return extTitle
    }

    /**
     * 提取【】中的文案
     */
    private fun extractBracketText(str: String): String? {
        return try {
            var result = str
            if (str.contains("【")) {
                // If 【 has no closing 】, indexOf returns -1, substring throws, and the keyword
                // becomes null and is skipped.
                result = str.substring(str.indexOf("【") + 1, str.indexOf("】"))
            } else if (str.contains("关键词：")) {
                // The +4 skips the four characters of "关键词：".
                result = str.substring(str.indexOf("关键词：") + 4)
            }
            return result
        } catch (e: Exception) {
            Logger.errorThrowable(e)
            null
        }
    }

    /**
     * 保存视频工作记录
     */
    fun saveVideoWorkRecords(videoList: ArrayList<VideoRecord>) {
        PrefsUtils.putString("video_work_record", Gson().toJson(videoList))
    }
}
