package com.miui.zeus.utils.c;

/**
 * Callback of one download call.
 */
public interface DownloadCallback {
    /**
     * The download failed for the given reason.
     */
    void onFailed(String reason);

    /**
     * The download succeeded.
     */
    void onSuccess();
}
