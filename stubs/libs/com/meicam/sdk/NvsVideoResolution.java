// Stand-in for the Meishe video SDK's timeline resolution (com.meicam.sdk): plain fields the app sets and reads.
package com.meicam.sdk;

public class NvsVideoResolution {
    public int imageWidth;
    public int imageHeight;
    public int bitDepth;
}
