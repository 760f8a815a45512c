package unnamed;

import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.library.light.func.lightmessenger.ads.AdLoadListener;
import com.library.light.func.lightmessenger.ads.AdSlot;

/**
 * Loads an Appnext interstitial; success, failure, clicks and closes are forwarded to the listener
 * and the AdItem.
 */
public class AppnextInterstitialLoader extends AdLoader {
    public AppnextInterstitialLoader(AdSlot slot) {
        super(slot);
    }

    @Override
    public void load(Context context, AdLoadListener listener) {
        final Interstitial interstitialAd = new Interstitial(context, slot.getUnitId());
        final AppnextInterstitialAd ad = new AppnextInterstitialAd(slot);

        interstitialAd.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                ad.notifyClicked();
            }
        });

        interstitialAd.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                ad.notifyClosed();
            }
        });

        interstitialAd.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // Appending "" turns a null error into the string "null" rather than passing null
                // on.
                listener.onAdFailed(AppnextInterstitialLoader.this, ad, error + "");
            }
        });

        interstitialAd.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String placementID) {
                // The ad is stored before success is reported, so the receiver can show it at
                // once.
                ad.setAd(interstitialAd);
                listener.onAdSucceeded(AppnextInterstitialLoader.this, ad);
            }
        });

        interstitialAd.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
            }
        });

        interstitialAd.loadAd();
    }

}
