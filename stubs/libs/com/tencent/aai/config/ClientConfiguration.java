// Stand-in for Tencent real-time ASR's process-wide settings (com.tencent.aai): kept, unused since no connection is
// made.
package com.tencent.aai.config;

public class ClientConfiguration {
    private static int audioRecognizeConnectTimeout;
    private static int audioRecognizeWriteTimeout;

    public static void setAudioRecognizeConnectTimeout(int millis) {
        audioRecognizeConnectTimeout = millis;
    }

    public static void setAudioRecognizeWriteTimeout(int millis) {
        audioRecognizeWriteTimeout = millis;
    }
}
