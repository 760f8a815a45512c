package unnamed;

import android.content.Context;

import com.library.light.func.lightmessenger.ads.AdLoadListener;
import com.library.light.func.lightmessenger.ads.AdSlot;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

/**
 * Loads a MoPub banner; the ad unit decides its size.
 */
public class MopubBannerLoader extends AdLoader {
	public MopubBannerLoader(AdSlot slot) {
		super(slot);
	}

	@Override
	public void load(Context context, AdLoadListener listener) {
		final MoPubView moPubView = new MoPubView(context);
		// The unit id is set before loadAd, which uses it.
		moPubView.setAdUnitId(slot.getUnitId());
		// Made before loading so a failure can be reported with the item.
		final MopubBannerAd ad = new MopubBannerAd(slot);

		moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
			@Override
			public void onBannerLoaded(MoPubView banner) {
				ad.setAd(banner);
				listener.onAdSucceeded(MopubBannerLoader.this, ad);
			}

			@Override
			public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
				// The error code's name is passed on, e.g. "MISSING_AD_UNIT_ID".
				listener.onAdFailed(MopubBannerLoader.this, ad, errorCode + "");
			}

			@Override
			public void onBannerClicked(MoPubView banner) {
				ad.notifyClicked();
			}
		});

		// The listener is set first so every callback reaches it.
		moPubView.loadAd();
	}
}
