/*
 * Checks the file helpers used by the picker and the editors. Photo and video files are named by
 * type in a "mediaFiles" folder that is created under the cache path. copyFile replaces the
 * target's whole contents, and the delete helpers accept an empty path or null.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The files the picker and the editors make and drop: photo and video names, copies, deletion. */
@RunWith(AppTestRunner.class)
public class FileUtilsTest {

    @Test
    public void mediaFilesAreNamedByTypeInTheCache() {
        // Type 1 gives an IMG_….jpg name and type 2 a VID_….mp4 name, each with eight digits, an
        // underscore and six digits, and the parent folder exists afterwards.
        File photo = FileUtils.getMediaFile(1);
        File video = FileUtils.getMediaFile(2);
        assertEquals(new File(FileUtils.getCacheDirPath(), "mediaFiles"), photo.getParentFile());
        assertTrue(photo.getParentFile().isDirectory());
        assertTrue(photo.getName(), photo.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertTrue(video.getName(), video.getName().matches("VID_\\d{8}_\\d{6}\\.mp4"));
        // Any other type, such as 3, returns the app's files folder itself and not a file inside
        // it.
        assertEquals(RuntimeEnvironment.getApplication().getFilesDir(), FileUtils.getMediaFile(3));
    }

    @Test
    public void copiesOverAWholeFileAndDeletesByPath() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File source = new File(dir, "new.jpg");
        File target = new File(dir, "old.jpg");
        Files.write(source.toPath(), "new".getBytes());
        Files.write(target.toPath(), "older and longer".getBytes());
        // The target held the longer "older and longer", so reading back exactly "new" shows it
        // was cut to the source's length and not overwritten in place.
        FileUtils.copyFile(source, target);
        assertEquals("new", new String(Files.readAllBytes(target.toPath())));

        // An empty path and a null file are called only to show they do not throw.
        FileUtils.deleteFileByPath("");
        FileUtils.deleteFile(null);
        FileUtils.deleteFileByPath(target.getPath());
        assertFalse(target.exists());
    }
}
