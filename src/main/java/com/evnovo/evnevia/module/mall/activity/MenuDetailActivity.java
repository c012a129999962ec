/*
 * Shows a recipe detail page in a WebView, loaded from baseUrl plus the recipe id, and ties it to
 * native collecting, sharing, device cooking and navigation to other screens. Script on the page
 * calls the JsBridge under the name "toAndroid". Bridge methods either hop to the UI thread
 * themselves, or post codes 903 (share popup) and 904 (device popup) to cookHandler, which runs on
 * the main looper. Native results go back to the page through notifyWeb, which runs named
 * JavaScript functions. The bridge, the handlers and the click listeners share the fields
 * collected, canCook, deviceModels, deviceList and goodsUrl. The page must report devices through
 * recipeDetailCook before filterSupportedDevices can fill deviceList for the cook popup.
 */
package com.evnovo.evnevia.module.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.adapter.DeviceListAdapter;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.cook.CookProgram;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.model.Recipe;
import com.evnovo.evnevia.abc.popup.YesNoPopup;
import com.evnovo.evnevia.abc.popup.WarnPopupWindow;
import evnevia.core.utils.LogUtil;
import com.evnovo.evnevia.abc.util.RecipeCallback;
import com.evnovo.evnevia.abc.util.PrefsUtil;
import evnevia.core.utils.ToastUtils;
import com.evnovo.evnevia.abc.util.ClickFilter;
import com.evnovo.evnevia.bean.CookingMessage;
import com.evnovo.evnevia.bean.DeviceItem;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.common.ShareManager;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.common.UserManager;
import com.evnovo.evnevia.common.LoginCallback;
import com.evnovo.evnevia.common.AppConfig;
import com.evnovo.evnevia.common.StatusPoller;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.module.WebViewCommonActivity;
import com.evnovo.evnevia.module.cuisine.activity.CookingActivity;
import com.evnovo.evnevia.module.discover.activity.ProdInfoActivity;
import com.evnovo.evnevia.module.discover.activity.ProdListActivity;
import com.evnovo.evnevia.module.discover.activity.SearchActivity;
import com.evnovo.evnevia.module.discover.activity.WorkShowActivity;
import com.evnovo.evnevia.widget.ObservableWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen for one recipe. It also acts as the click listener for popup buttons and as the scroll
 * callback of its ObservableWebView.
 */
public class MenuDetailActivity extends CMBaseActivity implements
        View.OnClickListener, ObservableWebView.OnScrollChangedCallback {

	private static final String LOG_TAG = "CMK.MenuDetailActivity";
	private int errorCount = 0;
	private ObservableWebView webView;
	private ImageView backButton, shareButton, cookButton, collectButton;
	private TextView titleText, commentText;
	/**
	 * Bundle keys that webHandler reads for MSG_OPEN_COMMENT to get the page title and the URL to
	 * load.
	 */
	private final String titleKey = "keyTile";
	private final String urlKey = "keyUrl";
	private FrameLayout titleBar;
	private String recipeId;
	private String recipeName;
	private int recipeType;
	private int listPosition;
	private String baseUrl;
	/**
	 * What code for webHandler: reload the page and clear the comment box.
	 */
	private final static int MSG_RELOAD_WEB = 1;
	private int position = -1;
	private String profile;//食谱配置参数
	private LinearLayout.LayoutParams webLayoutParams;
	private LinearLayout rootLayout;
	/**
	 * cachedRecipe is filled from the store's last recipe in initData, and its version is copied
	 * into recipeVersion.
	 */
	private Recipe pendingRecipe = null;
	private Recipe cachedRecipe = null;
	private int recipeVersion;
	private EditText commentInput;
	private LinearLayout commentLayout;
	private LinearLayout bottomLayout;
	private int selectedId = -1;
	/**
	 * Starts from the "iscollect" extra, is overwritten by the page in recipeDetailCook, and is
	 * flipped by the collect callbacks. toggleCollect reads it to choose between adding and
	 * removing.
	 */
	private boolean collected = false;
	private StatusPoller cookerHelper;
	/**
	 * onCreate sets this to -1. timerHandler counts up only when it equals 4 and counts down
	 * otherwise.
	 */
	private int mode;
	private int elapsedMinutes = 0;
	private final static int MSG_OPEN_COMMENT = 2;
	private int currentStep;
	private boolean fromCooking = false;
	private boolean cookingInProgress = false;
	private boolean cookingFinished = false;
	private boolean pendingFlag = false;
	private YesNoPopup popupWindow;
	private Animation slideInAnim, slideOutAnim;
	private ImageView extraImage;
	private LinearLayoutManager deviceLayoutManager;
	private List<DeviceItem> deviceList = new ArrayList<>();
	/**
	 * Whether cooking can start now. Cooking status messages, onRestart and initData set and clear
	 * it.
	 */
	private boolean canCook;
	private boolean fromList = false;
	private String listType;
	private WarnPopupWindow menuPopup;
	private RelativeLayout collectContent;
	private View dividerLine;
	private RelativeLayout cookerLayout;
	private LinearLayout optionalContent;//可选择
	/**
	 * Gates onScrollChanged so the bottom panel reappears near the page end only while the main
	 * page is shown. The back paths set it back to true.
	 */
	private boolean showBottom = true;
	/**
	 * Shop link reported by the page through getGoodsUrl. While it is null, the purchase buttons
	 * in the no-device popup only close the popup.
	 */
	private String goodsUrl;
	/**
	 * Passed to checkLogin by the cook button. A successful login refreshes the app config, and a
	 * failed one shows a short toast.
	 */
	private LoginCallback loginCallback = new LoginCallback() {
		@Override
		public void onLoginSuccess() {
			AppConfig.getInstance().refresh();
		}

		@Override
		public void onLoginFailure() {
			Toast.makeText(MenuDetailActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Each message moves elapsedMinutes by one and re-posts itself a minute later, so once started
	 * it keeps ticking until onPause removes its messages. The value is clamped at zero: counting
	 * down from 0 stays 0.
	 */
	private Handler timerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mode == 4) {
				elapsedMinutes++;
			} else {
				elapsedMinutes--;
			}
			if (elapsedMinutes < 0) {
				elapsedMinutes = 0;
			}
			timerHandler.sendEmptyMessageDelayed(1, 60 * 1000);

			super.handleMessage(msg);
		}
	};
	private boolean pendingToggle = false;

	/**
	 * Created on the main thread, so every code posted here, including from the bridge thread, is
	 * handled on the UI thread. Before branching it refreshes the current device and, when there
	 * is one, the per-device store.
	 */
	private Handler cookHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			mDeviceStat = getDevice();
			if (null != mDeviceStat) {
				dbUtilsHelper = CookingSetup.getInstance(
						MenuDetailActivity.this, mDeviceStat.did);
			}
			// 901 and 902 fall through to the tail after addCollect, as do codes not listed here.
			// 903 and 904 return once their popup is shown.
			switch (msg.what) {
				case 901:
					addCollect(true);
					break;

				case 902:
					addCollect(false);
					break;

				case 903:
					// Share popup anchored at the bottom of the root layout. Each of its four
					// buttons goes to this activity's onClick.
					popupWindow = new YesNoPopup(
							MenuDetailActivity.this,
							R.layout.share_popu_layout);
					popupWindow.showAtLocation((View) findViewById(R.id.menudetail_layout), Gravity.BOTTOM,
							0, 0);
					popupWindow.setOnClickListener(R.id.cancle_share,
							MenuDetailActivity.this);
					popupWindow.setOnClickListener(R.id.pyq_content,
							MenuDetailActivity.this);
					popupWindow.setOnClickListener(R.id.wechat_content,
							MenuDetailActivity.this);
					popupWindow.setOnClickListener(R.id.weibo_content,
							MenuDetailActivity.this);
					return;

				case 904:
					// A non-empty deviceList shows a chooser whose adapter gets the recipe, the
					// client, the store and the collect state. Otherwise a purchase popup is
					// shown.
					if (deviceList.size() > 0) {
						popupWindow = new YesNoPopup(
								MenuDetailActivity.this,
								R.layout.recipe_cook_device_list);
						RecyclerView listView = popupWindow
								.findRecyclerView(R.id.list_device);
						DeviceListAdapter adapter = new DeviceListAdapter(
								MenuDetailActivity.this, deviceList,
								recipeId, recipe, fromCooking, popupWindow,
								webView, ahacClient, dbUtilsHelper, collected, findViewById(R.id.menudetail_layout));
						deviceLayoutManager = new LinearLayoutManager(
								MenuDetailActivity.this);
						listView.setLayoutManager(deviceLayoutManager);
						listView.setAdapter(adapter);
						popupWindow.showAtLocation((View) findViewById(R.id.menudetail_layout), Gravity.BOTTOM,
								0, 0);
						popupWindow.setOnClickListener(R.id.cancle_cooker,
								MenuDetailActivity.this);
					} else {
						popupWindow = new YesNoPopup(
								MenuDetailActivity.this,
								R.layout.none_need_device);
						LinearLayout press1Content = popupWindow
								.findLinearLayout(R.id.press1_content);
						LinearLayout normalContent = popupWindow
								.findLinearLayout(R.id.normal1_content);
						// Both purchase rows start hidden. The press1 row is shown if any model
						// equals that name, and the normal row if any other model is present. For
						// example, models {"evnovo.cooker.press1","x"} show both rows.
						press1Content.setVisibility(View.GONE);
						normalContent.setVisibility(View.GONE);
						if (deviceModels != null) {

							for (int i = 0; i < deviceModels.length; i++) {
								if ("evnovo.cooker.press1"
										.equals(deviceModels[i])) {
									press1Content.setVisibility(View.VISIBLE);
								} else {
									normalContent.setVisibility(View.VISIBLE);
								}
							}
						}
						popupWindow.showAtLocation((View) findViewById(R.id.menudetail_layout), Gravity.BOTTOM,
								0, 0);
						popupWindow.setOnClickListener(R.id.cancle_btn,
								MenuDetailActivity.this);
						popupWindow.setOnClickListener(R.id.press1_content,
								MenuDetailActivity.this);
						popupWindow.setOnClickListener(R.id.normal1_content,
								MenuDetailActivity.this);
					}
					return;


				default:
					break;
			}


			// Tail for 901, 902 and unlisted codes. Opened from the cooking screen, the activity
			// just closes. Otherwise it launches cooking.
			if (fromCooking) {
				finish();
			} else {
				startCooking();
			}

		}
	};

	/**
	 * Starts the cooking screen for this recipe. recipeId must be all digits or parseInt throws,
	 * and recipe and dbUtilsHelper must be non-null. The recipe is saved to the device store
	 * before launch.
	 */
	public void startCooking() {
		Intent i = new Intent();
		i.putExtra("recipeId", recipeId);
		// The int put replaces the String stored one line earlier under the same key, so the
		// receiver finds an int under "recipeId".
		i.putExtra("recipeId", Integer.parseInt(recipeId));
		i.putExtra("cookerRecipeId",
				Integer.parseInt(recipeId));
		i.putExtra("iscollect", recipe.isCollected());
		i.putExtra("recipePosition", String.valueOf(recipeId));
		i.putExtra("profile", profile);
		i.putExtra("recipeName", recipeName);
		i.setClass(MenuDetailActivity.this,
				CookingActivity.class);
		dbUtilsHelper.save(recipe);
		startActivity(i);

	}


	private void markCookingFinished() {
		cookingFinished = true;
	}

	@Override
	protected void handleCookingMessage(CookingMessage msg) {
		super.handleCookingMessage(msg);
		if (msg != null) {
			String statusName = msg.getName();

			if (statusName.equalsIgnoreCase("finisha")
					|| statusName.equalsIgnoreCase("finish")
					|| statusName.equalsIgnoreCase("autokeepwarm")) {
				markCookingFinished();
			}


			if (statusName.equalsIgnoreCase("finisha")
					|| statusName.equalsIgnoreCase("finish")
					|| statusName.equalsIgnoreCase("autokeepwarm")
					|| statusName.equalsIgnoreCase("cancel")) {
				if (rootLayout != null && rootLayout.getChildCount() == 0
						&& recipe != null && recipe.getProgram() != null) {
					if (!canCook) {
						canCook = true;
					}

				} else {
					canCook = false;
				}


			} else {
				if (statusName.equalsIgnoreCase("start")//start为开始状态
						|| statusName.equalsIgnoreCase("cooking")
						|| statusName.equalsIgnoreCase("startp")
						|| statusName.equalsIgnoreCase("resume")
						|| statusName.equalsIgnoreCase("resumep")) {
					if (canCook) {
						canCook = false;
					}

				}

			}


		}
	}

	/**
	 * A missing recipe shows a "still downloading" toast. A collected recipe shows menuPopup,
	 * whose choices post to cookHandler. Otherwise it closes or starts cooking, the same way as
	 * cookHandler's tail.
	 */
	private void tryStartCooking() {
		if (recipe == null) {

			Toast.makeText(activity(), "正在下载食谱烹饪程序,请稍后再试.",
					Toast.LENGTH_SHORT).show();

		} else {
			if (recipe.isCollected()) {
				if (menuPopup != null) {
					menuPopup.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
				}
			} else {
				// 关闭当前cookingActivity
				if (fromCooking) {
					finish();
				} else {
					startCooking();
				}
			}
		}
	}

	/**
	 * addCollect(false) is the branch that actually sends the add request. The button stays
	 * disabled until a callback enables it again.
	 */
	private void toggleCollect() {
		//如果已经收藏了该食谱则取消收藏相反收藏该食谱
		if (!collected) {
			addCollect(false);
		} else {
			cancelCollect();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menudetail);
		StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
		webLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		recipeId = "1";
		mode = -1;
		baseUrl = "https://api.recipes.example/recipe/html/";
		initViews();
		initData();
		slideInAnim = AnimationUtils.loadAnimation(this,
				R.anim.push_bottom_in);
		slideOutAnim = AnimationUtils.loadAnimation(this,
				R.anim.push_bottom_out);
		Analytics.trackPage("食谱详情");
	}


	/**
	 * Finds the views, creates the WebView in code with the application context and adds it to the
	 * content container, then wires the bridge, the clients and the scroll callback. cookerHelper
	 * captures mDeviceStat as it is at this point.
	 */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_bar_text);
		titleBar = (FrameLayout) findViewById(R.id.title_bar);
		titleBar.setVisibility(View.GONE);
		//初始化设备信息
		cookerHelper = new StatusPoller(mDeviceStat);
		webView = new ObservableWebView(getApplicationContext());
		LinearLayout content = (LinearLayout) findViewById(R.id.webView_content);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		content.addView(webView, lp);
		backButton = (ImageView) findViewById(R.id.btn_back);
		bottomLayout = (LinearLayout) findViewById(R.id.detail_bottom_layout);
		shareButton = (ImageView) findViewById(R.id.btn_share);
		commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
		commentInput = (EditText) findViewById(R.id.et_comment);
		commentText = (TextView) findViewById(R.id.tv_comment);
		collectButton = (ImageView) findViewById(R.id.collect_btn);
		cookButton = (ImageView) findViewById(R.id.cook_btn);
		optionalContent = (LinearLayout) findViewById(R.id.optional_content);
		dividerLine = findViewById(R.id.line);
		cookerLayout = (RelativeLayout) findViewById(R.id.cooker_layout);
		collectContent = (RelativeLayout) findViewById(R.id.collect_content);
		shareButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		commentText.setOnClickListener(clickListener);
		collectButton.setOnClickListener(clickListener);
		cookButton.setOnClickListener(clickListener);


		// JavaScript must be on for the bridge to work. No-cache makes each load show current
		// server state such as collect counts. Mixed content is allowed from Lollipop, where the
		// setting exists.
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.addJavascriptInterface(new JsBridge(
				activity()), "toAndroid");
		webView.setWebChromeClient(new WebChromeClient() {

			// Logs each page alert and then falls back to the default dialog handling.
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
			                         JsResult result) {
				LogUtil.i("URL:  "
								+ url
								+ "Message:   "
								+ message
								+ result.toString());
				return super.onJsAlert(view, url, message, result);
			}

		});

		tokenParams = new HashMap<String, String>();
		tokenParams.put("token", UserManager.getInstance().getToken());
		webView.setmOnScrollChangedCallback(this);
		// Links whose host matches baseUrl's host, ignoring case, are loaded in this view, and
		// false is returned. Any other host, or a null baseUrl host, returns true and the link is
		// not opened. For example, with baseUrl on api.recipes.example, a link to another domain
		// is swallowed.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d(LOG_TAG, "url" + url);
				String allowedHost = Uri.parse(baseUrl).getHost();
				if (allowedHost != null && allowedHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
					view.loadUrl(url);
					return false;
				}
				return true;
			}

		});
		// Consuming the long click suppresses the WebView's default selection and context menu.
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				return true;
			}
		});
	}


	/**
	 * Listener for the title-bar and bottom-bar buttons.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
				case R.id.btn_back:
					// With web history it restores the main-page layout and goes back, then
					// reloads once after 800 ms. needReload makes that reload happen only the
					// first time. Without history the activity finishes.
					if (webView.canGoBack()) {
						commentLayout.setVisibility(View.GONE);
						titleBar.setVisibility(View.GONE);
						showBottom = true;
						findViewById(R.id.bar_top).setVisibility(View.GONE);
						webView.goBack();
						webView.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (needReload) {
									webView.reload();
									needReload = false;
								}
							}
						}, 800);
					} else {
						finish();
					}
					break;
				case R.id.collect_btn:
					if (UserManager.getInstance()
							.checkLogin(MenuDetailActivity.this)) {
						// Disabled until the collect request answers, so repeated taps cannot send
						// duplicate requests.
						collectButton.setEnabled(false);
						toggleCollect();
					}
					break;
				case R.id.cook_btn:
					if (UserManager
							.getInstance().checkLogin(MenuDetailActivity.this, loginCallback)) {
						// Code 904 opens the device chooser or the purchase popup. It is sent only
						// if checkLogin passes.
						Message msg = new Message();
						msg.what = 904;
						cookHandler.sendMessage(msg);
						Analytics.trackEvent("食谱:" + recipeId, "食谱-烹饪");
					}
					break;


				default:
					break;
			}

		}
	};
	/**
	 * One-shot flag for the delayed reload after going back. It starts true and is cleared after
	 * the first reload.
	 */
	private boolean needReload = true;
	/**
	 * Handles the reload-after-comment and open-comment messages on the main thread.
	 */
	private Handler webHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_RELOAD_WEB:

					webView.reload();
					commentInput.setText("");
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
					break;
				case MSG_OPEN_COMMENT:
					// Switches to comment mode: hides the bars and bottom panel, shows the comment
					// input, and loads the URL given in the message. The title falls back to a
					// default when empty.
					optionalContent.setVisibility(View.GONE);
					titleBar.setVisibility(View.GONE);
					findViewById(R.id.bar_top).setVisibility(View.GONE);

					Bundle bundle = msg.getData();
					String top = bundle.getString(titleKey);
					String url = bundle.getString(urlKey);
					if (TextUtils.isEmpty(top)) {
						top = "评论";
					}
					titleText.setText(top);
					webView.loadUrl(url);
					commentLayout.setVisibility(View.VISIBLE);
					bottomLayout.setVisibility(View.GONE);

					break;
			}
		}

		;
	};
	private boolean pendingRefresh = true;


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for request 301, the comment screen started from the bridge, reaches the
		// page, through reloadComment(). Cancelled results are ignored.
		switch (resultCode) {
			case RESULT_OK:
				switch (requestCode) {
					case 301:
						notifyWeb("comment");
						break;
					default:
						break;
				}
				break;
			case RESULT_CANCELED:
				break;

		}
	}


	@Override
	public void onClick(View v) {
		// Drops taps that ClickFilter judges too close together, so a double tap cannot share or
		// open the shop twice.
		if (ClickFilter.isFastClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.cancle_share:
				popupWindow.dismiss();
				break;
			// Share codes: moments 2, chat 3, weibo 1. share() maps each code to its SDK call.
			case R.id.pyq_content:
				share(2);
				break;
			case R.id.wechat_content:
				share(3);
				break;
			case R.id.weibo_content:
				share(1);
				break;
			case R.id.cancle_cooker:
				popupWindow.dismiss();
				break;
			//点击购买食谱所需设备
			case R.id.press1_content:
			case R.id.normal1_content:
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				if (goodsUrl == null) {
					break;
				}
				Intent intent1 = new Intent(this,
						WebViewCommonActivity.class);
				Bundle bundle1 = new Bundle();
				if (!goodsUrl.contains("http")) {
					goodsUrl = "http://" + goodsUrl;
				}
				bundle1.putString("url", goodsUrl);
				bundle1.putBoolean("istoken", false);
				bundle1.putInt("type", 1);
				intent1.putExtras(bundle1);
				this.startActivity(intent1);
				Analytics.trackEvent("食谱详情", "点击设备", "选择设备");

				break;
			case R.id.cancle_btn:
				popupWindow.dismiss();
				break;
			default:
				break;
		}
	}

	/**
	 * Shares baseUrl plus recipeId with the recipe name. If canShare refuses for that flag, the
	 * popup is only dismissed. Otherwise flag 1 goes to the Weibo sharer and flags 2 and 3 to the
	 * WeChat sharer, each with its own first argument.
	 */
	private void share(int flag) {
		String url = baseUrl + recipeId;
		//分享
		boolean isLogged = Boolean.valueOf(ShareManager.getInstance(this).canShare(flag, this));

		if (!isLogged) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}

		} else {
			if (flag == 1) {
				ShareManager
						.getInstance(this)
						.getWeiboShare()
						.share(2, url, "", getResources().getString(R.string.recipe_detail_share), recipeName);
			} else if (flag == 2) {
				ShareManager.getInstance(this).getWeChatShare().share(1, url, getResources().getString(R.string.recipe_detail_share), recipeName);
			} else if (flag == 3) {
				ShareManager.getInstance(this).getWeChatShare().share(0, url, getResources().getString(R.string.recipe_detail_share), recipeName);
			}
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}

	@Override
	public void onScrollChanged(int l, int t) {
		float webcontent = webView.getContentHeight() * webView.getScale();//webView的总高度
		float webnow = (float) (webView.getHeight() + webView.getScrollY());//当前webView的高度+当前滚动位置
		LogUtil.i("webcontent" + webcontent + ",webnow" + webnow);
		if (webcontent - webnow <= 5 && showBottom) {

			optionalContent.setVisibility(View.VISIBLE);

		} else if (webcontent - webnow >= 450) {

			optionalContent.setVisibility(View.GONE);

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				break;
		}
		return super.onTouchEvent(event);
	}


	/**
	 * Methods called from page script. They run on a WebView background thread, so UI work is
	 * wrapped in runOnUiThread or posted to cookHandler.
	 */
	class JsBridge {
		private Context mContext;

		public JsBridge(Context context) {
			mContext = context;
		}

		@JavascriptInterface
		public void setRecipeDetailTitle(final String tag, final String tag_recipeId) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Intent intent = new Intent(MenuDetailActivity.this,
							RecipeCommentActivity.class);
					intent.putExtra("recipeId", recipeId);
					startActivityForResult(intent, 301);
					Analytics.trackEvent("食谱详情", "点击评论", "更多评论");

				}
			});


		}

		@JavascriptInterface
		public void worksInfo(int id) {
			LogUtil.i("作品详细:" + id);
			Intent intent = new Intent(mContext,
					ProdInfoActivity.class);
			intent.putExtra("id", "" + id);
			startActivity(intent);
			Analytics.trackEvent("食谱详情", "查看作品", "作品图片");
		}

		@JavascriptInterface
		public void worksList(String recipeId) {
			LogUtil.i("作品列表:" + recipeId);
			Intent intent = new Intent(mContext,
					ProdListActivity.class);
			intent.putExtra("recipeId", "" + recipeId);
			startActivity(intent);
			Analytics.trackEvent("食谱详情", "查看更多作品", "更多作品");
		}

		@JavascriptInterface
		public void RecipeList(final String tag) {
			LogUtil.i("食谱tag " + tag);

			//点击标签跳转搜索界面
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					String intent_tag = getIntent().getStringExtra("islist");
					if (intent_tag != null && intent_tag.equals("islist")) {
						Intent intent = new Intent();
						setResult(RESULT_OK, intent.putExtra("tag", tag));
						finish();
					} else {
						Intent intent = new Intent(MenuDetailActivity.this, SearchActivity.class);

						intent.putExtra("iscookinfo", true);
						intent.putExtra("tag", tag);//标签
						intent.putExtra("tag_info", recipeId);//食谱ID
						intent.putExtra("type", 2);
						intent.putExtra("color", getIntent().getIntExtra("color", R.color.color_ffc621));
						if (mDeviceStat != null && mDeviceStat.did != null) {
							intent.putExtra("deviceId", mDeviceStat.getDid());
						} else {
							intent.putExtra("deviceId", "");
						}
						startActivity(intent);
						Analytics.trackEvent("食谱详情", "点击标签", tag);
					}
				}
			});
		}

		//烹饪食谱
		@JavascriptInterface
		public void cookRecipe(String id) {
			LogUtil.i("ID:" + id);
		}

		//收藏食谱
		@JavascriptInterface
		public void collectRecipe(String id) {
			LogUtil.i("ID:" + id);
		}

		//判断是否收藏（传入参数）
		@JavascriptInterface
		public void isCollectRecipe(boolean isOrNo) {

		}

		//提交作品
		@JavascriptInterface
		public void submitProduct(String recipeId) {
			LogUtil.i("ID:" + recipeId);
			if (!UserManager.getInstance()
					.isLogin()) {
				UserManager
						.getInstance().checkLogin(MenuDetailActivity.this);
			} else {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						//点击发布作品进入提交作品
						Intent intent = new Intent(MenuDetailActivity.this,
								WorkShowActivity.class);
						intent.putExtra("recipeid", recipeId);
						startActivity(intent);
						Analytics.trackEvent("食谱详情", "点击上传", "上传作品");
					}
				});
			}
		}

		//分享食谱
		@JavascriptInterface
		public void shareRecipe(String id) {
			// Posting 903 to cookHandler moves popup creation from the bridge thread to the UI
			// thread.
			Message msg = new Message();
			msg.what = 903;
			cookHandler.sendMessage(msg);
			LogUtil.i("ID:" + id);
			Analytics.trackEvent("食谱详情", "点击分享", "分享食谱");
		}

		@JavascriptInterface
		public void recipeDetailButtom() {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
				}

			});
		}

		@JavascriptInterface
		public void hideRecipeDetailButtom() {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
				}

			});
		}

		@JavascriptInterface
		public void toBuyDevice(final String url) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					Intent intent = new Intent(MenuDetailActivity.this,
							WebViewCommonActivity.class);
					Bundle bundle = new Bundle();
					String u = url;
					if (!u.contains("http")) {
						u = "http://" + u;
					}
					bundle.putString("url", u);
					bundle.putBoolean("istoken", false);
					bundle.putInt("type", 1);
					intent.putExtras(bundle);
					startActivity(intent);
					Analytics.trackEvent("食谱详情", "选择设备", "所有设备");
				}
			});
		}


		@JavascriptInterface
		public void recipeDetailCook(final String recipeId, final String devices, final String collect) {
			LogUtil.i("recipeId" + recipeId + ",devices" + devices + "collect" + collect);
			if (devices.equals("undefined")) {
				//隐藏设备栏
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dividerLine.setVisibility(View.GONE);
						cookerLayout.setVisibility(View.GONE);
					}
				});

			} else {
				deviceModels = devices.split(";");
			}
			if (collect != null) {
				if (collect.equals("true1")) {
					collected = true;
				} else {
					collected = false;
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (collected) {
							collectButton.setBackgroundResource(R.drawable.select_btn_collect);
						} else {
							collectButton.setBackgroundResource(R.drawable.select_btn_collect_no);
						}
					}
				});
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					filterSupportedDevices();
				}
			});

		}

		//点击手机端返回回调
		@JavascriptInterface
		public void onBackPressed() {
			LogUtil.i("onBackPressed()");

			//webView往回退
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (webView!=null&&webView.canGoBack()) {
						commentLayout.setVisibility(View.GONE);
						titleBar.setVisibility(View.GONE);
						showBottom = true;
						findViewById(R.id.bar_top).setVisibility(View.GONE);
						webView.goBack();
						webView.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (needReload) {
									webView.reload();
									needReload = false;
								}
							}
						}, 800);

					} else {
						Intent in = new Intent();
						in.putExtra("position", listPosition);
						setResult(RESULT_OK, in);
						finish();
					}

				}
			});

		}

		@JavascriptInterface
		public void recipeDetailCook(final String recipeId, final String devices) {
			LogUtil.i("recipeId" + recipeId + ",devices" + devices);
			deviceModels = devices.split(";");
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					filterSupportedDevices();
				}
			});
		}

		@JavascriptInterface
		public void getGoodsUrl(String url) {
			if (url!=null){
				goodsUrl = url;
			}

		}

	}

	/**
	 * Model prefixes reported by the page. They are written on the bridge thread and read on the
	 * UI thread by filterSupportedDevices and the 904 popup.
	 */
	private String[] deviceModels;
	private HashMap<String, String> tokenParams;


	/**
	 * Rebuilds deviceList from the known devices. A device is added once for every listed prefix
	 * its model starts with. A null or empty deviceModels, or no devices, leaves the list empty,
	 * and then 904 shows the purchase popup.
	 */
	private void filterSupportedDevices() {
		deviceList.clear();
		//添加判断设备是否在Devices中
		if (deviceModels != null && deviceModels.length > 0) {
			if (DeviceManager2.getDevices() != null && DeviceManager2.getDevices().size() > 0) {
				for (DeviceItem device : DeviceManager2.getDevices()) {
					for (int i = 0; i < deviceModels.length; i++) {
						if (device.getDevice().getDeviceModel().startsWith(deviceModels[i])) {
							deviceList.add(device);
						}
					}
				}
			}
		}
	}

	/**
	 * Removes, in place, every device whose model differs from the recipe's model, walking
	 * backwards so removals don't shift indexes not yet visited. Returns whether any remain.
	 * recipe must be non-null.
	 */
	private boolean filterDevices(List<DeviceItem> devices) {
		for (int i = devices.size() - 1; i >= 0; i--) {
			if (!devices.get(i).getDevice().getDeviceModel().equals(recipe.getDeviceModel())) {
				devices.remove(i);
			}
		}
		return devices.size() > 0;
	}

	/**
	 * Reads the launch extras, picks the page URL and loads it, then works out the recipe, title
	 * and cook state. fetchRecipe calls it again, and then the page is loaded a second time.
	 */
	public void initData() {


		backButton.setImageResource(R.drawable.select_btn_market_back);
		Intent intent = getIntent();
		if (intent != null) {
			// "type" is read both as a String and as an int. A String extra makes getIntExtra
			// return the default 1, and an int extra makes getStringExtra return null, so only one
			// of the two reads can carry the sent value.
			listType = intent.getStringExtra("type");
			recipeType = intent.getIntExtra("type", 1);

			recipeName = intent.getStringExtra("name");
			profile = intent.getStringExtra("profile");
			listPosition = intent.getIntExtra("position", -1);
			recipeId = intent.getStringExtra("recipeId");
			fromList = intent.getBooleanExtra("fromlist", false);
			position = intent.getIntExtra("position", -1);
			currentStep = intent.getIntExtra("currentStep", 0);
			// Defaults to true, so without the extra a found recipe leaves canCook false.
			cookingInProgress = intent.getBooleanExtra("isCooking", true);
			collected = intent.getBooleanExtra("iscollect", false);
			fromCooking = intent
					.getBooleanExtra("isCookingActivity", false);
			if (recipeType == 2) {
				recipeName = intent.getStringExtra("recipeName");

			}
			if ("health".equals(listType)) {
				baseUrl = "https://api.recipes.example/article/view";
			}
			// The cached recipe is looked up only for all-digit ids, so parseInt cannot throw
			// here.
			if (dbUtilsHelper != null && !TextUtils.isEmpty(recipeId) && TextUtils.isDigitsOnly(recipeId)) {
				recipe = dbUtilsHelper.getRecipe(Integer.parseInt(recipeId));
			}
			menuPopup = new WarnPopupWindow(this, 12, recipeName, cookHandler);
			if (recipe != null && recipe.isPreset()) {
				collectContent.setVisibility(View.GONE);
				dividerLine.setVisibility(View.GONE);
			}
			// && binds tighter than ||, so the device and press1 check applies only to the first
			// "1615" test. Ids 256, 257, 258, 260 and 1615 hide the collect area for any device;
			// for example "257" hides it.
			if (mDeviceStat != null && !isCookerModelPress1() && recipeId.equals("1615")
					|| recipeId.equals("256")
					|| recipeId.equals("257")
					|| recipeId.equals("258")
					|| recipeId.equals("260")
					|| recipeId.equals("1615")) {
				collectContent.setVisibility(View.GONE);
				dividerLine.setVisibility(View.GONE);
			}
		}
		// Builds the page URL. With currentStep above zero it adds "?point=<id>_<step>&",
		// otherwise "?", then appends the token if there is one. Example: id "42", step 3, token T
		// give baseUrl + "42?point=42_3&token=T".
		String url = baseUrl + recipeId;
		if (currentStep > 0) {
			if (currentStep > 0) {
				url = url + "?point=" + recipeId + "_" + currentStep + "&";
			} else {
				url = url + "?";
			}
		} else {
			url = url + "?";
		}

		if (UserManager.getInstance().getToken() != null) {
			url = url + "token=" + UserManager.getInstance().getToken();
		}

		webView.loadUrl(url);
		// 日志中不输出token
		LogUtil.i("initdata  datas=[ url=" + url.replaceAll("token=[^&]*", "token=***") + " ]");

		// Applies only to type 1 with a logged-in user and a current device. Ids longer than 9
		// characters are cut to their first 8 before lookup, for example "1234567890" becomes
		// "12345678". A 9-character id is used whole.
		if (recipeType == 1 && isDeviceReady()) {
			cachedRecipe = dbUtilsHelper.getLastRecipe();
			if (cachedRecipe != null) {
				recipeVersion = cachedRecipe.getVersion();
			}
			if (!TextUtils.isEmpty(recipeId)
					&& TextUtils.isDigitsOnly(recipeId)) {
				recipe = dbUtilsHelper.getRecipe(Integer.parseInt(recipeId.length() > 9 ? recipeId.substring(0, 8) : recipeId));
			}
			// Without a stored program the recipe cannot cook or be shared, and the title keeps
			// the name from the intent.
			if (recipe == null || recipe.getProgram() == null) {
				shareButton.setEnabled(false);
				canCook = false;
				titleText.setText(recipeName);
				if (!TextUtils.isEmpty(recipeId) && recipeId.length() < 9) {
				}

			} else {
				// A stored program gives the recipe's own name, allows cooking unless the intent
				// says cooking is running, and saves the recipe with the profile from the intent.
				recipeName = recipe.getName();
				titleText.setText(recipeName);
				canCook = !cookingInProgress;
				shareButton.setEnabled(true);

				recipe.getProgram().setProfile(profile);
				dbUtilsHelper.save(recipe);
			}
			// Numeric ids up to 260 always allow cooking. A non-numeric or null id throws
			// NumberFormatException here, which is caught, so canCook stays as set above.
			try {
				int id = Integer.valueOf(recipeId);
				if (id <= 260) {
					canCook = true;
				}
			} catch (Exception e) {
				e.getMessage();
			}

		} else if ((recipeType == 2 || !isDeviceReady())) {

			titleText.setText(recipeName);

		}



	}

	/**
	 * True only when the user is logged in and a current device is selected.
	 */
	private boolean isDeviceReady() {
		return UserManager
				.getInstance().isLogin() && DeviceManager2.currentDevice != null;
	}




	@Override
	public void onResume() {
		super.onResume();


		// A "publishShow" preference of 1 makes the page reload its works list once. The
		// preference is then reset to 0 so the reload is not repeated.
		if (PrefsUtil.getLong(this, "publishShow", 0L) == 1L && webView != null) {

			notifyWeb("show");
			PrefsUtil.putLong(this, "publishShow", 0L);
		}

	}

	@Override
	public void onRestart() {
		super.onRestart();
		if (rootLayout != null && rootLayout.getChildCount() == 0
				&& recipe != null && recipe.getProgram() != null) {
			if (!canCook) {
				canCook = true;
			}

		} else {
			canCook = false;
		}
	}

	/**
	 * Downloads the recipe for the current device at the given version. mDeviceStat must be
	 * non-null. On success the recipe is stored, share and cook are enabled, and initData runs
	 * again. Failure is ignored.
	 */
	private void fetchRecipe(CookingSetup dbUtilsHelper, int recipeVersion) {
		ahacClient.downloadRecipe(dbUtilsHelper, mDeviceStat.did,
				recipeVersion, new RecipeCallback() {
					@Override
					public void onSuccess(Recipe mrecipe) {
						recipe = mrecipe;
						shareButton.setEnabled(true);
						canCook = true;
						initData();
					}

					@Override
					public void onFailure(int error) {
					}
				});
	}



	@Override
	public void onPause() {
		super.onPause();
		// Removing all pending messages stops the minute timer loop and drops any popup requests
		// that are still queued.
		cookHandler.removeCallbacksAndMessages(null);
		timerHandler.removeCallbacksAndMessages(null);
	}


	/**
	 * Only false sends the add request. true, which cookHandler passes for 901, does nothing.
	 */
	public void addCollect(boolean success) {
		if (!success) {
			requestCollect(recipeId);
		}

	}

	private void cancelCollect() {
		requestCancelCollect(recipeId);
		Analytics.trackEvent("食谱详情", "点击取消", "取消收藏");
	}

	/**
	 * A result of 1 marks the recipe collected, updates the icon and tells the page through
	 * countF(). Other results only enable the button again. On failure, code -3 shows a
	 * session-expired message, otherwise the server message or a generic one.
	 */
	private void requestCollect(String recipeId) {
		Analytics.trackEvent("食谱详情", "点击收藏", "收藏");

		ahacClient.addCollect(recipeId, new ResultCallback<Integer>() {
			@Override
			public void onSuccess(Integer result) {
				collectButton.setEnabled(true);
				if (result == 1) {
					collected = true;
					Toast.makeText(activity(), R.string.pop_add_collect_optiona, Toast.LENGTH_SHORT).show();
					collectButton.setBackgroundResource(R.drawable.select_btn_collect);
					notifyWeb("collect");
					collectButton.setEnabled(true);

				}
			}

			@Override
			public void onFailure(int code, String msg) {
				collectButton.setEnabled(true);
				if (code == -3) {
					ToastUtils.showToast(MenuDetailActivity.this, "登录已过期,请重新登录");
				} else if (msg != null) {
					ToastUtils.showToast(MenuDetailActivity.this, msg);
				} else {
					ToastUtils.showToast(MenuDetailActivity.this, "服务端发生异常");
				}


			}
		});


	}

	/**
	 * Saves the recipe into the store of every device in deviceList. Afterwards dbUtilsHelper
	 * points at the last device's store.
	 */
	public void saveRecipeForDevices(Recipe recipe) {
		if (deviceList.size() > 0) {
			for (DeviceItem device : deviceList) {
				dbUtilsHelper = CookingSetup.getInstance(
						getApplicationContext(),
						device.getDevice().getDeviceId());
				dbUtilsHelper.save(recipe);
			}
		}
	}

	/**
	 * parseInt throws if recipeId is not numeric. A result of 1 clears collected, updates the
	 * icon, tells the page through countS() and sets DeviceManager2.updateType to 3. Failure only
	 * enables the button again.
	 */
	private void requestCancelCollect(String recipeId) {
		dbUtilsHelper.getRecipe(Integer.parseInt(recipeId));
		ahacClient.removeCollect(recipeId, new ResultCallback<Integer>() {
			@Override

			public void onSuccess(Integer result) {
				collectButton.setEnabled(true);
				if (result == 1) {
					collected = false;
					Toast.makeText(activity(), R.string.pop_remove_collect_optiona, Toast.LENGTH_SHORT).show();
					collectButton.setBackgroundResource(R.drawable.select_btn_collect_no);
					notifyWeb("cancle");
					DeviceManager2.updateType = 3;
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				collectButton.setEnabled(true);
			}
		});




	}

	/**
	 * Runs the named page function on the UI thread through webView.post. "comment", "show" and
	 * "collect" each have their own function; any other action, including "cancle", runs countS().
	 */
	private void notifyWeb(final String action) {

		if (webView != null) {
			webView.post(new Runnable() {
				@Override
				public void run() {
					if (action.equals("comment")) {
						webView.loadUrl("javascript:" + "reloadComment()");

					} else if (action.equals("show")) {
						webView.loadUrl("javascript:" + "reloadShow()");
					} else if (action.equals("collect")) {
						webView.loadUrl("javascript:" + "countF()");
					} else {
						webView.loadUrl("javascript:" + "countS()");
					}
				}
			});

		}

	}

	@Override
	public void finish() {

		super.finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent();
			in.putExtra("position", listPosition);
			setResult(RESULT_OK, in);
			finish();
			flag = true;

		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Analytics.trackEvent("食谱详情", "返回", "返回");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		webView.removeAllViews();
		webView.destroy();
		webView = null;

		LinearLayout content = (LinearLayout) findViewById(R.id.webView_content);
		content.removeAllViews();

		if (warnpopupwindow != null) {
			warnpopupwindow.release();
		}
		warnpopupwindow = null;
	}
}
