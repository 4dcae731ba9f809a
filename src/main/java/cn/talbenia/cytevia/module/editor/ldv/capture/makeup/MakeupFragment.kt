/*
 * A fragment that shows a horizontal list of makeup templates and one slider that sets either
 * makeup or filter intensity, passing the results to a MakeupListener. The presenter delivers
 * templates to showMakeups, which puts a "none" entry at index 0 and creates or refreshes the
 * adapter. Clicking an item saves it to preferences, then either selects it right away or first
 * downloads, unzips and registers its asset package and selects it on the main thread. Slider
 * changes are stored in makeupIntensity or filterIntensity according to intensityMode. They are
 * applied by scaling the parameters of effectMakeup, which the host must supply through
 * setEffectMakeup along with setCallback.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.makeup

import contract.MakeupView

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.makeup.Makeup
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.makeup.MakeupParamContent
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.AssetPathUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.ZipUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.MagicProgress

import app.account.AccountManager
import app.asset.AssetPackageRegistry
import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback
import app.common.FileUtils
import app.common.JsonUtils
import app.common.PrefsUtils
import app.common.UiUtils
import app.res2.LayoutRes
import app.res2.StringIds
import app.res2.ViewIds
import download.FileDownloader

import org.json.JSONObject

import java.io.File
import java.io.IOException

class MakeupFragment : BaseFragment<MakeupPresenter>(), MakeupView {
    private lateinit var mRgMakeup: RadioGroup
    private lateinit var mRbMakeup: RadioButton
    private lateinit var mRbFilter: RadioButton
    private lateinit var mMpMakeup: MagicProgress
    private lateinit var mMakeupRecyclerView: RecyclerView
    private lateinit var mMakeupStrengthLayout: LinearLayout
    private lateinit var ivClose: View
    private lateinit var tvMakeupUpgradeVip: TextView
    private lateinit var llMakeupBuyVipHint: LinearLayout

    /* 当前选中的美妆 */
    private var selectedMakeup: Makeup? = null

    /* 回调 */
    private var listener: MakeupListener? = null

    /* 当前选中美妆效果 */
    private var effectMakeup: Makeup? = null

    /* 当前美妆强度 */
    private var makeupIntensity = 100

    /* 当前滤镜强度 */
    private var filterIntensity = 100

    /* 当前调节的强度类型（美妆/滤镜） */
    private var intensityMode = MEISHE_EFFECT_LEVEL_ID_COMPOSER_BEAUTY

    /* 美妆列表数据源 */
    private val makeups = ArrayList<Makeup>()

    /* adapter */
    private var adapter: MakeupAdapter? = null

    /**
     * Callback contract for the host editor. From this fragment, onMakeupSelected is always called
     * with makeupPackage 0 and complete false.
     */
    interface MakeupListener {

        /**
         * 美妆选项改变
         */
        fun onMakeupSelected(makeup: Makeup, makeupPackage: Int, index: Int, complete: Boolean)

        /**
         * 滤镜强度改变
         * @param filterType 滤镜类型
         * *
         * @param value      强度值
         */
        fun onFilterIntensityChange(filterType: String, value: Float)

        /**
         * 美妆强度改变
         * @param makeupType 美妆类型
         * *
         * @param value      强度值
         */
        fun onMakeupIntensityChange(makeupType: String?, value: Float)

        /**
         * 关闭
         */
        fun onClose()

    }

    override fun createPresenter() = MakeupPresenter()

    /**
     * Replaces the list and prepends a placeholder, so each template sits one position after its
     * index in the presenter's list. The placeholder at position 0 means "no makeup" to the click
     * and selection logic.
     */
    override fun showMakeups(makeups: ArrayList<Makeup>) {
        this.makeups.clear()
        this.makeups.addAll(makeups)

        // 添加无美妆选项
        val makeup = Makeup()
        makeup.name = resources.getString(StringIds.none)
        makeup.nameEnglish = resources.getString(StringIds.none)
        makeup.cover = "beauty/makeup/icon_custom_none.png"
        this.makeups.add(0, makeup)

        // The first call builds the adapter around this same list instance and attaches the click
        // handler once. Later calls only notify the existing adapter.
        adapter?.let {
            it.notifyDataSetChanged()
        } ?: run {
            adapter = MakeupAdapter(context, this.makeups)
            adapter?.let {
                it.setOnItemClickListener { view, position -> onMakeupItemClick(view, position) }
                mMakeupRecyclerView.adapter = it
            }
        }
    }

    fun getCurrentMakeup() = adapter?.getSelectedMakeup()

    fun setCallback(callback: MakeupListener?) {
        this.listener = callback
    }

    /**
     * Clears the saved filter info, then restores the saved makeup. The adapter selection is only
     * restored if the adapter already exists. initData calls this right after requesting
     * templates, so the restore is skipped when templates have not arrived yet. With no saved
     * makeup the intensity falls back to 0. A saved defaultIntensity of 60 gives factor 0.6, which
     * is applied only in makeup mode and only when effectMakeup has content.
     */
    fun showConfigData() {
        PrefsUtils.putString("shoot_filter_info_save", "")
        val makeupJson = PrefsUtils.getString(
            "shoot_makeup_info_save",
            ""
        )
        val selectedMakeup = JsonUtils.parse<Makeup>(makeupJson, Makeup::class.java)
        selectedMakeup?.let { adapter?.setSelectedPosition(it.position) }
        val intensity = selectedMakeup?.defaultIntensity ?: 0
        val factor = intensity * 1.0f / 100
        effectMakeup?.effectContent?.let {
            if (MEISHE_EFFECT_LEVEL_ID_COMPOSER_BEAUTY == intensityMode) {
                this.makeupIntensity = intensity
                applyMakeupParams(it, factor)
            }
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        mRgMakeup = rootView.findViewById(ViewIds.rg_makeup)
        mRbMakeup = rootView.findViewById(ViewIds.rb_makeup)
        mRbFilter = rootView.findViewById(ViewIds.rb_filter)
        mMpMakeup = rootView.findViewById(ViewIds.mp_makeup)
        mMakeupRecyclerView = rootView.findViewById(ViewIds.beauty_makeup_item_list)
        mMakeupStrengthLayout = rootView.findViewById(ViewIds.makeup_strength_layout)
        ivClose = rootView.findViewById(ViewIds.iv_close)
        llMakeupBuyVipHint = rootView.findViewById(ViewIds.ll_makeup_buy_vip_hint)
        tvMakeupUpgradeVip = rootView.findViewById(ViewIds.tv_makeup_upgrade_vip)
    }

    fun setEffectMakeup(makeup: Makeup?) {
        this.effectMakeup = makeup
    }

    override fun getRootView() = LayoutRes.fragment_makeup

    /**
     * The layout manager must be set before templates arrive, or the RecyclerView cannot lay out
     * the adapter that showMakeups installs.
     */
    override fun initData() {
        mMpMakeup.setBreakProgress(0)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mMakeupRecyclerView.layoutManager = layoutManager
        presenter(this).getMakeupTemplates()
        showConfigData()

        // 未开通VIP显示升级提示，开通VIP不显示
        if (AccountManager.getInstance().isSpecialUser) {
            llMakeupBuyVipHint.visibility = View.GONE
        } else {
            llMakeupBuyVipHint.visibility = View.VISIBLE
        }
    }

    override fun setListener() {
        mRgMakeup.setOnCheckedChangeListener { radioGroup, checkedId -> onModeCheckedChanged(radioGroup, checkedId) }
        // Progress is handled only when fromUser is false and effectMakeup has content. The value
        // goes to the intensity of the current mode and is copied into the selected makeup before
        // saving, so a reopened panel restores it. For example, progress 40 gives factor 0.4.
        mMpMakeup.setOnProgressChangeListener(object : MagicProgress.OnProgressChangeListener {
            override fun onProgressChange(progress: Int, fromUser: Boolean) {
                effectMakeup?.takeIf {
                    !fromUser
                }?.let {
                    val factor = progress * 1.0f / 100
                    val content = it.effectContent
                    if (null != content) {
                        if (MEISHE_EFFECT_LEVEL_ID_COMPOSER_BEAUTY == intensityMode) {
                            makeupIntensity = progress
                            selectedMakeup?.let {
                                it.defaultIntensity = progress
                            }
                            saveMakeupInfo(selectedMakeup)
                            applyMakeupParams(content, factor)
                        } else {
                            filterIntensity = progress
                            selectedMakeup?.let {
                                it.defaultFilterIntensity = progress
                            }
                            saveMakeupInfo(selectedMakeup)
                            applyFilterParams(content, factor)
                        }
                    }
                }
            }
        })
        ivClose.setOnClickListener { view -> onCloseClick(view) }
        tvMakeupUpgradeVip.setOnClickListener { view -> onVipHintClick(view) }
    }

    /**
     * The makeup is read from the adapter's selection, not from the list by position. Its position
     * is recorded before saving so that showConfigData can re-select it. Position 0 and
     * already-downloaded items are selected without downloading.
     */
    private fun onMakeupItemClick(view: View, position: Int) {
        if (UiUtils.isFastClick()) {
            return
        }
        val makeup = adapter!!.getSelectedMakeup()
        makeup?.let {
            it.position = position
            saveMakeupInfo(makeup)
            if (position != 0 && !it.isDownload) {
                downloadMakeup(makeup, position)
            } else {
                selectMakeup(position, makeup)
            }
        }
    }

    /**
     * The zip name is the last non-empty URL segment, so ".../pkg/a.zip/" yields "a.zip". The
     * package unzips into a folder named after the makeup's uuid. The zip is deleted, and each
     * extracted file registered, only when unzip returns files. If it returns none, nothing is
     * selected and isDownload stays true.
     */
    private fun downloadMakeup(makeup: Makeup, position: Int) {
        makeup.packageUrl?.let {
            if (it.isNotEmpty()) {
                val urlPaths = it.split(Regex("/"))
                val paths = urlPaths.dropLastWhile { path -> path.isEmpty() }.toTypedArray()
                val folder = AssetPathUtils.getAssetDownloadPath(31)
                val zipName = paths[paths.size - 1]
                // UI work from this callback is posted to the main thread. The adapter refresh is
                // posted before unzipping, so the item shows as downloaded until an unzip error
                // resets it.
                FileDownloader.download(it, folder, zipName) { _, _, success ->
                    if (success) {
                        makeup.isDownload = true
                        UiUtils.postToMain { refreshAdapter() }
                        try {
                            val zipFile = File("$folder/$zipName")
                            val unzipFiles: List<File>? =
                                ZipUtils.unzipFile(zipFile, File(folder + File.separator + makeup.uuid))
                            if (!unzipFiles.isNullOrEmpty()) {
                                FileUtils.deleteFile(zipFile)
                                for (file in unzipFiles) {
                                    registerResourceFile(file.absolutePath)
                                }
                                UiUtils.postToMain {
                                    onMakeupReady(
                                        position,
                                        makeup
                                    )
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            makeup.isDownload = false
                            UiUtils.postToMain { refreshAdapter() }
                        }
                    }
                }
            }
        }
    }

    /**
     * Relies on the adapter existing; that holds here because these calls come from item clicks on
     * it.
     */
    private fun refreshAdapter() {
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Saves the makeup again after selecting, so the saved entry matches the state at the moment
     * the downloaded package is applied.
     */
    private fun onMakeupReady(position: Int, makeup: Makeup) {
        selectMakeup(position, makeup)
        saveMakeupInfo(makeup)
    }

    /**
     * Position 0 clears both selectedMakeup and effectMakeup. Intensities reset to 100 and are
     * then replaced by the makeup's saved defaults. The listener is notified first. Only values
     * other than 100 are re-applied afterwards through effectMakeup, so a defaultIntensity of 70
     * triggers makeup scaling with factor 0.7.
     */
    private fun selectMakeup(position: Int, makeup: Makeup) {
        selectedMakeup = makeup
        if (position == 0) {
            selectedMakeup = null
        }
        if (position == 0) {
            effectMakeup = null
        }
        makeupIntensity = 100
        filterIntensity = 100
        makeup.defaultIntensity?.let { makeupIntensity = it.toInt() }
        makeup.defaultFilterIntensity?.let { it1 ->
            filterIntensity = it1.toInt()
        }
        // Checking the makeup button in the RadioGroup fires onModeCheckedChanged, which returns
        // intensityMode to makeup if the filter was active.
        mRbMakeup.isChecked = true
        mRbFilter.isChecked = false
        // The strength slider is shown only for a real template, never for the "none" entry.
        updateStrengthLayout(position > 0)
        listener?.onMakeupSelected(
            makeup,
            0,
            position,
            false
        )
        if (makeupIntensity != 100) {
            applyCurrentMakeupIntensity()
        }
        if (filterIntensity != 100) {
            applyCurrentFilterIntensity()
        }
    }

    /**
     * Assigns each extracted file an asset type by its extension: .makeup 31, .warp 33, .facemesh
     * 34, .videofx 2. Paths containing "_MACOSX" and files with any other extension are not
     * registered.
     */
    private fun registerResourceFile(path: String) {
        if (path.endsWith(".makeup") && !path.contains("_MACOSX")) {
            AssetPackageRegistry.peekInstance()
                .createAsset(path, 31, true)
        } else if (path.endsWith(".warp") && !path.contains("_MACOSX")) {
            AssetPackageRegistry.peekInstance()
                .createAsset(path, 33, true)
        } else if (path.endsWith(".facemesh") && !path.contains("_MACOSX")) {
            AssetPackageRegistry.peekInstance()
                .createAsset(path, 34, true)
        } else if (path.endsWith(".videofx") && !path.contains("_MACOSX")) {
            AssetPackageRegistry.peekInstance()
                .createAsset(path, 2, true)
        }
    }

    /**
     * Each filter parameter's base value is scaled by factor; a value of 0.8 at factor 0.5 is
     * reported as 0.4. Null entries and entries without a packageId are skipped, and a null list
     * reports nothing.
     */
    private fun applyFilterParams(content: MakeupParamContent, factor: Float) {
        val filterParams = content.filterParams ?: return
        for (param in filterParams) {
            if (param == null) {
                continue
            }
            val type = param.packageId
            if (type.isNullOrEmpty()) {
                continue
            }
            val value = (param.value * factor).toFloat()
            listener?.onFilterIntensityChange(type, value)
        }
    }

    /**
     * For each makeup group, only the first float parameter whose key ends in "Intensity" is
     * scaled and reported, under the group's type. The break stops the scan of that group there.
     */
    private fun applyMakeupParams(content: MakeupParamContent, factor: Float) {
        val makeupParams = content.makeupParams
        for (makeupParam in makeupParams) {
            val params = makeupParam.params
            if (params.isEmpty()) {
                continue
            }
            for (param in params) {
                param ?: continue
                val key = param.key
                val type = param.type
                if ("float" == type && key.endsWith("Intensity")) {
                    val value = (param.value as Double * factor).toFloat()
                    listener?.onMakeupIntensityChange(makeupParam.type, value)
                    break
                }
            }
        }
    }

    /**
     * Scales filter parameters by the stored filterIntensity, so 100 reports the base values
     * unchanged.
     */
    private fun applyCurrentFilterIntensity() {
        effectMakeup?.effectContent?.let {
            applyFilterParams(it, filterIntensity * 1.0f / 100)
        }
    }

    /**
     * Scales makeup parameters by the stored makeupIntensity, so 100 reports the base values
     * unchanged.
     */
    private fun applyCurrentMakeupIntensity() {
        effectMakeup?.let {
            it.effectContent?.let { effect ->
                applyMakeupParams(effect, makeupIntensity * 1.0f / 100)
            }
        }
    }

    /**
     * Overwrites the preference that showConfigData reads. Nothing is written when serialization
     * returns null.
     */
    private fun saveMakeupInfo(makeup: Makeup?) {
        val json = JsonUtils.toJson(makeup)
        if (null != json) {
            PrefsUtils.putString("shoot_makeup_info_save", json)
        }
    }

    /**
     * Switching mode loads that mode's stored intensity into the shared slider, so one control can
     * edit two values.
     */
    private fun onModeCheckedChanged(group: RadioGroup, checkId: Int) {
        when (checkId) {
            ViewIds.rb_makeup -> {
                mRbMakeup.isChecked = true
                intensityMode = MEISHE_EFFECT_LEVEL_ID_COMPOSER_BEAUTY
                mMpMakeup.progress = makeupIntensity
            }
            ViewIds.rb_filter -> {
                mRbFilter.isChecked = true
                intensityMode = MEISHE_EFFECT_LEVEL_ID_FILTER
                mMpMakeup.progress = filterIntensity
            }
        }
    }

    /**
     * Ignores rapid repeated taps so onClose is not sent twice.
     */
    private fun onCloseClick(view: View) {
        if (UiUtils.isFastClick()) {
            return
        }
        listener?.onClose()
    }

    // 弹升级弹窗
    private fun onVipHintClick(view: View) {
        // The hint is hidden on any callback result; the returned JSON is not inspected.
        BuyVipDialogs.showDefaultVipDialog(requireActivity(), object : JsonCallback {
            override fun onResult(result: JSONObject?) {
                llMakeupBuyVipHint.visibility = View.GONE
            }
        })
    }

    /**
     * INVISIBLE keeps the strength row's space in the layout, so the list does not shift when it
     * toggles. The slider is re-synced to the current mode's intensity.
     */
    private fun updateStrengthLayout(show: Boolean) {
        mMakeupStrengthLayout.visibility = if (show) View.VISIBLE else View.INVISIBLE
        mMpMakeup.progress =
            if (MEISHE_EFFECT_LEVEL_ID_COMPOSER_BEAUTY == intensityMode) makeupIntensity else filterIntensity
    }

    companion object {
        /**
         * These values serve only as tags for intensityMode in this fragment and are compared,
         * never computed with.
         */
        const val MEISHE_EFFECT_LEVEL_ID_COMPOSER_BEAUTY = 256
        const val MEISHE_EFFECT_LEVEL_ID_FILTER = 512
    }
}
