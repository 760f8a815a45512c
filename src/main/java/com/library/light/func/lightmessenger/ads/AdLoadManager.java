package com.library.light.func.lightmessenger.ads;

import android.content.Context;
import android.util.SparseArray;

import java.util.HashMap;

import unnamed.AdItem;
import unnamed.AdLoader;
import unnamed.GroupSettings;

/**
 * Tracks in-flight loads per slot, back-off deadlines and waiting listeners. Nothing is
 * synchronized, so use it from one thread.
 */
class AdLoadManager {
    private HashMap<AdSlot, AdLoader> ads = new HashMap<>();
    private HashMap<AdSlot, Long> expiresAt = new HashMap<>();
    private HashMap<AdSlot, SparseArray<AdLoadListener>> listeners = new HashMap<>();
    private Context context;

    AdLoadManager(Context context) {
        this.context = context;
    }

    boolean isLoading(AdSlot slot) {
        return ads.containsKey(slot);
    }

    /**
     * Inside the back-off window the load is skipped; once the window has passed, the deadline is
     * dropped and the slot loads again.
     */
    void load(AdLoader loader) {
        if (expiresAt.containsKey(loader.getSlot())) {
            if (System.currentTimeMillis() < expiresAt.get(loader.getSlot())) {
                listener.onAdSkipped(loader);
                return;
            } else {
                expiresAt.remove(loader.getSlot());
            }
        }
        ads.put(loader.getSlot(), loader);
        loader.load(context, listener);
        // Set after load() starts, so a callback that fires synchronously sees the previous
        // requestedAt.
        loader.requestedAt = System.currentTimeMillis();
    }

    /**
     * Listeners are keyed by placement, so a second add for the same placement replaces the first one.
     */
    void addListener(AdSlot slot, int placementId, AdLoadListener listener) {
        SparseArray<AdLoadListener> arr = listeners.get(slot);
        if (arr == null) {
            listeners.put(slot, arr = new SparseArray<>());
        }
        arr.put(placementId, listener);
    }

    private AdLoadListener listener = new AdLoadListener() {
        GroupSettings errorCounts = new GroupSettings("ad_rq_errors_count");
        @Override
        public void onAdFailed(AdLoader loader, AdItem adItem, String msgCode) {
            String key = loader.getSlot().toString();
            // Failures add up until a success resets the count to 0; the count is stored, so it
            // survives restarts.
            int count = errorCounts.getInt(key, 0) + 1;
            errorCounts.putInt(key, count);
            // Runs after the failure count has been incremented, so the back-off grows with each
            // failure.
            scheduleExpiry(loader);
            SparseArray<AdLoadListener> listeners = getListeners(loader);
            // Listeners are taken once per load and then removed, so each one is notified a single
            // time.
            AdLoadManager.this.listeners.remove(loader.getSlot());
            for (int i = 0; i < listeners.size(); i++) {
                listeners.valueAt(i).onAdFailed(loader, adItem, msgCode);
            }
        }

        @Override
        public void onAdSucceeded(AdLoader loader, AdItem adItem) {
            String key = loader.getSlot().toString();
            errorCounts.putInt(key, 0);
            scheduleExpiry(loader);
            SparseArray<AdLoadListener> listeners = getListeners(loader);
            AdLoadManager.this.listeners.remove(loader.getSlot());
            for (int i = 0; i < listeners.size(); i++) {
                listeners.valueAt(i).onAdSucceeded(loader, adItem);
            }
        }

        @Override
        public void onAdSkipped(AdLoader loader) {
            AdLoadManager.this.ads.remove(loader.getSlot());
            SparseArray<AdLoadListener> listeners = getListeners(loader);
            AdLoadManager.this.listeners.remove(loader.getSlot());
            for (int i = 0; i < listeners.size(); i++) {
                listeners.valueAt(i).onAdSkipped(loader);
            }
        }

        // The slot stops counting as loading. The deadline is the cache time times (failures + 1):
        // after one success it is the cache time, and after two failures it is three times that.
        private void scheduleExpiry(AdLoader loader) {
            ads.remove(loader.getSlot());
            long millis = loader.getCacheMillis();
            if (millis == 0) {
                //可以立刻重新加载
                return;
            }
            String key = loader.getSlot().toString();
            int count = errorCounts.getInt(key, 0) + 1;
            expiresAt.put(loader.getSlot(), System.currentTimeMillis() + millis * count);
        }

        SparseArray<AdLoadListener> getListeners(AdLoader loader) {
            SparseArray<AdLoadListener> arr = listeners.get(loader.getSlot());
            if (arr == null) {
                arr = new SparseArray<>();
                listeners.put(loader.getSlot(), arr);
            }
            return arr;
        }
    };
}
