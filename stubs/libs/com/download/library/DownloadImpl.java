// Stand-in for the Downloader library com.download.library (not served here): DownloadImpl, the
// downloader. getInstance(context) gives the shared instance, with(url) a new request, cancelAll()
// cancels every running download. http(s) URLs are fetched with OkHttp, file URLs are copied; the
// listener's callbacks are posted to the main thread.
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadImpl {

    private static final int QUEUED = 1;
    private static final int DOWNLOADING = 2;
    private static final int FINISHED = 3;
    private static final int FAILED = 4;
    private static final int CANCELLED = 5;

    private static volatile DownloadImpl instance;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Running downloads and their HTTP call (null for a file copy or before the call starts). */
    private final Map<Extra, Call[]> running = new ConcurrentHashMap<>();

    private DownloadImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DownloadImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadImpl.class) {
                if (instance == null) {
                    instance = new DownloadImpl(context);
                }
            }
        }
        return instance;
    }

    public ResourceRequest with(String url) {
        return new ResourceRequest(this, url);
    }

    /** Cancels every running download; each reports status 5 and no result. */
    public void cancelAll() {
        for (Map.Entry<Extra, Call[]> entry : running.entrySet()) {
            running.remove(entry.getKey());
            Call call = entry.getValue()[0];
            if (call != null) {
                call.cancel();
            }
        }
    }

    void enqueue(String url, String targetPath, DownloadListenerAdapter listener) {
        File file = targetPath != null ? new File(targetPath) : new File(defaultDir(), fileName(url));
        Extra extra = new Extra(url, file);
        Call[] call = new Call[1];
        running.put(extra, call);
        post(() -> listener.onDownloadStatusChanged(extra, QUEUED));
        executor.execute(() -> run(extra, call, listener));
    }

    private File defaultDir() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
    }

    private static String fileName(String url) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? "download_" + System.currentTimeMillis() : name;
    }

    private void run(Extra extra, Call[] call, DownloadListenerAdapter listener) {
        post(() -> listener.onDownloadStatusChanged(extra, DOWNLOADING));
        try {
            File parent = extra.file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            if (extra.url != null && extra.url.startsWith("file:")) {
                File source = new File(Uri.parse(extra.url).getPath());
                try (InputStream in = new FileInputStream(source)) {
                    copy(in, source.length(), extra, listener);
                }
            } else {
                call[0] = client.newCall(new Request.Builder().url(extra.url).build());
                try (Response response = call[0].execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + extra.url);
                    }
                    copy(body.byteStream(), body.contentLength(), extra, listener);
                }
            }
            if (running.remove(extra) == null) {
                throw new CancelledException();
            }
            post(() -> {
                listener.onDownloadStatusChanged(extra, FINISHED);
                listener.onResult(null, Uri.fromFile(extra.file), extra.url, extra);
            });
        } catch (Throwable t) {
            extra.file.delete();
            if (running.remove(extra) == null || t instanceof CancelledException) {
                post(() -> listener.onDownloadStatusChanged(extra, CANCELLED));
            } else {
                post(() -> {
                    listener.onDownloadStatusChanged(extra, FAILED);
                    listener.onResult(t, null, extra.url, extra);
                });
            }
        }
    }

    private void copy(InputStream in, long total, Extra extra, DownloadListenerAdapter listener) throws IOException {
        long done = 0;
        long lastReport = 0;
        byte[] buffer = new byte[16 * 1024];
        try (OutputStream out = new FileOutputStream(extra.file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (!running.containsKey(extra)) {
                    throw new CancelledException();
                }
                out.write(buffer, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 200) {
                    lastReport = now;
                    report(extra, listener, done, total);
                }
            }
        }
        report(extra, listener, done, total);
    }

    private void report(Extra extra, DownloadListenerAdapter listener, long done, long total) {
        long percent = total > 0 ? done * 100 / total : -1;
        long length = total > 0 ? total : -1;
        post(() -> listener.onProgress(extra.url, done, length, percent));
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static final class CancelledException extends IOException {
    }
}
