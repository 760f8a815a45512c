package com.library.light.func.lightmessenger.activity;

import android.content.Intent;
import android.os.Bundle;

import com.library.light.func.lightmessenger.MainActivity;
import com.library.light.func.lightmessenger.TrackingActivity;

/**
 * The launcher: counted by TrackingActivity, then hands over to MainActivity.
 */
public class SplashActivity extends TrackingActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MainActivity.class));
		// Finished, so Back from MainActivity leaves the app rather than returning here.
		finish();
	}
}
