package com.library.light.func.lightmessenger.ads;

import unnamed.AdItem;
import unnamed.AdLoader;

/**
 * Callbacks passed on from AdLoadManager to each registered listener.
 */
public interface AdLoadListener {
    void onAdSucceeded(AdLoader loader, AdItem item);
    /**
     * The reason comes as a string code rather than an exception.
     */
    void onAdFailed(AdLoader loader, AdItem item, String msgCode);
    void onAdSkipped(AdLoader loader);
}
