// Stand-in for Tencent real-time ASR's recording-state callbacks (com.tencent.aai); see AAIClient for the order.
package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

public interface AudioRecognizeStateListener {
    void onStartRecord(AudioRecognizeRequest request);

    void onStopRecord(AudioRecognizeRequest request);

    void onVoiceVolume(AudioRecognizeRequest request, int volume);

    void onNextAudioData(short[] audioDatas, int readBytes);

    void onVoiceDb(float db);

    void onSilentDetectTimeOut();
}
