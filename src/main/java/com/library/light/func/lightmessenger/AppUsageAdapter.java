package com.library.light.func.lightmessenger;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.light.func.lightmessenger.bean.AppUsageRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * List adapter for app usage rows; the percentage is each launch count relative to the maxUsage
 * given to setData.
 */
public class AppUsageAdapter extends BaseAdapter {
	private PackageManager packageManager;
	/**
	 * "hh" is a 12-hour clock, so older times carry the AM/PM marker as today's do.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a");

	private int maxUsage;
	private ArrayList<AppUsageRecord> records = new ArrayList<AppUsageRecord>();

	public AppUsageAdapter(Context context) {
		packageManager = context.getPackageManager();
	}

	public void setData(ArrayList<AppUsageRecord> records, int max) {
		// The list is kept by reference, not copied; setData does not call notifyDataSetChanged.
		this.records = records;
		this.maxUsage = max;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_app_usage, parent, false));

			view = holder.itemView;
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		holder.bind(records.get(position));
		return view;
	}

	private class ViewHolder {
		ImageView logo;
		TextView appName;
		TextView launchPercent;
		TextView launchTime;
		TextView launchCount;
		TextView appPackage;
		View itemView;

		public ViewHolder(View itemView) {
			this.itemView = itemView;

			logo = this.itemView.findViewById(R.id.logo);
			appName = this.itemView.findViewById(R.id.app_name);
			launchPercent = this.itemView
					.findViewById(R.id.launch_percent);
			launchTime = this.itemView.findViewById(R.id.launch_time);
			launchCount = this.itemView.findViewById(R.id.launch_count);
			appPackage=this.itemView.findViewById(R.id.app_package);
		}

		public void bind(AppUsageRecord record) {
			try {
				appPackage.setText(record.getPackageName());
				ApplicationInfo info = packageManager.getApplicationInfo(
						record.getPackageName(), PackageManager.GET_META_DATA);
				appName.setText(packageManager.getApplicationLabel(info));
				Drawable icon = packageManager.getApplicationIcon(info);
				logo.setImageDrawable(icon);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				appName.setText("");
				logo.setImageDrawable(null);
			}
			// A launch time of 0 means never launched and shows an empty time.
			if (record.getLaunchTime() == 0)
				launchTime.setText("");
			else if (DateUtils.isToday(record.getLaunchTime()))
				launchTime.setText(DateFormat.format("hh:mm AA",
						new Date(record.getLaunchTime())));
			else{
				launchTime.setText(dateFormat.format(new Date(record.getLaunchTime())));
			}
				
			// Integer division truncates: 7 launches against a maximum of 9 shows 77%. A zero
			// maximum is guarded so it cannot divide by zero.
			if (maxUsage == 0)
				launchPercent.setText("0%");
			else
				launchPercent.setText((record.getLaunchCount() * 100) / maxUsage + "%");
			launchCount.setText(record.getLaunchCount() + "");
		}
	}
}
