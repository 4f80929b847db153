package com.miui.zeus.utils.f;

/**
 * Hears about every download of ResourceDownloadHelper.
 */
public interface b {
    void a(String url, int percent);

    void a(String url);

    void b(String url);

    void a(String url, String reason);
}
