package com.library.light.func.lightmessenger.activity;

import android.app.ActionBar;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.library.light.func.lightmessenger.R;
import com.library.light.func.lightmessenger.TrackingActivity;

/**
 * Shows a web app (see FreeAppLauncher) in a WebView, titled with its label and logo.
 */
public class LightFreeAppActivity extends TrackingActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_app);
		// A missing logo reads as 0 and keeps the default icon.
		String url = getIntent().getStringExtra("extra_url");
		String label = getIntent().getStringExtra("extra_applabel");
		int logo = getIntent().getIntExtra("extra_logo", 0);

		setTitle(label);
		// This is the framework action bar, not the support one; it is null under a theme without
		// it.
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			if (logo != 0) {
				actionBar.setIcon(logo);
				actionBar.setDisplayShowHomeEnabled(true);
			}
		}

		webView = findViewById(R.id.free_app_web_view);
		// Web apps rely on JavaScript and DOM storage to run.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// Links open inside this page rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		// Without a URL the page stays blank.
		if (url != null) {
			// The built-in addresses have no scheme, e.g. "www.facebook.com".
			if (Uri.parse(url).getScheme() == null) {
				url = "http://" + url;
			}
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		// Back walks the page history first and only leaves the screen at its start.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		// Frees the WebView. The null check covers an onCreate that stopped before findViewById.
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}
}
