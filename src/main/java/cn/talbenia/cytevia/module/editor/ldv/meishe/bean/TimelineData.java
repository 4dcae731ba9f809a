/*
 * Holds one shared set of timeline inputs for the whole process. Callers fetch it with instance()
 * and then read or replace the resolution, the clip list and the ratio. clear() resets all three
 * so the next edit starts empty. The clip getter hands out the live list, so a change made through
 * it is seen by every caller.
 */
package cn.talbenia.cytevia.module.editor.ldv.meishe.bean;

import com.meicam.sdk.NvsVideoResolution;

import java.util.ArrayList;

/** What the open edit's timeline is built from: its resolution, its clips and its aspect ratio. */
public class TimelineData {
    private static final TimelineData INSTANCE = new TimelineData();

    private NvsVideoResolution videoResolution;
    /**
     * Starts as an empty list rather than null, so getClipInfoData() returns a list until a caller
     * sets null.
     */
    private ArrayList<ClipInfo> clipInfoData = new ArrayList<>();
    private int makeRatio;

    public static TimelineData instance() {
        return INSTANCE;
    }

    public NvsVideoResolution getVideoResolution() {
        return videoResolution;
    }

    public void setVideoResolution(NvsVideoResolution videoResolution) {
        this.videoResolution = videoResolution;
    }

    public ArrayList<ClipInfo> getClipInfoData() {
        return clipInfoData;
    }

    public void setClipInfoData(ArrayList<ClipInfo> clipInfoData) {
        this.clipInfoData = clipInfoData;
    }

    public int getMakeRatio() {
        return makeRatio;
    }

    public void setMakeRatio(int makeRatio) {
        this.makeRatio = makeRatio;
    }

    public void clear() {
        videoResolution = null;
        // Assigns a fresh list instead of emptying the old one, so a list a caller still holds
        // from getClipInfoData() keeps its clips.
        clipInfoData = new ArrayList<>();
        makeRatio = 0;
    }
}
