// Stand-in for the Meishe video SDK's width/height pair (com.meicam.sdk), returned by NvsAVFileInfo.
package com.meicam.sdk;

public class NvsSize {
    public int width;
    public int height;

    public NvsSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
