/*
 * Exposes methods to a WebView's JavaScript and turns each call into native navigation, permission
 * requests or events for a JsCallback listener. jsInterfacePlus is the main entry: it parses the
 * data string as JSON and dispatches on an integer type. Each type goes either to another public
 * bridge method or to a private helper that opens banners, requests calendar permission or shows a
 * notification dialog. Banners open through BannerUtils.handleBanner with the held activity.
 * Listener events are skipped when no listener was given.
 */
package com.cytevia.smartshot.webview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import banner.BannerUtils;

import cn.talbenia.cytevia.lib.base.permission.PermissionHelper;
import cn.talbenia.cytevia.lib.common.domain.Banner;
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog;
import cn.talbenia.cytevia.lib.common.util.NotificationUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import kotlin.Unit;

import org.json.JSONObject;

import app.common.AppUtils;
import app.common.JsonUtils;
import app.common.Logger;
import app.common.UiUtils;

public class WebJsBridge {

    /**
     * Used for opening banners and activities, finishing the page, permission requests and the
     * dialog's fragment manager.
     */
    private AppCompatActivity activity;
    // 回调接口，用于将 JS 事件传递出去
    private JsCallback listener;

    public WebJsBridge(AppCompatActivity activity, JsCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 唤起通知设置页
     */
    private void openNotificationSettings() {
        NotificationUtils.openSettings(activity);
    }

    /**
     * Decides whether a banner opens or the page closes. Without a sendScore key in json, the
     * banner opens at once. With that key, the trimmed sendScore from the parsed properties is
     * read: 0 finishes the activity and any other value opens the banner. For example, " 0 " trims
     * to 0 and closes the page, while a null or non-numeric value leaves score at -1 and opens the
     * banner.
     */
    private void openBannerWithScore(String data, JSONObject json) {
        Banner banner = new Banner();
        Banner.PropertiesData propertiesData = (Banner.PropertiesData) JsonUtils.fromJson(data, Banner.PropertiesData.class);
        banner.setProperties(propertiesData);
        String sendScore = "sendScore";
        if (!json.has(sendScore)) {
            BannerUtils.handleBanner(activity, banner, 0);
        } else if (activity != null) {
            int score = -1;
            try {
                if (propertiesData.getSendScore() != null) {
                    score = Integer.parseInt(propertiesData.getSendScore().trim());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (score == 0) {
                activity.finish();
            } else {
                BannerUtils.handleBanner(activity, banner, 0);
            }
        }
    }

    private void openBannerAsync(String data, JSONObject json) {
        // Every exception from the banner step is caught and logged here, because this runs as a
        // posted task outside jsInterfacePlus's own try block.
        try {
            openBannerWithScore(data, json);
        } catch (Exception e) {
            Logger.error("JsInterfaceUtils", e.toString());
        }
    }

    /**
     * 分发回调事件
     */
    private Unit dispatchCallback(int type, String data) {
        // Only types 10 and 13 reach here: 13 becomes onActionConfirmed and 10 becomes
        // onActionCancelled, both with the raw data string. The null return is the Unit result the
        // permission lambda must produce.
        if (listener != null) {
            if (type == 13) {
                listener.onActionConfirmed(data);
            } else {
                listener.onActionCancelled(data);
            }
        }
        return null;
    }

    /**
     * This is a no-op permission callback used by startScan.
     */
    private static Unit emptyAction() {
        return null;
    }

    private void showNotificationDialog() {
        // The dialog is built and shown only while notifications are disabled; otherwise this
        // method does nothing.
        if (!AppUtils.areNotificationsEnabled(UiUtils.getAppContext())) {
            CyteviaCommonDialog commonDialog = new CyteviaCommonDialog();
            // The dialog cannot be cancelled, and only onConfirm acts, by opening the notification
            // settings.
            commonDialog.setCancelable(false);
            commonDialog.setButtonListener(new CyteviaCommonDialog.ButtonListener() {
                @Override
                public void onConfirm() {
                    openNotificationSettings();
                }

                @Override
                public void onBetween() {
                }

                @Override
                public void onCancel() {}
            });
            commonDialog.setContentBinder(new CyteviaCommonDialog.ContentBinder() {

                @Override
                public void bind(TextView mTitle, TextView mMsg, TextView mOk, TextView mContent, TextView mCancel) {
                    mTitle.setText("开启通知权限");
                    mOk.setText("取消");
                    mOk.setVisibility(View.VISIBLE);
                    mMsg.setText("您还没有开启通知功能，无法收到提醒快去开启吧\n\"设置-通知-提词蛙-开启\"");
                    mContent.setText("确定开启");
                    mCancel.setVisibility(View.GONE);
                }
            });
            commonDialog.show(activity.getSupportFragmentManager().beginTransaction(), "CommonDialog");
        }
    }

    @JavascriptInterface
    public void couponPreview(String url) {
        Logger.infoTagged("JsInterfaceUtils", "===couponPreview===" + url);
        try {
            // The url is decoded as UTF-8; if decoding fails, the error is logged and the original
            // url is used.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.errorThrowable(e);
        }
        Banner banner = new Banner();
        Banner.PropertiesData data = new Banner.PropertiesData();
        data.setTarget("15");
        data.setUrl(url);
        banner.setProperties(data);
        BannerUtils.handleBanner(activity, banner, 0);
    }

    @JavascriptInterface
    public void jsInterfacePlus(int type, String data) {
        Logger.infoTagged("JsInterfaceUtils", "===jsInterfacePlus===" + type + "===" + data);
        try {
            // If data is not valid JSON, the parse error is logged and jsonObject stays null, so
            // any case that reads it throws and the outer catch logs it. A type not listed below
            // does nothing.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(data);
            } catch (Exception e) {
                Logger.errorThrowable(e);
            }
            switch (type) {
                case 2:
                    scenePreview(jsonObject.optString("productId"));
                    break;
                case 3:
                    showScenePreview(jsonObject.optString("url"), jsonObject.optString("title"));
                    break;
                case 4:
                    showFeaturePage(jsonObject.optString("url"), jsonObject.optString("title"));
                    break;
                case 5: // 开启Banner
                    JSONObject finalJsonObject = jsonObject;
                    // JavascriptInterface methods run on a WebView background thread, so the
                    // banner work is posted to the main thread. The final copy lets the lambda
                    // capture the parsed object.
                    UiUtils.postToMain(() -> openBannerAsync(data, finalJsonObject));
                    break;
                case 6:
                    if (listener != null) {
                        listener.onProductSelected(jsonObject.optString("id"));
                    }
                    break;
                case 7: // 优惠券
                    couponPreview(jsonObject.optString("url"));
                    break;
                case 10:
                case 13:
                    // dispatchCallback runs as the callback given to the calendar permission
                    // request, keeping the original type and data.
                    PermissionHelper.INSTANCE.requestCalendarPermission(activity, () -> dispatchCallback(type, data));
                    break;
                case 11: // 获取通知权限
                    Logger.info(data);
                    // The listener hears of enabled notifications. showNotificationDialog is still
                    // called, but it rechecks the same condition and shows nothing in that case.
                    if (AppUtils.areNotificationsEnabled(UiUtils.getAppContext())) {
                        if (listener != null)
                            listener.onNotificationEnabled(data);
                    }
                    showNotificationDialog();
                    break;
            }
        } catch (Exception e) {
            Logger.error("JsInterfaceUtils", e.toString());
        }
    }

    @JavascriptInterface
    public void scenePreview(String productId) {
        Logger.infoTagged("JsInterfaceUtils", "===scenePreview===" + productId);
        // Null or empty ids are ignored.
        if (!TextUtils.isEmpty(productId) && listener != null) {
            listener.onScenePreviewRequested(productId);
        }
    }

    @JavascriptInterface
    public void showFeaturePage(String url, String title) {
        Logger.infoTagged("JsInterfaceUtils", "===showFeaturePage===" + url + "===" + title);
        // Both url and title must be non-empty; the banner gets target "16" with both values.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
            Banner banner = new Banner();
            Banner.PropertiesData data = new Banner.PropertiesData();
            data.setTarget("16");
            data.setUrl(url);
            data.setTitle(title);
            banner.setProperties(data);
            BannerUtils.handleBanner(activity, banner, 0);
        }
    }

    @JavascriptInterface
    public void showScenePreview(String url, String title) {
        Logger.infoTagged("JsInterfaceUtils", "===showScenePreview===" + url + "===" + title);
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
            Intent intent = new Intent(activity, WebProductActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("shareFlag", true);
            activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void startScan(String data) {
        // The data argument is unused; only the camera permission is requested.
        PermissionHelper.INSTANCE.requestCameraPermission(activity, WebJsBridge::emptyAction);
    }

    /**
     * 用于传递 JS 交互事件的回调接口
     */
    public interface JsCallback {
        void onProductSelected(String productId);
        void onNotificationEnabled(String data);
        void onActionConfirmed(String data); // 对应 case 13
        void onActionCancelled(String data);
        void onScenePreviewRequested(String productId);
    }
}
