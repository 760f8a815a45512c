package unnamed;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.library.light.func.lightmessenger.ads.AdSlot;

/**
 * Facebook native ad rendered by FbNativeHolder; destroy releases the NativeAd.
 */
public class FbNativeAd extends AdItem {
	public FbNativeAd(AdSlot slot) {
		super(slot);
	}

	/**
	 * Releases the NativeAd that FbNativeLoader set, after super.destroy().
	 */
	@Override
	public void destroy() {
		super.destroy();
		((NativeAd) ad).destroy();
	}

	@Override
	public AdViewHolder createHolder(Context context) {
		return new FbNativeHolder(this, context);
	}
}
