package unnamed;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.library.light.func.lightmessenger.NumberPickerDialog;
import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.ads.AdPlacement;
import com.library.light.func.lightmessenger.app.App;
import com.library.light.func.lightmessenger.bean.GroupAppBean;
import com.library.light.func.lightmessenger.bean.GroupAppBean_;
import com.library.light.func.lightmessenger.bean.GroupAppInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.objectbox.Box;

/**
 * Fragment that lists app groups stored in an ObjectBox box and edits per-group settings held in a
 * GroupSettings keyed by the group name.
 */
public class ProfileGroupFragment extends AdFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private RecyclerView recyclerView;
    private GroupAdapter adapter;
    private List<GroupAppBean> groups = new ArrayList<>();

    /**
     * Static, so the box is looked up once per class load and shared by every instance of this
     * fragment.
     */
    private static Box<GroupAppBean> groupBox = App.getBoxStore().boxFor(GroupAppBean.class);
    private GroupSettings groupSettings;

    private Switch rulesSwitch;
    private TextView timeLengthView;
    private CheckBox mondayBox;
    private CheckBox tuesdayBox;
    private CheckBox wednesdayBox;
    private CheckBox thursdayBox;
    private CheckBox fridayBox;
    private CheckBox saturdayBox;
    private CheckBox sundayBox;
    private Switch remindSwitch;
    private CompoundButton[] switchButtons = null;
    /**
     * Order must match settingKeys and the button array built in bindViews: index i in all three
     * refers to the same control, so reordering one without the others writes settings under the
     * wrong key.
     */
    private int[] switchIds = {R.id.group_sunday, R.id.group_monday, R.id.group_tuesday, R.id.group_wednesday, R.id.group_thursday,
            R.id.group_friday, R.id.group_saturday, R.id.group_rules_to_use_switch, R.id.group_single_page_to_remind_switch};
    /**
     * Key 8 is the remind switch and key 7 the rules switch; setRulesEnabled and onCheckedChanged
     * address them by these indices.
     */
    public static String[] settingKeys = {"group_sunday", "group_monday", "group_tuesday",
            "group_wednesday", "group_thursday", "group_friday",
            "group_saturday", "group_rules_to_use_switch", "group_single_page_to_remind_switch"};

    public static ProfileGroupFragment newInstance() {
        return new ProfileGroupFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_free_app, null);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so package names queued under "appGroup" while the fragment was
        // away are picked up when it returns.
        loadPickedApps();
    }

    /**
     * Fills the in-memory list from the box; on an empty box a default group is created and stored
     * so the list is never empty on first launch.
     */
    private void loadGroups() {
        // The view is made again each time the tab comes back, on the same fragment.
        groups.clear();
        List<GroupAppBean> tmp = groupBox.query().build().find();
        // An empty result seeds one group holding a single app entry, and the same object is both
        // shown and persisted.
        if (tmp.size() == 0) {
            GroupAppInfo info = new GroupAppInfo();
            info.setAppName("Facebook");
            info.setIconResId(R.mipmap.fp_facebook);
            info.setUrl("www.facebook.com");
            info.setPackageName("com.facebook.katana");
            GroupAppBean appBean = new GroupAppBean();
            appBean.setIndex(0);
            appBean.setGroupName("Socila");
            appBean.mAppInfos.add(info);
            groups.add(appBean);
            groupBox.put(appBean);
        } else {
            groups.addAll(tmp);
        }
    }

    // 初始化UI
    private void initViews(View view) {
        // Groups must be loaded before the adapter is created, because the adapter is given this
        // same list instance.
        loadGroups();

        recyclerView = view.findViewById(R.id.group_free_app_recyclerview);
        adapter = new GroupAdapter(getActivity(), groups);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setListener(new GroupAdapter.GroupActionListener() {
            @Override
            public void onGroupAction(View view, int pos, List<GroupAppBean> groups) {
                Log.e("GroupAppFragment-->", "onClick:" + view.getId() + " position:" + pos);
                int id = view.getId();
                if (id == R.id.group_add_image) {
                    Log.e("GroupAppFragment-->", "onClick: add");
                    showAddDialog();
                } else if (id == R.id.group_remove_image) {
                    Log.e("GroupAppFragment-->", "onClick: remove");
                    showDeleteDialog(pos, groups);
                } else if (id == R.id.group_edit_image) {
                    Log.e("GroupAppFragment-->", "onClick: edit");
                    // Each edit click replaces groupSettings with the one for the clicked group,
                    // and bindViews in showEditDialog reads from it, so this must run first.
                    String groupName = groups.get(pos).groupName;
                    groupSettings = new GroupSettings(groupName);
                    showEditDialog(pos, groups);
                } else if (id == R.id.app_info_recycler_view) {
                    Log.e("GroupAppFragment-->", "app_info_rv click");
                }
            }
        });
    }

    // 显示删除提示对话框
    private void showDeleteDialog(int pos, List<GroupAppBean> groups) {
        new AlertDialog.Builder(getActivity()).setTitle("Please confirm it again!")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Log.e("GroupAppFragment-->", "dialog delete onclick");
                        String groupName = groups.get(pos).groupName;
                        GroupSettings settings = new GroupSettings(groupName);
                        settings.clear();
                        // Looks the stored record up by name and takes the first match; get(0)
                        // throws if no stored record has that name.
                        GroupAppBean bean = groupBox.query().equal(GroupAppBean_.groupName, groups.get(pos).groupName).build().find().get(0);
                        groupBox.remove(bean);
                        // Removing by index shifts later positions down, hence the full
                        // notifyDataSetChanged instead of an item-level notification.
                        groups.remove(pos);
                        adapter.setGroups(groups);
                        adapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("Cancle", null).show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.group_use_time_length) {
            NumberPickerDialog pickerDialog = new NumberPickerDialog(getActivity(), new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker numberPicker, int pre, int now) {
                    timeLengthView.setText("" + now);
                    // Each picker change is written at once; there is no separate save step for
                    // this value.
                    groupSettings.putInt("group_use_time_length", now);
                }
            }, 24, 1, 2)
                    .setPickerValue(groupSettings.getInt("group_use_time_length", 1));
            pickerDialog.setTitle("Set Number");
            pickerDialog.show();
        }
    }

    /**
     * Binds the edit dialog's controls to the current groupSettings; groupSettings must already
     * point at the group being edited.
     */
    private void bindViews(View view) {
        rulesSwitch = view.findViewById(R.id.group_rules_to_use_switch);
        timeLengthView = view.findViewById(R.id.group_use_time_length);
        timeLengthView.setOnClickListener(this);
        timeLengthView.setText(String.valueOf(groupSettings.getInt("group_use_time_length", 0)));
        mondayBox = view.findViewById(R.id.group_monday);
        tuesdayBox = view.findViewById(R.id.group_tuesday);
        wednesdayBox = view.findViewById(R.id.group_wednesday);
        thursdayBox = view.findViewById(R.id.group_thursday);
        fridayBox = view.findViewById(R.id.group_friday);
        saturdayBox = view.findViewById(R.id.group_saturday);
        sundayBox = view.findViewById(R.id.group_sunday);
        remindSwitch = view.findViewById(R.id.group_single_page_to_remind_switch);
        // Listeners are attached before restoreCheckStates, so restoring each checkbox also fires
        // onCheckedChanged and writes the same value back.
        rulesSwitch.setOnCheckedChangeListener(this);
        remindSwitch.setOnCheckedChangeListener(this);
        mondayBox.setOnCheckedChangeListener(this);
        tuesdayBox.setOnCheckedChangeListener(this);
        wednesdayBox.setOnCheckedChangeListener(this);
        thursdayBox.setOnCheckedChangeListener(this);
        fridayBox.setOnCheckedChangeListener(this);
        saturdayBox.setOnCheckedChangeListener(this);
        sundayBox.setOnCheckedChangeListener(this);
        // Same order as switchIds and settingKeys; restoreCheckStates pairs them by index.
        switchButtons = new CompoundButton[]{sundayBox, mondayBox, tuesdayBox, wednesdayBox, thursdayBox, fridayBox, saturdayBox, rulesSwitch,
                remindSwitch};
        restoreCheckStates();

        // Applied after restoring, so a disabled rules switch also forces the remind switch off
        // and stores false for it.
        setRulesEnabled(groupSettings.getBoolean("group_rules_to_use_switch", false));
    }

    /**
     * Enables or disables every rule control together; turning rules off also clears and stores
     * the remind flag, while day boxes keep their state.
     */
    private void setRulesEnabled(boolean enabled) {
        timeLengthView.setEnabled(enabled);
        mondayBox.setEnabled(enabled);
        tuesdayBox.setEnabled(enabled);
        wednesdayBox.setEnabled(enabled);
        thursdayBox.setEnabled(enabled);
        fridayBox.setEnabled(enabled);
        saturdayBox.setEnabled(enabled);
        sundayBox.setEnabled(enabled);
        remindSwitch.setEnabled(enabled);
        if (!enabled) {
            remindSwitch.setChecked(enabled);
            groupSettings.putBoolean(settingKeys[8], enabled);
        }
    }

    // 恢复复选框选中
    private void restoreCheckStates() {
        try {
            if (switchButtons != null) {
                for (int i = 0; i < switchButtons.length; i++) {
                    String key = settingKeys[i];
                    switchButtons[i].setChecked(groupSettings.getBoolean(key, false));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        if (id == R.id.group_rules_to_use_switch) {
            Log.e("GroupAppFragment-->", "onCheckedChanged: group_rules_to_use_switch");
            setRulesEnabled(isChecked);
        } else if (id == R.id.group_single_page_to_remind_switch) {
            Log.e("GroupAppFragment-->", "onCheckedChanged: group_single_page_to_remind_switch");
            // Stores the remind flag here, and the loop below writes the same key again.
            groupSettings.putBoolean(settingKeys[8], isChecked);
        }
        // Stays 0 when the id is not found, which would store the value under the Sunday key.
        int mapIndex = 0;
        for (int i = 0; i < switchIds.length; i++) {
            if (switchIds[i] == compoundButton.getId()) {
                mapIndex = i;
                break;
            }
        }
        groupSettings.putBoolean(settingKeys[mapIndex], isChecked);
    }

    // 保存当前开关状态；组名改变时迁移到新组名的设置并清除旧的
    private void copySettings(String oldGroupName, String newGroupName) {
        CompoundButton[] buttons = new CompoundButton[]{sundayBox, mondayBox, tuesdayBox, wednesdayBox, thursdayBox, fridayBox, saturdayBox,
                rulesSwitch, remindSwitch};
        if (!TextUtils.equals(oldGroupName, newGroupName)) {
            // On rename the current values move to a settings object for the new name, the old one
            // is cleared, and groupSettings is switched to the new name.
            GroupSettings newGroupSetting = new GroupSettings(newGroupName);
            // Time length falls back to 0 when never set.
            newGroupSetting.putInt("group_use_time_length", groupSettings.getInt("group_use_time_length", 0));
            for (int i = 0; i < switchIds.length; i++) {
                newGroupSetting.putBoolean(settingKeys[i], buttons[i].isChecked());
            }
            groupSettings.clear();
            groupSettings = new GroupSettings(newGroupName);
        } else {
            groupSettings.putInt("group_use_time_length", groupSettings.getInt("group_use_time_length", 0));
            for (int i = 0; i < switchIds.length; i++) {
                groupSettings.putBoolean(settingKeys[i], buttons[i].isChecked());
            }
        }
    }

    // 显示编辑对话框
    private void showEditDialog(int pos, List<GroupAppBean> groups) {
        // Inflated fresh each time, so bindViews rebinds the fields to this dialog's controls.
        RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_group_dialog, null);
        EditText titleEdit = view.findViewById(R.id.group_title_et);
        titleEdit.setText(groups.get(pos).groupName);
        titleEdit.setSelection(titleEdit.getText().length());
        bindViews(view);
        new AlertDialog.Builder(getActivity()).setView(view)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // An empty name leaves everything unchanged; settings are only copied when
                        // the name is not empty.
                        if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                            Toast.makeText(getActivity(), "Group name can't be null,please try it again", Toast.LENGTH_SHORT).show();
                        } else {
                            // Settings move before the record is renamed, since copySettings needs
                            // the old name to find the current settings.
                            copySettings(groups.get(pos).groupName, titleEdit.getText().toString());
                            if (!TextUtils.equals(groups.get(pos).groupName, titleEdit.getText().toString())) {
                                // Finds the stored record by its old name before renaming, using
                                // the first match.
                                GroupAppBean bean = groupBox.query().equal(GroupAppBean_.groupName, groups.get(pos).groupName).build().find().get(0);
                                bean.groupName = titleEdit.getText().toString();
                                groupBox.put(bean);
                                groups.get(pos).setGroupName(titleEdit.getText().toString());
                                adapter.setGroups(groups);
                                adapter.notifyItemChanged(pos);
                            }
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    // 显示添加对话框
    private void showAddDialog() {
        EditText titleEdit = new EditText(getActivity());
        new AlertDialog.Builder(getActivity()).setTitle("Please enter the group title").setView(titleEdit)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Log.e("GroupAppFragment-->", "dialog ok onclick");
                        if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                            Toast.makeText(getActivity(), "Group name can't be null,please try it again", Toast.LENGTH_SHORT).show();
                        } else {
                            addGroup(titleEdit.getText().toString());
                        }
                    }
                }).setNegativeButton("Cancle", null).show();
    }

    // 向数据库和列表中添加组
    private void addGroup(String name) {
        GroupAppBean bean = new GroupAppBean();
        bean.setGroupName(name);
        groups.add(bean);
        groupBox.put(bean);
        // The new item is at the last index, groups.size() - 1.
        adapter.notifyItemInserted(groups.size() - 1);
    }

    // 读取待加入组的应用包名，交给适配器后清除该记录
    private void loadPickedApps() {
        Set<String> alreadyAppSet = new HashSet<>();
        // A local settings object named "app", separate from the group's field of the same name.
        GroupSettings groupSettings = new GroupSettings("app");
        Set<String> appGroupSet = groupSettings.getStringSet("appGroup", new HashSet<String>());

        Log.e("GroupAppFragment-->", "pkgs size: " + appGroupSet.size());
        for (String pkg : appGroupSet) {
            alreadyAppSet.add(pkg);
        }
        PackageManager pm = App.context.getPackageManager();
        List<GroupAppInfo> infoList = new ArrayList<>();
        for (String pkg : alreadyAppSet) {
            try {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
                String appName = String.valueOf(pm.getApplicationLabel(applicationInfo));
                pm.getApplicationIcon(applicationInfo);
                pm.getApplicationIcon(applicationInfo);
                Log.e("GroupAppFragment-->", "appName: " + appName);
                GroupAppInfo info = new GroupAppInfo();
                info.setPackageName(pkg);
                info.setAppName(appName);
                infoList.add(info);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        groupSettings.remove("appGroup");
        adapter.setSelectedApps(infoList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getAdPlacementId() {
        return AdPlacement.GROUP_APP_BOTTOM;
    }
}
