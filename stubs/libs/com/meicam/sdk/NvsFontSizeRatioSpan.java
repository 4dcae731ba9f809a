// Stand-in for the Meishe video SDK's caption span that scales the font size of a character range.
package com.meicam.sdk;

public class NvsFontSizeRatioSpan extends NvsCaptionSpan {
    public float fontSizeRatio = 1f;

    public NvsFontSizeRatioSpan(int start, int end) {
        super(start, end);
    }
}
