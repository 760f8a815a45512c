package unnamed;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.library.light.func.lightmessenger.ads.AdFormat;
import com.library.light.func.lightmessenger.ads.AdLoadListener;
import com.library.light.func.lightmessenger.ads.AdSlot;

/**
 * Loads a Facebook banner: 50 dp high for the small-banner format, else 250 dp.
 */
public class FbBannerLoader extends AdLoader {
	public FbBannerLoader(AdSlot slot) {
		super(slot);
	}

	@Override
	public void load(Context context, AdLoadListener listener) {
		// Any format other than SMALL_BANNER gets the 250 dp rectangle.
		AdSize adSize = getFormat() == AdFormat.SMALL_BANNER ? AdSize.BANNER_HEIGHT_50 : AdSize.RECTANGLE_HEIGHT_250;
		final AdView adView = new AdView(context, slot.getUnitId(), adSize);
		// Made before loading so a failure can be reported with the item; its native ad is set
		// only on success.
		final FbBannerAd ad = new FbBannerAd(slot);

		adView.setAdListener(new AdListener() {
			@Override
			public void onError(Ad fbAd, AdError error) {
				// The error code is passed on as a string.
				listener.onAdFailed(FbBannerLoader.this, ad, error.getErrorCode() + "");
			}

			@Override
			public void onAdLoaded(Ad fbAd) {
				ad.setAd(adView);
				listener.onAdSucceeded(FbBannerLoader.this, ad);
			}

			@Override
			public void onAdClicked(Ad fbAd) {
				ad.notifyClicked();
			}
		});

		// The listener is set before loadAd, so no callback is missed.
		adView.loadAd();
	}
}
