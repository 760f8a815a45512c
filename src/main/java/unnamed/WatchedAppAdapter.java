package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * LightAppAddActivity's grid of apps; a tap toggles an app's selection.
 */
public class WatchedAppAdapter extends RecyclerView.Adapter<WatchedAppAdapter.AppViewHolder> {
    /**
     * Starts empty so the grid can show before a list is given; with a null list the count is 0.
     */
    private List<AppInfo> apps = new ArrayList<>();

    /**
     * Keeps the list itself, so later changes to it show after notifyDataSetChanged.
     */
    public void setWatchedApps(List<AppInfo> apps) {
        this.apps = apps;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final AppViewHolder holder = new AppViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_watched_app, parent, false));
        // Set once per holder, not per bind; the position is read at click time, so it follows
        // moves.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During layout changes this can be -1, and it can lie past the end of a list that
                // changed.
                int position = holder.getLayoutPosition();
                if (position < 0 || position >= apps.size()) {
                    return;
                }
                AppInfo app = apps.get(position);
                // Changes the AppInfo itself, so the caller's list holds the selection.
                app.setSelected(!app.isSelected());
                notifyItemChanged(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppInfo app = apps.get(position);
        holder.icon.setImageDrawable(app.getIcon());
        holder.name.setText(app.getLabel());
        // Both states are set, so a selector keyed on either one shows the choice.
        holder.itemView.setActivated(app.isSelected());
        holder.itemView.setSelected(app.isSelected());
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.logo);
            name = itemView.findViewById(R.id.app_name);
        }
    }
}
