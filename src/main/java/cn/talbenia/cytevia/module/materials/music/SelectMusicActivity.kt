/*
 * Lets the user pick, preview, buy, record or restore a background music track and returns the
 * choice to the caller as Intent extras (musicPath, musicName, musicJSONString, musicId). Setup
 * runs in a fixed order: register the event bus and call-state receiver, read the launch extras,
 * bind views, then ask the presenter for template music. The two ViewPager pages are built only
 * once that answer decides whether template music exists. Pages and panels report picks through
 * selectMusic, playLocalMusic, useMusic and notifyMusicChanged, which fill libraryMusic or
 * mallMusic (at most one is set at a time) plus musicSource. finishWithSelection turns them into
 * the result. One MediaPlayer is shared; a new one is made per new track and loaded on a worker
 * thread.
 */
package cn.talbenia.cytevia.module.materials.music

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.permission.PermissionDialogUtils
import cn.talbenia.cytevia.lib.common.cloud.CloudStorageChecker
import cn.talbenia.cytevia.lib.common.cloud.CloudUploader
import cn.talbenia.cytevia.lib.common.cloud.UploadCallback
import cn.talbenia.cytevia.lib.common.domain.FirstLableInfo
import cn.talbenia.cytevia.lib.common.domain.MallMusic
import cn.talbenia.cytevia.lib.common.domain.Music
import cn.talbenia.cytevia.lib.common.network.UrlConfig
import cn.talbenia.cytevia.lib.common.pay.domain.PayInfo
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.lib.common.util.TimeUtils
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as bindIntentArgument
import cn.talbenia.cytevia.lib.common.vipdialog.vip.BuyVipDialogFragment
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import cn.talbenia.cytevia.module.materials.font.adapter.SelectFontAdapter
import cn.talbenia.cytevia.module.materials.music.buy.BuyMusicDialogFragment
import cn.talbenia.cytevia.module.materials.music.cut.CutMusicActivity
import cn.talbenia.cytevia.module.materials.music.my.MyMusicFragment
import cn.talbenia.cytevia.module.materials.music.my.SelectMusicView
import cn.talbenia.cytevia.module.materials.music.search.SearchMusicActivity

import com.alibaba.android.arouter.facade.annotation.Route

import app.account.AccountManager
import app.music.history.MusicHistoryPanel
import com.yanzhenjie.permission.AndPermission
import app.resources.AnimResources
import app.resources.ColorResourceIds
import app.resources.LayoutConstants
import app.resources.StringResources
import app.resources.ViewIds
import app.common.Logger
import app.common.NetworkUtils
import app.common.PrefsUtils
import app.common.StringUtils
import app.common.UiUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

import event.MusicPlaybackEvent
import events.MusicTabSelectedEvent
import event.MusicEvent

import java.util.Timer
import java.util.TimerTask

/**
 * Registered with ARouter at this path. Besides being the screen, it is the presenter's view, the
 * history panel's player callback, the my-music action listener and the completion listener of
 * whichever MediaPlayer is current.
 */
@Route(path = "/materials/music/select")
class SelectMusicActivity : BaseActivity<SelectMusicPresenter>(), View.OnClickListener, MusicHistoryPanel.MusicPlayerCallback, SelectMusicView, MyMusicFragment.MusicActionListener, MediaPlayer.OnCompletionListener {
    /**
     * Raw JSON of the currently used music from the "music" extra; parsed for the history panel
     * and passed unchanged to the library page and the search screen.
     */
    private var musicString: String? = null
    /**
     * sourceId and originMusicType must both be non-empty for requestMusicSource to ask the
     * presenter for template music.
     */
    private var sourceId: String? = null
    private var originMusicType: String? = null
    /**
     * Defaults to 2 when the caller sends no "file_type"; forwarded to both pages, the category
     * request, local uploads and the PayInfo.
     */
    private var fileType = 0
    private var mediaPlayer: MediaPlayer? = null
    private var topicId: Long = 0
    private var musicListMyTab = 0
    private var libraryMusic: Music? = null
    private var mallMusic: MallMusic? = null
    /**
     * Set to -1 when no track is selected and to 1 once a track is chosen or played.
     */
    private var musicTypeFlag = -1
    private var phoneStateReceiver: PhoneStatRec? = null
    /**
     * Stays 0 unless requestMusicSource maps originMusicType: "video" gives 7, "hd" gives 6.
     */
    private var fromEditorType = 0
    /**
     * Picks the branch in finishWithSelection: 0 and 5 return a library track as is, 1 returns a
     * library or mall track, 2 copies a local file first. Callers set it before finishing.
     */
    private var musicSource = 1

    lateinit var ivMuSicback: ImageView
    lateinit var tvRecoveryTemplateMusic: TextView
    lateinit var ivCopyrightExplain: ImageView
    private var myMusicTab: TextView? = null
    private var libraryTab: TextView? = null
    lateinit var ivRecordSound: ImageView

    /**
     * Last JSON built for a result; rebuilt by each finishing path rather than read back.
     */
    private var musicJsonString: String? = null
    private var isFromTailor: Boolean = false
    /**
     * musicJsonResult and bgmItemId come from showPurchaseState and are used only by the "video"
     * branch of finishWithRecovery.
     */
    private var musicJsonResult: String? = null
    private var bgmItemId: String? = null
    /**
     * Must be set before setupFragments runs, because its value is baked into the library page's
     * arguments and also sent to the search screen.
     */
    private var haveTemplateMusic = false
    private var progressDialog: ProgressDialog? = null
    private var isUploading = false
    private var catalogueView: MusicHistoryPanel? = null
    /**
     * Categories from the presenter; only the id of the first one is used, as the "id" extra for
     * the search screen.
     */
    private var firstLabels: ArrayList<FirstLableInfo?>? = ArrayList()
    lateinit var vpCategory: ViewPager
    private val pageFragments = ArrayList<Fragment>()
    private var fontAdapter: SelectFontAdapter? = null

    /**
     * Position from showOrderSuccess, reused by every retry in onCollectFailed.
     */
    private var selectedPosition = 0
    /**
     * Counts delayed useMallMusic retries; once it reaches maxRetryCount the retries stop and it
     * goes back to 0.
     */
    private var playRetryCount = 0
    private val maxRetryCount = 15
    /**
     * Template music JSON from showMusicDetail; finishWithRecovery reads its url, name and id.
     */
    private var recoveryJson: JSONObject? = null
    private var sceneId: String? = null
    private lateinit var cloudStorageChecker: CloudStorageChecker
    /**
     * Read lazily from the "product_type" extra, -1 if absent. It is forwarded to both pages, the
     * search screen, the storage checker and the VIP dialog.
     */
    private val productType by bindIntentArgument("product_type", -1)

    override fun createPresenter(): SelectMusicPresenter {
        return SelectMusicPresenter()
    }

    /**
     * Order matters: initViews must run before the private initData, because that method uses the
     * lateinit vpCategory. Intent values must be read before both, since setup and page arguments
     * depend on them. The receiver and the bus registration made here are undone in onDestroy.
     */
    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        phoneStateReceiver = PhoneStatRec()
        registerReceiver(phoneStateReceiver, IntentFilter().apply {
            addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        })
        initVariablesFromIntent()
        initViews()
        initData()
    }

    private fun initVariablesFromIntent() {
        fileType = intent.getIntExtra("file_type", 2)
        topicId = intent.getLongExtra("topicId", 0)
        musicListMyTab = intent.getIntExtra("music_list_my_tab", 0)
        isFromTailor = intent.getBooleanExtra("is_from_tailor", false)
        musicString = intent.getStringExtra("music")
        // hasExtra guards keep these fields null when the caller omits the key.
        if (intent.hasExtra("get_origin_music_type")) {
            originMusicType = intent.getStringExtra("get_origin_music_type")
        }
        if (intent.hasExtra("source_id")) {
            sourceId = intent.getStringExtra("source_id")
        }
        sceneId = intent.getStringExtra("sceneId")
    }

    /**
     * The history panel is created first so playback callbacks have a target. requestMusicSource
     * either asks the presenter or builds the pages at once; the category request is sent from
     * inside initProgressDialog.
     */
    private fun initData() {
        initCatalogueView()
        showLoading()
        requestMusicSource(false)
        initProgressDialog()
        initCloudStorageChecker()
        // Keeps the tab headers in step with swipes. Only a swipe to page 0 also posts
        // MusicTabSelectedEvent.
        vpCategory.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    selectMyMusicTab()
                    EventBus.getDefault().post(MusicTabSelectedEvent())
                } else {
                    selectMusicLibraryTab()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
    }

    private fun initViews() {
        vpCategory = findViewById(ViewIds.vp_music_category)
        ivMuSicback = findViewById(ViewIds.iv_music_back)
        ivRecordSound = findViewById(ViewIds.iv_record_sound)
        tvRecoveryTemplateMusic = findViewById(ViewIds.tv_recovery_template_music)
        ivCopyrightExplain = findViewById(ViewIds.iv_copyright_explain)
        myMusicTab = findViewById(ViewIds.tv_my_music)
        libraryTab = findViewById(ViewIds.tv_music_library)
    }

    /**
     * The literal text "null" is treated like a missing value. Malformed JSON is printed and the
     * panel is built without initial music, so a bad extra never stops the screen.
     */
    private fun initCatalogueView() {
        val musicString = musicString
        if (musicString != null && "null" != musicString && "" != musicString) {
            try {
                val musicObject = JSONObject(musicString)
                catalogueView = MusicHistoryPanel(this, findViewById<View>(ViewIds.rl_select_music_catalogue_root), musicObject)
            } catch (e: Exception) {
                e.printStackTrace()
                catalogueView = MusicHistoryPanel(this, findViewById<View>(ViewIds.rl_select_music_catalogue_root))
            }
        } else {
            catalogueView = MusicHistoryPanel(this, findViewById<View>(ViewIds.rl_select_music_catalogue_root))
        }
    }

    /**
     * The dialog cannot be cancelled, so only checkLibraryAndUpload's callbacks dismiss it. The
     * category request below is sent once, alongside this setup.
     */
    private fun initProgressDialog() {
        progressDialog = ProgressDialog(context).apply {
            setTitle("提示")
            setMessage("上传音乐中,请稍后......")
            setCancelable(false)
        }
        presenter(this).loadMusicCategories(topicId, fileType)
    }

    /**
     * Must run before any call to checkRecord or finishWithSelection with musicSource 2, since
     * both use the lateinit checker.
     */
    private fun initCloudStorageChecker() {
        cloudStorageChecker = CloudStorageChecker(this, productType)
    }

    /**
     * Page 0 is the user's own music and page 1 is the library; the screen opens on page 1 because
     * selectMusicLibraryTab runs last. The arguments capture haveTemplateMusic and fromEditorType
     * as they are at this moment. With two pages, an offscreen limit of 1 keeps both alive.
     */
    private fun setupFragments() {
        val myMusicFragment = MyMusicLibraryFragment().apply {
            arguments = Bundle().apply {
                putInt("file_type", fileType)
                putLong("topicId", topicId)
                putInt("music_list_my_tab", musicListMyTab)
                putInt("product_type", productType)
            }
        }
        pageFragments.add(myMusicFragment)

        val musicLibraryFragment = MusicLibraryFragment().apply {
            arguments = Bundle().apply {
                putInt("file_type", fileType)
                putLong("topicId", topicId)
                putString("music", musicString)
                putInt("from_editor_type", fromEditorType)
                putBoolean("have_template_music", haveTemplateMusic)
                putInt("product_type", productType)
                putInt("music_list_my_tab", musicListMyTab)
            }
        }
        pageFragments.add(musicLibraryFragment)

        fontAdapter = SelectFontAdapter(supportFragmentManager, pageFragments)
        vpCategory.adapter = fontAdapter
        vpCategory.offscreenPageLimit = 1
        selectMusicLibraryTab()
    }

    private var firstPageInit = true

    /**
     * 请求指定音乐
     */
    private fun requestMusicSource(fromCache: Boolean) {
        // Example: originMusicType "video" with a sourceId gives fromEditorType 7 and a presenter
        // request. The mapping runs only while fromEditorType is still 0, so the first mapping
        // sticks. Without both values, pages are built at once with no template music. Otherwise
        // showMusicDetail, showPurchaseState or showLoadMore each finish the setup by building
        // pages and hiding the loading view.
        val musicSourceId = sourceId
        if (fromEditorType == 0 && "video" == originMusicType) {
            fromEditorType = 7
        } else if (fromEditorType == 0 && "hd" == originMusicType) {
            fromEditorType = 6
        }
        if (!StringUtils.isEmpty(originMusicType) && !StringUtils.isEmpty(musicSourceId)) {
            presenter(this).loadMusicSource(musicSourceId, originMusicType, fromCache)
        } else {
            haveTemplateMusic = false
            setupFragments()
            dismissLoading()
        }
    }

    override fun setListener() {
        ivCopyrightExplain.setOnClickListener(this)
        libraryTab?.setOnClickListener(this)
        myMusicTab?.setOnClickListener(this)
        ivRecordSound.setOnClickListener(this)
        tvRecoveryTemplateMusic.setOnClickListener(this)
        ivMuSicback.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return LayoutConstants.activity_select_music
    }

    /**
     * Returns the text from the last dot onward, for example "a/song.mp3" gives ".mp3"; a null or
     * empty path, or one with no dot, gives "".
     */
    private fun getFileExtension(path: String?): String {
        if (TextUtils.isEmpty(path)) {
            return ""
        }

        var extraFileNameType = ""
        val index = path!!.lastIndexOf(".")
        if (index >= 0) {
            extraFileNameType = path.substring(index)
        }
        return extraFileNameType
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.iv_music_back -> finish()
            ViewIds.tv_recovery_template_music -> finishWithRecovery()
            ViewIds.tv_my_music -> selectMyMusicTab()
            ViewIds.tv_music_library -> selectMusicLibraryTab()
            ViewIds.iv_copyright_explain -> {
                if (UiUtils.isFastClick()) return
                startActivity(Intent(this, LinkWebViewActivity::class.java).apply {
                    putExtra("name", "音乐版权许可与服务协议")
                    putExtra("url", "https://pages.example/ls/UAjvRGIy?bt=app&appclient=true")
                })
            }
            ViewIds.iv_record_sound -> checkRecord()
        }
    }

    /**
     * Free cloud space is checked before permissions are asked for, so the recorder opens only
     * when both pass.
     */
    private fun checkRecord() {
        cloudStorageChecker.checkRemainSpace { requestRecordPermission() }
    }

    private fun requestRecordPermission() {
        var requestPermissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        )
        // Recording needs both storage read and microphone access. A plain denial does nothing;
        // only a permanent denial shows the dialog that points to the permission settings.
        AndPermission.with(this)
                .runtime()
                .permission(*requestPermissions)
                .onGranted { showRecordDialog() }
                .onDenied {
                    if (AndPermission.hasAlwaysDeniedPermission(this, *requestPermissions)) {
                        PermissionDialogUtils.showPermissionDialog(this, "请在权限管理中开启\"读写手机存储、录音\"权限，否则将无法正常使用此功能")
                    }
                }
                .start()
    }

    /**
     * The color lookup runs only when the tab view exists. Setting currentItem fires
     * onPageSelected, which calls this again; that nested call stops because the item is already
     * 0. Any preview is stopped on a tab switch.
     */
    private fun selectMyMusicTab() {
        myMusicTab?.let { UiUtils.getColorById(ColorResourceIds.c_111111) }?.let { myMusicTab?.setTextColor(it) }
        myMusicTab?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        libraryTab?.let { UiUtils.getColorById(ColorResourceIds.c_999999) }?.let { libraryTab?.setTextColor(it) }
        libraryTab?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        vpCategory.currentItem = 0
        releasePlayer()
        catalogueView?.pause()
    }


    private fun selectMusicLibraryTab() {
        libraryTab?.let { UiUtils.getColorById(ColorResourceIds.c_111111) }?.let { libraryTab?.setTextColor(it) }
        libraryTab?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        myMusicTab?.let { UiUtils.getColorById(ColorResourceIds.c_999999) }?.let { myMusicTab?.setTextColor(it) }
        myMusicTab?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        vpCategory.currentItem = 1
        releasePlayer()
        catalogueView?.pause()
    }

    /**
     * Called after a recording upload succeeds; shows page 0 and posts a MusicConstants event on
     * the default bus.
     */
    private fun resetToFirstTab() {
        vpCategory.currentItem = 0
        EventBus.getDefault().post(MusicConstants())
    }

    /**
     * Unchecked cast; a list holding other element types would only fail later, when an element is
     * read as FirstLableInfo.
     */
    override fun showMusicList(musicCategories: ArrayList<*>?) {
        firstLabels = musicCategories as ArrayList<FirstLableInfo?>?
    }

    /**
     * The null check skips this when releasePlayer already dropped the player. Releasing and
     * clearing the field makes the next tap on the same track start a fresh player instead of
     * resuming. Listeners get MusicPlaybackEvent(2).
     */
    override fun onCompletion(mp: MediaPlayer?) {
        if (null != mediaPlayer) {
            mediaPlayer?.release()
            mediaPlayer = null
            catalogueView?.apply {
                syncCurrentPlayState()
                resetProgress()
            }
            EventBus.getDefault().post(MusicPlaybackEvent(2))
        }
    }

    /**
     * While the panel is visible, back only hides it; a second back leaves.
     */
    override fun onBackPressed() {
        if (catalogueView?.isPanelVisible() ?: false) {
            catalogueView?.setPanelVisible(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Pauses a playing preview when the phone rings or a call is answered, then hands the current
     * pick to the panel so it can show it as paused. The idle state is ignored, so playback does
     * not resume by itself after the call.
     */
    inner class PhoneStatRec : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            when (tm.callState) {
                TelephonyManager.CALL_STATE_RINGING -> {
                    if (null != mediaPlayer && mediaPlayer!!.isPlaying) {
                        mediaPlayer?.pause()
                        pushSelectedMusic()
                    }
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    if (null != mediaPlayer && mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.pause()
                        pushSelectedMusic()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Undoes both registrations from initData. The panel is destroyed before its history is saved,
     * and the field is cleared so onResume can tell it was dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(phoneStateReceiver)
        EventBus.getDefault().unregister(this)

        catalogueView?.apply {
            destroy()
            saveHistory()
        }
        PrefsUtils.putBoolean("music_play_network_flag", false)
        catalogueView = null
    }

    /**
     * Leaving the screen saves history, hands the panel the current pick, then stops and frees the
     * player. The panel re-reads the play state only after the release.
     */
    override fun onPause() {
        super.onPause()
        catalogueView?.saveHistory()
        pushSelectedMusic()
        releasePlayer()
        catalogueView?.syncCurrentPlayState()
    }

    /**
     * The panel is normally made in initData, so this usually just refreshes the history list; a
     * new panel without initial music is made only when the field is null.
     */
    override fun onResume() {
        super.onResume()
        if (catalogueView != null) {
            catalogueView?.refreshHistoryList()
        } else {
            catalogueView = MusicHistoryPanel(this, findViewById<View>(ViewIds.rl_select_music_catalogue_root))
        }
    }

    /**
     * Code 115 comes back from the cut screen started in checkMusicSizeAndCut and code 217 from
     * the search screen started in onMorePaidMusicClick. In both cases the returned extras are
     * passed on and this screen finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 115 && resultCode == Activity.RESULT_OK) {
            val resultMusic = Intent()
            resultMusic.putExtra("musicPath", data?.getStringExtra("musicPath"))
            resultMusic.putExtra("musicName", data?.getStringExtra("musicName"))
            resultMusic.putExtra("musicId", data?.getStringExtra("musicId"))
            resultMusic.putExtra("musicJSONString", data?.getStringExtra("musicJSONString"))
            setResult(Activity.RESULT_OK, resultMusic)
            finish()
        }
        when (requestCode) {
            217 -> if (resultCode == Activity.RESULT_OK && data != null) {
                // The search screen can ask for template music to be restored; that takes priority
                // over any track it returned.
                if (data.hasExtra("recovery_template_music") && data.getBooleanExtra("recovery_template_music", false)) {
                    finishWithRecovery()
                    return
                }
                val path = data.getStringExtra("musicPath")
                val name = data.getStringExtra("musicName")
                val json = data.getStringExtra("musicJSONString")
                val bgMusic = data.getStringExtra("bgAudioMaterial")
                val id = data.getStringExtra("musicId")
                val intent = Intent()
                // Path and id are copied only when non-empty, so the caller sees a missing extra
                // rather than an empty one.
                if (!StringUtils.isEmpty(path)) {
                    intent.putExtra("musicPath", path)
                }
                intent.putExtra("bgAudioMaterial", bgMusic)
                intent.putExtra("musicName", name)
                intent.putExtra("musicJSONString", json)
                if (!StringUtils.isEmpty(id)) {
                    intent.putExtra("musicId", id)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }


    /**
     * The recorded file's path goes to uploadMusic; the recorder's second callback value is not
     * used.
     */
    private fun showRecordDialog() {
        RecordAudioBgMusicFragment().apply {
            setOnRecordFinishListener { path, _ ->
                uploadMusic(path)
            }
        }.show(supportFragmentManager, RecordAudioBgMusicFragment.TAG)
    }

    override fun showErrorMessage(musicId: String?) {
    }

    override fun hideProgress() {

    }

    override fun showNoMore() {
    }

    override fun playMusic(mallMusic: MallMusic?) {
        playMallMusicItem(mallMusic)
    }

    /**
     * A positive value from getmPrice means a paid track, so its paid status is asked for first
     * and the result comes back through showPaidStatus. A free track finishes at once. A null item
     * only shows a toast.
     */
    private fun handleMallMusic(mallMusic: MallMusic?) {
        this.mallMusic = mallMusic
        if (mallMusic != null) {
            libraryMusic = null
            if (mallMusic.getmPrice() > 0) {
                presenter(this).checkMusicPaid(this.mallMusic!!.id.toString())
            } else {
                finishWithSelection()
            }
        } else {
            UiUtils.showToast("商品暂不支持使用")
        }
    }

    /**
     * Network is required even for local tracks. Example: musicSource 0 and bizType 1 put "type":
     * 3 in the JSON, bizType 0 puts 2, and other values leave "type" out. Source 2 does not finish
     * here but copies the file after the storage check. Any other source or missing item does
     * nothing. Exceptions are only logged, and the screen stays open.
     */
    private fun finishWithSelection() {
        val networkOk = NetworkUtils.isNetworkAvailable()
        if (!networkOk) {
            Toast.makeText(context, "网络连接不可用", Toast.LENGTH_SHORT).show()
            return
        }
        if (libraryMusic == null && mallMusic == null) {
            Toast.makeText(context, "请选择音乐", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            if (musicSource == 0 && libraryMusic != null) {
                val musicObj = JSONObject()
                musicObj.put("url", libraryMusic!!.path)
                musicObj.put("name", libraryMusic!!.name)
                musicObj.put("id", libraryMusic!!.id)
                when (libraryMusic!!.bizType) {
                    1 -> musicObj.put("type", 3)
                    0 -> musicObj.put("type", 2)
                }
                musicJsonString = musicObj.toString()
                val result = Intent()
                result.putExtra("musicPath", libraryMusic!!.path)
                result.putExtra("musicName", libraryMusic!!.name)
                result.putExtra("musicJSONString", musicJsonString)
                result.putExtra("musicId", libraryMusic!!.id.toString())

                setResult(Activity.RESULT_OK, result)
                finish()
            } else if (musicSource == 1 && (libraryMusic != null || mallMusic != null)) {
                val musicObj = JSONObject()
                // A library track takes priority over a mall item; only one is set at a time
                // anyway.
                val sourceMusic = libraryMusic ?: mallMusic
                musicObj.put("url", sourceMusic?.path)
                musicObj.put("name", if (libraryMusic != null) libraryMusic!!.name else mallMusic!!.title)
                musicObj.put("id", if (libraryMusic != null) libraryMusic!!.id else mallMusic!!.id)
                musicJsonString = musicObj.toString()
                val result = Intent()
                result.putExtra("musicPath", sourceMusic?.path)
                result.putExtra("musicName", if (libraryMusic != null) libraryMusic!!.name else mallMusic!!.title)
                result.putExtra("musicJSONString", musicJsonString)
                result.putExtra("musicId", (if (libraryMusic != null) libraryMusic!!.id else mallMusic!!.id).toString())

                setResult(Activity.RESULT_OK, result)
                finish()
            } else if (musicSource == 2 && libraryMusic != null) {
                cloudStorageChecker.checkRemainSpace { this.onCropFinished() }
            } else if (musicSource == 5 && libraryMusic != null) {
                val musicObj = JSONObject()
                musicObj.put("url", libraryMusic!!.path)
                musicObj.put("name", libraryMusic!!.name)
                musicObj.put("id", libraryMusic!!.id)
                musicJsonString = musicObj.toString()
                val result = Intent()
                result.putExtra("musicPath", libraryMusic!!.path)
                result.putExtra("musicName", libraryMusic!!.name)
                result.putExtra("musicJSONString", musicJsonString)
                result.putExtra("musicId", libraryMusic!!.id.toString())
                setResult(Activity.RESULT_OK, result)
                finish()
            }

        } catch (e: Exception) {

            Logger.errorThrowable(e)
        }
    }

    /**
     * Stores the position so onCollectFailed can retry with the same arguments.
     */
    override fun showOrderSuccess(pos: Int, music: MallMusic?) {
        selectedPosition = pos
        presenter(this).useMallMusic(selectedPosition, music)
    }

    override fun onCollectSuccess(music: MallMusic?) {
        purchaseFlag = "true"
        finishWithSelection()
    }

    override fun showPurchaseFailed() {
        dismissLoading()
        UiUtils.showToast("数据加载失败，请重新尝试")
    }

    /**
     * Each failure schedules one retry one second later and the counter rises inside that delayed
     * block. With maxRetryCount 15, the 16th failure in a row hides the loading view, shows an
     * error and resets the counter.
     */
    override fun onCollectFailed(music: MallMusic?) {
        if (playRetryCount < maxRetryCount) {
            UiUtils.postDelayed(1000L) {
                presenter(this).useMallMusic(selectedPosition, music)
                playRetryCount++
            }
        } else {
            playRetryCount = 0
            dismissLoading()
            UiUtils.showToast("数据加载失败，请重新尝试")
        }
    }

    /**
     * With isResume the result is set and finish() is called, but the rest still runs because
     * finish() does not return. Otherwise the restore button is shown and the pages are built with
     * haveTemplateMusic true.
     */
    override fun showMusicDetail(json: JSONObject?, isResume: Boolean) {
        haveTemplateMusic = true
        recoveryJson = json
        if (isResume) {
            finishWithRecovery()
        }
        tvRecoveryTemplateMusic.setVisibility(View.VISIBLE)
        setupFragments()
        dismissLoading()
    }

    /**
     * The sceneId parameter shadows the field of the same name; its value goes into bgmItemId and
     * the field is left alone.
     */
    override fun showPurchaseState(musicResult: String?, sceneId: String?, isResume: Boolean) {
        haveTemplateMusic = true
        musicJsonResult = musicResult
        bgmItemId = sceneId
        if (isResume) {
            finishWithRecovery()
        }
        tvRecoveryTemplateMusic.setVisibility(View.VISIBLE)
        setupFragments()
        dismissLoading()
    }

    /**
     * The answer when no template music exists: the restore button is hidden and pages are built
     * without it. isLoadMore is not read.
     */
    override fun showLoadMore(isLoadMore: Boolean) {
        haveTemplateMusic = false
        tvRecoveryTemplateMusic.setVisibility(View.GONE)
        setupFragments()
        dismissLoading()
    }

    override fun showPaidStatus(isPaid: Boolean) {
        if (isPaid) {
            purchaseFlag = "true"
            finishWithSelection()
        } else {
            checkPurchase()
        }
    }

    /**
     * Comes from the account singleton, so the result follows the signed-in user at call time.
     */
    private fun isVipUser(): Boolean {
        return AccountManager.getInstance().isSpecialUser
    }

    /**
     * Does nothing when no mall item is selected. A VIP user with a member-free track gets it
     * bought through the presenter, and the loading view stays up. Everyone else sees the purchase
     * dialog.
     */
    private fun checkPurchase() {
        val music = mallMusic ?: return
        if (isVipUser() && music.isMemberFreeFlag) {
            presenter(this).purchaseMallMusic(music)
        } else {
            dismissLoading()
            showBuyMusicDialog(music)
        }
    }

    /**
     * Copies the content at music.uri into a file named by the path tail from the last "/".
     * Example: "/a/b/song.mp3" gives "/song.mp3"; a path with no slash is used whole, and a null
     * path gives "". From the trimming flow, the local copy is returned without an upload;
     * otherwise the size check decides between cutting and uploading.
     */
    private fun onCropFinished() {
        val music = libraryMusic
        if (music != null) {
            var oldPath: String
            if (music!!.path == null) {
                oldPath = ""
            } else {
                oldPath = music!!.path!!
            }
            val newExt = oldPath.substring(maxOf(oldPath.lastIndexOf("/"), 0))
            music!!.path = MediaUtils.copyFileFromUri(Uri.parse(music!!.uri), newExt)
            if (isFromTailor) {
                val resultMusic = Intent()
                resultMusic.putExtra("musicPath", libraryMusic?.path)
                resultMusic.putExtra("musicName", libraryMusic?.name)
                resultMusic.putExtra("is_from_tailor", isFromTailor)
                setResult(Activity.RESULT_OK, resultMusic)
                finish()
            } else {
                checkMusicSizeAndCut()
            }
        }
    }

    /**
     * Uploads a recording as type "2", named by the current time. Success leaves the screen open
     * and switches to page 0; a null result shows a save-error toast.
     */
    private fun uploadMusic(musicPath: String?) {
        if (null == musicPath) return
        showLoadingDialog(resources.getString(StringResources.upload_mp3))
        CloudUploader.upload(musicPath, "2", TimeUtils.formatDateTime(System.currentTimeMillis()), true, object : UploadCallback<Music> {
            override fun onSuccess(path: Music?, duration: Long) {
                try {
                    dismissLoading()
                    if (path == null) {
                        UiUtils.showStringResToast(StringResources.save_music_error)
                        return
                    }
                    resetToFirstTab()
                } catch (e: Exception) {
                    e.printStackTrace()
                    dismissLoading()
                }
            }

            override fun onFail() {
                dismissLoading()
            }
        })
    }

    private var purchaseFlag: String? = null

    @Subscribe
    fun onEvent(musicEvent: MusicEvent) {
    }

    /**
     * Video templates return the stored JSON as is, plus the bgm item id and a recovery flag.
     * Other templates rebuild JSON with only url and name; optString gives "" for a missing key.
     * Either branch shows a toast instead of finishing when nothing was loaded.
     */
    private fun finishWithRecovery() {
        if ("video" == originMusicType) {
            if (!StringUtils.isEmpty(musicJsonResult)) {
                val result = Intent()
                result.putExtra("musicJSONString", musicJsonResult)
                if (!StringUtils.isEmpty(bgmItemId)) {
                    result.putExtra("bgmItemId", bgmItemId)
                }
                result.putExtra("from_recovery_template_music", true)
                setResult(Activity.RESULT_OK, result)
                finish()
            } else {
                UiUtils.showToast("此模板不支持恢复音乐")
            }
            return
        }
        if (recoveryJson != null) {
            val json = JSONObject().apply {
                put("url", recoveryJson?.optString("url"))
                put("name", recoveryJson?.optString("name"))
            }
            musicJsonString = json.toString()
            val result = Intent()
            result.putExtra("musicPath", recoveryJson?.optString("url"))
            result.putExtra("musicName", recoveryJson?.optString("name"))
            result.putExtra("musicJSONString", musicJsonString)
            result.putExtra("musicId", recoveryJson?.optString("id"))
            setResult(Activity.RESULT_OK, result)
            finish()
        } else {
            UiUtils.showToast("此模板不支持恢复音乐")
        }
    }

    /**
     * Maps the caller's source code to a flow. 0 and 6 run the mall purchase check. 1 selects a
     * local file as source 2 (copy first). 3 depends on expStatus: 0 means buy as a mall item,
     * anything else returns it as source 1. 4 and 5 return the track as source 0 or 5. useMusic
     * passes a Music here, so Music is a subtype of MallMusic and the casts work for those items.
     */
    override fun notifyMusicChanged(musicInfo: MallMusic?, source: Int) {
        when (source) {
            0, 6 -> if (musicInfo != null) {
                musicSource = 1
                handleMallMusic(musicInfo)
            }
            1 -> {
                catalogueView?.clearHistory()
                setMusicSelection(musicInfo as Music, 2)
                finishWithSelection()
            }
            3 -> if (musicInfo != null) {
                if (musicInfo.expStatus == 0) {
                    musicSource = 1
                    libraryMusic = null
                    this.mallMusic = musicInfo
                    checkPurchase()
                } else {
                    catalogueView?.clearHistory()
                    setMusicSelection(musicInfo as Music, 1)
                    finishWithSelection()
                }
            }
            4 -> {
                catalogueView?.clearHistory()
                setMusicSelection(musicInfo as Music, 0)
                finishWithSelection()
            }
            5 -> {
                catalogueView?.clearHistory()
                setMusicSelection(musicInfo as Music, 5)
                finishWithSelection()
            }
        }
    }

    override fun useMusic(music: Music?, type: Int) {
        notifyMusicChanged(music, type)
    }

    /**
     * Stops local and panel playback and posts MusicPlaybackEvent(-1) so other players stop, then
     * opens search with the first category id. Its answer arrives as request 217.
     */
    fun onMorePaidMusicClick() {
        releasePlayer()
        catalogueView?.pause()
        EventBus.getDefault().post(MusicPlaybackEvent(-1))
        catalogueView?.pause()
        Intent(this, SearchMusicActivity::class.java).apply {
            val labels = firstLabels
            if (labels != null && !labels.isEmpty()) {
                putExtra("id", labels[0]?.id)
            }
            putExtra("from_editor_type", fromEditorType)
            putExtra("have_template_music", haveTemplateMusic)
            putExtra("file_type", fileType)
            putExtra("music", musicString)
            putExtra("product_type", productType)
            startActivityForResult(this, 217)
        }
        overridePendingTransition(AnimResources.base_slide_in_from_bottom, 0)
    }

    /**
     * The source is stored first so a later finish uses it; the play call itself toggles play and
     * pause.
     */
    override fun selectMusic(music: Music?, source: Int) {
        musicSource = source
        playLocalMusic(music)
    }

    /**
     * Returns a result with an empty JSON string and no path or id.
     */
    override fun deleteDefaultMusic() {
        val data = Intent()
        data.putExtra("musicName", "无")
        data.putExtra("musicJSONString", "")
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Hands the panel whichever of the two picks is set; with neither set it receives null.
     */
    private fun pushSelectedMusic() {
        val libraryMusic = this.libraryMusic
        if (libraryMusic != null) {
            catalogueView?.setCurrentMusic(libraryMusic)
        } else {
            catalogueView?.setCurrentMusic(mallMusic)
        }
    }

    /**
     * Always starts from a new player, so an old load still running on another thread cannot start
     * the new track. The task captures the player before its thread begins.
     */
    private fun playOnlinePlayer(music: MallMusic) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer?.setOnCompletionListener(this)
        Thread(MallMusicPlayTask(music)).start()
    }

    /**
     * Ticks every second on the Timer thread, feeding duration and position to the panel. It
     * cancels itself once the player is gone or not playing, so each prepared track starts its own
     * timer.
     */
    private fun startProgressTimer() {
        val timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                try {
                    if (null != mediaPlayer && mediaPlayer!!.isPlaying) {
                        catalogueView?.setMaxProgress(mediaPlayer?.duration!!)
                        catalogueView?.setProgress(mediaPlayer?.currentPosition!!)
                    } else {
                        timer.cancel()
                    }
                } catch (e: Exception) {
                    timer.cancel()
                    e.printStackTrace()
                }

            }
        }
        timer.schedule(timerTask, 0, 1000)
    }

    /**
     * Same fresh-player rule as playOnlinePlayer, but for library and local tracks.
     */
    private fun playLocalMusicTrack(music: Music) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer?.setOnCompletionListener(this)
        Thread(LibraryMusicPlayTask(music)).start()
    }

    /**
     * 5242880 is 5 × 1024 × 1024 bytes. Example: size "6000000" opens the cut screen, request 115,
     * while "1000" uploads directly. A null or non-numeric size throws inside the try, and nothing
     * further happens.
     */
    private fun checkMusicSizeAndCut() {
        try {
            val musicFile = libraryMusic
            // 超过5M的音乐先进入裁剪页面
            if (java.lang.Float.valueOf(musicFile?.size) > 5242880f) {
                val formattedSize = FileUtils.formatFileSize(libraryMusic?.size, musicSource)
                val intent = Intent(this, CutMusicActivity::class.java)
                intent.putExtra("music_list_my_tab", musicListMyTab)
                intent.putExtra("name", libraryMusic?.name)
                intent.putExtra("path", libraryMusic?.path)
                intent.putExtra("format", getFileExtension(libraryMusic?.path.toString()))
                intent.putExtra("size", formattedSize)
                intent.putExtra("bytesOfszie", libraryMusic?.size)
                startActivityForResult(intent, 115)
                overridePendingTransition(AnimResources.base_slide_in_from_bottom, 0)
            } else {
                checkLibraryAndUpload(libraryMusic)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * An empty path stops before any upload. On success the result carries the uploaded URL,
     * "type": 2 and the local id; the dialog is dismissed in both finally and onFail.
     */
    fun checkLibraryAndUpload(localMusic: Music?) {
        if (localMusic == null) return
        isUploading = false
        if (TextUtils.isEmpty(localMusic.path)) {
            progressDialog?.dismiss()
            Toast.makeText(context, "音乐地址不正确", Toast.LENGTH_SHORT).show()
            return
        }
        if (null != progressDialog && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }

        CloudUploader.upload(localMusic.path, fileType.toString(), localMusic.name, false, object : UploadCallback<String> {
            override fun onSuccess(url: String?, duration: Long) {
                try {
                    progressDialog?.dismiss()
                    if (TextUtils.isEmpty(url)) {
                        UiUtils.showToast("音乐保存失败")
                        return
                    }
                    musicJsonString = JSONObject().apply {
                        put("url", url)
                        put("name", localMusic.name)
                        put("type", 2)
                    }.toString()
                    val result = Intent()
                    result.putExtra("musicPath", url)
                    result.putExtra("musicName", localMusic.name)
                    result.putExtra("musicJSONString", musicJsonString)
                    result.putExtra("musicId", localMusic.id.toString())
                    setResult(Activity.RESULT_OK, result)
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    progressDialog?.dismiss()
                }
            }

            override fun onFail() {
                progressDialog?.dismiss()
            }
        })
    }

    private fun releasePlayer() {
        if (null != mediaPlayer) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /**
     * Tapping the same item (by equals) pauses it if playing and resumes it if paused. If the
     * player was already released, as after completion, the item plays from the start on a new
     * player. A different item clears the library pick, plays and moves to the top of the panel
     * history.
     */
    fun playMallMusicItem(mallMusic: MallMusic?) {
        val currentMallMusic = mallMusic
        if (this.mallMusic != null && this.mallMusic == currentMallMusic) {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer?.pause()
                pushSelectedMusic()
                return
            }
        }
        if (this.mallMusic != null && this.mallMusic == currentMallMusic) {
            if (mediaPlayer != null && !mediaPlayer!!.isPlaying) {
                pushSelectedMusic()
                mediaPlayer?.start()
                return
            }
        }
        this.mallMusic = currentMallMusic
        libraryMusic = null
        if (currentMallMusic == null) {
            musicTypeFlag = -1
        } else {
            musicTypeFlag = 1
            playOnlinePlayer(currentMallMusic)
            catalogueView?.setCurrentMusic(this.mallMusic)
            catalogueView?.updateHistoryOrder(this.mallMusic, 1)
        }
    }

    /**
     * Same toggle rules as playMallMusicItem, for library tracks; a null track is ignored.
     */
    override fun playLocalMusic(music: Music?) {
        if (null == music) return
        val currentMusic = music
        if (libraryMusic != null && libraryMusic == currentMusic) {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer?.pause()
                pushSelectedMusic()
                return
            }
        }
        if (libraryMusic != null && libraryMusic == currentMusic) {
            if (mediaPlayer != null && !mediaPlayer!!.isPlaying) {
                pushSelectedMusic()
                mediaPlayer?.start()
                return
            }
        }
        libraryMusic = currentMusic
        mallMusic = null
        musicTypeFlag = 1
        playLocalMusicTrack(libraryMusic!!)
        catalogueView?.setCurrentMusic(libraryMusic)
        catalogueView?.updateHistoryOrder(libraryMusic, 1)
    }

    /**
     * Example: buyPeriod 3 uses getmPrice. Any other period uses discountPrice when isDiscountFlag
     * is set and price otherwise, for instance a discount price of 6 becomes the text "6".
     * product_id is left out when the id is -1.
     */
    private fun onPurchase(music: MallMusic, buyPeriod: Int, isProfessional: Boolean) {
        val priceRes = when (buyPeriod) {
            3 -> music.getmPrice()
            else -> {
                if (music.isDiscountFlag) {
                    music.discountPrice
                } else {
                    music.price
                }
            }
        }

        val payInfo = PayInfo().apply {
            price = priceRes.toString()
            title = music.title
            desc = "购买正版音乐，享受完美体验！"
            id = music.id.toLong()
            productName = music.name
            // Inside apply the PayInfo's own fileType shadows the activity's, so the qualified
            // reference is needed to copy the screen's value.
            fileType = this@SelectMusicActivity.fileType
            entrance = 3
            payType = 3
            setBuyPeriod(buyPeriod)
        }

        val dialog = BuyVipDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable("pay_info", payInfo)
        bundle.putString("vip_dialog_rights_media_id", "1406")
        bundle.putInt("vip_dialog_change_tab", PrefsUtils.getInt("vip_dialog_change_tab", 0))
        bundle.putInt("product_type", productType)
        if (music.id != -1) {
            bundle.putInt("product_id", music.id)
        }
        if (isProfessional) {
            bundle.putBoolean("is_professional_vip_page", true)
        } else {
            bundle.putBoolean("is_basic_vip_page", true)
        }
        bundle.putString("vip_dialog_rights_media_id", "1406")
        dialog.arguments = bundle
        val ft = supportFragmentManager.beginTransaction()
        dialog.show(ft, BuyVipDialogFragment.TAG)
    }

    private fun showBuyMusicDialog(music: MallMusic) {
        val dialog = BuyMusicDialogFragment()
        dialog.mallMusic = music
        // The dialog hands back the chosen period and tier; only then are the PayInfo and VIP
        // dialog built.
        dialog.callback = { buyPeriod, isProfessional -> onPurchase(music, buyPeriod, isProfessional) }
        dialog.show(supportFragmentManager, BuyMusicDialogFragment.getTag())
    }

    /**
     * Runs off the main thread because prepare() blocks on network sources. A path that is blank
     * after trimming shows a toast and keeps the panel's current track. It loads only the player
     * that was current when the task was made, so a newer player is never touched.
     */
    private inner class MallMusicPlayTask(private val music: MallMusic) : Runnable {
        private val player = mediaPlayer

        override fun run() {
            try {
                if (music.path?.trim { it <= ' ' }.isNullOrEmpty()) {
                    UiUtils.showToast("该音乐文件已损坏，请选择其他音乐")
                    pushSelectedMusic()
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        mediaPlayer?.pause()
                        mediaPlayer?.stop()
                    }
                } else {
                    val mediaPlayer = player ?: return
                    mediaPlayer?.reset()
                    var musicPath = music.path
                    // Paths that do not start with "http" are made absolute with
                    // UrlConfig.assetUrl and StringUtils.formatPath; full URLs are used as they
                    // are.
                    if (musicPath != null && !musicPath.startsWith("http")) {
                        musicPath = UrlConfig.assetUrl + StringUtils.formatPath(musicPath)!!
                    }
                    mediaPlayer?.setDataSource(context, Uri.parse(musicPath))
                    mediaPlayer?.let {
                        it.setOnPreparedListener {
                            mediaPlayer?.start()
                            startProgressTimer()
                        }
                        it.prepare()
                    }
                }
            } catch (e: Exception) {
                Logger.errorThrowable(e)
            }

        }
    }

    /**
     * Chooses a source by type. musicType 0, or a path containing "storage/emulated", plays
     * localMusic.uri. Otherwise the path is used, with the asset URL prefix added unless it
     * contains "http". Like the mall task, it only loads the player captured when it was made.
     */
    private inner class LibraryMusicPlayTask(private val localMusic: Music) : Runnable {
        private val player = mediaPlayer

        override fun run() {
            try {
                if (StringUtils.isEmpty(localMusic.path)) {
                    UiUtils.showToast("该音乐文件已损坏，请选择其他音乐")
                    pushSelectedMusic()
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        mediaPlayer?.pause()
                        mediaPlayer?.stop()
                    }
                } else {
                    val mediaPlayer = player ?: return
                    var musicPath = localMusic.path
                    var callSetDataSource = false

                    if (localMusic.musicType != 0) {
                        //控制下音乐路径
                        if (musicPath?.contains("storage/emulated") != true) {
                            if (localMusic.path?.contains("http") != true) {
                                musicPath = UrlConfig.assetUrl + StringUtils.formatPath(localMusic.path)!!
                                Logger.info("音乐路径：path=$musicPath")
                            }
                            mediaPlayer?.setDataSource(context, Uri.parse(musicPath))
                            callSetDataSource = true
                        }
                    }

                    // Covers both the local-type case and the device-storage case, which skipped
                    // the path branch above.
                    if (!callSetDataSource) {
                        mediaPlayer?.setDataSource(context, Uri.parse(localMusic.uri))
                    }

                    mediaPlayer?.let {
                        it.setOnPreparedListener {
                            mediaPlayer?.start()
                            startProgressTimer()
                        }
                        it.prepare()
                    }
                }
            } catch (e: Exception) {
                Logger.errorThrowable(e)
            }

        }
    }

    /**
     * Clears any mall pick and stores the source that finishWithSelection will branch on; callers
     * finish right after.
     */
    fun setMusicSelection(localMusic: Music?, source: Int) {
        musicSource = source
        libraryMusic = localMusic
        mallMusic = null
        musicTypeFlag = if (localMusic == null) -1 else 1
    }
}
