// Stand-in for the Downloader library com.download.library (not served here): one download being
// set up: h(url) gives it, d(path) sets the target file, a(listener) starts it.
package com.download.library;

public class ResourceRequest {

    private final e_2 downloader;
    private final String url;
    private String targetPath;

    ResourceRequest(e_2 downloader, String url) {
        this.downloader = downloader;
        this.url = url;
    }

    /** Target file path; without it the file goes to the app's download folder under its URL name. */
    public ResourceRequest d(String path) {
        this.targetPath = path;
        return this;
    }

    /** Starts the download in the background; listener gets the status, progress and result. */
    public void a(g_2 listener) {
        downloader.enqueue(url, targetPath, listener);
    }
}
