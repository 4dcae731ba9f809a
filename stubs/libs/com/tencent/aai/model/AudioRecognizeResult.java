// Stand-in for Tencent real-time ASR's partial result (com.tencent.aai). The stand-in recognises no text, so it
// never makes one; the type is what the app's result callbacks take.
package com.tencent.aai.model;

public class AudioRecognizeResult {
    private String text = "";
    private int sliceType;
    private String resultJson = "{}";

    public String getText() {
        return text;
    }

    public int getSliceType() {
        return sliceType;
    }

    public String getResultJson() {
        return resultJson;
    }
}
