// Stand-in for the Appnext SDK, which Maven can't serve.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
