// Stand-in for the Downloader library com.download.library (not served here): DownloadListenerAdapter,
// the download listener whose callbacks the app overrides. Every callback runs on the main thread.
package com.download.library;

import android.net.Uri;

public abstract class DownloadListenerAdapter {

    /** Status changes: 1 queued, 2 downloading, 3 finished, 4 failed, 5 cancelled. */
    public void onDownloadStatusChanged(Extra extra, int status) {
    }

    /**
     * The result: throwable is null on success, when uri is the downloaded file; url is the one
     * requested. Returns whether the listener handled it.
     */
    public boolean onResult(Throwable throwable, Uri uri, String url, Extra extra) {
        return false;
    }

    /** Progress: bytes so far, total bytes (-1 when unknown) and percent (-1 when unknown). */
    public void onProgress(String url, long downloaded, long total, long progress) {
    }
}
