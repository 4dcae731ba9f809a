// Stand-in for RxFFmpeg (io.microshow.rxffmpeg, not served), which runs ffmpeg in-process: here each command
// (a String[] starting with "ffmpeg", see RxFFmpegCommandList) runs as Debian's ffmpeg binary through
// ProcessBuilder, so cutting, compressing and audio extraction are real. Progress is read from ffmpeg's output:
// the first "Duration:" (the input's length) against each "time=" reached, as a percent.
// - runCommand blocks until ffmpeg exits and returns its exit code (-1 when it can't start).
// - runCommandRxJava returns a Flowable that runs the command when subscribed, on an RxJava io thread, and hands
//   progress items, then completion (exit code 0) or an error (ffmpeg's last output line) to the main thread.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static final String TAG = "RxFFmpegInvoke";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    /** Callbacks of a blocking run; the app passes null. */
    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    private interface Sink {
        void progress(int progress, long progressTime);
    }

    private volatile boolean debug;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** With debug on, each command and ffmpeg's output lines go to the log. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public int runCommand(String[] command, IFFmpegListener listener) {
        String[] last = {""};
        int code;
        try {
            code = run(command, listener == null ? null : listener::onProgress, last, null);
        } catch (IOException | InterruptedException e) {
            code = -1;
            last[0] = e.toString();
        }
        if (listener != null) {
            if (code == 0) {
                listener.onFinish();
            } else {
                listener.onError(last[0]);
            }
        }
        return code;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        Handler main = new Handler(Looper.getMainLooper());
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            String[] last = {""};
            int code = run(command, (p, t) -> emitter.onNext(new RxFFmpegProgress(p, t)), last,
                    process -> emitter.setCancellable(process::destroy));
            if (code == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new IOException(last[0]));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(main::post));
    }

    /**
     * Runs ffmpeg, reporting progress; returns its exit code, with its last output line in last[0]. started, if
     * given, gets the process (so that a disposed subscription can end it).
     */
    private int run(String[] command, Sink sink, String[] last, Consumer<Process> started) throws IOException, InterruptedException {
        if (debug) Log.d(TAG, String.join(" ", Arrays.asList(command)));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        if (started != null) started.accept(process);
        long duration = 0;
        try (Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                last[0] = text.trim();
                if (debug) Log.d(TAG, text);
                Matcher m = DURATION.matcher(text);
                if (duration == 0 && m.find()) {
                    duration = micros(m);
                }
                m = TIME.matcher(text);
                if (sink != null && m.find()) {
                    long time = micros(m);
                    int percent = duration > 0 ? (int) Math.min(100, time * 100 / duration) : 0;
                    sink.progress(percent, time);
                }
            }
            if (line.length() > 0) {
                last[0] = line.toString().trim();
            }
        } finally {
            process.waitFor();
        }
        return process.exitValue();
    }

    private static long micros(Matcher m) {
        return (Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60) * 1_000_000L
                + Math.round(Double.parseDouble(m.group(3)) * 1_000_000d);
    }
}
