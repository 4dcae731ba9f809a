/*
 * Builds QR code bitmaps with zxing's QRCodeWriter and can stamp a logo in the middle.
 * generateQrCode encodes the text into a BitMatrix, copies it into an ARGB pixel array in the
 * given colours, creates a mutable bitmap and hands it to addCenterIcon. createQrCodeWithLogo is
 * the black-on-white form. Any failure while encoding or drawing is logged and gives null.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code bitmaps (zxing). The codes use high error correction, so a logo over the centre fifth
 * still scans.
 */
public abstract class QrCodeGenerator {

    /** A width x height QR code of content, or null when it cannot be encoded. */
    public static Bitmap generateQrCode(String content, int width, int height, Bitmap logo, int foregroundColor, int backgroundColor) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A one-module quiet zone, narrower than the usual four modules, so the code fills
            // more of the bitmap.
            hints.put(EncodeHintType.MARGIN, 1);
            // Passing width and height makes zxing scale the modules up to that size, so each
            // matrix.get(x, y) below reads one pixel.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are indexed row by row: pixel (x, y) sits at y * width + x. For
                    // example, x 3 and y 2 in a 100-wide code give index 203, which is the layout
                    // setPixels reads with stride width.
                    pixels[y * width + x] = matrix.get(x, y) ? foregroundColor : backgroundColor;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            addCenterIcon(bitmap, logo);
            return bitmap;
        } catch (Exception e) {
            Logger.errorThrowable(e);
            return null;
        }
    }

    public static Bitmap createQrCodeWithLogo(String content, int width, int height, Bitmap logo) {
        return generateQrCode(content, width, height, logo, Color.BLACK, Color.WHITE);
    }

    /** Draws icon over the centre fifth of qrCode, which must be mutable. */
    public static void addCenterIcon(Bitmap qrCode, Bitmap icon) {
        if (qrCode == null || icon == null || !qrCode.isMutable()) {
            return;
        }
        // The logo side is a fifth of the shorter edge and is centred. For example, a 500 x 400
        // code gives size 80, left 210 and top 160. drawBitmap scales the whole icon into that
        // square.
        int size = Math.min(qrCode.getWidth(), qrCode.getHeight()) / 5;
        int left = (qrCode.getWidth() - size) / 2;
        int top = (qrCode.getHeight() - size) / 2;
        new Canvas(qrCode).drawBitmap(icon, null, new Rect(left, top, left + size, top + size), null);
    }
}
