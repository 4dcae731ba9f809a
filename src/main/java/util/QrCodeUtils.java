package util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import app.common.Logger;
import app.common.QrCodeGenerator;

/**
 * QR code image files: the code of a text, with an optional icon in its centre, saved as a PNG.
 */
public final class QrCodeUtils {

    private QrCodeUtils() {
    }

    /** Writes the width x height code of content to path; false when nothing could be written. */
    public static boolean createQrCode(String content, int width, int height, Bitmap centerIcon, String path) {
        Bitmap code = QrCodeGenerator.createQrCodeWithLogo(content, width, height, centerIcon);
        if (code == null || path == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return code.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Logger.errorThrowable(e);
            return false;
        }
    }
}
