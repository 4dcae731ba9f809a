// Stand-in for Tencent flash ASR's request parameters (com.tencent.cloud.qcloudasrsdk): the audio file's path, and
// the recognition options, kept but unused since no text is recognised.
package com.tencent.cloud.qcloudasrsdk.filerecognize.param;

import java.util.HashMap;
import java.util.Map;

/**
 * Only the path is read back, by QCloudFlashRecognizer, to check that the file exists. Every other
 * setter fills a map that nothing reads, so no option changes the empty result.
 */
public class QCloudFlashRecognitionParams {
    private String path;
    private final Map<String, Object> options = new HashMap<>();

    public static QCloudFlashRecognitionParams defaultRequestParams() {
        return new QCloudFlashRecognitionParams();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVoiceFormat(String voiceFormat) {
        options.put("voice_format", voiceFormat);
    }

    public void setEngineModelType(String engineModelType) {
        options.put("engine_type", engineModelType);
    }

    public void setFilterDirty(int filterDirty) {
        options.put("filter_dirty", filterDirty);
    }

    public void setFilterModal(int filterModal) {
        options.put("filter_modal", filterModal);
    }

    public void setFilterPunc(int filterPunc) {
        options.put("filter_punc", filterPunc);
    }

    public void setConvertNumMode(int convertNumMode) {
        options.put("convert_num_mode", convertNumMode);
    }

    public void setSpeakerDiarization(int speakerDiarization) {
        options.put("speaker_diarization", speakerDiarization);
    }

    public void setFirstChannelOnly(int firstChannelOnly) {
        options.put("first_channel_only", firstChannelOnly);
    }

    public void setWordInfo(int wordInfo) {
        options.put("word_info", wordInfo);
    }

    public void setCustomizationID(String customizationId) {
        options.put("customization_id", customizationId);
    }

    public void setHotwordID(String hotwordId) {
        options.put("hotword_id", hotwordId);
    }

    public void setSentenceMaxLength(int sentenceMaxLength) {
        options.put("sentence_max_length", sentenceMaxLength);
    }
}
