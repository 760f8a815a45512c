// Stand-in for the support library's LinearLayoutManager, which Maven can't serve.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Items one after another: under each other (VERTICAL) or side by side (HORIZONTAL, which does not
 * scroll here); reversed when asked.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private final int orientation;
    private final boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    @Override
    void arrange(LinearLayout content, List<View> itemViews) {
        content.setOrientation(orientation);
        for (int i = 0; i < itemViews.size(); i++) {
            View itemView = itemViews.get(reverseLayout ? itemViews.size() - 1 - i : i);
            content.addView(itemView, paramsOf(itemView));
        }
    }
}
