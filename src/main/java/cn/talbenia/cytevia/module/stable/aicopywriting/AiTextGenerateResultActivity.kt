/*
 * Shows AI-generated copy texts in a vertical list, keeps them in a preference cache, and polls
 * the presenter until a generation task ends. initData reads the intent extras, restores any
 * cached list, then calls requestGenerate. The presenter answers through onGenerateStarted,
 * showDrawResult, showGenerateError and showMessage; these set the shared busy flag, and while a
 * task is still running they schedule another generateCopy call one second later. The `contents`
 * list is shared by the adapter, the click handlers and onActivityResult, so an adapter position
 * is used directly as an index into it. While busy is true, back presses, view clicks and every
 * row action are ignored.
 */
package cn.talbenia.cytevia.module.stable.aicopywriting

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.text.Selection
import android.text.Spannable
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.JsonUtils
import app.common.PrefsUtils
import app.common.StringUtils
import app.common.UiUtils

import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.domain.MouthScriptBean
import cn.talbenia.cytevia.lib.common.editor.CommonTextEditActivity
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken

import router.Router

@Route(path = "/stable/aitext/generate/result")
class AiTextGenerateResultActivity : BaseActivity<AiTextGeneratePresenter>(), AiDrawView, View.OnClickListener {
    /**
     * Read from the intent with a default of 0 and passed to the presenter's queryResult.
     */
    private var categoryId: Int? = null
    /**
     * Newest entry first, holding both cached and newly generated entries; the adapter wraps this
     * same list, so a change here shows after notifyDataSetChanged.
     */
    private var contents = ArrayList<AiTextContent>()
    /**
     * Maps a task id to its entry so that repeated poll results for one task replace it instead of
     * appending. Only entries generated in this session are recorded; cached entries are never
     * added.
     */
    private var idToContent = HashMap<Int, AiTextContent>()

    private lateinit var rvAiData: RecyclerView
    private var adapter: RatioAdapter? = null
    private lateinit var loadView: LoadingView
    private lateinit var tvDesAgreeOn: TextView
    /**
     * Form values sent with each query; the start button refuses to request while any value is
     * empty.
     */
    private var beanData: HashMap<String, String>? = HashMap()

    /**
     * Both texts are HTML rendered with Html.fromHtml: the font tag colours the agreement name,
     * and the English text breaks the line with br.
     */
    private var agreeTextCn = "使用星云AI文案服务表示您已同意<font color='#246DFF'>《AI文案服务协议》</font>"
    private var agreeTextEn = "Using this service indicates that you have agreed to the<br>\"<font color='#246DFF'>AI Copywriting Service Agreement</font> \""
    /**
     * Both flags are overwritten from the intent in initData; in the adapter the insert flag takes
     * priority over the create-script flag.
     */
    private var showAiTextInsert: Boolean? = true
    private var showCreateScript: Boolean? = false
    private lateinit var tvStartDraw: TextView
    lateinit var ivBack: ImageView
    lateinit var holderParent: LinearLayout

    /**
     * Position of the entry opened in the text editor; -1 means none, and onActivityResult then
     * ignores the result.
     */
    private var editingIndex = -1

    companion object {
        /**
         * Compared in onActivityResult to recognise the editor's result.
         */
        private val editRequestCode = 3
        fun getRequestCode(): Int {
            return editRequestCode
        }
    }

    /**
     * Starts true so every action stays blocked until the first presenter callback clears it; set
     * true again when a generation starts or keeps polling.
     */
    private var busy = true
    /**
     * True while only restored entries are shown, which keeps convert from focusing them; cleared
     * as soon as new text arrives.
     */
    private var hasCachedData = false

    override fun getLayoutId(): Int {
        return R.layout.activity_ai_text_generate_result
    }

    /**
     * Uses views assigned in initView, so initView must already have run; an unassigned lateinit
     * view would throw here.
     */
    override fun initData(savedInstanceState: Bundle?) {
        window?.run {
            statusBarColor = UiUtils.getColorById(R.color.c_111111)
            setLightStatusBar(false)
            navigationBarColor = UiUtils.getColorById(R.color.c_111111)
        }

        showAiTextInsert = intent.getBooleanExtra("show_ai_text_insert", true)
        showCreateScript = intent.getBooleanExtra("is_show_create_script", false)
        // Null when the extra is missing; queryResult then receives null and the start button's
        // empty-value check is skipped.
        beanData = intent.getSerializableExtra("bean_data") as HashMap<String, String>?
        categoryId = intent.getIntExtra("category_id", 0)
        tvDesAgreeOn.text = Html.fromHtml(if (LocaleUtils.isEnglish()) {
            agreeTextEn
        } else {
            agreeTextCn
        })

        rvAiData.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // Stays on until a callback calls setLoadFinish.
        loadView.setLoading()

        // The cache is written by showDrawResult when a task completes; a non-empty cached list is
        // shown at once while the new request runs.
        val cacheJson = PrefsUtils.getString("ai_text_generate_result_in_cache", "")
        if (!StringUtils.isEmpty(cacheJson)) {
            val contentArray: ArrayList<AiTextContent>? = JsonUtils.fromJsonType(cacheJson, object : TypeToken<ArrayList<AiTextContent>?>() {}.type) as ArrayList<AiTextContent>?
            if (contentArray != null && !contentArray.isEmpty()) {
                hasCachedData = true
                contents.addAll(contentArray)
                refreshAdapter()
            }
        }

        // Runs even when cached data was restored; the new result is inserted at position 0 above
        // the cached entries.
        requestGenerate()
    }

    override fun initView() {
        super.initView()
        tvStartDraw = findViewById(R.id.tv_start_ai_draw)
        tvDesAgreeOn = findViewById(R.id.tv_des_agree_on)
        rvAiData = findViewById(R.id.rv_ai_data)
        loadView = findViewById(R.id.loadingview)
        loadView.setBackgroundResource(R.color.c_111111)
        holderParent = findViewById<LinearLayout>(R.id.ll_holder_parent)
        ivBack = findViewById<ImageView>(R.id.iv_back)
    }

    override fun setListener() {
        tvDesAgreeOn.setOnClickListener(this)
        tvStartDraw.setOnClickListener(this)
        ivBack.setOnClickListener(this)

        // The library's touch listener delivers both whole-row clicks and the child clicks
        // registered in convert.
        rvAiData.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (isBusy()) {
                    return
                }
                if (UiUtils.isFastClick()) {
                    return
                }
                val content = contents[position].content
                if (!StringUtils.isEmpty(content)) {
                    // Remembered so the text returned by the editor goes back into this entry.
                    setEditingIndex(position)
                    val activity = this@AiTextGenerateResultActivity
                    val requestCode = getRequestCode()
                    Intent(activity, CommonTextEditActivity::class.java).apply {
                        putExtra("text_content", content)
                    }.run {
                        activity.startActivityForResult(this, requestCode)
                    }
                }
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (UiUtils.isFastClick()) {
                    return
                }
                when (view?.id) {
                    R.id.ll_save_to_my_ai_text -> {
                        if (isBusy()) {
                            return
                        }
                        saveContent(position)
                    }

                    R.id.ll_copy_ai_text -> {
                        if (isBusy()) {
                            return
                        }
                        val content = contents[position].content
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
                        val clipdata = ClipData.newPlainText(null, content)
                        clipboard?.setPrimaryClip(clipdata)
                        UiUtils.showStringResToast(R.string.copy_succeed)
                        StatisticsTracker.sendButtonClick("AI文案复制点击")
                    }

                    // Saves the entry first, then returns its text to the caller as "content" with
                    // RESULT_OK and closes; an empty entry does nothing.
                    R.id.ll_save_insert_ai_text -> {
                        if (isBusy()) {
                            return
                        }
                        val content = contents[position].content
                        if (!StringUtils.isEmpty(content)) {
                            saveContent(position)
                            content?.let {
                                Intent().apply {
                                    putExtra("content", it)
                                    setResult(Activity.RESULT_OK, this)
                                }
                                StatisticsTracker.sendButtonClick("AI文案插入点击", it)
                                finish()
                            }
                        }
                    }

                    // Opens the script editor with this text; this screen stays open.
                    R.id.ll_result_create_script -> {
                        if (isBusy()) {
                            return
                        }
                        Router.build("/main/quick/script/edit")
                            .withSerializable("script_data",
                                MouthScriptBean().apply { content = contents[position].content }
                            ).navigation()
                    }
                }
            }

        })
    }

    /**
     * Clears busy so the user can retry; the list is left unchanged.
     */
    override fun showGenerateError(msg: String?) {
        busy = false
        UiUtils.showToastText(msg)
        loadView.setLoadFinish()
    }

    /**
     * Marks the screen busy and sends the first poll with the given progress value.
     */
    override fun onGenerateStarted(progress: Int) {
        busy = true
        presenter(this).generateCopy(progress)
    }

    /**
     * Called for every poll. Example: a poll with a status other than 2, 3 or 4 and text "A" for
     * task 7 inserts a new entry at 0 and maps task 7; the next poll with status 4 and text "AB"
     * finds task 7, replaces contents[0] with "AB" and saves the whole list to the cache.
     */
    override fun showDrawResult(progress: Int, resultStr: String?, taskId: Int?, status: Int?) {
        loadView.setLoadFinish()
        if (status == 4) {//生成完成
            busy = false
            val content = AiTextContent(taskId!!, "Ai文案生成", resultStr)
            if (resultStr != null && !StringUtils.isEmpty(resultStr)) {
                // Replacing index 0 depends on the task's entry still being first, which holds
                // because new entries are always added at the head.
                if (idToContent.containsKey(taskId)) {
                    contents[0] = content
                } else {
                    idToContent[taskId] = content
                    contents.add(0, content)
                }
                hasCachedData = false
                refreshAdapter()
                // The whole list, cached entries included, is stored, so restored entries are
                // carried into the next cache as well.
                PrefsUtils.putString("ai_text_generate_result_in_cache", JsonUtils.toJson(contents))
            }
        } else if (status == 3) {//生成失败
            busy = false
            UiUtils.showStringResToast(R.string.generate_illegal)
        } else if (status == 2) {//加载失败
            busy = false
            UiUtils.showStringResToast(R.string.load_fail)
        } else {//加载中
            // Partial text is shown but not cached; the same progress value is polled again after
            // 1000 ms unless the activity is finishing or destroyed.
            busy = true
            if (!StringUtils.isEmpty(resultStr)) {
                val content = AiTextContent(taskId!!, "Ai文案生成", resultStr)
                if (idToContent.containsKey(taskId)) {
                    contents[0] = content
                } else {
                    idToContent[taskId] = content
                    contents.add(0, content)
                }
                hasCachedData = false
                refreshAdapter()
            }
            UiUtils.postDelayed(1000) {
                if (!isFinishing && !isDestroyed) {
                    presenter(this).generateCopy(progress)
                }
            }
        }
    }

    override fun showMessage(msg: String?) {
        busy = false
        UiUtils.showToastText(msg)
        loadView.setLoadFinish()
    }

    override fun createPresenter(): AiTextGeneratePresenter {
        return AiTextGeneratePresenter()
    }

    fun isBusy(): Boolean {
        return busy
    }

    fun setEditingIndex(editingIndex: Int) {
        this.editingIndex = editingIndex
    }

    /**
     * Puts text edited in CommonTextEditActivity back into the entry at editingIndex; empty text
     * is ignored, and the preference cache is not rewritten here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == editRequestCode) {
            if (data == null) {
                return
            }
            val content = data.getStringExtra("text_content")
            if (!StringUtils.isEmpty(content) && editingIndex != -1) {
                contents[editingIndex].content = content
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Back is ignored while busy; otherwise it returns RESULT_OK without data, unlike the insert
     * action, which sends the text.
     */
    override fun onBackPressed() {
        if (busy) {
            return
        } else {
            setResult(Activity.RESULT_OK)
            super.onBackPressed()
        }
    }

    /**
     * The fast-click and busy guards apply to all three views handled below.
     */
    override fun onClick(v: View?) {
        if (UiUtils.isFastClick()) {
            return
        }
        if (busy) {
            return
        }
        when (v?.id) {
            R.id.tv_start_ai_draw -> {
                // Any empty value stops the request with a toast; a null map skips the check.
                beanData?.let {
                    for (entry in it.entries) {
                        val key = entry.key
                        if (StringUtils.isEmpty(entry.value)) {
                            UiUtils.showStringResToast(R.string.enter_script_content)
                            return
                        }
                    }
                }
                requestGenerate()
                StatisticsTracker.sendButtonClick("AI文案生成点击")
            }

            R.id.iv_back -> {
                setResult(Activity.RESULT_OK)
                finish()
            }

            // Opens the agreement page in a web view, picking the page by locale in the same way
            // as the agreement text.
            R.id.tv_des_agree_on -> {
                if (LocaleUtils.isEnglish()) {
                    Intent(this, LinkWebViewActivity::class.java).apply {
                        putExtra("name", "Service Agreement")
                        putExtra("url", "https://help.example/doc/3643/")
                    }.run {
                        startActivity(this)
                    }
                } else {
                    Intent(this, LinkWebViewActivity::class.java).apply {
                        putExtra("name", "AI文案协议")
                        putExtra("url", "https://pages.example/ls/ai-text-agreement")
                    }.run {
                        startActivity(this)
                    }
                }
            }
        }
    }

    /**
     * Scrolls to the top so the newest entry, always at position 0, is visible.
     */
    private fun requestGenerate() {
        rvAiData.layoutManager?.scrollToPosition(0)
        // categoryId was set from the intent with a default of 0, so this runs whenever initData
        // has run.
        categoryId?.let {
            presenter(this).queryResult(it, beanData)
        }
    }

    /**
     * Empty text is neither sent to the presenter nor tracked.
     */
    private fun saveContent(position: Int) {
        val content = contents[position].content
        if (!StringUtils.isEmpty(content)) {
            presenter(this).saveContent(content!!)
            StatisticsTracker.sendButtonClick("AI文案保存点击", content)
        }
    }

    /**
     * Builds the adapter once around contents; later calls only notify it, because it already sees
     * every change made to that list.
     */
    private fun refreshAdapter() {
        if (adapter == null) {
            adapter = RatioAdapter(R.layout.item_ai_text_generate_result_show, contents)
            rvAiData.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Binds one row; the buttons shown depend on the two intent flags, and while busy row 0 is
     * treated as the entry still being generated.
     */
    inner class RatioAdapter(layoutResId: Int, data: ArrayList<AiTextContent>) : BaseQuickAdapter<AiTextContent, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: AiTextContent?) {
            val etText = helper.getView<EditText>(R.id.et_result_content)
            val copyItem = helper.getView<LinearLayout>(R.id.ll_copy_ai_text)
            val saveInsertItem = helper.getView<LinearLayout>(R.id.ll_save_insert_ai_text)
            val createScriptItem = helper.getView<LinearLayout>(R.id.ll_result_create_script)
            val saveToMyItem = helper.getView<LinearLayout>(R.id.ll_save_to_my_ai_text)

            // Example: with the insert flag true, insert is shown and copy hidden, while save and
            // create-script keep the layout's own visibility; with only the create-script flag,
            // that button alone is shown; otherwise save and copy.
            when {
                showAiTextInsert == true -> {
                    saveInsertItem.visibility = View.VISIBLE
                    copyItem.visibility = View.GONE
                }
                showCreateScript == true -> {
                    createScriptItem.visibility = View.VISIBLE
                    saveToMyItem.visibility = View.GONE
                    copyItem.visibility = View.GONE
                    saveInsertItem.visibility = View.GONE
                }
                else -> {
                    createScriptItem.visibility = View.GONE
                    saveToMyItem.visibility = View.VISIBLE
                    copyItem.visibility = View.VISIBLE
                    saveInsertItem.visibility = View.GONE
                }
            }

            // Registers the child ids so onItemChildClick receives their clicks.
            helper.addOnClickListener(R.id.ll_save_to_my_ai_text)
                    .addOnClickListener(R.id.ll_save_insert_ai_text)
                    .addOnClickListener(R.id.ll_copy_ai_text)
                    .addOnClickListener(R.id.ll_result_create_script)

            // 触摸时不弹出软键盘，并把光标移到末尾
            etText.setOnTouchListener { view, event ->
                val inputType = etText.getInputType()
                // The touch is handled while the input type is TYPE_NULL, and the saved type is
                // restored afterwards; returning true consumes the event so the default handling
                // does not run a second time.
                etText.setInputType(InputType.TYPE_NULL)
                etText.onTouchEvent(event)
                etText.setInputType(inputType)
                (etText.getText() as? Spannable)?.let {
                    Selection.setSelection(it, it.length)
                }
                true
            }
            val text = item?.content
            if (!StringUtils.isEmpty(text)) {
                etText.setText(text)
                // Puts the cursor at the end; focus is requested only for freshly generated text,
                // not for restored cache entries.
                etText.setSelection(text!!.length)
                if (!hasCachedData) {
                    etText.requestFocus()
                }
            } else {
                etText.setText("")
            }
            // A listener stored in the tag by an earlier bind is removed first, so a view that is
            // bound again does not collect listeners; the new one hides the soft keyboard on every
            // global layout.
            if (isBusy() && helper.layoutPosition == 0) {
                etText.setShowSoftInputOnFocus(false)
                etText.requestFocus()
                (etText.tag as? ViewTreeObserver.OnGlobalLayoutListener)?.let {
                    etText.viewTreeObserver.removeOnGlobalLayoutListener(it)
                }
                val imeListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val imm = this@AiTextGenerateResultActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(etText.windowToken, 0)
                    }
                }
                etText.tag = imeListener
                etText.viewTreeObserver.addOnGlobalLayoutListener(imeListener)
            } else {
                etText.clearFocus()
            }
            // The cursor is visible only on the first row, and only while a generation is running.
            if (helper.layoutPosition == 0) {
                etText.isCursorVisible = isBusy()
            } else {
                etText.isCursorVisible = false
            }
        }
    }
}
