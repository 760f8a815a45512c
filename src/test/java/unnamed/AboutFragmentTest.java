package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.light.func.lightmessenger.MainActivity;
import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.activity.LightAppSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private Activity settings() {
        // The screen is reached as a user would reach it: the menu item on MainActivity, then the
        // intent it started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.setting);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LightAppSettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LightAppSettingActivity.class, intent).setup().get();
    }

    private static int icon(ImageView view) {
        // Compares the mipmap the drawable was created from, not its pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void settingsVersionSwitchFeedbackAndPolicy() throws Exception {
        Activity screen = settings();
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                ((TextView) screen.findViewById(R.id.tv_verson_number)).getText().toString());
        ImageView toggle = screen.findViewById(R.id.notification_switch);
        // With no stored state the switch starts on.
        assertEquals(R.mipmap.swich_on, icon(toggle));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        toggle.performClick();
        assertEquals(R.mipmap.swich_off, icon(toggle));
        assertFalse(prefs.getBoolean("key_notification_state", true));
        // Off cancels notification 1002, and on below posts it again.
        assertNull(shadowOf(nm).getNotification(1002));
        toggle.performClick();
        assertEquals(R.mipmap.swich_on, icon(toggle));
        assertTrue(prefs.getBoolean("key_notification_state", false));
        assertNotNull(shadowOf(nm).getNotification(1002));

        screen.findViewById(R.id.rl_feedback).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.feedback_email), mail.getDataString());
        screen.findViewById(R.id.rl_privacy).performClick();
        Intent policy = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(app.getString(R.string.privacy_policy_url), policy.getDataString());
    }

    @Test
    public void switchShowsStoredOffState() {
        // The state is read when the screen is built, so it is written first.
        prefs.edit().putBoolean("key_notification_state", false).apply();
        assertEquals(R.mipmap.swich_off, icon((ImageView) settings().findViewById(R.id.notification_switch)));
    }
}
