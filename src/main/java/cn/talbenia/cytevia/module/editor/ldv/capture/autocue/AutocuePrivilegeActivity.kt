/*
 * Permission screen for the teleprompter. It shows whether audio recording and the accessibility
 * service are enabled and lets the user grant each one. On back it starts AutocueService with the
 * script passed in through the intent. initData reads both states once and styles their buttons.
 * Each grant path, either the runtime permission callback or the return from accessibility
 * settings, re-reads the real state and restyles the button. The two flags also short-circuit the
 * request methods, so a granted item ignores taps. Overseas regions also see a link that opens an
 * accessibility statement in a web view.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.autocue

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.UiUtils
import app.res2.ColorRes
import app.res2.DrawableRes
import app.res2.StringIds
import app.res2.ViewIds
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.MouthScriptBean
import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as bindIntentArgument
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import cn.talbenia.cytevia.module.editor.ldv.databinding.ActivityAutocuePrivilegeBinding
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.yanzhenjie.permission.AndPermission

/**
 * 提词器权限请求页面
 */
class AutocuePrivilegeActivity : BaseActivity<BasePresenter<*, *>>(),
    View.OnClickListener {
    private val binding by ActivityViewBinding(ActivityAutocuePrivilegeBinding::class.java, this)
    /**
     * Script from the launching intent under script_data, or null if absent; passed unchanged to
     * the service on back.
     */
    private val scriptData by bindIntentArgument<MouthScriptBean?>("script_data", null)

    /**
     * These hold the last checked grant states; they gate the request methods and choose the
     * button style.
     */
    private var recordGranted = false
    private var assistanceGranted = false

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        if (LocaleUtils.isOverseasRegion()) {
            binding.tvStatement.visibility = View.VISIBLE
        }
        recordGranted = isPermissionGranted(this, android.Manifest.permission.RECORD_AUDIO)
        assistanceGranted = AccessibilityUtils.isAccessibilityEnabled(this)
        updateStatusView(binding.tvPrivilegeStatusRecord, recordGranted)
        updateStatusView(binding.tvPrivilegeStatusAssistance, assistanceGranted)
    }

    override fun setListener() {
        binding.tvPrivilegeStatusRecord.setOnClickListener(this)
        binding.tvPrivilegeStatusAssistance.setOnClickListener(this)
        binding.tvStatement.setOnClickListener(this)
        binding.titleBar.setBackClickListener { onBackPressed() }
    }

    override fun onClick(v: View) {
        if (UiUtils.isFastClick()) return
        when (v.id) {
            ViewIds.tv_privilege_status_record -> requestRecordPermission()
            ViewIds.tv_privilege_status_assistance -> requestAssistancePermission()
            ViewIds.tv_statement -> openStatement()
        }
    }

    private fun isPermissionGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A granted item shows grey enabled text with no background; otherwise it shows a blue filled
     * allow button, so the label also acts as the call to action.
     */
    private fun updateStatusView(view: TextView, granted: Boolean) {
        if (granted) {
            view.background = null
            view.setTextColor(UiUtils.getColorById(ColorRes.c_999999))
            view.text = UiUtils.getStringById(StringIds.enabled)
        } else {
            view.setBackgroundResource(DrawableRes.shape_bg_blue_r)
            view.setTextColor(Color.WHITE)
            view.text = UiUtils.getStringById(StringIds.allow)
        }
    }

    private fun openStatement() {
        val intent = Intent(this, LinkWebViewActivity::class.java)
        intent.putExtra("name", "Statement of Accessibility Services")
        intent.putExtra("url", "https://docs.example/app/accessibility.html")
        startActivity(intent)
    }

    private fun requestRecordPermission() {
        if (recordGranted) return
        with(AndPermission.with(this).runtime()) {
            permission(android.Manifest.permission.RECORD_AUDIO).onGranted { granted ->
                updateRecordStatus(granted)
            }.start()
        }
    }

    /**
     * Recomputes the flag by querying the system, then restyles the record button.
     */
    private fun updateRecordStatus(granted: List<String>) {
        recordGranted = isPermissionGranted(this, android.Manifest.permission.RECORD_AUDIO)
        updateStatusView(binding.tvPrivilegeStatusRecord, recordGranted)
    }

    private fun requestAssistancePermission() {
        if (assistanceGranted) return
        // Accessibility cannot be granted as a runtime permission, so the user is sent to system
        // settings; 999 is the request code that onActivityResult matches.
        startActivityForResult(AccessibilityUtils.createAccessibilitySettingsIntent(this), 999)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored; the service state is re-queried because the user may or may
        // not have enabled it in settings.
        if (requestCode == 999) {
            assistanceGranted = AccessibilityUtils.isAccessibilityEnabled(this)
            updateStatusView(binding.tvPrivilegeStatusAssistance, assistanceGranted)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // 启动服务
        val intent = Intent(this, AutocueService::class.java)
        // After the default back handling, the service starts with the script and the whole task
        // is moved to the background.
        intent.putExtra("script_data", scriptData)
        startService(intent)
        moveTaskToBack(true)
    }

}
