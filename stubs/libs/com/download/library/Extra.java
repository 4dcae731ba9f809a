// Stand-in for the Downloader library com.download.library (not served here): Extra, the download
// a callback is about (its URL and target file).
package com.download.library;

import java.io.File;

public class Extra {
    final String url;
    final File file;

    Extra(String url, File file) {
        this.url = url;
        this.file = file;
    }
}
