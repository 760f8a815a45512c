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
 * Network codes: 2, 8 and 12 use Facebook; 3, 9, 11 and 13 use AdMob; 14 uses MoPub; 15 uses
 * Appnext.
 */
public class AdFactory {
    /**
     * Returns null for an unknown network or format, so callers must check for it.
     */
    public static AdLoader createLoader(AdSlot slot) {
        switch (slot.getNetwork()) {
            case 2:
            case 8:
            case 12:
                return createFbLoader(slot);
            case 3:
            case 9:
            case 11:
            case 13:
                return createAdMobLoader(slot);
            case 14:
                return createMopubLoader(slot);
            case 15:
                return createAppnextLoader(slot);

        }
        return null;
    }

    private static AdLoader createFbLoader(AdSlot slot) {
        switch (slot.getFormat()) {
            case 3:
                return new FbNativeLoader(slot);
            case 1:
            case 2:
                return new FbBannerLoader(slot);
            case 4:
                return new FbInterstitialLoader(slot);
        }
        return null;
    }

    /**
     * Format 1 uses the loader's default banner size and format 2 forces AdSize.BANNER.
     */
    private static AdLoader createAdMobLoader(AdSlot slot) {
        switch (slot.getFormat()) {
            case 3:
                return new AdMobNativeExpressLoader(slot);
            case 1:
                return new AdMobBannerLoader(slot);
            case 2:
                return new AdMobBannerLoader(slot, AdSize.BANNER);
            case 4:
                return new AdMobInterstitialLoader(slot);
        }
        return null;
    }

    private static AdLoader createAppnextLoader(AdSlot slot) {
        switch (slot.getFormat()) {
            case 1:
            case 2:
            case 3:
                return new AppnextNativeLoader(slot);
            case 4:
                return new AppnextInterstitialLoader(slot);
        }
        return null;
    }

    private static AdLoader createMopubLoader(AdSlot slot) {
        switch (slot.getFormat()) {
            case 1:
            case 2:
            case 3:
                return new MopubBannerLoader(slot);
            case 4:
                return new MopubInterstitialLoader(slot);
        }
        return null;
    }
}
