package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.library.light.func.lightmessenger.ads.AdLoadListener;
import com.library.light.func.lightmessenger.ads.AdSlot;

/**
 * Loads an AdMob interstitial and reports the result through AdLoadListener.
 */
public class AdMobInterstitialLoader extends AdLoader {
	public AdMobInterstitialLoader(AdSlot slot) {
		super(slot);
	}

	@Override
	public void load(Context context, AdLoadListener listener) {
		InterstitialAd interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(slot.getUnitId());

		AdRequest adRequest = new AdRequest.Builder().build();

		final AdMobInterstitialAd ad = new AdMobInterstitialAd(slot);

        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad must be stored before success is reported so the receiver can show it
                // straight away.
                ad.setAd(interstitialAd);
                listener.onAdSucceeded(AdMobInterstitialLoader.this, ad);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Leaving the application is treated as a click.
                ad.notifyClicked();
            }

            @Override
            public void onAdFailedToLoad(int code) {
                super.onAdFailedToLoad(code);
                listener.onAdFailed(AdMobInterstitialLoader.this, ad, code + "");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ad.notifyClosed();
            }
        });

        interstitialAd.loadAd(adRequest);
	}
}
