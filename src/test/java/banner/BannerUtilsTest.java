package banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.common.JsonUtils;
import app.startup.AppInitializer;
import cn.talbenia.cytevia.lib.common.domain.Banner;
import cn.talbenia.cytevia.lib.common.editor.CommonTextEditActivity;
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity;
import com.cytevia.smartshot.MainActivity;
import com.cytevia.smartshot.webview.WebProductActivity;
import host.AppTestRunner;
import host.Screen;

/** A banner's target picks the screen it opens; a missing or unreadable target is a plain link, an unknown one the fixed web page. */
@RunWith(AppTestRunner.class)
public class BannerUtilsTest {

    private CommonTextEditActivity host;

    /** The screen a tap on a banner with these properties opens (null: none). */
    private Intent tap(String properties) throws InterruptedException {
        Thread.sleep(800);
        Banner banner = (Banner) JsonUtils.fromJson("{\"id\":7,\"title\":\"Spring\",\"properties\":" + properties + "}", Banner.class);
        BannerUtils.handleBanner(host, banner, 0);
        Screen.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void targetsOpenTheirScreens() throws InterruptedException {
        AppInitializer.init2(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(CommonTextEditActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Intent page = tap("{\"target\":\" 16 \",\"url\":\"https://h5.example/a\"}");
        assertEquals(WebProductActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/a", page.getStringExtra("url"));
        assertEquals("Spring", page.getStringExtra("title"));

        assertEquals(WebProductActivity.class.getName(), tap("{\"target\":\"x\",\"url\":\"https://h5.example/b\"}").getComponent().getClassName());
        assertNull(tap("{\"target\":\"0\",\"url\":\"\"}"));

        Intent program = tap("{\"target\":\"39\",\"url\":\"https://h5.example/c\",\"path\":\"pages/a\"}");
        assertEquals(LinkWebViewActivity.class.getName(), program.getComponent().getClassName());
        assertTrue(program.getBooleanExtra("to_wx_small_program", false));

        assertEquals(MainActivity.class.getName(), tap("{\"target\":\"47\"}").getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, tap("{\"target\":\"1000\"}").getAction());
    }
}
