/*
 * Starts file downloads through the system DownloadManager and reports their progress, success or
 * failure to a per-download callback and to listeners held in a static list. download enqueues a
 * request once per URL, records its id in downloadIds and registers a DownloadObserver on the
 * downloads content URI. Each change notification makes the observer query that id's row on
 * DownloadExecutor.EXECUTOR and turn its status into events. On success or failure the URL is
 * removed from downloadIds and the observer is unregistered, so the same URL can then be
 * downloaded again. The helper is a lazily created singleton bound to the first Context passed in.
 */
package com.miui.zeus.utils.f;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.miui.zeus.b.Logger;
import com.miui.zeus.utils.c.DownloadCallback;
import com.miui.zeus.utils.c.NullSafeDownloadCallback;
import com.miui.zeus.utils.d.SafeRunnable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResourceDownloadHelper {
    private static final String TAG = "ResourceDownloadHelper";
    /**
     * Created under the class lock in getInstance; later calls return this instance even when they
     * pass a different Context.
     */
    private volatile static ResourceDownloadHelper INSTANCE = null;

    /**
     * The first caller's Context, used here for the DownloadManager lookup and for registering and
     * unregistering content observers.
     */
    private Context context;
    private DownloadManager downloadManager;
    /**
     * Maps each in-flight download URL to its DownloadManager id; while a URL is present, download
     * returns true without enqueuing it again.
     */
    private static Map<String, Long> downloadIds = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so the notify loops can iterate while listeners are added or removed; the
     * synchronized blocks keep the contains-then-add check from admitting duplicates.
     */
    private static List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Keyed by the decimal string of a DownloadManager reason code, for example the string of
     * ERROR_INSUFFICIENT_SPACE maps to Not enough storage space.
     */
    private static Map<String, String> errorReasons = new HashMap<>();

    private ResourceDownloadHelper(Context context) {
        this.context = context;
        initErrorReasons();
        downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static synchronized ResourceDownloadHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ResourceDownloadHelper(context);

        }
        return INSTANCE;
    }

    /**
     * Adding a listener that is already present does nothing, so each listener gets each event
     * once.
     */
    public static void addListener(DownloadListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void removeListener(DownloadListener listener) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Passes a null callback; the four-argument form wraps it before any use.
     */
    public boolean download(String appDownloadUrl, int allowedNetworkTypes, Uri destinationUri) {
        return download(appDownloadUrl, allowedNetworkTypes, destinationUri, null);
    }

    /**
     * 使用Android系统的DownloadManager下载文件
     *
     * @param appDownloadUrl       要下载的链接
     * @param allowedNetworkTypes  可执行下载的网络环境
     * @param destinationUri       下载后的存放的位置
     * @param callback             下载的监听
     * @return 是否正常启动下载
     */
    public boolean download(String appDownloadUrl, int allowedNetworkTypes, Uri destinationUri, DownloadCallback callback) {
        // Every callback call below goes through this wrapper, not through the raw argument.
        DownloadCallback callbackWrapper = NullSafeDownloadCallback.wrap(callback);

        // A null or empty URL fails at once with reason url_empty, and nothing is enqueued or
        // observed.
        if (TextUtils.isEmpty(appDownloadUrl)) {
            Logger.warn(TAG, "tryDownloadBySystemDownloadManager appDownloadUrl is empty, skip");
            callbackWrapper.onFailed("url_empty");
            return false;
        }

        Logger.debug(TAG, "tryDownloadBySystemDownloadManager,appDownloadUrl:" + appDownloadUrl);
        // A URL already in flight returns true without registering this call's callback, so only
        // the first caller's callback hears the result.
        if (!downloadIds.containsKey(appDownloadUrl)) {
            try {
                Uri uri = Uri.parse(appDownloadUrl);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The URL doubles as the title, and VISIBILITY_HIDDEN keeps the download out of
                // the notification shade.
                request.setTitle(appDownloadUrl);
                request.setAllowedNetworkTypes(allowedNetworkTypes);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                request.setDestinationUri(destinationUri);

                // add to download list
                long downloadId = downloadManager.enqueue(request);
                // Recorded before the observer is registered, so a repeat call for the same URL
                // made in between already counts as in flight.
                downloadIds.put(appDownloadUrl, downloadId);

                // Registered for the whole tree with descendants included, so the observer fires
                // on changes to any download; queryStatus then filters by this download's id.
                Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
                DownloadObserver downloadObserver = new DownloadObserver(appDownloadUrl, downloadId, callbackWrapper);
                context.getContentResolver().registerContentObserver(CONTENT_URI, true, downloadObserver);

                return true;
            } catch (Exception ex) {
                Log.e(Logger.tag(TAG), "tryDownloadBySystemDownloadManager exception");
                ex.printStackTrace();
                // Any exception from parsing, enqueue or observer registration is reported by its
                // simple class name, and download returns false.
                callbackWrapper.onFailed(ex.getClass().getSimpleName());
            }
        } else {
            return true;
        }

        return false;
    }

    private void cleanDownload(String appDownloadUrl) {
        Logger.debug(TAG, "clean the download of key:" + appDownloadUrl);
        // Removing the key lets a later download call for the same URL enqueue a fresh request.
        downloadIds.remove(appDownloadUrl);
    }

    private void onDownloadingProgress(String appDownloadUrl, int percent) {
        Logger.debug(TAG, String.format("onDownloadingProgress, key:%s, progress:%d", appDownloadUrl, percent));

        // Runs on the executor thread that ran queryStatus; an exception from one listener is
        // logged and the rest are still notified.
        for (DownloadListener listener : listeners) {
            try {
                listener.onDownloadProgress(appDownloadUrl, percent);
            } catch (Exception ex) {
                Log.e(Logger.tag(TAG), "onDownloadingProgress exception", ex);
            }
        }
    }

    /**
     * Reached at most once per observer, on the first running row whose percent is above zero.
     */
    private void onDownloadStart(String appDownloadUrl) {
        Logger.debug(TAG, String.format("onDownloadStart, key:%s", appDownloadUrl));

        for (DownloadListener listener : listeners) {
            try {
                listener.onDownloadStart(appDownloadUrl);
            } catch (Exception ex) {
                Log.e(Logger.tag(TAG), "onDownloadStart exception");
            }
        }
    }

    private void onDownloadSuccess(String appDownloadUrl, ContentObserver downloadObserver) {
        // The entry is cleared and the observer unregistered before listeners run, so a listener
        // may start the same URL again from inside onDownloadSuccess.
        cleanDownload(appDownloadUrl);
        context.getContentResolver().unregisterContentObserver(downloadObserver);

        Logger.debug(TAG, String.format("onDownloadSuccess, key:%s", appDownloadUrl));

        for (DownloadListener listener : listeners) {
            try {
                listener.onDownloadSuccess(appDownloadUrl);
            } catch (Exception ex) {
                Log.e(Logger.tag(TAG), "onDownloadSuccess exception");
            }
        }
    }

    private void onDownloadFail(String appDownloadUrl, String reason, ContentObserver downloadObserver) {
        // Same order as on success: clear the key and stop observing, then tell listeners with the
        // mapped reason text.
        cleanDownload(appDownloadUrl);
        context.getContentResolver().unregisterContentObserver(downloadObserver);

        Logger.debug(TAG, String.format("onDownloadFail, key:%s", appDownloadUrl));

        for (DownloadListener listener : listeners) {
            try {
                listener.onDownloadFail(appDownloadUrl, reason);
            } catch (Exception ex) {
                Log.e(Logger.tag(TAG), "onDownloadFail exception");
            }
        }
    }

    /**
     * PAUSED codes share the reason column with ERROR codes, so both are mapped; a paused reason
     * is only logged, while a failed reason goes to the callback and listeners.
     */
    private void initErrorReasons() {
        errorReasons.put(String.valueOf(DownloadManager.ERROR_FILE_ERROR), "File error");
        errorReasons.put(String.valueOf(DownloadManager.ERROR_UNHANDLED_HTTP_CODE), "HTTP code error");
        errorReasons.put(String.valueOf(DownloadManager.ERROR_HTTP_DATA_ERROR), "HTTP data error");
        errorReasons.put(String.valueOf(DownloadManager.ERROR_TOO_MANY_REDIRECTS), "Too many redirections");
        errorReasons.put(String.valueOf(DownloadManager.ERROR_INSUFFICIENT_SPACE), "Not enough storage space");
        errorReasons.put(String.valueOf(DownloadManager.ERROR_DEVICE_NOT_FOUND), "Could not find device");
        errorReasons.put(String.valueOf(DownloadManager.ERROR_CANNOT_RESUME), "Can not resume");
        errorReasons.put(String.valueOf(DownloadManager.ERROR_FILE_ALREADY_EXISTS), "File already exists");
        errorReasons.put(String.valueOf(DownloadManager.PAUSED_WAITING_TO_RETRY), "Interrupted, try again");
        errorReasons.put(String.valueOf(DownloadManager.PAUSED_WAITING_FOR_NETWORK), "Could not connect to the network");
        errorReasons.put(String.valueOf(DownloadManager.PAUSED_QUEUED_FOR_WIFI), "Could not connect to Wi-Fi");
        errorReasons.put(String.valueOf(DownloadManager.PAUSED_UNKNOWN), "An unknown error occurred");
    }

    /**
     * Follows one enqueued download by id and turns its DownloadManager row into callback and
     * listener events until a terminal status unregisters it.
     */
    private class DownloadObserver extends ContentObserver {
        private String key;
        private long downloadId;
        private DownloadCallback callback;
        /**
         * Keeps onDownloadStart to a single call per download.
         */
        private boolean progressReported;
        /**
         * Set by the first SUCCESSFUL or FAILED update. Queries already queued behind it then
         * report nothing, so the end is reported once.
         */
        private boolean finished;

        /**
         * Leaves the per-download callback null; queryStatus wraps it before use.
         */
        public DownloadObserver(String key, long downloadId) {
            this(key, downloadId, null);
        }

        public DownloadObserver(String key, long downloadId, DownloadCallback callback) {
            // With a null Handler, onChange runs on a binder thread. The cursor query is therefore
            // handed off to DownloadExecutor.EXECUTOR instead of running inline.
            super(null);
            this.key = key;
            this.downloadId = downloadId;
            this.callback = callback;
            Logger.debug(TAG, String.format("DownloadObserver key:%s, downloadId:%d", this.key, this.downloadId));
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Logger.debug(TAG, "DownloadObserver " + downloadId + " Download " + uri + " updated");
            // Each notification queues its own query, and a change to any download counts, so
            // several queries may run for one real update; finished and progressReported keep the
            // single-shot events single.
            DownloadExecutor.EXECUTOR.execute(new SafeRunnable(TAG, "onChange exception") {
                @Override
                protected void execute() {
                    queryStatus(DownloadObserver.this.callback);
                }
            });
        }

        private void queryStatus(DownloadCallback callback) {
            if (finished) return;
            Cursor cursor = null;
            try {
                DownloadCallback callbackWrapper = NullSafeDownloadCallback.wrap(callback);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                cursor = downloadManager.query(query);
                // An empty cursor reports nothing, and the next change notification queries again.
                if (cursor != null && cursor.moveToFirst()) {
                    int reasonIdx = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
                    int titleIdx = cursor.getColumnIndex(DownloadManager.COLUMN_TITLE);
                    int fileSizeIdx = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                    int bytesDLIdx = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

                    int reason = cursor.getInt(reasonIdx);
                    String reasonString = String.valueOf(reason);
                    String title = cursor.getString(titleIdx);
                    int fileSize = cursor.getInt(fileSizeIdx);
                    int bytesDL = cursor.getInt(bytesDLIdx);
                    // Example: 2,500,000 of 10,000,000 bytes gives 25. The total is -1 while
                    // unknown, so percent comes out zero or negative. A zero total casts Infinity
                    // to Integer.MAX_VALUE, or NaN to 0 when nothing has arrived.
                    int percent = (int) (bytesDL * 100.0 / fileSize);

                    Logger.debug(TAG, String.format("Downloading key:%s, downloadId:%d, progress:%d, totalSize:%d, downloadedSize:%d", key, downloadId, percent, fileSize, bytesDL));
                    // Any reason code missing from errorReasons becomes UNKNOWN ERROR.
                    String reasonStr = errorReasons.get(reasonString);
                    if (!errorReasons.containsKey(reasonString)) {
                        reasonStr = "UNKNOWN ERROR";
                    }

                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_PAUSED:
                            Logger.debug(TAG, "Downloading STATUS_PAUSED, reason:" + reasonStr);
                            break;
                        case DownloadManager.STATUS_PENDING:
                            Logger.debug(TAG, "Downloading STATUS_PENDING");
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            Logger.debug(TAG, "Downloading STATUS_RUNNING");

                            // Progress is sent on every running update, even before start; start
                            // waits for a positive percent, so updates at 0 percent or with an
                            // unknown size report progress without start.
                            if (!progressReported && percent > 0) {
                                onDownloadStart(key);
                                progressReported = true;
                            }

                            onDownloadingProgress(key, percent);
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            // Download complete
                            finished = true;
                            callbackWrapper.onSuccess();
                            onDownloadSuccess(key, this);
                            break;
                        case DownloadManager.STATUS_FAILED:
                            // Download failed
                            finished = true;
                            Logger.warn(TAG, "Downloading STATUS_FAILED, reason:" + reasonStr);
                            callbackWrapper.onFailed(reasonStr);
                            onDownloadFail(key, reasonStr, this);
                            break;
                        default:
                            Logger.debug(TAG, "download status " + status + ", " + percent + ", " + reasonStr);
                            break;
                    }
                }
            } catch (Exception ex) {
                // Exceptions are logged and swallowed, so the executor task ends normally; the
                // cursor is closed in finally either way.
                Log.e(Logger.tag(TAG), "queryDownloadStatus ", ex);
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}
