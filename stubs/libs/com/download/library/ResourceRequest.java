// Stand-in for the Downloader library com.download.library (not served here): one download being
// set up: DownloadImpl.with(url) gives it, target(path) sets the target file, enqueue(listener)
// starts it.
package com.download.library;

public class ResourceRequest {

    private final DownloadImpl downloader;
    private final String url;
    private String targetPath;

    ResourceRequest(DownloadImpl downloader, String url) {
        this.downloader = downloader;
        this.url = url;
    }

    /** Target file path; without it the file goes to the app's download folder under its URL name. */
    public ResourceRequest target(String path) {
        this.targetPath = path;
        return this;
    }

    /** Starts the download in the background; listener gets the status, progress and result. */
    public void enqueue(DownloadListenerAdapter listener) {
        downloader.enqueue(url, targetPath, listener);
    }
}
