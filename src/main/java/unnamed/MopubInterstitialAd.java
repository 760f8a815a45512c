package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.library.light.func.lightmessenger.ads.AdSlot;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * MoPub interstitial: binding shows the ad and returns null, so no view is added to the parent.
 */
public class MopubInterstitialAd extends AdItem {
	public MopubInterstitialAd(AdSlot slot) {
		super(slot);
	}

	@Override
	public void destroy() {
		// Releases the MoPubInterstitial that MopubInterstitialLoader set, after super.destroy().
		super.destroy();
		((MoPubInterstitial) ad).destroy();
	}

	@Override
	public AdViewHolder createHolder(Context context) {
		// The interstitial draws in its own window: both methods return null, and binding is what
		// shows it.
		return new AdViewHolder(this, context) {
			@Override
			public View bindAd(Object nativeAd) {
				((MoPubInterstitial) nativeAd).show();
				return null;
			}

			@Override
			public View createView(ViewGroup parent) {
				return null;
			}
		};
	}
}
