/*
 * Fetches a single URL over HttpURLConnection and writes it to a file. download() checks for HTTP
 * 200, creates missing parent folders, then copies the stream in 8 KB blocks while turning the
 * bytes received into a percentage. The listener hears each outcome on the calling thread:
 * progress during the copy, then success once the streams are closed, or failure with the
 * exception. The connection is disconnected whenever one was opened.
 */
package com.velraria.reactnative.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL to a file. download() blocks, so callers run it on a thread of their own;
 * the listener is called on that thread. Progress is in percent, reported when it changes.
 */
public class DownloadUtil {
    private final String url;
    private final String path;
    private final OnDownloadListener listener;

    /**
     * @param threadCount callers ask for 1: the file comes in one stream
     */
    public static DownloadUtil getInstance(String url, String path, int threadCount, OnDownloadListener listener) {
        return new DownloadUtil(url, path, listener);
    }

    private DownloadUtil(String url, String path, OnDownloadListener listener) {
        this.url = url;
        this.path = path;
        this.listener = listener;
    }

    public void download() {
        HttpURLConnection connection = null;
        File file = new File(path);
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 10 s to connect and 30 s of silence between reads; a timeout ends in
            // onDownloadFailed.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // Any other status goes to onDownloadFailed instead of writing the answer's body
                // to the file.
                throw new IOException("HTTP " + code + " for " + url);
            }
            // This is -1 when the server sends no length; progress is then never reported, only
            // the final outcome.
            long total = connection.getContentLengthLong();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long sum = 0;
                int lastProgress = -1;
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    sum += len;
                    if (total > 0) {
                        // Whole percent, so a large file reports at most 101 times (0 to 100), not
                        // once per block. Example: 5,242,880 of 10,485,760 bytes gives 50.
                        int progress = (int) (sum * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onDownloadProgress(progress);
                        }
                    }
                }
            }
            // Reached only after try-with-resources has closed the file, so its contents are
            // complete when the listener runs.
            listener.onDownloadSuccess();
        } catch (Exception e) {
            listener.onDownloadFailed(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloadProgress(int progress);

        void onDownloadFailed(Exception e);
    }
}
