package com.miui.zeus.b;

import android.util.Log;

/**
 * Logging over android.util.Log.
 */
public class Logger {
    /**
     * Returns the tag to log under.
     */
    public static String tag(String tag) {
        return tag;
    }

    public static void warn(String tag, String message) {
        Log.w(tag(tag), message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag(tag), message);
    }
}
