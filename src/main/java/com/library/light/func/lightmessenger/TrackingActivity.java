package com.library.light.func.lightmessenger;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.library.light.func.lightmessenger.activity.SplashActivity;
import com.library.light.func.lightmessenger.ggao.Stats;
import com.umeng.analytics.MobclickAgent;

import unnamed.DayUtils;
import unnamed.GroupSettings;

/**
 * Counts each activity subclass's opens per day and reports first-daily, per-count and new-user
 * opens.
 */
@SuppressLint("Registered")
public class TrackingActivity extends AppCompatActivity {
	private static final GroupSettings userPrefs=new GroupSettings("user_la_sp");
	private static final GroupSettings dailyPrefs=new GroupSettings("daily_sp");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String className=getClass().getSimpleName();
		{
			int dayKey = DayUtils.julianDay(System.currentTimeMillis());
			int dailyDay = dailyPrefs.getInt("julianday", 0);
			int existingCount = dailyPrefs.getInt(className, 0);
			int resolvedCount;
			// On a new day every per-class count is wiped, so the stored day key must be written
			// back after the clear or the next open would wipe again.
			if (dailyDay != dayKey) {
				//second day
				dailyPrefs.getPrefs().edit().clear().apply();
				dailyPrefs.putInt("julianday", dayKey);
				resolvedCount = 1;
			} else {
				resolvedCount = existingCount + 1;
			}
			dailyPrefs.putInt(className, resolvedCount);
			if (resolvedCount == 1) {
				Stats.reportFirstDailyOpen(className);
			}else if(SplashActivity.class.getSimpleName().equals(className)){
				userPrefs.putBoolean("isNewUser",false);
			}
			Stats.reportOpenCount(className, resolvedCount);
			if (userPrefs.getBoolean("isNewUser",true)) {
				Stats.reportNewUserOpen(className);
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
