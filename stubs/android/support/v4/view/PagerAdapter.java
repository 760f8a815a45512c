// Stand-in for the support library's PagerAdapter, which Maven can't serve.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * The pages of a ViewPager: the pager asks for the pages it keeps alive, drops the others, and
 * names the one shown.
 */
public abstract class PagerAdapter {

    /**
     * There is no notifyDataSetChanged, unlike the library PagerAdapter.
     */
    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void startUpdate(ViewGroup container) {
    }

    /**
     * Creates the page at this position in the container and returns the object standing for it.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    /**
     * True when the view is the page's view.
     */
    public abstract boolean isViewFromObject(View view, Object object);
}
