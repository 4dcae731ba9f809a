/*
 * Opens the music hub by its route on a tall screen and checks what the fake backend's categories
 * lead to. hub() is the shared setup, also called by SearchMusicTest: it fakes the phone, records
 * the route start, builds the hub with Materials.open and polls until the category Licensed is
 * shown. The tests then tap a category and read the extras of the recorded mall start. They also
 * format an upload's size straight through the adapter, and show an image dialog over the hub to
 * compare its cancel label's colours.
 */
package cn.talbenia.cytevia.module.materials;

import static cn.talbenia.cytevia.module.materials.Materials.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.talbenia.cytevia.lib.common.operationdialog.ModeEnum;
import cn.talbenia.cytevia.lib.common.operationdialog.OperationDialogFragment;
import cn.talbenia.cytevia.lib.common.operationdialog.VisibleEnum;
import cn.talbenia.cytevia.module.materials.music.SelectMusicActivity;
import cn.talbenia.cytevia.module.materials.music.mall.MallMusicActivity;
import cn.talbenia.cytevia.module.materials.music.my.MyMusicAdapter;

import com.cytevia.smartshot.Shell;

import host.AppTestRunner;
import host.Screen;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import router.Router;

/** The music hub opened by its route: the backend's music categories, one of them opening the mall (a tall screen). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2600dp")
public class MusicHubTest {

    /** The hub as its route opens it, once the backend's categories are shown. */
    static SelectMusicActivity hub() throws Exception {
        Materials.phone();
        Router.build("/materials/music/select").navigation(RuntimeEnvironment.getApplication());
        SelectMusicActivity hub = Materials.open(SelectMusicActivity.class);
        // Shell.until polls until the text appears; the message lists the screen's texts so a
        // failure shows what came instead.
        assertTrue("no categories shown: " + Screen.texts(), Shell.until(() -> Screen.withText("Licensed") != null));
        return hub;
    }

    @Test
    public void theHubListsTheCategoriesAndOpensOne() throws Exception {
        hub();
        assertNotNull(Screen.withText("Mood"));
        tap("Licensed");
        // The assertNotNull below fails the test when no mall start comes back.
        Intent mall = Shell.await(MallMusicActivity.class);
        assertNotNull("the mall was not opened", mall);
        // 902202 and the title are the values the backend gives the Licensed category; the default
        // of -1 makes a missing id fail.
        assertEquals(902202L, mall.getLongExtra("id", -1));
        assertEquals("Licensed", mall.getStringExtra("title"));
    }

    @Test
    public void anUploadedTracksSizeInKilobytesShowsInMegabytes() {
        // The adapter is built bare, with an empty list and 3 as its last argument, so formatSize
        // runs without any screen.
        MyMusicAdapter uploads = new MyMusicAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(), 3);
        // 10240 kilobytes divided by 1024 gives 10, printed with two decimals as 10.00MB.
        assertEquals("10.00MB", uploads.formatSize("10240"));
    }

    /** The image dialog without a title, on the default cancel background: its white label shows on the button. */
    @Test
    public void theImageDialogsCancelLabelStandsOutFromItsButton() throws Exception {
        SelectMusicActivity hub = hub();
        // Both visibility arguments are GONE; the third argument is the cancel label that is
        // looked up below by its text.
        new OperationDialogFragment.Builder().setMode(ModeEnum.MODE_IMAGE_NO_TITLE)
                .configure(VisibleEnum.GONE, VisibleEnum.GONE, "我知道啦", null, null, null, "本地音乐").build()
                .showDialog(hub.getSupportFragmentManager());
        // 100 ms on the clock lets the fragment transaction run and the dialog's views attach
        // before they are searched.
        Shell.run(100);
        TextView cancel = (TextView) Screen.withText("我知道啦");
        // The cast requires the label's background to be a GradientDrawable; its default fill
        // colour is compared with the label's current text colour.
        int background = ((GradientDrawable) cancel.getBackground()).getColor().getDefaultColor();
        assertNotEquals(cancel.getCurrentTextColor(), background);
    }
}
