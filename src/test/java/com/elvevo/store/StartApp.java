/*
 * Boots the app as a launcher would: it resolves the manifest's launch intent and builds whichever
 * activity that intent names. It then advances the main looper in 500 ms steps until the activity
 * finishes, giving up after 10 seconds. Robolectric's log is echoed to standard output so the run
 * can be followed.
 */
package com.elvevo.store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here: launches the manifest's launcher activity as
 * Android does, lets the ad run to its close and prints the app's log. Not part of the test run:
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Sends every log line to standard output as it is written, not only into ShadowLog's
        // memory.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("launching " + launch);
        // Class.forName yields an untyped class, hence the unchecked cast that the annotation
        // above suppresses.
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch)
                .setup().get();
        // At most 20 steps of 500 ms; the loop stops early once the activity is finishing.
        for (int ms = 0; ms < 10000 && !activity.isFinishing(); ms += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        System.out.println(activity.getLocalClassName() + (activity.isFinishing() ? " finished" : " still running"));
        // Fails the run if the activity is still running after the 10 seconds.
        assertTrue(activity.isFinishing());
    }
}
