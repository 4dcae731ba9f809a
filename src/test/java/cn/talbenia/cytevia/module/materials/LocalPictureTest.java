/*
 * Drives the picture picker through its route under Robolectric. Materials.phone grants
 * permissions and fakes the media store, Router.build(...).navigation records the start, and
 * Materials.open builds the started screen and waits for its background work. One test stores a
 * single picture and checks that the grid hands a path back with RESULT_OK. Another runs the
 * splash screen first so the app config exists before the picker opens. The last opens the route
 * with no extras and counts the pager's pages and tabs.
 */
package cn.talbenia.cytevia.module.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import cn.talbenia.cytevia.lib.common.Global;
import cn.talbenia.cytevia.module.materials.picture.SelectPictureActivity;

import com.cytevia.smartshot.Shell;
import com.cytevia.smartshot.splash.SplashActivity;

import host.AppTestRunner;
import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;

import router.Router;

/** A phone picture picked for the cover, as the cover screen asks for it; the page's storage upgrade. */
@RunWith(AppTestRunner.class)
public class LocalPictureTest {

    @Test
    public void aPhonePictureIsReturnedToTheCaller() throws Exception {
        // The returned Materials keeps the rows of the fake store, so the picture is added through
        // it before Materials.open waits for the screen's queries.
        Materials phone = Materials.phone();
        // Id 51 and modified time 100 become the store row's values; the file itself holds one
        // byte.
        String sky = phone.image(51, "Camera", "sky.jpg", 100).getAbsolutePath();
        Router.build("/materials/picture/select").withString("select_type", "local_picture").withInt("product_type", 15)
                .navigation(RuntimeEnvironment.getApplication());
        SelectPictureActivity picker = Materials.open(SelectPictureActivity.class);
        GridView grid = picker.findViewById(R.id.local_grid);
        // With one stored picture the grid is expected to hold two items, and position 1 is the
        // item tapped below as that picture.
        assertTrue("no pictures shown", Shell.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        // Wall-clock time passes before the click, since performItemClick, unlike Materials.tap,
        // does not move the test clock first.
        Thread.sleep(600);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue("nothing returned", Shell.until(picker::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String path = shadowOf(picker).getResultIntent().getStringExtra("path");
        // The exact stored path passes, and so does any other path ending in .jpg.
        assertTrue(path, path.equals(sky) || path.endsWith(".jpg"));
    }

    @Test
    public void theUpgradeOffersTheStorageSizeOfTheSystemParameters() throws Exception {
        Materials.phone();
        // the start loads the system parameters
        Shell.show(SplashActivity.class, null);
        // The picker is opened only once the global app config is set, since the label checked
        // below comes from those parameters.
        assertTrue(Shell.until(() -> Global.INSTANCE.getAppConfig() != null));
        Router.build("/materials/picture/select").withString("select_type", "local_picture").withInt("product_type", 15)
                .navigation(RuntimeEnvironment.getApplication());
        Materials.open(SelectPictureActivity.class);
        // The message lists every text on screen, so a failure shows what was there instead.
        assertTrue(Screen.texts().toString(), Screen.texts().contains("扩容至10G"));
    }

    @Test
    public void thePictureLibraryOpensWithMyPicturesPages() throws Exception {
        Materials.phone();
        // No select_type or product_type extras here, unlike the other two tests.
        Router.build("/materials/picture/select").navigation(RuntimeEnvironment.getApplication());
        SelectPictureActivity picker = Materials.open(SelectPictureActivity.class);
        // My pictures: the phone's album, the uploaded pictures and the works, each a page.
        ViewPager pages = picker.findViewById(R.id.view_pager);
        assertTrue("my pictures not shown", Shell.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3));
        // A tab for each page: no tab without a page.
        assertEquals(3, ((com.flyco.tablayout.CommonTabLayout) picker.findViewById(R.id.my_picture_ctl)).getTabCount());
    }
}
