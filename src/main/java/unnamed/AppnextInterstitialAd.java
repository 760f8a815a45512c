package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.appnext.ads.interstitial.Interstitial;
import com.library.light.func.lightmessenger.ads.AdSlot;

/**
 * Appnext interstitial: binding shows the ad and returns null, so no view is added to the parent.
 */
public class AppnextInterstitialAd extends AdItem {
    public AppnextInterstitialAd(AdSlot slot) {
        super(slot);
    }

    @Override
    public AdViewHolder createHolder(Context context) {
        return new AdViewHolder(this, context) {
            @Override
            public View bindAd(Object nativeAd) {
                Interstitial interstitialAd = (Interstitial) nativeAd;
                interstitialAd.showAd();
                return null;
            }

            @Override
            public View createView(ViewGroup parent) {
                return null;
            }
        };
    }
}
