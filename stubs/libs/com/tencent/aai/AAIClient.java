// Stand-in for Tencent's real-time speech recognition client (com.tencent.aai), a cloud service no served package
// can do. It recognises no text. A session runs on its own thread and reports, in this order:
// onStartRecord; for each buffer read from the request's PCM source, onNextAudioData, onVoiceVolume and onVoiceDb;
// then, after stopAudioRecognize() or the source's end, onStopRecord and onSuccess(request, "") (no text). No slice or segment results
// come. If the source can't start, onFailure(request, ClientException, null, message) comes instead.
// cancelAudioRecognize() and release() end a session with onStopRecord only. Credentials and timeouts are kept, not used.
package com.tencent.aai;

import android.content.Context;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.auth.AbsCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;

public class AAIClient {
    private static final int BUFFER_SHORTS = 1280;

    private Session session;

    public AAIClient(Context context, int appId, int projectId, String secretId, AbsCredentialProvider credentialProvider) {
    }

    public synchronized void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                                 AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration configuration) {
        if (session != null) {
            session.end(true);
        }
        session = new Session(request, resultListener, stateListener);
        new Thread(session::run, "AAIClient").start();
    }

    /** Ends the session; its final result (no text) follows. */
    public synchronized void stopAudioRecognize() {
        if (session != null) {
            session.end(false);
            session = null;
        }
    }

    /** Ends the session without a result; true when there was one. */
    public synchronized boolean cancelAudioRecognize() {
        if (session == null) {
            return false;
        }
        session.end(true);
        session = null;
        return true;
    }

    /** Frees the client: a session still running ends without a result. */
    public synchronized void release() {
        cancelAudioRecognize();
    }

    private static final class Session {
        final AudioRecognizeRequest request;
        final AudioRecognizeResultListener resultListener;
        final AudioRecognizeStateListener stateListener;
        volatile boolean running = true;
        volatile boolean canceled;

        Session(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener, AudioRecognizeStateListener stateListener) {
            this.request = request;
            this.resultListener = resultListener;
            this.stateListener = stateListener;
        }

        void end(boolean cancel) {
            canceled = cancel;
            running = false;
        }

        void run() {
            PcmAudioDataSource source = request.getPcmAudioDataSource();
            try {
                if (source != null) {
                    source.start();
                }
            } catch (ClientException e) {
                if (resultListener != null) resultListener.onFailure(request, e, null, e.getMessage());
                return;
            }
            if (stateListener != null) stateListener.onStartRecord(request);
            short[] buffer = new short[BUFFER_SHORTS];
            while (running) {
                int n = source == null ? 0 : source.read(buffer, buffer.length);
                if (n < 0) {
                    break;
                }
                if (n == 0) {
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        break;
                    }
                    continue;
                }
                if (stateListener != null) {
                    double sum = 0;
                    for (int i = 0; i < n; i++) {
                        sum += (double) buffer[i] * buffer[i];
                    }
                    double rms = Math.sqrt(sum / n);
                    float db = rms > 0 ? (float) (20 * Math.log10(rms)) : 0f;
                    stateListener.onNextAudioData(buffer, n);
                    stateListener.onVoiceVolume(request, (int) Math.min(100, rms * 100 / Short.MAX_VALUE));
                    stateListener.onVoiceDb(db);
                }
            }
            if (source != null) {
                source.stop();
            }
            if (stateListener != null) stateListener.onStopRecord(request);
            if (!canceled && resultListener != null) resultListener.onSuccess(request, "");
        }
    }
}
