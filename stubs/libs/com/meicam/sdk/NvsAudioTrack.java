// Stand-in for the Meishe video SDK's audio track (com.meicam.sdk): see NvsTrack. Clips sit where the app puts
// them; the list stays ordered by in point when a clip is added.
package com.meicam.sdk;

public class NvsAudioTrack extends NvsTrack<NvsAudioClip> {
    @Override
    NvsAudioClip newClip(String filePath, long inPoint, long trimIn, long trimOut) {
        return new NvsAudioClip(this, filePath, inPoint, trimIn, trimOut);
    }

    /** Null when the trims are empty or the in point is negative. */
    public NvsAudioClip addClip(String filePath, long inPoint, long trimIn, long trimOut) {
        if (trimOut <= trimIn || trimIn < 0 || inPoint < 0) {
            return null;
        }
        NvsAudioClip clip = newClip(filePath, inPoint, trimIn, trimOut);
        int index = 0;
        while (index < clips.size() && clips.get(index).inPoint <= inPoint) {
            index++;
        }
        clips.add(index, clip);
        return clip;
    }
}
