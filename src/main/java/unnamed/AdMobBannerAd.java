package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.ads.AdSlot;

/**
 * Banner ad whose native object is an AdView, placed inside the shared ad_layout container.
 */
public class AdMobBannerAd extends AdItem {
	public AdMobBannerAd(AdSlot slot) {
		super(slot);
	}

	@Override
	public void destroy() {
		super.destroy();
		((AdView) ad).destroy();
	}

	@Override
	protected AdViewHolder createHolder(Context context) {
		return new AdViewHolder(this, context) {
			View rootView;
			FrameLayout adContainer;

			@Override
			public View createView(ViewGroup parent) {
				rootView = LayoutInflater.from(this.context).inflate(R.layout.ad_layout, parent, false);
				adContainer = rootView.findViewById(com.facebook.ads.R.id.ad_container);
				return rootView;
			}

			@Override
			public View bindAd(Object nativeAd) {
				// An AdView can have only one parent, so it is detached from any earlier container
				// before being added here.
				AdView adView = (AdView) nativeAd;
				ViewParent parent = adView.getParent();
				if (parent != null) {
					((FrameLayout) parent).removeAllViews();
				}
				adContainer.removeAllViews();
				adContainer.addView(adView);
				return rootView;
			}
		};
	}
}
