/*
 * Edits the text of one script, received in the "script_data" extra or created empty. It shows a
 * character count and an estimated reading time, and saves through MouthVideoPresenter.addScript.
 * It hands the script on to the autocue board, a floating prompt service or video capture.
 * originalContent holds the last loaded or saved text; confirmExit compares the field with it to
 * decide whether to ask about saving. onAddSuccess is the presenter's reply to a save: it records
 * the returned id, resets originalContent and may close the screen with a result. The lateinit
 * views are bound in initView and must be bound before initData or setListener use them.
 */
package com.cytevia.smartshot.main.script

import app.account.AccountManager
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.common.Global
import cn.talbenia.cytevia.lib.common.domain.MouthScriptBean
import cn.talbenia.cytevia.lib.common.login.base.LoginFragment
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.finishWithResult
import com.alibaba.android.arouter.facade.annotation.Route
import com.cytevia.smartshot.ColorResources
import com.cytevia.smartshot.LayoutRes
import com.cytevia.smartshot.StringResources
import com.cytevia.smartshot.ViewIds
import com.cytevia.smartshot.main.FloatWindowUtils
import com.cytevia.smartshot.main.MouthVideoPresenter
import com.cytevia.smartshot.main.MainView
import refresh.ScriptListRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import router.Router
import app.common.SessionStore
import app.common.UiUtils
import java.text.DecimalFormat

@Route(path = "/main/quick/script/edit")
class ScriptEditActivity : BaseActivity<MouthVideoPresenter>(), MainView, View.OnClickListener {

    /**
     * Bound in initView; reading any of these before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ivScriptBack : ImageView
    private lateinit var llToShoot : LinearLayout
    private lateinit var tvWordNum : TextView
    private lateinit var tvEstimatedTime: TextView
    private lateinit var etScriptContent : EditText
    private lateinit var tvSaveScriptContent : TextView
    private lateinit var ivAiScript : View
    private lateinit var tvCueBoard : TextView
    private lateinit var tvSuspensionCue : TextView
    private lateinit var ivCopyWritingWithdraw : View
    private lateinit var ivHotLibrary : ImageView
    private lateinit var llAiScriptText : LinearLayout

    /**
     * Set from startService's return value, which is null when no matching service is found.
     */
    private var serviceComponent: ComponentName? = null
    /**
     * Non-null once initData has run; each save path writes the trimmed text into it before
     * calling addScript.
     */
    private var scriptData: MouthScriptBean? = null
    private var originalContent = ""
    /**
     * Read from the "need_return_data" extra and also set by the save choice in confirmExit; when
     * true, onAddSuccess finishes with RESULT_OK.
     */
    private var needReturnData = false

    private fun updateWordCountAndTime() {
        val count = etScriptContent.text.length
        // estimated duration at 300 characters per minute
        var estimateMinute = DecimalFormat("0.0").format(count / 300.0)
        // The count covers untrimmed text, so whitespace-only input shows a nonzero count but "0"
        // minutes.
        if (TextUtils.isEmpty(etScriptContent.text.toString().trim())) {
            estimateMinute = "0"
        }
        tvWordNum.text = "$count "
        tvEstimatedTime.text = " $estimateMinute "
    }

    private fun openAiScriptOrLogin() {
        // Guests and tourist accounts get a toast and the login dialog instead of the AI page.
        if (!SessionStore.isLoggedIn() || AccountManager.getInstance().isTourist) {
            UiUtils.showStringResToast(StringResources.ai_script_need_real_name)
            showLoginDialog()
        } else {
            val router = Router.build("/stable/ai/category/detail")
            router.withBoolean("show_ai_text_insert", false)
            router.withBoolean("is_show_create_script", true)
            router.navigation()
        }
    }

    private fun openCueBoard() {
        // The cue board, floating cue and capture paths share this shape: reject empty trimmed
        // text, save it with no toast, then move on.
        val content = etScriptContent.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            UiUtils.showStringResToast(StringResources.enter_script_content)
            return
        }

        scriptData?.content = content
        // false suppresses the add_succeed toast in onAddSuccess; the refresh event is still
        // posted.
        presenter(this).addScript(scriptData?.id ?: -1, content, false)

        val router = Router.build("/ldv/autocue/board")
        router.withSerializable("script_data", scriptData)
        router.navigation()
        StatisticsTracker.sendButtonClick("口播脚本提词板按钮点击")
    }

    private fun openSuspensionCue() {
        val content = etScriptContent.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            UiUtils.showStringResToast(StringResources.enter_script_content)
            return
        }

        scriptData?.content = content
        presenter(this).addScript(scriptData?.id ?: -1, content, false)

        // The service is only started when canDrawOverlay reports the permission; onActivityResult
        // retries for request code 2077.
        if (FloatWindowUtils.canDrawOverlay(this)) {
            startFloatWindowService()
        }
        StatisticsTracker.sendButtonClick("口播脚本悬浮题词按钮点击")
    }

    private fun openVideoCapture() {
        val content = etScriptContent.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            UiUtils.showStringResToast(StringResources.enter_script_content)
            return
        }

        scriptData?.content = content
        presenter(this).addScript(scriptData?.id ?: -1, content, false)

        val router = Router.build("/ldv/video/capture")
        router.withSerializable("script_data", scriptData)
        router.navigation()
        StatisticsTracker.sendButtonClick("编辑脚本拍摄按钮点击")
        // The capture screen replaces this one.
        finish()
    }

    private fun saveScriptContent() {
        val content = etScriptContent.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            UiUtils.showStringResToast(StringResources.enter_script_content)
            return
        }

        scriptData?.content = content
        // The saved text is trimmed, while onAddSuccess stores the untrimmed field text as
        // originalContent.
        presenter(this).addScript(scriptData?.id ?: -1, content)
    }

    private fun startFloatWindowService() {
        val intent = Intent()
        // An explicit intent whose class name comes from Global.getAppName().
        intent.setClassName(this.packageName, Global.getAppName())
        intent.putExtra("script_data", scriptData)
        serviceComponent = startService(intent)
        // The task goes to the background rather than finishing, so this screen and its edits are
        // kept.
        moveTaskToBack(true)
    }

    override fun getLayoutId() = LayoutRes.activity_edit_script

    override fun initData(savedInstanceState: Bundle?) {
        window?.apply {
            statusBarColor = UiUtils.getColorById(ColorResources.c_111111)
            setLightStatusBar(false)
            navigationBarColor = UiUtils.getColorById(ColorResources.c_111111)
        }
        // The cast is to a nullable type, so a missing extra gives null and is replaced with a new
        // bean below.
        scriptData = intent.getSerializableExtra("script_data") as MouthScriptBean?
        needReturnData = intent.getBooleanExtra("need_return_data", false)
        if (scriptData == null) {
            scriptData = MouthScriptBean()
        }
        // For a new script both this and the field are empty (setText(null) shows empty text), so
        // leaving without typing closes at once.
        originalContent = scriptData?.content ?: ""
        etScriptContent.setText(scriptData?.content)

        // The AI text area is decided once from the loaded text and is not updated while typing.
        if (!TextUtils.isEmpty(originalContent)) {
            llAiScriptText.visibility = View.GONE
        } else {
            llAiScriptText.visibility = View.VISIBLE
        }

        // Refreshes the counters for the loaded text directly, without relying on the text
        // watcher.
        updateWordCountAndTime()

        StatisticsTracker.sendPageView(this,"页面曝光",null,null,null)
    }

    override fun initView() {
        super.initView()

        ivScriptBack = findViewById(ViewIds.iv_script_back)
        llToShoot = findViewById(ViewIds.ll_to_shoot)
        tvWordNum = findViewById(ViewIds.tv_word_num)
        etScriptContent = findViewById(ViewIds.et_script_content)
        tvSaveScriptContent = findViewById(ViewIds.tv_save_script_content)
        ivAiScript = findViewById(ViewIds.iv_ai_script)
        tvCueBoard = findViewById(ViewIds.tv_cue_board)
        tvSuspensionCue = findViewById(ViewIds.tv_suspension_cue)
        ivCopyWritingWithdraw = findViewById(ViewIds.iv_copy_writing_withdraw)
        ivHotLibrary = findViewById(ViewIds.iv_hot_library)
        llAiScriptText = findViewById(ViewIds.ll_ai_script_text)
        tvEstimatedTime = findViewById(ViewIds.tv_estimated_time)
    }

    override fun setListener() {
        // The back icon calls confirmExit directly, so the fast-click check in onClick does not
        // apply to it.
        ivScriptBack.setOnClickListener { confirmExit() }
        tvSaveScriptContent.setOnClickListener(this)
        llToShoot.setOnClickListener(this)
        ivAiScript.setOnClickListener(this)
        tvCueBoard.setOnClickListener(this)
        tvSuspensionCue.setOnClickListener(this)
        ivCopyWritingWithdraw.setOnClickListener(this)
        ivHotLibrary.setOnClickListener(this)
        etScriptContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateWordCountAndTime()
            }
        })
    }

    /**
     * Called by the presenter after a save succeeds.
     */
    override fun onAddSuccess(scriptId: Int, showToast: Boolean) {
        scriptData?.apply {
            // Later addScript calls then pass this id instead of the earlier one.
            id = scriptId
        }
        // Stores the field text as shown, matching what confirmExit compares it against.
        originalContent = etScriptContent.text.toString()
        if (showToast) {
            UiUtils.showStringResToast(StringResources.add_succeed)
        }
        // Posted after every successful save, including the silent ones before navigation.
        EventBus.getDefault().post(ScriptListRefreshEvent())
        if (needReturnData) {
            // Returns the bean with its new id and trimmed content to the caller.
            finishWithResult(Activity.RESULT_OK) {
                putExtra("script_data", scriptData)
            }
        }
    }

    override fun createPresenter(): MouthVideoPresenter {
        return MouthVideoPresenter()
    }

    override fun showToast(msg: String) {
        UiUtils.showToastText(msg)
    }

    /**
     * These MainView callbacks have no effect on this screen.
     */
    override fun onCopySuccess() {
    }

    override fun onDeleteSuccess(position: Int) {
    }

    override fun onJsonResult(body: JSONObject) {
    }

    override fun showScriptList(scriptList: ArrayList<*>?, hasMore: Boolean?, pageNum: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Starts the floating service if overlay drawing is allowed when the result with this
        // request code arrives.
        if (requestCode == 2077
            && FloatWindowUtils.canDrawOverlay(this, false)) {
            startFloatWindowService()
        }
    }

    /**
     * super is not called, so a back press never closes the screen without the unsaved-change
     * check.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    private fun confirmExit() {
        // The comparison is exact and untrimmed: if "abc" was saved and the field now reads "abc
        // ", the dialog appears.
        if (originalContent == etScriptContent.text.toString()) {
            finish()
        } else {
            val dialog = CyteviaCommonDialog()
            // Not cancelable, so the user has to pick save or do-not-save; the middle button does
            // nothing.
            dialog.isCancelable = false
            dialog.setButtonListener(object : CyteviaCommonDialog.ButtonListener {
                override fun onConfirm() {
                    // Makes onAddSuccess close the screen once the save succeeds. If the content
                    // is empty, or no save succeeds, the screen stays open.
                    needReturnData = true
                    saveScriptContent()
                }

                override fun onCancel() {
                    // Discards the edits and closes without saving.
                    finish()
                }

                override fun onBetween() {
                }

            })
            // The binder only sets the message and the outer buttons; the title and middle button
            // keep their defaults.
            dialog.setContentBinder(DialogContentBinder())
            dialog.show(supportFragmentManager, "CommonDialog")
        }
    }

    private fun showLoginDialog() {
        LoginFragment.newInstance().show(supportFragmentManager, LoginFragment.TAG)
    }

    /**
     * A nested class without inner, so it holds no reference to the activity.
     */
    private class DialogContentBinder : CyteviaCommonDialog.ContentBinder {
        override fun bind(
            title: TextView,
            message: TextView,
            leftBtn: TextView,
            betweenBtn: TextView,
            rightBtn: TextView
        ) {
            leftBtn.text = UiUtils.getStringById(StringResources.do_not_save)
            rightBtn.text = UiUtils.getStringById(StringResources.save)
            message.text = UiUtils.getStringById(StringResources.save_content_hint)
        }
    }

    override fun onClick(v: View) {
        // Rapid repeat clicks are dropped before any action runs.
        if (UiUtils.isFastClick()) {
            return
        }

        when (v.id) {
            ViewIds.tv_save_script_content -> {
                saveScriptContent()
                // The statistic is sent even when the save is rejected for empty content.
                StatisticsTracker.sendButtonClick("编辑脚本保存按钮点击")
            }
            ViewIds.iv_ai_script -> {
                openAiScriptOrLogin()
            }
            ViewIds.tv_cue_board -> {
                openCueBoard()
            }
            ViewIds.tv_suspension_cue -> {
                openSuspensionCue()
            }
            ViewIds.ll_to_shoot -> {
                openVideoCapture()
            }
            ViewIds.iv_copy_writing_withdraw -> {
                // Opens directly, with no login check and no save of the current text.
                Router.build("/main/quick/text/withdraw").navigation()
            }
            ViewIds.iv_hot_library -> {
                Router.build("/main/quick/hot/library").navigation()
            }
        }
    }
}
