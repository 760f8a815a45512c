// Stand-in for the Google Mobile Ads SDK (play-services-ads), which Maven can't serve.
package com.google.android.gms.ads;

/**
 * A request for an ad; the stand-in's requests carry no targeting.
 */
public final class AdRequest {
    /** The error reported when the ad unit id is missing. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
