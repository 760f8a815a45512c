// Stand-in for the Facebook Audience Network SDK, which Maven can't serve.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
