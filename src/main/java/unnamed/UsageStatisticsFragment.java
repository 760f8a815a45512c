package unnamed;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.library.light.func.lightmessenger.LightAppStatisticService;
import com.library.light.func.lightmessenger.MainActivity;
import com.library.light.func.lightmessenger.MessengerDbHelper;
import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.ads.AdPlacement;
import com.library.light.func.lightmessenger.activity.LightAppStatisticActivity;
import com.library.light.func.lightmessenger.app.App;
import com.library.light.func.lightmessenger.bean.AppUsageRecord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class UsageStatisticsFragment extends AdFragment implements View.OnClickListener,
        CalendarView.OnDateSelectedListener, CalendarView.OnMonthChangeListener {
    private View requestPermissionLayout;
    private CalendarLayout calendarLayout;
    private TextView monthText;
    private UsageAdapter launchAdapter;

    private PackageManager packageManager;

    public static UsageStatisticsFragment newInstance() {
        return new UsageStatisticsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistic, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        requestPermissionLayout = view.findViewById(R.id.request_permission_layout);
        packageManager = App.context.getPackageManager();

        view.findViewById(R.id.open_setting).setOnClickListener(this);

        calendarLayout = view.findViewById(R.id.calendar_layout);
        monthText = view.findViewById(R.id.yyyyMM);
        monthText.setOnClickListener(this);

        CalendarView calendarView = view.findViewById(R.id.calendar_view);
        RecyclerView launchList = view.findViewById(R.id.launch_list);
        launchAdapter = new UsageAdapter();
        launchList.setLayoutManager(new LinearLayoutManager(App.context));
        launchList.setAdapter(launchAdapter);
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnMonthChangeListener(this);
        updatePermissionView();
    }

    private void updatePermissionView() {
        boolean statisticActive = MainActivity.isStatisticActive(getContext());
        requestPermissionLayout.setVisibility(statisticActive ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePermissionView();
    }

    /**
     * Taps on the month label do nothing; any other click opens the usage-access settings.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.yyyyMM) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.putExtra("package", v.getContext().getPackageName());
        startActivity(intent);
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Shows year and month as e.g. 2024-03; month is zero-padded to two digits.
        monthText.setText(String.format(Locale.ENGLISH, "%d-%02d", year, month));
    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        List<AppUsageRecord> resultList = new ArrayList<>();
        try {
            java.util.Calendar start = java.util.Calendar.getInstance();
            // The library's month value is 1-based, while java.util.Calendar months are 0-based,
            // hence the -1.
            start.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 0, 0, 0);
            start.set(java.util.Calendar.MILLISECOND, 0);
            long startTime = start.getTimeInMillis();

            // End is the last millisecond of the same day: midnight plus one day minus 1 ms, e.g.
            // 00:00:00.000 to 23:59:59.999.
            start.add(java.util.Calendar.DAY_OF_MONTH, 1);
            start.add(java.util.Calendar.MILLISECOND, -1);
            long endTime = start.getTimeInMillis();

            MessengerDbHelper dbHelper = new MessengerDbHelper(App.context);
            resultList = dbHelper.queryRecordsBetween(startTime, endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<AppUsageRecord> appList = new ArrayList<>();
        try {
            Set<String> app = new HashSet<>(LightAppStatisticService.messengerPackages);
            GroupSettings groupSettings = new GroupSettings("app");
            // User-added packages are read from the "app" key of the "app" settings, not from the
            // "appGroup" key used in ProfileGroupFragment.
            Set<String> userInstall = groupSettings.getStringSet("app", new HashSet<String>());
            app.addAll(userInstall);
            for (AppUsageRecord record : resultList) {
                for (String item : app) {
                    if (item.equals(record.getPackageName())) {
                        appList.add(record);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        launchAdapter.items.clear();
        launchAdapter.items.addAll(appList);
        launchAdapter.notifyDataSetChanged();
    }

    @Override
    public int getAdPlacementId() {
        return AdPlacement.STATISTIC_BOTTOM;
    }

    class UsageAdapter extends RecyclerView.Adapter<UsageAdapter.UsageViewHolder> {
        List<AppUsageRecord> items = new ArrayList<>();

        @Override
        public UsageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UsageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_usage_statistics, parent, false));
        }

        @Override
        public void onBindViewHolder(UsageViewHolder holder, int position) {
            final AppUsageRecord record = items.get(position);
            holder.labelText.setText(record.getPackageName());
            // Records with no positive end time show only the start time.
            if (record.getEndTime() > 0) {
                holder.rangeText.setText(String.format("%s ~ %s",
                        DateFormat.format("hh:mm AA", record.getLaunchTime()),
                        DateFormat.format("hh:mm AA", record.getEndTime())));
            } else {
                holder.rangeText.setText(DateFormat.format("hh:mm AA", record.getLaunchTime()));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LightAppStatisticActivity.start(v.getContext(), record.getPackageName());
                }
            });

            // The package name set above stays as the label, with no icon, when the app is no longer
            // installed.
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(record.getPackageName(), PackageManager.GET_META_DATA);
                holder.labelText.setText(packageManager.getApplicationLabel(applicationInfo));
                Drawable logo = packageManager.getApplicationIcon(applicationInfo);
                holder.iconView.setImageDrawable(logo);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                holder.iconView.setImageDrawable(null);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class UsageViewHolder extends RecyclerView.ViewHolder {
            TextView rangeText;
            ImageView iconView;
            TextView labelText;

            UsageViewHolder(View itemView) {
                super(itemView);
                rangeText = itemView.findViewById(R.id.launch_range);
                iconView = itemView.findViewById(com.appnext.core.R.id.icon);
                labelText = itemView.findViewById(R.id.label);
            }
        }
    }
}
