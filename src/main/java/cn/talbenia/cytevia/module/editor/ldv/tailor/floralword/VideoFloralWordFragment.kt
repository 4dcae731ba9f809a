/*
 * Shows a four-column grid of floral-word caption styles, fetches and unpacks a style's archive
 * when it is tapped, registers its renderer and licence files, and reports the choice through
 * clickCallback. The presenter fills the grid through showMaterials, which puts a text-only entry
 * at index 0 before the loaded items. A tap either calls back at once for an item already on disk
 * or goes through downloadEffect, whose completion unzips the archive and posts the callback with
 * UiUtils.postToMain. selectedId can be set by a tap, setCaptionInfo, updateSelectedId or the
 * visibility hint, and it decides which cell shows its selection overlay on every rebind.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.floralword

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.asset.AssetPackageRegistry
import app.common.DeviceInfo
import app.common.FileUtils
import app.common.UiUtils
import app.image.ImageLoader
import material.MaterialLibraryView
import app.res2.LayoutRes
import app.res2.StringIds
import app.res2.ViewIds

import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.AssetPathUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.ZipUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import download.FileDownloader

import java.io.File
import java.io.IOException

class VideoFloralWordFragment : BaseFragment<MaterialLibraryPresenter>(), MaterialLibraryView {

    private lateinit var floralWordStyleList: RecyclerView
    private lateinit var loadingView: LoadingView

    /**
     * Receives the effect id, cover URL and member-free flag, either right after a tap on a
     * downloaded item or after a successful unzip.
     */
    var clickCallback: ((String?, String?, Boolean) -> Unit)? = null

    private val effects = ArrayList<MaterialEffect>()
    private var adapter: FloralWordAdapter? = null
    private var userVisible = false
    private var captionInfo: CaptionInfo? = null
    /**
     * convert compares this with each item's id using Kotlin equality, so a null value also
     * highlights any item whose id is null.
     */
    private var selectedId: String? = null

    /**
     * When false, a tap only shows a toast and leaves the selection unchanged.
     */
    var canAddEffect = true

    companion object {
        /**
         * Either path may be empty when the archive held no file whose name matched.
         */
        private fun applyCaption(pur: String, lic: String) {
            AssetPackageRegistry.peekInstance().createAssetWithParam(pur, lic, 18, false)
        }

        private fun invokeCallback(fm: VideoFloralWordFragment, effectSticker: MaterialEffect) {
            fm.clickCallback?.invoke(effectSticker.id, effectSticker.coverUrl, effectSticker.memberFreeFlag)
        }

        private fun triggerDownload(fm: VideoFloralWordFragment, effectSticker: MaterialEffect) {
            fm.downloadEffect(effectSticker)
        }

        /**
         * Does nothing unless result is true. The archive is unpacked into a folder named after
         * the effect id inside lastFolder, so id a1 gives lastFolder/a1, and then the zip itself
         * is deleted.
         */
        private fun unzipAndApply(
            effectSticker: MaterialEffect,
            lastFolder: String,
            filename: String,
            fragment: VideoFloralWordFragment,
            current: Long,
            total: Long,
            result: Boolean
        ) {
            if (result) {
                try {
                    val file = File("$lastFolder/$filename")
                    val zipList = ZipUtils.unzipFile(file, File(lastFolder + File.separator + effectSticker.id))
                    // A null or empty list stops here, so the effect stays marked as not
                    // downloaded and no callback is made.
                    if (zipList.isNullOrEmpty()) return
                    effectSticker.download = true
                    FileUtils.deleteFile(file)
                    var pur = ""
                    var lic = ""
                    // Pick the caption renderer and its licence out of the unpacked files
                    for (obj in zipList) {
                        // These are substring checks on the full path, so when several entries
                        // match, the last one in zipList wins.
                        if (obj.toString().contains(".captionrenderer"))
                            pur = obj.toString()
                        if (obj.toString().contains(".lic"))
                            lic = obj.toString()
                    }
                    applyCaption(pur, lic)
                    // Posted with UiUtils.postToMain because this code runs inside the
                    // downloader's completion.
                    UiUtils.postToMain { invokeCallback(fragment, effectSticker) }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The info is always stored, but the selection moves to its richWordUuid only after the
     * fragment has been shown; until then setUserVisibleHint applies it.
     */
    fun setCaptionInfo(captionInfo: CaptionInfo?) {
        this.captionInfo = captionInfo
        if (userVisible) {
            selectedId = this.captionInfo?.richWordUuid
            adapter?.notifyDataSetChanged()
        }
    }


    /**
     * The adapter is null until showMaterials first runs, and in that case only the field changes.
     */
    fun updateSelectedId(id: String?) {
        selectedId = id
        adapter?.notifyDataSetChanged()
    }

    override fun showLoadError() {
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        floralWordStyleList = rootView.findViewById(ViewIds.rv_video_title_style)
        loadingView = rootView.findViewById(ViewIds.loading_view)
    }

    override fun getRootView(): Int {
        return LayoutRes.fragment_video_title_style
    }

    override fun initData() {
        // The grid has four columns, which matches the divisor used for itemWidth in the adapter.
        floralWordStyleList.layoutManager = GridLayoutManager(activity, 4)
        presenter(this).loadMaterialList(3, "2", "1")
    }

    override fun createPresenter(): MaterialLibraryPresenter {
        return MaterialLibraryPresenter()
    }

    override fun setListener() {
        floralWordStyleList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (!canAddEffect) {
                    UiUtils.showStringResToast(StringIds.select_word_before_add_effect)
                    return
                }
                val effectSticker = adapter.getItem(position) as MaterialEffect? ?: return
                // Refreshes the download flag so the branch below picks between the callback and a
                // download.
                effectSticker.updateDownloadStatus()
                if (effectSticker.download) {
                    invokeCallback(this@VideoFloralWordFragment, effectSticker)
                } else {
                    triggerDownload(this@VideoFloralWordFragment, effectSticker)
                }
                // The selection moves to the tapped item at once, even while its download is still
                // running.
                selectedId = effectSticker.id
                this@VideoFloralWordFragment.adapter?.notifyDataSetChanged()
            }
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // userVisible is only ever set to true, so setCaptionInfo keeps applying selections even
        // after the fragment is hidden again.
        if (isVisibleToUser) {
            userVisible = isVisibleToUser
            if (captionInfo != null) {
                selectedId = captionInfo?.richWordUuid
                adapter?.notifyDataSetChanged()
            }
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun showMaterials(data: ArrayList<MaterialEffect>) {
        // effects is the same list the adapter was built with, so refilling it and calling
        // notifyDataSetChanged updates the grid without a new adapter.
        effects.clear()
        // Leading entry without cover, shown as text in the grid
        val effectSticker = MaterialEffect()
        // Marked as downloaded, so a tap on it goes straight to the callback instead of
        // downloadEffect.
        effectSticker.download = true
        effects.add(effectSticker)
        effects.addAll(data)
        if (null == adapter) {
            adapter = FloralWordAdapter(LayoutRes.item_select_floral_word, effects)
            floralWordStyleList.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    inner class FloralWordAdapter(layoutResId: Int, datas: List<MaterialEffect>) :
        BaseQuickAdapter<MaterialEffect, BaseViewHolder>(layoutResId, datas) {

        /**
         * For example, on a 1080 px screen at 3x density, 48 dp is 144 px, so each cell is (1080 -
         * 144) / 4 = 234 px wide.
         */
        private val itemWidth: Int = (DeviceInfo.getScreenWidth() - UiUtils.dpToPx(16 + 16 + 8 + 8)) / 4
        private val itemHeight = UiUtils.dpToPx(64)

        private fun loadCover(effectSticker: MaterialEffect, ivEffectCover: ImageView?) {
            // Returns without loading anything when coverUrl is null.
            val cover = effectSticker.coverUrl ?: return
            ImageLoader.load(mContext, cover, ivEffectCover!!)
        }

        override fun convert(helper: BaseViewHolder, item: MaterialEffect) {
            val clayoutPosition = helper.layoutPosition
            // All three views get the same fixed size. The casts require the image and text views
            // to sit in a FrameLayout and the overlay to sit in a RelativeLayout.
            val iv_floral_word = helper.getView<ImageView>(ViewIds.iv_floral_word)
            var layoutParams = iv_floral_word.layoutParams as FrameLayout.LayoutParams
            layoutParams.height = itemHeight
            layoutParams.width = itemWidth
            iv_floral_word.layoutParams = layoutParams
            val tv_floral = helper.getView<TextView>(ViewIds.tv_floral)
            layoutParams = tv_floral.layoutParams as FrameLayout.LayoutParams
            layoutParams.height = itemHeight
            layoutParams.width = itemWidth
            tv_floral.layoutParams = layoutParams
            val view_selected = helper.getView<View>(ViewIds.view_selected)
            var layoutParams1 = view_selected.layoutParams as RelativeLayout.LayoutParams
            layoutParams1.height = itemHeight
            layoutParams1.width = itemWidth
            view_selected.layoutParams = layoutParams1

            val ivVipFree = helper.getView<View>(ViewIds.iv_vip_free)
            if (item.memberFreeFlag) {
                ivVipFree.visibility = View.VISIBLE
            } else {
                ivVipFree.visibility = View.GONE
            }
            // Position 0 is the leading entry that showMaterials adds, so it shows text instead of
            // an image.
            if (0 == clayoutPosition) {
                tv_floral.visibility = View.VISIBLE;
                iv_floral_word.visibility = View.GONE;
            } else {
                tv_floral.visibility = View.GONE;
                iv_floral_word.visibility = View.VISIBLE;
            }
            if (selectedId == item.id) {
                view_selected.visibility = View.VISIBLE;
            } else {
                view_selected.visibility = View.GONE;
            }
            loadCover(item, iv_floral_word)
        }

    }

    private fun downloadEffect(effectSticker: MaterialEffect?) {
        val zipUrl = effectSticker?.zipUrl
        if (effectSticker == null || TextUtils.isEmpty(zipUrl)) return
        // The split drops trailing empty pieces, so a URL ending in /a/b.zip/ still yields b.zip
        // as the filename.
        val strings = zipUrl!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // This same folder receives the zip and, in unzipAndApply, the unpacked effect folder.
        val lastFolder = AssetPathUtils.getAssetDownloadPath(18)
        val filename = strings[strings.size - 1]
        FileDownloader.download(
            zipUrl,
            lastFolder,
            filename
        ) { current, total, result ->
            unzipAndApply(effectSticker, lastFolder, filename, this, current, total, result)
        }
    }
}
