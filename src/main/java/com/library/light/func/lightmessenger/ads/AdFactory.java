package com.library.light.func.lightmessenger.ads;

import com.google.android.gms.ads.AdSize;

import unnamed.AdLoader;
import unnamed.AdMobBannerLoader;
import unnamed.AdMobInterstitialLoader;
import unnamed.AdMobNativeExpressLoader;
import unnamed.AppnextInterstitialLoader;
import unnamed.AppnextNativeLoader;
import unnamed.FbBannerLoader;
import unnamed.FbInterstitialLoader;
import unnamed.FbNativeLoader;
import unnamed.MopubBannerLoader;
import unnamed.MopubInterstitialLoader;

/**
 * The Facebook networks use Facebook's loaders; AdMob and ADX use AdMob's; MoPub and Appnext their
 * own.
 */
public class AdFactory {
    /**
     * Returns null for an unknown network or format, so callers must check for it.
     */
    public static AdLoader createLoader(AdSlot slot) {
        switch (slot.getNetwork()) {
            case AdNetwork.FACEBOOK:
            case AdNetwork.FB2:
            case AdNetwork.FB3:
                return createFbLoader(slot);
            case AdNetwork.ADMOB:
            case AdNetwork.ADMOB2:
            case AdNetwork.ADX:
            case AdNetwork.ADX2:
                return createAdMobLoader(slot);
            case AdNetwork.MOPUB:
                return createMopubLoader(slot);
            case AdNetwork.APPNEXT:
                return createAppnextLoader(slot);

        }
        return null;
    }

    private static AdLoader createFbLoader(AdSlot slot) {
        switch (slot.getFormat()) {
            case AdFormat.NATIVE:
                return new FbNativeLoader(slot);
            case AdFormat.BANNER:
            case AdFormat.SMALL_BANNER:
                return new FbBannerLoader(slot);
            case AdFormat.INTERSTITIAL:
                return new FbInterstitialLoader(slot);
        }
        return null;
    }

    /**
     * Format 1 uses the loader's default banner size and format 2 forces AdSize.BANNER.
     */
    private static AdLoader createAdMobLoader(AdSlot slot) {
        switch (slot.getFormat()) {
            case AdFormat.NATIVE:
                return new AdMobNativeExpressLoader(slot);
            case AdFormat.BANNER:
                return new AdMobBannerLoader(slot);
            case AdFormat.SMALL_BANNER:
                return new AdMobBannerLoader(slot, AdSize.BANNER);
            case AdFormat.INTERSTITIAL:
                return new AdMobInterstitialLoader(slot);
        }
        return null;
    }

    private static AdLoader createAppnextLoader(AdSlot slot) {
        switch (slot.getFormat()) {
            case AdFormat.BANNER:
            case AdFormat.SMALL_BANNER:
            case AdFormat.NATIVE:
                return new AppnextNativeLoader(slot);
            case AdFormat.INTERSTITIAL:
                return new AppnextInterstitialLoader(slot);
        }
        return null;
    }

    private static AdLoader createMopubLoader(AdSlot slot) {
        switch (slot.getFormat()) {
            case AdFormat.BANNER:
            case AdFormat.SMALL_BANNER:
            case AdFormat.NATIVE:
                return new MopubBannerLoader(slot);
            case AdFormat.INTERSTITIAL:
                return new MopubInterstitialLoader(slot);
        }
        return null;
    }
}
