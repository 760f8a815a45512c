package unnamed;

import android.content.Context;

import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.library.light.func.lightmessenger.ads.AdLoadListener;
import com.library.light.func.lightmessenger.ads.AdSlot;

/**
 * Loads an Appnext native ad and forwards its events to the listener and the AdItem.
 */
public class AppnextNativeLoader extends AdLoader {
    public AppnextNativeLoader(AdSlot slot) {
        super(slot);
    }

    @Override
    public void load(Context context, AdLoadListener listener) {
        final NativeAd nativeAd = new NativeAd(context, slot.getUnitId());
        nativeAd.setPrivacyPolicyColor(1);
        nativeAd.setPrivacyPolicyPosition(2);
        final AppnextNativeAd ad = new AppnextNativeAd(slot);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                super.onAdLoaded(nativeAd);
                ad.setAd(nativeAd);
                listener.onAdSucceeded(AppnextNativeLoader.this, ad);
            }

            @Override
            public void onAdClicked(NativeAd nativeAd) {
                super.onAdClicked(nativeAd);
                ad.notifyClicked();
            }

            @Override
            public void onError(NativeAd nativeAd, AppnextError error) {
                super.onError(nativeAd, error);
                // The error message gets "" appended, so a null message is passed on as "null".
                listener.onAdFailed(AppnextNativeLoader.this, ad, error.getErrorMessage() + "");
            }

            @Override
            public void adImpression(NativeAd nativeAd) {
                super.adImpression(nativeAd);
            }
        });
        // Only static assets are cached, with short, low-quality video.
        NativeAdRequest adRequest = new NativeAdRequest()
                .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW);
        nativeAd.loadAd(adRequest);
    }
}
