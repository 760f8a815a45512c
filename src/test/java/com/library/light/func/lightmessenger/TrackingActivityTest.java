package com.library.light.func.lightmessenger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import com.library.light.func.lightmessenger.activity.SplashActivity;
import com.library.light.func.lightmessenger.ggao.Flusher;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's classes are instrumented so that their clock is Robolectric's, which a test can move a day on. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.library.light.func.lightmessenger", "unnamed"})
public class TrackingActivityTest {
    private static List<String> splashReports() {
        // Queued events are flushed first, or the latest ones would be missing from sent.
        Flusher.flush();
        List<String> reports = new ArrayList<>();
        for (String line : MobclickAgent.sent) {
            if (line.startsWith("event ") && line.contains("activity=SplashActivity")) {
                // For example, "event open_count count=2 activity=SplashActivity" gives
                // "open_count=2". The name runs from index 6, just after "event ", up to the next
                // space.
                reports.add(line.substring(6, line.indexOf(' ', 6)) + (line.contains("count=") ? line.replaceAll(".*count=(\\d+).*", "=$1") : ""));
            }
        }
        // Clearing means each call reports only what happened since the last one.
        MobclickAgent.sent.clear();
        return reports;
    }

    @Test
    public void splashOpensAreCountedPerDayAndSecondOpenEndsNewUser() {
        // Drops events left by earlier tests or the app's start.
        splashReports();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("[first_daily_open, open_count=1, new_user_open]", splashReports().toString());
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("[open_count=2]", splashReports().toString());
        // A day later the daily count starts again at 1, and new_user_open does not come back.
        shadowMainLooper().idleFor(Duration.ofDays(1));
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("[first_daily_open, open_count=1]", splashReports().toString());
    }
}
