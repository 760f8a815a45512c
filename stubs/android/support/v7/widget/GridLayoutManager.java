// Stand-in for the support library's GridLayoutManager, which Maven can't serve.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Items in rows of spanCount equal columns; an item takes as many columns as its SpanSizeLookup
 * says (one by default) and goes to the next row when the current one has no room left.
 */
public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;
    private SpanSizeLookup spanSizeLookup = new SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    };

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    void arrange(LinearLayout content, List<View> itemViews) {
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        int used = 0;
        for (int i = 0; i < itemViews.size(); i++) {
            // The span is clamped to 1..spanCount, where the library GridLayoutManager throws for
            // a span over spanCount.
            int span = Math.max(1, Math.min(spanCount, spanSizeLookup.getSpanSize(i)));
            if (row == null || used + span > spanCount) {
                row = new LinearLayout(content.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(spanCount);
                content.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            View itemView = itemViews.get(i);
            LinearLayout.LayoutParams params = paramsOf(itemView);
            params.width = 0;
            params.weight = span;
            row.addView(itemView, params);
            used += span;
        }
    }

    /**
     * How many columns the item at a position takes.
     */
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
