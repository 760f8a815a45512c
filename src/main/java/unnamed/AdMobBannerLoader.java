package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.library.light.func.lightmessenger.ads.AdLoadListener;
import com.library.light.func.lightmessenger.ads.AdSlot;

/**
 * Loads an AdMob banner; MEDIUM_RECTANGLE is used unless a size is passed in.
 */
public class AdMobBannerLoader extends AdLoader {
	private final AdSize adSize;

	public AdMobBannerLoader(AdSlot slot) {
		super(slot);
		adSize = AdSize.MEDIUM_RECTANGLE;
	}

	public AdMobBannerLoader(AdSlot slot, AdSize adSize) {
		super(slot);
		this.adSize = adSize;
	}

	@Override
	public void load(Context context, AdLoadListener listener) {
		AdView adView = new AdView(context);
		adView.setAdUnitId(slot.getUnitId());
		adView.setAdSize(adSize);

		AdRequest adRequest = new AdRequest.Builder().build();

		// The AdItem is created before loading so the listener callbacks can report clicks and
		// closes on it.
		final AdMobBannerAd ad = new AdMobBannerAd(slot);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				ad.notifyClosed();
			}

			@Override
			public void onAdFailedToLoad(int code) {
				super.onAdFailedToLoad(code);
				// Failure codes are passed on as strings, e.g. 3 becomes "3".
				listener.onAdFailed(AdMobBannerLoader.this, ad, code + "");
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				ad.notifyClicked();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// setAd also stamps the load time, so it must come before onAdSucceeded hands the
				// item on.
				ad.setAd(adView);
				listener.onAdSucceeded(AdMobBannerLoader.this, ad);
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		});

		adView.loadAd(adRequest);
	}
}
