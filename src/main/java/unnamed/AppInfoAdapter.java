package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.app.App;
import com.library.light.func.lightmessenger.bean.GroupAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one cell per app plus a trailing footer cell with an add button; with 3 apps there are 4
 * items and position 3 is the footer.
 */
public class AppInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GroupAppInfo> appInfos = new ArrayList<>();

    private OnItemLongClickListener longClickListener;

    public AppInfoAdapter(Context context, List<GroupAppInfo> appInfos){
        this.context = context;
        this.appInfos = appInfos;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        // View type 2 is the footer, as returned by getItemViewType for the position just past the
        // last app.
        if(viewType == 2){
            final FootViewHolder footHolder = new FootViewHolder(inflater.inflate(R.layout.item_footview, parent, false));
            footHolder.addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null){
                        // The position is read at click time rather than captured at creation, so
                        // recycled holders report their current position.
                        clickListener.onItemClick(footHolder.addImage, footHolder.getLayoutPosition());
                    }
                }
            });
            return footHolder;
        }

        final AppViewHolder appHolder = new AppViewHolder(inflater.inflate(R.layout.item_add_watched_app, parent, false));
        appHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    Log.e("AppInfoAdapter-->", "onClick: holder.appIcon_img" );
                    clickListener.onItemClick(appHolder.itemView, appHolder.getLayoutPosition());
                }
            }
        });
        appHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(longClickListener != null){
                    longClickListener.onItemLongClick(appHolder.itemView, appHolder.getLayoutPosition());
                }
                // Always consumes the long press, even with no listener, so no plain click follows
                // it.
                return true;
            }
        });
        return appHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof FootViewHolder){
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            footViewHolder.addImage.setImageResource(R.mipmap.ic_group_add_large);
        }else {
            AppViewHolder appViewHolder = (AppViewHolder) holder;
            GroupAppInfo appInfo = appInfos.get(position);
            // A non-zero resource id wins; otherwise the icon is looked up from the installed
            // package by name.
            if(appInfo.getIconResId() != 0){
                appViewHolder.icon.setImageResource(appInfo.getIconResId() );
            }else {
                try {
                    ApplicationInfo appInfo_ = App.context.getPackageManager()
                            .getApplicationInfo(appInfo.getPackageName(), PackageManager.GET_META_DATA);
                    appViewHolder.icon.setImageDrawable(App
                            .context.getPackageManager().getApplicationIcon(appInfo_));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    appViewHolder.icon.setImageDrawable(null);
                }
            }
            appViewHolder.name.setText(appInfo.getAppName());
        }
    }

    public int getAppCount(){
        // A null list counts as zero apps, which puts the footer at position 0.
        return appInfos == null ? 0 : appInfos.size();
    }
    @Override
    public int getItemViewType(int position) {
        if(position == getAppCount()){
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // One more than the app count for the footer; a null list still shows the footer alone.
        return appInfos != null ? appInfos.size() + 1 : 1;
    }

    class AppViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView name;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.logo);
            name = itemView.findViewById(R.id.app_name);
        }
    }
    class FootViewHolder extends RecyclerView.ViewHolder{
        ImageView addImage;

        public FootViewHolder(View footView) {
            super(footView);
            addImage = footView.findViewById(R.id.foot_add_img);
        }
    }
    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(View view, int position);
    }
    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        this.longClickListener = listener;
    }
}
