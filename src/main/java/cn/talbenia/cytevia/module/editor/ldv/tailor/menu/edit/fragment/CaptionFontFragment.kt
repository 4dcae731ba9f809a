/*
 * Shows a four-column grid of downloadable caption fonts and reports the chosen one through
 * fontCallback. initData makes one font request. On success, each entry is marked downloaded when
 * its local ttf or woff file exists, a placeholder default font with an empty family is put first,
 * and the grid is built or refreshed. On failure the grid shows whatever fonts already holds. A
 * tap either starts a ttf download, tracked by status 1/2/3 on the Font and redrawn through
 * FontDownloadCallback, or selects the font. fontFamily is the shared selection that FontAdapter
 * compares against to draw the marker.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.fragment

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.common.domain.Font
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.lib.common.util.FontUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.floralword.MaterialLibraryPresenter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken

import material.MaterialLibraryView

import org.json.JSONObject

import retrofit2.Response

import res.R

import app.common.JsonUtils
import app.common.UiUtils

/**
 * @desc 字幕选择字体界面
 */
class CaptionFontFragment : BaseFragment<MaterialLibraryPresenter>(),
    MaterialLibraryView {

    private lateinit var rvCaptionFont: RecyclerView

    private var fontAdapter: FontAdapter? = null

    /**
     * Receives the chosen family and its member-free flag; it is invoked only when a downloaded
     * font or the placeholder is selected, never when a tap starts a download.
     */
    private var fontCallback: ((String?, Boolean) -> Unit)? = null

    private var categoryId = 0L
    /**
     * Currently selected family; FontAdapter shows the marker on every item whose font_family
     * equals it, so a null value marks no row that has a family.
     */
    private var fontFamily: String? = null
    private var captionInfo: CaptionInfo? = null
    /**
     * Set to true on the first visible hint and never reset here, so after that setCaptionInfo
     * updates the selection immediately.
     */
    private var userVisible = false

    private val fontRepository = FontRepository()
    /**
     * Backing list handed to FontAdapter by reference; showFontList refills it in place, so
     * notifyDataSetChanged is enough once the adapter exists.
     */
    private val fonts = ArrayList<Font>()
    // 字体文件格式
    val fontType = "ttf"

    override fun getRootView() = R.layout.fragment_caption_font

    override fun createPresenter(): MaterialLibraryPresenter? {
        return MaterialLibraryPresenter()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvCaptionFont = rootView.findViewById(R.id.rv_caption_font)
    }

    override fun initData() {
        categoryId = 902230L
        loadCaptionFonts()
    }

    override fun setListener() {
        rvCaptionFont.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Taps on positions with no item return here.
                val font = adapter.getItem(position) as Font? ?: return
                // 下载状态：1 下载中，2 下载失败，3 已下载
                val downloadStatus = font.getFontDownloadStatusByType(fontType)
                // 正在下载时不处理点击事件
                if (downloadStatus == 1) {
                    return
                }
                // 字体未下载时先下载
                if (!TextUtils.isEmpty(font.font_family) && downloadStatus != 3) {
                    //去下载
                    font.setFontDownloadStatusByType(fontType, 1)
                    // Setting status 1 first makes the row show the progress bar and makes further
                    // taps on it return early until FontDownloadCallback records 2 or 3.
                    adapter.notifyItemChanged(position)

                    // The download never selects the font: failure (2) leaves the download icon so
                    // the next tap retries, and success (3) lets the next tap select it.
                    FontUtils.downloadFontByType(font, fontType, FontDownloadCallback(font, fontType, adapter))
                    return
                }
                // 选中字体并回调
                fontFamily = font.font_family
                // The placeholder reaches this point directly because its family is empty, so
                // selecting it passes that empty family to the callback.
                fontCallback?.invoke(font.font_family, font.isMemberFreeFlag)
                // A full refresh is needed so the marker also disappears from the previously
                // selected row, not just appears on this one.
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun loadCaptionFonts() {
        // The third argument, pageNum, is 50; only this one request is made and no further pages
        // are fetched.
        fontRepository.requestFonts(categoryId, "0a0", 50, object : ResponseCallback(null) {
            override fun onFail(response: Response<*>?) {
                // Failure still builds the grid so the RecyclerView gets an adapter, showing
                // whatever fonts already holds.
                super.onFail(response)
                refreshFontList()
            }

            override fun onSuccess(jsonObject: JSONObject) {
                val jsStr = jsonObject.optString("list")
                // A missing or unparseable list yields null, which routes to refreshFontList below
                // instead of showFontList.
                val fontList = (JsonUtils.fromJsonType(jsStr, object : TypeToken<ArrayList<Font>>() {}.type) as ArrayList<Font>?)
                val map = jsonObject.optJSONObject("map")
                val trackingId = map?.optString("sTrackingId")
                // Statuses are only raised to 3 here; fonts whose files are absent keep whatever
                // status came from the JSON.
                fontList?.forEach { font ->
                    // 判断字体文件是否存在，并更新转态
                    if (!TextUtils.isEmpty(font.font_family)) {
                        val ttfHasFont = FontUtils.hasTtfFile(font.font_family)
                        if (ttfHasFont) {
                            font.setDownloadStatus(3)
                            font.setTtfDonwloadStatus(3)
                        }
                        val woffHasFont = FontUtils.hasWoffFile(font.font_family)
                        if (woffHasFont) {
                            font.setWoffDownloadStatus(3)
                        }
                    }
                }
                fontList?.let {
                    showFontList(it, trackingId)
                } ?: refreshFontList()
            }
        })
    }

    private fun setupFontGrid() {
        // The layout manager is set on every call, with four cells per row.
        rvCaptionFont.layoutManager = GridLayoutManager(activity, 4)
        // The adapter is created once over the shared fonts list; later calls only notify it.
        fontAdapter?.run {
            notifyDataSetChanged()
        } ?: let {
            fontAdapter = FontAdapter(R.layout.item_select_font, fonts)
            rvCaptionFont.adapter = fontAdapter
        }
    }

    private fun refreshFontList() {
        setupFontGrid()
    }

    override fun showFontEffects(fontEffects: ArrayList<Font>) {}

    override fun showFontEffectsFailed() {}

    private fun showFontList(fontList: ArrayList<Font>, categoryId: String?) {
        // Clearing first keeps repeated loads from duplicating entries.
        fonts.clear()
        //添加字体列表首项的占位数据
        val defaultFont = Font()
        // The placeholder has an empty family, status 3 and paid flag 1, so it shows no download
        // icon, a tap selects it directly, and its cell is drawn with Typeface.DEFAULT.
        defaultFont.font_family = ""
        defaultFont.setIsPaid(1)
        defaultFont.setDownloadStatus(3)
        // Index 0 matters because FontAdapter labels and sizes position 0 as the default font.
        fonts.add(0, defaultFont)
        fonts.addAll(fontList)
        setupFontGrid()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Only a true hint is handled; becoming visible re-reads the caption's family so the
        // marker matches the caption being edited.
        if (isVisibleToUser) {
            userVisible = isVisibleToUser
            fontFamily = captionInfo?.fontFamily
            fontAdapter?.notifyDataSetChanged()
        }
    }

    fun setCaptionInfo(captionInfo: CaptionInfo?) {
        this.captionInfo = captionInfo
        // Before the first visible hint the caption is only stored; its family is applied once the
        // fragment becomes visible.
        if (userVisible) {
            fontFamily = captionInfo?.fontFamily
            fontAdapter?.notifyDataSetChanged()
        }
    }

    fun getFontFamily(): String? = fontFamily

    fun setFontFamily(fontFamily: String?) {
        // Nothing is redrawn here; the marker moves on the next adapter refresh.
        this.fontFamily = fontFamily
    }

    fun getFontCallback(): ((String?, Boolean) -> Unit)? = fontCallback

    fun setFontCallback(fontApplyListener: ((String?, Boolean) -> Unit)?) {
        this.fontCallback = fontApplyListener
    }

    inner class FontAdapter(layoutId: Int, data: List<Font>) :
        BaseQuickAdapter<Font, BaseViewHolder>(layoutId, data) {

        /**
         * Runs on every bind and may start a preview download, so rebinding a cell whose preview
         * file is missing or empty requests it again.
         */
        override fun convert(holder: BaseViewHolder, item: Font) {
            val llFontName = holder.getView<LinearLayout>(R.id.ll_font_name)
            val viewSelected = holder.getView<View>(R.id.view_selected)
            val ivDownload = holder.getView<ImageView>(R.id.iv_download)
            val pbDownloading = holder.getView<ProgressBar>(R.id.pb_downloading)
            val tvFontName = holder.getView<TextView>(R.id.tv_font_name)
            val ivVipFree = holder.getView<View>(R.id.iv_vip_free)
            val viewPosition = holder.layoutPosition
            // Position 0 is the placeholder inserted by showFontList and gets the default label
            // and smaller 13sp text.
            tvFontName.text = if (viewPosition == 0) {
                UiUtils.getStringById(R.string.default_font)
            } else {
                UiUtils.getStringById(R.string.prompter)
            }
            tvFontName.textSize = if (viewPosition == 0) 13F else 15F
            ivVipFree.visibility = if (item.isMemberFreeFlag) View.VISIBLE else View.GONE
            // 字体下载按钮状态更新
            val downloadStatus = item.getFontDownloadStatusByType(fontType)
            // Example: status 1 shows the progress bar, status 2 or any other undownloaded status
            // shows the download icon, and status 3 or an empty family shows neither.
            if (downloadStatus == 3 || TextUtils.isEmpty(item.font_family)) {
                ivDownload.visibility = View.GONE
                pbDownloading.visibility = View.GONE
            } else {
                pbDownloading.visibility = if (downloadStatus == 1) View.VISIBLE else View.GONE
                ivDownload.visibility = if (downloadStatus == 1) View.GONE else View.VISIBLE
            }
            if (!TextUtils.isEmpty(item.font_family)) {
                // 本地存在预览字体文件额，则直接使用，否去重新下载字体文件
                val previewFile = FontUtils.getPreviewFontFile(item.font_family)
                // A zero-length preview file counts as missing.
                if (previewFile == null || FontUtils.getFileSize(previewFile) <= 0) {
                    // The preview is applied asynchronously by FontLoadCallback, which falls back
                    // to Typeface.DEFAULT on failure.
                    FontUtils.downloadPreviewFontByName(item.font_family, "", FontLoadCallback(tvFontName, item))
                } else {
                    try {
                        FontUtils.applyFontFamily(tvFontName, previewFile, item.font_family)
                    } catch (e: Exception) {
                        // The exception is only printed; unlike FontLoadCallback, no fallback
                        // typeface is set here.
                        e.printStackTrace()
                    }
                }
            } else {
                // An explicit reset is needed because recycled views may still carry a previous
                // font's typeface.
                tvFontName.typeface = Typeface.DEFAULT
            }
            // Plain equality, so two entries with the same family would both show the marker.
            if (fontFamily == item.font_family) {
                viewSelected.visibility = View.VISIBLE
            } else {
                viewSelected.visibility = View.GONE
            }
        }
    }

}
