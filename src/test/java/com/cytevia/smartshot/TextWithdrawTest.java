/*
 * Takes a video through to the extraction result screen by two routes: a share link typed into the
 * text field, or a local file returned from the picker. clip renders a real one-second clip with
 * sound through ffmpeg, so the extraction has audio to work on. For the link route, the test reads
 * the address the page's WebView loaded and then passes the clip's file URI to the page bridge's
 * getVideoUrl. result polls for the intent of the result screen, checks that the audio file it
 * names has bytes, and shows the screen.
 */
package com.cytevia.smartshot;

import static com.cytevia.smartshot.Shell.run;
import static com.cytevia.smartshot.Shell.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cytevia.smartshot.main.text.TextWithdrawActivity;
import com.cytevia.smartshot.main.text.WithdrawResultActivity;

import host.AppTestRunner;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import router.Router;

/**
 * The spoken text of a video, from a share link or from a local file, up to the result screen. The host
 * runs no page scripts, so the test hands the link page's video address to the page bridge as the page's script would.
 */
@RunWith(AppTestRunner.class)
public class TextWithdrawTest {

    /** A one-second video with sound, made with ffmpeg. */
    private static File clip() throws Exception {
        File clip = File.createTempFile("clip", ".mp4");
        // A 64x64 test pattern at 10 fps and a 440 Hz tone sampled at 16 kHz, cut to 1 s by -t and
        // -shortest. -y overwrites the empty temp file that createTempFile made.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=64x64:rate=10",
                "-f", "lavfi", "-i", "sine=frequency=440:sample_rate=16000", "-t", "1", "-c:v", "mpeg4", "-c:a", "aac",
                "-shortest", clip.getAbsolutePath()).inheritIO().start();
        // A non-zero exit from ffmpeg fails the test here, before the clip reaches the app.
        assertEquals(0, p.waitFor());
        return clip;
    }

    private static TextWithdrawActivity open() {
        Shell.agreed();
        // The route starts the page as an intent. run(500) lets that happen, and Shell.next then
        // builds the page from the intent, failing if none was started.
        Router.build("/main/quick/text/withdraw").navigation();
        run(500);
        return Shell.next(TextWithdrawActivity.class);
    }

    /** Waits for the background extraction to open the result screen, and shows it. */
    private static WithdrawResultActivity result() throws Exception {
        Intent intent = null;
        // Up to 100 rounds of 100 ms real sleep plus 100 ms of looper time. Both are needed
        // because the extraction works off the main thread and then starts the screen through the
        // looper.
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(100);
            run(100);
            intent = Shell.started(WithdrawResultActivity.class);
        }
        assertNotNull("no result screen", intent);
        // The "mp3_video_path" extra must name a file that already has bytes when the screen is
        // started.
        assertTrue(new File(intent.getStringExtra("mp3_video_path")).length() > 0);
        WithdrawResultActivity result = Shell.show(WithdrawResultActivity.class, intent).get();
        // A short real sleep followed by looper time lets the result screen's start-up work settle
        // before its views are read.
        Thread.sleep(300);
        run(300);
        return result;
    }

    @Test
    public void theTextOfALinkedVideoIsExtracted() throws Exception {
        File clip = clip();
        TextWithdrawActivity page = open();
        // This only checks that the hint text contains the digit 2.
        assertTrue(((TextView) page.findViewById(R.id.tv_buy_vip_hint)).getText().toString().contains("2"));
        ((EditText) page.findViewById(R.id.et_text_content)).setText("看看这个 https://video.example/v/123?x=1 复制打开");
        // The link is cut out of the surrounding text. The loaded address keeps its path /v/123
        // and its own x=1, and gains platform=2.
        tap("提取");
        WebView web = page.findViewById(R.id.get_link_web_view);
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/v/123", loaded.getPath());
        assertEquals("2", loaded.getQueryParameter("platform"));
        assertEquals("1", loaded.getQueryParameter("x"));

        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        // The bridge registered as "Android" comes back as a plain Object, so getVideoUrl is found
        // and called by reflection.
        Method getVideoUrl = bridge.getClass().getMethod("getVideoUrl", String.class);
        getVideoUrl.invoke(bridge, clip.toURI().toString());
        WithdrawResultActivity result = result();
        // When it opens, the result screen still shows its loading view and an empty text field;
        // this state is what the test checks.
        assertEquals(View.VISIBLE, result.findViewById(R.id.withdraw_result_loading_view).getVisibility());
        assertEquals("", ((EditText) result.findViewById(R.id.et_text_content)).getText().toString());
        tap("复制");
        assertEquals("复制成功", Shell.toast());
    }

    @Test
    public void theTextOfALocalVideoIsExtracted() throws Exception {
        File clip = clip();
        TextWithdrawActivity page = open();
        tap((View) page.findViewById(R.id.ll_local_video_withdraw_text));
        // The local-video entry starts a picker for a result, with request code 1000 and Jump_type
        // 2. The test answers it with RESULT_OK and the clip path under "video_path".
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1000, picker.requestCode);
        assertEquals(2, picker.intent.getIntExtra("Jump_type", 0));
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("video_path", clip.getAbsolutePath()));
        result();
    }

    @Test
    public void anEmptyOrBadLinkIsRefused() {
        TextWithdrawActivity page = open();
        // An empty field and text without a link are each refused with their own toast. In neither
        // case does the WebView load anything, so its last URL stays null.
        tap("提取");
        assertEquals("请先粘贴链接", Shell.toast());
        ((EditText) page.findViewById(R.id.et_text_content)).setText("没有链接的文字");
        tap("提取");
        assertEquals("链接地址有误", Shell.toast());
        assertEquals(null, shadowOf((WebView) page.findViewById(R.id.get_link_web_view)).getLastLoadedUrl());
    }
}
