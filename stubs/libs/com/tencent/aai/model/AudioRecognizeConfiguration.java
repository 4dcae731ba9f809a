// Stand-in for Tencent real-time ASR's session settings (com.tencent.aai): kept, unused; the stand-in never stops a
// session on silence, it runs until stopAudioRecognize() or cancelAudioRecognize().
package com.tencent.aai.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Each Builder setter stores its value under a fixed key, and build() copies that map. No code
 * reads the map back, and AAIClient ignores its configuration argument, so no setting changes any
 * callback.
 */
public class AudioRecognizeConfiguration {
    private final Map<String, Object> settings;

    private AudioRecognizeConfiguration(Map<String, Object> settings) {
        this.settings = settings;
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();

        public Builder setSilentDetectTimeOut(boolean enabled) {
            settings.put("silent_detect_timeout", enabled);
            return this;
        }

        public Builder setSilentDetectTimeOutAutoStop(boolean autoStop) {
            settings.put("silent_detect_timeout_auto_stop", autoStop);
            return this;
        }

        public Builder audioFlowSilenceTimeOut(int millis) {
            settings.put("audio_flow_silence_timeout", millis);
            return this;
        }

        public Builder minVolumeCallbackTime(int millis) {
            settings.put("min_volume_callback_time", millis);
            return this;
        }

        public Builder isCompress(boolean compress) {
            settings.put("compress", compress);
            return this;
        }

        public AudioRecognizeConfiguration build() {
            return new AudioRecognizeConfiguration(new HashMap<>(settings));
        }
    }
}
