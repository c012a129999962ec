// Replacement of the Qiniu Android SDK (not served): uploads a file to the upload host with a
// multipart form POST (token, key, file), as Qiniu's form upload does. The host is the system
// property "qiniu.upHost" (default Qiniu's upload host); the backend replacement (stubs/server) sets
// it to itself and serves the file back under its key.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadManager {

    private static final String DEFAULT_UP_HOST = "https://upload.qiniup.com";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void put(byte[] data, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        upload(data, null, key, token, complete, options);
    }

    public void put(String filePath, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        upload(null, new File(filePath), key, token, complete, options);
    }

    public void put(File file, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        upload(null, file, key, token, complete, options);
    }

    /** Sends on a worker thread; progress and completion come back on the main thread. */
    private void upload(byte[] data, File file, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        // The cancellation signal in the options is never read, so an upload cannot be stopped
        // once started, unlike the Qiniu SDK, which checks it and ends the upload as cancelled.
        new Thread(() -> {
            ResponseInfo info;
            JSONObject response = null;
            try {
                byte[] bytes = data != null ? data : Files.readAllBytes(file.toPath());
                String mime = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
                MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token == null ? "" : token);
                if (key != null) form.addFormDataPart("key", key);
                if (options != null && options.params != null) {
                    for (Map.Entry<String, String> e : options.params.entrySet()) form.addFormDataPart(e.getKey(), e.getValue());
                }
                form.addFormDataPart("file", key == null ? "?" : key, RequestBody.create(MediaType.parse(mime), bytes));
                String host = System.getProperty("qiniu.upHost", DEFAULT_UP_HOST);
                Request request = new Request.Builder().url(host.endsWith("/") ? host : host + "/").post(form.build()).build();
                try (Response r = CLIENT.newCall(request).execute()) {
                    String body = r.body() == null ? "" : r.body().string();
                    try {
                        response = new JSONObject(body);
                    } catch (JSONException e) {
                        response = null;
                    }
                    String error = r.code() == 200 ? null : response != null ? response.optString("error", r.message()) : r.message();
                    info = new ResponseInfo(r.code(), error);
                }
            } catch (IOException e) {
                info = new ResponseInfo(-1, e.toString());
            }
            ResponseInfo result = info;
            JSONObject answer = response;
            String resultKey = answer != null ? answer.optString("key", key) : key;
            main.post(() -> {
                // Progress comes only once, at 1.0, and only on success; the Qiniu SDK reports it
                // repeatedly as bytes go out.
                if (result.isOK() && options != null && options.progressHandler != null) options.progressHandler.progress(resultKey, 1.0);
                complete.complete(resultKey, result, answer);
            });
        }, "qiniu-upload").start();
    }
}
