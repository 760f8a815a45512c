package unnamed;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.library.light.func.lightmessenger.ads.AdSlot;

/**
 * Facebook native ad rendered by FbNativeHolder; destroy2 releases the NativeAd.
 */
public class FbNativeAd extends AdItem {
	public FbNativeAd(AdSlot placement) {
		super(placement);
	}

	@Override
	public void destroy2() {
		super.destroy2();
		((NativeAd) ad).destroy();
	}

	@Override
	public AdViewHolder createHolder(Context context) {
		return new FbNativeHolder(this, context);
	}
}
