package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.light.func.lightmessenger.MainActivity;
import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.activity.LightFreeAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreeAppFragmentTest {
    @Test
    public void tappingAWebAppOpensItsAddressUnderItsLabel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowMainLooper().idle();
        GridView grid = main.findViewById(R.id.web_app_grid);
        assertEquals(3, grid.getNumColumns());
        String[] labels = {"Facebook", "Twitter"};
        String[] urls = {"http://www.facebook.com", "http://twitter.com"};
        int[] logos = {R.mipmap.fp_facebook, R.mipmap.fp_twitter};
        for (int i = 0; i < 2; i++) {
            // getChildAt only works because the grid has already laid out its first cells.
            View item = grid.getChildAt(i);
            assertEquals(labels[i], ((TextView) item.findViewById(R.id.web_app_label)).getText().toString());
            assertEquals(logos[i], shadowOf(((ImageView) item.findViewById(R.id.web_app_logo)).getDrawable()).getCreatedFromResId());
            item.performClick();
            LightFreeAppActivity page = Robolectric.buildActivity(LightFreeAppActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            assertEquals(labels[i], page.getTitle().toString());
            assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.free_app_web_view)).getLastLoadedUrl());
        }
    }
}
