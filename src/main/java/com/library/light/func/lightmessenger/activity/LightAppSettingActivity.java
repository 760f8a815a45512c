package com.library.light.func.lightmessenger.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.TrackingActivity;

import unnamed.AboutFragment;

/**
 * Settings screen: hosts AboutFragment.
 */
public class LightAppSettingActivity extends TrackingActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only set when the theme provides an action bar; otherwise getSupportActionBar returns
		// null.
		setContentView(R.layout.activity_setting);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle("Setting");
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// After a restore the fragment manager brings the fragment back itself.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.replace(R.id.setting_container, AboutFragment.newInstance())
					.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Up arrow just finishes, returning to whichever screen opened this one.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
