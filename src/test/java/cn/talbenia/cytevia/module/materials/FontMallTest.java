/*
 * Opens the font mall through its route "/materials/font/select" on the Materials phone setup and
 * checks which catalogue fonts each tab lists and when a font counts as chosen. A choice reaches
 * other code as a FontSelectedEvent on the default EventBus, which Chosen collects. The test
 * unregisters Chosen in a finally block, so it gets no events after the test ends. mall() must run
 * first; it waits until the first tab's fonts appear.
 */
package cn.talbenia.cytevia.module.materials;

import static cn.talbenia.cytevia.module.materials.Materials.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import cn.talbenia.cytevia.lib.common.util.FontUtils;
import cn.talbenia.cytevia.module.materials.font.SelectFontActivity;

import com.cytevia.smartshot.Shell;

import event.FontSelectedEvent;

import host.AppTestRunner;
import host.Screen;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import router.Router;

/** The font mall, opened by its route, lists the catalogue's fonts; a font is chosen once it is on the phone. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2600dp")
public class FontMallTest {

    /** What the mall hands to the editor. */
    public static class Chosen {
        /**
         * Events are kept in arrival order, so the first choice is at index 0.
         */
        final List<FontSelectedEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(FontSelectedEvent event) {
            events.add(event);
        }
    }

    private static SelectFontActivity mall() throws Exception {
        Materials.phone();
        Router.build("/materials/font/select").navigation(RuntimeEnvironment.getApplication());
        SelectFontActivity mall = Materials.open(SelectFontActivity.class);
        // Waits for a font of the opening tab, since the list fills after the screen opens.
        assertTrue("no fonts shown", Shell.until(() -> Screen.withText("Sans One") != null));
        return mall;
    }

    @Test
    public void theMallShowsTheCatalogueByItsRoute() throws Exception {
        mall();
        assertNotNull(Screen.withText("Serif Two"));
        assertNotNull("the catalogue's tabs: " + Screen.texts(), Screen.withText("Commercial"));
        // Brush Three belongs to the Commercial tab, so it is absent until that tab is picked.
        assertNull("a font of another tab", Screen.withText("Brush Three"));
    }

    @Test
    public void aFreeFontIsDownloadedThenChosenAndAnUnboughtPaidFontIsNeither() throws Exception {
        SelectFontActivity mall = mall();
        Chosen chosen = new Chosen();
        EventBus.getDefault().register(chosen);
        try {
            tap("Commercial");
            assertTrue(Shell.until(() -> Screen.withText("Brush Three") != null));
            tap("Brush Three");
            // Gives the tap 2 s, so a download or choice would have had time to happen.
            Materials.run(2000);
            assertFalse("a paid font downloaded without a purchase", FontUtils.hasFontFile("font_brush_three"));
            assertTrue(chosen.events.isEmpty());
            // The paid font causes no file, no event and no closing.
            assertFalse(mall.isFinishing());

            tap("Featured");
            assertTrue(Shell.until(() -> Screen.withText("Sans One") != null));
            tap("Sans One");
            // The first tap on a free font only downloads it.
            assertTrue("free font not downloaded", Shell.until(() -> FontUtils.hasFontFile("font_sans_one")));
            assertTrue("chosen before it is on the phone", chosen.events.isEmpty());
            // The second tap, once the file is there, chooses the font.
            tap("Sans One");
            assertEquals(1, chosen.events.size());
            assertEquals(5201, chosen.events.get(0).getFont().getId());
            // Choosing the font sends one event with the font's id and closes the mall.
            assertTrue(mall.isFinishing());
        } finally {
            EventBus.getDefault().unregister(chosen);
        }
    }
}
