/*
 * Drives the combined video-and-picture picker through its route and checks what it hands on. A
 * fresh pick starts the editor with the chosen items in a photo_list extra, while a pick made from
 * an open edit returns them as the picker's result. picker opens the screen, grid finds the
 * GridView of the page the ViewPager shows at that moment, and check taps an item's select mark in
 * that grid, so check acts on whichever tab is current when it is called. Other tests cover the
 * thirty-minute total, zero-length videos, folder filtering and a Photo path fallback.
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
import android.widget.GridView;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import cn.talbenia.cytevia.lib.common.domain.Photo;
import cn.talbenia.cytevia.module.materials.videopicture.VideoAndPictureSelectActivity;

import com.cytevia.smartshot.Shell;

import host.AppTestRunner;
import host.Screen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import router.Router;

/** Phone videos and pictures picked to start an edit, or added to the open edit. */
@RunWith(AppTestRunner.class)
public class VideoAndPictureSelectTest {

    private static final String PICKER = "/materials/video/picture/select";

    /** The picker as the home screen's "create" opens it: by its route. */
    private static VideoAndPictureSelectActivity picker(Intent extras) {
        // The extras of the given Intent are copied onto the route's postcard, so a test sets
        // launch flags by building an Intent; an empty Intent opens the picker with no flags.
        Router.build(PICKER).with(extras.getExtras()).navigation(RuntimeEnvironment.getApplication());
        return Materials.open(VideoAndPictureSelectActivity.class);
    }

    /** The grid of the tab now shown (videos first). */
    private static GridView grid(Activity picker) {
        androidx.viewpager.widget.ViewPager pager = picker.findViewById(R.id.view_pager);
        int current = pager.getCurrentItem();
        // The fragment comes from the adapter's getItem at the current index and its view must
        // already exist, so this works only once the picker is open and laid out.
        androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(current);
        return page.getView().findViewById(R.id.cps_photos_grid);
    }

    /** Ticks the check mark of the item at position in the shown grid. */
    private static void check(Activity picker, int position) {
        GridView grid = grid(picker);
        // getChildAt counts only the laid-out cells of the grid, so position matches the adapter
        // position only while the grid is scrolled to its top.
        tap(grid.getChildAt(position).findViewById(R.id.img_select));
    }

    @SuppressWarnings("unchecked")
    private static List<Photo> photoList(Intent intent) {
        return (List<Photo>) intent.getSerializableExtra("photo_list");
    }

    @Test
    public void pickedVideosAndPicturesStartAnEdit() throws Exception {
        Materials phone = Materials.phone();
        phone.video(11, "Camera", "walk.mp4", 200, 5_000);
        phone.image(21, "Camera", "sky.jpg", 100);
        Materials.routeExists("/ldv/video/tailor", "ldv");
        VideoAndPictureSelectActivity picker = picker(new Intent());
        // The 5_000 ms video shows as 00:00:05 on the first (videos) tab, which proves the media
        // store entry reached the grid before anything is ticked.
        assertNotNull(Screen.withText("00:00:05"));
        check(picker, 0);
        // After the tab switch the grid is a different one, and position 1 of it is ticked; the
        // assertions below expect the video first and the picture with id 21 second.
        tap(Screen.withText("全部"));
        check(picker, 1);
        tap("确定");
        Materials.run(2000);
        Intent edit = null;
        Intent next;
        // Every started activity is drained from the shadow's queue and the last one carrying
        // photo_list is kept, so screens started along the way don't hide the editor.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.hasExtra("photo_list")) edit = next;
        }
        assertNotNull("the editor was not opened", edit);
        List<Photo> picked = photoList(edit);
        assertEquals(2, picked.size());
        assertEquals("11", picked.get(0).getId());
        assertTrue(picked.get(0).getLocalVideoPath().endsWith("walk.mp4"));
        assertEquals("21", picked.get(1).getId());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void clipsAddedToAnOpenEditGoBackToTheEditor() throws Exception {
        Materials phone = Materials.phone();
        phone.video(12, "Movies", "talk.mp4", 300, 60_000);
        // Flags as the editor sends them when adding a segment: 20L * 60 * 1000 = 1,200,000 ms
        // already used, so the 60 s clip brings the total to 21 minutes, under the cap.
        Intent fromEditor = new Intent().putExtra("show_video", true).putExtra("is_cut_video", true)
                .putExtra("is_cut_video_add_segment", true).putExtra("used_video_duration", 20L * 60 * 1000);
        VideoAndPictureSelectActivity picker = picker(fromEditor);
        check(picker, 0);
        tap("确定");
        Materials.run(2000);
        // From an open edit the pick comes back through the picker's result code and intent rather
        // than by starting a new screen.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<Photo> added = photoList(shadowOf(picker).getResultIntent());
        assertEquals(1, added.size());
        assertEquals("12", added.get(0).getId());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theSelectionMayNotPassThirtyMinutesWithTheEditsLength() throws Exception {
        Materials phone = Materials.phone();
        phone.video(13, "Movies", "long.mp4", 300, 9 * 60_000);
        phone.video(14, "Movies", "zero.mp4", 200, 0);
        // 25 minutes already used plus the 9-minute clip gives 34, over 30, so the first tick is
        // refused with a toast.
        Intent fromEditor = new Intent().putExtra("is_cut_video_add_segment", true)
                .putExtra("used_video_duration", 25L * 60 * 1000);
        VideoAndPictureSelectActivity picker = picker(fromEditor);
        check(picker, 0);
        assertEquals("视频和图片总时长不能超过30分钟", Shell.toast());
        // The zero-length video is refused for its length as well, so nothing is selected:
        // confirming only shows a third toast and the picker stays open.
        check(picker, 1);
        assertEquals("视频时长须大于0秒", Shell.toast());
        tap("确定");
        assertEquals("请选择图片或视频", Shell.toast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void aFolderShowsOnlyItsOwnMedia() throws Exception {
        Materials phone = Materials.phone();
        phone.image(31, "Camera", "a.jpg", 300);
        phone.image(32, "Screenshots", "b.jpg", 200);
        phone.video(33, "Camera", "c.mp4", 100, 3_000);
        VideoAndPictureSelectActivity picker = picker(new Intent());
        tap(Screen.withText("全部"));
        // The all tab lists all three items, both pictures and the video, across both folders.
        assertEquals(3, grid(picker).getAdapter().getCount());
        // Tapping the title label opens the folder list; its entries are ImageBean rows, the first
        // being the all-pictures entry itself.
        tap("全部图片");
        ListView folders = picker.findViewById(R.id.cps_path_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            names.add(((cn.talbenia.cytevia.lib.common.domain.ImageBean) folders.getAdapter().getItem(i)).getFolderName());
        }
        assertEquals("全部图片", names.get(0));
        int screenshots = names.indexOf("Screenshots");
        // Clicking the Screenshots row reloads the grid with that folder's single picture and puts
        // the folder name in the title.
        folders.performItemClick(folders.getChildAt(screenshots), screenshots, screenshots);
        Materials.run(500);
        assertEquals(1, grid(picker).getAdapter().getCount());
        assertEquals("Screenshots", ((android.widget.TextView) picker.findViewById(R.id.cps_title)).getText().toString());
    }

    @Test
    public void aPictureWithNoMainPathKeepsItsUnwatermarkedAddress() {
        Photo photo = new Photo();
        photo.setAuthedPath("https://img.example/clean.jpg");
        photo.setTmpPath("https://img.example/thumb.jpg");
        // With no main path set, getPathWithoutWatermark gives the authed path, not the tmp path.
        assertEquals("https://img.example/clean.jpg", photo.getPathWithoutWatermark());
    }
}
