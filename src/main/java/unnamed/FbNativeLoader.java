package unnamed;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.library.light.func.lightmessenger.ads.AdLoadListener;
import com.library.light.func.lightmessenger.ads.AdSlot;

/**
 * Loads a Facebook native ad and forwards its events to the listener and the AdItem.
 */
public class FbNativeLoader extends AdLoader {
	public FbNativeLoader(AdSlot slot) {
		super(slot);
	}

	@Override
	public void load(Context context, AdLoadListener listener) {
		// Made before loading so a failure can still be reported with the item.
		final NativeAd nativeAd = new NativeAd(context, slot.getUnitId());
		final FbNativeAd ad = new FbNativeAd(slot);

		nativeAd.setAdListener(new AdListener() {
			@Override
			public void onError(Ad fbAd, AdError error) {
				// Failure codes are passed on as strings, e.g. 1001 becomes "1001".
				listener.onAdFailed(FbNativeLoader.this, ad, error.getErrorCode() + "");
			}

			@Override
			public void onAdLoaded(Ad fbAd) {
				// Set before onAdSucceeded, so the listener gets an item that already holds the
				// NativeAd.
				ad.setAd(nativeAd);
				listener.onAdSucceeded(FbNativeLoader.this, ad);
			}

			@Override
			public void onAdClicked(Ad fbAd) {
				ad.notifyClicked();
			}
		});

		// The listener is set before loadAd, so no callback is missed.
		nativeAd.loadAd();
	}
}
