package cn.talbenia.cytevia.module.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import cn.talbenia.cytevia.lib.common.domain.VideoInfo;
import cn.talbenia.cytevia.module.materials.video.VideoSelectActivity;

import com.alibaba.android.arouter.facade.Postcard;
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
        route.navigation(RuntimeEnvironment.getApplication());
        VideoSelectActivity picker = Materials.open(VideoSelectActivity.class);
        RecyclerView grid = picker.findViewById(R.id.rv_video);
        assertTrue("no videos shown", Shell.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 2));
        return grid;
    }

    @Test
    public void phoneVideosAreListedAndOneIsReturned() throws Exception {
        Materials phone = Materials.phone();
        phone.video(31, "Camera", "walk.mp4", 200, 5_000);
        phone.video(32, "Camera", "run.mp4", 100, 7_000);
        RecyclerView grid = open(Router.build("/materials/video/select").withBoolean("only_select_video", true));
        assertEquals(4, grid.getAdapter().getItemCount());
        assertNotNull(Screen.withText("00:00:05"));
        Activity picker = (Activity) grid.getContext();
        Shell.tap(Screen.withText("00:00:05"));
        assertTrue("nothing returned", Shell.until(picker::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        VideoInfo picked = (VideoInfo) shadowOf(picker).getResultIntent().getSerializableExtra("video_info");
        assertEquals(5_000, picked.getDuration());
    }
}
