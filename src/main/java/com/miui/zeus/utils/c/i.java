package com.miui.zeus.utils.c;

/**
 * Callback of one download call.
 */
public interface i {
    /**
     * The download failed for the given reason.
     */
    void a(String reason);

    /**
     * The download succeeded.
     */
    void c();
}
