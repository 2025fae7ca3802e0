// Stand-in for the fileloader library's downloader (not served): downloads each URL over HTTP, one
// after the other on a background thread, into <files dir>/<directory>/<last path segment>, and
// reports each file to the listener on the main thread, by its 1-based position; the first failure or
// cancelLoad stops the run.
package com.krishna.fileloader.builder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.krishna.fileloader.listener.MultiFileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MultiFileDownloader {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private String directory = "";
    private MultiFileDownloadListener listener = new MultiFileDownloadListener() {
    };

    public MultiFileDownloader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * directoryType is ignored in this stub, so files always go under the internal files folder,
     * unlike the library, which also offers other folder types.
     */
    public MultiFileDownloader fromDirectory(String directory, int directoryType) {
        this.directory = directory;
        return this;
    }

    public MultiFileDownloader progressListener(MultiFileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void loadMultiple(final String... urls) {
        new Thread(() -> {
            File dir = new File(context.getFilesDir(), directory);
            dir.mkdirs();
            for (int i = 0; i < urls.length && !cancelled; i++) {
                final int index = i;
                try {
                    final File file = download(urls[i], dir);
                    main.post(() -> listener.onProgress(file, index + 1, urls.length));
                } catch (final Exception e) {
                    main.post(() -> listener.onError(e, index + 1));
                    return;
                }
            }
        }, "MultiFileDownloader").start();
    }

    /** Stops the run before its next file. */
    public void cancelLoad() {
        cancelled = true;
    }

    private static File download(String url, File dir) throws IOException {
        String[] parts = url.split("/");
        File file = new File(dir, parts[parts.length - 1]);
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
