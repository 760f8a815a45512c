package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.InterstitialAd;
import com.library.light.func.lightmessenger.ads.AdSlot;

/**
 * Facebook interstitial: binding shows the ad and returns null, so no view is added to the parent.
 */
public class FbInterstitialAd extends AdItem {
	public FbInterstitialAd(AdSlot slot) {
		super(slot);
	}

	@Override
	public void destroy() {
		// Releases the InterstitialAd that FbInterstitialLoader set, after super.destroy().
		super.destroy();
		((InterstitialAd) ad).destroy();
	}

	@Override
	public AdViewHolder createHolder(Context context) {
		// An interstitial draws in its own window: both methods return null, and binding is what
		// shows it.
		return new AdViewHolder(this, context) {
			@Override
			public View bindAd(Object nativeAd) {
				((InterstitialAd) nativeAd).show();
				return null;
			}

			@Override
			public View createView(ViewGroup parent) {
				return null;
			}
		};
	}
}
