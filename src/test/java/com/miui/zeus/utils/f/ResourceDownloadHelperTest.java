/*
 * Tests ResourceDownloadHelper against Robolectric's DownloadManager, whose query here returns one
 * row built from static fields a test sets. Each update sets those fields, notifies the downloads
 * URI as the provider would, and then waits for the single DownloadExecutor thread to drain, so
 * the observers have queried and reported before the assertions run. The heard list records
 * listener events and callback results in arrival order, letting the tests check order as well as
 * that nothing is reported twice.
 */
package com.miui.zeus.utils.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.miui.zeus.utils.c.DownloadCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ResourceDownloadHelperTest.StatusShadow.class)
public class ResourceDownloadHelperTest {
    /**
     * Robolectric's own cursor answers getInt with 0 for all but the status; this one answers the
     * values a test sets, for any download.
     */
    @Implements(DownloadManager.class)
    public static class StatusShadow extends ShadowDownloadManager {
        /**
         * These static fields are shared by every shadowed manager and are not reset between
         * tests, so a test that depends on them sets them first.
         */
        static int status;
        static int reason;
        static long bytesSoFar;

        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            // Total size is fixed at 100 bytes, so bytesSoFar reads as a percent: 25 of 100 bytes
            // is expected to be heard as progress 25.
            MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_REASON,
                    DownloadManager.COLUMN_TITLE, DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR});
            cursor.addRow(new Object[]{status, reason, "title", 100L, bytesSoFar});
            return cursor;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final Uri destination = Uri.fromFile(new File(app.getCacheDir(), "download"));
    private final List<String> heard = new ArrayList<>();
    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onDownloadProgress(String url, int percent) {
            heard.add("progress " + percent);
        }

        @Override
        public void onDownloadStart(String url) {
            heard.add("start");
        }

        @Override
        public void onDownloadSuccess(String url) {
            heard.add("success");
        }

        @Override
        public void onDownloadFail(String url, String reason) {
            heard.add("fail " + reason);
        }
    };
    private final DownloadCallback callback = new DownloadCallback() {
        @Override
        public void onFailed(String reason) {
            heard.add("callback fail " + reason);
        }

        @Override
        public void onSuccess() {
            heard.add("callback success");
        }
    };

    /**
     * Listeners are added through a static method and outlive a test, so this removal keeps later
     * tests from hearing this one.
     */
    @After
    public void removeListener() {
        ResourceDownloadHelper.removeListener(listener);
    }

    private boolean download(String url) {
        // Returns true when the request is enqueued and also when the URL is already downloading,
        // and false for an empty URL.
        return ResourceDownloadHelper.getInstance(app).download(url, DownloadManager.Request.NETWORK_WIFI, destination, callback);
    }

    private int enqueued() {
        // The shadow counts requests handed to enqueue, which shows whether download really
        // enqueued.
        ShadowDownloadManager manager = Shadow.extract(app.getSystemService(Context.DOWNLOAD_SERVICE));
        return manager.getRequestCount();
    }

    /** Sets the status and notifies the downloads URI as the provider does, then waits for the observers. */
    private void update(int status, int reason, long bytesSoFar) throws Exception {
        StatusShadow.status = status;
        StatusShadow.reason = reason;
        StatusShadow.bytesSoFar = bytesSoFar;
        // Notifying this URI is what makes the helper's observers query the status.
        notifyDownloads();
        // An empty task on the single-thread executor runs only after every task queued before it,
        // so get returns once the queries for this change have run.
        DownloadExecutor.EXECUTOR.submit(() -> { }).get();
    }

    private void notifyDownloads() {
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
    }

    @Test
    public void runningDownloadReportsStartProgressAndSuccess() throws Exception {
        ResourceDownloadHelper.addListener(listener);
        String url = "https://example.com/run.zip";
        assertTrue(download(url));
        // Two running updates give two progress events after one start; on success the callback
        // hears before the listener.
        update(DownloadManager.STATUS_RUNNING, 0, 25);
        update(DownloadManager.STATUS_RUNNING, 0, 100);
        update(DownloadManager.STATUS_SUCCESSFUL, 0, 100);
        assertEquals(List.of("start", "progress 25", "progress 100", "callback success", "success"), heard);

        // After success the URL is no longer active, so the same URL is enqueued again, making two
        // requests in all.
        assertTrue(download(url));
        assertEquals(2, enqueued());
    }

    @Test
    public void notificationsQueuedAfterTheEndReportItOnce() throws Exception {
        ResourceDownloadHelper.addListener(listener);
        download("https://example.com/end.zip");
        // The latch blocks the executor's only thread, so the queries from both notifications
        // queue behind it and both run after the status is already final.
        CountDownLatch hold = new CountDownLatch(1);
        DownloadExecutor.EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        StatusShadow.status = DownloadManager.STATUS_SUCCESSFUL;
        notifyDownloads();
        notifyDownloads();
        hold.countDown();
        // Both queued queries see STATUS_SUCCESSFUL, yet success must be heard exactly once.
        DownloadExecutor.EXECUTOR.submit(() -> { }).get();
        assertEquals(List.of("callback success", "success"), heard);
    }

    @Test
    public void failureCarriesReasonText() throws Exception {
        ResourceDownloadHelper.addListener(listener);
        download("https://example.com/full.zip");
        // The known reason becomes readable text, while the unknown code 12345 gives UNKNOWN
        // ERROR; in each case the callback hears before the listener.
        update(DownloadManager.STATUS_FAILED, DownloadManager.ERROR_INSUFFICIENT_SPACE, 0);
        download("https://example.com/odd.zip");
        update(DownloadManager.STATUS_FAILED, 12345, 0);
        assertEquals(List.of("callback fail Not enough storage space", "fail Not enough storage space",
                "callback fail UNKNOWN ERROR", "fail UNKNOWN ERROR"), heard);
    }

    @Test
    public void emptyUrlFailsWithoutEnqueueing() {
        // No listener is registered here, so only the callback's url_empty failure appears, and
        // nothing reaches the manager.
        assertFalse(download(""));
        assertEquals(List.of("callback fail url_empty"), heard);
        assertEquals(0, enqueued());
    }

    @Test
    public void activeUrlIsEnqueuedOnce() {
        assertTrue(download("https://example.com/twice.zip"));
        // The second call finds the same URL still active, returns true and enqueues no second
        // request.
        assertTrue(download("https://example.com/twice.zip"));
        assertEquals(1, enqueued());
    }

    @Test
    public void listenerAddedTwiceHearsOnceAndRemovedHearsNothing() throws Exception {
        ResourceDownloadHelper.addListener(listener);
        // Registering the same listener twice must not double its events.
        ResourceDownloadHelper.addListener(listener);
        download("https://example.com/listen.zip");
        update(DownloadManager.STATUS_RUNNING, 0, 50);
        assertEquals(List.of("start", "progress 50"), heard);

        ResourceDownloadHelper.removeListener(listener);
        // After removal, this update adds nothing to heard.
        update(DownloadManager.STATUS_RUNNING, 0, 60);
        assertEquals(List.of("start", "progress 50"), heard);
    }
}
