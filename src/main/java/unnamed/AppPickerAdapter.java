package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.light.func.lightmessenger.FreeAppLauncher;
import com.library.light.func.lightmessenger.R;

/**
 * The Free app grid: built-in web apps, each opened in LightFreeAppActivity on a tap.
 */
public class AppPickerAdapter extends BaseAdapter {
    /**
     * The three arrays run in parallel: index i is one app in each, so they must keep the same
     * length and order; the count follows LABELS.
     */
    private static final String[] LABELS = {"Facebook", "Twitter", "Instagram", "YouTube", "LinkedIn", "Reddit"};
    private static final String[] URLS = {"www.facebook.com", "twitter.com", "www.instagram.com",
            "www.youtube.com", "www.linkedin.com", "www.reddit.com"};
    private static final int[] LOGOS = {R.mipmap.fp_facebook, R.mipmap.fp_twitter, R.mipmap.fp_instagram,
            R.mipmap.fp_youtube, R.mipmap.fp_linkedin, R.mipmap.fp_reddit};

    @Override
    public int getCount() {
        return LABELS.length;
    }

    @Override
    public Object getItem(int position) {
        return LABELS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Logo, label and listener are all set below, so a recycled view shows nothing of its
            // old app.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_web_app, parent, false);
        }
        ((ImageView) view.findViewById(R.id.web_app_logo)).setImageResource(LOGOS[position]);
        ((TextView) view.findViewById(R.id.web_app_label)).setText(LABELS[position]);
        // The listener is replaced on each bind, so a recycled view opens the app at its new
        // position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FreeAppLauncher.launchFreeApp(v.getContext(), URLS[position], LABELS[position], LOGOS[position]);
            }
        });
        return view;
    }
}
