/*
 * Drives a full launch under Robolectric. It resolves the manifest's launch intent to the splash
 * activity, answers the splash's permission request with grants, and advances the main looper
 * three seconds so the splash ad's delayed close fires. It then starts whatever activity the
 * splash started next. Each activity is built by class name from the intent that started it, and
 * describe prints the resulting view tree.
 */
package com.belbelor.game.bkxzbysdtqb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.time.Duration;
import java.util.Arrays;

/**
 * The start (README): runs the app in Robolectric as a launcher and a user who grants both
 * permissions would, printing each step. It asserts nothing; surefire's default patterns leave it
 * out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);

        // With nothing granted yet, the splash requests permissions while it is created;
        // Robolectric records that request, and the ACTION_REQUEST_PERMISSIONS intent it leaves is
        // consumed by the print below.
        PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        System.out.println("[start] permissions asked: " + Arrays.toString(asked.requestedPermissions)
                + " through " + shadowOf(splash).getNextStartedActivity().getAction());
        // Granting in the shadow first makes later permission checks pass; the result array of
        // zeros means every entry is PERMISSION_GRANTED, whose value is 0.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        System.out.println("[start] granted; on screen: " + describe(splash.findViewById(android.R.id.content)));

        // Three seconds covers the ad's display time, after which its close starts the next
        // activity and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The permission intent was already taken above, so this is the intent the splash started
        // after the ad closed.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("[start] ad closed; splash finishing: " + splash.isFinishing());
        Activity game = start(next);
        System.out.println("[start] on screen: " + describe(game.findViewById(android.R.id.content)));
    }

    /**
     * The intent must name an explicit component; setup runs create through resume with this
     * intent as the activity's getIntent, and asSubclass throws ClassCastException if the named
     * class is not an Activity.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        System.out.println("[start] starting " + name);
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Renders a view recursively as its simple class name, then quoted text for a TextView or
     * children in brackets for a group; for example a FrameLayout holding a TextView showing "Ad"
     * gives FrameLayout[TextView "Ad"].
     */
    private static String describe(View view) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!(view instanceof ViewGroup)) return view.getClass().getSimpleName() + text;
        StringBuilder children = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            children.append(i > 0 ? ", " : "").append(describe(((ViewGroup) view).getChildAt(i)));
        }
        return view.getClass().getSimpleName() + "[" + children + "]";
    }
}
