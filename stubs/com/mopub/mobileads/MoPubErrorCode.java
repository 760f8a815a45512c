// Stand-in for the MoPub SDK, which Maven can't serve.
package com.mopub.mobileads;

/**
 * Only one code; the SDK's enum has many.
 */
public enum MoPubErrorCode {
    /**
     * What MoPub reports for a load without an ad unit id.
     */
    MISSING_AD_UNIT_ID
}
