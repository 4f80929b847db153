/*
 * Checks that the application object is MyApp and that its onCreate reports success from both ad
 * SDKs, by capturing what onCreate prints to System.out and searching it for the two success
 * markers.
 */
package com.belbelor.game.bkxzbysdtqb;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
    @Test
    public void processStartInitializesBothAdSdks() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApp);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush sends each println to the buffer at once, and the finally block restores the
        // console stream even if onCreate throws.
        System.setOut(new PrintStream(printed, true));
        try {
            app.onCreate();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().contains("::ad init success"));
        assertTrue(printed.toString(), printed.toString().contains("::mi init success"));
    }
}
