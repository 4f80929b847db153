package com.miui.zeus.utils.f;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the download observers' status queries off the binder thread. One thread keeps the
 * updates in order.
 */
public class DownloadExecutor {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
}
