/*
 * Checks the video-only picker opened by its route. Its grid starts with two fixed entries ahead
 * of the phone's videos; tapping a video returns it as a VideoInfo in the result; the
 * dynamic-effect entry starts the phone picture picker; videos of zero length or over 90 s are
 * refused with a toast, and a path with a space is not listed. open waits until the grid holds
 * more than the two fixed entries, so each test seeds at least one listable video before calling
 * it.
 */
package cn.talbenia.cytevia.module.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.talbenia.cytevia.lib.common.domain.VideoInfo;
import cn.talbenia.cytevia.module.materials.picture.SelectPictureActivity;
import cn.talbenia.cytevia.module.materials.video.VideoSelectActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytevia.smartshot.Shell;

import host.AppTestRunner;
import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;

import router.Router;

/** The video picker (route /materials/video/select): the phone's videos, one picked for the caller or the editor. */
@RunWith(AppTestRunner.class)
public class VideoSelectTest {

    /** The picker opened by its route, its grid filled from the phone's media store. */
    private static RecyclerView open(Postcard route) throws Exception {
        // The caller builds the postcard, so each test chooses its own extras, here
        // only_select_video.
        route.navigation(RuntimeEnvironment.getApplication());
        VideoSelectActivity picker = Materials.open(VideoSelectActivity.class);
        RecyclerView grid = picker.findViewById(R.id.rv_video);
        // More than two items means at least one video has loaded behind the two fixed entries.
        assertTrue("no videos shown", Shell.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 2));
        return grid;
    }

    @Test
    public void phoneVideosAreListedAndOneIsReturned() throws Exception {
        Materials phone = Materials.phone();
        phone.video(31, "Camera", "walk.mp4", 200, 5_000);
        phone.video(32, "Camera", "run.mp4", 100, 7_000);
        RecyclerView grid = open(Router.build("/materials/video/select").withBoolean("only_select_video", true));
        // Two fixed entries plus the two videos make 4.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertNotNull(Screen.withText("00:00:05"));
        Activity picker = (Activity) grid.getContext();
        // The tapped cell is found by its length text, so the 5 s video is the one expected back
        // with 5_000 ms.
        Shell.tap(Screen.withText("00:00:05"));
        assertTrue("nothing returned", Shell.until(picker::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        VideoInfo picked = (VideoInfo) shadowOf(picker).getResultIntent().getSerializableExtra("video_info");
        assertEquals(5_000, picked.getDuration());
    }

    @Test
    public void theDynamicEffectEntryOpensThePhonePictures() throws Exception {
        Materials phone = Materials.phone();
        phone.video(36, "Camera", "walk.mp4", 200, 5_000);
        open(Router.build("/materials/video/select").withBoolean("only_select_video", true));
        Materials.tap("动效视频");
        Intent pictures = Shell.await(SelectPictureActivity.class);
        assertNotNull("the phone's pictures were not opened", pictures);
        // The picture picker is told local_picture through select_type.
        assertEquals("local_picture", pictures.getStringExtra("select_type"));
    }

    /** Taps the shown video of this length and gives the toast it brought. */
    private static String refusal(RecyclerView grid, int position, String duration) {
        // Scrolling first gives the item a laid-out cell, since the tap finds its target by the
        // shown text.
        grid.scrollToPosition(position);
        Shell.run(100);
        Shell.tap(Screen.withText(duration));
        // The latest toast is read right after the tap, so each call reports the refusal its own
        // tap caused.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void videosThePickerLeavesOutOrRefuses() throws Exception {
        Materials phone = Materials.phone();
        phone.video(33, "Camera", "still.mp4", 300, 0);
        phone.video(34, "Camera", "long.mp4", 200, 91_000);
        phone.video(35, "Camera", "my walk.mp4", 100, 5_000);
        RecyclerView grid = open(Router.build("/materials/video/select").withBoolean("only_select_video", true));
        // The two entries (self video, dynamic effect) and the videos newest first; a path with a space is left out.
        assertEquals(4, grid.getAdapter().getItemCount());
        BaseQuickAdapter<?, ?> videos = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // Ids -1 and -2 mark the two fixed entries; the real videos follow, each with its media
        // store id at the end of its URI.
        assertEquals(-1L, ((VideoInfo) videos.getItem(0)).getId());
        assertEquals(-2L, ((VideoInfo) videos.getItem(1)).getId());
        assertTrue(((VideoInfo) videos.getItem(2)).getUri().endsWith("/33"));
        assertTrue(((VideoInfo) videos.getItem(3)).getUri().endsWith("/34"));
        assertEquals("所选视频时长不能为0", refusal(grid, 2, "00:00:00"));
        // 91_000 ms shows as 00:01:31 and is over the 90 s cap, so it is refused too; neither
        // refusal finishes the picker.
        assertEquals("所选视频不能超过90s", refusal(grid, 3, "00:01:31"));
        assertFalse(((Activity) grid.getContext()).isFinishing());
    }
}
