package unnamed;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.library.light.func.lightmessenger.ads.AdLoadListener;
import com.library.light.func.lightmessenger.ads.AdSlot;

/**
 * Loads a Facebook interstitial and reports the result through AdLoadListener.
 */
public class FbInterstitialLoader extends AdLoader {
	public FbInterstitialLoader(AdSlot slot) {
		super(slot);
	}

	@Override
	public void load(Context context, AdLoadListener listener) {
		final InterstitialAd interstitialAd = new InterstitialAd(context, slot.getUnitId());
		// Made before loading so onAdFailed gets the item even when no ad arrived.
		final FbInterstitialAd ad = new FbInterstitialAd(slot);

		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onError(Ad fbAd, AdError error) {
				listener.onAdFailed(FbInterstitialLoader.this, ad, error.getErrorCode() + "");
			}

			@Override
			public void onAdLoaded(Ad fbAd) {
				// Set before onAdSucceeded, so the listener gets an item that can already show.
				ad.setAd(interstitialAd);
				listener.onAdSucceeded(FbInterstitialLoader.this, ad);
			}

			@Override
			public void onAdClicked(Ad fbAd) {
				ad.notifyClicked();
			}

			// Display needs no action; only the dismissal is passed on, as notifyClosed.
			@Override
			public void onInterstitialDisplayed(Ad fbAd) {
			}

			@Override
			public void onInterstitialDismissed(Ad fbAd) {
				ad.notifyClosed();
			}
		});

		// The listener is set first so every callback reaches it.
		interstitialAd.loadAd();
	}
}
