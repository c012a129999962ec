/*
 * Shows one web page in a WebView under a title bar. startActivity puts the URL and title under
 * "zwz_uri" and "zwz_uri_title". onCreate reads them, falling back to the app name for the title,
 * and turns on JavaScript, DOM storage and wide-viewport layout. It then loads the URL if the
 * network is up, or shows a no-network view whose tap retries. The back key and the title bar's
 * back view both step back through the page history before leaving the screen.
 */
package evnevia.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evnovo.evnevia.R;
import com.miot.common.utils.NetworkUtils;

import evnevia.core.utils.LogUtil;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.widget.LoadingView;
import evnevia.core.widget.TitleBar;

public class WebViewActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "WebViewActivity";
    private WebView mWebView;
    private TitleBar mTitleBar;
    private String title;
    /**
     * Replaced in initIntent by the "zwz_uri" extra, which is null when the intent lacks it.
     */
    private String url = "about:blank";
    private LoadingView loadingView;

    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("zwz_uri", url);
        intent.putExtra("zwz_uri_title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTranslucent(this, false);
        setContentView(R.layout.activity_web_view);
        // Set before initIntent so the app name stays as the title when no title extra arrives.
        title = getResources().getString(R.string.app_name);
        initIntent();
        // initView must come before initListener and initData, which use the views it finds.
        initView();
        initListener();
        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("zwz_uri");
            String extraTitle = intent.getStringExtra("zwz_uri_title");
            if (extraTitle != null) {
                title = extraTitle;
            }
        }
    }

    private void initView() {
        mWebView = findViewById(R.id.webview);
        mTitleBar = findViewById(R.id.title_bar);
        loadingView = findViewById(R.id.loading_view);

        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); //开启JS
        webSettings.setAppCacheEnabled(true); //开启缓存
        webSettings.setDomStorageEnabled(true); //开启本地DOM存储
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置wide viewport，使html自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    private void initListener() {
        mTitleBar.setBackTouch(this);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e(url);
                if ("http".startsWith(url)) {
                    mWebView.loadUrl(url);
                }
                // Returning false lets the WebView itself load the requested URL.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so such pages stay blank and no prompt
                // is shown.
                handler.cancel();
            }
        });

    }

    private void initData() {
        mTitleBar.setTitle(title);
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadingView.setVisibility(View.GONE);
            mWebView.loadUrl(url);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setEmptyImage(R.drawable.blank_nowifi_nor);
            loadingView.setLoadingImageEmpty(R.string.wify_no_data);
            loadingView.setReLoadingClick(new LoadingView.ReLoadingClick() {
                @Override
                public void onClick() {
                    // The tap only loads and hides the empty view when the network is back;
                    // otherwise it does nothing.
                    if (NetworkUtils.isNetworkAvailable(WebViewActivity.this)) {
                        mWebView.loadUrl(url);
                        loadingView.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only on the first page does it reach the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

        // Only a view with id iv_back is acted on; clicks from any other view are ignored.
        if (v.getId() == R.id.iv_back) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onBackPressed();
            }
            return;
        }

    }
}
