/*
 * Shows a list of sound effects requested through ResourceRepository, previews them with one
 * shared MediaPlayer, and hands a downloaded effect to SoundEffectListener. getContentView
 * inflates the layout, builds the adapter and requests the first page. appendMusic fills
 * mSoundEffectList, which the adapter renders. Row taps go to playSound, which either toggles the
 * selected row or starts PlayTask for a new one. The Use button either reports an effect that is
 * already downloaded or starts a download, and DownloadCallback then updates that item.
 * playingIndex, isPlaying and currentPath are read by the adapter on every redraw, so each change
 * to them is followed by notifyDataSetChanged.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import config.AppPaths
import app.account.AccountManager
import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback
import app.common.JsonUtils
import app.common.Logger
import app.common.StringUtils
import app.common.UiUtils
import app.image.ImageLoader
import app.res2.ColorRes
import app.res2.DrawableRes
import app.res2.LayoutRes
import app.res2.ResourceRepository
import app.res2.StringIds
import app.res2.ViewIds
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.lib.common.network.UrlConfig
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.BaseCutMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import java.io.File
import org.json.JSONObject
import retrofit2.Response

/**
 * 音效菜单
 */
class SoundEffectMenu constructor(context: Context, attrs: AttributeSet) : BaseCutMenu(context, attrs), View.OnClickListener {

    /**
     * Serves both the list request and the downloads; it is created in setupRecycler, so neither
     * can run before getContentView.
     */
    private lateinit var mModel: ResourceRepository

    private lateinit var ivSoundEffectClose: View
    private lateinit var rvSoundEffect: RecyclerView
    /**
     * The adapter is given this same instance, and appendMusic changes it in place so that the
     * adapter sees the new rows.
     */
    private lateinit var mSoundEffectList: ArrayList<AudioInfo>
    private var adapter: SoundEffectAdapter? = null

    private lateinit var llBuyVipHint: View
    private lateinit var tvUpgradeVip: View

    /**
     * Passed unchanged to onSoundSelected when Use is tapped; only setHintFlag sets it.
     */
    private var hintFlag = false

    var soundEffectListener: SoundEffectListener? = null

    /**
     * Adapter position of the selected row, or -1 when none is selected; convert compares it with
     * each row's layoutPosition to choose the playing icon.
     */
    private var playingIndex = -1
    /**
     * 是否正在播放
     */
    private var isPlaying = false
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Path of the last tapped row, matched against item.path in convert to darken that row;
     * releasePlayer does not clear it.
     */
    private var currentPath: String? = null

    override fun getContentView(): View {
        val view = LayoutInflater.from(context).inflate(LayoutRes.menu_sound_effect_control,
                this, false)
        ivSoundEffectClose = view.findViewById(ViewIds.iv_sound_effect_close)
        rvSoundEffect = view.findViewById(ViewIds.rv_sound_effect)

        llBuyVipHint = view.findViewById(ViewIds.ll_buy_vip_hint)
        tvUpgradeVip = view.findViewById(ViewIds.tv_upgrade_vip)

        setupRecycler()
        setListeners()
        return view
    }

    override fun getMenuType(): String {
        return AUDIO_EFFECT
    }

    /**
     * The flag is read only when Use is tapped, so storing it after show() does not change what
     * show draws.
     */
    fun setHintFlag(flag: Boolean = false) {
        show()
        hintFlag = flag
    }

    /**
     * Called from getContentView; page 1 is requested only after the list and adapter exist, so
     * the result lands in the list that is shown.
     */
    fun setupRecycler() {
        mModel = ResourceRepository()
        mSoundEffectList = ArrayList()

        rvSoundEffect.layoutManager = LinearLayoutManager(context)
        if (null == adapter) {
            adapter = SoundEffectAdapter(LayoutRes.rv_item_sound_effect, mSoundEffectList)
            rvSoundEffect.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        loadMusicPage(1)
    }

    fun setListeners() {
        ivSoundEffectClose.setOnClickListener(this)
        tvUpgradeVip.setOnClickListener(this)

        // onItemChildClick fires only for child views registered with addOnClickListener in
        // convert, which here is the Use button.
        rvSoundEffect.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (UiUtils.isFastClick()) {
                    return
                }

                val audio = adapter.getItem(position) as AudioInfo?
                if (audio == null) {
                    return
                }
                // Set before playSound so that the redraw at the end of playSound already
                // highlights this row.
                currentPath = audio.path

                playSound(audio, position)
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (UiUtils.isFastClick()) {
                    return
                }

                if (view?.id == ViewIds.tv_sound_use) {
                    val audio = adapter?.getItem(position) as AudioInfo?
                    if (audio == null) {
                        return
                    }
                    // A downloaded effect gets localPath rebuilt from AppPaths.audioDir plus
                    // hashCodeTitle, the same name downloadAudio passes when saving. It is then
                    // reported, and releasePlayer stops the preview and hides the menu.
                    if (audio.download) {
                        val path = AppPaths.audioDir + audio.hashCodeTitle
                        audio.localPath = path
                        soundEffectListener?.onSoundSelected(audio, hintFlag)
                        releasePlayer()
                    } else {
                        // The row is flagged and redrawn first so it shows its progress bar during
                        // the download; DownloadCallback clears the flag in both outcomes.
                        audio.downloading = true
                        this@SoundEffectMenu.adapter?.notifyDataSetChanged()
                        downloadAudio(audio)
                    }
                }
            }
        })
    }

    override fun onClick(v: View) {
        if (UiUtils.isFastClick()) {
            return
        }
        when (v.id) {
            // Closing goes through releasePlayer, which both hides the menu and frees the player.
            ViewIds.iv_sound_effect_close -> releasePlayer()
            ViewIds.tv_upgrade_vip -> {
                // Any result from the VIP dialog hides the upgrade hint; the next show()
                // recomputes it from the account.
                BuyVipDialogs.showDefaultVipDialog(context, object : JsonCallback {
                    override fun onResult(obj: JSONObject) {
                        llBuyVipHint.visibility = View.GONE
                    }
                })
            }
        }
    }

    override fun refresh() {}

    override fun show() {
        super.show()
        // The upgrade hint appears only for accounts that are not special users, and it is
        // re-evaluated on every show.
        llBuyVipHint.visibility = if (AccountManager.getInstance().isSpecialUser) View.GONE else View.VISIBLE
    }

    override fun clear() {}

    /**
     * 加载获取音乐列表
     */
    private fun loadMusicPage(page: Int) {
        // Asks for 30 items per page under the fixed tag id. Success needs code 200 and a
        // top-level "list" string that parses into AudioInfo items. end and sTrackingId come from
        // the nested "map" and default to false and an empty string when it is absent.
        mModel.requestMusicList(SOUND_EFFECT_MUSIC_TAG_ID, page, 30,
                object : ResponseCallback(null) {
                    override fun onFail(response: Response<*>?) {
                        super.onFail(response)
                        getLoadMusicFailure()
                    }

                    override fun onSuccess(result: JSONObject) {
                        if (result.optInt("code") == 200) {
                            val map = result.optJSONObject("map")
                            val end = map?.optBoolean(SoundEffectMenu.KEY_END)
                            val list = result.optString("list")
                            val trackingId = map?.optString(SoundEffectMenu.KEY_TRACKING_ID)
                            val musicList = (JsonUtils.fromJsonType(list,
                                    object : TypeToken<List<AudioInfo>>() {
                                    }.type) as List<AudioInfo>?)
                            if (musicList != null) {
                                appendMusic(musicList, page, end ?: false, trackingId ?: "")
                            } else {
                                getLoadMusicFailure()
                            }
                        } else {
                            getLoadMusicFailure()
                        }
                    }
                })
    }

    fun getLoadMusicFailure() {
        // TODO 加载失败
    }

    fun appendMusic(mallMusics: List<AudioInfo>, page: Int, end: Boolean, sTrackingId: String) {
        // Page 1 replaces the rows and later pages append. For example, page 1 with 30 items
        // leaves 30 rows, and page 2 with 30 more leaves 60.
        if (page == 1) {
            mSoundEffectList.clear()
        }// TODO 沒做分頁加载
        mSoundEffectList.addAll(mallMusics)
        adapter?.notifyDataSetChanged()
    }

    private fun playSound(audio: AudioInfo, index: Int) {
        // Tapping the row already selected pauses or resumes it; any other row becomes selected
        // and runs a fresh PlayTask on the main thread, which prepares the player asynchronously,
        // so the player is only ever touched from this thread.
        if (playingIndex == index) {
            togglePlayback()
        } else {
            playingIndex = index
            PlayTask(audio).run()
            // Set as soon as preparing begins, before the player has started.
            isPlaying = true
        }
        // Redraws every row so the previously selected row loses the playing icon and the new one
        // gains it.
        adapter?.notifyDataSetChanged()
    }

    /**
     * 切换播放和暂停
     */
    private fun togglePlayback() {
        try {
            mediaPlayer?.run {
                // The qualifier is needed because MediaPlayer has its own isPlaying, so this
                // branches on the menu's flag. A null player leaves everything unchanged.
                if (this@SoundEffectMenu.isPlaying) {
                    pause()
                    this@SoundEffectMenu.isPlaying = false
                } else {
                    // After a completion the row stays selected, so tapping it again lands here,
                    // and start on a completed player plays from the beginning.
                    start()
                    this@SoundEffectMenu.isPlaying = true
                }
            }
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
    }

    /**
     * 播放音效的异步任务
     */
    inner class PlayTask(
            private val music: AudioInfo
    ) : Runnable {
        override fun run() {
            try {
                if (null == mediaPlayer) {
                    mediaPlayer = MediaPlayer()
                }
                // reset returns a reused player to the idle state that setDataSource requires. The
                // source is UrlConfig.assetUrl joined to music.path, a remote path rather than the
                // downloaded file.
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(UrlConfig.assetUrl + music.path)
                // Playback starts only when prepareAsync finishes, through this listener.
                mediaPlayer?.setOnPreparedListener { it.start() }
                mediaPlayer?.prepareAsync()
                // Completion clears only isPlaying and keeps playingIndex, so the row stays
                // selected but shows the idle icon.
                mediaPlayer?.setOnCompletionListener {
                    isPlaying = false
                    adapter?.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                // Failures are only logged; the isPlaying flag set afterwards in playSound stays
                // true.
                Logger.errorThrowable(e)
            }
        }
    }

    /**
     * 适配器
     */
    inner class SoundEffectAdapter(layoutResId: Int, data: ArrayList<AudioInfo>) : BaseQuickAdapter<AudioInfo, BaseViewHolder>(layoutResId, data) {
        /**
         * Binds one AudioInfo row; it reads the menu's playingIndex, isPlaying and currentPath on
         * every bind.
         */
        override fun convert(helper: BaseViewHolder, item: AudioInfo) {
            val bgSoundItem = helper.getView<LinearLayout>(ViewIds.ll_sound_effect_bg)
            val tvSoundName = helper.getView<TextView>(ViewIds.tv_sound_title)
            val tvSoundTime = helper.getView<TextView>(ViewIds.tv_sound_time)
            val tvSoundUse = helper.getView<TextView>(ViewIds.tv_sound_use)
            val ivSoundDownload = helper.getView<ImageView>(ViewIds.iv_down_load_sound)
            val pbSoundDownload = helper.getView<ProgressBar>(ViewIds.pb_sound_downloading)
            val ivSoundVip = helper.getView<View>(ViewIds.iv_vip_free)
            ivSoundVip.visibility = if (item.memberFreeFlag) View.VISIBLE else View.GONE
            helper.addOnClickListener(ViewIds.tv_sound_use)
            var name = item.title ?: ""
            // Drops the four-character ".mp3" suffix, so "drum.mp3" (length 8) becomes "drum".
            if (!StringUtils.isEmpty(name) && name.endsWith(MP3)) {
                name = name.substring(0, name.length - 4)
            }
            tvSoundName.text = name
            // The download flags are refreshed first. The row then shows one of three states:
            // downloaded shows the Use label, downloading shows the progress bar, and otherwise
            // the download icon appears.
            item.updateDownloadStatus()
            if (item.download) {
                tvSoundUse.setBackgroundResource(DrawableRes.lib_shape_rect_1a94ff_246dff_r100)
                tvSoundUse.text = UiUtils.getStringById(StringIds.use)
                ivSoundDownload.visibility = View.GONE
                pbSoundDownload.visibility = View.GONE
            } else {
                if (item.downloading) {
                    tvSoundUse.setBackgroundResource(DrawableRes.shape_bg_111111_r)
                    tvSoundUse.text = ""
                    ivSoundDownload.visibility = View.GONE
                    pbSoundDownload.visibility = View.VISIBLE
                } else {
                    tvSoundUse.setBackgroundResource(DrawableRes.shape_bg_111111_r)
                    tvSoundUse.text = ""
                    ivSoundDownload.visibility = View.VISIBLE
                    pbSoundDownload.visibility = View.GONE
                }
            }
            val trackTime = item.trackTime ?: ""
            // Uses the trimmed track time, or the "unknown" string when the time is null or empty.
            tvSoundTime.text = if (!StringUtils.isEmpty(trackTime)) trackTime.trim() else UiUtils.getStringById(StringIds.unknown)
            if (currentPath == item.path) {
                bgSoundItem.setBackgroundColor(resources.getColor(ColorRes.c_111111))
            } else {
                bgSoundItem.setBackgroundColor(resources.getColor(ColorRes.c_333333))
            }
            val currentSoundIcon = helper.getView<ImageView>(ViewIds.iv_playing)
            // The animated icon requires both that this is the selected position and that
            // isPlaying is true.
            if (playingIndex == helper.layoutPosition && isPlaying) {
                ImageLoader.loadResourceId(this@SoundEffectMenu.context, DrawableRes.select_music_play, currentSoundIcon)
            } else {
                currentSoundIcon.setImageResource(DrawableRes.ic_sound_effect_white)
            }
        }
    }

    /**
     * Receives an effect whose localPath is already set, together with the menu's hintFlag.
     */
    interface SoundEffectListener {
        fun onSoundSelected(audioInfo: AudioInfo, hintFlag: Boolean)
    }

    /**
     * 下载音频文件的回调
     */
    private class DownloadCallback : HttpManager.DownloadListener {
        private val info: AudioInfo
        private val menu: SoundEffectMenu

        /**
         * Marks the item downloaded with the returned path, or an empty path if the file is null,
         * then redraws so the row shows Use.
         */
        override fun onSuccess(file: File?) {
            Logger.info("file?.path=" + file?.path)
            info.localPath = file?.path ?: ""
            info.downloading = false
            info.download = true
            menu.adapter?.notifyDataSetChanged()
        }

        /**
         * Clears only the downloading flag, so the row returns to its download icon and can be
         * tapped again.
         */
        override fun onFailure() {
            info.downloading = false
            menu.adapter?.notifyDataSetChanged()
            UiUtils.showStringResToast(StringIds.download_fail)
        }

        constructor(info: AudioInfo, menu: SoundEffectMenu) {
            this.info = info
            this.menu = menu
        }
    }

    /**
     * 下载音效
     */
    private fun downloadAudio(info: AudioInfo) {
        // The file name passed is hashCodeTitle, which the Use branch later joins to
        // AppPaths.audioDir.
        mModel.requestWithToken(info.path, info.hashCodeTitle, DownloadCallback(info, this))
    }

    /**
     * Hides the menu and frees the player, then resets the selection state so the next row tap
     * creates a new player through PlayTask.
     */
    fun releasePlayer() {
        hide()
        mediaPlayer?.apply {
            // Inside apply this isPlaying is the MediaPlayer's own state, so stop is called only
            // while audio is actually running.
            if (isPlaying) {
                stop()
            }
            reset()
            release()
            mediaPlayer = null
        }
        playingIndex = -1
        isPlaying = false
        adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Tag id sent with every list request.
         */
        private const val SOUND_EFFECT_MUSIC_TAG_ID = 902193L
        private const val KEY_END = "end"
        private const val AUDIO_EFFECT = "audio_effect"
        private const val KEY_TRACKING_ID = "sTrackingId"
        private const val MP3 = ".mp3"
    }
}
