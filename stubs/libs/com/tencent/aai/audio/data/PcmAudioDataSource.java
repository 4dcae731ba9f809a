// Stand-in for Tencent real-time ASR's PCM source (com.tencent.aai): what AAIClient reads 16-bit mono samples from.
// The app's own source (PcmAudioSource) implements it.
package com.tencent.aai.audio.data;

import com.tencent.aai.exception.ClientException;

public interface PcmAudioDataSource {
    /** Opens the source before the first read. */
    void start() throws ClientException;

    /** Fills up to length samples; returns how many, 0 when none is ready yet, or less than 0 at the end. */
    int read(short[] audioPcmData, int length);

    void stop();
}
