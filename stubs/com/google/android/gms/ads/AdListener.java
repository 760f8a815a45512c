// Stand-in for the Google Mobile Ads SDK (play-services-ads), which Maven can't serve.
package com.google.android.gms.ads;

/**
 * Ad events, called on the main thread; each does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
