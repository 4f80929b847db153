/*
 * Tests the splash screen's decision path under Robolectric. With both permissions granted it
 * shows the ad and starts UnityPlayerActivity once the ad closes; without them it asks first and
 * shows no ad. A denial finishes it, a grant delivered twice adds the ad only once, and an ad that
 * fails to load still leads to the game. The child count of the content frame tells whether the ad
 * view was added.
 */
package com.belbelor.game.bkxzbysdtqb;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.wq.rx.sdk.Interfaces.RDInterface;
import com.wq.rx.sdk.rds.SplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The order matters: assertArrayEquals checks that the splash requests them in exactly this
     * order.
     */
    private static final String[] BOTH = {WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE};
    private final Application app = RuntimeEnvironment.getApplication();

    /** The launch intent that the manifest gives. */
    private Intent launchIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private SplashActivity launch() {
        // setup runs the whole sequence from create to resume, so the permission check and any ad
        // load have happened before this returns.
        return Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup().get();
    }

    /** The splash's own layout is one view; the ad's view is a second. */
    private static int contentViews(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
    }

    @Test
    public void grantedSplashShowsAdThenStartsGame() {
        shadowOf(app).grantPermissions(BOTH);
        SplashActivity splash = launch();
        // Two children means the ad view sits beside the splash layout, and no activity has
        // started yet because the ad stays up for three seconds.
        assertEquals(2, contentViews(splash));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advancing the main looper three seconds runs the ad's delayed close, which starts the
        // game and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void missingPermissionsAreRequestedBeforeAnyAd() {
        SplashActivity splash = launch();
        // Nothing was granted, so the request carries both permissions under request code 1, and
        // only the splash's own view is present.
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(BOTH, request.requestedPermissions);
        assertEquals(1, contentViews(splash));
    }

    @Test
    public void deniedAnswerFinishesWithoutStartingAnything() {
        SplashActivity splash = launch();
        // Calling the result method directly stands in for the user's answer; with both denied the
        // splash must finish at once.
        splash.onRequestPermissionsResult(1, BOTH, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The only recorded start is the permission request intent; the queue is empty after it,
        // so no game was started even three seconds later.
        assertEquals(ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(1, contentViews(splash));
    }

    @Test
    public void grantedAnswerShowsAdOnceWhenDeliveredTwice() {
        SplashActivity splash = launch();
        // Granting in the shadow before delivering the answer keeps any permission check the
        // splash makes in line with the answer.
        shadowOf(app).grantPermissions(BOTH);
        splash.onRequestPermissionsResult(1, BOTH, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        // The same granted result arrives twice, yet the count must stay at two, so only one ad
        // view is added.
        splash.onRequestPermissionsResult(1, BOTH, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(2, contentViews(splash));
    }

    @Test
    public void adThatFailsToLoadStillStartsGame() {
        shadowOf(app).grantPermissions(BOTH);
        // The controller is built but not created, so the replacement ad view is in place before
        // setup drives onCreate.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launchIntent());
        SplashActivity splash = controller.get();
        // This fake reports the load error directly from load with no delay, so the game intent is
        // already recorded right after setup without idling the looper.
        splash.sv = new SplashView() {
            private RDInterface listener;

            @Override
            public void setInterface(Activity activity, RDInterface listener) {
                this.listener = listener;
            }

            @Override
            public void load() {
                listener.onError("no fill");
            }
        };
        controller.setup();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
