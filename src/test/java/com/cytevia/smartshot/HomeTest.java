/*
 * Tests the home screen: a launch asking to create a script, banners tapped or handed over through
 * preferences, how banner targets are routed, the update reminder, and pressing back twice to
 * leave. Most tests seed preferences, the clipboard or the test backend first, then open
 * MainActivity through Shell.main, which reads them on start. Banner handling is guarded in time,
 * so the tests sleep before each banner: 750 ms before a stored one and 800 ms inside banner. The
 * update test reaches the backend's Gson objects by reflection, because they come from another
 * class loader. It removes the version it added in finally, so later tests see the original list.
 */
package com.cytevia.smartshot;

import static com.cytevia.smartshot.Shell.run;
import static com.cytevia.smartshot.Shell.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import app.common.JsonUtils;
import app.common.PrefsUtils;

import banner.BannerUtils;

import cn.talbenia.cytevia.lib.common.domain.Banner;
import cn.talbenia.cytevia.lib.common.update.UpdateApkDialogFragment;
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity;

import com.cytevia.smartshot.main.script.ScriptActivity;
import com.cytevia.smartshot.main.script.ScriptEditActivity;
import com.cytevia.smartshot.splash.SplashActivity;
import com.cytevia.smartshot.webview.WebProductActivity;

import host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The editor opened from the clipboard, a tapped banner; and the rules of what the home screen runs on start and of banner targets. */
@RunWith(AppTestRunner.class)
public class HomeTest {

    private static void clipboard(String text) {
        // The clip's label is empty; only its text is read back by the editor.
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("", text));
    }

    @Test
    public void launchingToCreateAScriptOpensTheEditorWithTheClipboard() {
        Shell.agreed();
        clipboard("剪贴板里的口播脚本");
        // The create_script extra asks the splash to go on past the home screen to the script
        // editor.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("create_script", true);
        Shell.show(SplashActivity.class, launch);
        // 1.5 s covers the splash delay before it moves on.
        run(1500);
        Shell.next(MainActivity.class);
        ScriptEditActivity edit = Shell.next(ScriptEditActivity.class);
        assertEquals("剪贴板里的口播脚本", ((EditText) edit.findViewById(R.id.et_script_content)).getText().toString());
        // The flag must be cleared after use. The default of true makes this fail if the key was
        // never written as false.
        assertFalse(PrefsUtils.getBoolean("create_script", true));
    }

    @Test
    public void aTappedBannerOpensItsTarget() {
        Shell.agreed();
        MainActivity main = Shell.main();
        View banner = main.findViewById(R.id.eqx_iv_one);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The home data is cached under this key, and it has to include the banner shown here.
        assertTrue(PrefsUtils.getString("home_operation_data", "").contains("1524"));
        tap(banner);
        assertNotNull(Shell.started(ScriptActivity.class));
    }

    /** A banner handed over by the awaken log runs once, by its target; an unknown target opens the fixed browser link. */
    @Test
    public void aStoredBannerRunsOnceByItsTarget() throws InterruptedException {
        Shell.agreed();
        Thread.sleep(750); // past the banner guard a banner of an earlier test set
        // Target 93 with type 6 must open the script screen in its board mode.
        PrefsUtils.putString("banner_data", "{\"properties\":{\"target\":\"93\",\"type\":\"6\"}}");
        Shell.main();
        Intent board = Shell.started(ScriptActivity.class);
        assertNotNull(board);
        assertEquals("autocue_target_board", board.getStringExtra("autocue_target"));
        // The stored banner is reset to an empty string rather than removed, so it runs only once.
        // The null default would show if the key were gone.
        assertEquals("", PrefsUtils.getString("banner_data", null));

        Thread.sleep(750);
        // Target 0 with a url opens the web product page with that url.
        PrefsUtils.putString("banner_data", "{\"properties\":{\"target\":\"0\",\"url\":\"https://pages.example/a\",\"title\":\"活动\"}}");
        Shell.main();
        Intent page = Shell.started(WebProductActivity.class);
        assertEquals("https://pages.example/a", page.getStringExtra("url"));

        Thread.sleep(750);
        // An unknown target such as 77 falls back to a fixed browser link, started as a view
        // intent.
        PrefsUtils.putString("banner_data", "{\"properties\":{\"target\":\"77\"}}");
        Shell.main();
        Intent browser = Shell.startedView();
        assertEquals("https://link.example/s/banner", browser.getDataString());
    }

    /** The screen a tap on a banner with these properties opens from home (null: none). */
    private static Intent banner(MainActivity main, String properties) throws InterruptedException {
        // Sleeping 800 ms gets past the banner guard that the previous call set.
        Thread.sleep(800);
        Banner banner = (Banner) JsonUtils.fromJson("{\"id\":7,\"title\":\"Spring\",\"properties\":" + properties + "}", Banner.class);
        BannerUtils.handleBanner(main, banner, 0);
        run(300);
        // Robolectric returns null when nothing was started, which is how a banner that does
        // nothing shows up here.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A trimmed target picks its screen; a missing or unreadable target is a plain link, opened only when it has a url. */
    @Test
    public void aBannerTargetPicksItsScreen() throws InterruptedException {
        Shell.agreed();
        MainActivity main = Shell.main();
        // Clears the activities home started on its own, so each banner call sees only what it
        // started itself.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // " 16 " is trimmed to 16, which opens the web product page with the url and the banner's
        // title.
        Intent page = banner(main, "{\"target\":\" 16 \",\"url\":\"https://h5.example/a\"}");
        assertEquals(WebProductActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/a", page.getStringExtra("url"));
        assertEquals("Spring", page.getStringExtra("title"));

        // An unreadable target such as x is treated as a plain link and still opens because it has
        // a url.
        assertEquals(WebProductActivity.class.getName(), banner(main, "{\"target\":\"x\",\"url\":\"https://h5.example/b\"}").getComponent().getClassName());
        // Target 0 with an empty url starts nothing, so banner returns null.
        assertNull(banner(main, "{\"target\":\"0\",\"url\":\"\"}"));

        // Target 39 with a path opens the link web view flagged as a small-program jump.
        Intent program = banner(main, "{\"target\":\"39\",\"url\":\"https://h5.example/c\",\"path\":\"pages/a\"}");
        assertEquals(LinkWebViewActivity.class.getName(), program.getComponent().getClassName());
        assertTrue(program.getBooleanExtra("to_wx_small_program", false));

        // Target 47 routes back to MainActivity.
        assertEquals(MainActivity.class.getName(), banner(main, "{\"target\":\"47\"}").getComponent().getClassName());
    }

    /** Whether the home screen, started now, offers the update (its check runs 3 s after the start). */
    private static boolean offersUpdate() throws InterruptedException {
        MainActivity main = Shell.main();
        // The update check runs 3 s after start, so the clock is advanced 3 s before polling for
        // the dialog fragment by its tag.
        run(3000);
        return Shell.until(() -> main.getSupportFragmentManager().findFragmentByTag(UpdateApkDialogFragment.Companion.getTAG()) != null);
    }

    /** An optional update (upgrade 1) is offered at most twice in the day that begins with its first offer. */
    @Test
    public void anOptionalUpdateIsOfferedTwiceADay() throws Exception {
        // The backend's version list gets a newer optional version for this test (its classes sit outside the sandbox).
        Object config = field(AppTestRunner.backend(), "config");
        Object versions = config.getClass().getMethod("getAsJsonArray", String.class).invoke(config, "versions");
        // The Gson classes are taken from the array's own class loader. A JsonElement from the
        // test's loader would be a different class, and add would not accept it.
        ClassLoader gson = versions.getClass().getClassLoader();
        Class<?> element = Class.forName("com.google.gson.JsonElement", true, gson);
        Object version = Class.forName("com.google.gson.JsonParser", true, gson).getMethod("parseString", String.class).invoke(null,
                "{\"id\":2,\"env\":\"product\",\"platform\":2,\"title\":\"Version 2.0\",\"version\":\"2\",\"versionCode\":2,\"upgrade\":1,\"description\":\"New\"}");
        // This appends version 2 with upgrade 1 to the list the backend serves, so the app sees a
        // newer optional version.
        versions.getClass().getMethod("add", element).invoke(versions, version);
        try {
            Shell.agreed();
            // Two offers raise the count to 2, so the third start offers nothing.
            assertTrue(offersUpdate());
            assertTrue(offersUpdate());
            assertEquals(2, PrefsUtils.getInt("remind_update_cnt", 0));
            assertFalse(offersUpdate());
            // Moving the first offer back 25 h, which is 90,000,000 ms, starts a new day. The next
            // offer is shown, and the count restarts at 1.
            PrefsUtils.putLong("remind_update_time", System.currentTimeMillis() - 25 * 3600 * 1000L);
            assertTrue(offersUpdate());
            assertEquals(1, PrefsUtils.getInt("remind_update_cnt", 0));
        } finally {
            // Removing the same element restores the backend's list even when an assertion failed.
            versions.getClass().getMethod("remove", element).invoke(versions, version);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        // The backend's config field is private, so access has to be enabled before reading it.
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() throws InterruptedException {
        Shell.agreed();
        MainActivity main = Shell.main();
        // The first back press only shows the toast and arms the exit.
        main.onBackPressed();
        assertEquals("再按一次退出", Shell.toast());
        assertFalse(main.isFinishing());
        // After 3.1 s the 3 s window has passed, so the next press only re-arms the exit. The
        // immediate third press then leaves.
        Thread.sleep(3100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
