package com.library.light.func.lightmessenger.ads;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.library.light.func.lightmessenger.ggao.Stats;
import com.library.light.func.lightmessenger.ggao.weather.WeatherConfig;
import com.library.light.func.lightmessenger.ggao.wifi.WifiConfig;
import com.library.light.func.lightmessenger.ggao.phone.PhoneConfig;
import com.library.light.func.lightmessenger.ggao.sms.SmsConfig;

import unnamed.AdItem;
import unnamed.AdLoader;
import unnamed.DeviceMode;

/**
 * Static entry point that binds ad placements to view containers and keeps one dispatcher for the
 * whole process.
 */
public class AdManager {

    private static AdDispatcher dispatcher = new AdDispatcher();
    /**
     * Containers are held weakly so a destroyed screen is not kept alive by a pending ad fill.
     */
    private static SparseArray<WeakReference<ViewGroup>> viewContainers = new SparseArray<>();
    private static AdDispatcher.FillListener fillListener = new AdDispatcher.FillListener() {
        @Override
        public void onFilled(AdLoader loader, AdItem adItem) {
            int placementId = loader.getPlacementId();
            findViewForAd(adItem, placementId);
        }
    };

    /**
     * Returns null when no container was registered for the placement or it has already been
     * collected; callers treat null as "not shown".
     */
    private static View findViewForAd(AdItem adItem, int placementId) {
        WeakReference<ViewGroup> weakReference = viewContainers.get(placementId);
        if (weakReference == null) {
            return null;
        }
        ViewGroup viewGroup = weakReference.get();
        if (viewGroup == null) {
            return null;
        }
        return adItem.render(placementId, viewGroup);
    }

    static {

        // Prefetching happens once, when the class is first touched, and only if caching is
        // enabled.
        if (AdConfig.isCacheEnabled()) {
            enqueue(AdPlacement.SPLASH_BOTTOM);
            // The charge placements are queued if any feature that can show them is active; phone
            // and SMS only count on API 21 and later.
            boolean requestHomeAds = DeviceMode.getMode() == 1;
            requestHomeAds |= WeatherConfig.isWeatherEnabled();
            requestHomeAds |= WifiConfig.isWifiEnabled();
            if (Build.VERSION.SDK_INT >= 21) {
                requestHomeAds |= PhoneConfig.isPhoneEnabled();
                requestHomeAds |= SmsConfig.isSmsEnabled();
            }

            if (requestHomeAds) {
                enqueue(AdPlacement.CHARGE);
                enqueue(AdPlacement.CHARGE_EXIT);
            }

        }
    }

    private static void enqueue(int placementId) {
        dispatcher.addPending(placementId);
    }

    /**
     * Holds each requested placement once; never read or cleared in this class.
     */
    private static ArrayList<Integer> pendingIds = new ArrayList<>();
    private static AdDispatcher.ExpireListener expireListener = new AdDispatcher.ExpireListener() {
        @Override
        public void onExpired(AdItem ad) {
            final int placementId = ad.getPlacementId();
            // Posted on the main looper so the retry runs even if the expiry callback comes from
            // another thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestAd(placementId);
                }
            }, 120000L); // 120秒后请求下一个广告
        }
    };
    /**
     * After each loaded callback a new request is started, then after 800 ms the cache is checked
     * again to decide between showing a cached ad now or waiting for the next fill.
     */
    private static AdDispatcher.LoadedListener loadedListener = new AdDispatcher.LoadedListener() {
        @Override
        public void onLoaded(AdItem ad) {
            final int placementId = ad.getPlacementId();
            requestAd(ad.getPlacementId());
            // Uses the calling thread's looper, so this callback must run on a thread that has
            // one.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdItem peekAd = dispatcher.peekAd(placementId);
                    if (peekAd == null || !peekAd.isNotShown()) {
                        Stats.setCached(placementId, false);
                        dispatcher.addFillListener(placementId, fillListener);
                    } else {
                        Stats.setCached(placementId, true);
                        // A null listener is added rather than clearing the list; dispatch skips
                        // nulls, but earlier fill listeners stay registered.
                        dispatcher.addFillListener(placementId, null);
                        findViewForAd(peekAd, placementId);
                    }
                }
            }, 800L);
        }
    };


    public static void requestAd(int placementId) {
        if (!pendingIds.contains(placementId)) {
            pendingIds.add(placementId);
        }
        dispatcher.requestAd(placementId);
    }


    /**
     * Registers the container and listeners, then tries to render a cached ad at once; returns
     * true only if a view was produced.
     */
    public static boolean showInView(int placementId, ViewGroup viewGroup) {
        if (viewGroup == null) {
            return false;
        }
        Stats.setRequested(placementId, true);
        AdItem nextUnshownAd = dispatcher.peekAd(placementId);
        viewContainers.put(placementId, new WeakReference<>(viewGroup));
        dispatcher.addExpireListener(placementId, expireListener);
        dispatcher.addLoadedListener(placementId, loadedListener);
        // A cached but already shown ad still renders below, yet is counted as not cached and a
        // fill listener is left to replace it.
        if (nextUnshownAd != null && nextUnshownAd.isNotShown()) {
            Stats.setCached(placementId, true);
            dispatcher.addFillListener(placementId, null);
        } else {
            Stats.setCached(placementId, false);
            dispatcher.addFillListener(placementId, fillListener);
        }
        return nextUnshownAd != null && findViewForAd(nextUnshownAd, placementId) != null;

    }

    /**
     * Shows a cached unshown ad in full screen, or starts a fresh request and returns false so the
     * caller can continue without it.
     */
    public static boolean showFullscreen(int placementId, Context context, AdDispatcher.ShowListener showListener) {
        AdItem nextUnshownAd = dispatcher.peekAd(placementId);
        Stats.setRequested(placementId, true);
        if (nextUnshownAd != null && nextUnshownAd.isNotShown()) {
            Stats.setCached(placementId, true);
            dispatcher.addShowListener(placementId, showListener);
            nextUnshownAd.getAdObject(placementId, context);
            return true;
        }
        requestAd(placementId);
        Stats.setCached(placementId, false);
        return false;
    }

    /**
     * Must be called when the screen goes away; listeners would otherwise accumulate, since each
     * show call appends another copy.
     */
    public static void release(int placementId) {
        dispatcher.removeLoadedListeners(placementId);
        dispatcher.removeShowListeners(placementId);
        dispatcher.removeFillListeners(placementId);
        dispatcher.removeExpireListeners(placementId);
        viewContainers.remove(placementId);
    }

    public static AdDispatcher getDispatcher() {
        return dispatcher;
    }

}
