// Stand-in for the Meishe video SDK's timeline (com.meicam.sdk): holds the video and audio tracks and the
// captions the app adds, and gives them back. Its duration is the end of its longest video track (microseconds).
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsTimeline {
    private final NvsVideoResolution videoRes;
    private final List<NvsVideoTrack> videoTracks = new ArrayList<>();
    private final List<NvsAudioTrack> audioTracks = new ArrayList<>();
    private final List<NvsTimelineCaption> captions = new ArrayList<>();
    long currentPosition;

    NvsTimeline(NvsVideoResolution videoRes) {
        this.videoRes = videoRes;
    }

    public long getDuration() {
        long duration = 0;
        for (NvsVideoTrack t : videoTracks) {
            duration = Math.max(duration, t.getDuration());
        }
        return duration;
    }

    public NvsVideoResolution getVideoRes() {
        return videoRes;
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack track = new NvsVideoTrack();
        videoTracks.add(track);
        return track;
    }

    public NvsAudioTrack appendAudioTrack() {
        NvsAudioTrack track = new NvsAudioTrack();
        audioTracks.add(track);
        return track;
    }

    public int videoTrackCount() {
        return videoTracks.size();
    }

    public int audioTrackCount() {
        return audioTracks.size();
    }

    /** Null when the index is out of range. */
    public NvsVideoTrack getVideoTrackByIndex(int index) {
        return index >= 0 && index < videoTracks.size() ? videoTracks.get(index) : null;
    }

    /** Null when the index is out of range. */
    public NvsAudioTrack getAudioTrackByIndex(int index) {
        return index >= 0 && index < audioTracks.size() ? audioTracks.get(index) : null;
    }

    public boolean removeAudioTrack(int index) {
        if (index < 0 || index >= audioTracks.size()) {
            return false;
        }
        audioTracks.remove(index);
        return true;
    }

    /** A caption from inPoint lasting duration; null when the span is empty or starts before 0. */
    public NvsTimelineCaption addModularCaption(String text, long inPoint, long duration) {
        if (duration <= 0 || inPoint < 0) {
            return null;
        }
        NvsTimelineCaption caption = new NvsTimelineCaption(text, inPoint, inPoint + duration);
        captions.add(caption);
        return caption;
    }

    /** Captions in order of in point (then of adding). */
    private List<NvsTimelineCaption> sortedCaptions() {
        List<NvsTimelineCaption> sorted = new ArrayList<>(captions);
        sorted.sort((a, b) -> Long.compare(a.getInPoint(), b.getInPoint()));
        return sorted;
    }

    public NvsTimelineCaption getFirstCaption() {
        List<NvsTimelineCaption> sorted = sortedCaptions();
        return sorted.isEmpty() ? null : sorted.get(0);
    }

    /** The caption after the given one, or null at the end or for a caption not on this timeline. */
    public NvsTimelineCaption getNextCaption(NvsTimelineCaption caption) {
        List<NvsTimelineCaption> sorted = sortedCaptions();
        int i = sorted.indexOf(caption);
        return i >= 0 && i + 1 < sorted.size() ? sorted.get(i + 1) : null;
    }

    /** The captions showing at a position: inPoint <= position < outPoint. */
    public List<NvsTimelineCaption> getCaptionsByTimelinePosition(long position) {
        List<NvsTimelineCaption> result = new ArrayList<>();
        for (NvsTimelineCaption c : sortedCaptions()) {
            if (c.getInPoint() <= position && position < c.getOutPoint()) {
                result.add(c);
            }
        }
        return result;
    }

    /** Returns the caption that followed the removed one, or null. */
    public NvsTimelineCaption removeCaption(NvsTimelineCaption caption) {
        NvsTimelineCaption next = getNextCaption(caption);
        captions.remove(caption);
        return next;
    }

    /** No caller adds stickers, so none is ever on a timeline: returns null. */
    public NvsTimelineAnimatedSticker removeAnimatedSticker(NvsTimelineAnimatedSticker sticker) {
        return null;
    }
}
