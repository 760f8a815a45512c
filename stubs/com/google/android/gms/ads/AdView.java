// Stand-in for the Google Mobile Ads SDK (play-services-ads), which Maven can't serve.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner: a blue placeholder box once loaded.
 */
public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context, 0xff1e88e5);
    }
}
