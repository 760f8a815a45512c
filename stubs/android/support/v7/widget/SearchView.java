// Stand-in for the support library's SearchView, which Maven can't serve.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The framework SearchView, whose OnQueryTextListener the support one shares.
 */
public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
