/*
 * Hosts a web page full screen. startActivity packs the URL and title into the intent, and
 * onCreate reads them back to set the window title and load the page into the layout's WebView,
 * with JavaScript and DOM storage on. onKeyDown sends back presses into the page history until
 * none is left, and only then lets the activity handle the key.
 */
package com.evnovo.usercenter.ui.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evnovo.usercenter.R;

import evnevia.core.utils.StatusBarUtil;

/**
 * Shows an H5 page of the user centre full screen: the page draws its own title bar. Back steps
 * through the page history first.
 */
public class WebViewNoTitleActivity extends Activity {
    /**
     * Intent extra keys shared by startActivity and onCreate; the two sides must use the same
     * strings.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";

    private WebView mWebView;

    public static void startActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewNoTitleActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTranslucent(this, false);
        setContentView(R.layout.activity_web_view_no_title);
        setTitle(getIntent().getStringExtra(KEY_TITLE));
        mWebView = findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // With a plain WebViewClient set, links the page follows load inside this WebView instead
        // of being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no history left, the key falls through to the default handling, which finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
