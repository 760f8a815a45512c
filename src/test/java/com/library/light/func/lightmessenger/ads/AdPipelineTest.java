package com.library.light.func.lightmessenger.ads;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.light.func.lightmessenger.activity.LightAppAddActivity;
import com.library.light.func.lightmessenger.activity.LightAppSettingActivity;
import com.library.light.func.lightmessenger.ggao.AppConfig;
import com.library.light.func.lightmessenger.ggao.Flusher;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AdItem;
import unnamed.AdLoader;
import unnamed.GroupSettings;

/**
 * Each test gives its placements slots with unit ids of its own (AdConfig.load, which also clears
 * the slot cache), so cached ads and back-off windows of other tests can't meet them. The app's
 * classes are instrumented so that their clock is Robolectric's, which back-off tests move on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.library.light.func.lightmessenger", "unnamed"})
public class AdPipelineTest {
    // AdConfig.load parses the test's JSON. org.json accepts the single-quoted strings used
    // throughout this class.
    static void config(String json) throws Exception {
        new AdConfig().load(new JSONObject(json));
    }

    /** Waits for the dispatcher thread's post to the main looper (and the screens' short delays). */
    static void await(BooleanSupplier done) throws Exception {
        // Each round sleeps 5 ms of real time so the dispatcher thread can run, then moves the
        // main looper 10 ms. That gives at most about 1.5 s real and 3 s virtual time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowMainLooper().idleFor(Duration.ofMillis(10));
        }
        // This checks once more after the loop, so a wait that runs out fails here and not later.
        assertTrue(done.getAsBoolean());
    }

    static boolean sent(String event) {
        // Events are looked for in MobclickAgent.sent only after a flush.
        Flusher.flush();
        return MobclickAgent.sent.contains("event " + event);
    }

    static String texts(View v) {
        // Depth-first, each TextView's text followed by "|", so a phrase can be searched for
        // anywhere in the tree.
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    static AdItem peek(int placement) {
        // Called several times per test, even twice in one assertSame, so it is read as a look at
        // the cache.
        return AdManager.getDispatcher().peekAd(placement);
    }

    @Test
    public void settingsScreenShowsFirstAvailableSlotsAdInItsContainer() throws Exception {
        // The screen is expected to end on the third slot's ad. The two events are what the
        // earlier slots leave.
        config("{'fillfirst':0,'cl':[{'po':1003,'pa':3,'ty':1},{'po':1003,'pa':5,'ty':3,'ai':'t-x'},"
                + "{'po':1003,'pa':15,'ty':3,'ai':'t-an-1003'}]}");
        Activity screen = Robolectric.buildActivity(LightAppSettingActivity.class).setup().get();
        ViewGroup container = screen.findViewById(com.facebook.ads.R.id.ad_container);
        await(() -> texts(container).contains("Placeholder ad of placement t-an-1003"));
        assertTrue(sent("request_unavailable_count {ad_msg=setting_bottom__-1907146059[null-3-1]}"));
        assertTrue(sent("no_such_request_error {vName_adSource=1.0_null}"));
    }

    @Test
    public void placementWhoseSlotsAllFailRecordsAllRequestError() throws Exception {
        // Neither slot has an 'ai', and the whole placement is expected to fail with nothing
        // cached.
        config("{'cl':[{'po':1011,'pa':3,'ty':4},{'po':1011,'pa':15,'ty':4}]}");
        AdManager.requestAd(1011);
        await(() -> sent("all_request_error {placement=unlock_statistic_exit}"));
        assertNull(peek(1011));
    }

    @Test
    public void backOnManageScreenShowsCachedInterstitialAndClosesWithIt() throws Exception {
        config("{'fillfirst':0,'cl':[{'po':1001,'pa':11,'ty':4,'ai':'t-i-a'},{'po':1001,'pa':2,'ty':4,'ai':'t-i-b'}]}");
        Activity screen = Robolectric.buildActivity(LightAppAddActivity.class,
                new Intent().putExtra("func", "manage")).setup().get();
        await(() -> peek(1001) != null);
        // The first listed slot fills first.
        assertEquals("t-i-a", peek(1001).getSlot().getUnitId());
        screen.onBackPressed();
        // Back shows the cached ad instead of finishing. Idling the looper lets the ad close, and
        // the close finishes the screen.
        assertFalse(screen.isFinishing()); // the listener finishes it when the ad closes
        shadowMainLooper().idle();
        assertTrue(screen.isFinishing());
        // None cached: false, and a request goes out; the slot that just filled backs off, so the next one loads.
        assertFalse(AdManager.showFullscreen(1001, screen, null));
        await(() -> peek(1001) != null);
        assertEquals("t-i-b", peek(1001).getSlot().getUnitId());
    }

    @Test
    public void slotBacksOffForRequestIntervalTimesFailuresPlusOne() throws Exception {
        config("{'it':[{'po':1010,'ti':10}]}");
        AdLoadManager manager = new AdLoadManager(RuntimeEnvironment.getApplication());
        AdSlot slot = new AdSlot();
        slot.setUnitId("t-backoff");
        int[] loads = {0};
        AdLoader loader = new AdLoader(slot) {
            @Override
            public void load(Context context, AdLoadListener listener) {
                // The first two loads fail and the third fills.
                if (++loads[0] < 3) listener.onAdFailed(this, null, "e");
                else listener.onAdSucceeded(this, null);
            }
        };
        loader.setPlacementId(1010);
        // seconds to wait before each load, and the loads made so far: 1 failure -> 20 s, 2 -> 30 s, a fill -> 10 s
        int[][] steps = {{0, 1}, {19, 1}, {2, 2}, {29, 2}, {2, 3}, {9, 3}, {2, 4}};
        for (int[] step : steps) {
            // This moves Robolectric's clock, which the instrumented app classes read.
            shadowMainLooper().idleFor(Duration.ofSeconds(step[0]));
            manager.load(loader);
            // An unchanged count means back-off skipped the load. With 10 s: fail 1 → 20 s, so +19
            // s skips and +2 (21 s) loads. Fail 2 → 30 s, so +29 skips and +2 loads. The fill
            // resets to 10 s, so +9 skips and +2 loads.
            assertEquals(step[1], loads[0]);
        }
    }

    @Test
    public void configReplacesStoredSlotsAndKeepsIntervalsAndFlags() throws Exception {
        // The second 'cl' entry is an object written as a JSON string, and it must still become a
        // slot.
        config("{'cac':0,'fillfirst':0,'isout':1,'isinstart':0,'cl':[{'po':1010,'pa':2,'ty':3,'ai':'t-c1'},\"{'po':1010,'pa':11,'ty':1}\"],"
                + "'it':[{'po':1010,'ti':30,'cz':2,'cacti':600},{'ti':5}]}");
        assertFalse(AdConfig.isCacheEnabled());
        assertFalse(AdConfig.isFillFirst());
        assertFalse(AdConfig.isInStart());
        assertEquals(1, AppConfig.settings.getInt("isout", 0));
        // 'ti' is in seconds: 30 → 30000 ms.
        assertEquals(30000, AdConfig.getRequestInterval(1010));
        assertEquals(15000, AdConfig.getRequestInterval(1011));
        assertEquals(2, AdConfig.getClickZone(1010));
        // 'cacti' is stored as given (600), unconverted.
        assertEquals(600, new GroupSettings("ads").getPrefs().getLong("ad_cac_interval_key1010", 0));
        List<AdSlot> slots = new AdSlotProvider().getSlots(1010);
        assertEquals(2, slots.size());
        assertEquals("t-c1", slots.get(0).getUnitId());
        // A slot without 'ai' takes the built-in unit id.
        assertEquals("ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_1", slots.get(1).getUnitId());
        slots = new AdSlotProvider().getSlots(AdPlacement.APP_EXIT); // built-in slots: Facebook, then AdMob
        assertEquals("FB_APP_ID_PLACEMENT_ID_2", slots.get(0).getUnitId());
        assertEquals("ca-mb-app-pub-PUBLISHER_ID/APP_ID/AD_UNIT_ID_3", slots.get(1).getUnitId());

        // A new 'cl' replaces placement 1010's slots instead of adding to them, so one is left.
        config("{'cl':[{'po':1010,'pa':15,'ty':3,'ai':'t-c2'}]}");
        slots = new AdSlotProvider().getSlots(1010);
        assertEquals(1, slots.size());
        assertEquals("t-c2", slots.get(0).getUnitId());
    }

    @Test
    public void fillFirstLendsAnotherPlacementsAdOnlyWhenOn() throws Exception {
        config("{'fillfirst':0,'cl':[{'po':1010,'pa':14,'ty':1,'ai':'t-ff-a'},{'po':1011,'pa':14,'ty':1,'ai':'t-ff-b'}]}");
        AdManager.requestAd(1010);
        await(() -> peek(1010) != null);
        assertNull(peek(1011));
        // Only the flag changes, with no new request. Placement 1011 is then expected to hand out
        // 1010's very object.
        config("{'fillfirst':1}");
        assertSame(peek(1010), peek(1011));
    }
}
