package unnamed;

import android.content.Context;

import com.google.android.gms.ads.NativeExpressAdView;
import com.library.light.func.lightmessenger.ads.AdSlot;

/**
 * Native express ad; destroy releases the underlying NativeExpressAdView.
 */
public class AdMobNativeExpressAd extends AdItem {
	public AdMobNativeExpressAd(AdSlot slot) {
		super(slot);
	}

	@Override
	public void destroy() {
		super.destroy();
		((NativeExpressAdView) ad).destroy();
	}

	@Override
	public AdViewHolder createHolder(Context context) {
		return new AdMobNativeExpressHolder(this, context);
	}
}
