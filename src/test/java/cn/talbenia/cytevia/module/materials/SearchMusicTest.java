/*
 * Tests the music search screen reached from the hub's search bar, on a tall screen against the
 * fake backend. search() reuses MusicHubTest.hub() and waits for the hot word Strings. find()
 * types a keyword and taps the search button, and items() renders a list adapter's items, using a
 * MallMusic's title. searchAfter() seeds the stored history before opening, and stored() reads it
 * back from the database. The history is one comma-joined string under music_search_history, and
 * the tests compare both the shown list and that string after each step.
 */
package cn.talbenia.cytevia.module.materials;

import static cn.talbenia.cytevia.module.materials.Materials.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.cache.db.DaoOps;
import app.cache.db.JsonBean;
import cn.talbenia.cytevia.lib.base.db.JsonBeanDao;
import cn.talbenia.cytevia.lib.common.domain.MallMusic;
import cn.talbenia.cytevia.module.materials.music.buy.BuyMusicDialogFragment;
import cn.talbenia.cytevia.module.materials.music.search.SearchMusicActivity;

import com.cytevia.smartshot.Shell;

import host.AppTestRunner;
import host.Screen;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Music search, opened from the music hub's search bar: results for a keyword; the search history (newest first, a
 * repeat moved to the front, ten at most, rows deleted, cleared); the price deciding whether a track needs buying
 * (a tall screen).
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2600dp")
public class SearchMusicTest {

    /** The search screen as the hub opens it, once its hot words are shown. */
    private static SearchMusicActivity search() throws Exception {
        MusicHubTest.hub();
        // The hub's search bar is found by its 搜索 text.
        tap("搜索");
        SearchMusicActivity search = Materials.open(SearchMusicActivity.class);
        assertTrue("no hot words: " + Screen.texts(), Shell.until(() -> Screen.withText("Strings") != null));
        return search;
    }

    /** Types the keyword and taps the search button. */
    private static void find(SearchMusicActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_serch_music)).setText(keyword);
        // Materials.tap moves the clock 1000 ms before tapping, so the repeat-tap guards let
        // consecutive searches through.
        tap(search.findViewById(R.id.tv_serch));
    }

    /** The items of a list, as text, top first. */
    private static String items(ListView list) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        // A null adapter yields an empty string instead of a failure; three titles give A;B;C;.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Items that are not MallMusic are appended through toString, which for the history
            // list gives the keywords.
            out.append(item instanceof MallMusic ? ((MallMusic) item).getTitle() : item).append(';');
        }
        return out.toString();
    }

    @Test
    public void aKeywordListsTheMatchingMusicNewestFirst() throws Exception {
        SearchMusicActivity search = search();
        // The keyword r matches three fake tracks.
        find(search, "r");
        ListView results = search.findViewById(R.id.lv_serch_music);
        assertTrue(items(results), Shell.until(() -> Screen.withText("Epic Strings") != null));
        // Epic Strings comes first because the results run newest first.
        assertEquals("Epic Strings;Soft Drums;Bright Guitar;", items(results));
        // The count line carries the number of results, 3.
        assertEquals("为你找到3个相关音乐", ((android.widget.TextView) search.findViewById(R.id.tv_music_count_des)).getText().toString());
    }

    /** The search screen over a stored history (comma-joined, as the screen keeps it). */
    private static SearchMusicActivity searchAfter(String history) throws Exception {
        Materials.phone();
        // Inserted before the screen opens, so the history list is built from it.
        DaoOps.insert(JsonBean.class, new JsonBean("music_search_history", history));
        return search();
    }

    private static String stored() {
        // Looks the row up by its id; stored() gives null when the row is gone, as after clearing.
        JsonBean bean = (JsonBean) DaoOps.query(JsonBean.class, JsonBeanDao.Properties.Id, "music_search_history");
        return bean == null ? null : bean.getValue();
    }

    @Test
    public void theHistoryKeepsTheTenLatestSearchesNewestFirst() throws Exception {
        // Ten stored searches, already at the limit.
        SearchMusicActivity search = searchAfter("k0,k1,k2,k3,k4,k5,k6,k7,k8,k9");
        ListView history = search.findViewById(R.id.lv_search_history);
        assertEquals("k0;k1;k2;k3;k4;k5;k6;k7;k8;k9;", items(history));
        find(search, "k5");
        // A repeated keyword moves from its place to the front, and the count stays at ten.
        assertEquals("k5;k0;k1;k2;k3;k4;k6;k7;k8;k9;", items(history));
        find(search, "piano");
        // A new keyword goes in front and the oldest, k9, drops off to keep ten.
        assertEquals("piano;k5;k0;k1;k2;k3;k4;k6;k7;k8;", items(history));
        // The stored string follows the list, joined by commas with no trailing comma.
        assertEquals("piano,k5,k0,k1,k2,k3,k4,k6,k7,k8", stored());
    }

    @Test
    public void aSearchForPartOfTheOnlyStoredSearchIsSavedToo() throws Exception {
        SearchMusicActivity search = searchAfter("piano keys");
        ListView history = search.findViewById(R.id.lv_search_history);
        find(search, "piano");
        // piano is contained in the stored piano keys, yet it is still saved as its own entry in
        // front.
        assertEquals("piano;piano keys;", items(history));
        assertEquals("piano,piano keys", stored());
    }

    @Test
    public void aHistoryRowIsDeletedAndTheHistoryCleared() throws Exception {
        SearchMusicActivity search = searchAfter("a,b,c");
        ListView history = search.findViewById(R.id.lv_search_history);
        // The row is the parent of the text b, and only its own delete icon is tapped.
        View row = (View) Screen.withText("b").getParent();
        tap(row.findViewById(R.id.iv_delete));
        assertEquals("a;c;", items(history));
        // After a row is deleted the stored string is expected to end in a comma, unlike the
        // joined form in the ten-item test.
        assertEquals("a,c,", stored());
        tap("清空");
        assertEquals("", items(history));
        // Clearing removes the database row, so stored() returns null, and the history panel is
        // hidden.
        assertNull(stored());
        assertEquals(View.GONE, search.findViewById(R.id.root_serch_music_history).getVisibility());
    }

    /** Picks the row (it plays), then taps its use button. */
    private static void use(ListView results, String title) {
        // Finds the index from the rendered titles and uses it as both child position and list
        // position, so every result must be on screen.
        int position = Arrays.asList(items(results).split(";")).indexOf(title);
        // One second on the clock clears the repeat-tap guards before the click, which goes around
        // Materials.tap.
        Materials.run(1000);
        results.performItemClick(results.getChildAt(position), position, position);
        // 600 ms lets the picked row settle before its use button is tapped.
        Materials.run(600);
        tap(results.getChildAt(position).findViewById(R.id.tv_use_music));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPricedTrackIsOfferedForSaleAndAFreeOneUsedAtOnce() throws Exception {
        SearchMusicActivity search = search();
        RuntimeEnvironment.setQualifiers("h470dp");  // a phone's height for the offer: the hub's is tall to show its categories unscrolled
        find(search, "r");
        ListView results = search.findViewById(R.id.lv_serch_music);
        assertTrue(Shell.until(() -> Screen.withText("Epic Strings") != null));
        use(results, "Epic Strings");
        // Epic Strings is priced, so using it opens the buy offer instead of returning a result.
        assertTrue(Screen.texts().toString(), Shell.until(() -> Screen.withText("10秀点/月") != null));
        assertNotNull("the yearly price is the discount price", Screen.withText("20秀点/年"));
        Screen.assertWhole(Screen.withText("Epic Strings"), Screen.withText("10秀点/月"), Screen.withText("20秀点/年"),
                Screen.withText("20秀点购买"));
        assertFalse(search.isFinishing());
        // The offer is found by the fragment's tag and closed before the free track is used.
        BuyMusicDialogFragment offer = (BuyMusicDialogFragment) search.getSupportFragmentManager()
                .findFragmentByTag(BuyMusicDialogFragment.Companion.getTag());
        tap(offer.requireView().findViewById(R.id.iv_close));
        use(results, "Soft Drums");
        // Soft Drums is free, so using it returns RESULT_OK at once and the screen finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent used = shadowOf(search).getResultIntent();
        assertEquals("5003", used.getStringExtra("musicId"));
        assertTrue(search.isFinishing());
    }
}
