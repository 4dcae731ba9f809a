/*
 * Lists the device's MP3 and MPEG audio from MediaStore, previews a tapped track, and hands the
 * chosen one back to the caller after uploading it or after sending it to a cutting screen. Once
 * storage permission is granted, initData fills musicList, which the inner adapter draws with
 * selectedPosition highlighted. A row tap sets selectedItem and either toggles playback or queues
 * PlayMusicTask on a background executor. One MediaPlayer is shared by that task and the UI thread
 * under the activity's monitor. Submitting checks cloud space, copies the track to cache, then
 * cuts or uploads it, and successful results return with RESULT_OK.
 */
package cn.talbenia.cytevia.module.materials.music.local

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.permission.PermissionHelper
import cn.talbenia.cytevia.lib.base.widget.TitleBar
import cn.talbenia.cytevia.lib.common.cloud.CloudStorageChecker
import cn.talbenia.cytevia.lib.common.cloud.CloudUploader
import cn.talbenia.cytevia.lib.common.cloud.UploadCallback
import cn.talbenia.cytevia.lib.common.domain.Music
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as bindIntentArgument
import cn.talbenia.cytevia.module.materials.music.cut.CutMusicActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList

import materials.R

import app.common.Logger
import app.common.StringUtils
import app.common.ThreadPools
import app.common.UiUtils

@Route(path = "/materials/music/local/select")
class SelectLocalAudioActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var titleBar: TitleBar
    private lateinit var rvAudio: RecyclerView
    private lateinit var ivPlayPause: ImageView
    private lateinit var tvSelectMusicBuy: TextView
    /**
     * Created by PlayMusicTask on its first run and reused for every later track; onDestroy is the
     * only place it is released.
     */
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var tvCurrentMusicName: TextView
    var musicAdapter: MusicAdapter? = null
    /**
     * Whether playback should be running; it is written on the UI thread and read by PlayMusicTask
     * on the background thread.
     */
    @Volatile
    private var isPlaying = false
    /**
     * The last tapped row's item; PlayMusicTask compares against it by identity to drop tasks for
     * rows no longer selected.
     */
    @Volatile
    var selectedItem: Music? = null
    /**
     * Read from the "product_type" extra with -1 as default, and used here only to build the
     * CloudStorageChecker.
     */
    private val productType: Int by bindIntentArgument("product_type", -1)
    /**
     * Picks folder upload over tagged upload and is also passed on to the cut screen.
     */
    private var isFolder: Boolean = false
    /**
     * Adapter position of the highlighted row; -1 means none, so the first tap on any row starts
     * playback rather than toggling.
     */
    var selectedPosition: Int = -1
    /**
     * Filled once in the permission callback, and the adapter draws this same list instance.
     */
    val musicList: ArrayList<Music> = ArrayList()
    /**
     * Limit in minutes; submitSelectedMusic compares durations with limit times 60000 ms, so the
     * default 1 allows up to 60000 ms.
     */
    private var audioTimeLimit = 1
    private lateinit var cloudStorageChecker: CloudStorageChecker
    /**
     * Passed to both upload calls and the cut screen; it stays -1 when the extra is absent.
     */
    private var musicTagId: Long = -1
    private var teamId: String = ""
    private var userId: String = ""

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_select_local_audio
    }

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        cloudStorageChecker = CloudStorageChecker(this, productType)
        audioTimeLimit = intent.getIntExtra("audio_time_limit", 1)
        teamId = intent.getStringExtra("teamId") ?: ""
        userId = intent.getStringExtra("userId") ?: ""
        isFolder = intent.getBooleanExtra("is_folder", false)
        musicTagId = intent.getLongExtra("music_tag_id", -1)

        Logger.info("musicTagId=$musicTagId")
        // A limit of 5 relabels the submit button; any other limit keeps the layout's label.
        if (audioTimeLimit == 5) {
            tvSelectMusicBuy.text = "上传"
        }

        rvAudio.layoutManager = LinearLayoutManager(this)

        // The list and adapter are built only in this callback, so until permission is granted the
        // RecyclerView has no adapter and rows cannot be tapped.
        PermissionHelper.requestStoragePermission(this) {
          musicList.addAll(scanLocalMusic())
          musicAdapter = MusicAdapter(R.layout.item_music, musicList)
          rvAudio.adapter = musicAdapter
        }
    }

    /**
     * The lateinit views set here must be assigned before initData or setListener reads them, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    override fun initView() {
        super.initView()
        titleBar = findViewById(R.id.title_bar)
        rvAudio = findViewById(R.id.rv_audio)
        tvCurrentMusicName = findViewById<TextView>(R.id.tv_current_music_name)
        tvSelectMusicBuy = findViewById(R.id.tv_select_music_buy)
        ivPlayPause = findViewById(R.id.iv_play_pause)
    }

    override fun setListener() {
        titleBar.setBackClickListener {
            onBackPressed()
        }

        rvAudio.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val music = adapter.getItem(position) as Music
                selectedItem = music
                // Tapping the highlighted row again pauses or resumes it; tapping another row
                // moves the highlight and starts that track, and the full refresh redraws both the
                // old and new rows.
                if (selectedPosition == position) {
                    togglePlayPause()
                } else {
                    selectedPosition = position
                    playMusic(music)
                    adapter.notifyDataSetChanged()
                }
            }
        })

        ivPlayPause.setOnClickListener(this)
        tvSelectMusicBuy.setOnClickListener(this)
    }

    /**
     * Inner so that convert can read the activity's selectedPosition when colouring each row.
     */
    inner class MusicAdapter(layoutResId: Int, data: ArrayList<Music>) : BaseQuickAdapter<Music, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Music) {
            helper.setGone(R.id.tv_music_price, false)
            helper.setText(R.id.tv_music_name, item.name)
            helper.setText(R.id.tv_music_size, formatSize(item.size))
            item.brand?.name
            val rlMusic = helper.getView<View>(R.id.rl_music)
            rlMusic.visibility = View.VISIBLE

            // Rows are recycled, so both branches must set a colour, or a reused view would keep
            // the previous row's grey highlight.
            if (selectedPosition == helper.layoutPosition) {
                rlMusic.setBackgroundColor(UiUtils.getColorById(R.color.c_f0f0f0))
            } else {
                rlMusic.setBackgroundColor(UiUtils.getColorById(R.color.white))
            }
        }

        /**
         * Parses a byte count and shows it with two decimals, e.g. "3145728" gives "3.00MB" and
         * "524288" gives "0.50MB", because DecimalFormat(".00") writes ".50" and the branch adds
         * "0". Below 0.01 MB it switches to KB: "5120" gives "5.00KB" and "512" gives "0.50KB".
         * Text containing ":", "s", "<", "MB" or "KB" is returned unchanged, and input that does
         * not parse ends in the catch and yields "".
         */
        fun formatSize(sizeText: String?): String {
            try {
                var sizeText = sizeText
                val format: NumberFormat = DecimalFormat(".00")
                if (sizeText == null || "" == sizeText || "0" == sizeText || "null" == sizeText) {
                    return ""
                } else if (sizeText.contains(":") || sizeText.contains("s") || sizeText.contains("<") || sizeText.contains("MB") || sizeText.contains("KB"))
                    return sizeText
                return if (sizeText.toFloat() / 1024 / 1024 * 1.0 < 1.0) {
                    if (sizeText.toFloat() / 1024 / 1024 * 1.0 < 0.01) if (sizeText.toFloat() / 1024 * 1.0 < 1.0) "0" + format.format(sizeText.toFloat() / 1024 * 1.0) + "KB" else format.format(sizeText.toFloat() / 1024 * 1.0) + "KB" else "0" + format.format(sizeText.toFloat() / 1024 / 1024 * 1.0) + "MB"
                } else format.format(sizeText.toFloat() / 1024 / 1024 * 1.0) + "MB"
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }
    }

    private fun preparePathForSelected() {
        selectedItem?.let { music ->
            val path = music.path ?: ""
            // With no slash in the path, lastIndexOf gives -1 and the whole path becomes the name;
            // an empty path gives an empty name.
            val fileName = path.substring(path.lastIndexOf("/") + 1)
            // The content URI is copied to the cache under the file's name, and the item's path is
            // replaced with that copy. The cut screen and the upload then read the copy.
            val cachePath = MediaUtils.saveUriToCache(Uri.parse(music.uri), fileName)
            music.path = cachePath
            submitSelectedMusic()
        }
    }

    /**
     * Queries every column of external audio and keeps only rows whose MIME type is "audio/mp3" or
     * "audio/mpeg". Size and duration stay strings, so formatSize and submitSelectedMusic parse
     * them later.
     */
    private fun scanLocalMusic(): ArrayList<Music> {
        val localAudios: ArrayList<Music> = ArrayList()
        val localAudioCursor: Cursor? = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null)
        // A null or empty cursor yields an empty list, and the cursor is closed in either case.
        if (localAudioCursor != null && localAudioCursor.count > 0) {
            localAudioCursor.moveToFirst()
            while (!localAudioCursor.isAfterLast) {
                val mimeType = localAudioCursor.getString(localAudioCursor
                        .getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE))
                if ("audio/mp3" == mimeType || "audio/mpeg" == mimeType) {
                    val music = Music()
                    val id = localAudioCursor.getInt(localAudioCursor
                            .getColumnIndex(MediaStore.Audio.Media._ID))
                    music.id = id
                    music.name = localAudioCursor.getString(localAudioCursor
                            .getColumnIndex(MediaStore.Audio.Media.TITLE))
                    music.path = localAudioCursor.getString(localAudioCursor
                            .getColumnIndex(MediaStore.Audio.Media.DATA))
                    music.size = localAudioCursor.getString(localAudioCursor
                            .getColumnIndex(MediaStore.Audio.Media.SIZE))
                    music.duration = localAudioCursor.getString(localAudioCursor
                            .getColumnIndex(MediaStore.Audio.Media.DURATION))
                    music.musicType = 1
                    music.title = music.name
                    // Built from the row's _ID under the external audio collection; both playback
                    // and the cache copy read this uri rather than the file path.
                    music.uri = "content://media/external/audio/media/$id"
                    localAudios.add(music)
                }
                localAudioCursor.moveToNext()
            }
        }
        localAudioCursor?.close()
        return localAudios
    }

    /**
     * Shares the activity monitor with PlayMusicTask, so start and pause cannot run while the
     * player is being reset or prepared. If the first task has not yet created the player, the tap
     * changes nothing.
     */
    @Synchronized
    private fun togglePlayPause() {
        if (selectedItem == null) {
            UiUtils.showToastText("请选择音乐")
            return
        }
        if (mediaPlayer != null) {
            if (isPlaying) {
                mediaPlayer!!.pause()
                ivPlayPause.setImageResource(R.drawable.ic_music_history_pause)
                isPlaying = false
            } else {
                mediaPlayer!!.start()
                ivPlayPause.setImageResource(R.drawable.ic_select_music_menu_pause)
                isPlaying = true
            }
        }
    }

    private fun getFileExtension(fileName: String?): String {
        if (TextUtils.isEmpty(fileName)) {
            return ""
        }
        // The extension is the file name's last dot on, so "a.b/song.v2.mp3" gives ".mp3". A name
        // without a dot gives an empty string.
        val idx = fileName!!.lastIndexOf(".")
        var format = ""
        // When the only dot is in a directory, as in "a.b/song", the dot index 1 is before the
        // slash index 3, so the result is empty; with neither character both indexes are -1 and
        // the test fails.
        if (idx > fileName.lastIndexOf("/")) {
            format = fileName.substring(idx)
        }
        return format
    }

    private fun playMusic(music: Music) {
        // isPlaying and the pause icon are set at once, while the player is prepared and started
        // on a background thread. A pause that comes first leaves the track prepared but stopped.
        isPlaying = true
        ThreadPools.getBackgroundExecutor().execute(PlayMusicTask(music))
        // The name and pause icon are shown immediately, and a failed prepare in the task leaves
        // them in place.
        tvCurrentMusicName.text = music.name
        ivPlayPause.setImageResource(R.drawable.ic_select_music_menu_pause)
    }

    /**
     * prepare blocks until the source is ready, which is why this work runs off the UI thread.
     */
    inner class PlayMusicTask(private val music: Music) : Runnable {
        override fun run() {
            // The screen's monitor, which togglePlayPause, onPause and onDestroy also hold, keeps
            // the player to one thread at a time.
            synchronized(this@SelectLocalAudioActivity) {
                try {
                    // A task overtaken by a tap on another row, or by the screen's end, does
                    // nothing.
                    if (music !== selectedItem || isDestroyed) {
                        return
                    }
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer()
                    }
                    // reset returns a reused player to its idle state, the only state in which
                    // setDataSource is accepted for the next track.
                    mediaPlayer?.reset()
                    mediaPlayer?.setDataSource(this@SelectLocalAudioActivity, Uri.parse(music.uri))
                    mediaPlayer?.prepare()
                    // isPlaying is read again under the lock, so a pause made while this task
                    // waited keeps the track stopped.
                    if (isPlaying) {
                        mediaPlayer?.start()
                    }
                } catch (e: Exception) {

                }
            }
        }
    }

    private fun submitSelectedMusic() {
        // Reached only from preparePathForSelected, which runs inside selectedItem?.let after
        // onClick has checked for null.
        val item = selectedItem!!

        // Music longer than the limit has to be cut before uploading
        if (!StringUtils.isEmpty(item.duration)) {
            val durationMs = item.duration.toInt()
            // The duration is in milliseconds; for example a limit of 1 and a duration of "90000"
            // gives 90000 > 60000, so the cut screen opens instead of an upload.
            if (durationMs > audioTimeLimit * 60 * 1000) {
                UiUtils.showToastText("音乐不能超过${audioTimeLimit}分钟，请裁剪后使用")
                val intent = Intent(this, CutMusicActivity::class.java)
                intent.putExtra("path", item.path)
                intent.putExtra("is_folder", isFolder)
                intent.putExtra("music_tag_id", musicTagId)
                intent.putExtra("teamId", teamId)
                intent.putExtra("userId", userId)
                intent.putExtra("name", item.name)
                intent.putExtra("audio_time_limit", audioTimeLimit)
                intent.putExtra("bytesOfszie", item.size)
                intent.putExtra("format", getFileExtension(item.path))
                intent.putExtra("audio_limit_type", 0)
                // onActivityResult checks for this same request code before passing on the cut
                // screen's result.
                startActivityForResult(intent, 992)
                return
            }
        }

        // With a null path nothing is uploaded and no loading dialog is shown.
        selectedItem?.path?.let { path ->
            showLoadingDialog("正在上传音乐…")

            // A folder upload is read as a String and only checked for null, and this screen
            // returns no extras; a tagged upload is read as a Music whose path and name become the
            // returned extras.
            if (isFolder) {
                CloudUploader.uploadToFolder(path, "2", object : UploadCallback<Any?> {
                    override fun onSuccess(result: Any?, tagId: Long) {
                        handleSuccess(result as String?, tagId)
                    }
                    override fun onFail() {
                        dismissLoading()
                        UiUtils.showStringResToast(R.string.save_music_error)
                    }
                    fun handleSuccess(result: String?, tagId: Long) {
                        try {
                            dismissLoading()
                            if (result == null) {
                                UiUtils.showStringResToast(R.string.save_music_error)
                                return
                            }
                            setResult(Activity.RESULT_OK)
                            finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            dismissLoading()
                        }
                    }
                }, musicTagId)
            } else {
                CloudUploader.uploadWithTag(path, "2", selectedItem?.name, true, object : UploadCallback<Any?> {
                    override fun onSuccess(result: Any?, tagId: Long) {
                        handleSuccess(result as Music?, tagId)
                    }
                    override fun onFail() {
                        dismissLoading()
                        UiUtils.showStringResToast(R.string.save_music_error)
                    }
                    fun handleSuccess(result: Music?, tagId: Long) {
                        try {
                            dismissLoading()
                            if (result == null || result.path == null) {
                                UiUtils.showStringResToast(R.string.save_music_error)
                                return
                            }
                            setResult(Activity.RESULT_OK, Intent().apply {
                                putExtra("lyrics_file_url", result.path)
                                putExtra("lyrics_file_name", result.name)
                            })
                            finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            dismissLoading()
                        }
                    }
                }, musicTagId)
            }
        }
    }

    /**
     * Returns the cut screen's "musicPath" and "musicName" under the same keys the tagged upload
     * uses, so the caller reads one shape. A cancelled cut leaves this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 992 && data != null) {
            val uploadPath = data.getStringExtra("musicPath")
            val uploadName = data.getStringExtra("musicName")
            val dataIntent = Intent()
            dataIntent.putExtra("lyrics_file_url", uploadPath)
            dataIntent.putExtra("lyrics_file_name", uploadName)
            setResult(Activity.RESULT_OK, dataIntent)
            finish()
        }
    }

    override fun onClick(v: View) {
        // Taps that UiUtils counts as too quick are dropped, so repeated taps on submit do not
        // queue extra checks or uploads.
        if (UiUtils.isFastClick()) {
            return
        }

        when (v.id) {
            R.id.iv_play_pause -> togglePlayPause()
            R.id.tv_select_music_buy -> {
                if (selectedItem == null) {
                    UiUtils.showToastText("请选择音乐")
                    return
                }
                // The cache copy and the upload start only from the space checker's callback.
                cloudStorageChecker.checkRemainSpace { preparePathForSelected() }
            }
        }
    }

    @Synchronized
    override fun onDestroy() {
        super.onDestroy()
        try {
            mediaPlayer?.release()
        } catch (e: Exception) {

        }
    }

    @Synchronized
    override fun onPause() {
        super.onPause()
        try {
            if (isPlaying) {
                mediaPlayer?.pause()
                ivPlayPause.setImageResource(R.drawable.ic_music_history_pause)
                isPlaying = false
            }
        } catch (e: Exception) {

        }
    }
}
