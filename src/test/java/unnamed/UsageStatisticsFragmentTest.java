package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.light.func.lightmessenger.MainActivity;
import com.library.light.func.lightmessenger.MessengerDbHelper;
import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.activity.LightAppStatisticActivity;
import com.library.light.func.lightmessenger.bean.AppUsageRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UsageStatisticsFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the usage stats app op for this app to usageMode before the activity starts. Then it
     * shows page 1 and idles the main looper, so posted work has run before the asserts.
     */
    private MainActivity statisticTab(int usageMode) {
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        // Gives the usage access settings intent an activity to resolve to; the permission test
        // expects this intent to be started.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), usageMode);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowMainLooper().idle();
        return main;
    }

    /**
     * Stores a record daysAgo days back at hour:minute, keeping the current seconds and
     * milliseconds. For example, row(pkg, 1, 23, 0) is yesterday at 23:00.
     */
    private void row(String pkg, int daysAgo, int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, -daysAgo);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        new MessengerDbHelper(app).insertRecord(new AppUsageRecord(pkg, time.getTimeInMillis()));
    }

    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Gives the texts of all TextViews in the tree, depth first, each after a "|"; a tree with no
     * TextView gives "".
     */
    private static String texts(View view) {
        String texts = view instanceof TextView ? "|" + ((TextView) view).getText() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    /**
     * Sends down at (150, 150), then move and up at (150 + dx, 150 + dy); dx = -150 ends at x 0, a
     * swipe to the left.
     */
    private static void swipe(View view, float dx, float dy) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float f = action == MotionEvent.ACTION_DOWN ? 0 : 1;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 150 + f * dx, 150 + f * dy, 0));
        }
    }

    @Test
    public void todaysSessionsSwipeToAnotherMonthAndFoldToTheWeek() {
        install("com.whatsapp", "WhatsApp");
        install("org.telegram.messenger", "Telegram");
        row("com.whatsapp", 1, 23, 0);
        row("com.whatsapp", 0, 9, 0);
        row("org.telegram.messenger", 0, 9, 30);
        // Today's rows for "-" and for an uninstalled package, like yesterday's row, are expected
        // to be left out of the list.
        row("-", 0, 10, 0);
        row("not.tracked", 0, 11, 0);
        MainActivity main = statisticTab(AppOpsManager.MODE_ALLOWED);
        assertEquals(View.GONE, main.findViewById(R.id.request_permission_layout).getVisibility());
        TextView month = main.findViewById(R.id.yyyyMM);
        Calendar today = Calendar.getInstance();
        assertEquals(DateFormat.format("yyyy-MM", today), month.getText().toString());
        ViewGroup list = main.findViewById(R.id.launch_list);
        // The WhatsApp session is expected to run until the next listed launch, which is
        // Telegram's at 09:30.
        assertEquals("|09:00 AM ~ 09:30 AM|WhatsApp|09:30 AM|Telegram", texts(list));

        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LightAppStatisticActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("com.whatsapp", opened.getStringExtra("extra_key_package_name"));

        ViewGroup calendar = main.findViewById(R.id.calendar_view);
        swipe(calendar, -150, 0);
        // A left swipe is expected to show the next month, which has no records.
        today.add(Calendar.MONTH, 1);
        assertEquals(DateFormat.format("yyyy-MM", today), month.getText().toString());
        assertEquals("", texts(list));

        // This is read before the swipes; the calendar's second child is taken as the week view.
        View weekView = calendar.getChildAt(1);
        swipe(main.findViewById(R.id.calendar_layout), 0, -150);
        assertEquals(View.VISIBLE, weekView.getVisibility());
        swipe(main.findViewById(R.id.calendar_layout), 0, 150);
        assertEquals(View.GONE, weekView.getVisibility());
    }

    @Test
    public void withoutUsageAccessThePanelOpensTheSettings() {
        MainActivity main = statisticTab(AppOpsManager.MODE_IGNORED);
        assertEquals(View.VISIBLE, main.findViewById(R.id.request_permission_layout).getVisibility());
        main.findViewById(R.id.open_setting).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
