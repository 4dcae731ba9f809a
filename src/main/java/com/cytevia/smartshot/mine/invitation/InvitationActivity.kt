/*
 * Shows the invitation page: a WebView that loads a fixed page with a platform parameter, plus
 * buttons for going back, the invitation record, and two modes of InvitationCodeDialogFragment.
 * There is no presenter. initView binds the views and initData styles the bars, underlines the
 * input-code link, configures the WebView and then loads the page. InvitationWebViewClient then
 * filters each navigation the page tries to make.
 */
package com.cytevia.smartshot.mine.invitation

import android.net.http.SslError
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter

import app.common.UiUtils
import app.common.UrlUtils

class InvitationActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var ivInviteBack: ImageView
    private lateinit var tvInviteRecord: TextView
    private lateinit var tvInviteNow: TextView
    private lateinit var tvInputInviteCode: TextView
    private lateinit var mWebView: WebView
    /**
     * The base page address; initData appends the platform parameter before loading it.
     */
    private var inviteUrl: String = "https://lps.example/ls/ahvF1sYS?bt=yxy&eip=true"

    /**
     * Returning null means no presenter exists, so nothing here may call presenter(...).
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getLayoutId(): Int {
        return com.cytevia.smartshot.R.layout.activity_invitation_gift
    }

    override fun initData(bundle: Bundle?) {
        window?.run {
            statusBarColor = UiUtils.getColorById(com.cytevia.smartshot.R.color.c_111111)
            this@InvitationActivity.setLightStatusBar(false)
            navigationBarColor = UiUtils.getColorById(com.cytevia.smartshot.R.color.c_111111)
        }

        // 下划线
        val text = tvInputInviteCode.text
        // The underline covers the whole existing text from index 0 to its length, with no span
        // flags.
        val underlinedText = SpannableString(text)
        val underlineSpan = UnderlineSpan()
        underlinedText.setSpan(underlineSpan, 0, tvInputInviteCode.text.length, 0)
        tvInputInviteCode.text = underlinedText

        // The settings and clients have to be in place before loadUrl, or the first load would run
        // without them.
        setupWebView()
        // Adds platform=2 to the base address through UrlUtils.appendParam.
        mWebView.loadUrl(UrlUtils.appendParam(inviteUrl, "platform", 2.toString()))
    }

    override fun initView() {
        super.initView()
        ivInviteBack = findViewById(com.cytevia.smartshot.R.id.iv_invite_back)
        tvInviteRecord = findViewById(com.cytevia.smartshot.R.id.tv_invite_record)
        tvInviteNow = findViewById(com.cytevia.smartshot.R.id.tv_invite_now)
        tvInputInviteCode = findViewById(com.cytevia.smartshot.R.id.tv_input_invite_code)
        mWebView = findViewById(com.cytevia.smartshot.R.id.invite_web_view)
    }

    override fun setListener() {
        ivInviteBack.setOnClickListener(this)
        tvInviteRecord.setOnClickListener(this)
        tvInviteNow.setOnClickListener(this)
        tvInputInviteCode.setOnClickListener(this)
    }

    private fun setupWebView() {
        val settings = mWebView.settings
        settings.run {
            // The page relies on scripts, so JavaScript and DOM storage are turned on, while file
            // access stays off.
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = false
            builtInZoomControls = false
            // A wide viewport together with overview mode zooms the page out to fit the view's
            // width.
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            domStorageEnabled = true
            databaseEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            blockNetworkImage = false
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }
        // A plain WebChromeClient gives the page default handling for dialogs, titles and
        // progress.
        mWebView.webChromeClient = WebChromeClient()
        mWebView.webViewClient = InvitationWebViewClient(this)

        // File URLs get no access to other files or origins, matching allowFileAccess = false
        // above.
        mWebView.settings.allowFileAccessFromFileURLs = false
        mWebView.settings.allowUniversalAccessFromFileURLs = false
    }

    private class InvitationWebViewClient(private val context: BaseActivity<*>) : WebViewClient() {
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Any certificate error stops the load instead of going on.
            handler.cancel()// 证书错误时停止加载
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // A URL with "login" anywhere in it, in the path or the query, is taken over and
            // reported as handled, so the WebView never goes to that address.
            if (url.contains("login")) {
                view.loadUrl("")
                return true
            } else {
                // http and https links are loaded in this same view. Every other scheme returns
                // false and is left to the WebView's default handling.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url)
                } else {
                    return false
                }
            }
            return false
        }
    }

    override fun onClick(v: View) {
        if (UiUtils.isFastClick()) {
            return
        }

        val id = v.id
        when (id) {
            com.cytevia.smartshot.R.id.iv_invite_back -> finish()
            com.cytevia.smartshot.R.id.tv_invite_record -> navigateTo(InvitationRecordActivity::class.java)
            com.cytevia.smartshot.R.id.tv_invite_now -> {
                val invitationCodeDialog = InvitationCodeDialogFragment()
                val bundle = Bundle()
                // invitation_type 1 opens the dialog in its show-and-copy mode; the record link
                // opens a separate screen instead.
                bundle.putInt("invitation_type", 1)
                invitationCodeDialog.arguments = bundle
                invitationCodeDialog.show(supportFragmentManager, InvitationCodeDialogFragment::class.java.simpleName)
            }

            com.cytevia.smartshot.R.id.tv_input_invite_code -> {
                val invitationCodeDialog = InvitationCodeDialogFragment()
                val bundle = Bundle()
                // invitation_type 2 opens the dialog in submit mode, because the dialog treats
                // every value other than 1 as submit.
                bundle.putInt("invitation_type", 2)
                invitationCodeDialog.arguments = bundle
                invitationCodeDialog.show(supportFragmentManager, InvitationCodeDialogFragment::class.java.simpleName)
            }
            else -> {
            }
        }
    }


}
