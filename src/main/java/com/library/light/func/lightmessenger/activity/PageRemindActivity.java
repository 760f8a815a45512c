package com.library.light.func.lightmessenger.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.TrackingActivity;

/**
 * The reminder LightAppStatisticService opens when an app has reached its hour limit for today.
 */
public class PageRemindActivity extends TrackingActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remind);
		// Same key as LightAppStatisticActivity; a missing hour count shows as 0.
		String packageName = getIntent().getStringExtra("extra_key_package_name");
		int hours = getIntent().getIntExtra("maxLaunchHour", 0);

		// The package name stands in when the app is no longer installed.
		CharSequence appName = packageName;
		// Catches every exception, not only NameNotFoundException, so a failed lookup never stops
		// the reminder.
		try {
			PackageManager packageManager = getPackageManager();
			ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
			appName = packageManager.getApplicationLabel(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.remind_message)).setText(String.format(
				"Today you have already spent %d hour(s) in %s.", hours, appName));
		// Closing only dismisses the reminder; nothing is stored.
		findViewById(R.id.remind_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
