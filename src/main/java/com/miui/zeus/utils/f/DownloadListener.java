package com.miui.zeus.utils.f;

/**
 * Hears about every download of ResourceDownloadHelper.
 */
public interface DownloadListener {
    void onDownloadProgress(String url, int percent);

    void onDownloadStart(String url);

    void onDownloadSuccess(String url);

    void onDownloadFail(String url, String reason);
}
