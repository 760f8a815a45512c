package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.library.light.func.lightmessenger.ads.AdManager;

/**
 * Requests its placement's ad on create, shows it in the layout's ad_container on resume and
 * releases it when the view goes.
 */
public abstract class AdFragment extends Fragment {

    public abstract int getAdPlacementId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failed request only loses the ad; the fragment still opens.
        try {
            AdManager.requestAd(getAdPlacementId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        View view = getView();
        // There is no view when onCreateView returned none.
        if (view == null) {
            return;
        }
        // A layout without ad_container simply shows no ad.
        ViewGroup adContainer = view.findViewById(com.facebook.ads.R.id.ad_container);
        if (adContainer != null) {
            AdManager.showInView(getAdPlacementId(), adContainer);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the placement's ad when the view goes, before the fragment itself is destroyed.
        AdManager.release(getAdPlacementId());
    }
}
