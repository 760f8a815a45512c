package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.activity.LightAppAddActivity;
import com.library.light.func.lightmessenger.app.App;
import com.library.light.func.lightmessenger.bean.GroupAppBean;
import com.library.light.func.lightmessenger.bean.GroupAppBean_;
import com.library.light.func.lightmessenger.bean.GroupAppInfo;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists groups, each with a nested grid of its apps; selected apps are merged into the group at
 * pendingGroupPosition when it is bound.
 */
public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once per class load, so the store must already be open when this adapter is first
     * used.
     */
    private static Box<GroupAppBean> groupBox = App.getBoxStore().boxFor(GroupAppBean.class);

    private Context context;
    private List<GroupAppBean> groups = new ArrayList<>();

    private List<GroupAppInfo> selectedApps = new ArrayList<>();
    private GroupActionListener listener;
    /**
     * Defaults to 0, so until an add is started the first group takes the merge branch on every
     * bind.
     */
    private int pendingGroupPosition;

    public GroupAdapter(Context context, List<GroupAppBean> groups){
        this.context = context;
        this.groups = groups;
    }
    public void setSelectedApps(List<GroupAppInfo> selectedApps){
        this.selectedApps = selectedApps;
    }

    public void setGroups(List<GroupAppBean> groups) {
        this.groups = groups;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        GroupViewHolder holder = new GroupViewHolder(inflater.inflate(R.layout.item_group_free_app, parent, false));
        holder.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // All four buttons pass the whole groups list and the holder's current
                    // position; the listener tells the actions apart by the view.
                    listener.onGroupAction(holder.addImage, holder.getLayoutPosition(), groups);
                }
            }
        });
        holder.editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onGroupAction(holder.editImage, holder.getLayoutPosition(), groups);
                }
            }
        });
        holder.removeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onGroupAction(holder.removeImage, holder.getLayoutPosition(), groups);
                }
            }
        });
        holder.appRecyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onGroupAction(holder.appRecyclerView, holder.getLayoutPosition(), groups);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final GroupAppBean group = groups.get(position);
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        // Group id 0 hides remove and shows the add icon; other groups hide add and show remove.
        if(group.getGroupId() == 0){
            groupViewHolder.removeImage.setVisibility(View.GONE);
            groupViewHolder.addImage.setVisibility(View.VISIBLE);
            groupViewHolder.addImage.setImageResource(R.drawable.ic_group_add_small);
        }else {
            groupViewHolder.addImage.setVisibility(View.GONE);
            groupViewHolder.removeImage.setVisibility(View.VISIBLE);
        }
        groupViewHolder.title.setText(group.getGroupName());
        //应用列表
        final List<GroupAppInfo> apps = new ArrayList<>();
        if(group.getAppInfos() != null && group.getAppInfos().size() > 0){
            apps.addAll(group.getAppInfos());
        }
        // Runs on every bind of that position; selectedApps are merged once, then dropped, so a
        // rebind doesn't add them again.
        if(pendingGroupPosition == position){
            if(selectedApps != null && selectedApps.size() > 0){

                Log.e("GroupAppAdapter-->", "onBindViewHolder: selectAppInfoList != null , size:" + selectedApps.size());
                group.getAppInfos().addAll(selectedApps);

                if(group.getAppInfos() == null){
                    apps.addAll(selectedApps);
                }else {
                    apps.addAll(selectedApps);
                }
                selectedApps = new ArrayList<>();
            }
            // Looks the group up by name and saves the merged list to the first match; names are
            // expected to be unique and to exist, or get(0) throws.
            List<GroupAppBean> storedGroups = groupBox.query()
                    .equal(GroupAppBean_.groupName, group.getGroupName())
                    .build().find();
            storedGroups.get(0).mAppInfos.clear();
            storedGroups.get(0).mAppInfos.addAll(apps);
            groupBox.put(storedGroups);
        }
        //应用列表布局
        final AppInfoAdapter appAdapter = new AppInfoAdapter(context,  apps);
        // Three columns, and every cell including the footer takes one span.
        final GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        groupViewHolder.appRecyclerView.setLayoutManager( manager);
        groupViewHolder.appRecyclerView.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener(new AppInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int itemPosition) {
                Log.e("GroupAppAdapter-->", " add app : type-->" + appAdapter.getItemViewType(itemPosition) );

                // Tapping the footer records which group should receive the apps, then opens the
                // picker in add-group mode.
                if(appAdapter.getItemViewType(itemPosition) ==2){
                    pendingGroupPosition = position;
                    Log.e("GroupAppAdapter-->", " add app-->" );
                    Intent intent = new Intent(context, LightAppAddActivity.class);
                    intent.putExtra("func", "addGroup");
                    context.startActivity(intent);
                }else {
                    Log.e("GroupAppAdapter-->", " open app" );
                    // Apps with no package but with a URL are only logged here; nothing is opened.
                    if(apps.get(itemPosition).appPkgs == null && apps.get(itemPosition).appUrl != null){
                        Log.e("GroupAppAdapter-->", " open app url :" + apps.get(itemPosition).appUrl);

                    }
                }
            }
        });
        appAdapter.setOnItemLongClickListener(new AppInfoAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int itemPosition) {

                new AlertDialog.Builder(context)
                        .setTitle("Confime remove this")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes the same index from the stored group, the local list and
                                // the in-memory group so all three stay aligned; the index must
                                // not be the footer's.
                                List<GroupAppBean> storedGroups = groupBox.query()
                                        .equal(GroupAppBean_.groupName, groups.get(position).groupName)
                                        .build().find();
                                storedGroups.get(0).mAppInfos.remove(itemPosition);
                                groupBox.put(storedGroups.get(0));

                                apps.remove(itemPosition);
                                groups.get(position).mAppInfos.remove(itemPosition);
                                appAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("Cancle", null)
                        .show();
            }
        });
        // Forces the freshly attached nested adapter to draw its current list.
        appAdapter.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // A null list shows no groups.
        return groups == null ? 0 : groups.size();
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView addImage, removeImage, editImage;
        RecyclerView appRecyclerView;
        public GroupViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.group_title_textview);
            addImage = itemView.findViewById(R.id.group_add_image);
            removeImage = itemView.findViewById(R.id.group_remove_image);
            editImage = itemView.findViewById(R.id.group_edit_image);
            appRecyclerView = itemView.findViewById(R.id.app_info_recycler_view);
        }
    }
    public interface GroupActionListener{
        void onGroupAction(View view, int position, List<GroupAppBean> groups);

    }
    public void setListener(GroupActionListener listener){
        this.listener = listener;
    }
}
