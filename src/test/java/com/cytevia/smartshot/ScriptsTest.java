/*
 * Drives the home tab's script list through the running app. Each test first calls Shell.agreed
 * and then Shell.main, so it starts from a new tourist session on the home screen. It then taps
 * views found by their text and checks the list, the toasts and the editor's state. shown measures
 * whether a script is listed by counting visible texts that start with a prefix. writeAndSave
 * opens the editor from the "新建脚本" entry, fills in the text and taps save, and returns the editor,
 * which is still open.
 */
package com.cytevia.smartshot;

import static com.cytevia.smartshot.Shell.run;
import static com.cytevia.smartshot.Shell.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.PrefsUtils;

import com.cytevia.smartshot.main.script.ScriptEditActivity;

import host.AppTestRunner;
import host.Screen;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;

/** My scripts on the home tab, writing and saving one, duplicating and deleting. */
@RunWith(AppTestRunner.class)
public class ScriptsTest {

    /**
     * The sample script the app adds by itself. The first test expects exactly one row of it, and
     * the other tests count their own prefixes.
     */
    private static final String SAMPLE = "嗨，欢迎体验『提词蛙』";

    /**
     * Matches by prefix, so a row whose text goes on past the given start still counts. Each
     * matching view adds one, so two rows showing the same script give 2.
     */
    private static int shown(String start) {
        int n = 0;
        for (String t : Screen.texts()) if (t.startsWith(start)) n++;
        return n;
    }

    /**
     * Shell.next fails the test if the tap started no ScriptEditActivity. setText on the field
     * triggers the editor's change handling just as typing would.
     */
    private static ScriptEditActivity writeAndSave(String text) {
        tap("新建脚本");
        ScriptEditActivity edit = Shell.next(ScriptEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_script_content)).setText(text);
        tap(edit.findViewById(R.id.tv_save_script_content));
        return edit;
    }

    @Test
    public void myScriptsShowTheSampleAddedOnce() {
        Shell.agreed();
        Shell.main();
        assertEquals(1, shown(SAMPLE));
        assertTrue(PrefsUtils.getBoolean("is_add_default_script", false));

        // Deleting the sample leaves the list empty: it is not added a second time.
        tap((View) Screen.withText("更多").getParent());
        // The menu entries are tapped through their parent view, the row that holds the label,
        // rather than through the label itself.
        tap((View) Screen.withText("删除").getParent());
        tap("确定");
        assertEquals(0, shown(SAMPLE));
        // With the list empty, the "新建脚本" entry must still be on screen.
        assertNotNull(Screen.withText("新建脚本"));
    }

    @Test
    public void aWrittenScriptIsSavedAndListed() {
        Shell.agreed();
        Shell.main();
        ScriptEditActivity edit = writeAndSave("第一条口播脚本");
        assertEquals("添加成功", Shell.toast());
        // Saving keeps the editor open, so the test finishes it itself. run(500) then lets
        // Shell.run destroy it and the home list refresh before the count.
        assertFalse(edit.isFinishing());
        edit.finish();
        run(500);
        assertEquals(1, shown("第一条口播脚本"));
    }

    @Test
    public void leavingRightAfterSavingATrailingNewlineAsksNothing() {
        Shell.agreed();
        Shell.main();
        ScriptEditActivity edit = writeAndSave("结尾换行的脚本\n");
        assertEquals("添加成功", Shell.toast());
        // The saved text ends in a newline. Pressing back right after saving must finish the
        // editor at once, with no question in between.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void countAndDurationFollowTheTextAndLeavingAsksToSave() {
        Shell.agreed();
        Shell.main();
        tap("新建脚本");
        ScriptEditActivity edit = Shell.next(ScriptEditActivity.class);
        EditText content = edit.findViewById(R.id.et_script_content);
        content.setText(String.join("", Collections.nCopies(450, "字")));
        // 450 characters show as "450 " and as an estimate of " 1.5 ", which fits 300 characters
        // per estimated unit. The padding spaces are part of the shown text.
        assertEquals("450 ", ((TextView) edit.findViewById(R.id.tv_word_num)).getText().toString());
        assertEquals(" 1.5 ", ((TextView) edit.findViewById(R.id.tv_estimated_time)).getText().toString());
        content.setText("   ");
        // Text of spaces only brings the estimate down to " 0 ".
        assertEquals(" 0 ", ((TextView) edit.findViewById(R.id.tv_estimated_time)).getText().toString());

        content.setText("没保存的脚本");
        edit.onBackPressed();
        run(500);
        // Back on unsaved text does not finish the editor; it asks first. Choosing "不保存" finishes
        // it, and no row for the text is added.
        assertFalse(edit.isFinishing());
        tap("不保存");
        assertTrue(edit.isFinishing());
        assertEquals(0, shown("没保存的脚本"));
    }

    @Test
    public void aScriptIsDuplicatedThenDeleted() throws InterruptedException {
        Shell.agreed();
        Shell.main();
        // The script is saved and its editor closed first, so exactly one row of it exists before
        // the copy.
        writeAndSave("要复制的脚本").finish();
        run(500);
        tap((View) Screen.withText("更多").getParent());
        tap((View) Screen.withText("复制").getParent());
        assertEquals("复制成功", Shell.toast());
        // The copy shows up later. Shell.until tries up to 100 rounds of 50 ms sleep plus 100 ms
        // of looper time until two rows show the text.
        assertTrue(Shell.until(() -> shown("要复制的脚本") == 2));

        tap((View) Screen.withText("更多").getParent());
        tap((View) Screen.withText("删除").getParent());
        assertNotNull(Screen.withText("确定删除该脚本吗？"));
        tap("确定");
        assertEquals("删除成功", Shell.toast());
        // One row is left, so the delete removed only one of the two copies; the confirmation text
        // is gone once the delete has answered.
        assertTrue(Shell.until(() -> shown("要复制的脚本") == 1));
        assertNull(Screen.withText("确定删除该脚本吗？"));
    }
}
