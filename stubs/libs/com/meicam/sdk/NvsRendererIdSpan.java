// Stand-in for the Meishe video SDK's caption span that applies a renderer package to a character range.
package com.meicam.sdk;

public class NvsRendererIdSpan extends NvsCaptionSpan {
    public String rendererId;

    public NvsRendererIdSpan(int start, int end) {
        super(start, end);
    }
}
