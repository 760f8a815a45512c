package unnamed;

import android.content.Context;

import com.library.light.func.lightmessenger.ads.AdLoadListener;
import com.library.light.func.lightmessenger.ads.AdSlot;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Loads a MoPub interstitial and reports the result through AdLoadListener.
 */
public class MopubInterstitialLoader extends AdLoader {
	public MopubInterstitialLoader(AdSlot slot) {
		super(slot);
	}

	@Override
	public void load(Context context, AdLoadListener listener) {
		final MoPubInterstitial interstitial = new MoPubInterstitial(context, slot.getUnitId());
		// Made before loading so onAdFailed gets the item even when no ad arrived.
		final MopubInterstitialAd ad = new MopubInterstitialAd(slot);

		interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
			@Override
			public void onInterstitialLoaded(MoPubInterstitial loaded) {
				// Set before onAdSucceeded, so the listener gets an item that can already show.
				ad.setAd(loaded);
				listener.onAdSucceeded(MopubInterstitialLoader.this, ad);
			}

			@Override
			public void onInterstitialFailed(MoPubInterstitial failed, MoPubErrorCode errorCode) {
				// The error code goes on in its string form.
				listener.onAdFailed(MopubInterstitialLoader.this, ad, errorCode + "");
			}

			// Showing needs no action; only the dismissal is passed on, as notifyClosed.
			@Override
			public void onInterstitialShown(MoPubInterstitial shown) {
			}

			@Override
			public void onInterstitialClicked(MoPubInterstitial clicked) {
				ad.notifyClicked();
			}

			@Override
			public void onInterstitialDismissed(MoPubInterstitial dismissed) {
				ad.notifyClosed();
			}
		});

		// The listener is set first so every callback reaches it.
		interstitial.load();
	}
}
