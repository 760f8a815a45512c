package unnamed;

import android.content.Context;

import com.facebook.ads.AdView;
import com.library.light.func.lightmessenger.ads.AdSlot;

/**
 * Banner ad whose native object is a Facebook AdView, placed inside the shared ad_layout container.
 */
public class FbBannerAd extends AdItem {
	public FbBannerAd(AdSlot slot) {
		super(slot);
	}

	/**
	 * super.destroy() runs first; ad holds the AdView that FbBannerLoader set when it loaded.
	 */
	@Override
	public void destroy() {
		super.destroy();
		((AdView) ad).destroy();
	}

	@Override
	protected AdViewHolder createHolder(Context context) {
		return new AdContainerHolder(this, context);
	}
}
