/*
 * Shows a web page or a raw html string from the launching intent in a WebView created at runtime,
 * and gives the page a JsBridge object named "toAndroid" for native actions. Most bridge methods
 * first pass isAppPage(currentUrl), where currentUrl is set in onPageStarted, so those methods
 * ignore calls from pages on other hosts. Actions that need a login store pendingJsName (and
 * pendingGoodsCount) and pass payCallback to UserManager.checkLogin; on success the callback calls
 * the matching page function with the fresh token. Payment outcomes arrive on payHandler and, like
 * input errors, reach the page through notifyPayResult as a goToSuccessPage call.
 */
package com.evnovo.evnevia.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.lib.alipay.AlipayPayer;
import com.evnovo.evnevia.lib.alipay.AlipayResult;
import com.evnovo.evnevia.common.BaseActivity;
import com.evnovo.evnevia.common.LoginCallback;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.common.UserManager;
import com.evnovo.evnevia.module.mall.activity.MenuDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import evnevia.core.utils.LogUtil;

/**
 * WebView通用
 *
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewCommonActivity extends BaseActivity implements View.OnClickListener {
	private static final String LOG_TAG = "CMK.WebViewCommonActivity";
	/**
	 * toSearchGoodsDetail appends "<goodsId>.html" to this base, and isAppPage also accepts its
	 * host.
	 */
	private static final String GOODS_DETAIL_URL = "http://m.shop.example/item/";
	private WebView webView;
	private TextView titleView;
	private ImageView backButton;
	/**
	 * Passed to loadUrl as extra HTTP request headers when needToken is set; initWebView puts only
	 * "token" in it.
	 */
	private Map<String,String> urlParams = new HashMap<>();
	private String url,html;
	/**
	 * Written in onPageStarted on the UI thread but read by bridge methods, which WebView calls on
	 * its own background thread.
	 */
	private volatile String currentUrl;
	private String title = "";
	private LinearLayout parentContent;
	private View titleBar;
	private FrameLayout titleContent;
	private LinearLayout webContent;
	/**
	 * When the intent has extras, handleIntent turns any value but 2 into 3. Without extras it
	 * stays 0, so the default layout branch runs before the activity finishes.
	 */
	private int type;
	private boolean showTitleBar;
	private Activity activity;
	private boolean needToken = false;
	@SuppressLint("HandlerLeak")
	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				AlipayResult payResult = new AlipayResult((String) msg.obj);
				LogUtil.d("AlipayPaymentUtils handleMessage " +
						" datas=[ payResult=" + payResult.toString() + " ]");
				payResult.getResult();

				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				} else {
					// "8000"代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
					} else {
						// 其他值就可以判断为支付失败
						Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
					}
				}
				// Applies the same test as the toast branch. The page gets errorCode "0" on
				// success and the raw status otherwise, e.g. "8000" is sent as paySuccess false
				// with errorCode "8000".
				boolean paySuccess = TextUtils.equals(resultStatus, String.valueOf(9000));
				notifyPayResult(paySuccess, paySuccess ? "0" : resultStatus);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Set to 1 just before toMyshoppingcart is called after a login. The non-token client's
	 * onPageFinished then calls gotopay on the next app page. Every executeByJsName overload
	 * resets it to 0.
	 */
	private int pendingPay;
	/**
	 * The page function to call once login succeeds, set only by the executeByJsName overloads.
	 */
	private String pendingJsName;
	private String pendingGoodsCount;
	/**
	 * Handed to UserManager.checkLogin. Both replays go through webView.post so loadUrl runs on
	 * the UI thread, and each gets the token read right after login. A failed login just reloads
	 * the current page.
	 */
	private LoginCallback payCallback = new LoginCallback() {

		@Override
		public void onLoginSuccess() {
			if (pendingJsName != null) {
				if (pendingJsName.equals("toMyshoppingcart")) {
					final String token = UserManager.getInstance().getToken();
					webView.post(new Runnable() {
						@Override
						public void run() {
							pendingPay = 1;
							webView.loadUrl("javascript:"+pendingJsName+"('"+token+"')");
						}
					});
				} else if (pendingJsName.equals("addShoppingCart")) {
					final String token = UserManager.getInstance().getToken();
					webView.post(new Runnable() {
						@Override
						public void run() {
							webView.loadUrl("javascript:"+pendingJsName+"('"+token+"','"+pendingGoodsCount+"')");
						}
					});
				}
			}
		}

		@Override
		public void onLoginFailure() {
			webView.reload();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_webview);
		activity = this;
		// initViews must run first: applyLayoutMode and initWebView use the views and the WebView
		// it creates.
		initViews();
		handleIntent(getIntent());
	}

	/**
	 * The WebView is built in code with the application context and added to web_content at full
	 * size. The title bar stays hidden until applyLayoutMode reads showTitleBar.
	 */
	private void initViews() {
		parentContent = (LinearLayout) findViewById(R.id.parent_content);
		titleBar = findViewById(R.id.title_bar);
		titleContent = (FrameLayout) titleBar.findViewById(R.id.common_title_content);
		titleView = (TextView) findViewById(R.id.title_bar_text);
		backButton = (ImageView) findViewById(R.id.btn_back);
		webContent = (LinearLayout) findViewById(R.id.web_content);
		titleView.setText("");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		webView = new WebView(getApplicationContext());
		titleBar.setVisibility(View.GONE);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webContent.addView(webView, params);
		backButton.setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	private void handleIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			url = bundle.getString("url");
			title = bundle.getString("title");
			html = bundle.getString("html");
			needToken = bundle.getBoolean("istoken");
			type = bundle.getInt("type");
			showTitleBar = bundle.getBoolean("back", false);
			if (type != 2) {
				type = 3;
			}
		}

		applyLayoutMode(type);

		if(url==null && html==null){
			finish();
		}else{
			titleView.setText(title);
			initWebView();
		}

	}

	/**
	 * The title bar choice comes after the switch, so a visible bar always also sets
	 * fitsSystemWindows on the root, whatever the mode.
	 */
	private void applyLayoutMode(int type) {
		switch (type) {
		case 1:
			parentContent.setFitsSystemWindows(true);
			parentContent.setClipToPadding(true);
			parentContent.setBackgroundColor(getResources().getColor(R.color.color_f35414));
			break;
		case 2:
			StatusBarUtil.setColor(this,
					getResources().getColor(R.color.transparent));
			break;

		case 3:
			StatusBarUtil.setColor(this,
					getResources().getColor(R.color.transparent));
			break;

		case 4:
			StatusBarUtil.setColor(this,
					getResources().getColor(R.color.transparent), 0);
			break;

		default:
			parentContent.setFitsSystemWindows(true);
			parentContent.setClipToPadding(true);
			parentContent.setBackgroundColor(getResources().getColor(R.color.background_color_for_cooker));

			break;
		}
		if (showTitleBar) {
			titleBar.setVisibility(View.VISIBLE);
			titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
			parentContent.setFitsSystemWindows(true);
		} else {
			titleBar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			handleIntent(intent);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.setVisibility(View.GONE);
		webView.removeAllViews();
		webView.destroy();
		webView = null;
	}

	/**
	 * Configures settings, swaps the page's alert() for a native dialog and registers the bridge.
	 * It then picks a WebViewClient by needToken and loads url, or html when url is null.
	 */
	private void initWebView() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);//启用js
		// Pages are always fetched from the network, never from the WebView cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDomStorageEnabled(true);
		settings.setBlockNetworkImage(false);
		settings.setAllowFileAccess(true);
		settings.setUseWideViewPort(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			settings.setMixedContentMode(0);
		}
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setVerticalScrollBarEnabled(false);
		webView.setWebChromeClient(new WebChromeClient(){
			public boolean onJsAlert(WebView view,
									 String url,
									 String message,
									 final android.webkit.JsResult result)
			{
				// The dialog cannot be cancelled, so OK is the only way to confirm the JsResult
				// and let the page script continue. Returning true tells WebView the alert is
				// handled here.
				AlertDialog.Builder b = new AlertDialog.Builder(WebViewCommonActivity.this);
				b.setTitle("提示对话框");
				b.setMessage(message);
				b.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								result.confirm();
							}
						});
				b.setCancelable(false);
				b.create();
				b.show();
				return true;
			}
		});

		webView.addJavascriptInterface(new JsBridge(this), "toAndroid");

		if(url!=null){
			// Both the first load and every same-host navigation carry the token header. For
			// example, a start url on host A sends the header to a link on host A but not to a
			// link on host B. Returning true means the WebView does not load the link again
			// itself.
			if(needToken){
				urlParams.put("token", UserManager.getInstance()
						.getToken());
				webView.loadUrl(url,urlParams);
				webView.setWebViewClient(new WebViewClient(){
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						if (isSameHost(url, WebViewCommonActivity.this.url)) {
							view.loadUrl(url,urlParams);
						} else {
							view.loadUrl(url);
						}
						return true;
					}

					@Override
					public void onPageStarted(WebView view, String url, Bitmap favicon) {
						currentUrl = url;
						super.onPageStarted(view, url, favicon);
					}
				});
			}else{
				webView.setWebViewClient(new WebViewClient(){
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return false;
					}

					@Override
					public void onPageStarted(WebView view, String url, Bitmap favicon) {
						currentUrl = url;
						super.onPageStarted(view, url, favicon);
					}

					@Override
					public void onPageFinished(final WebView view, String url) {
						if (pendingJsName != null && pendingJsName.equals("toMyshoppingcart") && pendingPay == 1 && isAppPage(url)) {
							final String token = UserManager.getInstance().getToken();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									view.loadUrl("javascript:gotopay('"+token+"')");
								}
							});
						}
					}
				});
				webView.loadUrl(url);
			}
		}else if (html!=null) {
			// There is no base URL, and the bytes are read as GBK. Because url is null, isAppPage
			// accepts every bridge call made from this content.
			webView.loadDataWithBaseURL(null, html, "text/html", "GBK", null);
		}
		// Returning true consumes long presses, so the WebView's own long-press handling does not
		// run.
		webView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				return true;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case 1023:
			if (resultCode == RESULT_OK) {
				UserManager.getInstance().refreshUserInfo(this);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Its methods run on a WebView background thread, which is why several of them hand their work
	 * to runOnUiThread or webView.post before touching the WebView.
	 */
	class JsBridge {
		private Activity activity;
		public JsBridge(Activity activity){
			this.activity = activity;
		}
		@JavascriptInterface
		public void onClick(final String recipeId) {
			if (!isAppPage(currentUrl)) {
				return;
			}
			runOnUiThread(new Runnable(){
				@Override
				public void run() {
					Intent intent = new Intent();
					intent.putExtra("recipeId", recipeId);
					intent.putExtra("fromlist", false);
					intent.setClass(WebViewCommonActivity.this, MenuDetailActivity.class);
					startActivity(intent);
				}
			});
		}

		@JavascriptInterface
		public void alipayPay(String json) {
			if (!isAppPage(currentUrl)) {
				return;
			}
			LogUtil.d("alipayPay " +
					" datas=[ json=" + json + " ]");
			if (TextUtils.isEmpty(json)) {
				notifyPayError("10");
				LogUtil.e("web alipayPay json is null ");
			} else {

				payWithJson(json);
			}
		}

		@JavascriptInterface
		public void grouplistBackAPP() {
			finish();
		}

		@JavascriptInterface
		public String sendToken() {
			if (!isAppPage(currentUrl)) {
				return null;
			}
			// 返回当前用户token
			return UserManager.getInstance().getToken();
		}

		@JavascriptInterface
		public void shareRecipe(final String id) {
			LogUtil.d("ID:" + id);
		}

		@JavascriptInterface
		public void executeByJsName(final String jsName) {
			if (!isAppPage(currentUrl)) {
				return;
			}
			pendingPay = 0;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (jsName != null && jsName.equals("gotopay") && !UserManager.getInstance().checkLogin(WebViewCommonActivity.this, payCallback)) {
						pendingJsName = "toMyshoppingcart";
					} else {
						final String token = UserManager.getInstance().getToken();
						webView.post(new Runnable() {
							@Override
							public void run() {
								webView.loadUrl("javascript:"+jsName+"('"+token+"')");
							}
						});
					}
				}
			});
		}

		@JavascriptInterface
		public void executeByJsName(final String jsName,final String value) {
			if (!isAppPage(currentUrl)) {
				return;
			}
			pendingPay = 0;
			if (jsName != null && ((jsName.equals("addShoppingCart") && value.equals("2")) || (jsName.equals("goBackFromGoods") && value.equals("1"))) && !UserManager.getInstance().checkLogin(WebViewCommonActivity.this, payCallback)) {
				pendingJsName = "addShoppingCart";
				pendingGoodsCount = value;
			} else {
				final String token = UserManager.getInstance().getToken();
				webView.post(new Runnable() {
					@Override
					public void run() {
						webView.loadUrl("javascript:"+jsName+"('"+token+"','"+value+"')");
					}
				});
			}
		}

		@JavascriptInterface
		public void executeByJsName(final String jsName, final String value1,final String value2) {
			if (!isAppPage(currentUrl)) {
				return;
			}
			pendingPay = 0;
			final String token = UserManager.getInstance().getToken();
			webView.post(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl("javascript:"+jsName+"('"+token+"','"+value1+"','"+value2+"')");
				}
			});
		}

		@JavascriptInterface
		public void onBackPressed() {
			type = 0;
			finish();
		}

		@JavascriptInterface
		public void toUserRecipeDetail(String recipeId,String recipeName) {
			if (!isAppPage(currentUrl)) {
				return;
			}
			LogUtil.d("recipeid" + recipeId + ",name" +recipeName);
			Intent intent = new Intent(WebViewCommonActivity.this, MenuDetailActivity.class);
			intent.putExtra("recipeId", recipeId);
			intent.putExtra("type", 2);
			intent.putExtra("recipeName", recipeName);
			startActivity(intent);
		}

		@JavascriptInterface
		public void groupUserRecipeDetail(String recipeId,String recipeName) {
			if (!isAppPage(currentUrl)) {
				return;
			}
			LogUtil.d("recipeid" + recipeId + ",name" + recipeName);
			Intent intent = new Intent(WebViewCommonActivity.this, MenuDetailActivity.class);
			intent.putExtra("recipeId", recipeId);
			intent.putExtra("type", 2);
			intent.putExtra("recipeName", recipeName);
			startActivity(intent);
		}

		@JavascriptInterface
		public void toSearchGoodsDetail(final String goodsId) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl(GOODS_DETAIL_URL+ goodsId +".html");
				}
			});
		}

		private void payWithJson(String json) {
			// A non-null "code" member is sent to the page as the error. Otherwise all five fields
			// are read. A missing field makes getString throw, which is only logged, so the page
			// gets no result.
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (!jsonObject.isNull("code")) {
					int error = jsonObject.getInt("code");
					notifyPayError(String.valueOf(error));
				} else {
					int errorCode = 0;
					String tradeNo = jsonObject.getString("trade_no");
					String subject = jsonObject.getString("subject");
					String body = jsonObject.getString("body");
					String totalFee = jsonObject.getString("total_fee");
					String notifyUrl = jsonObject.getString("notify_url");
					// Each empty field overwrites errorCode, so the last one wins: an empty
					// subject and an empty notify_url together report 15.
					if(TextUtils.isEmpty(tradeNo)){
						errorCode = 11;
						LogUtil.e("web alipay alipayPay commodity_order_number is null ");
					}
					if(TextUtils.isEmpty(subject)){
						errorCode = 12;
						LogUtil.e("web alipay alipayPay commodity_name is null ");
					}
					if(TextUtils.isEmpty(body)){
						errorCode = 13;
						LogUtil.e("web alipay alipayPay commodity_body is null ");
					}
					if(TextUtils.isEmpty(totalFee)){
						errorCode = 14;
						LogUtil.e("web alipay alipayPay commodity_price is null ");
					}
					if(TextUtils.isEmpty(notifyUrl)){
						errorCode = 15;
						LogUtil.e("web alipay alipayPay notify_url is null ");
					}

					if (errorCode > 0) {
						notifyPayError(String.valueOf(errorCode));
					}else{
						LogUtil.d("alipayPay " +
								" datas=[ notify_url=" + notifyUrl
								+ ",commodity_order_number=" + tradeNo
								+ ",commodity_price=" + totalFee
								+ ",commodity_name=" + subject
								+ ",commodity_body=" + body + " ]");
						AlipayPayer instance = new AlipayPayer();
						// The result comes back later on payHandler, which reports it to the page.
						instance.pay(activity,tradeNo,subject,body,totalFee,notifyUrl,payHandler);
					}
				}
			} catch (JSONException e) {
				LogUtil.e(" web alipay alipayPay: " + e.getMessage(), e);
			}
		}

		@JavascriptInterface
		public void openCallInterface(String phone) {
			if (!isAppPage(currentUrl)) {
				return;
			}
			// ACTION_DIAL opens the dialer with the trimmed number filled in, but it does not
			// place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	private void notifyPayError(String errorCode) {
		notifyPayResult(false, errorCode);
	}

	/** A page the app itself opens here: the start page's host or the goods pages; an html page has no url. */
	private boolean isAppPage(String pageUrl) {
		// If a start url is set, a null currentUrl fails, because isSameHost rejects null.
		return url == null || isSameHost(pageUrl, url) || isSameHost(pageUrl, GOODS_DETAIL_URL);
	}

	/**
	 * Compares only hosts, ignoring case, scheme and port, so http and https pages on one host
	 * match. A null argument, or a url with no host such as about:blank, gives false.
	 */
	private static boolean isSameHost(String target, String base) {
		if (target == null || base == null) {
			return false;
		}
		String host = Uri.parse(target).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(base).getHost());
	}

	/**
	 * Posted to the WebView so that calls from the bridge thread run on the UI thread. For
	 * example, (false, "12") calls goToSuccessPage('{"paySuccess":"false","errorCode":"12"}'),
	 * with paySuccess as a quoted string.
	 */
	private void notifyPayResult(final boolean paySuccess, final String result) {
		webView.post(new Runnable() {
			@Override
			public void run() {
				if (webView != null) {
					String json = "{\"paySuccess\":\""+paySuccess+"\",\"errorCode\":\""+result+"\"}";
					webView.loadUrl("javascript:goToSuccessPage('"+json+"')");
					LogUtil.d("run " +
							" datas=[ result=" + json + " ]");
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
