package cn.talbenia.cytevia.module.materials;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;


import org.robolectric.RuntimeEnvironment;

import app.common.ThreadPools;

import com.cytevia.smartshot.Shell;

import host.Screen;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

/** Test steps of the materials screens: the phone's media store, routes, taps and the clock. */
final class Materials {

    private final List<Object[]> images = new ArrayList<>();
    private final List<Object[]> videos = new ArrayList<>();

    /** Past the agreement (the app's own start), with the storage, camera and microphone permissions granted. */
    static Materials phone() {
        Shell.agreed();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The rows the test puts in the phone's media store (Robolectric's own fake answers each table with all files).
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        return new Materials();
    }

    /** A picture file in the folder, listed in the phone's media store. */
    File image(int id, String folder, String name, long modified) throws Exception {
        File file = file(folder, name, new byte[]{1});
        images.add(new Object[]{String.valueOf(id), file.getAbsolutePath(), modified});
        publish();
        return file;
    }

    /** A video file in the folder of the given length (ms), listed in the phone's media store. */
    File video(int id, String folder, String name, long modified, long duration) throws Exception {
        File file = file(folder, name, new byte[]{0, 0, 0, 24});
        videos.add(new Object[]{id, file.getAbsolutePath(), modified, duration});
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(
                android.net.Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + id),
                () -> new java.io.ByteArrayInputStream(new byte[]{0, 0, 0, 24}));
        publish();
        return file;
    }

    private static File file(String folder, String name, byte[] bytes) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getExternalFilesDir(null), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private void publish() {
        Application app = RuntimeEnvironment.getApplication();
        RoboCursor imageCursor = new RoboCursor();
        imageCursor.setColumnNames(Arrays.asList(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_MODIFIED));
        imageCursor.setResults(images.toArray(new Object[0][]));
        shadowOf(app.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageCursor);
        RoboCursor videoCursor = new RoboCursor();
        videoCursor.setColumnNames(Arrays.asList(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DURATION));
        videoCursor.setResults(videos.toArray(new Object[0][]));
        shadowOf(app.getContentResolver()).setCursor(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoCursor);
    }

    /**
     * Makes sure ARouter can open {@code path}: where the screen of another part is not in this build, a plain
     * activity stands in for it, so the test sees what the app hands to that route.
     */
    @SuppressWarnings("unchecked")
    static void routeExists(String path, String group) throws Exception {
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        Field routes = warehouse.getDeclaredField("routes");
        routes.setAccessible(true);
        Map<String, RouteMeta> map = (Map<String, RouteMeta>) routes.get(null);
        Field groups = warehouse.getDeclaredField("groupsIndex");
        groups.setAccessible(true);
        if (!map.containsKey(path) && !((Map<String, ?>) groups.get(null)).containsKey(group)) {
            map.put(path, RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, group, null, -1, Integer.MIN_VALUE));
        }
    }

    /** Moves the clock on (delayed posts run) and lets the screen settle. */
    static void run(long millis) {
        Shell.run(millis);
    }

    /** The screen the app started for {@code type}, built and shown. */
    static <T extends Activity> T open(Class<T> type) {
        Intent intent = Shell.started(type);
        assertNotNull("not started: " + type.getSimpleName(), intent);
        // On a phone the first frame (which attaches the pager's pages) comes before the media store answers.
        ThreadPoolExecutor background = (ThreadPoolExecutor) ThreadPools.getBackgroundExecutor();
        CountDownLatch shown = hold(background);
        T activity = Shell.show(type, intent).get();
        shown.countDown();
        try {
            while (background.getActiveCount() > 0 || !background.getQueue().isEmpty()) Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        run(500);
        return activity;
    }

    /** Holds every thread of the pool on the returned latch, so what is sent there waits until it is counted down. */
    static CountDownLatch hold(ThreadPoolExecutor pool) {
        CountDownLatch held = new CountDownLatch(1);
        for (int i = 0; i < pool.getMaximumPoolSize(); i++) {
            pool.execute(() -> {
                try {
                    held.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        return held;
    }

    /** A tap past the app's repeat-tap guards (some wait a second), as a touch gives it (see Screen.touch). */
    static void tap(View view) {
        assertNotNull("nothing to tap", view);
        run(1000);
        Shell.tap(view);
    }

    static void tap(String text) {
        tap(Screen.withText(text));
    }
}
