/*
 * Covers the campaign web page that is opened by its route: the address it builds, the bridge's
 * numbered calls, a payment, a banner's subscribe toggle, and sharing. open signs in a tourist,
 * routes with a url, a title and the share flag, and builds the page from the started intent. Each
 * test gets the bridge from the WebView's shadow under the name "EqxApp". It then calls
 * jsInterfacePlus directly with a type number and a string.
 */
package com.cytevia.smartshot;

import static com.cytevia.smartshot.Shell.run;
import static com.cytevia.smartshot.Shell.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import app.account.AccountManager;
import app.common.PrefsUtils;
import android.webkit.WebView;

import com.cytevia.smartshot.webview.WebJsBridge;
import com.cytevia.smartshot.webview.WebProductActivity;

import host.AppTestRunner;
import host.Screen;

import event.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import router.Router;

/** A campaign page opened by its route; its page script opens a feature page through the bridge; sharing. */
@RunWith(AppTestRunner.class)
public class WebProductTest {

    private static WebProductActivity open() {
        Shell.agreed();
        Router.build("/main/webview/product").withString("url", "https://pages.example/campaign?id=5")
                .withString("title", "新品活动").withBoolean("shareFlag", true).navigation();
        run(500);
        return Shell.next(WebProductActivity.class);
    }

    @Test
    public void thePageLoadsAndItsScriptOpensAFeaturePage() {
        WebProductActivity page = open();
        assertNotNull(Screen.withText("新品活动"));
        WebView web = page.findViewById(R.id.web_view);
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // The loaded address keeps id=5 from the routed url and gains platform=2 and the signed-in
        // tourist's userId.
        assertEquals("5", loaded.getQueryParameter("id"));
        assertEquals("2", loaded.getQueryParameter("platform"));
        assertEquals(AccountManager.getInstance().getUserId(), loaded.getQueryParameter("userId"));

        WebJsBridge bridge = (WebJsBridge) shadowOf(web).getJavascriptInterface("EqxApp");
        bridge.jsInterfacePlus(4, "{\"url\":\"https://pages.example/feature\",\"title\":\"功能介绍\"}");
        run(300);
        // Type 4 starts another WebProductActivity with the JSON's url and title as extras. The
        // test reads that intent without showing the page.
        Intent feature = Shell.started(WebProductActivity.class);
        assertEquals("https://pages.example/feature", feature.getStringExtra("url"));
        assertEquals("功能介绍", feature.getStringExtra("title"));

        bridge.jsInterfacePlus(3, "{\"url\":\"https://pages.example/scene\",\"title\":\"作品预览\"}");
        run(300);
        // Type 3 opens a page that the test does show. Its share button opens a dialog headed with
        // that page's title.
        WebProductActivity scene = Shell.next(WebProductActivity.class);
        assertNotNull(Screen.withText("作品预览"));
        tap(scene.findViewById(R.id.scene_share));
        assertNotNull(Screen.withText("分享：作品预览"));
    }

    @Test
    public void aBannerCallWithoutJsonLeavesThePageOpen() {
        WebProductActivity page = open();
        WebJsBridge bridge = (WebJsBridge) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("EqxApp");
        // Type 5 with an empty string, which is not JSON, must leave the page open.
        bridge.jsInterfacePlus(5, "");
        run(300);
        assertTrue(!page.isFinishing());
    }

    /** A campaign banner with a subscribe status: 提醒我 subscribes at the server, 已订阅 cancels it. */
    @Test
    public void aBannersCampaignPageSubscribesAndCancels() throws InterruptedException {
        Shell.agreed();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        // Calendar read and write are granted before the home screen opens.
        Thread.sleep(750); // past the banner guard a banner of an earlier test set
        PrefsUtils.putString("banner_data", "{\"properties\":{\"target\":\"0\",\"url\":\"https://pages.example/campaign?id=5\","
                + "\"title\":\"新品活动\",\"subscribeStatus\":2,\"productId\":88}}");
        Shell.main();
        // The stored banner has target "0", the campaign url, subscribeStatus 2 and productId 88.
        // Opening the home screen alone starts a WebProductActivity from it, and Shell.next shows
        // that page.
        Shell.next(WebProductActivity.class);
        tap("提醒我");
        // Each toggle waits for a server answer, so Shell.until polls until the opposite label
        // shows.
        assertTrue(Shell.until(() -> Screen.withText("已订阅") != null));
        tap("已订阅");
        assertTrue(Shell.until(() -> Screen.withText("提醒我") != null));
    }

    @Test
    public void thePageOutlivesTheCountdownAfterAPayment() {
        WebProductActivity page = open();
        EventBus.getDefault().post(new PaySuccessEvent());
        // 11000 ms of looper time runs every delayed post that falls due in that span. The page
        // must still be open afterwards.
        run(11000);
        assertTrue(!page.isFinishing());
    }

    @Test
    public void sharingOpensTheShareDialog() {
        WebProductActivity page = open();
        tap(page.findViewById(R.id.scene_share));
        assertNotNull(Screen.withText("取消"));
        assertNotNull(Screen.withText("复制链接"));
        // The dialog offers "取消" and "复制链接" as well. Tapping "朋友圈" on this host gives the toast
        // checked below and closes the dialog.
        tap("朋友圈");
        // This host has no WeChat: the user is told so and the dialog closes.
        assertEquals("未安装微信", Shell.toast());
        assertNull(Screen.withText("朋友圈"));
    }
}
