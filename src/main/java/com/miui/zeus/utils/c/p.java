package com.miui.zeus.utils.c;

/**
 * Forwards to a callback that may be null, so callers need no null checks.
 */
public class p implements i {
    private final i callback;

    private p(i callback) {
        this.callback = callback;
    }

    public static i a(i callback) {
        return new p(callback);
    }

    @Override
    public void a(String reason) {
        if (callback != null) callback.a(reason);
    }

    @Override
    public void c() {
        if (callback != null) callback.c();
    }
}
