// Stand-in for Tencent real-time ASR's request (com.tencent.aai): the PCM source AAIClient reads; the recognition
// options are kept, unused since no text is recognised.
package com.tencent.aai.model;

import com.tencent.aai.audio.data.PcmAudioDataSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Only the PCM source is read back, by AAIClient. Each option setter fills a map that the
 * constructor copies and no code reads, so no option changes what AAIClient reports.
 */
public class AudioRecognizeRequest {
    private final PcmAudioDataSource pcmAudioDataSource;
    private final Map<String, Object> options;

    private AudioRecognizeRequest(Builder builder) {
        pcmAudioDataSource = builder.pcmAudioDataSource;
        options = new HashMap<>(builder.options);
    }

    public PcmAudioDataSource getPcmAudioDataSource() {
        return pcmAudioDataSource;
    }

    public static class Builder {
        private PcmAudioDataSource pcmAudioDataSource;
        private final Map<String, Object> options = new HashMap<>();

        public Builder pcmAudioDataSource(PcmAudioDataSource source) {
            pcmAudioDataSource = source;
            return this;
        }

        public Builder setEngineModelType(String engineModelType) {
            options.put("engine_model_type", engineModelType);
            return this;
        }

        public Builder setFilterDirty(int filterDirty) {
            options.put("filter_dirty", filterDirty);
            return this;
        }

        public Builder setFilterModal(int filterModal) {
            options.put("filter_modal", filterModal);
            return this;
        }

        public Builder setFilterPunc(int filterPunc) {
            options.put("filter_punc", filterPunc);
            return this;
        }

        public Builder setConvert_num_mode(int convertNumMode) {
            options.put("convert_num_mode", convertNumMode);
            return this;
        }

        public Builder setNeedvad(int needvad) {
            options.put("needvad", needvad);
            return this;
        }

        public Builder setWordInfo(int wordInfo) {
            options.put("word_info", wordInfo);
            return this;
        }

        public Builder setMaxSpeakTime(int maxSpeakTime) {
            options.put("max_speak_time", maxSpeakTime);
            return this;
        }

        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest(this);
        }
    }
}
