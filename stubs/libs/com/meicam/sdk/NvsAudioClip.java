// Stand-in for the Meishe video SDK's audio clip (com.meicam.sdk): see NvsClip; nothing is played.
package com.meicam.sdk;

public class NvsAudioClip extends NvsClip {
    NvsAudioClip(NvsTrack<?> track, String filePath, long inPoint, long trimIn, long trimOut) {
        super(track, filePath, inPoint, trimIn, trimOut);
    }
}
