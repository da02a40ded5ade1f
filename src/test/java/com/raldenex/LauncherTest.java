/*
 * Starts the launcher activity under Robolectric with the test server running. Checks that it
 * shows the sdk_fangzhimuchmoresetup string as a toast and that it is finishing right after
 * launch.
 */
package com.raldenex;

import static com.raldenex.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldenex.login.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The launcher as a user starts it; also the README's start command, which prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void launcherClosesWithoutTheReleaseCertificate() {
        // setup() runs create, start and resume, so whatever the welcome screen does on launch has
        // already happened by the next line.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Printed before the asserts, so the output is there even when one of them fails.
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " " + texts(activity.getWindow().getDecorView()));
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Finishing: " + activity.isFinishing());
        assertEquals(activity.getString(R.string.sdk_fangzhimuchmoresetup), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
