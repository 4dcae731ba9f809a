/*
 * Hosts a product or shop web page in a WebView configured from the launching Intent, and links
 * the page to native features. initData reads the extras, then initWebView syncs the session
 * cookie, attaches the page client and the JS bridge named EqxApp, and only then does loadPageUrl
 * add platform and user parameters and load the page. Page callbacks keep the title, close button
 * and right title button in step with the WebView history. Bridge calls and the subscribe button
 * go through ProductPresenter, which answers through the ProductView methods. EventBus refresh and
 * payment events re-check the VIP banner and start a timer.
 */
package com.cytevia.smartshot.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.base.permission.PermissionHelper;
import cn.talbenia.cytevia.lib.common.domain.Banner;
import cn.talbenia.cytevia.lib.common.domain.SampleBean;
import cn.talbenia.cytevia.lib.common.network.UrlConfig;
import cn.talbenia.cytevia.lib.common.share.CommonShareDialog;
import cn.talbenia.cytevia.lib.common.util.MainRouter;
import cn.talbenia.cytevia.lib.common.util.MediaUtils;
import cn.talbenia.cytevia.lib.common.util.WebViewUtils;
import cn.talbenia.cytevia.lib.common.vipdialog.vip.BuyVipDialogFragment;
import cn.talbenia.cytevia.lib.common.webview.CouponWebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cytevia.smartshot.R;

import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.json.JsonCallback;

import app.common.JsonUtils;
import app.common.StringUtils;
import app.common.UiUtils;
import app.common.UrlUtils;
import app.common.SessionStore;
import app.common.Logger;
import app.account.AccountManager;
import chrome.ActivityResultHelper;
import banner.BannerUtils;
import event.PaySuccessEvent;
import event.RefreshEvent;

@Route(path = "/main/webview/product")
public class WebProductActivity extends BaseActivity<ProductPresenter> implements ProductView, CouponWebViewClient.ProductListener, View.OnClickListener {
    WebView webView;
    TextView titleText;
    ImageView sceneShareBtn;
    TextView buyVipText;
    TextView titleRightBtn;
    ImageView closeBtn;
    ImageView backBtn;

    private TextView subscribeBtn;
    private String showkerId;
    private String shareTitle = "商城";
    private String shareDesc = "来自于提词蛙的分享";
    private String shareImgUrl = "";
    /**
     * Page address from the "url" extra; syncCookies, loadPageUrl, isShowkerUrl and
     * showShareDialog all read it.
     */
    String url;
    /**
     * When true, the title shows the page's own title once loading finishes.
     */
    private boolean isBill = false;
    private boolean isTitle = false;
    /**
     * Filled from the subscribe JSON extra; while it stays empty, the subscribe button click does
     * nothing.
     */
    private String productId = "";
    /**
     * 1 shows the button with the subscribed text, 2 shows it with the reminder text, and any
     * other value hides it.
     */
    private int subscribeState = 0;
    private boolean shareFlag;
    /**
     * "1" selects a mode with the right title button, no share button, titles that follow the
     * page, and a RESULT_OK result on exit.
     */
    private String type = "0";
    /**
     * Last title copied to titleText, so onLoadResource only rewrites the view when the page title
     * changes.
     */
    private String pageTitle = "";
    private CountDownTimer countDownTimer;
    ActivityResultHelper resultHelper;
    private boolean fromOuterLaunch;
    private CouponWebViewClient pageClient;
    private boolean fromMessage;
    private WebJsBridge jsBridge;
    /**
     * The "has_user_id" extra; only "1" makes the shared link carry the user id.
     */
    private String hasUserId;

    @Override
    public void showStateError() {
    }

    /**
     * The main screen is opened before this page finishes. An OK result is set only for outer
     * launches or type "1", so a caller waiting for a result can tell a normal exit.
     */
    private void exitPage() {
        MainRouter.INSTANCE.navigateToMain();
        if (fromOuterLaunch || "1".equals(type)) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            finish();
        }
    }

    /**
     * Builds a Cookie header value, e.g. ("abc", "shop.example.com") gives
     * "JSESSIONID=abc;domain=shop.example.com".
     */
    private String buildSessionCookie(String sessionId, String domain) {
        return "JSESSIONID=" + sessionId + ";domain=" + domain;
    }

    private String extractDomain(String url) {
        if (url == null) {
            return null;
        }
        url = url.replace("http://", "");
        url = url.replace("https://", "");
        if (url.contains("/")) {
            return url.substring(0, url.indexOf('/'));
        }
        return url;
    }

    /**
     * Opens the VIP purchase dialog for the current showker. Its pay-result callback re-runs
     * updateBuyVipVisibility, so a successful purchase can hide the buy banner without reloading
     * the page.
     */
    private void showBuyVipDialog() {
        BuyVipDialogFragment vipDialog = new BuyVipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_basic_vip_page", true);
        bundle.putString("vip_ads_title", "会员限时特惠全平台模板免费用");
        bundle.putInt("product_type", -2);
        bundle.putString("shower_id", showkerId);
        vipDialog.setVipPayResult(new JsonCallback() {
            @Override
            public void onResult(JSONObject jsonObject) {
                updateBuyVipVisibility();
            }
        });
        vipDialog.setArguments(bundle);
        vipDialog.show(getSupportFragmentManager(), "BuyVipDialogFragment");
    }

    private void initWebView() {
        // Cookies must be set before the first loadUrl, so syncCookies runs ahead of the settings
        // and of loadPageUrl.
        syncCookies();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(false);
        settings.setTextZoom(100);
        // Adds an app marker to the default user agent, so the page can tell it is running inside
        // this app.
        settings.setUserAgentString(settings.getUserAgentString() + " cytevia-app/android");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The chrome client starts its pickers through startActivityForWebResult with request code
        // 10000, and onActivityResult passes that code back to this helper.
        resultHelper = ActivityResultHelper.create(this::startActivityForWebResult);
        webView.setWebChromeClient(resultHelper);

        pageClient = new CouponWebViewClient(this) {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // In type "1" mode a title change is copied to titleText. The right button shows
                // only when the WebView has no history to go back to.
                if (titleText != null && view != null && "1".equals(type) && !TextUtils.equals(pageTitle, view.getTitle())) {
                    pageTitle = view.getTitle();
                    titleText.setText(pageTitle);
                    if (webView != null && titleRightBtn != null && "1".equals(type)) {
                        if (webView.canGoBack()) {
                            titleRightBtn.setVisibility(View.GONE);
                        } else {
                            titleRightBtn.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (isTitle && !TextUtils.equals(pageTitle, view.getTitle())) {
                    pageTitle = view.getTitle();
                    titleText.setText(pageTitle);
                }
                // The close button appears only when there is history, because with none the back
                // button already leaves the page.
                if (webView != null && closeBtn != null) {
                    if (webView.canGoBack()) {
                        closeBtn.setVisibility(View.VISIBLE);
                    } else {
                        closeBtn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                UiUtils.postDelayed(500L, new Runnable() {
                    @Override
                    public void run() {
                        //电子账单使用
                        if (titleText != null && view != null && isBill) {
                            titleText.setText(view.getTitle());
                        }
                        if (titleText != null && view != null && isTitle) {
                            titleText.setText(view.getTitle());
                        }
                        if (titleText != null && view != null && "1".equals(type)) {
                            titleText.setText(view.getTitle());
                        }
                        if (webView != null && closeBtn != null) {
                            if (webView.canGoBack()) {
                                closeBtn.setVisibility(View.VISIBLE);
                            } else {
                                closeBtn.setVisibility(View.GONE);
                            }
                        }
                        if (webView != null && titleRightBtn != null && "1".equals(type)) {
                            if (webView.canGoBack()) {
                                titleRightBtn.setVisibility(View.GONE);
                            } else {
                                titleRightBtn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        };
        pageClient.setProductListener(this);
        webView.setWebViewClient(pageClient);
        jsBridge = new WebJsBridge(this, new WebJsBridge.JsCallback() {
            @Override
            public void onNotificationEnabled(String data) {
                // Reads the "id" field and calls the page's appCallbackHandler with it. A JSON
                // parse failure is only printed and no callback is sent.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    final String callbackId = jsonObject.optString("id");
                    // post makes the JavaScript call run on the WebView's own thread.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:appCallbackHandler( '" + callbackId + "')");
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActionConfirmed(String data) {

            }

            @Override
            public void onActionCancelled(String data) {

            }

            public void displayLoading() {
                showLoading();
            }

            @Override
            public void onProductSelected(String data) {
                // Empty data is ignored. Otherwise the presenter loads the product, and
                // showProductInfo or showProductError gives the result.
                if (!TextUtils.isEmpty(data)) {
                    presenter().loadProductInfo(data);
                }
            }

            @Override
            public void onScenePreviewRequested(String data) {
                // Shows the loading state before the request, and showSampleError hides it again.
                // If parsing fails, id stays 0 and loadSample(0) is still called.
                displayLoading();
                long id = 0;
                try {
                    id = Long.parseLong(data);
                } catch (Exception e) {
                    Logger.errorThrowable(e);
                }
                presenter().loadSample(id);
            }
        });
        // Pages loaded here can call jsBridge methods through the global object named EqxApp.
        webView.addJavascriptInterface(jsBridge, "EqxApp");
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * Cover, description and title come from the Intent extras or their defaults. share_url is set
     * only when url is non-empty, and gets a userId parameter when hasUserId is "1" and a user id
     * exists.
     */
    private void showShareDialog() {
        CommonShareDialog shareDialog = new CommonShareDialog();
        Bundle bundle = new Bundle();
        if (!StringUtils.isEmpty(shareImgUrl)) {
            bundle.putString("share_cover", shareImgUrl);
        }
        bundle.putString("share_desc", shareDesc);
        bundle.putString("share_title", shareTitle);
        if (!TextUtils.isEmpty(url)) {
            String completeUrl = url;
            if ("1".equals(hasUserId)) {
                String userId = AccountManager.getInstance().getUserId();
                if (!StringUtils.isEmpty(userId)) {
                    completeUrl = UrlUtils.appendParam(url, "userId", userId);
                }
            }
            bundle.putString("share_url", completeUrl);
        }
        bundle.putString("sceneId", null);
        shareDialog.setArguments(bundle);
        shareDialog.setContext(context);
        shareDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * A showker shop link is detected only by the literal "mobile?showkerid=" inside the URL.
     */
    private boolean isShowkerUrl() {
        return url != null && url.contains("mobile?showkerid=");
    }

    /**
     * The fixed request code 10000 is the one onActivityResult checks.
     */
    private void startActivityForWebResult(Intent intent) {
        startActivityForResult(intent, 10000);
    }

    /**
     * The buy VIP text is hidden first and shown again only for a showker URL viewed by a user who
     * is not special. This makes repeated calls from events and pay results safe to run.
     */
    private void updateBuyVipVisibility() {
        buyVipText.setVisibility(View.GONE);
        if (isShowkerUrl() && !AccountManager.getInstance().isSpecialUser()) {
            buyVipText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears session cookies, then writes JSESSIONID for the stored cookie domain. It also writes
     * one for the page's own host, but only when that host lies inside the cookie domain.
     */
    private void syncCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        String sessionId = SessionStore.getSessionId();
        String cookieDomain = SessionStore.getCookieDomain();
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(cookieDomain)) {
            cookieManager.setCookie(cookieDomain, buildSessionCookie(sessionId, cookieDomain));
        }
        String urlDomain = extractDomain(url);
        if (!TextUtils.isEmpty(urlDomain) && !TextUtils.isEmpty(sessionId) && isWithinCookieDomain(url, cookieDomain)) {
            cookieManager.setCookie(urlDomain, buildSessionCookie(sessionId, urlDomain));
        }
    }

    /**
     * Accepts only http or https URLs whose host equals the cookie domain, or ends with a dot plus
     * that domain, ignoring a leading dot and case. For example, with ".example.com",
     * "shop.example.com" matches and "badexample.com" does not.
     */
    private boolean isWithinCookieDomain(String pageUrl, String cookieDomain) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(cookieDomain)) {
            return false;
        }
        Uri uri = Uri.parse(pageUrl);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        String base = cookieDomain.startsWith(".") ? cookieDomain.substring(1) : cookieDomain;
        // A cookie domain of only "." leaves base empty, and without this check every host would
        // end with ".".
        if (base.isEmpty()) {
            return false;
        }
        host = host.toLowerCase();
        base = base.toLowerCase();
        return host.equals(base) || host.endsWith("." + base);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_product;
    }

    @Override
    protected void initView() {
        super.initView();
        webView = (WebView) findViewById(R.id.web_view);
        titleText = (TextView) findViewById(R.id.title_text);
        sceneShareBtn = (ImageView) findViewById(R.id.scene_share);
        buyVipText = (TextView) findViewById(R.id.tv_buy_vip);
        titleRightBtn = (TextView) findViewById(R.id.tv_title_right);
        closeBtn = (ImageView) findViewById(R.id.close_btn);
        subscribeBtn = (TextView) findViewById(R.id.tv_subscribe_btn);
        backBtn = (ImageView) findViewById(R.id.back_btn);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Extras are read in a fixed order, and url must be set before initWebView because
        // syncCookies reads it.
        Intent intent = getIntent();
        shareFlag = intent.getBooleanExtra("shareFlag", false);
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }
        // Type "1" overrides the shareFlag extra, so the share button stays hidden in that mode.
        if ("1".equals(type)) {
            titleRightBtn.setVisibility(View.VISIBLE);
            shareFlag = false;
        } else {
            titleRightBtn.setVisibility(View.GONE);
        }
        if (shareFlag) {
            sceneShareBtn.setVisibility(View.VISIBLE);
        } else {
            sceneShareBtn.setVisibility(View.GONE);
        }
        if (intent.hasExtra("title")) {
            shareTitle = intent.getStringExtra("title");
        }
        if (intent.hasExtra("description")) {
            shareDesc = intent.getStringExtra("description");
        }
        if (intent.hasExtra(" imgUrl")) {
            shareImgUrl = intent.getStringExtra(" imgUrl");
        }
        url = intent.getStringExtra("url");
        fromMessage = intent.getBooleanExtra("frommessage", false);
        if (intent.hasExtra("isBill")) {
            isBill = intent.getBooleanExtra("isBill", false);
        }
        hasUserId = intent.getStringExtra("has_user_id");
        if (intent.hasExtra("json_subscribe_string")) {
            // Subscribe status and product id come from a serialized banner properties object
            // passed as a JSON string.
            Banner.PropertiesData subscribe = (Banner.PropertiesData) JsonUtils.fromJson(intent.getStringExtra("json_subscribe_string"), Banner.PropertiesData.class);
            subscribeState = subscribe.getSubscribeStatus();
            productId = String.valueOf(subscribe.getProductId());
        }
        if (subscribeState == 1) {
            subscribeBtn.setVisibility(View.VISIBLE);
            subscribeBtn.setText("已订阅");
            subscribeBtn.setBackgroundResource(R.drawable.shape_bg_d1d2dd_r22);
        } else if (subscribeState == 2) {
            subscribeBtn.setVisibility(View.VISIBLE);
            subscribeBtn.setText("提醒我");
            subscribeBtn.setBackgroundResource(R.drawable.round_ff892c_ff5c51_r22);
        } else {
            subscribeBtn.setVisibility(View.GONE);
        }
        subscribeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The presenter query runs only after calendar permission is granted. The button's
                // current text decides which of the two status queries is sent.
                PermissionHelper.INSTANCE.requestCalendarPermission(WebProductActivity.this, () -> {
                    if (!productId.equals("")) {
                        if (subscribeBtn.getText() == "已订阅") {
                            presenter().queryDraftStatus(productId);
                        } else {
                            if (subscribeBtn.getText() == "提醒我") {
                                presenter().queryShelfStatus(productId);
                            }
                        }

                    }
                    return null;
                });
            }
        });
        if (intent.hasExtra("isTitle")) {
            isTitle = intent.getBooleanExtra("isTitle", false);
        }
        // Pages opened from a message are shown with touch turned off.
        if (fromMessage) {
            setTouchEnabled(false);
        }
        titleText.setText(shareTitle);

        initWebView();

        // Loading follows initWebView, so the page client and the JS bridge are attached before
        // the first request.
        loadPageUrl();
        updateBuyVipVisibility();
    }

    @Override
    public void showDraftState() {
        subscribeBtn.setVisibility(View.VISIBLE);
        subscribeBtn.setText("提醒我");
        subscribeBtn.setBackgroundResource(R.drawable.round_ff892c_ff5c51_r22);
    }

    @Override
    public void showOnShelf() {

        subscribeBtn.setVisibility(View.VISIBLE);
        subscribeBtn.setText("已订阅");
        subscribeBtn.setBackgroundResource(R.drawable.shape_bg_d1d2dd_r22);
    }

    @Override
    protected void setListener() {
        closeBtn.setOnClickListener(this);
        sceneShareBtn.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);
        buyVipText.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. The RefreshEvent and PaySuccessEvent
        // handlers depend on this pairing.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showSample(final SampleBean sampleBean) {
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        updateBuyVipVisibility();
    }

    @Override
    public void onCouponReceived(String url) {
        final Banner banner = new Banner();
        Banner.PropertiesData data = new Banner.PropertiesData();
        data.setTarget("15");
        data.setUrl(url);
        banner.setProperties(data);
        BannerUtils.handleBanner(WebProductActivity.this, banner, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessEvent event) {
        // Each payment event creates and starts a new ten-second timer that ticks every second;
        // onStop and onDestroy cancel the latest one.
        countDownTimer = new CountDownTimer(10000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                onCountdownFinished(null);
            }
        };
        countDownTimer.start();
    }

    public void onCountdownFinished(PaySuccessEvent event) {
    }

    @Override
    protected ProductPresenter createPresenter() {
        return new ProductPresenter();
    }

    /**
     * Showker links get "&platform=1" added directly, which works because the detected pattern
     * already contains a query. The showkerid parameter is saved for the VIP dialog. Other links
     * get platform=2 and userId, with any fragment moved to the end.
     */
    void loadPageUrl() {
        if (isShowkerUrl()) {
            Uri uri = Uri.parse(url);
            showkerId = uri.getQueryParameter("showkerid");
            webView.loadUrl(url + "&platform=1");
        } else {
            try {
                // Strip the fragment and re-append it after the added query parameters
                URL url = new URL(this.url);
                String ref = url.getRef();
                String rawUrl = this.url;
                String hash = StringUtils.isEmpty(ref) ? "" : "#" + ref;
                if (!StringUtils.isEmpty(ref)) {
                    rawUrl = this.url.replace(hash, "");
                }
                String completeUrl = UrlUtils.appendParam(rawUrl, "platform", "2");
                completeUrl = completeUrl + "&userId=" + AccountManager.getInstance().getUserId() + hash;
                this.webView.loadUrl(completeUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showProductInfo(JSONObject object) {
        // Reads userId, artistName and avatar from the "map" object. If any of them is empty,
        // nothing happens.
        String userId = object.optJSONObject("map").optString("userId");
        String artistName = object.optJSONObject("map").optString("artistName");
        String avatar = object.optJSONObject("map").optString("avatar");
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(artistName) || TextUtils.isEmpty(avatar)) {
            return;
        }
        // Opens another instance of this activity on the artist's shop URL, with share enabled and
        // share text built from the artist name and normalized avatar.
        Intent intent = new Intent(context, WebProductActivity.class);
        intent.putExtra("url", UrlConfig.showkerMobileUrl + userId);
        intent.putExtra("title", artistName + "的H5小店");
        intent.putExtra("description", "汇聚精美H5模板，快来我的小店看看");
        intent.putExtra(" imgUrl", MediaUtils.normalizeCropUrl(avatar));
        intent.putExtra("shareFlag", true);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10000 is shared by the chrome helper and the page scan flow. Both handlers
        // run for it.
        if (requestCode == 10000 && resultHelper != null) {
            resultHelper.getLauncher().handleResult(requestCode, resultCode, data);
        }
        if (requestCode == 10000 && data != null) {
            String verifyCode = data.getStringExtra("verify_code");
            // JSONObject.quote turns the code into a JS string literal. A missing extra becomes
            // the text "null" through String.valueOf.
            webView.loadUrl("javascript:receiveQRCodeResult( " + JSONObject.quote(String.valueOf(verifyCode)) + ")");
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves through the WebView history first, and leaves the page through exitPage only
        // when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            exitPage();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that come too fast are dropped, so a double tap cannot open two dialogs or exit
        // twice.
        if (UiUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.back_btn) {
            onBackPressed();
        } else if (id == R.id.close_btn) {
            exitPage();
        } else if (id == R.id.scene_share) {
            showShareDialog();
        } else if (id == R.id.tv_title_right) {
        } else if (id == R.id.tv_buy_vip) {
            showBuyVipDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and cleared before the WebView is destroyed and the EventBus
        // registration removed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        WebViewUtils.destroy(webView);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the activity cancels a running timer, so onCountdownFinished is not reached
        // while the page is hidden.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showProductError() {
        UiUtils.showToastText("网络异常，请稍后重试");
    }

    @Override
    public void showSampleError() {
        // Hides the loading state shown by onScenePreviewRequested before reporting the failure.
        dismissLoading();
        UiUtils.showToastText("获取商品信息失败！");
    }

}
