// Replacement of the Qiniu Android SDK (not served): lets the caller cancel an upload.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
