// Replacement of the Qiniu Android SDK (not served): optional settings of one upload.
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {
    /** Extra form fields ("x:name" user variables) sent with the file. */
    final Map<String, String> params;
    final String mimeType;
    final UpProgressHandler progressHandler;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType;
        this.progressHandler = progressHandler;
    }
}
