/*
 * Shows a server-rendered HTML preview of one recipe in a WebView and lets the user submit it. The
 * recipe id from the launching intent is appended to a fixed base URL and loaded with caching off.
 * Submitting calls ahacClient; the callback posts message 101 on success, which toasts, opens the
 * draft list and finishes, or 104 on failure, which only toasts. The back key also returns to the
 * draft list instead of plain finishing. The WebView is created in code, added to webContent, and
 * detached and destroyed in onDestroy.
 */
package com.evnovo.evnevia.module.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.util.ClickFilter;
import evnevia.core.utils.ToastUtils;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.common.StatusBarUtil;

/**
 * 食谱预览
 */
public class RecipePreviewActivity extends CMBaseActivity implements OnClickListener {

    private final static String TAG = RecipePreviewActivity.class.getSimpleName();

    private View titleBar;

    private TextView rightTextView;

    private ImageView backButton;

    private TextView titleText;

    private WebView webView;

    private String previewUrlBase;

    private LinearLayout parentContent;

    private LinearLayout webContent;

    private String recipeId;

    private String recipeName;

    /**
     * Fills the container both ways; used when the WebView is added to webContent.
     */
    private LinearLayout.LayoutParams layoutParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.color_ffc621));
        // Both values are read as string extras.
        recipeId = getIntent().getStringExtra("recipeId");
        recipeName = getIntent().getStringExtra("recipeName");
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        previewUrlBase = "https://api.recipes.example/recipe/html/";
        initViews();
    }

    private void initViews() {
        titleBar = this.findViewById(R.id.title_bar);
        backButton = (ImageView) this.findViewById(R.id.btn_back);
        titleText = (TextView) this.findViewById(R.id.title_bar_text);
        rightTextView = (TextView) this.findViewById(R.id.right_text);
        parentContent = (LinearLayout) this.findViewById(R.id.parent_content);
        webContent = (LinearLayout) this.findViewById(R.id.web_content);
        // Built with the application context and added in code, so onDestroy can detach it from
        // webContent and destroy it.
        webView = new WebView(this.getApplicationContext());
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_ffc621));
        webContent.addView(webView, layoutParams);
        rightTextView.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        rightTextView.setBackgroundResource(R.drawable.selector_btn_submit);
        rightTextView.setOnClickListener(this);
        titleText.setText("预览");
        parentContent.setFitsSystemWindows(true);
        Analytics.trackPage("食谱预览");
        loadPreview();
    }
    /**
     * 加载预览
     */
    private void loadPreview() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBlockNetworkImage(false);
        webView.setWebChromeClient(new WebChromeClient());
        // Load starts before the WebViewClient is set on the next statement.
        webView.loadUrl(previewUrlBase + recipeId);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps on back or submit are ignored.
        if (ClickFilter.isFastClick()) {return;}
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                Analytics.trackEvent("食谱预览", "点击返回", "返回");
                break;
            case R.id.right_text:
                submitRecipe();
                Analytics.trackEvent("食谱预览", "点击提交", "提交");
                break;
            default:
                break;
        }
    }


    /**
     * 101 means accepted: toast, open the draft list, then finish. 104 only shows a failure toast;
     * its code and error text are not read.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    ToastUtils.showToast(RecipePreviewActivity.this, "提交成功，请等待审核！");
                    Intent intent = new Intent(RecipePreviewActivity.this,
                            RecipeDraftActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 104:
                    ToastUtils.showToast(RecipePreviewActivity.this, "提交失败，请稍后重试！");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 提交食谱
     */
    private void submitRecipe() {
        ahacClient.submitRecipe(recipeId, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // Only a result of 1 counts as submitted; any other value posts nothing, so the
                // screen stays without a toast.
                if (1 == result) {
                    Message message = new Message();
                    message.what = 101;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                Message msg = new Message();
                msg.what = 104;
                Bundle bundle = new Bundle();
                bundle.putInt("code", code);
                bundle.putString("error", message);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 返回键回到草稿列表
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the draft list and finishes instead of returning to whatever screen started
        // this one; other keys keep default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(RecipePreviewActivity.this,
                    RecipeDraftActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Detached from its parent before destroy, and the field is nulled so this block runs
            // at most once.
            webContent.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
