package com.miui.zeus.utils.c;

/**
 * Forwards to a callback that may be null, so callers need no null checks.
 */
public class NullSafeDownloadCallback implements DownloadCallback {
    private final DownloadCallback callback;

    private NullSafeDownloadCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public static DownloadCallback wrap(DownloadCallback callback) {
        return new NullSafeDownloadCallback(callback);
    }

    @Override
    public void onFailed(String reason) {
        if (callback != null) callback.onFailed(reason);
    }

    @Override
    public void onSuccess() {
        if (callback != null) callback.onSuccess();
    }
}
