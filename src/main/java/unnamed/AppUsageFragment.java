package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.library.light.func.lightmessenger.AppUsageAdapter;
import com.library.light.func.lightmessenger.LightAppStatisticService;
import com.library.light.func.lightmessenger.MainActivity;
import com.library.light.func.lightmessenger.MessengerDbHelper;
import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.ads.AdDispatcher;
import com.library.light.func.lightmessenger.ads.AdManager;
import com.library.light.func.lightmessenger.ads.AdPlacement;
import com.library.light.func.lightmessenger.activity.LightAppStatisticActivity;
import com.library.light.func.lightmessenger.app.App;
import com.library.light.func.lightmessenger.bean.AppUsageRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists installed apps from the tracked set with their usage counts, most used first; tapping a
 * row may show a fullscreen ad before acting.
 */
public class AppUsageFragment extends AdFragment
		implements ListView.OnItemClickListener {
	private ListView appListView;
	private PackageManager packageManager;
	private AppUsageAdapter adapter;
	private ArrayList<AppUsageRecord> appItems;
	private int totalUsage;

	public AppUsageFragment() {
	}

	public static AppUsageFragment newInstance() {
		return new AppUsageFragment();
	}

	/**
	 * Does nothing if the package is not installed; otherwise starts the first launcher activity
	 * the package declares.
	 */
	public static void launchApp(Context context, String pkg) {
		PackageInfo pkgInfo = null;
		try {
			pkgInfo = App.context.getPackageManager().getPackageInfo(pkg, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (pkgInfo == null) {
			return;
		}
		Intent resolveIntent = new Intent("android.intent.action.MAIN", null);
		resolveIntent.addCategory("android.intent.category.LAUNCHER");
		resolveIntent.setPackage(pkgInfo.packageName);
		// An empty result makes next() throw, which the catch below absorbs, so a package with no
		// launcher activity is skipped silently.
		List<ResolveInfo> apps = App.context.getPackageManager().queryIntentActivities(resolveIntent, 0);
		try {
			ResolveInfo ri = apps.iterator().next();
			if (ri != null) {
				String packageName = ri.activityInfo.packageName;
				String className = ri.activityInfo.name;
				Intent intent = new Intent("android.intent.action.MAIN");
				intent.addCategory("android.intent.category.LAUNCHER");
				ComponentName cn = new ComponentName(packageName, className);
				intent.setComponent(cn);
				context.startActivity(intent);
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			this.packageManager = App.context.getPackageManager();
			AdManager.requestAd(AdPlacement.APP_CLICK);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chat_app, null);
		this.appListView = view.findViewById(R.id.app_usage_list);
		return view;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupList();
	}

    private void setupList() {
        this.adapter = new AppUsageAdapter(App.context);
        this.appListView.setAdapter(this.adapter);
        this.appListView.setOnItemClickListener(this);
        loadApps();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (this.adapter != null) {
                loadApps();
            }
        }
    }

    @Override
	public void onResume() {
		super.onResume();
		loadApps();
	}

    /**
     * Runs from onViewCreated, onResume and setUserVisibleHint; synchronized so overlapping calls
     * cannot interleave their rebuilds of appItems and totalUsage.
     */
    synchronized private void loadApps() {
		MessengerDbHelper db = new MessengerDbHelper(App.context);
		// Tracked packages are the service's list plus the user's saved "app" set; the HashSet
		// drops duplicates between the two.
		HashSet<String> tracked = new HashSet(LightAppStatisticService.messengerPackages);
		GroupSettings groupSettings = new GroupSettings("app");
		tracked.addAll(groupSettings.getStringSet("app", new HashSet()));
        this.appItems = new ArrayList<>();
        this.totalUsage = 0;
        this.packageManager = App.context.getPackageManager();
		for (String pkg : tracked) {
            AppUsageRecord record = db.queryUsage(pkg);
			// Packages with no stored record still appear, with a usage count of zero.
			if (record == null) {
				record = new AppUsageRecord(pkg, 0L);
            }
			try {
                // Uninstalled packages throw NameNotFoundException and are left out of both the
                // list and the total.
                if (this.packageManager.getPackageInfo(pkg, PackageManager.GET_META_DATA) != null) {
                    this.appItems.add(record);
                    this.totalUsage += record.getLaunchCount();
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		try {
            Collections.sort(this.appItems, new Comparator<AppUsageRecord>() {
				public int compare(AppUsageRecord rec1, AppUsageRecord rec2) {
					// Descending by usage count; the subtraction assumes counts stay small enough
					// not to overflow int.
					return rec2.getLaunchCount() - rec1.getLaunchCount();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
        // setData must receive the same total that was summed over the listed items, so shares
        // shown per row add up.
        this.adapter.setData(this.appItems, this.totalUsage);
        this.adapter.notifyDataSetChanged();
	}

    synchronized private void handleItemClick(AdapterView<?> parent, View view, int position) {
		try {
			AppUsageRecord record = (AppUsageRecord) parent.getItemAtPosition(position);
			if (!MainActivity.isStatisticActive(view.getContext())) {
				launchApp(getContext(), record.getPackageName());
				LightAppStatisticService.recordUsage(view.getContext(), record);
			} else {
				LightAppStatisticActivity.start(getContext(), record.getPackageName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// If a fullscreen ad is shown, the click is handled only once the ad reports onShown, and
		// the slot is released and refilled for the next tap; otherwise the click is handled at
		// once.
		if (!AdManager.showFullscreen(AdPlacement.APP_CLICK, getContext(), new AdDispatcher.ShowListener() {
            @Override
            public void onShown(AdItem ad) {
                handleItemClick(parent, view, position);
                AdManager.release(AdPlacement.APP_CLICK);
                AdManager.requestAd(AdPlacement.APP_CLICK);
            }
        })) {
			handleItemClick(parent, view, position);
        }
	}

	@Override
	public int getAdPlacementId() {
        return AdPlacement.CHAT_APP_BOTTOM;
	}
}
