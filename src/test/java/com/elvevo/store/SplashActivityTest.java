/*
 * Robolectric tests for SplashActivity driven by the stubbed SplashAd, whose callbacks are all
 * posted to the main looper. Idling the looper, at once or for a set time, releases them. The
 * activity's "BeiZisDemo" log lines that start with "onAd" show which callbacks arrived and in
 * what order. The cases cover the launcher path with an ad shown and then closed, a failed load, a
 * close that arrives while paused, the swallowed back and home keys, and callbacks cut off by
 * destroy.
 */
package com.elvevo.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * JUnit builds a new instance per test, so this captures the static space id before the test
     * body can change it. restoreSpaceId then puts it back.
     */
    private final String spaceId = Constants.SPACE_ID_SPLASH;

    @After
    public void restoreSpaceId() {
        Constants.SPACE_ID_SPLASH = spaceId;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> adEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BeiZisDemo")) {
            if (item.msg.startsWith("onAd")) {
                events.add(item.msg);
            }
        }
        return events;
    }

    @Test
    public void launcherShowsAdInsideAdsFlAndFinishesWhenItCloses() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Runs the callbacks that loadAd posted, so the ad is loaded and placed in adsFl before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        FrameLayout adsFl = activity.findViewById(R.id.adsFl);
        assertEquals(1, adsFl.getChildCount());
        assertEquals("广告", ((TextView) adsFl.getChildAt(0)).getText().toString());
        // The close falls between 3400 and 3500 ms after the ad is shown: the activity is still
        // running at 3400 and finishing 100 ms later.
        idle(3400);
        assertFalse(activity.isFinishing());
        idle(100);
        assertTrue(activity.isFinishing());
        assertEquals(List.of("onAdLoaded", "onAdShown", "onAdClosed"), adEvents());
    }

    @Test
    public void emptySpaceIdFailsToLoadAndFinishes() {
        // The stub rejects an empty id with code 1, which the activity logs as
        // "onAdFailedToLoad:1" before finishing.
        Constants.SPACE_ID_SPLASH = "";
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.adsFl)).getChildCount());
        assertEquals(List.of("onAdFailedToLoad:1"), adEvents());
    }

    @Test
    public void closeWhilePausedFinishesAtNextResume() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Pausing before the close is due means onAdClosed arrives while paused. The activity must
        // hold off finishing until resume is called.
        controller.pause();
        idle(3500);
        assertFalse(controller.get().isFinishing());
        controller.resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void backAndHomeKeysAreConsumed() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Both keys report as handled and neither ends the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noAdCallbackArrivesAfterDestroy() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(1000);
        // At 1000 ms the close is still pending. After destroy, no further ad event may be logged
        // however long the looper runs.
        controller.pause().stop().destroy();
        int before = adEvents().size();
        idle(5000);
        assertEquals(before, adEvents().size());
    }
}
