/*
 * Tests the music mall, opened by its route on a tall screen, against the fake backend tracks Calm
 * Piano, Bright Guitar and Soft Drums. mall() is the shared start. row() climbs from a title's
 * text view to its RecyclerView row, and titles() reads the shown row titles in order. favourite()
 * asks the backend through ProductApi whether a track is favourited, and playing() reads the
 * screen's private preview player by reflection. The tests pick and use a track and read the
 * result, favourite and unfavourite one, play a track past its end and replay it, and switch the
 * sort order.
 */
package cn.talbenia.cytevia.module.materials;

import static cn.talbenia.cytevia.module.materials.Materials.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import api.ProductApi;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.module.materials.music.mall.MallMusicActivity;

import com.cytevia.smartshot.Shell;

import host.AppTestRunner;
import host.Screen;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import router.Router;

/** A track of the music mall used in the video, and a track favourited and back (a tall screen: the plain layout stacks its panels). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2600dp")
public class MusicMallTest {

    /** The mall as the editor opens it: by its route, once its first page is shown. */
    private static MallMusicActivity mall() throws Exception {
        Materials.phone();
        Router.build("/materials/music/select/list").navigation(RuntimeEnvironment.getApplication());
        MallMusicActivity mall = Materials.open(MallMusicActivity.class);
        // Calm Piano is the top row of the first page, so its text showing means the list has
        // loaded.
        assertTrue("no tracks shown", Shell.until(() -> Screen.withText("Calm Piano") != null));
        return mall;
    }

    /** The row of the list that shows this title. */
    private static View row(String title) {
        View view = Screen.withText(title);
        assertNotNull("no row shows " + title, view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Returns the direct child of the RecyclerView, the row whose own views the tests look up
        // by id; the title must therefore be shown inside a RecyclerView.
        return view;
    }

    /** The titles of the shown rows, top first. */
    private static String titles(MallMusicActivity mall) {
        RecyclerView list = mall.findViewById(R.id.prv_music);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each shown row must contain tv_music_name, and each title gets a trailing semicolon,
            // so three rows give A;B;C;.
            out.append(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.tv_music_name)).getText()).append(';');
        }
        return out.toString();
    }

    private static int favourite(long id) throws Exception {
        // A blocking call to the backend. The test below expects obj to be 1 when favourited and 0
        // when not, and optInt also gives 0 when obj is missing.
        return HttpManager.getService(ProductApi.class).checkFavorite(id).execute().body().optInt("obj");
    }

    @Test
    public void aMallTrackIsUsedInTheVideo() throws Exception {
        MallMusicActivity mall = mall();
        // The first tap picks the row, and only then is its use button tapped, on the row looked
        // up again.
        tap(row("Bright Guitar"));
        tap(row("Bright Guitar").findViewById(R.id.tv_use_music));
        assertEquals(Activity.RESULT_OK, shadowOf(mall).getResultCode());
        Intent used = shadowOf(mall).getResultIntent();
        // 5002 and music_bright.mp3 are the id and file the fake backend gives Bright Guitar;
        // is_vip_free defaults to false, so only a true extra passes.
        assertEquals("5002", used.getStringExtra("musicId"));
        assertEquals("Bright Guitar", used.getStringExtra("musicName"));
        assertTrue(used.getStringExtra("musicPath").endsWith("music_bright.mp3"));
        assertTrue(used.getBooleanExtra("is_vip_free", false));
        assertTrue(mall.isFinishing());
    }

    @Test
    public void aTrackIsFavouritedAndTakenBack() throws Exception {
        mall();
        tap(row("Soft Drums").findViewById(R.id.iv_music_collection));
        // Shell.until polls the latest toast. The same icon is tapped again after the success
        // toast, so the second tap undoes the first.
        assertTrue(Shell.until(() -> "收藏成功".equals(Shell.toast())));
        // 5003 is Soft Drums' id, the same one SearchMusicTest sees returned.
        assertEquals(1, favourite(5003));
        tap(row("Soft Drums").findViewById(R.id.iv_music_collection));
        assertTrue(Shell.until(() -> "取消收藏成功".equals(Shell.toast())));
        assertEquals(0, favourite(5003));
    }

    /** Whether the mall's preview player is playing. */
    private static boolean playing(MallMusicActivity mall) {
        try {
            // Reads the private mediaPlayer field; a null player counts as not playing.
            Field field = MallMusicActivity.class.getDeclaredField("mediaPlayer");
            field.setAccessible(true);
            MediaPlayer player = (MediaPlayer) field.get(mall);
            return player != null && player.isPlaying();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aTrackPlayedToItsEndPlaysAgainWhenItsRowIsTapped() throws Exception {
        // Every media source reports a length of 2000 ms, so the 3000 ms run below goes past the
        // track's end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        MallMusicActivity mall = mall();
        tap(row("Calm Piano"));
        assertTrue("the track does not play", Shell.until(() -> playing(mall)));
        // Moving the clock 3000 ms goes 1000 ms past the 2000 ms length set above, so the player
        // is expected to have stopped.
        Materials.run(3000);
        assertFalse("the track did not end", playing(mall));
        tap(row("Calm Piano"));
        assertTrue("the track does not play again", Shell.until(() -> playing(mall)));
    }

    @Test
    public void theSortTagsOrderTheList() throws Exception {
        MallMusicActivity mall = mall();
        // The order of the first page as loaded, before any sort tag is tapped.
        assertEquals("Calm Piano;Bright Guitar;Soft Drums;", titles(mall));
        // Two taps, first the tag showing 综合, then 销量; after them Bright Guitar is expected at the
        // top.
        tap("综合");
        tap("销量");
        // Polls until the rows read in the new order; the message shows the order last seen.
        assertTrue(titles(mall), Shell.until(() -> titles(mall).equals("Bright Guitar;Calm Piano;Soft Drums;")));
    }
}
