package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.NativeExpressAdView;
import com.library.light.func.lightmessenger.R;

/**
 * Places a NativeExpressAdView into the ad_layout container.
 */
public class AdMobNativeExpressHolder extends AdViewHolder {
	View rootView;
	FrameLayout adContainer;

	public AdMobNativeExpressHolder(AdItem ad, Context context) {
		super(ad, context);
	}

	@Override
	public View createView(ViewGroup parent) {
		rootView = LayoutInflater.from(context).inflate(R.layout.ad_layout, parent, false);
		adContainer = rootView.findViewById(com.facebook.ads.R.id.ad_container);
		return rootView;
	}

	@Override
	public View bindAd(Object nativeAd) {
		NativeExpressAdView adView = (NativeExpressAdView) nativeAd;
		// A reused ad view is removed from its previous container first, since a view can have
		// only one parent.
		ViewParent parent = adView.getParent();
		if (parent != null) {
			((FrameLayout) parent).removeAllViews();
		}
		adContainer.removeAllViews();
		adContainer.addView(adView);
		return rootView;
	}
}
