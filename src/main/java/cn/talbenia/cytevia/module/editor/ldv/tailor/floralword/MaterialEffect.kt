/*
 * Describes one material item, which the presenter builds from a server JSON list. It picks a
 * display name by locale, and updateDownloadStatus marks the item downloaded when a matching entry
 * exists in a local asset directory.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.floralword

import android.text.TextUtils

import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.AssetPathUtils

import java.io.File
import java.io.Serializable

import app.common.Logger

data class MaterialEffect(
    var id: String? = null,
    var packageUrl: String? = null,
    var displayName: String? = null,
    var displayNamezhCN: String? = null,
    var zipUrl: String? = null,
    var coverUrl: String? = null,
    var kind: Int? = null,

    var download: Boolean = false,
    var fontFamily: String? = null,
    var fontPath: String? = null,
    var memberFreeFlag: Boolean = false
) : Serializable {
    companion object {

        private const val serialVersionUID: Long = 1
    }

    /**
     * Uses displayName under an English locale and displayNamezhCN otherwise. Either one may be
     * null.
     */
    val resName: String?
        get() = if (LocaleUtils.isEnglish()) {
            displayName
        } else {
            displayNamezhCN
        }

    /**
     * Only ever sets download to true and never clears it. Items with no zipUrl are skipped.
     */
    fun updateDownloadStatus() {
        if (TextUtils.isEmpty(zipUrl)) {
            return
        }
        try {
            val dir = AssetPathUtils.getAssetDir(18)
            // Looks for an entry named by id in the directory returned for 18. A null id makes
            // File throw, and the catch logs this while leaving download unchanged.
            val targetFile = File(dir, id)
            if (targetFile.exists()) {
                download = true
            }
        } catch (e: java.lang.Exception) {
            Logger.errorThrowable(e)
        }
    }
}
