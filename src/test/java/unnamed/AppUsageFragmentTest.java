package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.*;
import android.content.pm.*;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.library.light.func.lightmessenger.*;
import com.library.light.func.lightmessenger.activity.LightAppStatisticActivity;
import com.library.light.func.lightmessenger.ads.*;
import com.library.light.func.lightmessenger.bean.AppUsageRecord;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.*;

/** Also inputs for the start: mvn test -Dtest=Launch -Dinputs=unnamed.AppUsageFragmentTest */
@RunWith(RobolectricTestRunner.class)
public class AppUsageFragmentTest implements Runnable {
    /**
     * Percent is the share of all launches: 3 of 4 → 75%, 1 of 4 → 25%.
     */
    public static final String ROWS = "WhatsApp com.whatsapp 3 75% launched|Telegram org.telegram.messenger 1 25% launched|";

    /** WhatsApp, Telegram, Notes, Camera installed, Sync with no launcher; Notes, Telegram and the
     * uninstalled com.gone.app watched; 3 launches of WhatsApp, 1 of Telegram. */
    @Override
    public void run() {
        install("com.whatsapp", "WhatsApp", true);
        install("org.telegram.messenger", "Telegram", true);
        install("com.example.notes", "Notes", true);
        install("com.example.camera", "Camera", true);
        install("com.example.sync", "Sync", false);
        // com.gone.app is watched but not installed. Sync has no launcher activity, and Camera is
        // neither watched nor launched. None of these is expected in ROWS.
        new GroupSettings("app").putStringSet("app", new HashSet<>(Arrays.asList("com.example.notes", "org.telegram.messenger", "com.gone.app")));
        MessengerDbHelper db = new MessengerDbHelper(RuntimeEnvironment.getApplication());
        for (String pkg : "com.whatsapp com.whatsapp com.whatsapp org.telegram.messenger".split(" ")) {
            // Each launch is dated a minute in the past.
            db.insertRecord(new AppUsageRecord(pkg, System.currentTimeMillis() - 60000));
        }
    }

    static void install(String pkg, String label, boolean launcher) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        if (launcher) pm.addActivityIfNotPresent(main);
        // Without these, the package is installed but has no MAIN/LAUNCHER activity.
        if (launcher) pm.addIntentFilterForActivity(main, filter);
    }

    /** The Chat app tab's rows as "label package count share launched|-". */
    public static String rows(Activity main) {
        ListView list = main.findViewById(R.id.app_usage_list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[]{R.id.app_name, R.id.app_package, R.id.launch_count, R.id.launch_percent}) {
                out.append(((TextView) row.findViewById(id)).getText()).append(' ');
            }
            // An empty launch time means the app was never launched.
            out.append(((TextView) row.findViewById(R.id.launch_time)).length() > 0 ? "launched|" : "-|");
        }
        return out.toString();
    }

    static void tap(Activity main, int row) {
        ListView list = main.findViewById(R.id.app_usage_list);
        // The row view is built fresh by the adapter, and the position doubles as the id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void chatTabListsInstalledTrackedAndWatchedAppsMostLaunchedFirst() {
        install("com.whatsapp", "WhatsApp", true);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The one installed app shows even with no launches: 0 and 0%.
        assertEquals("WhatsApp com.whatsapp 0 0% -|", rows(c.get())); // no launches at all
        run();
        // Pause and resume reload the list, so the newly seeded apps and launches show.
        c.pause().resume();
        assertEquals(ROWS + "Notes com.example.notes 0 0% -|", rows(c.get()));
    }

    @Test
    public void tapShowsACachedInterstitialThenLaunchesAndCountsTheAppOrOpensItsStatisticsWhenActive() throws Exception {
        run();
        // a unit id of its own, so no load or back-off left by another test holds the slot
        new AdConfig().load(new JSONObject("{'fillfirst':0,'cl':[{'po':1001,'pa':11,'ty':4,'ai':'t" + System.nanoTime() + "'}]}"));
        try {
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
            // Waits up to 200 rounds for the interstitial to cache. Unlike await, a miss is not
            // asserted here but shows up in the checks below.
            for (int i = 0; i < 200 && AdManager.getDispatcher().peekAd(1001) == null; i++) {
                Thread.sleep(5);
                shadowMainLooper().idleFor(Duration.ofMillis(20));
            }
            tap(c.get(), 0);
            assertNull(shadowOf(c.get()).getNextStartedActivity()); // the ad shows first
            // The ad closes, then the app is launched.
            shadowMainLooper().idle();
            assertEquals("com.whatsapp/.Main", shadowOf(c.get()).getNextStartedActivity().getComponent().flattenToShortString());
            c.pause().resume();
            // The tap counted a launch: 4 of 5 → 80%, 1 of 5 → 20%.
            assertTrue(rows(c.get()).startsWith("WhatsApp com.whatsapp 4 80% launched|Telegram org.telegram.messenger 1 20% "));

            // statistics active: the usage-access screen exists and access is granted
            ResolveInfo settings = new ResolveInfo();
            settings.activityInfo = new ActivityInfo();
            // Both are needed for "active": an activity resolving the usage-access intent and the
            // GET_USAGE_STATS op allowed.
            shadowOf(c.get().getPackageManager()).addResolveInfoForIntent(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), settings);
            shadowOf(c.get().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), c.get().getPackageName(), AppOpsManager.MODE_ALLOWED);
            tap(c.get(), 1);
            shadowMainLooper().idle();
            Intent next = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(LightAppStatisticActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("org.telegram.messenger", next.getStringExtra("extra_key_package_name"));
            c.pause().resume();
            // Opening the statistics screen leaves the count at 1.
            assertTrue(rows(c.get()).contains("Telegram org.telegram.messenger 1 20% "));
        } finally {
            // This runs even when an assertion fails, so placement 1001 no longer has this test's
            // slot afterwards.
            new AdConfig().load(new JSONObject("{'cl':[{'po':1}]}"));
        }
    }

    /** For the start: -Dinputs=unnamed.AppUsageFragmentTest$Tap taps the Chat app tab's first row. */
    public static class Tap implements Runnable, java.util.function.UnaryOperator<Activity> {
        @Override
        public void run() {
            new AppUsageFragmentTest().run();
        }

        @Override
        public Activity apply(Activity main) { // prints the intent the tap started and reloads the tab
            tap(main, 0);
            shadowMainLooper().idle();
            // The intent is only peeked so it stays queued for getNextStartedActivity below.
            if (shadowOf(main).peekNextStartedActivity().getComponent().getPackageName().equals("com.whatsapp")) {
                System.out.println("started: " + shadowOf(main).getNextStartedActivity());
                ViewPager pager = main.findViewById(R.id.view_pager);
                // Leaving the tab and coming back reloads it.
                pager.setCurrentItem(1);
                pager.setCurrentItem(0);
            }
            return main;
        }
    }
}
