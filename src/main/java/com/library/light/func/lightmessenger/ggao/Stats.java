package com.library.light.func.lightmessenger.ggao;

import android.content.Context;

import com.library.light.func.lightmessenger.ads.AdFormat;
import com.library.light.func.lightmessenger.ads.AdNetwork;
import com.library.light.func.lightmessenger.ads.AdPlacement;
import com.library.light.func.lightmessenger.ads.AdSlot;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.AdItem;
import unnamed.AdLoader;

/**
 * Analytics reports. Each call only queues an event; Flusher.flush() sends the queue, from any
 * thread.
 */
public class Stats {
    /**
     * The map is built per call and not shared with the caller.
     */
    static final class Event {
        final String name;
        final Map<String, String> values;

        Event(String name, Map<String, String> values) {
            this.name = name;
            this.values = values;
        }
    }

    /**
     * A concurrent queue, so any thread may add while Flusher drains it.
     */
    static final Queue<Event> queue = new ConcurrentLinkedQueue<>();

    /**
     * The values come as key, value pairs; a null value is sent as "null".
     */
    private static void queue(String name, String... keyValues) {
        HashMap<String, String> values = new HashMap<>();
        // The i + 1 bound drops an unpaired trailing key: ("a", "1", "b") gives {a=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A repeated key keeps its last value.
            values.put(keyValues[i], String.valueOf(keyValues[i + 1]));
        }
        queue.add(new Event(name, values));
    }

    private static String sourceOf(AdSlot slot) {
        // The source reads as the network name, "_", then the format name.
        return AdNetwork.nameOf(slot.getNetwork()) + "_" + AdFormat.nameOf(slot.getFormat());
    }

    public static void reportFirstDailyOpen(String activity) {
        queue("first_daily_open", "activity", activity);
    }

    public static void reportOpenCount(String activity, int count) {
        queue("open_count", "activity", activity, "count", String.valueOf(count));
    }

    public static void reportNewUserOpen(String activity) {
        queue("new_user_open", "activity", activity);
    }

    /**
     * The flag is sent as "true" or "false".
     */
    public static void setRequested(int placementId, boolean requested) {
        queue("ad_requested", "placement", AdPlacement.nameOf(placementId), "requested", String.valueOf(requested));
    }

    public static void setCached(int placementId, boolean cached) {
        queue("ad_cached", "placement", AdPlacement.nameOf(placementId), "cached", String.valueOf(cached));
    }

    public static void recordShown(AdItem ad) {
        queue("ad_shown", "placement", AdPlacement.nameOf(ad.getPlacementId()), "source", sourceOf(ad.getSlot()));
    }

    public static void recordClicked(AdItem ad) {
        queue("ad_clicked", "placement", AdPlacement.nameOf(ad.getPlacementId()), "source", sourceOf(ad.getSlot()));
    }

    public static void recordFilled(AdLoader loader, AdItem ad) {
        queue("ad_filled", "placement", AdPlacement.nameOf(loader.getPlacementId()), "source", sourceOf(loader.getSlot()));
    }

    public static void recordRequestEnd(AdLoader loader) {
        queue("ad_request_end", "placement", AdPlacement.nameOf(loader.getPlacementId()), "source", sourceOf(loader.getSlot()),
                "millis", String.valueOf(System.currentTimeMillis() - loader.requestedAt));
    }

    /**
     * A failed item has not been shown, so it knows its source but not its placement.
     */
    public static void recordFailure(AdItem ad, String msg) {
        queue("ad_failed", "source", sourceOf(ad.getSlot()), "msg", msg);
    }

    /**
     * The caller supplies the event name; only the placement is attached.
     */
    public static void recordError(String event, String placementName) {
        queue(event, "placement", placementName);
    }

    public static void logEvent(Context context, String event, Map<String, String> values) {
        // Copied, so changes the caller makes afterwards do not reach the queued event.
        queue.add(new Event(event, new HashMap<>(values)));
    }
}
