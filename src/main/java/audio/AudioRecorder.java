/*
 * Each start() releases any earlier recorder, builds and starts a new MediaRecorder, resets the
 * time counters and posts the ticker on the main looper. The ticker then reposts itself until the
 * limit is reached. pause() and resume() bank and restart the running time, so progress is the
 * banked time plus the current run. The private stop() is reached only through release() and the
 * timeout. The output path must be set before start().
 */
package audio;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import app.common.Logger;

/**
 * Records the microphone to a file (AAC in MPEG-4) for at most a given number of seconds, with
 * pause and resume. Progress (recorded ms and volume in dB) is reported on the main thread every
 * 100 ms; reaching the limit stops the recording and reports a timeout.
 */
public class AudioRecorder {

    public interface RecordListener {
        void onRecordStart();

        void onPause();

        void onResume();

        void onStart();

        void onRecordStatus(int status);

        void onRecordProgress(double currentDuration, double volume);

        void onRecordTimeout();
    }

    private static final long TICK = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private RecordListener listener;
    private String outputPath;
    /**
     * Used when setDuration is never called; the ticker compares it in milliseconds.
     */
    private int durationSeconds = 60;
    /** 0 idle, 1 recording, 2 paused, 3 stopped. */
    private int status;
    /**
     * Time recorded in runs that ended in a pause; the current run is added on top.
     */
    private long recordedMs;
    /**
     * Wall-clock time at which the current run began, set by start and resume.
     */
    private long resumedAt;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (status != 1) {
                return;
            }
            // With 3000 ms banked and the run resumed 1200 ms ago, this is 4200.
            long now = recordedMs + System.currentTimeMillis() - resumedAt;
            double volume = 0;
            try {
                int amplitude = recorder.getMaxAmplitude();
                // Converts the peak amplitude since the last call to decibels, so 1000 gives 60.
                // Values of 1 or less give 0, which keeps log10(0) out.
                volume = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
            } catch (Exception e) {
                Logger.errorThrowable(e);
            }
            if (listener != null) {
                listener.onRecordProgress(now, volume);
            }
            // The long multiplication keeps the limit from overflowing int, so 60 s gives 60000.
            // stop() runs before onRecordTimeout, so the listener already sees status 3.
            if (now >= durationSeconds * 1000L) {
                stop();
                if (listener != null) {
                    listener.onRecordTimeout();
                }
            } else {
                handler.postDelayed(this, TICK);
            }
        }
    };

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setDuration(int seconds) {
        this.durationSeconds = seconds;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * Changes only the status field and tells the listener. The recorder is not touched, but the
     * ticker, pause and resume all check this value.
     */
    public void setStatus(int status) {
        this.status = status;
        if (listener != null) {
            listener.onRecordStatus(status);
        }
    }

    public void start() {
        // Frees any recorder from an earlier start. Through stop(), this also leaves status at 3.
        release();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(outputPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Logger.errorThrowable(e);
            // On failure status stays 3, no listener is called and no ticker is posted.
            release();
            return;
        }
        recordedMs = 0;
        resumedAt = System.currentTimeMillis();
        status = 1;
        if (listener != null) {
            listener.onStart();
            listener.onRecordStart();
        }
        handler.postDelayed(ticker, TICK);
    }

    /**
     * Works only while recording. If recorder.pause fails, the failure is logged, but the time is
     * still banked and the status still becomes paused.
     */
    public void pause() {
        if (status != 1) {
            return;
        }
        try {
            recorder.pause();
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
        recordedMs += System.currentTimeMillis() - resumedAt;
        status = 2;
        handler.removeCallbacks(ticker);
        if (listener != null) {
            listener.onPause();
        }
    }

    /**
     * Works only when paused. The new resumedAt keeps the paused span out of the elapsed time.
     */
    public void resume() {
        if (status != 2) {
            return;
        }
        try {
            recorder.resume();
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
        resumedAt = System.currentTimeMillis();
        status = 1;
        if (listener != null) {
            listener.onResume();
        }
        handler.postDelayed(ticker, TICK);
    }

    private void stop() {
        handler.removeCallbacks(ticker);
        // The status check keeps a second call, such as release after a timeout, from stopping the
        // recorder again.
        if (recorder != null && (status == 1 || status == 2)) {
            try {
                recorder.stop();
            } catch (Exception e) {
                Logger.errorThrowable(e);
            }
        }
        status = 3;
    }

    /**
     * After this the recorder is null, so a new start() is needed before recording again.
     */
    public void release() {
        stop();
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
