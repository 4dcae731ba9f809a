// Stand-in for the Meishe video SDK's track base (com.meicam.sdk): an ordered list of clips, each at its own in
// point. Edits change only what they name; the app moves the other clips itself (moveClip), except where noted.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public abstract class NvsTrack<C extends NvsClip> {
    final List<C> clips = new ArrayList<>();

    abstract C newClip(String filePath, long inPoint, long trimIn, long trimOut);

    public int getClipCount() {
        return clips.size();
    }

    /** Null when the index is out of range. */
    public C getClipByIndex(int clipIndex) {
        return clipIndex >= 0 && clipIndex < clips.size() ? clips.get(clipIndex) : null;
    }

    /** The out point of the last-ending clip. */
    public long getDuration() {
        long end = 0;
        for (C c : clips) {
            end = Math.max(end, c.getOutPoint());
        }
        return end;
    }

    /** Trims the clip's head so it starts at newInPoint; its out point stays. Returns the in point it got. */
    public long changeInPoint(int clipIndex, long newInPoint) {
        C c = getClipByIndex(clipIndex);
        if (c == null) {
            return -1;
        }
        long delta = newInPoint - c.inPoint;
        if (c.trimIn + delta >= 0 && newInPoint >= 0 && newInPoint < c.getOutPoint()) {
            c.trimIn += delta;
            c.inPoint = newInPoint;
        }
        return c.inPoint;
    }

    /** Trims the clip's tail so it ends at newOutPoint; its in point stays. Returns the out point it got. */
    public long changeOutPoint(int clipIndex, long newOutPoint) {
        C c = getClipByIndex(clipIndex);
        if (c == null) {
            return -1;
        }
        if (newOutPoint > c.inPoint) {
            c.trimOut += newOutPoint - c.getOutPoint();
        }
        return c.getOutPoint();
    }

    /** Places the clip at newInPoint, keeping its length and its index; the two flags change nothing here. */
    public boolean moveClip(int clipIndex, long newInPoint, boolean flag1, boolean flag2) {
        C c = getClipByIndex(clipIndex);
        if (c == null || newInPoint < 0) {
            return false;
        }
        c.inPoint = newInPoint;
        return true;
    }

    /** Without keepSpace the later clips move left by the removed clip's length. */
    public boolean removeClip(int clipIndex, boolean keepSpace) {
        C c = getClipByIndex(clipIndex);
        if (c == null) {
            return false;
        }
        if (!keepSpace) {
            shiftAfter(c, -(c.getOutPoint() - c.inPoint));
        }
        clips.remove(clipIndex);
        return true;
    }

    /** Cuts the clip at a timeline position inside it; the right half becomes the clip at clipIndex + 1. */
    public boolean splitClip(int clipIndex, long splitPoint) {
        C c = getClipByIndex(clipIndex);
        if (c == null || splitPoint <= c.inPoint || splitPoint >= c.getOutPoint()) {
            return false;
        }
        long cut = c.trimIn + splitPoint - c.inPoint;
        C right = newClip(c.filePath, splitPoint, cut, c.trimOut);
        c.copySettingsTo(right);
        c.trimOut = cut;
        clips.add(clipIndex + 1, right);
        return true;
    }

    /** Moves every clip after the given one by delta. */
    void shiftAfter(NvsClip clip, long delta) {
        for (int i = clips.indexOf(clip) + 1; i > 0 && i < clips.size(); i++) {
            clips.get(i).inPoint += delta;
        }
    }
}
