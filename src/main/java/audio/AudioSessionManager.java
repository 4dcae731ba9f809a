/*
 * Turns the speakerphone on or off through the system AudioManager; a null service lookup leaves
 * routing unchanged.
 */
package audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio routing of the device.
 */
public final class AudioSessionManager {
    private AudioSessionManager() {
    }

    public static void setSpeakerOn(Context context, boolean on) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (manager != null) {
            manager.setSpeakerphoneOn(on);
        }
    }
}
