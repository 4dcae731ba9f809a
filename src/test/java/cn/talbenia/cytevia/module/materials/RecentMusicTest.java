/*
 * Covers the ways a chosen local track reaches the cut screen, and a preview whose screen pauses
 * mid-preparation. One test seeds the play history in the local database with a 6 MB file, opens
 * the mall, picks the entry from its history list and checks the extras of the recorded cut start.
 * localAudio() fakes the phone's audio store with one song.mp3 row of a given length and opens the
 * phone audio picker. Its two users either pick a 120-second track and check the copied name
 * handed to the cut screen, or hold the background pool so a 30-second track is still preparing
 * when the screen pauses.
 */
package cn.talbenia.cytevia.module.materials;

import static cn.talbenia.cytevia.module.materials.Materials.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import app.cache.db.DaoOps;
import app.cache.db.JsonBean;
import app.common.ThreadPools;
import cn.talbenia.cytevia.module.materials.music.cut.CutMusicActivity;
import cn.talbenia.cytevia.module.materials.music.local.SelectLocalAudioActivity;
import cn.talbenia.cytevia.module.materials.music.mall.MallMusicActivity;

import com.cytevia.smartshot.Shell;

import host.AppTestRunner;
import host.Screen;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowMediaPlayer;

import router.Router;

/**
 * A local file of the play history used again; over 5 MB it is cut first (a tall screen: the plain layout stacks its
 * panels). A phone track picked from the audio list over the time limit is cut first too.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2600dp")
public class RecentMusicTest {

    @Test
    public void aLongLocalFileFromTheHistoryIsCutFirst() throws Exception {
        Materials.phone();
        File song = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "long.mp3");
        try (RandomAccessFile f = new RandomAccessFile(song, "rw")) {
            // setLength gives the file 6 × 1024 × 1024 = 6291456 bytes without writing them, over
            // the 5 MB that sends a track to the cut screen first.
            f.setLength(6L * 1024 * 1024);
        }
        // The entry's size is the file's real length as text, the same value checked as
        // bytesOfszie below.
        JSONObject played = new JSONObject().put("musicType", 1).put("id", 9).put("name", "long.mp3")
                .put("title", "long.mp3").put("path", song.getAbsolutePath()).put("size", String.valueOf(song.length()));
        // The history is stored as one JSON array string under the key music_play_history, and it
        // is inserted before the mall opens so its history list finds the entry.
        DaoOps.insert(JsonBean.class, new JsonBean("music_play_history", new JSONArray().put(played).toString()));
        Router.build("/materials/music/select/list").navigation(RuntimeEnvironment.getApplication());
        MallMusicActivity mall = Materials.open(MallMusicActivity.class);
        // The history icon shows the list; the adapter count of 1 below proves the stored entry
        // was read.
        tap(mall.findViewById(R.id.iv_history_list));
        ListView history = mall.findViewById(R.id.lv_history);
        assertEquals(1, history.getAdapter().getCount());
        // Wall-clock time passes before performItemClick, which skips the clock advance that
        // Materials.tap makes.
        Thread.sleep(600);
        history.performItemClick(history.getChildAt(0), 0, 0);
        // 600 ms on the clock after picking the row, before its use button is tapped.
        Materials.run(600);
        tap(history.getChildAt(0).findViewById(R.id.tv_use_music));
        Intent cut = Shell.await(CutMusicActivity.class);
        assertNotNull("the cut screen was not opened", cut);
        assertEquals(song.getAbsolutePath(), cut.getStringExtra("path"));
        // The extra's key is spelled as the screen spells it; its value is the file length as a
        // decimal string, 6291456.
        assertEquals(String.valueOf(6L * 1024 * 1024), cut.getStringExtra("bytesOfszie"));
        assertEquals(".mp3", cut.getStringExtra("format"));
    }

    /** The phone's audio picker listing one mp3 track of this length (ms) from a folder named with a dot. */
    private static ActivityController<SelectLocalAudioActivity> localAudio(long duration) throws Exception {
        Materials.phone();
        Application app = RuntimeEnvironment.getApplication();
        // Write permission, on top of those that Materials.phone grants.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The file itself is not created here; the track's bytes come from the input stream
        // registered for its content URI below.
        File song = new File(app.getExternalFilesDir(null), "My.Music/song.mp3");
        RoboCursor audio = new RoboCursor();
        audio.setColumnNames(Arrays.asList(MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION));
        // Columns in order are MIME type, id 7, title, path, size "1" and the duration as text; id
        // 7 matches the content URI registered below.
        audio.setResults(new Object[][]{{"audio/mpeg", 7, "song", song.getAbsolutePath(), "1", String.valueOf(duration)}});
        shadowOf(app.getContentResolver()).setCursor(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audio);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.parse("content://media/external/audio/media/7"),
                () -> new ByteArrayInputStream(new byte[]{1}));
        // Every player source reports 60000 ms; only the row's duration column differs between the
        // tests.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Router.build("/materials/music/local/select").navigation(app);
        // Returns the controller rather than the activity, so a test can drive lifecycle steps
        // such as pause. Materials.open is not used, so nothing here waits for the background
        // pool.
        return Shell.show(SelectLocalAudioActivity.class, Shell.started(SelectLocalAudioActivity.class));
    }

    @Test
    public void aLongPhoneTrackIsCopiedUnderItsNameThenCutFirst() throws Exception {
        // 120000 ms, two minutes, is the long track that the test expects to go to the cut screen.
        SelectLocalAudioActivity picker = localAudio(120_000).get();
        tap(((RecyclerView) picker.findViewById(R.id.rv_audio)).getChildAt(0));
        tap(picker.findViewById(R.id.tv_select_music_buy));
        Intent cut = Shell.await(CutMusicActivity.class);
        assertNotNull("the cut screen was not opened", cut);
        String path = cut.getStringExtra("path");
        assertNotNull("the track was not copied", path);
        // Only the file name is fixed: the copy keeps the name song.mp3 whatever folder it lands
        // in.
        assertEquals("song.mp3", new File(path).getName());
        assertEquals(".mp3", cut.getStringExtra("format"));
    }

    @Test
    public void aTrackStillPreparingWhenTheScreenPausesDoesNotStart() throws Exception {
        ActivityController<SelectLocalAudioActivity> screen = localAudio(30_000);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPools.getBackgroundExecutor();
        // Every pool thread now waits on the latch, so work the tap hands to the background pool
        // cannot run yet.
        CountDownLatch held = Materials.hold(pool);
        tap(((RecyclerView) screen.get().findViewById(R.id.rv_audio)).getChildAt(0));
        // The pause comes while that work is held, so it finishes only after the screen has
        // paused.
        screen.pause();
        // Releasing the latch, then polling every 20 ms until no task runs or waits, leaves the
        // player in its final state for the checks below.
        held.countDown();
        while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) Thread.sleep(20);
        // The private player must exist, which proves preparation ran, yet must not be playing.
        java.lang.reflect.Field field = SelectLocalAudioActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(screen.get());
        assertNotNull("the track was not prepared", player);
        assertFalse("the track plays after the screen paused", player.isPlaying());
    }
}
