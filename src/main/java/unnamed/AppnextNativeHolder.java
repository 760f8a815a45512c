package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdView;
import com.library.light.func.lightmessenger.R;

import java.util.ArrayList;

/**
 * Fills the Appnext native layout; the no-image layout is used when the owner's placement asks for it.
 */
public class AppnextNativeHolder extends AdViewHolder {
    View rootView;
    FrameLayout adContainer;
    private NativeAdView nativeAdView;
    private ImageView iconView;
    private TextView titleView;
    private TextView ratingView;
    private TextView descriptionView;
    private MediaView mediaView;
    private ProgressBar progressBar;
    private Button installButton;
    private ArrayList<View> clickableViews;

    public AppnextNativeHolder(AdItem ad, Context context) {
        super(ad, context);
    }

    @Override
    public View createView(ViewGroup parent) {
        Context parentContext = parent.getContext();
        // An Activity context is preferred when the parent has one, so the layout is inflated with
        // the Activity's theme.
        if (parentContext != null && parentContext instanceof Activity) {
            this.context = parentContext;
        }
        rootView = LayoutInflater.from(this.context).inflate(R.layout.ad_layout, parent, false);
        FrameLayout container = rootView.findViewById(com.facebook.ads.R.id.ad_container);

        if (AdTypes.isNoImage(owner.getPlacementId())) {
            // Inflated with attachToRoot true, so the returned view is the container itself, which
            // must be a FrameLayout.
            adContainer = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.ad_appnext_native_no_image, container, true);
        } else {
            adContainer = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.ad_appnext_native, container, true);
        }
        nativeAdView = adContainer.findViewById(R.id.na_view);
        iconView = adContainer.findViewById(R.id.na_icon);
        titleView = adContainer.findViewById(R.id.na_title);

        mediaView = adContainer.findViewById(R.id.na_media);
        progressBar = adContainer.findViewById(com.facebook.ads.R.id.progressBar);
        installButton = adContainer.findViewById(R.id.install);
        ratingView = adContainer.findViewById(R.id.rating);
        descriptionView = adContainer.findViewById(R.id.description);

        // Only the install button and media view are registered as clickable.
        clickableViews = new ArrayList<>();
        clickableViews.add(installButton);
        clickableViews.add(mediaView);

        return rootView;
    }

    @Override
    public View bindAd(Object nativeAd) {
        NativeAd ad = (NativeAd) nativeAd;

        // The tag marks a holder already bound; binding again returns the same view without
        // registering the ad twice.
        if (installButton.getTag() != null) {
            return rootView;
        }
        installButton.setTag(ad);
        progressBar.setVisibility(View.GONE);
        ad.downloadAndDisplayImage(iconView, ad.getIconURL());
        titleView.setText(ad.getAdTitle());
        ad.setMediaView(mediaView);

        ratingView.setText(ad.getStoreRating());
        descriptionView.setText(ad.getAdDescription());
        ad.registerClickableViews(clickableViews);
        ad.setNativeAdView(nativeAdView);
        return rootView;
    }
}
