package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.library.light.func.lightmessenger.ads.AdLoadListener;
import com.library.light.func.lightmessenger.ads.AdSlot;
import com.library.light.func.lightmessenger.ads.DisplayUtils;

public class AdMobNativeExpressLoader extends AdLoader {
	public AdMobNativeExpressLoader(AdSlot slot) {
		super(slot);
	}

	@Override
	public void load(Context context, AdLoadListener listener) {
		NativeExpressAdView adView = new NativeExpressAdView(context);

		String unitId = slot.getUnitId();

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		int width = dm.widthPixels;
		width = DisplayUtils.pxToDp(context, width);
		width -= 20;
		if (width < 280) {
			width = 280;
		} else if (width > 1200) {
			width = 1200;
		}
		// Height follows a 159:320 ratio minus 20, clamped to 250..1200; e.g. 360 dp wide screen
		// gives width 340 and height 340*159/320-20 = 148, raised to 250.
		int height = width * 159 / 320 - 20;
		if (height < 250) {
			height = 250;
		} else if (height > 1200) {
			height = 1200;
		}
		AdSize adSize = new AdSize(width, height);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.setAdUnitId(unitId);
		adView.setAdSize(adSize);

		final AdMobNativeExpressAd ad = new AdMobNativeExpressAd(slot);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				ad.notifyClosed();
			}

			@Override
			public void onAdFailedToLoad(int code) {
				super.onAdFailedToLoad(code);
				listener.onAdFailed(AdMobNativeExpressLoader.this, ad, code + "");
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				ad.notifyClicked();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				ad.setAd(adView);
				listener.onAdSucceeded(AdMobNativeExpressLoader.this, ad);
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		});

		adView.loadAd(adRequest);
	}
}
