/*
 * Records the outcome of a font file download on its Font under the type key passed as trackingId:
 * 2 on failure and 3 on success. Each outcome then redraws every row of the adapter, if one was
 * given, so the download indicators update.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.fragment

import cn.talbenia.cytevia.lib.common.domain.Font
import cn.talbenia.cytevia.lib.common.network.HttpManager

import com.chad.library.adapter.base.BaseQuickAdapter

import java.io.File

import app.common.Logger

class FontDownloadCallback(private val font: Font, private val trackingId: String, private val adapter: BaseQuickAdapter<*, *>?): HttpManager.DownloadListener {
    override fun onFailure() {
        font.setFontDownloadStatusByType(trackingId, 2)
        adapter?.notifyDataSetChanged()
    }
    override fun onSuccess(file: File?) {
        // 更新字体转态，根据选择的字体文件类型（ttf、woff）
        font.setFontDownloadStatusByType(trackingId, 3)
        adapter?.notifyDataSetChanged()
        Logger.info("file?.path=${file?.path}")
    }
}
