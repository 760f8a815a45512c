package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;
import com.library.light.func.lightmessenger.ads.AdSlot;

/**
 * Interstitial: no view is built; binding shows the ad full screen and returns null, so render
 * adds nothing to the parent.
 */
public class AdMobInterstitialAd extends AdItem {
	public AdMobInterstitialAd(AdSlot slot) {
		super(slot);
	}

	@Override
	public AdViewHolder createHolder(Context context) {
		return new AdViewHolder(this, context) {
			@Override
			public View bindAd(Object nativeAd) {
				InterstitialAd interstitialAd = (InterstitialAd)nativeAd;
				interstitialAd.show();
				return null;
			}

			@Override
			public View createView(ViewGroup parent) {
				return null;
			}
		};
	}
}
