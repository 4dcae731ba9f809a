// Stand-in for the Meishe video SDK's caption text span (com.meicam.sdk): a character range [start, end).
package com.meicam.sdk;

public class NvsCaptionSpan {
    public int start;
    public int end;

    public NvsCaptionSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
