// Stand-in for the support library's RecyclerView, which Maven can't serve.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertically scrolling list that creates and binds a holder for every item of its adapter (no
 * recycling) and lets its layout manager arrange the item views. A change of the data set
 * or an inserted item rebuilds the items; a change of one item binds it again.
 */
public class RecyclerView extends ScrollView {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;

    private final LinearLayout content;
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private boolean rebuilding;
    private boolean rebuildAgain;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observers.add(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    /**
     * Scrolls until the item at this position is at the top (or as far as the list goes), once the
     * items are laid out.
     */
    public void smoothScrollToPosition(final int position) {
        if (position < 0 || position >= holders.size()) {
            return;
        }
        final View itemView = holders.get(position).itemView;
        post(new Runnable() {
            @Override
            public void run() {
                int top = 0;
                View view = itemView;
                while (view != null && view != content) {
                    top += view.getTop();
                    ViewParent parent = view.getParent();
                    view = parent instanceof View ? (View) parent : null;
                }
                if (view == content) {
                    smoothScrollTo(0, top);
                }
            }
        });
    }

    /**
     * Creates, binds and arranges a holder for every item; a rebuild asked for while one runs (an
     * adapter notifying from its own bind) runs after it.
     */
    @SuppressWarnings("unchecked")
    private void rebuild() {
        // A notify from inside a bind reruns the rebuild here; the support library throws
        // IllegalStateException while it computes a layout.
        if (rebuilding) {
            rebuildAgain = true;
            return;
        }
        rebuilding = true;
        try {
            do {
                rebuildAgain = false;
                for (ViewHolder holder : holders) {
                    holder.position = NO_POSITION;
                }
                holders.clear();
                content.removeAllViews();
                if (adapter == null || layoutManager == null) {
                    break;
                }
                List<View> itemViews = new ArrayList<>();
                int count = adapter.getItemCount();
                for (int i = 0; i < count; i++) {
                    int viewType = adapter.getItemViewType(i);
                    ViewHolder holder = adapter.onCreateViewHolder(this, viewType);
                    holder.itemViewType = viewType;
                    holder.position = i;
                    adapter.onBindViewHolder(holder, i);
                    holders.add(holder);
                    if (holder.itemView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                    }
                    itemViews.add(holder.itemView);
                }
                layoutManager.arrange(content, itemViews);
            } while (rebuildAgain);
        } finally {
            rebuilding = false;
        }
    }

    @SuppressWarnings("unchecked")
    private void itemChanged(int position) {
        if (!rebuilding && position >= 0 && position < holders.size()
                && adapter.getItemCount() == holders.size()
                && adapter.getItemViewType(position) == holders.get(position).itemViewType) {
            // Binds at once, where the support library binds again on its next layout pass.
            adapter.onBindViewHolder(holders.get(position), position);
        } else {
            rebuild();
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(observers)) {
                recyclerView.rebuild();
            }
        }

        /**
         * Rebuilds every item, unlike the support library, which binds only the inserted one.
         */
        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView recyclerView : new ArrayList<>(observers)) {
                recyclerView.itemChanged(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /**
         * The position this holder was last bound at, or NO_POSITION once it left the list.
         */
        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    /**
     * Arranges the bound item views, in adapter order, inside the list's scrolling content.
     */
    public abstract static class LayoutManager {
        abstract void arrange(LinearLayout content, List<View> itemViews);

        static LinearLayout.LayoutParams paramsOf(View itemView) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params == null) {
                return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                return new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
            }
            return new LinearLayout.LayoutParams(params);
        }
    }
}
