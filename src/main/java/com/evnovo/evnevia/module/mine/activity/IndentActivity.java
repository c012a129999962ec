/*
 * Shows the customer order web page in a WebView built in code, sends the user's token as a
 * request header, and exposes a JavaScript bridge named toAndroid. Links on the order page's host
 * over http or https load in place with the same headers, and other links go to the system through
 * ACTION_VIEW. onPageStarted records the loading page in currentUrl, which the bridge's payment
 * and token methods check before acting, while the executeByJsName overloads check the WebView's
 * own URL on the main thread. A payment started from the page reports back through handler case 1,
 * which calls the page's goToSuccessPage and shows a toast.
 */
package com.evnovo.evnevia.module.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.lib.alipay.AlipayPayer;
import com.evnovo.evnevia.lib.alipay.AlipayResult;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.common.UserManager;
import com.evnovo.evnevia.module.mall.activity.MenuDetailActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import evnevia.core.utils.LogUtil;

public class IndentActivity extends FragmentActivity {
    String TAG = "CMK.IndentActivity";
    /**
     * Serves as both the first page loaded and the reference host for isOrderHost, so changing it
     * changes which pages may use the token, payment and executeByJsName bridge methods.
     */
    private static final String ORDER_PAGE_URL = "http://m.store.example/customer/myorder.html";
    private WebView webView;
    /**
     * Written on the main thread by onPageStarted and read by bridge methods, which the WebView
     * calls on its own background thread; volatile makes the latest write visible there. It stays
     * null until the first page starts, and isOrderHost treats null as not allowed.
     */
    private volatile String currentUrl;

    /**
     * True only for an http or https URL whose host equals the order page's host, ignoring case;
     * path, query and port are not compared. A page on that host passes, but a javascript: or
     * file: URL, a subdomain, or null returns false, since their host differs or is null.
     */
    private boolean isOrderHost(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = Uri.parse(ORDER_PAGE_URL).getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(uri.getHost());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indent);
        activity = this;
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent));
        // initContainer must run first, because it creates webView, which loadOrderPage uses.
        initContainer();
        loadOrderPage();

    }
    /**
     * Shared by loadOrderPage and shouldOverrideUrlLoading, so every in-host navigation carries
     * the token read once in onCreate, not one read later.
     */
    private HashMap headers=new HashMap();

    private void loadOrderPage() {
        String token = UserManager.getInstance().getToken();
        headers.put("token",token);
        webView.loadUrl(ORDER_PAGE_URL,headers);
    }
    private FrameLayout container;

    private void initContainer() {
        container = (FrameLayout) findViewById(R.id.indent_frm);
        initWebView();
        container.addView(webView);
    }

    private void initWebView() {
        // The WebView is created with the application context and added in code, so onDestroy has
        // to remove and destroy it itself.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        WebSettings webSettings = webView.getSettings();
        // 如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        // Every load goes to the network, so pages are never served from the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Registered before the first loadUrl, so scripts on the first page already see
        // window.toAndroid.
        webView.addJavascriptInterface(new JsBridge(this),"toAndroid");

        webView.setWebChromeClient(new WebChromeClient());

        // 复写shouldOverrideUrlLoading()方法，商城页面在本WebView中显示并带上token请求头，其他链接交给系统打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true, so the WebView never follows a link by itself:
                // in-host links are reloaded here with the token header, and every other link
                // leaves the app.
                if (isOrderHost(url)) {
                    view.loadUrl(url,headers);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // 没有能打开该链接的应用，留在本页
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded as loading begins, so bridge checks compare against the page now
                // loading rather than the previous one.
                currentUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
        // Consuming long presses keeps the WebView from starting its own long-press handling, such
        // as text selection.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its parent before destroy, and both happen before
        // super.onDestroy.
        if (webView != null) {
            container.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Created on the main thread, so handleMessage runs there. Case 1 expects the payment result
     * string in msg.obj, and every other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // 支付宝支付结果
                case 1: {

                    AlipayResult payResult = new AlipayResult((String) msg.obj);

                    LogUtil.i("AlipayPaymentUtils handleMessage  datas=[ payResult=" + payResult.toString() + " ]");

                    payResult.getResult();
                    final String resultStatus = payResult.getResultStatus();

                    // The page callback is queued on the WebView. goToSuccessPage gets true only
                    // for status "9000". Status "8000" gets false, like any other status, even
                    // though it shows a different toast.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (webView != null) {
                                boolean isSuccess = TextUtils.equals(resultStatus, String.valueOf(9000));
                                webView.loadUrl("javascript:goToSuccessPage(" + isSuccess + ")");
                            }
                        }
                    });


                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 支付结果确认中
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值就可以判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:

                    break;

            }
        }
    };
    private Activity activity;

    /**
     * Page script calls these methods as toAndroid.<name> on a WebView background thread, so the
     * methods that touch the WebView go through webView.post.
     */
    class JsBridge {
        private Activity activity;

        public JsBridge(Activity activity) {
            this.activity = activity;
        }

        /**
         * Both recipe methods build the same intent for MenuDetailActivity: the id and name as
         * extras, and type 2.
         */
        @JavascriptInterface
        public void toUserRecipeDetail(String recipeId,String recipeName){
            LogUtil.i("recipeid"+recipeId+",name"+recipeName);
            Intent intent = new Intent(IndentActivity.this, MenuDetailActivity.class);
            intent.putExtra("recipeId",recipeId);
            intent.putExtra("type",2);
            intent.putExtra("recipeName",recipeName);
            startActivity(intent);
        }
        @JavascriptInterface
        public void groupUserRecipeDetail(String recipeId,String recipeName){
            LogUtil.i("recipeid"+recipeId+",name"+recipeName);
            Intent intent = new Intent(IndentActivity.this, MenuDetailActivity.class);
            intent.putExtra("recipeId",recipeId);
            intent.putExtra("type",2);
            intent.putExtra("recipeName",recipeName);
            startActivity(intent);
        }
        @JavascriptInterface
        public void grouplistBackAPP(){
            finish();
        }
        /**
         * Does nothing unless the page that last started loading is on the order host. Null or
         * empty JSON is only logged.
         */
        @JavascriptInterface
        public void alipayPay(String json) {
            if (!isOrderHost(currentUrl)) {
                return;
            }
            LogUtil.i("alipayPay  datas=[ json=" + json + " ]");
            if (TextUtils.isEmpty(json)) {
                LogUtil.e("web alipayPay json is null ");
            } else {
                startAlipay(json);
            }
        }

        @JavascriptInterface
        public String sendToken() {
            if (!isOrderHost(currentUrl)) {
                return null;
            }
            String userToken = UserManager.getInstance().getToken();
            return userToken;
        }

        @JavascriptInterface
        public void shareRecipe(String dtatas) {
            LogUtil.i("ID:" + dtatas);
        }

        /**
         * Expects trade_no, subject, body, total_fee and notify_url. A missing key makes getString
         * throw JSONException, which is logged below. Present values are checked in that order,
         * and the first empty one stops with a log. On success the payer gets the handler, whose
         * case 1 parses a payment result.
         */
        private void startAlipay(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                final String strOrderNumber = jsonObject.getString("trade_no");
                final String strCommodityName = jsonObject.getString("subject");
                final String strCommodityBody = jsonObject.getString("body");
                final String strPrice = jsonObject.getString("total_fee");
                final String strNotify_url = jsonObject.getString("notify_url");
                if (TextUtils.isEmpty(strOrderNumber)) {
                    LogUtil.e("web alipay alipayPay commodity_order_number is null ");
                } else if (TextUtils.isEmpty(strCommodityName)) {
                    LogUtil.e("web alipay alipayPay commodity_name is null ");
                } else if (TextUtils.isEmpty(strCommodityBody)) {
                    LogUtil.e("web alipay alipayPay commodity_body is null ");
                } else if (TextUtils.isEmpty(strPrice)) {
                    LogUtil.e("web alipay alipayPay commodity_price is null ");
                } else if (TextUtils.isEmpty(strNotify_url)) {
                    LogUtil.e("web alipay alipayPay notify_url is null ");
                } else {
                    LogUtil.i("alipayPay  datas=[ notify_url=" + strNotify_url + ",commodity_order_number=" + strOrderNumber + ",commodity_price=" + strPrice + ",commodity_name=" + strCommodityName + ",commodity_body=" + strCommodityBody + " ]");
                    // activity here is the bridge's own field, set from the constructor argument.
                    new AlipayPayer().pay(activity, strOrderNumber, strCommodityName, strCommodityBody, strPrice, strNotify_url, handler);
                }
            } catch (JSONException e) {
                Log.e(TAG, " web alipay alipayPay: " + e.getMessage(), e);
            }
        }

        @JavascriptInterface
        public void onBackPressed() {
            finish();
        }
        /**
         * Calls page function jsName with the current token as its only string argument. For
         * jsName "refresh" and token "abc", the loaded URL is javascript:refresh('abc'). The token
         * is read on the bridge thread, while the host check uses webView.getUrl inside the posted
         * runnable on the main thread.
         */
        @JavascriptInterface
        public void executeByJsName(final String jsName) {
            final String token = UserManager.getInstance().getToken();
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (!isOrderHost(webView.getUrl())) {
                        return;
                    }
                    webView.loadUrl("javascript:" + jsName + "('" + token + "')");
                }
            });

        }
        @JavascriptInterface
        public void executeByJsName(final String jsName, final String arg1) {
            final String token = UserManager.getInstance().getToken();
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (!isOrderHost(webView.getUrl())) {
                        return;
                    }
                    webView.loadUrl("javascript:" + jsName + "('" + token + "','" + arg1 + "')");
                }
            });
        }
        @JavascriptInterface
        public void executeByJsName(final String jsName, final String arg1, final String arg2) {
            final String token = UserManager.getInstance().getToken();
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (!isOrderHost(webView.getUrl())) {
                        return;
                    }
                    webView.loadUrl("javascript:" + jsName + "('" + token + "','" + arg1 + "','" + arg2 + "')");
                }
            });
        }
    }
}
