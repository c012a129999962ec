/*
 * Shows a web page in a WebView under a title bar, with a progress bar that hides once loading
 * reaches 100. The URL and title come first from ARouter injection and otherwise from the
 * "tokit_uri" and "tokit_uri_title" extras that startActivity puts in. The back key and the title
 * bar's back button step through the WebView history before leaving the screen.
 */
package com.evnovo.evnevia.ui.old.connect.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnovo.evnevia.R;

import evnevia.core.utils.TextUtils;
import evnevia.core.utils.Utils;
import evnevia.core.widget.TitleBar;

/**
 * 统一的WebView浏览
 */
public class HelpWebViewActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "WebViewActivity";
    /**
     * Injection can overwrite this with null, so initIntent treats null, empty and "about:blank"
     * alike as no address.
     */
    public String stringExtra = "about:blank";//网页地址
    public String title;//网页标题
    private ProgressBar mPbWebView;
    private WebView mWebView;
    private TitleBar mTitleBar;

    /**
     * 启动WebViewActivity
     *
     * @param context
     * @param uri      需要显示的网页地址
     * @param uri_Name 需要显示的网页的名字
     */
    public static void startActivity(Context context, String uri, String uri_Name) {
        // These keys differ from the ones injection reads, so launches through this method reach
        // initIntent's fallback.
        Intent intent = new Intent(context, HelpWebViewActivity.class);
        intent.putExtra("tokit_uri", uri);
        intent.putExtra("tokit_uri_title", uri_Name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_web_view);
        // Must run before initIntent, which only fills fields that injection left empty;
        // setContentView must come before initView finds the views.
        ARouter.getInstance().inject(this);
        initIntent();
        initView();
        initListener();
        initData();

        // 设置支持js功能
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        //开启应用缓存
        webSetting.setAppCacheEnabled(true);
        //设置缓存模式
        webSetting.setCacheMode(webSetting.LOAD_DEFAULT);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // 注入后地址可能为空，此时使用启动时传入的地址
            if ((TextUtils.isEmpty(stringExtra) || ("about:blank").equals(stringExtra)) && !TextUtils.isEmpty(intent.getStringExtra("tokit_uri"))) {
                stringExtra = intent.getStringExtra("tokit_uri");
            }
            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(intent.getStringExtra("tokit_uri_title"))) {
                title = intent.getStringExtra("tokit_uri_title");
            }
        }
    }

    private void initView() {
        mWebView = findViewById(R.id.webview);
        mTitleBar = findViewById(R.id.title_bar);
        mPbWebView = findViewById(R.id.pb_webview);
    }

    private void initListener() {
        mTitleBar.setBackTouch(this);
        mTitleBar.setRightImageTouch(this);
        mWebView.setWebViewClient(new WebViewClient() {
                                      @Override
                                      public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                          // Loads every link in this same WebView, so navigation
                                          // stays in the screen and builds the history that
                                          // canGoBack checks.
                                          mWebView.loadUrl(url);
                                          return false;
                                      }
                                  }
        );
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mPbWebView.setProgress(newProgress);
                // The bar is shown for any value below 100, so it reappears when a later page
                // starts loading.
                if (newProgress == 100) {
                    // 加载完成
                    Utils.setVisibility(mPbWebView, View.GONE);
                } else {
                    // 加载中
                    Utils.setVisibility(mPbWebView, View.VISIBLE);
                }
            }
        });
    }

    private void initData() {
        mWebView.loadUrl(stringExtra);
        mTitleBar.setTitle(title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only when the WebView has no earlier page does the key fall through to super, which
            // ends in BaseActivity.onBackPressed.
            if (mWebView.canGoBack()) {
                mWebView.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onBackPressed();
            }

        } else if (id == R.id.iv_right) {
            finish();
        }

    }
}
