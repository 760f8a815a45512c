package com.library.light.func.lightmessenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup runs create, start and resume, so each call is a fresh launch.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The device gets a usage-access settings screen. */
    private void usageAccess(boolean granted) {
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);
        // MODE_IGNORED denies usage access. The op is keyed by this process's uid and package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    @Test
    public void postsOngoingNotificationUnlessTurnedOff() {
        start();
        ShadowNotificationManager nm = shadowOf(app.getSystemService(NotificationManager.class));
        // 1002 is the ongoing notification's id, which StartTest checks too.
        Notification n = nm.getNotification(1002);
        assertEquals(app.getString(R.string.notifi_start_messenger_title), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.notifi_start_messenger_content), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.mipmap.ic_light_icon, n.getSmallIcon().getResId());
        assertNotNull(n.getLargeIcon());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // apply updates the in-memory preferences at once, so the next launch reads false. That
        // launch also removes the notification the first one posted.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_notification_state", false).apply();
        start();
        assertNull(nm.getNotification(1002));
    }

    @Test
    public void permissionDialogSubmitOpensUsageAccessSettings() {
        usageAccess(false);
        MainActivity main = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Permission Required!", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // Only the start of the text is checked: the app's name.
        assertTrue(((TextView) dialog.findViewById(R.id.content)).getText().toString().startsWith(app.getString(R.string.app_name)));
        dialog.findViewById(R.id.submit).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        // The settings screen gets this app's package in the "package" extra.
        assertEquals(app.getPackageName(), settings.getStringExtra("package"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesDialogAndNoDialogWithoutScreenOrWithAccess() {
        // No usage-access screen resolves yet, so no dialog shows.
        start();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        usageAccess(false);
        MainActivity main = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel opens nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        usageAccess(true);
        start();
        // Still one: the granted launch adds no dialog to the one shown while access was denied.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
