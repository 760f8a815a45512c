package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.ads.AdPlacement;

public class FreeAppFragment extends AdFragment {

    public static FreeAppFragment newInstance() {
        return new FreeAppFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_app, null);
        GridView webAppGrid = view.findViewById(R.id.web_app_grid);
        // Any failure setting the column count is logged; the finally block still attaches the
        // adapter.
        try {
            final int numColumns = 3;
            webAppGrid.setNumColumns(numColumns);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            webAppGrid.setAdapter(new AppPickerAdapter());
        }
        return view;
    }

    @Override
    public int getAdPlacementId() {
        return AdPlacement.FREE_NAV_BOTTOM;
    }
}
