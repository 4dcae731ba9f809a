/*
 * Shows a script generated from a hot word passed in the launch intent, polls the presenter until
 * generation ends, and lets the user copy it, regenerate it, open it in the script editor, or open
 * up to three example links. Generation starts in initData only when the hot word has a title. The
 * presenter reports a task id to onGenerateTaskCreated, which starts fetchCopyWriting, and
 * onCopyWritingLoaded then either schedules another fetch on fetchHandler or ends the polling. The
 * isBusy flag is shared by these callbacks and is checked by every click branch and by back
 * navigation. Pending fetches on fetchHandler are dropped in onDestroy.
 */
package com.cytevia.smartshot.main.script

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.common.domain.MouthScriptBean
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as bindIntentArgument
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import com.cytevia.smartshot.R
import com.cytevia.smartshot.main.hot.HotWord
import router.Router
import app.common.UiUtils

class GenerateScriptActivity : BaseActivity<CopyWritingPresenter>(), ScriptView,
    View.OnClickListener {
    // Set while a script is being generated; blocks clicks and back navigation
    private var isBusy = false
    /**
     * Main-looper handler, so delayed fetches run on the UI thread and may touch views directly.
     */
    private val fetchHandler = Handler(Looper.getMainLooper())
    /**
     * Read from the "hot_word" intent extra, falling back to a new HotWord() when the extra is
     * missing.
     */
    private val hotWord: HotWord by bindIntentArgument("hot_word", HotWord())

    private lateinit var ivCopyWritingBack: ImageView
    private lateinit var etTextContent: EditText

    /**
     * Sends only the trimmed editor text as the bean's content. An empty editor still navigates,
     * with empty content.
     */
    private fun openScriptEditor() {
        val input: String = etTextContent.getText().toString().trim()

        val data = MouthScriptBean()
        data.content = input

        Router.build("/main/quick/script/edit")
            .withSerializable("script_data", data)
            .navigation()
    }

    private lateinit var tvCopyContent: TextView
    private lateinit var tvCreateScript: TextView
    private lateinit var tvGenerateAgain: TextView
    private lateinit var llViewExample: LinearLayout
    private lateinit var tvViewExample1: TextView
    private lateinit var tvViewExample2: TextView
    private lateinit var tvViewExample3: TextView
    override fun getLayoutId(): Int {
        return com.cytevia.smartshot.R.layout.activity_generate_copywriting
    }

    /**
     * With an empty title no request is made and the editor stays as laid out. Each example row is
     * only ever switched to visible here and never hidden, so a row whose URL is empty keeps its
     * layout visibility while the container is shown.
     */
    override fun initData(bundle: Bundle?) {
        if (!TextUtils.isEmpty(hotWord.title)) {
            presenter(this).generateCopyWriting(hotWord.title.orEmpty(), hotWord.groupId)
        }

        if (TextUtils.isEmpty(hotWord.referVideo1) && TextUtils.isEmpty(hotWord.referVideo2) && TextUtils.isEmpty(
                hotWord.referVideo3
            )
        ) {
            llViewExample.setVisibility(View.GONE)
        } else {
            llViewExample.setVisibility(View.VISIBLE)
            if (!TextUtils.isEmpty(hotWord.referVideo1)) {
                tvViewExample1.setVisibility(View.VISIBLE)
            }
            if (!TextUtils.isEmpty(hotWord.referVideo2)) {
                tvViewExample2.setVisibility(View.VISIBLE)
            }
            if (!TextUtils.isEmpty(hotWord.referVideo3)) {
                tvViewExample3.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun initView() {
        super.initView()
        ivCopyWritingBack = findViewById(R.id.iv_copy_writing_back)
        etTextContent = findViewById(R.id.et_text_content)
        tvCopyContent = findViewById(R.id.tv_copy_content)
        tvCreateScript = findViewById(R.id.tv_create_script)
        tvGenerateAgain = findViewById(R.id.tv_generate_again)
        llViewExample = findViewById(R.id.ll_view_example)
        tvViewExample1 = findViewById(R.id.tv_view_example1)
        tvViewExample2 = findViewById(R.id.tv_view_example2)
        tvViewExample3 = findViewById(R.id.tv_view_example3)
    }

    override fun setListener() {
        // Routed through onBackPressed so the back icon obeys the same busy check as the system
        // back key.
        ivCopyWritingBack.setOnClickListener(View.OnClickListener { v: View? -> onBackPressed() })
        tvCopyContent.setOnClickListener(this)
        tvCreateScript.setOnClickListener(this)
        tvGenerateAgain.setOnClickListener(this)
        tvViewExample1.setOnClickListener(this)
        tvViewExample2.setOnClickListener(this)
        tvViewExample3.setOnClickListener(this)
    }

    /**
     * Marked busy before the first fetch so clicks and back are blocked for the whole polling run.
     */
    override fun onGenerateTaskCreated(taskId: Int) {
        isBusy = true
        presenter(this).fetchCopyWriting(taskId)
    }

    override fun createPresenter(): CopyWritingPresenter {
        return CopyWritingPresenter()
    }

    /**
     * Restores soft-keyboard-on-focus, which the in-progress branch of onCopyWritingLoaded turns
     * off.
     */
    override fun onGenerateFailed(msg: String) {
        isBusy = false
        etTextContent.setShowSoftInputOnFocus(true)
        UiUtils.showToastText(msg)
    }

    override fun onDestroy() {
        // A null token removes every pending callback, so no delayed fetch fires after the
        // activity is gone.
        fetchHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // While busy the back press is swallowed entirely, not deferred.
        if (!isBusy) {
            finish()
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        // Debounce runs before the busy check, so a rapid second tap is dropped even when idle.
        if (UiUtils.isFastClick()) {
            return
        }

        when (v.id) {
            R.id.tv_copy_content ->
                if (isBusy) {
                    return
                } else {
                    UiUtils.copyToClipboard(etTextContent.getText().toString())
                    UiUtils.showToastText(getString(R.string.copy_succeed))
                }
            R.id.tv_generate_again -> if (isBusy) {
                return
            } else {
                // Regeneration clears the editor first. isBusy is not set here but later, when
                // onGenerateTaskCreated receives the new task id.
                if (!TextUtils.isEmpty(hotWord.title)) {
                    etTextContent.setText("")
                    presenter(this).generateCopyWriting(hotWord.title.orEmpty(), hotWord.groupId)
                }
            }

            R.id.tv_create_script -> if (isBusy) {
                return
            } else {
                openScriptEditor()
            }

            R.id.tv_view_example1 -> if (isBusy) {
                return
            } else {
                // Each example branch opens the web view with the same title string and its own
                // referVideo URL.
                val intent = Intent(this, LinkWebViewActivity::class.java)
                intent.putExtra("name", getString(R.string.examples))
                intent.putExtra("url", hotWord.referVideo1)
                startActivity(intent)
            }

            R.id.tv_view_example2 -> if (isBusy) {
                return
            } else {
                val intent = Intent(this, LinkWebViewActivity::class.java)
                intent.putExtra("name", getString(R.string.examples))
                intent.putExtra("url", hotWord.referVideo2)
                startActivity(intent)
            }

            R.id.tv_view_example3 -> if (isBusy) {
                return
            } else {
                val intent = Intent(this, LinkWebViewActivity::class.java)
                intent.putExtra("name", getString(R.string.examples))
                intent.putExtra("url", hotWord.referVideo3)
                startActivity(intent)
            }

            else -> {}
        }
    }

    /**
     * Type 1 means still generating: stay busy, fetch the same task again after 1000 ms, focus the
     * editor with the soft keyboard suppressed and hidden, and show the partial text. Type 2 means
     * finished: clear busy, allow the keyboard again, and show the final text. Any other type only
     * clears busy and leaves the text as it is. For example, the types 1, 1, 2 give two
     * rescheduled fetches, after which nothing posts another and polling stops.
     */
    override fun onCopyWritingLoaded(taskId: Int, word: String, messageType: Int) {
        when (messageType) {
            1 -> {
                isBusy = true
                fetchHandler.postDelayed({ presenter(this).fetchCopyWriting(taskId) }, 1000)
                etTextContent.setShowSoftInputOnFocus(false)
                etTextContent.requestFocus()
                val imm: InputMethodManager? =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(etTextContent.getWindowToken(), 0)

                // An empty word or the literal string "null" leaves the current text in place.
                if (TextUtils.isEmpty(word) || word == "null") {
                } else {
                    etTextContent.setText(word)
                    // Cursor goes to the end so the newest text stays in view.
                    etTextContent.setSelection(word.length)
                }
            }

            2 -> {
                isBusy = false
                etTextContent.setShowSoftInputOnFocus(true)

                if (TextUtils.isEmpty(word)) {
                } else {
                    etTextContent.setText(word)
                    etTextContent.setSelection(word.length)
                }
            }

            else -> {
                isBusy = false
                etTextContent.setShowSoftInputOnFocus(true)
            }
        }
    }
}
