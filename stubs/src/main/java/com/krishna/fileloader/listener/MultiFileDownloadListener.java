// Stand-in for the fileloader library's listener (not served): told on the main thread after each
// file, with the count done so far (1..total), or of the 1-based position of a file that failed.
package com.krishna.fileloader.listener;

import java.io.File;

public abstract class MultiFileDownloadListener {
    public void onProgress(File downloadedFile, int progress, int totalFiles) {
    }

    public void onError(Exception e, int progress) {
    }
}
