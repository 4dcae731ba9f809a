package cn.talbenia.cytevia.module.materials;

import static cn.talbenia.cytevia.module.materials.Materials.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import app.cache.db.DaoOps;
import app.cache.db.JsonBean;
import cn.talbenia.cytevia.module.materials.music.cut.CutMusicActivity;
import cn.talbenia.cytevia.module.materials.music.mall.MallMusicActivity;

import com.cytevia.smartshot.Shell;

import host.AppTestRunner;
import host.Screen;

import java.io.File;
import java.io.RandomAccessFile;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import router.Router;

/** A local file of the play history used again; over 5 MB it is cut first (a tall screen: the plain layout stacks its panels). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2600dp")
public class RecentMusicTest {

    @Test
    public void aLongLocalFileFromTheHistoryIsCutFirst() throws Exception {
        Materials.phone();
        File song = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "long.mp3");
        try (RandomAccessFile f = new RandomAccessFile(song, "rw")) {
            f.setLength(6L * 1024 * 1024);
        }
        JSONObject played = new JSONObject().put("musicType", 1).put("id", 9).put("name", "long.mp3")
                .put("title", "long.mp3").put("path", song.getAbsolutePath()).put("size", String.valueOf(song.length()));
        DaoOps.insert(JsonBean.class, new JsonBean("music_play_history", new JSONArray().put(played).toString()));
        Router.build("/materials/music/select/list").navigation(RuntimeEnvironment.getApplication());
        MallMusicActivity mall = Materials.open(MallMusicActivity.class);
        tap(mall.findViewById(R.id.iv_history_list));
        ListView history = mall.findViewById(R.id.lv_history);
        assertEquals(1, history.getAdapter().getCount());
        Thread.sleep(600);
        history.performItemClick(history.getChildAt(0), 0, 0);
        Materials.run(600);
        tap(history.getChildAt(0).findViewById(R.id.tv_use_music));
        Intent cut = Shell.await(CutMusicActivity.class);
        assertNotNull("the cut screen was not opened", cut);
        assertEquals(song.getAbsolutePath(), cut.getStringExtra("path"));
        assertEquals(String.valueOf(6L * 1024 * 1024), cut.getStringExtra("bytesOfszie"));
    }
}
