/*
 * Wraps work in a Runnable whose run catches every Throwable that execute throws and logs it at
 * error level with the stored tag and message, so nothing thrown by the work reaches the caller or
 * the thread running it.
 */
package com.miui.zeus.utils.d;

import android.util.Log;

import com.miui.zeus.b.Logger;

/**
 * A Runnable that logs, rather than throws, what its work throws.
 */
public abstract class SafeRunnable implements Runnable {
    private final String tag;
    private final String errorMessage;

    public SafeRunnable(String tag, String errorMessage) {
        this.tag = tag;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable t) {
            Log.e(Logger.tag(tag), errorMessage, t);
        }
    }

    protected abstract void execute();
}
