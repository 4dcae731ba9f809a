/*
 * Shows a web page in a WebView, set up from intent extras. These give the url and a title,
 * switches for zoom and back navigation, a blue title-bar mode, and a mini-program mode with a
 * bottom button. initData reads the extras, configures the WebView and its client, writes session
 * cookies for the page, styles the views and finally loads the URL with platform=2 appended. It
 * needs the views that initView finds, so initView must have run first. Each resume schedules the
 * page's background-music script three seconds later, and destroy releases the WebView and nulls
 * the field that later callbacks check.
 */
package cn.talbenia.cytevia.lib.common.webview;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.Logger;
import app.common.SessionStore;
import app.common.StringUtils;
import app.common.UiUtils;
import app.common.UrlUtils;
import app.resource.ColorResources;
import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import statusbar.StatusBarUtils;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.network.UrlConfig;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.cytevia.lib.common.util.WebViewUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LinkWebViewActivity extends BaseActivity implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener {
    private String url;
    private String name;
    /**
     * Set from "update_titlebar_color_blue"; true switches to the blue title bar, shows the award
     * text and sends a page-view event.
     */
    boolean updateTitleBarColor = false;
    private boolean toWxMiniProgram;
    private String wxAppId = "YOUR_WECHAT_APP_ID";
    /**
     * The path and origin id are read only in mini-program mode and stay empty otherwise.
     */
    private String miniProgramPath = "";
    private String wxOriginId = "";

    ImageView backButton;
    TextView nameText;
    protected ImageView shareButton;
    TextView myAwardText;
    RelativeLayout bottomButtonContainer;
    RelativeLayout titleBar;
    protected WebView webView;
    protected TextView confirmText;
    protected ImageView closeButton;

    private View statusBarHolder;
    /**
     * These are defaults only; initData overwrites both from extras, with go-back defaulting to
     * true.
     */
    private boolean supportZoom = false;
    private boolean supportGoBack = true;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_link_webview;
    }

    @Override
    protected void initData(Bundle bundle) {
        UiUtils.setStatusBarHeight(statusBarHolder);
        supportZoom = getIntent().getBooleanExtra("is_support_zoom", false);
        supportGoBack = getIntent().getBooleanExtra("is_support_go_back", true);
        // The url must be read before syncCookies, which scopes a cookie to its host.
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        updateTitleBarColor = getIntent().getBooleanExtra("update_titlebar_color_blue", false);

        toWxMiniProgram = getIntent().getBooleanExtra("to_wx_small_program", false);
        // Settings and client are in place before loadPage at the end, so the first load already
        // goes through LinkViewClient.
        setupWebView();
        syncCookies();

        if (toWxMiniProgram) {
            // The bottom button keeps its layout text unless a non-empty "title" extra replaces
            // it.
            bottomButtonContainer.setVisibility(View.VISIBLE);
            miniProgramPath = getIntent().getStringExtra("path");
            wxOriginId = getIntent().getStringExtra("wx_origin_id");
            String customTitle = getIntent().getStringExtra("title");
            if (!StringUtils.isEmpty(customTitle)) {
                confirmText.setText(customTitle);
            }
        } else {
            bottomButtonContainer.setVisibility(View.GONE);
        }

        if (updateTitleBarColor) {
            statusBarHolder.setBackgroundResource(ColorResources.c_246dff);
            StatusBarUtils.enableImmersive(this);
            StatusBarUtils.applyStatusBarStyle(this);
            titleBar.setBackgroundColor(getResources().getColor(ColorResources.c_246dff));
            nameText.setTextColor(getResources().getColor(ColorResources.white));
            backButton.setImageResource(DrawableIds.ic_back_white);
            myAwardText.setVisibility(View.VISIBLE);
            statusBarHolder.setVisibility(View.VISIBLE);

            StatisticsTracker.sendPageView(this, "页面曝光", null, null,  null);
        }else {
            myAwardText.setVisibility(View.GONE);
            statusBarHolder.setVisibility(View.GONE);
        }

        // An empty name keeps whatever title text the layout has.
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        }

        loadPage();
    }


    @Override
    protected void initView() {
        super.initView();
        statusBarHolder = findViewById(ResourceIds.holder_status_bar);
        titleBar = findViewById(ResourceIds.rl_title_bar);
        backButton = findViewById(ResourceIds.link_back_btn);
        nameText = findViewById(ResourceIds.link_name_tv);
        webView = findViewById(ResourceIds.link_web_view);
        bottomButtonContainer = findViewById(ResourceIds.rl_button_parent);
        confirmText = findViewById(ResourceIds.tv_confirm);
        closeButton = findViewById(ResourceIds.close_btn);
        shareButton = findViewById(ResourceIds.link_share_iv);
        myAwardText = findViewById(ResourceIds.my_award);
    }

    @Override
    protected void setListener() {
        // Clicks go to onClick, which dispatches by resource id; the share button gets no listener
        // here.
        backButton.setOnClickListener(this);

        confirmText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        myAwardText.setOnClickListener(this);
    }

    /** 同步Cookies */
    private void syncCookies() {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        // Old session cookies are dropped before the session id is written, so the cookies set
        // below are the ones left for the session.
        manager.removeSessionCookie();

        String sessionId = SessionStore.getSessionId();
        String domain = SessionStore.getCookieDomain();
        // The JSESSIONID cookie is set for the stored domain only when both the id and the domain
        // are non-empty.
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(domain)) {
            String cookie = "JSESSIONID=" + sessionId + "; domain=" + domain;
            manager.setCookie(domain, cookie);
        }

        String host = extractHost(url);
        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(sessionId) && isSessionHost(host, domain)) {
            domain = "JSESSIONID=" + sessionId + "; domain=" + host;
            manager.setCookie(host, domain);
        }
    }

    /**
     * 设置WebView配置
     */
    protected void setupWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript is on so pages can run scripts, including the startBgm call made through a
        // javascript: URL.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // File access stays off here and in the two file-URL settings at the end.
        settings.setAllowFileAccess(false);

        // Zoom controls appear only when the is_support_zoom extra was true; initData reads that
        // extra before calling this method.
        if (supportZoom) {
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
        } else {
            settings.setBuiltInZoomControls(false);
        }

        // A wide viewport with overview mode fits the page width to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        WebChromeClient chromeClient = new WebChromeClient();
        webView.setWebChromeClient(chromeClient);


            // LinkViewClient handles SSL errors and tel: links for this page.
            webView.setWebViewClient(new LinkViewClient(this));

        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    public void loadPage() {
        // A missing or empty url loads nothing; otherwise platform=2 is appended to it.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(UrlUtils.appendParam(url, "platform", "2"));
        }
    }

    /** The app's own page host, or a host within the session cookie's domain. */
    private boolean isSessionHost(String host, String domain) {
        // The app host matches outright, even when no cookie domain is stored.
        if (host.equalsIgnoreCase(extractHost(UrlConfig.appHost))) {
            return true;
        }
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        // The port is cut from the host and a leading dot from the domain before comparing.
        String h = host.contains(":") ? host.substring(0, host.indexOf(':')) : host;
        String d = domain.startsWith(".") ? domain.substring(1) : domain;
        // Matches the domain itself or any subdomain, ignoring case. "m.x.y:8080" against ".x.y"
        // becomes "m.x.y" and "x.y", and "m.x.y" ends with ".x.y", so it matches; "mx.y" does not,
        // since the dot is required.
        return h.equalsIgnoreCase(d) || h.toLowerCase().endsWith("." + d.toLowerCase());
    }

    private String extractHost(String url) {
        if (url == null) {
            return null;
        } else {
            String host = url.replace("http://", "").replace("https://", "");
            if (host.contains("/")) {
                host = host.substring(0, host.indexOf('/'));
            }

            return host;
        }
    }

    /**
     * 返回按钮
     */
    @Override
    public void onBackPressed() {
        // With go-back disabled, back always closes the page instead of walking its history.
        if(!supportGoBack){
            finish();
            return;
        }
        // webView is null after onDestroy, hence the check.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 點擊事件
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped.
        if (UiUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == ResourceIds.close_btn) {
            finish();
        } else if (id == ResourceIds.link_back_btn) {
            onBackPressed();
        } else if (id == ResourceIds.tv_confirm) {
            launchMiniProgram();
        }
    }

    /**
     * 啟動微信小程序
     */
    private void launchMiniProgram() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The origin id from the wx_origin_id extra names the mini program to open.
        req.userName = wxOriginId;
        // The path is set only when non-empty, leaving the request's default otherwise.
        if (!StringUtils.isEmpty(miniProgramPath)) {
            req.path = miniProgramPath;
        }
        req.miniprogramType = 0;
        wxApi.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView and clearing the field makes later delayed startBgm calls and
        // back presses skip it.
        WebViewUtils.destroy(webView);
        webView = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        toggleAudioFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Each resume posts another call three seconds later; startBgm checks for a null
            // webView in case the activity was destroyed in the meantime.
            webView.postDelayed(this::startBgm, 3000);
        } catch (Exception e) {
            Logger.errorWithThrowable("", "处理异常：", e);
        }
    }

    private void startBgm() {
        if (webView != null) {
            // Calls the page's own EQX.startBgm script through a javascript: URL.
            webView.loadUrl("javascript:EQX.startBgm()");
        }
    }

    private void toggleAudioFocus() {
        Context context = this.getApplicationContext();
        AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // Requesting full music focus tells the current focus holder it lost focus; abandoning
        // focus right away leaves this activity holding none.
        am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        am.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }

 

    /**
     * WebViewClient 里面处理各种回调
     */
    private class LinkViewClient extends WebViewClient {

        private BaseActivity context;

        public LinkViewClient(BaseActivity context) {
            this.context = context;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Certificate errors cancel the load rather than proceed.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("login")) {
                view.loadUrl("");
                return true;
            }

            // 處理撥打電話
            if (url.startsWith("tel:")) {
                // Dial links open through the activity's startActivity, not in the WebView.
                Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(url));
                startActivity(intent);
                return true;
            }
            else if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return false;
            }
                return false;
        }
    }
}
