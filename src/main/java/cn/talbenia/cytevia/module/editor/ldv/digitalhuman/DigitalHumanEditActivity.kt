/*
 * Drives a screen for editing a digital human: picking a role and a voice, entering text,
 * previewing synthesized speech and returning the saved instance to the caller. initData loads the
 * remaining time and both role lists in parallel coroutines, and onRolesLoaded keeps only 普通话
 * voices, picks the role and voice that match the incoming instance, and fills two grids whose
 * adapters read selectedRole and selectedTimbre directly. Saving runs as a chain: saveOrGenerate
 * first creates the instance through the presenter when none exists, saveInstanceSucceed fills
 * speech defaults, updateInstanceAndSubmit submits the task, and queryGenerateResultSucceed either
 * plays the preview or finishes with the instance. Two IjkMediaPlayer objects play the voice
 * sample and the generated audio, and starting either one pauses the other.
 */
package cn.talbenia.cytevia.module.editor.ldv.digitalhuman

import app.account.AccountManager
import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.common.editor.CommonTextEditActivity
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.util.ActionUtils
import cn.talbenia.cytevia.lib.common.util.finishWithResult
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as intentExtra
import cn.talbenia.cytevia.module.editor.ldv.R
import cn.talbenia.cytevia.module.editor.ldv.databinding.ActivityDigitalHumanEditBinding
import cn.talbenia.cytevia.module.editor.ldv.digitalhuman.buy.BuyDigitalHumanTimeDialogFragment
import cn.talbenia.cytevia.module.editor.ldv.digitalhuman.domain.DigitalHumanInstance
import cn.talbenia.cytevia.module.editor.ldv.digitalhuman.domain.DigitalHumanRole
import cn.talbenia.cytevia.module.editor.ldv.digitalhuman.domain.SpeechParam
import cn.talbenia.cytevia.module.editor.ldv.digitalhuman.domain.Timbre
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import event.RefreshRemainingTimeEvent
import event.TextContentEvent
import app.image.ImageLoader
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import router.Router
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import app.common.JsonUtils
import app.common.Logger
import app.common.UiUtils

/**
 * 数字人编辑
 */
class DigitalHumanEditActivity : BaseActivity<DigitalHumanEditPresenter>(), DigitalHumanEditView,
    View.OnClickListener {
    private val binding by ActivityViewBinding(ActivityDigitalHumanEditBinding::class.java, this)
    private val workId: Long by intentExtra("works_id", 0L)
    private val sceneCode: String by intentExtra("sceneCode", "")

    /**
     * Remaining time as last reported by getRemainingTimeSucceed; it is shown in tvRemainTime and
     * passed to the buy dialog as the available seconds.
     */
    private var progress: Int = 0
    private var roleAdapter: DigitalHumanAdapter? = null
    /**
     * Created once by refreshTimbres and then reused; later voice changes only notify it.
     */
    private var timbreAdapter: TimbreAdapter? = null
    /**
     * Current choices, read by both adapters, by validateInput and by the save chain; the role
     * grid highlights by id, the voice grid by timbreKey.
     */
    private var selectedRole: DigitalHumanRole? = null
    private var selectedTimbre: Timbre? = null
    /**
     * Set true as soon as prepareAsync is issued, not when sound starts, and set false on
     * completion or pause; the flags pick the branch in the toggles and the icon that is shown.
     */
    private var timbrePlaying: Boolean = false
    private var textPlaying: Boolean = false
    private val roles: ArrayList<DigitalHumanRole> = arrayListOf()
    private val timbres: ArrayList<Timbre> = arrayListOf()
    /**
     * Separate players let the sample and the generated audio each keep their own data source;
     * both are released in onDestroy.
     */
    private val timbrePlayer: IjkMediaPlayer = IjkMediaPlayer()
    private val textPlayer: IjkMediaPlayer = IjkMediaPlayer()
    /**
     * The instance being edited; while it is null, saveOrGenerate creates one through
     * generateInstance before submitting.
     */
    private var instance: DigitalHumanInstance? = null
    /**
     * Last preview result; playGeneratedAudio replays its outContent.mediaUrl for as long as
     * canPlayGenerated holds.
     */
    private var generatedInstance: DigitalHumanInstance? = null
    /**
     * Voice id, role key and SSML text of the last submitted instance, copied by
     * loadInstanceParams; canPlayGenerated compares them with the current inputs to decide whether
     * the cached preview still fits.
     */
    private var lastTimbreId: String? = null
    private var virtualManKey: String? = null
    private var inContent: String? = null
    /**
     * Coroutines run on the main dispatcher and are cancelled in onDestroy; the handler logs
     * failures raised in loadDigitalHumanRole.
     */
    private val scope = MainScope()
    private val exceptionHandler = CoroutineErrorHandler()

    override fun initData(savedInstanceState: Bundle?) = with(binding) {
        setTouchEnabled(false)
        EventBus.getDefault().register(this@DigitalHumanEditActivity)
        // A passed-in instance means an existing work is being edited; without one this stays null
        // and the first save creates it.
        instance = intent.getSerializableExtra("digital_human_instance")
            as DigitalHumanInstance?
        rvRoles.layoutManager = GridLayoutManager(this@DigitalHumanEditActivity, 2,
            RecyclerView.HORIZONTAL, false)
        // Both grids scroll horizontally in two rows.
        rvTimbres.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL)
        // Remaining time and roles load independently; the time arrives later through
        // getRemainingTimeSucceed.
        loadPresenterData()
        loadDigitalHumanRole()
    }

    private fun loadPresenterData() {
        presenter(this).loadCount()
    }

    override fun getRemainingTimeSucceed(progress: Int) = with(binding) {
        this@DigitalHumanEditActivity.progress = progress
        tvRemainTime.text = this@DigitalHumanEditActivity.progress.toString()
    }

    /**
     * 加载数字人形象
     */
    private fun loadDigitalHumanRole() {
        // The loading indicator is dismissed at the end of the coroutine below.
        showLoading()
        scope.launch(exceptionHandler) {
            // Both pages are requested at once on IO threads; results of page 1 are flagged isMine
            // below, results of page 0 are not.
            val myRolesJob = async(Dispatchers.IO) {
                val result = presenter(this@DigitalHumanEditActivity).loadPageSync(1)
                result?.body() as JSONObject?
            }
            val allRolesJob = async(Dispatchers.IO) {
                val result = presenter(this@DigitalHumanEditActivity).loadPageSync(0)
                result?.body() as JSONObject?
            }
            // Awaiting one after the other still lets both requests overlap; a null body or list
            // gives a null parse result, which the ?.let calls below skip.
            val newSelfResult = myRolesJob.await()
            val newSelfJsons: ArrayList<DigitalHumanRole>? = JsonUtils.parse(
                newSelfResult?.optString("list"),
                object : TypeToken<ArrayList<DigitalHumanRole>>() {
                }.type
            )
            val finalResult = allRolesJob.await()
            val finalJsons: ArrayList<DigitalHumanRole>? = JsonUtils.parse(
                finalResult?.optString("list"),
                object : TypeToken<ArrayList<DigitalHumanRole>>() {
                }.type
            )
            val jsons: ArrayList<DigitalHumanRole> = ArrayList()
            newSelfJsons?.forEach {
                it.isMine = true
            }
            // Own roles go first, so with 2 own and 5 shared roles, indices 0-1 carry the "mine"
            // tag and indices 2-6 do not.
            newSelfJsons?.let { jsons.addAll(it) }
            finalJsons?.let { jsons.addAll(it) }
            onRolesLoaded(jsons)
            dismissLoading()
        }
    }

    /**
     * 加载完角色
     */
    private fun onRolesLoaded(tasks: ArrayList<DigitalHumanRole>) = with(binding) {
        // 只保留普通话音色
        tasks.forEach {
            // Removing through the iterator edits the list in place without a
            // ConcurrentModificationException; a role whose voices are all in other languages ends
            // with an empty list.
            it.timbresList?.let { timbresList ->
                val iteratorTimbre = timbresList.iterator()
                while (iteratorTimbre.hasNext()) {
                    val timbre = iteratorTimbre.next()
                    // The language is trimmed, so " 普通话 " still passes; a voice with a null
                    // language is removed.
                    if (timbre.language?.trim() != "普通话") {
                        iteratorTimbre.remove()
                    }
                }
            }
        }
        // The role is chosen from the same objects that are copied into roles, so indexOf in the
        // delayed scroll finds it.
        selectedRole = findSelectedRole(tasks)
        roles.clear()
        roles.addAll(tasks)
        // A new role adapter is built on every load, unlike the voice adapter.
        roleAdapter = DigitalHumanAdapter(R.layout.rv_item_digital_human_role, roles)
        rvRoles.adapter = roleAdapter
        // The scroll is posted 100 ms later rather than run right after the adapter is set; with
        // an empty list selectedRole is null and the lambda returns.
        UiUtils.postDelayed(100L) {
            val size = roles.indexOf(selectedRole ?: return@postDelayed)
            rvRoles.scrollToPosition(size)
        }
        // Picks the voice for the chosen role and fills the voice grid.
        refreshTimbres()
    }

    /**
     * Second step of the chain for a new work: stores the returned instance and gives it text
     * driving, speed 1 and the emotion code of the selected voice before submitting.
     */
    override fun saveInstanceSucceed(digitalHumanInstance: DigitalHumanInstance, operate: Int, jumpEditPage: Boolean) {
        instance = digitalHumanInstance
        digitalHumanInstance.driverType = "Text"
        val speechParam = SpeechParam()
        speechParam.speed = 1F
        speechParam.emotionCategory = getEmotionCode()
        digitalHumanInstance.speechParam = speechParam
        updateInstanceAndSubmit(operate, jumpEditPage)
    }

    /**
     * Builds a minimal instance holding only the work identity and the role key; operate is 0 here
     * and is replaced by the requested value in updateInstanceAndSubmit, while the caller's
     * operate and jumpEditPage are passed along with saveInstance.
     */
    private fun generateInstance(operate: Int, jumpEditPage: Boolean) {
        val instance = DigitalHumanInstance()
        instance.operate = 0
        instance.workType = 5
        instance.workId = workId
        instance.workCode = sceneCode
        instance.virtualManKey = selectedRole?.virtualManKey
        presenter(this).saveInstance(instance, operate, jumpEditPage)
    }

    /**
     * Needs a non-null instance: saveOrGenerate calls this only when one exists, and
     * saveInstanceSucceed sets one first.
     */
    private fun updateInstanceAndSubmit(operate: Int, jumpEditPage: Boolean) {
        instance!!.apply {
            // Only an existing speechParam is updated; a null one stays null, and then no voice
            // fields are set.
            speechParam?.apply {
                // The id is stored as a whole-number string through toLong.
                selectedTimbre?.timbreId?.let { timbreId = it.toLong().toString() }
                timeBreKey = selectedTimbre?.timbreKey
                emotionCategory = getEmotionCode()
            }
            // Inside apply these names resolve to the instance's own properties, not to the
            // activity fields of the same name.
            virtualManKey = selectedRole?.virtualManKey
            virtualManType = selectedRole?.virtualManType
            videoPortrait = true
            // The text is sent as SSML wrapped in speak tags.
            inContent = buildSsmlText()
            this.operate = operate
            presenter(this@DigitalHumanEditActivity).submitGenerateTask(
                this@DigitalHumanEditActivity.instance!!, operate, jumpEditPage
            )
        }
    }

    /**
     * Any failed request ends the loading state, which closes the uncancelable dialog opened by
     * saveOrGenerate.
     */
    override fun requestFailed(msg: String?) {
        showError(msg)
        dismissLoading()
    }

    override fun queryGenerateResultSucceed(instance: DigitalHumanInstance,
                    operate: Int, jumpEditPage: Boolean) {
        dismissLoading()
        // jumpEditPage true means a preview: the result is cached and played and the screen stays
        // open; false copies the generated output and the role media onto the edited instance and
        // returns it.
        if (jumpEditPage) {
            generatedInstance = instance
            loadInstanceParams()
            playGeneratedAudio()
        } else {
            this@DigitalHumanEditActivity.instance?.apply {
                outContent = instance.outContent
                renderFeature = instance.renderFeature
                headerImage = selectedRole?.headerImagePath
                oriUrl = selectedRole?.exampleVideoUrl
                resolution = selectedRole?.resolution
            }
            // Returned under the same extra key that initData reads.
            finishWithResult(Activity.RESULT_OK) {
                putExtra(
                    "digital_human_instance",
                    this@DigitalHumanEditActivity.instance
                )
            }
        }
    }

    /**
     * Copies the inputs that updateInstanceAndSubmit has just written into instance, for later
     * comparison in canPlayGenerated.
     */
    private fun loadInstanceParams() {
        if (instance != null) {
            instance!!.speechParam?.let { lastTimbreId = it.timbreId }
            virtualManKey = instance!!.virtualManKey
            inContent = instance!!.inContent
        }
    }

    override fun setListener() {
        binding.ivBack.setOnClickListener(this)
        binding.llGetMoreTime.setOnClickListener(this)
        binding.tvGenerate.setOnClickListener(this)
        binding.tvGoCustomise.setOnClickListener(this)
        binding.llPlayTimbre.setOnClickListener(this)
        binding.llPlayText.setOnClickListener(this)
        binding.ivClearText.setOnClickListener(this)
        binding.tvWhistleBlowing.setOnClickListener(this)
        binding.etText.setOnClickListener(this)
        binding.tvFinish.setOnClickListener(this)
        binding.tvAiText.setOnClickListener(this)
        // Tapping the current role again does nothing; otherwise the grid redraws its highlight,
        // the voice list is rebuilt for the new role and a playing sample is paused.
        binding.rvRoles.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                if (UiUtils.isFastClick()) return
                val currentSelectedRoles = adapter.getItem(position) as DigitalHumanRole
                if (currentSelectedRoles.id == selectedRole?.id) return
                selectedRole = currentSelectedRoles
                adapter.notifyDataSetChanged()
                refreshTimbres()
                pauseTimbrePlayback()
            }
        })
        binding.rvTimbres.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>,
                                           view: View?, position: Int) {
                if (UiUtils.isFastClick()) return
                val timbre = adapter.getItem(position) as Timbre
                // A tap on a voice whose sample equals the current voice's sample is ignored,
                // while the grid highlights by timbreKey.
                if (timbre.timbreSample == selectedTimbre?.timbreSample) return
                selectedTimbre = timbre
                adapter.notifyDataSetChanged()
                pauseTimbrePlayback()
            }
        })
        // Shows the existing text without the speak tags that buildSsmlText adds; this only has an
        // effect if instance was already read from the intent.
        instance?.apply {
            inContent?.let {
                val text = it.replace("<speak>", "")
                    .replace("</speak>", "")
                binding.etText.setText(text)
            }
        }
    }

    override fun createPresenter(): DigitalHumanEditPresenter {
        return DigitalHumanEditPresenter()
    }

    override fun onClick(v: View) {
        // One fast-click guard covers every button below.
        if (UiUtils.isFastClick()) return
        when (v.id) {
            R.id.ll_get_more_time -> {
                showBuyTimeDialog()
            }
            R.id.tv_generate -> {
                generate()
            }
            R.id.tv_go_customise -> {
                callCustomerService()
            }
            R.id.ll_play_timbre -> {
                toggleTimbrePlayback()
            }
            R.id.ll_play_text -> {
                toggleTextPlayback()
            }
            R.id.iv_clear_text -> {
                // 清空输入
                binding.etText.setText("")
            }
            R.id.iv_back -> {
                // 返回
                onBackPressed()
            }
            R.id.tv_whistle_blowing -> {
                // 举报
                openReportPage()
            }
            R.id.et_text -> {
                openTextEditor()
            }
            // The generate and finish buttons run the same validate-and-save path.
            R.id.tv_finish -> {
                generate()
            }
            R.id.tv_ai_text -> {
                openAiTextPicker()
            }
        }
    }

    /**
     * 打开AI文案选择页面
     */
    private fun openAiTextPicker() {
        // The request code 23222 equals REQUEST_AI_TEXT, so the chosen text arrives in
        // onActivityResult.
        Router.build("/stable/ai/category/detail")
            .withBoolean("show_ai_text_insert", true)
            .withBoolean("is_show_create_script", false)
            .navigation(this, 23222)
    }

    /**
     * Opens the text editor with the trimmed input and TEXT_LIMIT; the edited text comes back
     * under the same text_content key.
     */
    private fun openTextEditor() {
        val intent = Intent(this, CommonTextEditActivity::class.java)
        intent.putExtra("text_content", binding.etText.text.toString().trim())
        intent.putExtra("limit", TEXT_LIMIT)
        startActivityForResult(intent, REQUEST_EDIT_TEXT)
    }

    /**
     * 切换播放音频
     */
    private fun toggleTimbrePlayback() {
        // Starting a sample first pauses the text audio, so only one player sounds at a time.
        if (timbrePlaying) {
            pauseTimbrePlayback()
        } else {
            pauseTextPlayback()
            playTimbreSample()
        }
    }

    /**
     * 暂停播放音频
     */
    private fun pauseTimbrePlayback() {
        // Does nothing when no sample plays; if the player throws, the error is logged and the
        // flag stays true.
        if (!timbrePlaying) return
        try {
            timbrePlayer.pause()
            timbrePlaying = false
            updateTimbrePlayIcon()
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
    }

    /**
     * 切换播放文本
     */
    private fun toggleTextPlayback() {
        if (textPlaying) {
            pauseTextPlayback()
        } else {
            onPlayTextClick()
        }
    }

    /**
     * 暂停播放文本
     */
    private fun pauseTextPlayback() {
        if (!textPlaying) return
        try {
            textPlayer.pause()
            textPlaying = false
            updateTextPlayIcon()
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
    }

    /**
     * 播放文本
     */
    private fun onPlayTextClick() {
        // validateInput returns true for invalid input, so this exits early. Cached audio is
        // replayed only while role, voice and text are unchanged; otherwise a preview is submitted
        // with jumpEditPage true.
        if (validateInput()) return
        if (canPlayGenerated()) {
            playGeneratedAudio()
        } else {
            saveOrGenerate(true)
        }
    }

    /**
     * 保存或生成
     */
    private fun saveOrGenerate(jumpEditPage: Boolean = false, operate: Int = 1) {
        // The dialog text tells a preview from a save; queryGenerateResultSucceed or requestFailed
        // closes it.
        showUnCancelableLoading(if (jumpEditPage) "加载中..." else "数据保存中...")
        if (instance == null) {
            generateInstance(operate, jumpEditPage)
        } else {
            updateInstanceAndSubmit(operate, jumpEditPage)
        }
    }

    /**
     * Text pushed over EventBus replaces the input; empty text is ignored.
     */
    @Subscribe
    fun onEvent(event: TextContentEvent) {
        val jsonString = event.text
        if (!TextUtils.isEmpty(jsonString)) {
            binding.etText.setText(jsonString)
        }
    }

    /**
     * Each refresh event queries the remaining time again.
     */
    @Subscribe
    fun onEvent(event: RefreshRemainingTimeEvent) {
        loadPresenterData()
    }

    /**
     * 播放音频样例
     */
    private fun playTimbreSample() {
        // Without a selected voice nothing plays. reset clears the previous source so the player
        // can be reused; sound starts only in the prepared callback, while the flag and the icon
        // switch at once.
        val timbre = selectedTimbre ?: return
        try {
            timbrePlayer.reset()
            timbrePlayer.setDataSource(timbre.timbreSample)
            timbrePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            timbrePlayer.setOnCompletionListener {
                timbrePlaying = false
                updateTimbrePlayIcon()
            }
            timbrePlayer.setOnPreparedListener { timbrePlayer.start() }
            timbrePlayer.prepareAsync()
            timbrePlaying = true
            updateTimbrePlayIcon()
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
    }

    /**
     * 播放生成音频
     */
    private fun playGeneratedAudio() {
        // Pauses the sample first, and returns without playing when there is no generated URL.
        pauseTimbrePlayback()
        val generatedUrl = generatedInstance?.outContent?.mediaUrl ?: return
        try {
            textPlayer.reset()
            textPlayer.setDataSource(generatedUrl)
            textPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            textPlayer.setOnCompletionListener {
                textPlaying = false
                updateTextPlayIcon()
            }
            textPlayer.setOnPreparedListener { textPlayer.start() }
            textPlayer.prepareAsync()
            textPlaying = true
            updateTextPlayIcon()
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
    }

    /**
     * 生成数字人
     */
    private fun generate() {
        if (validateInput()) return
        saveOrGenerate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_EDIT_TEXT -> {
                // 编辑文本
                val content = data?.getStringExtra("text_content")
                binding.etText.setText(content)
            }
            // Empty AI text leaves the current input unchanged.
            REQUEST_AI_TEXT -> {
                val text = data?.getStringExtra("content")
                when {
                    TextUtils.isEmpty(text) -> {}
                    else -> binding.etText.setText(text)
                }
            }
            else -> {}
        }
    }

    /**
     * 校验输入内容
     */
    private fun validateInput(): Boolean {
        // Returns true for invalid input and shows the first failing reason, checking text, then
        // role, then voice; for example "  abcd " trims to 4 characters and fails.
        return when {
            binding.etText.text.toString().trim().length < 5 -> {
                UiUtils.showToastText("请输入至少5个字文本内容")
                true
            }
            selectedRole == null -> {
                UiUtils.showToastText("请选择数字人形象")
                true
            }
            selectedTimbre == null -> {
                UiUtils.showToastText("请选择数字人音色")
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 查找选中角色
     */
    private fun findSelectedRole(roles: java.util.ArrayList<DigitalHumanRole>):
            DigitalHumanRole? {
        // Prefers the role whose virtualManKey matches the edited instance, otherwise the first
        // role; with roles [A, B] and an instance key equal to B's, B is chosen.
        if (roles.isEmpty()) return null
        return roles.firstOrNull { it.virtualManKey == instance?.virtualManKey }
            ?: roles[0]
    }

    /**
     * 查找选中音色
     */
    private fun findSelectedTimbre(timbres: java.util.ArrayList<Timbre>): Timbre? {
        // Same rule for voices: timbreKey is matched against the instance's timeBreKey, falling
        // back to the first voice.
        if (timbres.isEmpty()) return null
        return timbres.firstOrNull { it.timbreKey == instance?.speechParam?.timeBreKey }
            ?: timbres[0]
    }

    /**
     * 构建ssml文本
     */
    private fun buildSsmlText(): String {
        // The trimmed text is wrapped as <speak>…</speak>. setListener strips these tags again to
        // show plain text.
        val stringBuilder = StringBuilder()
            .append("<speak>")
            .append(binding.etText.text.toString().trim())
            .append("</speak>")
        return stringBuilder.toString()
    }

    /**
     * 获取情绪代码
     */
    private fun getEmotionCode(): String {
        // Uses the first emotion of the selected voice; the result is "-1" when there is no voice,
        // the list is null or empty, or the first code is null.
        val emotions = selectedTimbre?.emotionalCategoryList
        if (emotions.isNullOrEmpty()) return "-1"
        return emotions[0].code ?: "-1"
    }

    /**
     * Unregisters from the bus and cancels pending role loading before both players are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        scope.cancel()
        try {
            timbrePlayer.release()
            textPlayer.release()
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
    }

    /**
     * 数字人形象适配器
     */
    inner class DigitalHumanAdapter(layoutResId: Int,
                                    data: java.util.ArrayList<DigitalHumanRole>) : BaseQuickAdapter<DigitalHumanRole, BaseViewHolder>(
        layoutResId, data) {
        /**
         * The highlight follows selectedRole by id and the tag follows isMine, so
         * notifyDataSetChanged after a selection change is enough to redraw them.
         */
        override fun convert(helper: BaseViewHolder, item: DigitalHumanRole) {
            val ivRole = helper.getView<ImageView>(R.id.iv_role)
            val viewSelected = helper.getView<View>(R.id.view_selected)
            val tvTagMy = helper.getView<TextView>(R.id.tv_tag_my)
            ImageLoader.loadSourceCache(this@DigitalHumanEditActivity,
                item.headerImage, ivRole)
            viewSelected.visibility = if (item.id == selectedRole?.id) View.VISIBLE else View.GONE
            tvTagMy.visibility = if (item.isMine) View.VISIBLE else View.GONE
        }
    }

    /**
     * 音色适配器
     */
    inner class TimbreAdapter(layoutResId: Int,
                              data: java.util.ArrayList<Timbre>) : BaseQuickAdapter<Timbre, BaseViewHolder>(
        layoutResId, data) {
        /**
         * The whole row is marked selected when its timbreKey equals the selected voice's.
         */
        override fun convert(helper: BaseViewHolder, item: Timbre) {
            val llRoot = helper.getView<View>(R.id.ll_root)
            val tvTimbreName = helper.getView<TextView>(R.id.tv_timbre_name)
            tvTimbreName.text = item.titleStr
            llRoot.isSelected = item.timbreKey == selectedTimbre?.timbreKey
        }
    }

    /**
     * 刷新音色列表
     */
    private fun refreshTimbres(): Unit = with(binding) {
        // A role without a voice list leaves the previous voices and the previous selection in
        // place.
        val currentTimbres = selectedRole?.timbresList
        if (currentTimbres == null) return@with
        selectedTimbre = findSelectedTimbre(currentTimbres)
        timbres.clear()
        timbres.addAll(currentTimbres)
        // The adapter holds the timbres list itself, so clearing and refilling that list and then
        // notifying refreshes the grid.
        if (timbreAdapter == null) {
            timbreAdapter = TimbreAdapter(R.layout.rv_item_digital_human_timbre, timbres)
            rvTimbres.adapter = timbreAdapter
        } else {
            timbreAdapter?.notifyDataSetChanged()
        }
        selectedTimbre?.apply { rvTimbres.scrollToPosition(timbres.indexOf(this)) }
    }

    /**
     * 是否能播放生成音频
     */
    private fun canPlayGenerated(): Boolean {
        // All three must hold: a cached URL, the same voice id and role key as the last
        // submission, and identical SSML text; changing one character of the input makes
        // noContentChanged false and forces a new submission.
        val hasCache = generatedInstance?.outContent?.mediaUrl != null
        val keyMatch = lastTimbreId == selectedTimbre?.timbreId?.toString() &&
                virtualManKey == selectedRole?.virtualManKey
        val noContentChanged = inContent == buildSsmlText()
        return hasCache && keyMatch && noContentChanged
    }

    /**
     * 更新文本播放图标
     */
    private fun updateTextPlayIcon() {
        val iconRes = if (textPlaying) R.drawable.ic_pause_54px else R.drawable.ic_play_54px
        binding.ivPlayText.setImageResource(iconRes)
    }

    /**
     * 更新音色播放图标
     */
    private fun updateTimbrePlayIcon() {
        val iconRes = if (timbrePlaying) R.drawable.ic_pause_54px else R.drawable.ic_play_54px
        binding.ivPlayTimbre.setImageResource(iconRes)
    }

    /**
     * Every back press, including the back button on screen, asks for confirmation before leaving.
     */
    override fun onBackPressed() {
        CyteviaCommonDialog.showSimpleDialog(
            supportFragmentManager, "有未保存的修改", "确定退出数字人编辑？"
        ) {
            super.onBackPressed()
        }
    }

    /**
     * 拨打客服电话
     */
    private fun callCustomerService() {
        // The number that is dialed depends on whether the account is a special user.
        val customerService = if (AccountManager.getInstance().isSpecialUser())
            "13000000000" else "010-00000000"
        ActionUtils.dialPhone(customerService)
    }

    /**
     * 购买数字人时长
     */
    private fun showBuyTimeDialog() {
        // Type 1 and the last reported remaining time configure the dialog.
        val dialog = BuyDigitalHumanTimeDialogFragment()
        dialog.setType(1)
        dialog.setAvailableSeconds(progress)
        dialog.show(supportFragmentManager, BuyDigitalHumanTimeDialogFragment.getTag())
    }

    /**
     * 打开举报页面
     */
    private fun openReportPage() {
        // Opens the report form in the in-app web page.
        Router.build("/main/webview/product")
            .withString("title", "举报")
            .withString("url", "https://report.example/form?appclient=true")
            .navigation()
    }

    /**
     * Logs coroutine failures that nothing else catches, so they do not reach the thread's default
     * handler.
     */
    class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.errorThrowable(exception)
        }
    }

    companion object {
        /**
         * Character limit passed to the text editor.
         */
        private const val TEXT_LIMIT = 1500
        private const val REQUEST_EDIT_TEXT = 806
        private const val REQUEST_AI_TEXT = 23222
    }
}
