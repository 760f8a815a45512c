package com.library.light.func.lightmessenger;

import static com.library.light.func.lightmessenger.activity.LightAppStatisticActivity.SWITCH_KEYS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.library.light.func.lightmessenger.activity.PageRemindActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.time.Duration;
import java.util.Calendar;

import unnamed.GroupSettings;

/** The service's clock is the looper's: its package is instrumented. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.library.light.func.lightmessenger")
public class LightAppStatisticServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private long used;
    private final Calendar monday = Calendar.getInstance();

    @Before
    public void mondayMorning() {
        // Calendar.set leaves seconds and milliseconds as they were, so the start time is exact
        // only to the minute.
        monday.set(2026, Calendar.MARCH, 2, 8, 0);
        SystemClock.setCurrentTimeMillis(monday.getTimeInMillis());
    }

    /**
     * By how these tests use it, SWITCH_KEYS[7] turns the rules on, [8] turns the popup on, and
     * indexes from 1 (Monday) are weekdays; zero hours never alerts.
     */
    private static void rules(String pkg, boolean on, int hours, boolean remind, int... days) {
        GroupSettings settings = new GroupSettings(pkg);
        settings.putBoolean(SWITCH_KEYS[7], on);
        settings.putBoolean(SWITCH_KEYS[8], remind);
        settings.putInt("use_time_length", hours);
        for (int day : days) {
            settings.putBoolean(SWITCH_KEYS[day], true);
        }
    }

    /**
     * Each call makes pkg the newest entry, because lastTimeUsed strictly increases; then the
     * looper clock, which the service's polling runs on, moves on by minutes.
     */
    private void front(String pkg, int minutes) {
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(0)
                        .setLastTimeStamp(Long.MAX_VALUE).setLastTimeUsed(++used).build());
        shadowMainLooper().idleFor(Duration.ofMinutes(minutes));
    }

    private String notified() {
        // 1004 is the usage alert's id; null means no alert was posted.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1004);
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private String reminded() {
        // Reading the next started activity consumes it, so a reminder is seen once and a later
        // null means no new one.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName() + " "
                + next.getStringExtra("extra_key_package_name") + " " + next.getIntExtra("maxLaunchHour", 0);
    }

    @Test
    public void anHourInFrontNotifiesAndRemindsOnce() {
        rules("com.whatsapp", true, 1, true, 1);
        ServiceController<LightAppStatisticService> service = Robolectric.buildService(LightAppStatisticService.class).create();
        // 59 minutes count one launch but stay under the one-hour limit; two more minutes (61 in
        // all) cross it.
        front("com.whatsapp", 59);
        assertEquals(1, new MessengerDbHelper(app).queryUsage("com.whatsapp").getLaunchCount());
        assertNull(notified());
        shadowMainLooper().idleFor(Duration.ofMinutes(2));
        assertEquals("Today you have already spend 1 hours at com.whatsapp", notified().trim());
        assertEquals(".activity.PageRemindActivity com.whatsapp 1", reminded());
        // A further hour in the same app on the same day brings no second popup.
        shadowMainLooper().idleFor(Duration.ofHours(1));
        assertNull(reminded());
        service.destroy(); // polling stops
        // After destroy, a change of foreground app is no longer counted.
        front("org.telegram.messenger", 1);
        assertEquals(0, new MessengerDbHelper(app).queryUsage("org.telegram.messenger").getLaunchCount());
    }

    @Test
    public void rulesOffWeekdayOffNoHoursRemindOffAndNotificationOff() {
        // This intent records a launch directly, with no polling involved.
        Robolectric.buildService(LightAppStatisticService.class, new Intent("action_record_app_usage")
                .putExtra("extra_app_usage_pkg_name", "com.kik")).create().startCommand(0, 1);
        assertEquals(1, new MessengerDbHelper(app).queryUsage("com.kik").getLaunchCount());
        rules("rules.off", false, 1, true, 1);
        rules("tuesday.only", true, 1, true, 2);
        rules("no.hours", true, 0, true, 1);
        // Each package breaks one rule: switch off, not a Tuesday rule on a Monday, and zero
        // hours.
        for (String pkg : new String[] {"rules.off", "tuesday.only", "no.hours"}) {
            front(pkg, 61);
        }
        assertNull(notified());
        assertNull(reminded());
        // With the popup off, the alert is still posted.
        rules("no.popup", true, 1, false, 1);
        front("no.popup", 61);
        assertEquals("Today you have already spend 1 hours at no.popup", notified().trim());
        assertNull(reminded());
        // Clears the earlier alert, so the null below reflects only the next package.
        app.getSystemService(NotificationManager.class).cancelAll();
        // With notifications off there is no alert, but the popup still shows.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_notification_state", false).commit();
        rules("silent", true, 1, true, 1);
        front("silent", 61);
        assertNull(notified());
        assertEquals(".activity.PageRemindActivity silent 1", reminded());
    }

    @Test
    public void onePopupADayAndTheDateChangeStartsANewDay() {
        for (String pkg : new String[] {"a", "b", "c"}) {
            // Days 1 and 2 make the rules apply on Monday and Tuesday.
            rules(pkg, true, 1, true, 1, 2);
        }
        Robolectric.buildService(LightAppStatisticService.class).create();
        front("a", 61);
        assertEquals(".activity.PageRemindActivity a 1", reminded());
        // A second app over its limit the same day gets only the alert, since one popup is allowed
        // a day.
        front("b", 61);
        assertEquals("Today you have already spend 1 hours at b", notified().trim());
        assertNull(reminded());
        front("c", 30);
        front("a", 1);
        // Monday 08:00 plus 17 hours is Tuesday 01:00. This is past the 153 looper minutes spent
        // so far, so the clock only moves forward.
        SystemClock.setCurrentTimeMillis(monday.getTimeInMillis() + Duration.ofHours(17).toMillis());
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        shadowMainLooper().idle();
        front("c", 40);
        // Monday's 30 minutes do not carry over. If they did, 30 + 40 would pass the hour here; 40
        // + 21 = 61 does.
        assertNull(reminded());
        front("c", 21);
        assertEquals(".activity.PageRemindActivity c 1", reminded());
    }
}
