package com.library.light.func.lightmessenger.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.library.light.func.lightmessenger.ggao.Flusher;
import com.library.light.func.lightmessenger.ggao.PromoApp;
import com.library.light.func.lightmessenger.ggao.Stats;

import unnamed.AdItem;
import unnamed.AdLoader;
import unnamed.NetworkState;

	/**
	 * Central request loop: walks each placement's slot list in order, caches filled ads and fans
	 * events out to per-placement listeners.
	 */
	public class AdDispatcher implements AdItem.AdItemListener, AdLoadListener {

	public interface FillListener {
		void onFilled(AdLoader loader, AdItem ad);
	}
	private SparseArray<ArrayList<FillListener>> fillListeners = new SparseArray<>();

	public void addFillListener(int placementId, FillListener listener) {
		addListener(fillListeners, placementId, listener);
	}

	/**
	 * Lists are created lazily and duplicates are not checked, so adding the same listener twice
	 * makes it fire twice.
	 */
	private <T> void addListener(SparseArray<ArrayList<T>> listeners, int placementId, T listener) {
		ArrayList<T> listenerList = listeners.get(placementId);
		if (listenerList == null) {
			listenerList = new ArrayList<>();
			listeners.put(placementId, listenerList);
		}
		listenerList.add(listener);
	}

	public void removeFillListeners(int placementId) {
		fillListeners.remove(placementId);
	}

	public interface ShowListener {
		void onShown(AdItem ad);
	}
	private SparseArray<ArrayList<ShowListener>> showListeners = new SparseArray<>();
	public ShowListener showListener;

	public void addShowListener(int placementId, ShowListener listener) {
		addListener(showListeners, placementId, listener);
	}

	public void removeShowListeners(int placementId) {
		showListeners.remove(placementId);
	}

	public interface ExpireListener {
		void onExpired(AdItem ad);
	}
	private SparseArray<ArrayList<ExpireListener>> expireListeners = new SparseArray<>();
	public ExpireListener expireListener;

	public void addExpireListener(int placementId, ExpireListener listener) {
		addListener(expireListeners, placementId, listener);
	}

	public void removeExpireListeners(int placementId) {
		expireListeners.remove(placementId);
	}

	public interface LoadedListener {
		void onLoaded(AdItem ad);
	}
	private SparseArray<ArrayList<LoadedListener>> loadedListeners = new SparseArray<>();

	public void addLoadedListener(int placementId, LoadedListener listener) {
		addListener(loadedListeners, placementId, listener);
	}

	public void removeLoadedListeners(int placementId) {
		loadedListeners.remove(placementId);
	}

	private ArrayList<Integer> pendingIds = new ArrayList<>();

	public synchronized void addPending(int placementId) {
		pendingIds.add(placementId);
	}

	/**
	 * Retries every queued placement on each tick of the retry thread; nothing is removed from the
	 * queue.
	 */
	private synchronized void dispatchPending() {
		if(!NetworkState.isOnline()) return;
		for (Integer placementId : pendingIds) {
			dispatchRequests(placementId);
		}
	}

	private AdSlotProvider slotProvider = new AdSlotProvider();
	private AdCache adCache = new AdCache();
	private AdLoadManager adRequester = new AdLoadManager(PromoApp.context);
	/**
	 * Tick interval in ms, doubled after every tick and capped at 2 h (7,200,000 ms): 60 s, 120 s,
	 * 240 s and so on.
	 */
	private volatile long retryDelay = 60000L;//Default delay = 1min, In screen off : delay = 2h
	private RetryThread retryThread = new RetryThread(this);

	//1.In screen off : delay = 2h
	class ScreenReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				Log.d("SysBcReceiver", "screen off");
				// Screen off jumps straight to the 2 h cap.
				synchronized (AdDispatcher.this) {
					retryDelay = 2 * 60 * 60 * 1000L;
				}
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
				Log.d("SysBcReceiver", "screen unlock");
				synchronized (AdDispatcher.this) {
					retryDelay = 60000L;
				}
				// Interrupting wakes the sleeping thread, so the pending requests run immediately
				// instead of waiting out a long delay.
				wakeRetryThread();
			}
		}
	}

	//2.Retry Mechanism : delay = delay * 2
	private void wakeRetryThread() {
		if (retryThread != null && retryThread.isAlive()){
			retryThread.interrupt();
		}
	}

	class RetryThread extends Thread {

		AdDispatcher dispatcher;

		RetryThread(AdDispatcher dispatcher) {
			this.dispatcher = dispatcher;
		}

		@Override
		public void run() {
			// Never exits; an interrupt only cuts the current sleep short, and the finally block
			// still doubles the delay and dispatches.
			while (true) {
				try {
					Thread.sleep(dispatcher.retryDelay);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// Written from this thread and the receiver, each holding the dispatcher.
					synchronized (dispatcher) {
						dispatcher.retryDelay *= 2;
						if(dispatcher.retryDelay > 2 * 60 * 60 * 1000L){
							dispatcher.retryDelay = 2 * 60 * 60 * 1000L;
						}
					}
					Flusher.flush();
					dispatcher.dispatchPending();
				}
			}
		}
	}

	public AdDispatcher() {
		// The thread starts before the receiver is registered, and PromoApp.context must already
		// be set or construction fails.
		retryThread.start();
		//1. Screen off or on
		ScreenReceiver broadcastReceiver = new ScreenReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);//屏幕灭屏广播
		intentFilter.addAction(Intent.ACTION_USER_PRESENT);//屏幕解锁广播
		PromoApp.context.registerReceiver(broadcastReceiver, intentFilter);
	}

	@Override
	public void onShown(AdItem showingAd) {
		Stats.recordShown(showingAd);
		Stats.setRequested(showingAd.getPlacementId(), false);
		// Showing an ad fires expiry listeners, which in AdManager schedule the next request after
		// 120 s.
		ArrayList<ExpireListener> listenerList = expireListeners.get(showingAd.getPlacementId());
		if (listenerList != null) {
			for (ExpireListener listener : listenerList) {
				if (listener != null) {
					listener.onExpired(showingAd);
				}
			}
		}

		int network = showingAd.getSlot().getNetwork();
		switch (network) {
			case AdNetwork.FACEBOOK:
			case AdNetwork.FB2:
			case AdNetwork.FB3:
				AdConfig.incrementFbDisplayCount();
				adCache.removeAd(showingAd);

				break;
			case AdNetwork.ADMOB:
			case AdNetwork.ADMOB2:
				AdConfig.incrementAdmobDisplayCount();

				break;
			case AdNetwork.ADX:
			case AdNetwork.ADX2:
				AdConfig.incrementAdxDisplayCount();
				break;
		}

		int format = showingAd.getSlot().getFormat();
		switch (format) {
			case AdFormat.INTERSTITIAL:
				adCache.removeAd(showingAd);
				break;
		}

		// Every shown ad is removed here regardless of network or format, so the removals in the
		// switches repeat this one.
		adCache.removeAd(showingAd);
		if (expireListener != null) {
			expireListener.onExpired(showingAd);
		}

	}
	
	@Override
	public void onAdSkipped(AdLoader adLoader) {

	}

	@Override
	public void onClicked(AdItem ad) {
		Stats.recordClicked(ad);
		// A clicked ad leaves the cache, and loaded listeners are told so the placement can
		// request a replacement.
		adCache.removeAd(ad);
		ArrayList<LoadedListener> listeners = loadedListeners.get(ad.getPlacementId());
		if (listeners != null) {
			for (LoadedListener listener : listeners) {
				if (listener != null) {
					listener.onLoaded(ad);
				}
			}
		}
	}

	@Override
	public void onClosed(AdItem ad) {
		ArrayList<ShowListener> listenerList = showListeners.get(ad.getPlacementId());
		if (listenerList != null) {
			for (ShowListener showListener : listenerList) {
				if (showListener != null) {
					showListener.onShown(ad);
				}
			}
		}
		// The single public listener is called in addition to the per-placement ones.
		if (showListener != null) {
			showListener.onShown(ad);
		}
	}

	@Override
	public void onAdSucceeded(AdLoader loader, AdItem ad) {
		Stats.recordFilled(loader, ad);
		ad.setListener(this);
		// Cached before fill listeners run, so a listener that peeks will already see this ad.
		adCache.addAd(ad); // 更新缓存中的广告库存
		ArrayList<FillListener> listenerList = fillListeners.get(loader.getPlacementId());
		if (listenerList != null) {
			for (FillListener listener : listenerList) {
				if (listener != null) {
					listener.onFilled(loader, ad);
				}
			}
		}
		Stats.recordRequestEnd(loader);
	}

	

	@Override
	public void onAdFailed(AdLoader loader, AdItem ad, String msg) {
		Stats.recordFailure(ad, msg);
	}

	

	//请求特定标识的广告,当所有数据源都已经尝试后,仍然未能获得,记录日志all_request_error
	public void requestAd(int placementId) {
		if(!NetworkState.isOnline()){
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				dispatchRequests(placementId);
			}
		}).start();
	}

	/**
	 * Requests run on the main thread, one slot at a time; a failure or skip advances to the next
	 * slot, and a success stops the chain.
	 */
	private void dispatchRequests(final int placementId) {
		final List<AdSlot> rules = slotProvider.getSlots(placementId);
		if (rules==null||rules.size() <= 0) {
			return;
		}
		// The index is shared by all callbacks of this chain, so each slot is tried at most once.
		final AtomicInteger index = new AtomicInteger(0);
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				requestNext(placementId, rules, index, new AdLoadListener() {
					@Override
					public void onAdSucceeded(AdLoader loader, AdItem ad) {
						AdDispatcher.this.onAdSucceeded(loader, ad);
					}

					@Override
					public void onAdFailed(AdLoader loader, AdItem ad, String msg) {
						AdDispatcher.this.onAdFailed(loader, ad, msg);
						requestNext(placementId, rules, index, this);
					}
					
					@Override
					public void onAdSkipped(AdLoader adLoader) {
						AdDispatcher.this.onAdSkipped(adLoader);
						requestNext(placementId, rules, index, this);
					}
				});
			}
		});
	}

	private void requestNext(int placementId, List<AdSlot> rules, AtomicInteger index, AdLoadListener listener) {

		// Reached only after every slot was tried without success.
		if (rules.size() <= index.get()) {
			Stats.recordError("all_request_error", AdPlacement.nameOf(placementId));
			return;
		}
		// Stops early when an unshown ad already exists for any slot, so no extra requests are
		// made.
		if (adCache.hasLoadedAd(rules)) {
			return;
		}
		AdSlot nextRule = rules.get(index.getAndIncrement());

		// A NONE slot or a slot already loading ends the chain without trying the remaining slots.
		if (nextRule.getNetwork() == AdNetwork.NONE) {
			return;
		}

		if (adRequester.isLoading(nextRule)) {
			return;
		}
		AdLoader adLoader = AdFactory.createLoader(nextRule);
		Context context = PromoApp.context;
		if (adLoader == null) {
			HashMap<String,String> map = new HashMap<String,String>();
			PackageManager manager = context.getPackageManager();
			try {
				PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
				String version = info.versionName;
				// Records the app version with the network name to see which builds lack a loader
				// for this network.
				map.put("vName_adSource", version+"_"+AdNetwork.nameOf(nextRule.getNetwork()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			Stats.logEvent(context, "no_such_request_error" , map);
			requestNext(placementId, rules, index, listener);
			return;
		}
		
		if (!adLoader.isAvailable()) {
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("ad_msg", AdPlacement.nameOf(placementId) + "__" + nextRule.toString());
			Stats.logEvent(context, "request_unavailable_count" , map);
			requestNext(placementId, rules, index, listener);
			return;
		}

		adLoader.setPlacementId(placementId);
		adRequester.addListener(nextRule, placementId, listener);
		adRequester.load(adLoader);
		
	}

	/**
	 * Returns the oldest candidate by last-shown order; if that one was already shown, a
	 * fill-first match from any slot is preferred.
	 */
	public AdItem peekAd(int placementId) {
		final List<AdSlot> rules = slotProvider.getSlots(placementId);
		ArrayList<AdItem> unshownAds = new ArrayList<>();
		if (rules == null) {
			return null;
		}
		for (AdSlot rule : rules) {
			ArrayList<AdItem> cachedAds = adCache.getAdsFor(rule);
			if (cachedAds != null) {
				unshownAds.addAll(cachedAds);
			}
		}
		AdItem nextUnshownAd;
		if (unshownAds.size() == 0) { // 先检查是否已经完全没有缓存下来的广告对象,如果没有任何缓存的广告对象
			nextUnshownAd = findLoadedAd(rules);
		} else {
			Collections.sort(unshownAds, AdItem.LAST_SHOWN_ORDER);
			nextUnshownAd = unshownAds.get(0);
			if (nextUnshownAd.getLastShown() != 0) {
				AdItem loadedAd = findLoadedAd(rules);
				if (loadedAd != null) {
					return loadedAd;
				}
			}
		}
		return nextUnshownAd;
	}

	/**
	 * With fill-first on, matches ads across all cached lists by network and format, ignoring
	 * placement, and returns the last match found.
	 */
	private AdItem findLoadedAd(List<AdSlot> rules) {
		if (!AdConfig.isFillFirst()) {
			return null;
		}
		AdItem loadedAd = null;
		Collection<ArrayList<AdItem>> allAds = adCache.allAds();
		if (allAds != null) {
			for (AdSlot adRule : rules) {
				for (ArrayList<AdItem> ads : allAds) {
					if (ads == null) {
						continue;
					}
					for (AdItem ad : ads) {
						if (adRule.getNetwork() == ad.getSlot().getNetwork() && adRule.getFormat() == ad.getSlot().getFormat() && ad.isNotShown()) {
							loadedAd = ad; // 取最后一个匹配的未展示广告
						}
					}
				}
			}
		}
		return loadedAd;
	}

}
