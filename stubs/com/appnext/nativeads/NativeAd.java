// Stand-in for the Appnext SDK, which Maven can't serve.
package com.appnext.nativeads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.appnext.core.AppnextError;

import java.util.List;

/**
 * A native ad: loadAd() with a placement id reports onAdLoaded with a placeholder title, text,
 * icon and media box; without one it reports onError. Taps on the registered views report
 * onAdClicked; setNativeAdView reports the impression.
 */
public class NativeAd {
    private static final String TAG = "NativeAd";
    private static final int COLOR = 0xff43a047;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** The stand-in draws no privacy icon, so its colour is not kept. */
    public void setPrivacyPolicyColor(int color) {
    }

    /** The stand-in draws no privacy icon, so its position is not kept. */
    public void setPrivacyPolicyPosition(int position) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequest request) {
        Log.i(TAG, "load " + placementId + " " + request);
        final boolean hasPlacement = placementId != null && !placementId.isEmpty();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = hasPlacement;
                if (listener == null) {
                    return;
                }
                if (hasPlacement) {
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, new AppnextError(AppnextError.NO_PLACEMENT_ID));
                }
            }
        });
    }

    public String getAdTitle() {
        return loaded ? "Ad" : null;
    }

    public String getAdDescription() {
        return loaded ? "Placeholder ad of placement " + placementId : null;
    }

    /** No store rating is known for a placeholder. */
    public String getStoreRating() {
        return loaded ? "" : null;
    }

    /** The placeholder has no icon address; downloadAndDisplayImage draws a box instead. */
    public String getIconURL() {
        return null;
    }

    /** Nothing is downloaded: the view gets a solid box of the ad's colour. */
    public void downloadAndDisplayImage(ImageView imageView, String url) {
        imageView.setImageDrawable(new ColorDrawable(COLOR));
    }

    public void setMediaView(MediaView mediaView) {
        mediaView.showPlaceholder(COLOR);
    }

    public void registerClickableViews(List<View> views) {
        // A tap only reports the click here; the SDK also opens the ad.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(NativeAd.this);
                }
            }
        };
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
    }

    public void setNativeAdView(NativeAdView nativeAdView) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.adImpression(NativeAd.this);
                }
            }
        });
    }
}
