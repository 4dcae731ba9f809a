// Stand-in for the Meishe video SDK's video track (com.meicam.sdk): see NvsTrack. Inserted clips push the later
// clips right by their length; a clip added without trims takes the file's whole length (NvsAVFileInfo).
package com.meicam.sdk;

public class NvsVideoTrack extends NvsTrack<NvsVideoClip> {
    @Override
    NvsVideoClip newClip(String filePath, long inPoint, long trimIn, long trimOut) {
        return new NvsVideoClip(this, filePath, inPoint, trimIn, trimOut);
    }

    public NvsVideoClip appendClip(String filePath) {
        return insertClip(filePath, clips.size());
    }

    public NvsVideoClip appendClip(String filePath, long trimIn, long trimOut) {
        return insertClip(filePath, trimIn, trimOut, clips.size());
    }

    public NvsVideoClip insertClip(String filePath, int clipIndex) {
        return insertClip(filePath, 0, NvsAVFileInfo.durationOf(filePath), clipIndex);
    }

    /** Null when the index is out of range or the trims are empty. */
    public NvsVideoClip insertClip(String filePath, long trimIn, long trimOut, int clipIndex) {
        if (clipIndex < 0 || clipIndex > clips.size() || trimOut <= trimIn || trimIn < 0) {
            return null;
        }
        long inPoint = clipIndex == 0 ? 0 : clips.get(clipIndex - 1).getOutPoint();
        NvsVideoClip clip = newClip(filePath, inPoint, trimIn, trimOut);
        for (int i = clipIndex; i < clips.size(); i++) {
            clips.get(i).inPoint += trimOut - trimIn;
        }
        clips.add(clipIndex, clip);
        return clip;
    }

    /** Transitions are not rendered; accepted for a valid index. */
    public boolean setBuiltinTransition(int srcClipIndex, String transitionName) {
        return getClipByIndex(srcClipIndex) != null;
    }
}
