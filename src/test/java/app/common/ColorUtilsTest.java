/*
 * Checks how ColorUtils turns colour text into ARGB ints and back. It covers the short and alpha
 * hex forms, the CSS-like rgb and rgba forms, and "transparent". Anything it cannot read falls
 * back to black, and the hex output drops the alpha.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Colours of the cover and caption widgets as the server and the pickers write them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorUtilsTest {

    @Test
    public void hexColoursWithShortFormAndAlphaElseBlack() {
        // Three-digit hex doubles each digit and gets opaque alpha, so "#abc" becomes 0xFFAABBCC,
        // and eight digits put the alpha first.
        assertEquals(0xFFAABBCC, ColorUtils.parseColor("#abc"));
        assertEquals(0x80FF0000, ColorUtils.parseColor("#80FF0000"));
        assertEquals(Color.BLACK, ColorUtils.parseColor(""));
        assertEquals(Color.BLACK, ColorUtils.parseColor("#xyz"));
    }

    @Test
    public void anyColourReadsRgbRgbaHexAndTransparent() {
        // The rgba alpha 0.5 becomes 0x7F, which is 127 and not 128, next to the channels FF, 00
        // and 0A. Surrounding spaces are ignored, named colours other than "transparent" give
        // black, and an rgb with only two parts also gives black.
        assertEquals(0x7FFF000A, ColorUtils.parseAnyColor("rgba(255, 0, 10, 0.5)"));
        assertEquals(0xFF010203, ColorUtils.parseAnyColor("rgb(1,2,3)"));
        assertEquals(0xFFAABBCC, ColorUtils.parseAnyColor(" #abc "));
        assertEquals(Color.TRANSPARENT, ColorUtils.parseAnyColor("transparent"));
        assertEquals(Color.BLACK, ColorUtils.parseAnyColor("red"));
        assertEquals(Color.BLACK, ColorUtils.parseAnyColor("rgb(1,2)"));
    }

    @Test
    public void hexTextLeavesAlphaOut() {
        // toHexString returns six lower-case digits without "#". formatRgb adds "#", uses upper
        // case and drops the 0x80 alpha.
        assertEquals("0a0b0c", ColorUtils.toHexString(0xFF0A0B0C));
        assertEquals("#FF0000", ColorUtils.formatRgb(0x80FF0000));
    }
}
