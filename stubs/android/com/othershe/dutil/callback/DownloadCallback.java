/* Stand-in for DUtil (com.othershe.dutil), which no registry serves: a download's progress and end. */
package com.othershe.dutil.callback;

import java.io.File;

public interface DownloadCallback {
    void onStart(long currentSize, long totalSize, float progress);

    void onProgress(long currentSize, long totalSize, float progress);

    void onPause();

    void onCancel();

    void onFinish(File file);

    void onWait();

    void onError(String error);
}
