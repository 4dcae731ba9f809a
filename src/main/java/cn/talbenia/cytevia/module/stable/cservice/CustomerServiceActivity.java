/*
 * Hosts a web page whose address arrives as the "url" intent extra. The WebView is built in code
 * and added to a container found by initView. FileChooserClient answers the page's file inputs by
 * launching a system content picker. onActivityResult resolves the picked content URI to a file
 * path and hands it back through the stored callback, or hands back null on cancel or failure. The
 * back button and system back both end the activity, and onDestroy tears the WebView down before
 * calling the base class.
 */
package cn.talbenia.cytevia.module.stable.cservice;

import stableres.StableIds;
import stableres.StableLayouts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.base.base.BasePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.File;

@Route(path = "/stable/customer/service")
public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {
    ImageView backButton;
    TextView titleText;
    FrameLayout webViewContainer;

    private WebView webView;
    private cn.talbenia.cytevia.lib.common.webview.CouponWebViewClient webClient;
    private ValueCallback fileCallback;

    /**
     * Pending file callback from the WebView. It is held between onShowFileChooser and
     * onActivityResult and nulled once answered.
     */
    private ValueCallback uploadCallback;

    private Intent intent;
    private String url;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return StableLayouts.activity_customer_service;
    }

    @Override
    protected void initData(Bundle bundle) {
        // This uses webViewContainer, so initView must already have run; a null container would
        // throw at addView.
        intent = getIntent();
        webView = new WebView(this);
        webViewContainer.addView(webView);
        url = intent.getStringExtra("url");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 允许js脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js弹出窗口
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBlockNetworkImage(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Pins text scaling at 100 percent so the system font size setting does not resize page
        // text.
        webSettings.setTextZoom(100);
        webView.setWebChromeClient(new FileChooserClient());
        webClient = new cn.talbenia.cytevia.lib.common.webview.CouponWebViewClient(this);
        webView.setWebViewClient(webClient);
        // General file access stays on, but pages loaded from file URLs may not read other files
        // or reach other origins.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.loadUrl(url);
        webClient.setLoadUrl(url);
        cn.talbenia.cytevia.lib.base.permission.PermissionHelper.INSTANCE.requestStoragePermission(this, null);
    }

    @Override
    protected void initView() {
        super.initView();
        backButton = (ImageView) findViewById(StableIds.back_btn);
        titleText = (TextView) findViewById(StableIds.title_text);
        webViewContainer = (FrameLayout) findViewById(StableIds.web_view_container);
    }

    @Override
    protected void setListener() {
        backButton.setOnClickListener(this);
    }

    public class FileChooserClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
            // Only one chooser can be pending. An earlier unanswered callback is answered with
            // null first, so that request ends instead of waiting forever.
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
            }
            uploadCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                intent.setType(fileChooserParams.getAcceptTypes()[0]);
            } else {
                intent.setType("*/*");
            }
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), 5173);
            // Returning true tells the WebView that this activity will answer the callback.
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5173 is the request code passed in onShowFileChooser; results for other codes are
        // ignored here.
        if (requestCode == 5173) {
            // A cancelled picker (resultCode other than RESULT_OK) or missing data counts as no
            // selection.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result == null) {
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                }
                return;
            }
            // The content URI is resolved to a filesystem path. If that fails, the page gets null,
            // just as on cancel.
            String path = pathutil.UriPathUtils.getPath(this, result);
            if (TextUtils.isEmpty(path)) {
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                }
                return;
            }

            // The page receives a file URI built from the resolved path, not the picker's content
            // URI. uploadCallback takes priority and gets it as a one-element array.
            Uri uri = Uri.fromFile(new File(path));
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(new Uri[]{uri});
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(uri);
            }
            fileCallback = null;
            uploadCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == StableIds.back_btn) {
            onBackPressed();

        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its container before destroy() and its clients are cleared,
        // so the dead view keeps no clients bound to this activity.
        if (webViewContainer != null) {
            webViewContainer.removeAllViews();
        }
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
