package com.miui.zeus.b;

import android.util.Log;

/**
 * Logging over android.util.Log.
 */
public class e {
    /**
     * Returns the tag to log under.
     */
    public static String b(String tag) {
        return tag;
    }

    public static void c(String tag, String message) {
        Log.w(b(tag), message);
    }

    public static void d(String tag, String message) {
        Log.d(b(tag), message);
    }
}
