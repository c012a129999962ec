/*
 * Shows a topic's comment page in a WebView and lets the user post a new comment from a native
 * input bar below it. The topic id and source type come from the launching intent and are built
 * into the page address, together with the user's token. When a post succeeds the page reloads so
 * the new comment appears, and the page can close this screen through a JavaScript bridge. The
 * WebView is created in code, so onCreate has to run initViews before parseArguments loads the
 * page.
 */
package com.evnovo.evnevia.module.topic.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import evnevia.core.utils.ToastUtils;
import com.evnovo.evnevia.abc.util.ApiHelper;
import com.evnovo.evnevia.abc.util.ClickFilter;
import com.evnovo.evnevia.common.BaseActivity;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.common.UserManager;
import com.evnovo.evnevia.common.ResultCallback;

public class TopicCommentActivity extends BaseActivity implements  View.OnClickListener{

    private static final String TAG = "TopicCommentActivity";
    private TextView titleText;
    private LinearLayout webContent;
    private WebView webView;
    private ImageView backButton;
    private View titleBar;
    private LinearLayout commentLayout;
    private LinearLayout parentLayout;
    private EditText commentInput;
    private TextView sendButton;

    private String url;
    private long topicId;
    /**
     * Read from the "type" extra; 2 selects the detail form of the page's from parameter and any
     * other value selects the list form.
     */
    private int sourceType = 0;

    private ApiHelper commentApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent),0);
        commentApi = new ApiHelper(this);
        initViews();
        // Runs after initViews because initWebView needs the WebView that initViews creates.
        parseArguments();

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its container before destroy is called on it.
            webContent.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }

    private void initViews() {
        parentLayout = (LinearLayout)findViewById(R.id.parent_content);
        titleBar = findViewById(R.id.title_bar);
        titleText = (TextView)findViewById(R.id.title_bar_text);
        backButton = (ImageView)findViewById(R.id.btn_back);
        webContent = (LinearLayout)findViewById(R.id.web_content);
        commentLayout = (LinearLayout)findViewById(R.id.comment_content);
        commentInput = (EditText)findViewById(R.id.comment_edit);
        sendButton = (TextView)findViewById(R.id.send);


        // Built with the application context rather than the activity and added to webContent by
        // hand, which is why onDestroy removes and destroys it.
        webView = new WebView(getApplicationContext());
        titleBar.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webContent.addView(webView,layoutParams);
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        commentLayout.setVisibility(View.VISIBLE);
        // Lets the layout fit the system windows, which matters because the status bar is made
        // transparent in onCreate.
        parentLayout.setFitsSystemWindows(true);
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_GO){
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if(imm.isActive()){
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    String comment = commentInput.getText().toString();
                    // Empty text only raises a toast; nothing is sent.
                    if(comment==null || comment.isEmpty()){
                        ToastUtils.showToast(TopicCommentActivity.this, "评论内容不能为空");
                    }else{
                        // Posted with parent id 0 and the topic id taken from the intent.
                        postComment(0, topicId, comment);
                    }

                    return true;
                }
                return false;
            }
        });
    }
    private void parseArguments() {
        Bundle bundle = this.getIntent().getExtras();
        UserManager bm = UserManager.getInstance();
        String token = bm.getToken();
        // With no extras, url stays null and initWebView is never called, so the page stays blank.
        if (bundle != null) {
            topicId = bundle.getLong("topicId");
            sourceType = bundle.getInt("type");
            // Only sourceType 2 gives from=detail; 0, the default, and every other value give
            // from=list.
            url = "https://api.example/topic/comment/index?topicId="+topicId+"&token="+token+"&from=" + (sourceType == 2 ? "detail" :"list");
            initWebView();
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // onJsAlert returns true, so the page's alert() shows no dialog.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                //屏蔽网页的alert弹窗
                return true;
            }
        });
        // Page scripts reach JsBridge through the global object named toAndroid.
        webView.addJavascriptInterface(new JsBridge(this),"toAndroid");
        webView.loadUrl(url);
        // Returning true in every case means the WebView never handles a link on its own: http and
        // https links are reloaded in this view, and any other scheme is dropped.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // Consuming the long press stops the WebView's default long-press handling.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }
    /**
     * True only for an http or https scheme, in any letter case. Null input, a missing scheme
     * (getScheme returns null) and schemes such as tel or intent all give false.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickFilter reports as too fast are ignored.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                break;
            case R.id.send:
                break;
        }
    }

    class JsBridge {

        private Activity activity;

        public JsBridge(Activity activity) {
            super();
            this.activity = activity;
        }

        @JavascriptInterface
        public void backTopic(String backType) {
            //处理Js调用Native的具体逻辑

            finish();
        }

    }

    /**
     * 提交评论到服务器
     */
    private void postComment(long parentId, long topicId, String comment) {
        // The ApiHelper callback runs the success path, which touches views, so it is assumed to
        // be delivered on the main thread.
        commentApi.addComment(parentId, topicId, comment, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                ToastUtils.showToast(TopicCommentActivity.this, "评论成功");
                //刷新评论数据
                webView.reload();
                commentInput.setText("");
                //收起键盘事件
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);

            }

            @Override
            public void onFailure(int i, String s) {
                // On failure the typed text stays in the input so the user can send it again.
                ToastUtils.showToast(TopicCommentActivity.this, "评论失败");
            }
        });

    }
}
