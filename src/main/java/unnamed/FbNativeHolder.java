package unnamed;

import android.content.Context;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

/**
 * Renders a Facebook native ad from the SDK's template, the short one for no-image placements.
 */
public class FbNativeHolder extends AdContainerHolder {
	public FbNativeHolder(AdItem ad, Context context) {
		super(ad, context);
	}

	@Override
	public View bindAd(Object nativeAd) {
		// HEIGHT_100 for placements whose built-in slots have a small banner, else HEIGHT_300; the
		// rendered view goes into the container.
		NativeAdView.Type type = AdTypes.isNoImage(owner.getPlacementId()) ? NativeAdView.Type.HEIGHT_100 : NativeAdView.Type.HEIGHT_300;
		return super.bindAd(NativeAdView.render(context, (NativeAd) nativeAd, type));
	}
}
