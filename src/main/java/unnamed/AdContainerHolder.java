package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.library.light.func.lightmessenger.R;

/**
 * Places an ad that is a ready view (a banner) into the ad_layout container.
 */
public class AdContainerHolder extends AdViewHolder {
	View rootView;
	FrameLayout adContainer;

	public AdContainerHolder(AdItem ad, Context context) {
		super(ad, context);
	}

	@Override
	public View createView(ViewGroup parent) {
		rootView = LayoutInflater.from(context).inflate(R.layout.ad_layout, parent, false);
		// The container ID comes from the Facebook ads R class, so ad_layout must declare a view
		// with it.
		adContainer = rootView.findViewById(com.facebook.ads.R.id.ad_container);
		return rootView;
	}

	/**
	 * adView must be a View. createView must run first, or adContainer is null.
	 */
	@Override
	public View bindAd(Object adView) {
		// A view can have only one parent, so it leaves an earlier container first.
		View view = (View) adView;
		ViewParent parent = view.getParent();
		if (parent != null) {
			((ViewGroup) parent).removeView(view);
		}
		// Clears the ad bound earlier, so the container only ever holds one.
		adContainer.removeAllViews();
		adContainer.addView(view);
		return rootView;
	}
}
