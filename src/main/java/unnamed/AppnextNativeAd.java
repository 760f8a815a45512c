package unnamed;

import android.content.Context;

import com.library.light.func.lightmessenger.ads.AdSlot;

/**
 * Appnext native ad rendered by AppnextNativeHolder.
 */
public class AppnextNativeAd extends AdItem {
    public AppnextNativeAd(AdSlot slot) {
        super(slot);
    }

    @Override
    public AdViewHolder createHolder(Context context) {
        return new AppnextNativeHolder(this, context);
    }
}
