// Stand-in for the Meishe video SDK's video clip (com.meicam.sdk): see NvsClip; also keeps the image-motion
// settings the app sets. Nothing is rendered.
package com.meicam.sdk;

public class NvsVideoClip extends NvsClip {
    private boolean imageMotionAnimationEnabled = true;
    private int imageMotionMode;

    NvsVideoClip(NvsTrack<?> track, String filePath, long inPoint, long trimIn, long trimOut) {
        super(track, filePath, inPoint, trimIn, trimOut);
    }

    public boolean getImageMotionAnimationEnabled() {
        return imageMotionAnimationEnabled;
    }

    public void setImageMotionAnimationEnabled(boolean enabled) {
        imageMotionAnimationEnabled = enabled;
    }

    public int getImageMotionMode() {
        return imageMotionMode;
    }

    public void setImageMotionMode(int mode) {
        imageMotionMode = mode;
    }

    /**
     * Moves the trim out point; the clip's out point follows. With affectSibling the later clips of the track move
     * by the same amount, so the track keeps its spacing. Returns the new trim out point.
     */
    public long changeTrimOutPoint(long newTrimOut, boolean affectSibling) {
        if (newTrimOut <= trimIn) {
            return trimOut;
        }
        long delta = newTrimOut - trimOut;
        trimOut = newTrimOut;
        if (affectSibling) {
            track.shiftAfter(this, delta);
        }
        return trimOut;
    }

    @Override
    void copySettingsTo(NvsClip other) {
        super.copySettingsTo(other);
        ((NvsVideoClip) other).imageMotionAnimationEnabled = imageMotionAnimationEnabled;
        ((NvsVideoClip) other).imageMotionMode = imageMotionMode;
    }
}
