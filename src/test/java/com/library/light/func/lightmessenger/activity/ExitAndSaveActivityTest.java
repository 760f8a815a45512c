package com.library.light.func.lightmessenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.library.light.func.lightmessenger.MainActivity;
import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.ads.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExitAndSaveActivityTest {
    private ConnectivityManager cm;
    private NetworkInfo online;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // No back-off (on the wall clock) after a quit-ad load; one left by another class is waited out.
        app.getSharedPreferences("ads", 0).edit().putInt("ad_req_interval_key1009", 0).apply();
        cm = app.getSystemService(ConnectivityManager.class);
        // Kept so that cacheQuitAd can go back online after a test has set no network.
        online = cm.getActiveNetworkInfo();
        ShadowChoreographer.setPaused(true); // frames follow the clock, as on a device
    }

    /** The real pipeline caches a quit ad; then offline, so none refills. */
    private void cacheQuitAd() throws InterruptedException {
        shadowOf(cm).setActiveNetworkInfo(online);
        AdManager.release(1009);
        // Up to 200 tries of 100 ms real sleep, about 20 s, before the assertion fails. The sleep
        // lets work off the main thread run, and idle then runs what it posts back.
        for (int i = 0; i < 200 && AdManager.getDispatcher().peekAd(1009) == null; i++) {
            AdManager.requestAd(1009);
            Thread.sleep(100);
            idle(50); // (paused frames: a layout pass's barrier lifts only on a clock step)
        }
        assertNotNull(AdManager.getDispatcher().peekAd(1009));
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Steps of 50 ms, rounded up: idle(1750) is 35 steps, and idle(1) still takes one step.
     */
    private static void idle(int millis) {
        for (int t = 0; t < millis; t += 50) {
            shadowMainLooper().idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void backShowsQuitAdWhileBarFillsThenCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        cacheQuitAd();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        ActivityController<ExitAndSaveActivity> screen = Robolectric.buildActivity(ExitAndSaveActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ExitAndSaveActivity exit = screen.get();
        // The cached ad fills the container.
        assertEquals(1, ((ViewGroup) exit.findViewById(R.id.ad_container)).getChildCount());
        ProgressBar bar = exit.findViewById(R.id.progressBar);
        idle(1750);
        // At 1.75 s the bar is part-way, neither empty nor full.
        assertTrue(bar.getProgress() > 30 && bar.getProgress() < 70);
        assertFalse(exit.isFinishing());
        screen.pause(); // the bar stops while away and fills again on return
        // The 2 s while paused must not bring the screen closer to finishing.
        idle(2000);
        assertFalse(exit.isFinishing());
        screen.resume();
        idle(1750);
        assertFalse(exit.isFinishing());
        idle(1850);
        // The bar reaching 100 and the finish come together.
        assertEquals(100, bar.getProgress());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void skipClosesBackReopensMainAndNoAdClosesAtOnce() throws Exception {
        cacheQuitAd();
        ExitAndSaveActivity exit = Robolectric.buildActivity(ExitAndSaveActivity.class).setup().get();
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.skip).performClick();
        assertTrue(exit.isFinishing());

        // The earlier screen used up the cached ad, so another is loaded.
        cacheQuitAd();
        exit = Robolectric.buildActivity(ExitAndSaveActivity.class).setup().get();
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
        // Back also reopens the main screen and shows a toast.
        assertEquals(MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertEquals("saving failed. please wait", ShadowToast.getTextOfLatestToast());

        // With no ad and no network, the screen finishes during create.
        exit = Robolectric.buildActivity(ExitAndSaveActivity.class).create().get(); // no ad left, and offline
        assertTrue(exit.isFinishing());
    }
}
