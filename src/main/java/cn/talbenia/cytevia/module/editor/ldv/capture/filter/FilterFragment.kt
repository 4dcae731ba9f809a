/*
 * Shows a horizontal list of capture filters, applies the chosen one to the live camera stream
 * through the streaming context, and saves the choice in preferences. initData builds the list and
 * slider, asks the presenter for filters (which answers through showFilters), then restores the
 * saved choice through showConfigData. Tapping an item clears the filter at position 0, applies an
 * effect that is already downloaded, or downloads, unzips and installs the package and then
 * applies it. The fragment keeps a reference to the one capture fx it appended, and applyEffect
 * removes that fx before appending a new one. Strength is shown either as one 0–100 slider or as a
 * per-parameter panel when the package exposes expression parameters.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.filter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.JsonUtils
import app.common.PrefsUtils
import app.common.UiUtils
import app.common.FileUtils
import res.R
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.filter.AdjustSpecialEffectsInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.filter.EffectInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.AssetPathUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.ZipUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.AdjustSpecialEffectsView
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.MagicProgress
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import com.meicam.effect.sdk.NvsEffectSdkContext
import com.meicam.sdk.NvsCaptureVideoFx
import com.meicam.sdk.NvsColor
import com.meicam.sdk.NvsStreamingContext
import download.FileDownloader
import java.io.File
import java.io.IOException
import contract.FilterView

class FilterFragment : BaseFragment<FilterPresenter>(), FilterView {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdjustSpecialEffectsView: AdjustSpecialEffectsView
    private lateinit var mFilterMpProgress: MagicProgress
    private lateinit var ivClose: View
    /**
     * The fx this fragment appended, or null before the first apply. Its index is used to remove
     * it from the streaming context before the next one is appended.
     */
    private var captureVideoFx: NvsCaptureVideoFx? = null
    private lateinit var mStreamingContext: NvsStreamingContext
    /**
     * Backing list handed to the adapter. After showFilters, index 0 is always the "none" entry.
     */
    private val filters = ArrayList<EffectInfo>()
    /**
     * The effect that slider changes write progress and strength into. It is set to null when the
     * filter is cleared.
     */
    private var currentEffect: EffectInfo? = null
    private lateinit var mFilterAdapter: FilterAdapter

    interface FilterListener {
        fun onProgressChanged(progress: Int)
        fun onFilterSelected(effectInfo: EffectInfo)
        fun onFilterCleared()
        fun onClose()
    }

    var listener: FilterListener? = null
    /**
     * Last slider value on the 0–100 scale. It is stamped onto a tapped effect before that effect
     * is saved.
     */
    var progress = 0

    override fun createPresenter() = FilterPresenter()

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        mRecyclerView = rootView.findViewById(R.id.rv_filter)
        mFilterMpProgress = rootView.findViewById(R.id.mp_filter)
        mAdjustSpecialEffectsView = rootView.findViewById(R.id.adjust_special_effects_view)
        ivClose = rootView.findViewById(R.id.iv_close)
    }

    override fun getRootView() = R.layout.fragment_filter_meishe

    /**
     * Order matters here: the adapter must exist before getFilters (showFilters calls setNewData)
     * and before showConfigData sets selectedPosition. mStreamingContext must be set before
     * showConfigData can call applyEffect.
     */
    override fun initData() {
        mStreamingContext = MeisheUtils.getStreamingContext()
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mFilterAdapter = FilterAdapter(context, filters)
        mRecyclerView.adapter = mFilterAdapter
        setupProgress()
        presenter(this).getFilters()
        showConfigData()
    }

    override fun showFilters(list: java.util.ArrayList<EffectInfo>) {
        filters.clear()
        this.filters.addAll(list)
        // The click handler treats position 0 as "clear", so this entry must stay first. The list
        // passed in is copied by addAll, so the caller's list is left unchanged.
        filters.add(0, EffectInfo().apply {
            displayNamezhCN = resources.getString(R.string.none)
            displayName = resources.getString(R.string.none)
            coverUrl = "beauty/makeup/icon_custom_none.png"
        })
        mFilterAdapter.setNewData(filters)
    }

    override fun setListener() {
        mRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (UiUtils.isFastClick()) return
                val effectInfo = adapter.getItem(position) as EffectInfo? ?: return
                // The position is stored on the effect so that showConfigData can restore the
                // selection. The effect is saved before the branch, so a clear is persisted as
                // well.
                mFilterAdapter.selectedPosition = position
                effectInfo.position = position
                effectInfo.progress = progress
                saveConfigData(effectInfo)
                if (position == 0) {
                    listener?.onFilterCleared()
                    currentEffect = null
                    hideControlViews()
                } else if (effectInfo.isDownload) {
                    applyEffect(effectInfo, true)
                } else {
                    downloadEffect(effectInfo)
                }
            }
        })
        mAdjustSpecialEffectsView.setOnItemProgressChangeListener(object : AdjustSpecialEffectsView.OnItemProgressChangeListener {
            override fun onProgressChange(info: AdjustSpecialEffectsInfo, progress: Int, isFromUser: Boolean) {
                if (!isFromUser) {
                    // Maps the 0–100 progress linearly onto [minVal, maxVal]. For example, min 0,
                    // max 2 and progress 25 give 0.5.
                    info.strength = info.minVal + (info.maxVal - info.minVal) * progress / 100.0f
                    captureVideoFx?.setExprVar(info.key, info.strength)
                }
            }

            override fun onColorChange(effectsInfo: AdjustSpecialEffectsInfo, color: Int) {
                // Each channel is scaled to 0..1 for NvsColor. For example, a channel value of 255
                // becomes 1.0 and 51 becomes 0.2.
                val rf = 1f * Color.red(color) / 255
                val gf = 1f * Color.green(color) / 255
                val bf = 1f * Color.blue(color) / 255
                val af = 1f * Color.alpha(color) / 255
                effectsInfo.color = NvsColor(rf, gf, bf, af)
                captureVideoFx?.setExprObjectVar(effectsInfo.key, effectsInfo.color)
            }

            override fun onTouchUp(hasChanged: Boolean) {
                if (null != captureVideoFx && hasChanged) {
                    captureVideoFx?.resetStartTime()
                }
            }
        })
        ivClose.setOnClickListener {
            if (UiUtils.isFastClick()) return@setOnClickListener
            listener?.onClose()
        }
    }

    /**
     * Each slider change notifies the listener, pushes the intensity to the fx, and saves
     * currentEffect with the new progress.
     */
    private fun setupProgress() {
        mFilterMpProgress.max = 100
        mFilterMpProgress.setPointEnable(true)
        mFilterMpProgress.setBreakProgress(0)
        mFilterMpProgress.setShowBreak(false)
        mFilterMpProgress.setOnProgressChangeListener(object : MagicProgress.OnProgressChangeListener {
            override fun onProgressChange(mProgress: Int, isFromUser: Boolean) {
                listener?.onProgressChanged(mProgress)
                applyIntensity(mProgress)
                progress = mProgress
                currentEffect?.progress = mProgress
                saveConfigData(currentEffect)
            }
        })
    }

    /**
     * The listener is notified and currentEffect is set before the id check. An effect with an
     * empty id therefore becomes current, but no fx is appended.
     */
    private fun applyEffect(effectInfo: EffectInfo, updateProgress: Boolean) {
        listener?.onFilterSelected(effectInfo)
        currentEffect = effectInfo
        val packageId = effectInfo.id
        if (TextUtils.isEmpty(packageId)) return

        captureVideoFx?.let { mStreamingContext.removeCaptureVideoFx(it.index) }
        captureVideoFx = mStreamingContext.appendPackagedCaptureVideoFx(packageId)
        // When isAdjusted is 0 and kind is 8 or 9, both controls are hidden and no intensity is
        // written to the fx.
        if (effectInfo.isAdjusted == 0 && (effectInfo.kind == 8 || effectInfo.kind == 9)) {
            mAdjustSpecialEffectsView.visibility = View.GONE
            mFilterMpProgress.visibility = View.GONE
        } else {
            var intensity = effectInfo.strength
            // A stored strength of 0 falls back to the default only when updateProgress is true.
            // For example, a default of 80 gives 0.8. When restoring (false), a zero strength
            // stays zero.
            if (intensity == 0f && updateProgress) {
                intensity = effectInfo.getDefaultFilterIntensity() / 100.0f
            }
            // filterIntensity is set only when isAdjusted is 0. For other effects, parameter
            // values are pushed in updateControls.
            if (null != captureVideoFx && effectInfo.isAdjusted == 0) {
                captureVideoFx?.filterIntensity = intensity
            }
            updateControls(packageId, intensity)
        }
    }

    private fun downloadEffect(effectInfo: EffectInfo) {
        val zipUrl = effectInfo.zipUrl
        if (TextUtils.isEmpty(zipUrl)) return
        // The file name is the last path segment, and trailing empty segments are dropped first.
        // For example, ".../packs/f1.zip/" gives "f1.zip".
        val strs = zipUrl.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val path = AssetPathUtils.getPathByType(2)
        val fileName = strs[strs.size - 1]
        FileDownloader.download(zipUrl, path, fileName) { _, _, isFinish ->
            if (isFinish) {
                try {
                    // isDownload is set before unzipping and is reset to false only on
                    // IOException. Adapter refreshes and applyEffect are posted to the main
                    // thread.
                    effectInfo.isDownload = true
                    UiUtils.postToMain { mFilterAdapter.notifyDataSetChanged() }
                    val zipFile = File(path + "/" + fileName)
                    // The archive is extracted into a folder named after the effect id, under the
                    // type-2 asset path.
                    val unZipFolder = File(path + File.separator + effectInfo.id)
                    val listFile = ZipUtils.unzip(zipFile, unZipFolder)
                    // The zip is deleted and the effect applied only when unzip returns files. A
                    // null or empty result skips both steps.
                    if (listFile != null && listFile.isNotEmpty()) {
                        FileUtils.deleteFile(zipFile)
                        var videofxFileName: String? = null
                        var licFileName: String? = null
                        for (oneFile in listFile) {
                            val fileName = oneFile.absolutePath
                            if (null != fileName) {
                                // Picks the .videofx and .lic files and skips any path containing
                                // "_MACOSX". If several files match, the last one listed wins.
                                if (fileName.endsWith(".videofx") && !fileName.contains("_MACOSX")) {
                                    videofxFileName = fileName
                                } else if (fileName.endsWith(".lic") && !fileName.contains("_MACOSX")) {
                                    licFileName = fileName
                                }
                            }
                        }
                        // The package is installed only when both files were found. applyEffect
                        // still runs either way.
                        if (videofxFileName != null && licFileName != null) {
                            installAssetPackage(effectInfo, videofxFileName, licFileName)
                        }
                        UiUtils.postToMain { applyEffect(effectInfo, true) }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    effectInfo.isDownload = false
                    UiUtils.postToMain { mFilterAdapter.notifyDataSetChanged() }
                }
            }
        }
    }

    /**
     * Installs the package into the streaming context's asset manager and into the effect SDK
     * context's manager. The flag and message-buffer arguments differ between the two calls.
     */
    private fun installAssetPackage(effectInfo: EffectInfo, packagePath: String, licPath: String) {
        MeisheUtils.getStreamingContext()
                .assetPackageManager.installAssetPackage(
                        packagePath, licPath, 0, true, StringBuilder())
        NvsEffectSdkContext.getInstance().assetPackageManager.installAssetPackage(
                packagePath, licPath, 0, false, null)
    }

    private fun applyIntensity(progress: Int) {
        // Converts the 0–100 progress to 0..1. For example, 65 gives 0.65. The value is stored on
        // currentEffect so that it is saved and restored with the effect.
        val intensity = progress * 1.0f / 100
        currentEffect?.strength = intensity
        captureVideoFx?.filterIntensity = intensity
    }

    private fun hideControlViews() {
        mFilterMpProgress.visibility = View.GONE
        mAdjustSpecialEffectsView.visibility = View.GONE
    }

    /**
     * Every save overwrites the same preference key. showConfigData reads that key back.
     */
    private fun saveConfigData(data: EffectInfo?) {
        val jsonString = JsonUtils.toJson(data)
        if (jsonString != null) {
            PrefsUtils.putString("shoot_filter_info_save", jsonString)
        }
    }

    /**
     * If the package exposes expression parameters and a translation map, one panel entry is built
     * per parameter, each parameter is set to its default on the fx, and the slider is hidden.
     * Otherwise the slider is shown at intensity × 100, so 0.8 gives 80.
     */
    private fun updateControls(packageId: String, intensity: Float) {
        val params = mStreamingContext.assetPackageManager.getExpValueList(packageId, 0)
        val translationMap = mStreamingContext.assetPackageManager.getTranslationMap(packageId, 0)
        if (params != null && params.isNotEmpty() && translationMap != null) {
            mAdjustSpecialEffectsView.visibility = View.VISIBLE
            mFilterMpProgress.visibility = View.GONE
            val adjustSpecialEffectsInfos = ArrayList<AdjustSpecialEffectsInfo>()
            for (nvsExpressionParam in params) {
                // Null entries are skipped. Types other than 0, 1 and 3 still get an entry, with
                // only the id, key, name and type filled in.
                if (nvsExpressionParam == null) continue
                val type = nvsExpressionParam.type
                val info = AdjustSpecialEffectsInfo()
                val name = nvsExpressionParam.name
                // The label is null when the map has no entry for this parameter name.
                val translation = translationMap[name] as String?
                info.packageId = packageId
                info.adjustmentCategoryName = translation
                info.key = name
                info.type = type
                // Parameter types: 0 = int, 1 = float, 3 = color
                when (type) {
                    0 -> {
                        val intParam = nvsExpressionParam.intParam
                        if (intParam != null) {
                            info.defVal = intParam.defVal
                            info.maxVal = intParam.maxVal
                            info.minVal = intParam.minVal
                            // Each entry is newly built and starts from the package default, so
                            // the panel always opens at the defaults.
                            info.strength = intParam.defVal
                            captureVideoFx?.setExprVar(name, intParam.defVal)
                        }
                    }
                    1 -> {
                        val floatParam = nvsExpressionParam.floatParam
                        if (floatParam != null) {
                            info.defVal = floatParam.defVal
                            info.maxVal = floatParam.maxVal
                            info.minVal = floatParam.minVal
                            info.strength = floatParam.defVal
                            captureVideoFx?.setExprVar(name, floatParam.defVal)
                        }
                    }
                    3 -> {
                        val color = nvsExpressionParam.color
                        if (color != null) {
                            info.color = color
                            captureVideoFx?.setExprObjectVar(name, color)
                        }
                    }
                }
                adjustSpecialEffectsInfos.add(info)
            }
            mAdjustSpecialEffectsView.setData(adjustSpecialEffectsInfos)
        } else {
            mAdjustSpecialEffectsView.visibility = View.GONE
            mFilterMpProgress.visibility = View.VISIBLE
            mFilterMpProgress.progress = (intensity * 100).toInt()
        }
    }

    /**
     * Reads the saved JSON. An empty or unparseable value gives null, which selects item 0 and
     * applies nothing. Otherwise the effect is re-applied with updateProgress false, so a stored
     * strength of 0 is kept.
     */
    fun showConfigData() {
        val json = PrefsUtils.getString("shoot_filter_info_save", "")
        val dataInfo = JsonUtils.parse<EffectInfo>(json, object : TypeToken<EffectInfo>() {}.type)
        mFilterAdapter.selectedPosition = dataInfo?.position ?: 0
        if (null != dataInfo) {
            applyEffect(dataInfo, false)
        }
    }
}
