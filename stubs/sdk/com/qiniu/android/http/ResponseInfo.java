// Replacement of the Qiniu Android SDK (not served): the outcome of one upload, as UpCompletionHandler gets it.
package com.qiniu.android.http;

public final class ResponseInfo {
    /** HTTP status of the upload host's answer, or -1 when no answer came. */
    public final int statusCode;
    /** The upload host's error text, or the network failure; null on success. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
