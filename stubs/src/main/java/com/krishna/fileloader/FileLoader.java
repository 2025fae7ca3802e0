// Stand-in for the fileloader library (not served): entry point of the multi-file downloader.
package com.krishna.fileloader;

import android.content.Context;

import com.krishna.fileloader.builder.MultiFileDownloader;

public class FileLoader {
    /** Files go under the app's internal files folder. */
    public static final int DIR_INTERNAL = 1;

    public static MultiFileDownloader multiFileDownload(Context context) {
        return new MultiFileDownloader(context);
    }
}
