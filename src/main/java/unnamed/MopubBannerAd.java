package unnamed;

import android.content.Context;

import com.library.light.func.lightmessenger.ads.AdSlot;
import com.mopub.mobileads.MoPubView;

/**
 * Banner ad whose native object is a MoPubView, placed inside the shared ad_layout container.
 */
public class MopubBannerAd extends AdItem {
	public MopubBannerAd(AdSlot slot) {
		super(slot);
	}

	/**
	 * super.destroy() runs first; ad holds the MoPubView that MopubBannerLoader set when it
	 * loaded.
	 */
	@Override
	public void destroy() {
		super.destroy();
		((MoPubView) ad).destroy();
	}

	@Override
	protected AdViewHolder createHolder(Context context) {
		return new AdContainerHolder(this, context);
	}
}
