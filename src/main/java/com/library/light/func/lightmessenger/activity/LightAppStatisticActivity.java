package com.library.light.func.lightmessenger.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.library.light.func.lightmessenger.MessengerDbHelper;
import com.library.light.func.lightmessenger.NumberPickerDialog;
import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.TrackingActivity;
import com.library.light.func.lightmessenger.bean.AppUsageRecord;

import unnamed.GroupSettings;

/**
 * One app's launch count and last launch, and its usage rules, which LightAppStatisticService
 * reads from the GroupSettings named after the package.
 */
public class LightAppStatisticActivity extends TrackingActivity
		implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	/**
	 * [0..6] Sunday..Saturday, [7] rules on, [8] remind popup; the service indexes them so.
	 */
	public static final String[] SWITCH_KEYS = {"app_sunday", "app_monday", "app_tuesday",
			"app_wednesday", "app_thursday", "app_friday", "app_saturday",
			"app_rules_to_use_switch", "app_single_page_to_remind_switch"};
	/**
	 * Hours allowed per day. The picker offers values from 1 up, but an unset value reads as 0.
	 */
	private static final String USE_TIME_LENGTH = "use_time_length";
	/**
	 * PageRemindActivity reads the same literal for its package name.
	 */
	private static final String EXTRA_PACKAGE_NAME = "extra_key_package_name";
	// Same order as SWITCH_KEYS.
	private static final int[] SWITCH_IDS = {R.id.stat_sunday, R.id.stat_monday, R.id.stat_tuesday,
			R.id.stat_wednesday, R.id.stat_thursday, R.id.stat_friday, R.id.stat_saturday,
			R.id.stat_rules_switch, R.id.stat_remind_switch};

	private GroupSettings settings;
	/**
	 * One per SWITCH_KEYS entry, in the same order; filled in onCreate.
	 */
	private final CompoundButton[] switches = new CompoundButton[SWITCH_KEYS.length];
	private TextView timeLengthView;

	public static void start(Context context, String packageName) {
		Intent intent = new Intent(context, LightAppStatisticActivity.class);
		intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
		// A caller that is not an activity, such as a service, has no task to join, so it needs
		// NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
		// Without a package there is nothing to show or store, so the screen closes before
		// inflating.
		if (packageName == null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_app_statistic);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle("Statistic");
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		showUsage(packageName);

		// One settings file per package, so every app keeps its own rules.
		settings = new GroupSettings(packageName);
		for (int i = 0; i < SWITCH_KEYS.length; i++) {
			switches[i] = findViewById(SWITCH_IDS[i]);
			switches[i].setChecked(settings.getBoolean(SWITCH_KEYS[i], false));
			// Set after the restore, so restoring writes nothing.
			switches[i].setOnCheckedChangeListener(this);
		}
		timeLengthView = findViewById(R.id.stat_time_length);
		timeLengthView.setText(String.valueOf(settings.getInt(USE_TIME_LENGTH, 0)));
		timeLengthView.setOnClickListener(this);
		// Index 7 is the rules switch; the others follow its restored state.
		setRulesEnabled(switches[7].isChecked());
	}

	private void showUsage(String packageName) {
		AppUsageRecord record = new MessengerDbHelper(this).queryUsage(packageName);
		// Shown as is when the app is no longer installed.
		CharSequence label = packageName;
		try {
			PackageManager packageManager = getPackageManager();
			ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
			label = packageManager.getApplicationLabel(info);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.stat_app_label)).setText(label);
		((TextView) findViewById(R.id.stat_launch_count)).setText(String.valueOf(record.getLaunchCount()));
		((TextView) findViewById(R.id.stat_last_launch)).setText(record.getLaunchTime() == 0 ? "-"
				: DateFormat.format("yyyy-MM-dd HH:mm", record.getLaunchTime()));
	}

	/**
	 * The days, hours and popup only apply while the rules are on.
	 */
	private void setRulesEnabled(boolean enabled) {
		for (int i = 0; i < switches.length; i++) {
			// The rules switch itself stays usable, so the rules can be turned back on.
			if (i != 7) {
				switches[i].setEnabled(enabled);
			}
		}
		timeLengthView.setEnabled(enabled);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// A button's position in switches is the position of its key.
		for (int i = 0; i < switches.length; i++) {
			if (switches[i] == button) {
				settings.putBoolean(SWITCH_KEYS[i], checked);
				if (i == 7) {
					setRulesEnabled(checked);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Each change is stored at once, with no confirm step. A stored 0 opens the picker at 1.
		NumberPickerDialog pickerDialog = new NumberPickerDialog(this, new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker numberPicker, int pre, int now) {
				timeLengthView.setText(String.valueOf(now));
				settings.putInt(USE_TIME_LENGTH, now);
			}
		}, 24, 1, 1).setPickerValue(Math.max(1, settings.getInt(USE_TIME_LENGTH, 1)));
		pickerDialog.setTitle("Set hours");
		pickerDialog.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
