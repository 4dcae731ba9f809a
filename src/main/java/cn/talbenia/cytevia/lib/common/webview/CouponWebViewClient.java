package cn.talbenia.cytevia.lib.common.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.UrlUtils;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;

public class CouponWebViewClient extends WebViewClient {
    private BaseActivity context;
    private String loadUrl;
    private Listener listener;
    private ProductListener productListener;

    public CouponWebViewClient(BaseActivity context) {
        this.context = context;
    }

    public interface Listener {

    }

    public void setListener(Listener listener) {
    }

    public interface ProductListener {
        void onCouponReceived(String url);
    }

    public void setProductListener(ProductListener productListener) {
        this.productListener = productListener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.canGoBack();
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error stops the load, so the page is not shown.
        handler.cancel();
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This check runs first, so a coupon link is consumed even when no listener is set.
        if (url.contains("coupon/receive") ) {
            if(productListener != null){
                productListener.onCouponReceived(url);
            }
            return true;
        }

        // 處理撥打電話
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
            return true;
        } else if (url.endsWith(".apk") || url.startsWith("weixin://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                // When no app handles the link, the exception is swallowed and the WebView does
                // not load the link either.
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 無可處理的應用
            }
            return true;
        } else if (url.contains("app.cytevia.com/awaken/app")) {
            return true;
        } else if ((url.startsWith("http://") || url.startsWith("https://")) && !url.contains("platform")) {
            url = UrlUtils.appendParam(url, "platform", "2");
            view.loadUrl(url);
            return true;
        } else {
            return false;
        }
    }
}
