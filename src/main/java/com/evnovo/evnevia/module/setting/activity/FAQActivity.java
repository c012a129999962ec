/*
 * Shows a help page in a WebView that is created in code and placed in the layout's container.
 * When the "isurl" extra is "true", the page is the caller's "url" and the header title is the
 * "tilte" extra. Otherwise the FAQ page is chosen by the current device's model. onCreate lays out
 * the header, configures the WebView, then loads the page. Back presses step through the WebView
 * history before closing, and onDestroy tears the WebView down.
 */
package com.evnovo.evnevia.module.setting.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.util.NetworkUtil2;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusBarUtil;

import com.miot.common.abstractdevice.AbstractDevice;

public class FAQActivity extends CMBaseActivity {

	private LinearLayout headLayout;
	private ImageView backButton;
	private TextView titleView;

	private WebView webView;
	private FrameLayout webContainer;

	/**
	 * The header back arrow goes through onBackPressed, so it also steps back through web history
	 * before leaving.
	 */
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onBackPressed();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_webview_content);

		initViews();
		loadFaqUrl();
	}

	private void initViews() {
		headLayout = (LinearLayout) findViewById(R.id.web_head);
		backButton = (ImageView) headLayout.findViewById(R.id.head_left);
		titleView = (TextView) headLayout.findViewById(R.id.head_tilte);

		// The extra is read as a color resource id, not a color value. If it is absent it defaults
		// to my_bg. A value of 0 or my_bg both end up as my_bg, so the status bar and the header
		// always get the same color.
		int color = getIntent().getIntExtra("color", R.color.my_bg);
		if (color == 0 || color == R.color.my_bg) {
			StatusBarUtil.setColor(this, getResources().getColor(R.color.my_bg));
			color = R.color.my_bg;
		} else {
			StatusBarUtil.setColor(this, getResources().getColor(color));
		}
		headLayout.setBackgroundColor(getResources().getColor(color));

		backButton.setOnClickListener(backClickListener);

		// The WebView is built in code and added to the container so that onDestroy can detach and
		// destroy it explicitly.
		webView = new WebView(this);
		webContainer = (FrameLayout) findViewById(R.id.web_content);
		webContainer.addView(webView);

		// Configuration runs inside initViews, before onCreate calls loadFaqUrl, so the client and
		// settings are already in place for the first load.
		setupWebView();
	}

	private void loadFaqUrl() {
		Intent intent = getIntent();

		String url = intent.getStringExtra("url");
		String showurl = intent.getStringExtra("isurl");
		// Only the exact string "true" selects the caller's page. A null or any other value falls
		// through to the FAQ page.
		if (showurl != null && showurl.equals("true")) {
			webView.loadUrl(url);
			String titleStr = intent.getStringExtra("tilte");
			titleView.setText(titleStr);
		} else {
			titleView.setText(getString(R.string.faq));

			// Pick the FAQ page for the connected device's model
			AbstractDevice device = DeviceManager2.currentDevice;
			// With no current device, the press1 model is assumed and its page is loaded.
			String model = "evnovo.cooker.press1";
			if (device != null) {
				model = device.getDeviceModel();
			}
			// The three normal models share the numbered "/2/" FAQ page. press1 and any unknown
			// model get the base FAQ page.
			switch (model) {
				case "evnovo.cooker.press1":
					url = "https://img.kitchen-app.example/static/faq/index.html";
					break;
				case "evnovo.cooker.normal1":
					url = "https://img.kitchen-app.example/static/faq/2/index.html";
					break;
				case "evnovo.cooker.normal2":
					url = "https://img.kitchen-app.example/static/faq/2/index.html";
					break;
				case "evnovo.cooker.normal3":
					url = "https://img.kitchen-app.example/static/faq/2/index.html";
					break;
				default:
					url = "https://img.kitchen-app.example/static/faq/index.html";
					break;
			}
			webView.loadUrl(url);
		}
	}

	private void setupWebView() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(params);

		// Loading the link in the same view and returning true keeps navigation inside this screen
		// instead of passing it to another app.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.supportMultipleWindows();

		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCacheEnabled(true);

		// Automatic image loading is on for KitKat and later and off on older releases.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webSettings.setLoadsImagesAutomatically(true);
		} else {
			webSettings.setLoadsImagesAutomatically(false);
		}

		// Connectivity is checked only once, at setup. Online uses normal cache rules. Offline
		// prefers cached copies, even stale ones, and uses the network only when nothing is
		// cached.
		if (NetworkUtil2.isNetworkAvailable(getApplicationContext())) {
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The WebView is destroyed first, then removed from its container, and the container
		// reference is cleared.
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
			webContainer.removeAllViews();
			webContainer = null;
		}
	}
}
