package com.library.light.func.lightmessenger.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.library.light.func.lightmessenger.MainActivity;
import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.TrackingActivity;
import com.library.light.func.lightmessenger.ads.AdManager;
import com.library.light.func.lightmessenger.ads.AdPlacement;
import com.library.light.func.lightmessenger.ads.DisplayUtils;

public class ExitAndSaveActivity extends TrackingActivity implements View.OnClickListener {
	private ProgressBar progressBar;
	private ValueAnimator animator;

	private synchronized void initViews() {
		// Finishes straight away when the ad cannot be shown in the container, so the progress
		// view is only bound when an ad is on screen.
		if(!AdManager.showInView(AdPlacement.QUIT_APP,findViewById(R.id.ad_container))){
			this.finish();
		}else {
			findViewById(R.id.skip).setOnClickListener(this);
			progressBar = findViewById(R.id.progressBar);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			AdManager.requestAd(AdPlacement.QUIT_APP);
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			setContentView(R.layout.activity_quit);
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdManager.release(AdPlacement.QUIT_APP);
	}

	@Override
	protected void onResume() {
		super.onResume();
		startProgressAnimation();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stopped without finishing; onResume fills the bar again.
		if (animator != null) {
			animator.removeAllListeners();
			animator.cancel();
		}
	}

	/**
	 * Fills the bar from 0 to 100 over 3500 ms and finishes the activity when the animation ends.
	 */
	private synchronized void startProgressAnimation() {
		try {
			animator = ValueAnimator.ofInt(0, 100);
			animator.setDuration(3500L);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int value = (int) animation.getAnimatedValue();
					progressBar.setProgress(value);
				}
			});
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					exit();
				}
			});
			animator.start();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void exit() {
		finish();
	}

	@Override
	public synchronized void onBackPressed() {
			startActivity(new Intent(this,MainActivity.class));
			Toast toast=Toast.makeText(this,"saving failed. please wait",Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP,0
					, DisplayUtils.dpToPx(this,80));
			toast.show();
			exit();
	}

	@Override
	public void onClick(View v) {
		exit();
	}
}
