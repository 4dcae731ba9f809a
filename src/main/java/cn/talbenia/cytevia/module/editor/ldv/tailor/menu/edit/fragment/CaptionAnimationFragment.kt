/*
 * Shows caption animation materials in a four-column grid and reports the chosen one through a
 * listener. Materials arrive through showMaterials, which puts a "none" placeholder at position 0
 * ahead of them. Tapping an item that is already downloaded reports it at once. Tapping one that
 * is not yet downloaded fetches its zip, unzips it into a folder named after its id, and registers
 * the animation package and its licence with AssetPackageRegistry. The listener is then called on
 * the main thread. The highlight follows selectedUuid, which is reloaded from the attached
 * CaptionInfo whenever the page becomes visible.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.fragment

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.asset.AssetPackageRegistry
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.AssetPathUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.ZipUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.floralword.MaterialEffect
import cn.talbenia.cytevia.module.editor.ldv.tailor.floralword.MaterialLibraryPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import app.common.DeviceInfo
import app.common.FileUtils
import app.common.Logger
import app.common.UiUtils
import download.FileDownloader
import app.image.ImageLoader
import java.io.File
import java.io.IOException
import material.MaterialLibraryView
import app.res2.LayoutRes
import app.res2.ViewIds

class CaptionAnimationFragment : BaseFragment<MaterialLibraryPresenter>(), MaterialLibraryView {

    private var adapter: AnimationAdapter? = null
    /**
     * Called with the material id, its kind (3 when kind is null) and its memberFreeFlag.
     */
    private var selectListener: ((String?, Int?, Boolean) -> Unit)? = null
    private lateinit var rvAnimationId: RecyclerView
    private lateinit var loadingView: LoadingView
    /**
     * Each cell whose item.id equals this value is highlighted in convert.
     */
    private var selectedUuid: String? = null
    private var captionInfo: CaptionInfo? = null
    /**
     * Only set to true, never cleared here, so setCaptionInfo changes the highlight only once the
     * page has been shown at least once.
     */
    private var userVisible: Boolean = false

    /**
     * The adapter is built on this same list, so showMaterials edits it in place and only needs a
     * notify for the grid to update.
     */
    private val effectList = ArrayList<MaterialEffect>()

    override fun createPresenter(): MaterialLibraryPresenter? {
        return MaterialLibraryPresenter()
    }

    override fun showLoadError() {

    }

    fun getSelectListener(): ((String?, Int?, Boolean) -> Unit)? {
        return selectListener
    }

    /**
     * Priority is combination, then march-in, then march-out. For example, an empty combination
     * uuid and a march-in uuid of "a" give selectedUuid "a".
     */
    fun setCaptionInfo(captionInfo: CaptionInfo?) {
        this.captionInfo = captionInfo
        if (userVisible) {
            selectedUuid = when {
                !TextUtils.isEmpty(captionInfo?.combinationAnimationUuid) -> captionInfo?.combinationAnimationUuid ?: ""
                !TextUtils.isEmpty(captionInfo?.marchInAnimationUuid) -> captionInfo?.marchInAnimationUuid ?: ""
                !TextUtils.isEmpty(captionInfo?.marchOutAnimationUuid) -> captionInfo?.marchOutAnimationUuid ?: ""
                else -> ""
            }
            adapter?.notifyDataSetChanged()
        }
    }

    fun setSelectListener(selectListener: ((String?, Int?, Boolean) -> Unit)?) {
        this.selectListener = selectListener
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvAnimationId = rootView.findViewById(ViewIds.rv_caption_animation)
        loadingView = rootView.findViewById(ViewIds.loading_view)
    }

    override fun getRootView(): Int {
        return LayoutRes.fragment_caption_anination
    }

    /**
     * The load is requested before the adapter exists. This still works because results are
     * written into effectList, which the adapter is then built on. Later calls keep the existing
     * adapter and only refresh it.
     */
    override fun initData() {
        rvAnimationId.layoutManager = GridLayoutManager(activity, 4)
        presenter(this).loadMaterialList(
            3, "2", "3,4,5"
        )
        if (adapter == null) {
            adapter = AnimationAdapter(LayoutRes.item_select_animation, effectList)
            rvAnimationId.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun setListener() {
        rvAnimationId.addOnItemTouchListener(object : OnItemClickListener() {
            // The download flag is refreshed first, so a package downloaded since the last bind is
            // not fetched again.
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                (adapter.getItem(position) as MaterialEffect?)?.let { mEffect ->
                    mEffect.updateDownloadStatus()
                    if (mEffect.download) {
                        getSelectListener()?.invoke(
                            mEffect.id,
                            mEffect.kind ?: 3, mEffect.memberFreeFlag
                        )
                        Logger.info("it.id==${(mEffect.id)}")
                    } else {
                        // Here the listener is called later by onAnimationZipDownloaded, and only
                        // if the unzip produces files.
                        startDownload(mEffect)
                    }
                    // The highlight moves to the tapped item right away, even while its download
                    // is still in progress.
                    selectedUuid = mEffect.id
                    this@CaptionAnimationFragment.adapter?.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Only the change to visible is handled. It uses the same priority order as setCaptionInfo, so
     * the highlight matches the current caption each time the page appears.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            userVisible = isVisibleToUser
            selectedUuid = when {
                !TextUtils.isEmpty(captionInfo?.combinationAnimationUuid) -> captionInfo?.combinationAnimationUuid ?: ""
                !TextUtils.isEmpty(captionInfo?.marchInAnimationUuid) -> captionInfo?.marchInAnimationUuid ?: ""
                !TextUtils.isEmpty(captionInfo?.marchOutAnimationUuid) -> captionInfo?.marchOutAnimationUuid ?: ""
                else -> ""
            }
            adapter?.notifyDataSetChanged()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Rebuilds the list with a blank MaterialEffect at index 0. Its download flag is true, so
     * tapping it reports straight to the listener with no download. convert draws the empty
     * placeholder for position 0.
     */
    override fun showMaterials(fontEffects: ArrayList<MaterialEffect>) {
        effectList.clear()
        val effect = MaterialEffect()
        effect.download = true
        effectList.add(effect)
        effectList.addAll(fontEffects)
        adapter?.notifyDataSetChanged()
    }

    inner class AnimationAdapter(layoutId: Int, data: List<MaterialEffect>) :
        BaseQuickAdapter<MaterialEffect, BaseViewHolder>(layoutId, data) {

        /**
         * Cell width is one quarter of the screen after 48 dp of padding. For example, on a 1080
         * px screen where 48 dp is 144 px: (1080 − 144) / 4 = 234 px.
         */
        private val imageLayoutParams = UiUtils.dpToPx(48).let { paddingHor ->
            ((DeviceInfo.getScreenWidth() - paddingHor) / 4)
        }
        private val itemHeight = UiUtils.dpToPx(64)

        // 加载封面图，根据图片格式进行不同的加载方式
        private fun loadCover(effect: MaterialEffect, ivAnimation: SimpleDraweeView) {
            effect.coverUrl?.let { coverUrl ->
                if (coverUrl.contains(".webp")) {
                    val uri = Uri.parse(coverUrl)
                    val controller = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build()
                    ivAnimation.controller = controller
                } else {
                    ImageLoader.loadIfNotEmpty(mContext, coverUrl, ivAnimation)
                }
            }
        }

        /**
         * All three views get the same width and height, so the placeholder, the cover and the
         * selection overlay line up. The placeholder is chosen by layout position, not by the
         * item's content.
         */
        override fun convert(helper: BaseViewHolder, item: MaterialEffect) {
            val position = helper.layoutPosition
            val ivFontAnimation = helper.getView<SimpleDraweeView>(ViewIds.iv_font_animation)
            val llAnimationEmpty = helper.getView<LinearLayout>(ViewIds.ll_animation_empty)
            val tvAnimName = helper.getView<TextView>(ViewIds.tv_anim_name)
            val ivVipFree = helper.getView<View>(ViewIds.iv_vip_free)
            // These casts require the item layout to put the cover and placeholder in a
            // FrameLayout and the overlay in a RelativeLayout; any other parent throws
            // ClassCastException.
            val paramsAnimation = ivFontAnimation.layoutParams as FrameLayout.LayoutParams
            paramsAnimation.height = itemHeight
            paramsAnimation.width = imageLayoutParams
            ivFontAnimation.layoutParams = paramsAnimation
            val paramsEmpty = llAnimationEmpty.layoutParams as FrameLayout.LayoutParams
            paramsEmpty.height = itemHeight
            paramsEmpty.width = imageLayoutParams
            llAnimationEmpty.layoutParams = paramsEmpty
            if (position == 0) {
                llAnimationEmpty.visibility = View.VISIBLE
                ivFontAnimation.visibility = View.GONE
            } else {
                llAnimationEmpty.visibility = View.GONE
                ivFontAnimation.visibility = View.VISIBLE
            }
            ivVipFree.visibility = if (item.memberFreeFlag) View.VISIBLE else View.GONE
            val viewSelected = helper.getView<View>(ViewIds.view_selected)
            val params = (viewSelected.layoutParams as RelativeLayout.LayoutParams)
            params.height = itemHeight
            params.width = imageLayoutParams
            viewSelected.layoutParams = params
            if (selectedUuid == item.id) {
                viewSelected.visibility = View.VISIBLE
            } else {
                viewSelected.visibility = View.GONE
            }
            tvAnimName.text = item.resName
            loadCover(item, ivFontAnimation)
        }
    }

    /**
     * Does nothing when the download failed. The download flag is set before unzipping and reset
     * only on IOException. If the unzip returns no files, the method returns without registering
     * or notifying, and the zip stays on disk.
     */
    private fun onAnimationZipDownloaded(mEffect: MaterialEffect, unTarFilePath: String, fileName: String, success: Boolean) {
        if (success) {
            try {
                mEffect.download = true
                val targetDir = File(unTarFilePath + File.separator + mEffect.id)
                val listFiles = ZipUtils.unzipFile(File(unTarFilePath + "/" + fileName), targetDir)
                if (listFiles == null || listFiles.isEmpty()) {
                    return
                }
                FileUtils.deleteFile(File(unTarFilePath + "/" + fileName))
                var path = ""
                var licencePath = ""
                // The suffixes do not overlap, since ".captioninanimation" does not end with
                // ".captionanimation". If the archive holds several package files, the last one in
                // listFiles wins. If none match, path stays empty.
                for (filePath in listFiles) {
                    val absPath = filePath.toString()
                    if (absPath.endsWith(".captioninanimation")) {
                        path = absPath
                    }
                    if (absPath.endsWith(".captionoutanimation")) {
                        path = absPath
                    }
                    if (absPath.endsWith(".captionanimation")) {
                        path = absPath
                    }

                    if (absPath.endsWith(".lic")) {
                        licencePath = absPath
                    }
                }
                applyAnimationFiles(path, licencePath)
                // Passes the listener call to the main thread, so it never runs on whichever
                // thread delivered the download result.
                UiUtils.postToMain {
                    notifySelectListener(mEffect)
                }
            } catch (e: IOException) {
                mEffect.download = false
                e.printStackTrace()
            }
        }
    }

    private fun notifySelectListener(mEffect: MaterialEffect) {
        selectListener?.invoke(
            mEffect.id,
            mEffect.kind ?: 3, mEffect.memberFreeFlag
        )
    }

    /**
     * An empty or unrecognised path falls through to the same type as ".captionanimation".
     */
    private fun applyAnimationFiles(path: String, licencePath: String) {
        AssetPackageRegistry.peekInstance().createAssetWithParam(
            path,
            licencePath,
            // asset type chosen by the package file suffix
            if (path.endsWith(".captionanimation")) {
                20
            } else if (path.endsWith(".captionoutanimation")) {
                22
            } else if (path.endsWith(".captioninanimation")) {
                21
            } else {
                20
            },
            false
        )
    }

    /**
     * The file name is the last non-empty segment of the URL. For example, "a/b/pack.zip/" gives
     * "pack.zip", because dropLastWhile removes the trailing empty piece. Any query string stays
     * in the name.
     */
    private fun startDownload(mEffect: MaterialEffect?) {
        val zipUrl = mEffect?.zipUrl
        if (mEffect == null || zipUrl.isNullOrEmpty()) {
            return
        }
        val targetDir = AssetPathUtils.getAssetDir(18)
        val fileInfo = zipUrl.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val fileName = fileInfo[fileInfo.size - 1]
        FileDownloader.download(
            zipUrl,
            targetDir, fileName
        ) { _, _, success ->
            onAnimationZipDownloaded(mEffect, targetDir, fileName, success)
        }
    }
}
