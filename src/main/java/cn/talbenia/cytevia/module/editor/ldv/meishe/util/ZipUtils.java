/*
 * Unpacks a zip file into a folder and returns the files it wrote, keeping each entry whose
 * resolved path stays inside that folder. unzipFile does the work and reports an unreadable zip as
 * null. The String overload turns that null into an IOException and the result into absolute
 * paths. copy is the byte pump that unzipFile uses for each entry.
 */
package cn.talbenia.cytevia.module.editor.ldv.meishe.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks downloaded effect packages. Entries that would land outside the target folder are skipped. */
public class ZipUtils {

    /** The files unpacked (folders left out); null when the zip can't be read. */
    public static List<File> unzipFile(File zipFile, File folder) {
        if (zipFile == null || !zipFile.isFile()) {
            return null;
        }
        List<File> files = new ArrayList<>();
        folder.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            // The trailing separator matters: for folder /data/pkg, the entry "../pkgx/a" resolves
            // to /data/pkgx/a, which starts with "/data/pkg" but not with "/data/pkg/".
            String root = folder.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(folder, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created here because a file entry may come with no directory
                // entry before it.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // The zip stream ends the current entry with -1, so copy writes only this
                    // entry; the inner try closes the file but not the zip stream.
                    copy(in, os);
                }
                files.add(out);
            }
        } catch (IOException e) {
            // Files already written before the failure stay on disk; only the list is discarded.
            return null;
        }
        return files;
    }

    public static List<File> unzip(File zipFile, File folder) {
        return unzipFile(zipFile, folder);
    }

    /** The paths of the files unpacked; an IOException when the zip can't be read. */
    public static List<String> unzip(String zipPath, String folder) throws IOException {
        List<File> files = unzipFile(new File(zipPath), new File(folder));
        if (files == null) {
            throw new IOException("can't unpack " + zipPath);
        }
        List<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    /**
     * Reads until the stream reports its end and leaves both streams open; the caller owns and
     * closes them.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
