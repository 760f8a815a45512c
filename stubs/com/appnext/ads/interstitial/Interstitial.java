// Stand-in for the Appnext SDK, which Maven can't serve.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

/**
 * A full-screen ad: loadAd() with a placement id reports adLoaded, without one reports adError;
 * showAd() of a loaded ad reports adOpened, then onAdClosed, and uses the ad up.
 */
public class Interstitial {
    private static final String TAG = "Interstitial";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    /**
     * Never called here; the SDK reports taps on its ad.
     */
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        onAdClicked = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        onAdOpened = callback;
    }

    public void loadAd() {
        final boolean hasPlacement = placementId != null && !placementId.isEmpty();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = hasPlacement;
                if (hasPlacement) {
                    if (onAdLoaded != null) {
                        onAdLoaded.adLoaded(placementId);
                    }
                } else if (onAdError != null) {
                    onAdError.adError(AppnextError.NO_PLACEMENT_ID);
                }
            }
        });
    }

    public void showAd() {
        if (!loaded) {
            Log.w(TAG, "showAd() called before the ad loaded");
            return;
        }
        loaded = false;
        // Nothing is drawn, and it closes at once, where the SDK's full-screen ad stays until
        // dismissed.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onAdOpened != null) {
                    onAdOpened.adOpened();
                }
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onAdClosed != null) {
                    onAdClosed.onAdClosed();
                }
            }
        });
    }
}
