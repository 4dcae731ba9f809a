/*
 * Checks the home tab's list of saved video works, which is read from the "video_work_record"
 * preference. saveWork writes one record with one clip path, and the list shows it as 02:05. The
 * tests tap that row or its more button, then check the editor intent, the missing-file toast or
 * the rewritten preference. One test instead starts the editor through Tailor, with speech and
 * media shadowed, and checks that leaving the editor adds a 00:04 row to the home tab that is
 * already open.
 */
package com.cytevia.smartshot;

import static com.cytevia.smartshot.Shell.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.common.PrefsUtils;

import cn.talbenia.cytevia.module.editor.ldv.tailor.ShadowPhoneMedia;
import cn.talbenia.cytevia.module.editor.ldv.tailor.ShadowSpeechService;
import cn.talbenia.cytevia.module.editor.ldv.tailor.Tailor;

import host.AppTestRunner;
import host.Screen;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The saved video works on the home tab, reopened in the editor or deleted. */
@RunWith(AppTestRunner.class)
public class WorkRecordTest {

    /**
     * The editor is given as a class name string, because Shell.startedNamed compares the
     * component's class name.
     */
    private static final String TAILOR = "cn.talbenia.cytevia.module.editor.ldv.tailor.main.VideoTailorActivity";

    /** One saved work of one 125 s clip, as the editor stores it. */
    private static void saveWork(String clipPath) {
        // videoDuration 125000000 divided by 1000000 is 125 s, which shows as 02:05. The path is
        // pasted into the JSON as it is, so it must contain no quote or backslash.
        PrefsUtils.putString("video_work_record", "[{\"id\":7,\"videoDuration\":125000000,\"timestamp\":1700000000000,"
                + "\"videos\":[{\"type\":1,\"path\":\"" + clipPath + "\"}]}]");
    }

    @Test
    public void aSavedWorkReopensInTheEditor() throws Exception {
        File clip = File.createTempFile("clip", ".mp4");
        // One byte is enough for the file to exist, unlike the "/nowhere/clip.mp4" path used
        // below.
        Files.write(clip.toPath(), new byte[]{1});
        Shell.agreed();
        saveWork(clip.getAbsolutePath());
        Shell.main();
        tap("作品记录");
        assertNotNull(Screen.withText("02:05"));
        tap(Screen.withText("02:05"));
        Intent opened = Shell.startedNamed(TAILOR);
        assertNotNull(opened);
        // The editor intent carries the record under "video_record".
        assertTrue(opened.getExtras().containsKey("video_record"));
    }

    /** A work the editor saves on leaving shows at once on the home tab left open behind it. */
    @Test
    @Config(shadows = {ShadowSpeechService.class, ShadowPhoneMedia.class})
    public void aWorkLeftInTheEditorShowsOnTheOpenHomeTab() {
        // Tailor.start takes the place of Shell.agreed here. The home tab is opened before the
        // editor, so it is already showing when the work gets saved.
        Tailor.INSTANCE.start();
        Shell.main();
        tap("作品记录");
        assertNotNull(Screen.withText("创建作品"));
        // A 4 s clip is edited. Backing out and confirming saves the work, and the open list then
        // shows 00:04 without being reopened.
        Activity editor = Tailor.INSTANCE.edit(Tailor.INSTANCE.clip("a.mp4", 4));
        tap(editor.findViewById(R.id.iv_video_back));
        tap("确定");
        assertNotNull(Screen.withText("00:04"));
    }

    @Test
    public void aWorkWithAMissingClipDoesNotOpen() {
        Shell.agreed();
        saveWork("/nowhere/clip.mp4");
        Shell.main();
        tap("作品记录");
        tap(Screen.withText("02:05"));
        // The record points to a file that does not exist, so tapping it gives a toast and starts
        // no editor.
        assertEquals("作品记录不存在", Shell.toast());
        assertNull(Shell.startedNamed(TAILOR));
    }

    @Test
    public void deletingAWorkRewritesTheRecords() {
        Shell.agreed();
        saveWork("/nowhere/clip.mp4");
        Shell.main();
        tap("作品记录");
        // The row's more button is found from the root view. Unlike the script menu, the menu for
        // a work has no "复制" entry.
        tap(Screen.withText("02:05").getRootView().findViewById(R.id.iv_more));
        assertNull(Screen.withText("复制"));
        tap((android.view.View) Screen.withText("删除").getParent());
        assertNotNull(Screen.withText("确定删除该作品记录吗？"));
        tap("确定");
        // Deleting the only record leaves "[]" in the preference rather than removing the key. The
        // list then shows its "创建作品" entry.
        assertEquals("[]", PrefsUtils.getString("video_work_record", null));
        assertNull(Screen.withText("02:05"));
        assertFalse(Screen.texts().isEmpty());
        assertNotNull(Screen.withText("创建作品"));
    }
}
