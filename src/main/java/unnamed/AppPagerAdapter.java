package unnamed;

import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The main screen's four tabs, in the order of the titles given.
 */
public class AppPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titles;

    /**
     * The titles set the tab count; positions 0 to 2 are named below and every other one is the
     * group tab.
     */
    public AppPagerAdapter(FragmentManager fragmentManager, List<String> titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Made only when asked for: the group tab opens the ObjectBox store on class init.
        switch (position) {
            // FragmentPagerAdapter calls this only when the position has no fragment yet, and
            // reuses the attached one later.
            case 0:
                return AppUsageFragment.newInstance();
            case 1:
                return UsageStatisticsFragment.newInstance();
            case 2:
                return FreeAppFragment.newInstance();
            default:
                // LinkageError covers both the first failure and the NoClassDefFoundError on later
                // tries, once class init has failed.
                try {
                    return ProfileGroupFragment.newInstance();
                } catch (LinkageError e) {
                    // ObjectBox's native library didn't load (it is served for x86-64 only):
                    // the other tabs keep working, this one says why it is empty.
                    e.printStackTrace();
                    return new UnavailableFragment();
                }
        }
    }

    /**
     * Public and static with a no-arg constructor, so the system can recreate it on restore.
     */
    public static class UnavailableFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setGravity(Gravity.CENTER);
            text.setText("Groups can't open: ObjectBox's native library is missing on this machine.");
            return text;
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
