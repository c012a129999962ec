/*
 * Shows usage tips in a WebView that is created in code and placed under a header with a fixed
 * color_ffc621 background. The status bar gets the same color. The tips page is chosen from the
 * current device's model. onCreate colors the status bar, builds the header and WebView,
 * configures it, then loads the page. Both the header arrow and system back step through web
 * history before closing, and onDestroy destroys the WebView.
 */
package com.evnovo.evnevia.module.setting.activity;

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

public class UseTipsActivity extends CMBaseActivity {
	
	private LinearLayout headLayout;
	private TextView titleView;
	private ImageView backButton;
	
	private FrameLayout webContainer;
	private WebView webView;
	
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the head_left view is handled. It goes back in web history if possible,
			// otherwise it finishes.
			switch (v.getId()) {
				case R.id.head_left:
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						finish();
					}
					break;

				default:
					break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_webview_content);

		StatusBarUtil.setColor(this, getResources().getColor(R.color.color_ffc621));
		
		initViews();
		loadTipsUrl();
	}

	private void initViews() {
		headLayout = (LinearLayout) findViewById(R.id.web_head);
		backButton = (ImageView) headLayout.findViewById(R.id.head_left);
		headLayout.setBackgroundColor(getResources().getColor(R.color.color_ffc621));
		titleView = (TextView) headLayout.findViewById(R.id.head_tilte);
		backButton = (ImageView) headLayout.findViewById(R.id.head_left);
		backButton.setOnClickListener(backClickListener);

		titleView.setText(getString(R.string.use_tips));
		
		// The WebView is sized to fill the container before it is added, and onDestroy removes it
		// from there again.
		webView = new WebView(this);
		webContainer = (FrameLayout) findViewById(R.id.web_content);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(params);
		webContainer.addView(webView);
		
		setupWebView();
	}
	
	private void loadTipsUrl() {
		// Pick the tips page for the connected device's model
		AbstractDevice device = DeviceManager2.currentDevice;
		// With no current device, the press1 model is assumed.
		String model = "evnovo.cooker.press1";
		if (device != null) {
			model = device.getDeviceModel();
		}
		String url;
		// Only press1 gets the base tips page. The normal models and any unknown model get the
		// numbered "/2/" page.
		switch (model) {
			case "evnovo.cooker.press1":
				url = "https://img.kitchen-app.example/static/tips/index.html";
				break;
			case "evnovo.cooker.normal1":
				url = "https://img.kitchen-app.example/static/tips/2/index.html";
				break;
			case "evnovo.cooker.normal2":
				url = "https://img.kitchen-app.example/static/tips/2/index.html";
				break;
			case "evnovo.cooker.normal3":
				url = "https://img.kitchen-app.example/static/tips/2/index.html";
				break;
			default:
				url = "https://img.kitchen-app.example/static/tips/2/index.html";
				break;
		}
		webView.loadUrl(url);
	}
	
	private void setupWebView() {
		// Loading the link in the same view and returning true keeps link navigation inside this
		// screen.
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

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webSettings.setLoadsImagesAutomatically(true);
		} else {
			webSettings.setLoadsImagesAutomatically(false);
		}
		
		// Connectivity is checked once, at setup. Offline, cached copies are used even if stale,
		// and the network only when nothing is cached.
		if (NetworkUtil2.isNetworkAvailable(activity())) {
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

		// The WebView is destroyed and detached from its container, and the container reference is
		// then cleared.
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
			webContainer.removeAllViews();
			webContainer = null;
		}
	}
}
