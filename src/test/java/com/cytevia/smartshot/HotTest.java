/*
 * Tests the hot-topic tab, at index 1 of the home screen, and generating a script from a hot word.
 * For a signed-in user, tapping a word opens the generator, whose text arrives over time and can
 * be passed on to the editor. A tourist gets a toast and the login screen instead.
 */
package com.cytevia.smartshot;

import static com.cytevia.smartshot.Shell.run;
import static com.cytevia.smartshot.Shell.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import cn.talbenia.cytevia.lib.common.login.AccountActivity;

import com.cytevia.smartshot.main.script.GenerateScriptActivity;
import com.cytevia.smartshot.main.script.ScriptEditActivity;

import host.AppTestRunner;
import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The hot-topic tab, and a talking-head script generated from a hot word (signed-in users only). */
@RunWith(AppTestRunner.class)
public class HotTest {

    @Test
    public void theHotTabListsTopicsWithTheirWords() {
        Shell.agreed();
        Shell.main();
        Shell.tab("热点", 1);
        // The tab shows its time ranges and the topic words listed under them.
        assertNotNull(Screen.withText("Today"));
        assertNotNull(Screen.withText("Week"));
        assertNotNull(Screen.withText("Morning routine"));
        assertNotNull(Screen.withText("Home office tips"));
    }

    @Test
    public void aHotWordBecomesAGeneratedScript() throws Exception {
        Shell.signIn("13800000015");
        Shell.main();
        Shell.tab("热点", 1);
        tap(Screen.withText("Morning routine"));
        GenerateScriptActivity generate = Shell.next(GenerateScriptActivity.class);
        EditText text = generate.findViewById(R.id.et_text_content);
        // The clock is advanced by 1.5 s twice, so the generated text is in the field before it is
        // read.
        run(1500);
        run(1500);
        assertTrue(text.getText().toString(), text.getText().toString().endsWith("Follow me for more about Morning routine!"));
        // Only the first example link is shown once a script has been generated.
        assertEquals(View.VISIBLE, generate.findViewById(R.id.tv_view_example1).getVisibility());
        assertEquals(View.GONE, generate.findViewById(R.id.tv_view_example2).getVisibility());

        tap("新建脚本");
        ScriptEditActivity edit = Shell.next(ScriptEditActivity.class);
        // The editor must open with exactly the generated text.
        assertEquals(text.getText().toString(), ((EditText) edit.findViewById(R.id.et_script_content)).getText().toString());
    }

    @Test
    public void aTouristIsAskedToSignInFirst() {
        Shell.agreed();
        Shell.main();
        Shell.tab("热点", 1);
        tap(Screen.withText("Morning routine"));
        // A tourist's tap shows the sign-in toast and starts the login screen, and the generator
        // is never started.
        assertEquals("使用AI写脚本需要先登录", Shell.toast());
        assertNotNull(Shell.started(AccountActivity.class));
        assertNull(Shell.started(GenerateScriptActivity.class));
    }
}
