/*
 * Copies one named asset from the APK into a directory on disk when run. The directory is created
 * if it is missing. An existing destination file is left untouched, so repeated runs copy the
 * asset at most once.
 */
package app.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetCopyTask implements Runnable {
    private String fileName;
    private String dirPath;

    public AssetCopyTask(String fileName, String dirPath) {
        this.fileName = fileName;
        this.dirPath = dirPath;
    }

    @Override
    public void run() {
        InputStream is = null;
        File dstFile = null;
        FileOutputStream os = null;
        BufferedInputStream bufferedIs = null;
        BufferedOutputStream bufferedOs = null;
        try {
            File dstDir = new File(dirPath);

            if (!dstDir.exists()) {
                dstDir.mkdirs();
            }
            dstFile = new File(dstDir, fileName);
            // An existing file ends the task without reading the asset. A copy that failed with an
            // IOException is deleted below, so a later run tries it again.
            if (dstFile.exists()) return;
            is = UiUtils.getAppContext().getResources().getAssets().open(fileName);
            bufferedIs = new BufferedInputStream(is);
            os = new FileOutputStream(dstFile);

            bufferedOs = new BufferedOutputStream(os);
            // Copies in 5120-byte chunks. read returns -1 at the end of the asset, and only the n
            // bytes actually read are written.
            byte[] buffer = new byte[5 * 1024];
            int n;
            while ((n = bufferedIs.read(buffer)) != -1) {
                bufferedOs.write(buffer, 0, n);
            }
            bufferedOs.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A non-null os means the destination file was already opened, so the partial file is
            // closed and deleted. If opening the asset failed first, no file was created.
            if (os != null) {
                IoUtils.close(bufferedOs);
                IoUtils.close(os);
                dstFile.delete();
            }
        } finally {
            IoUtils.close(is);
            IoUtils.close(bufferedIs);
            IoUtils.close(os);
            IoUtils.close(bufferedOs);
        }
    }
}
