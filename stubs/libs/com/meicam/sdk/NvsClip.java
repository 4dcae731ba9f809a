// Stand-in for the Meishe video SDK's clip base (com.meicam.sdk): a piece of a file placed on a track. It keeps
// what the app sets and derives the rest: the clip lasts trimOut - trimIn on the timeline (times in microseconds).
package com.meicam.sdk;

public class NvsClip {
    final NvsTrack<?> track;
    final String filePath;
    long inPoint;
    long trimIn;
    long trimOut;
    private NvsVolume volume = new NvsVolume(1f, 1f);

    NvsClip(NvsTrack<?> track, String filePath, long inPoint, long trimIn, long trimOut) {
        this.track = track;
        this.filePath = filePath;
        this.inPoint = inPoint;
        this.trimIn = trimIn;
        this.trimOut = trimOut;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return inPoint + trimOut - trimIn;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public NvsVolume getVolumeGain() {
        return new NvsVolume(volume.leftVolume, volume.rightVolume);
    }

    public void setVolumeGain(float leftVolume, float rightVolume) {
        volume = new NvsVolume(leftVolume, rightVolume);
    }

    /** Copies what the app set on this clip to the right half made by a split. */
    void copySettingsTo(NvsClip other) {
        other.volume = volume;
    }
}
