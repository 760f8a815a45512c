package com.library.light.func.lightmessenger.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.TrackingActivity;
import com.library.light.func.lightmessenger.bean.AppInfo;
import com.library.light.func.lightmessenger.ads.AdDispatcher;
import com.library.light.func.lightmessenger.ads.AdManager;
import com.library.light.func.lightmessenger.ads.AdPlacement;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AdItem;
import unnamed.GroupSettings;
import unnamed.WatchedAppAdapter;

public class LightAppAddActivity extends TrackingActivity implements
		SearchView.OnQueryTextListener
{
	public static GroupSettings addAppPrefs=new GroupSettings("add_app_act");
	/**
	 * Holds the activity only weakly, so a finished activity can be collected while apps are still
	 * being listed.
	 */
	private static class LoadAppsTask extends AsyncTask<Void,Object,Object> {
		@Override
		protected Object doInBackground(Void[] params) {
			return loadApps(params);
		}
		@Override
		protected void onPostExecute(Object o) {
			updateActivity((List<AppInfo>) o);
		}

		WeakReference<LightAppAddActivity> activityRef;
		private PackageManager packageManager;
		private String packageName;
		/**
		 * Copies the package manager and own package name up front so the background work does not
		 * touch the activity.
		 */
		public LoadAppsTask(LightAppAddActivity activity) {
			this.activityRef=new WeakReference<>(activity);
			packageManager=activity.packageManager;
			packageName =activity.getPackageName();
		}
		/**
		 * Lists installed apps other than this one that have a launcher activity and a non-empty
		 * label; an exception mid-loop returns the apps found so far.
		 */
		protected List<AppInfo> loadApps(Void... params) {
			ArrayList<AppInfo> list = new ArrayList<>();
			List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
			try {
				for (ApplicationInfo packageInfo : packages) {
					String label = packageManager.getApplicationLabel(packageInfo)
							.toString();
					String packageName_ = packageInfo.packageName;
					if (packageName.equals(packageName_)) {
						continue;
					}
					Intent mainIntent = new Intent("android.intent.action.MAIN", null);
					mainIntent.addCategory("android.intent.category.LAUNCHER");
					mainIntent.setPackage(packageName_);
					List<ResolveInfo> launchers = packageManager.queryIntentActivities(mainIntent, 0);
					if(launchers.size()>0&& !TextUtils.isEmpty(label)){
						list.add(new AppInfo(packageManager,packageInfo));
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			return list;
		}
		protected void updateActivity(List<AppInfo> packageInfos) {
			LightAppAddActivity activity = activityRef.get();
			if (activity!= null) {
				activity.showApps(packageInfos);
			}
		}
	}
	private SearchView searchView;
	private RecyclerView appList;
	private PackageManager packageManager;
	private WatchedAppAdapter adapter;
	private AlertDialog loadingDialog;
	private FrameLayout adContainer;
	private String funcType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_app);
		loadAds();
		readFuncExtra();
		initViews();
	}

	private synchronized void readFuncExtra() {
		funcType =getIntent().getStringExtra("func");
	}

	private synchronized void initViews() {
		try {
			if(getSupportActionBar()!=null){
				getSupportActionBar().setTitle(isAddMode()?"Add app":"Manage");
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		searchView = findViewById(R.id.search_badge);
		searchView.setOnQueryTextListener(this);
		appList = findViewById(R.id.apps);
		adContainer = findViewById(R.id.ad_container);
		appList.setLayoutManager(new GridLayoutManager(this, 3));
		adapter = new WatchedAppAdapter();
		appList.setAdapter(adapter);
	}

	private void loadAds() {
		try {
			AdManager.requestAd(AdPlacement.APP_CLICK);
			AdManager.requestAd(AdPlacement.APP_MANAGE);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * funcType comes from the "func" extra; a launch without it makes these checks throw.
	 */
	private boolean isAddMode() {
		return funcType.equals("add");
	}


	private boolean isAddGroupMode() {
		return funcType.equals("addGroup");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The package manager is set here, so the load task must be created after this line or it
		// copies null.
		packageManager = getPackageManager();
		if(isAddMode()) {
			try {
				if(loadingDialog!=null) {
					loadingDialog.dismiss();
				}
				loadingDialog = new AlertDialog.Builder(this)
						.setTitle("initializing...").setMessage("this might take a few minutes, please wait.")
						.create();
				loadingDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				new LoadAppsTask(this).execute();
			}
		}else if(isAddGroupMode()){
			loadingDialog = new AlertDialog.Builder(this)
					.setTitle("initializing...").setMessage("this might take a few minutes, please wait.")
					.create();
			loadingDialog.show();
			// Only package names still installed are shown; ones that fail lookup are skipped.
			Set<String> watchedApps = new GroupSettings("app").getStringSet("app", new HashSet<String>());
			ArrayList<AppInfo> list = new ArrayList<>();
			for(String packageName:watchedApps){
				try {
					ApplicationInfo packageInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
					list.add(new AppInfo(packageManager,packageInfo));
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			showApps(list);
		}else {
			Set<String> watchedApps = new GroupSettings("app").getStringSet("app", new HashSet<String>());
			ArrayList<AppInfo> list = new ArrayList<>();
			for(String packageName:watchedApps){
				try {
					ApplicationInfo packageInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
					list.add(new AppInfo(packageManager,packageInfo));
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			showApps(list);
		}
		AdManager.showInView(AdPlacement.APP_MANAGE,adContainer);
	}

	@Override
	public void onBackPressed() {
		exitWithAd();
	}
	private void exitWithAd(){
		try {
			if(!AdManager.showFullscreen(AdPlacement.APP_CLICK,this, new AdDispatcher.ShowListener() {
				@Override
				public void onShown(AdItem item) {
					finish();
					AdManager.release(AdPlacement.APP_CLICK);
				}
			})){
				finish();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Selecting a row shows the result dialog and saves before the popup ad exit.
			exitWithAd();
		}else if(item.getItemId()==R.id.save){
			HashSet<String> selected = new HashSet<>();
			HashSet<String> all = new HashSet<>();
			for(AppInfo app:sortedApps){
				all.add(app.getPackageName());
				if(app.isSelected()){
					selected.add(app.getPackageName());
				}
			}
			// Group mode replaces "appGroup", add mode replaces the watched set with the
			// selection, and manage mode keeps every listed app that was not selected.
			if(isAddGroupMode()){
				Log.e("add app","isAddGroup");
				new GroupSettings("app").remove("appGroup");
				new GroupSettings("app").putStringSet("appGroup",selected);
			}else if(isAddMode()){
				new GroupSettings("app").putStringSet("app",selected);
			}else{
				all.removeAll(selected);
				new GroupSettings("app").putStringSet("app",all);
			}
			new AlertDialog.Builder(this).setTitle("Add success!")
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							exitWithAd();
						}
					})
					.create().show();
		}
		return super.onOptionsItemSelected(item);
	}

	ArrayList<AppInfo> allApps = new ArrayList<>();
	ArrayList<AppInfo> sortedApps = new ArrayList<>();
	@Override
	public boolean onQueryTextSubmit(final String query) {
		try {
			Collections.sort(sortedApps, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					return compareApps((AppInfo) o1, (AppInfo) o2);
				}

				public int compareApps(AppInfo o1, AppInfo o2) {
					float s1 = similarity(o1.getLabel(), query);
					float s2 = similarity(o2.getLabel(), query);
					if (s1 != s2) {
						return s1 > s2 ? -1 : 1;
					}
					// indexOf gives -1 when the query is absent; that counts as last, so labels
					// that contain the query sort before ones without it.
					int i1 = o1.getLabel().indexOf(query);
					int i2 = o2.getLabel().indexOf(query);
					i1 = i1 < 0 ? Integer.MAX_VALUE : i1;
					i2 = i2 < 0 ? Integer.MAX_VALUE : i2;
					if (i1 != i2) {
						return -(i2 - i1);
					}
					return o1.getLabel().compareTo(o2.getLabel());
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			adapter.notifyDataSetChanged();
			appList.smoothScrollToPosition(0);
		}
		return true;
	}

	@Override
	public boolean onQueryTextChange(String query) {

		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.save, menu);
		MenuItem item = menu.findItem(R.id.save);
		if (isAddMode()) {
			item.setTitle("save");
		}else if (isAddGroupMode()) {
			item.setTitle("select");
		}else {
			item.setTitle("remove");
		}
		return true;
	}

	//Levenshtein distance, ignoring the case of letters
	private int editDistance(String a,String b) {
		int i;
		int j;
		int f;
		int e;
		int jLen = b.length(), iLen = a.length();
		int[][] d;
		if (iLen == 0) {
			return jLen;
		}
		if (jLen == 0) {
			return iLen;
		}
		// d[i][j] holds the distance between the first i chars of a and the first j chars of b.
		d = new int[iLen + 1][jLen + 1];
		for (i = 0; i <= iLen; i++) {
			d[i][0] = i;
		}
		for (j = 0; j <= jLen; j++) {
			d[0][j] = j;
		}
		for (i = 1; i <= iLen; i++) {
			char e1 = a.charAt(i - 1);
			for (j = 1; j <= jLen; j++) {
				e = d[i - 1][j] + 1;
				f = d[i][j - 1] + 1;
				char e2 = b.charAt(j - 1);
				d[i][j] = min3(e, f, d[i - 1][j - 1] +
						(Character.toLowerCase(e1) == Character.toLowerCase(e2) ? 0 : 1));
			}
		}
		return d[iLen][jLen];
	}

	//Similarity of two words from their edit distance; equal words give 1.0f
	public float similarity(String word, String matchWord) {
		float dividend = editDistance(word,matchWord);
		float divider = Math.max(word.length(),matchWord.length());
		return 1 - dividend / divider;
	}

	private void showApps(List<AppInfo> applications) {
		// The adapter keeps sortedApps itself, so the list is cleared and refilled in place rather
		// than replaced; apps picked before a reload stay picked.
		Set<String> picked = new HashSet<>();
		for (AppInfo app : sortedApps) {
			if (app.isSelected()) {
				picked.add(app.getPackageName());
			}
		}
		for (AppInfo app : applications) {
			app.setSelected(picked.contains(app.getPackageName()));
		}
		allApps.clear();
		sortedApps.clear();
		sortedApps.addAll(applications);
		adapter.setWatchedApps(sortedApps);
		allApps.addAll(applications);
		adapter.notifyDataSetChanged();
		if(loadingDialog!=null) {
			loadingDialog.dismiss();
		}
	}

	private int min3(int a,int b,int c){
		a=a<b?a:b;
		a=a<c?a:c;
		return a;
	}
}
