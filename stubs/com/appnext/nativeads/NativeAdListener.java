// Stand-in for the Appnext SDK, which Maven can't serve.
package com.appnext.nativeads;

import com.appnext.core.AppnextError;

/**
 * Native ad events, called on the main thread; each does nothing unless overridden.
 */
public abstract class NativeAdListener {
    public void onAdLoaded(NativeAd nativeAd) {
    }

    public void onAdClicked(NativeAd nativeAd) {
    }

    public void onError(NativeAd nativeAd, AppnextError error) {
    }

    public void adImpression(NativeAd nativeAd) {
    }
}
