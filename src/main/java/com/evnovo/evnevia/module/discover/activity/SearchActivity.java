/*
 * Runs a search screen in one of two modes, chosen by the "type" intent extra: community search
 * (1) or recipe search (2). Three fragments share one container, and showFragment keeps one of
 * them in front. Typed text goes through the text watcher to loadHints, which shows the hint list
 * and fills it from an HTTP reply. The search button or the IME search key goes through
 * performSearch to the recipe list and the history. In recipe mode the screen also follows a
 * cooking device: onResume starts status polling and registers a local broadcast receiver for that
 * device, onPause removes both, and the replies update the status bar.
 */
package com.evnovo.evnevia.module.discover.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.model.CookerStatus;
import com.evnovo.evnevia.abc.search.HintFragment;
import com.evnovo.evnevia.abc.search.HistoryFragment;
import com.evnovo.evnevia.abc.search.RecipeFragment;
import evnevia.core.utils.LogUtil;
import com.evnovo.evnevia.abc.util.ActivityHelper;
import com.evnovo.evnevia.abc.util.ApiClient;
import com.evnovo.evnevia.bean.ApiResponse;
import com.evnovo.evnevia.bean.CookingMessage;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.common.StatusPoller;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.AppConfig;
import com.evnovo.evnevia.common.JsonCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * One onClick serves the back, clear and search buttons; it tells them apart by view id.
 */
public class SearchActivity extends CMBaseActivity implements View.OnClickListener{
    private static String logTag = "CMK.SearchActivity";

    public ApiClient httpClient;
    public TextView searchButton;
    LinearLayout barLayout;
    LinearLayout rootLayout;
    private HistoryFragment historyFragment;
    private HintFragment hintFragment;
    private RecipeFragment recipeFragment;
    private FragmentManager fragmentManager;
    private EditText searchInput;
    private ImageView clearButton;

    /**
     * HTML escaping is off, so characters such as < > & are written as they are rather than as
     * unicode escapes.
     */
    public Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * The default of 2 is overwritten in onCreate by the "type" extra, which falls back to 1 when
     * the extra is absent.
     */
    public int pageType = 2; // 1:社区搜索 2:食谱搜索

    public String deviceId = "";

    /**
     * One-shot flag: when it is set, the next afterTextChanged only clears it and skips the
     * history/hint switching, so a programmatic setText leaves the current fragment visible.
     */
    public boolean ignoreTextChange = false;

    /**
     * Colour resource for the header and background; onCreate sets it per mode before use.
     */
    @ColorRes public int themeColorRes = R.color.color_5dac81;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recipe_search);

        pageType = getIntent().getIntExtra("type", 1);
        this.rootLayout = (LinearLayout) this.findViewById(R.id.activity_search);

        // Community mode removes the status bar layout from the view tree and tints the system
        // status bar, so later code must not expect barLayout to be attached.
        if(pageType == 1) { // 社区搜索
            Analytics.trackPage("搜索");

            this.rootLayout.setFitsSystemWindows(true);
            themeColorRes = R.color.color_5dac81;
            StatusBarUtil.setColor(this, getResources().getColor(themeColorRes));
            barLayout = (LinearLayout) this.findViewById(R.id.bar_layout);
            this.rootLayout.removeView(barLayout);
            this.rootLayout.setBackgroundColor(getResources().getColor(themeColorRes));
        } else if(pageType == 2) {  // 食谱搜索
            Analytics.trackPage("食谱列表");

            this.rootLayout.setFitsSystemWindows(false);
            themeColorRes = R.color.color_ffc621;
            barLayout = (LinearLayout) this.findViewById(R.id.bar_layout);

            barLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onStatusBarClicked(true, null, false, false, false);
                }
            });
            findViewById(R.id.search_head).setBackgroundColor(getResources().getColor(themeColorRes));

            AppConfig.getInstance().refresh();
            ActivityHelper.setStatusBarHidden(this, false);

            this.rootLayout.setBackgroundColor(getResources().getColor(themeColorRes));

            deviceId = getIntent().getStringExtra("deviceId");
            // The poller is created only when the base class supplies a device state; without it,
            // onResume skips both polling and the broadcast receiver.
            if(mDeviceStat != null) {
                statusPoller = new StatusPoller(mDeviceStat);
            }
        }



        this.httpClient = new ApiClient(this);

        this.findViewById(R.id.search_back).setOnClickListener(this);

        searchButton = (TextView) this.findViewById(R.id.search_ok);
        searchButton.setOnClickListener(this);

        clearButton = (ImageView) this.findViewById(R.id.search_clear);
        clearButton.setOnClickListener(this);

        searchInput = (EditText) this.findViewById(R.id.search_content);
        searchInput.addTextChangedListener(searchTextWatcher);
        // Only the IME search action starts a search; returning false lets the editor go on with
        // its default handling of the key.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(SearchActivity.this.searchInput.getText().toString().trim());
                }

                return false;
            }

        });

        // Each fragment gets the mode and a back-reference to this activity before being added, so
        // it can read them as soon as it is attached.
        historyFragment = new HistoryFragment();
        historyFragment.type = pageType;
        historyFragment.host = this;
        hintFragment = new HintFragment();
        hintFragment.type = pageType;
        hintFragment.host = this;
        recipeFragment = new RecipeFragment();
        recipeFragment.type = pageType;
        recipeFragment.deviceId = deviceId;
        recipeFragment.host = this;
        fragmentManager = this.getSupportFragmentManager();
        // All three fragments are added in one transaction to the same container; showFragment
        // then decides which one is visible.
        fragmentManager.beginTransaction()
                .add(R.id.search_frm, historyFragment, "historyFragment")
                .add(R.id.search_frm, hintFragment, "hintFragment")
                .add(R.id.search_frm, recipeFragment, "recipeFragment")
                .commit();

        switch(pageType) {
            case 1: // 社区
                showFragment(historyFragment);
                // Community mode starts on the history list with the keyboard raised on the input
                // field.
                this.searchInput.setFocusable(true);
                this.searchInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchInput, 2);
                imm.isActive();
                break;
            case 2: // 食谱
                searchButton.setText("筛选");
                this.searchInput.setHint("搜索食谱、食材");

                // When opened with the "iscookinfo" flag, the first recipe search is filtered by
                // the "tag" extra, and the tag is also kept on the fragment.
                if(this.getIntent().getBooleanExtra("iscookinfo", false)) {
                    String tag = this.getIntent().getStringExtra("tag");
                    this.recipeFragment.tag = tag;
                    this.recipeFragment.search("", tag);
                } else {
                    this.recipeFragment.search("");
                }

                showFragment(recipeFragment);
                break;
            default :
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if(pageType == 2) {
            ActivityHelper.setStatusBarHidden(this, true);

            // Polling and the device broadcast receiver are set up together, so both are skipped
            // when there is no device state.
            if(statusPoller != null) {
                statusPoller.poll(statusHandler);

                // The action name ends with the device id, so this receiver only gets broadcasts
                // published for that device.
                IntentFilter ui = new IntentFilter("device-subscribe-message" + mDeviceStat.did);
                LocalBroadcastManager.getInstance(this.activity()).registerReceiver(messageReceiver, ui);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(pageType == 2) {
            if(messageReceiver != null) {
                LocalBroadcastManager.getInstance(activity()).unregisterReceiver(messageReceiver);
            }
            // Removes every pending message of statusHandler, so a poll reply that arrives after
            // pausing cannot update the screen or trigger retries.
            statusHandler.removeCallbacksAndMessages(null);
        }
    }

    private StatusPoller statusPoller;
    /**
     * Counts consecutive failed polls; any successful status resets it to 0.
     */
    private int retryCount = 0;
    private int recipeDuration = 0;
    long lastTime = 0L;

    private Handler statusHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // The poller passes the status inside the message bundle under "cookerStatus"; it may
            // be null when polling failed.
            CookerStatus cookerStatus = (CookerStatus)msg.getData().get("cookerStatus");
            SearchActivity.this.cookerStatus = cookerStatus;

            if(null != SearchActivity.this.cookerStatus
                    && SearchActivity.this.cookerStatus.state.equals("waiting")) {
                // status bar stays as it is while waiting
            }  else

            if(null != SearchActivity.this.cookerStatus
                    && SearchActivity.this.cookerStatus.state.equals("cancel")) {
                ActivityHelper.setStatusBarHidden(SearchActivity.this, true);

            }  else {
                ActivityHelper.setStatusBarHidden(SearchActivity.this, true);
            }

            if (cookerStatus == null || StatusPoller.WHAT_FAILED==msg.what) {
                // The post-increment allows three re-polls: counts 0, 1 and 2 retry, and the
                // fourth failure in a row shows the status bar with the fixed arguments below.
                if (retryCount++ < 3) {
                    if (statusPoller != null) {
                        statusPoller.poll(this);
                    }
                    return;
                } else {
                    SearchActivity.this.showCookerStatusBar(0, 1, -1, null);
                }
            } else {
                retryCount = 0;
                if(cookerStatus != null && cookerStatus.getRecipeInfo() != null) {
                    // The recipe code is read as hexadecimal, so "1A" looks up recipe 26; if there
                    // is no match, recipe 1 is used instead, and its program duration is passed to
                    // handleCookerStatus.
                    recipe = dbUtilsHelper.getRecipe(Integer.parseInt(cookerStatus.getRecipeCode(), 16));
                    if (recipe == null) {
                        recipe = dbUtilsHelper.getRecipe(1);
                    }
                    if(recipe != null) {
                        recipeDuration = recipe.getProgram().getDuration();
                    }
                }
                // progress, duration and schedule arrive as strings and are parsed as decimal
                // integers before the status bar is updated.
                progressAysn = Integer.parseInt(cookerStatus.progress);
                durationAysn = Integer.parseInt(cookerStatus.duration);
                schedule = Integer.parseInt(cookerStatus.schedule);

                // 处理所有状态栏
                handleCookerStatus(cookerStatus, recipeDuration);

                super.handleMessage(msg);
            }
        }
    };

    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Messages for other devices are ignored, and so are the "riceready" and "runstatus"
            // payloads; every other payload is parsed and handed to handleCookingMessage.
            String subDeviceId = intent.getStringExtra("deviceId");
            String data = intent.getStringExtra("message");

            if (subDeviceId != null && subDeviceId.equals(getDeviceStat().did)) {
                if(data != null && !data.equals("riceready") && !data.equals("runstatus")) {
                    CookingMessage message = CookingMessage.fromData(data);
                    handleCookingMessage(message);

                    // A message named "cancel", in any letter case, also hides the status bar.
                    if(message.getName().equalsIgnoreCase("cancel")) {
                        ActivityHelper.setStatusBarHidden(SearchActivity.this, true);
                    }
                }
            }
        }
    };

    public void loadHints(String key) {

        // A null or empty key does nothing: no request is sent and the visible fragment does not
        // change.
        if (key != null && key.length() != 0) {
            if(pageType == 1) {
                RequestParams data = new RequestParams();
                data.put("content", key);

                httpClient.get("https://api.recipes.example/community/search/app/hint/recipe/get", data, new JsonCallback() {

                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Drops stale replies: if the user typed "ap" and then "app", the reply
                        // for "ap" no longer matches the field and is ignored.
                        if (!key.equals(searchInput.getText().toString().trim())) {
                            return;
                        }
                        // Any state other than 1 replaces the hints with an empty list; a failed
                        // request leaves the list as cleared below.
                        if (response.getState() == 1) {
                            hintFragment.setHints(response.getResult());
                        } else {
                            hintFragment.setHints(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
            } else if(pageType == 2) {
                RequestParams data = new RequestParams();
                data.put("content", key);
                // The recipe hint request also sends the device id, which can be null if the
                // intent had no "deviceId" extra.
                data.put("deviceid", deviceId);

                httpClient.get("https://api.recipes.example/recipe/app/hint/get", data, new JsonCallback() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (!key.equals(searchInput.getText().toString().trim())) {
                            return;
                        }
                        if (response.getState() == 1) {
                            hintFragment.setHints(response.getResult());
                        } else {
                            hintFragment.setHints(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
            }

            // The list is cleared and shown before the request answers. The reply fills it later,
            // whatever screen is visible by then, unless the text has changed since.
            hintFragment.clear();
            showFragment(hintFragment);
            searchButton.setText("搜索");
        }
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            LogUtil.d("-1-onTextChanged-->" + SearchActivity.this.searchInput.getText().toString() + "<--");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            LogUtil.d("-2-beforeTextChanged-->" + SearchActivity.this.searchInput.getText().toString() + "<--");
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.d("-3-afterTextChanged-->" + SearchActivity.this.searchInput.getText().toString() + "<--");
            // The key is trimmed, so input of only spaces counts as empty and brings back the
            // history list.
            final String key = SearchActivity.this.searchInput.getText().toString().trim();

            if(SearchActivity.this.ignoreTextChange) {
                SearchActivity.this.ignoreTextChange = false;
            } else {
                // Any user edit turns the button back into "搜索" (search), undoing the "筛选"
                // (filter) label set after a search.
                searchButton.setText("搜索");
                if (key == null || key.length() == 0) {
                    showFragment(historyFragment);

                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    // The clear button is visible only while there is non-blank text.
                    clearButton.setVisibility(View.VISIBLE);

                    loadHints(SearchActivity.this.searchInput.getText().toString().trim());
                }
            }
        }
    };

    public void performSearch(String key) {
        // While the recipe list is hidden the button searches; once the list is showing, the same
        // button labelled "筛选" calls reset() on the recipe fragment instead.
        if(recipeFragment.isHidden()) {
            // setText runs the text watcher at once, which calls loadHints and shows the hint
            // list; the calls below must come after it to bring the recipe list back and relabel
            // the button.
            searchInput.setText(key);
            showFragment(recipeFragment);
            recipeFragment.search(key);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);

            searchButton.setText("筛选");

            // Puts the cursor after the last character of the key.
            this.searchInput.setSelection(key.length());

            // The key is added to the history even when it is empty, for example when the button
            // is pressed with a blank field.
            historyFragment.addHistory(key);
        } else {
            recipeFragment.reset();
        }

    }

    /**
     * Hides all three fragments in one transaction, then shows the chosen one in a second; the two
     * commits run in order, so exactly the requested fragment ends up visible.
     */
    private void showFragment(Fragment fragment) {
        fragmentManager.beginTransaction()
                .hide(historyFragment)
                .hide(hintFragment)
                .hide(recipeFragment)
                .commit();
        fragmentManager.beginTransaction()
                .show(fragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // In community mode, back first clears the text, which through the watcher shows the
        // history list; recipe mode closes the screen at once.
        String key = searchInput.getText().toString();
        if(key != null && key.length() > 0) {
            if(pageType == 1) {
                searchInput.setText("");
            } else {
                super.onBackPressed();
            }
        } else {
            // With empty text, back closes the screen if the recipe list is hidden; in community
            // mode with results showing it clears the field again, and the watcher switches to
            // history.
            if(recipeFragment.isHidden()) {
                super.onBackPressed();
            } else {
                if(pageType == 1) {
                    searchInput.setText("");
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                this.onBackPressed();
                break;
            case R.id.search_clear:
                searchInput.setText("");
                break;
            case R.id.search_ok:
                final String key = SearchActivity.this.searchInput.getText().toString().trim();
                performSearch(key);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles result code 121 only: a result with no position (-1) and a non-empty tag starts
        // a tag-filtered recipe search.
        if (requestCode == 121) {
            if(resultCode == RESULT_OK) {
                int pos = data.getIntExtra("position", -1);
                if(pos == -1) {
                    String tag = data.getStringExtra("tag");
                    if(tag != null && !tag.equals("")) {
                        recipeFragment.search("", tag);

                        // commitAllowingStateLoss does not throw if the activity's state has
                        // already been saved, which can be the case when this callback runs.
                        fragmentManager.beginTransaction()
                                .hide(historyFragment)
                                .hide(hintFragment)
                                .hide(recipeFragment)
                                .commitAllowingStateLoss();
                        fragmentManager.beginTransaction()
                                .show(recipeFragment)
                                .commitAllowingStateLoss();

                        // The flag makes the watcher skip this one clear, so the tagged recipe
                        // list stays visible instead of switching to history.
                        SearchActivity.this.ignoreTextChange = true;
                        searchInput.setText("");
                        clearButton.setVisibility(View.INVISIBLE);
                    }
                }
            }

        }
    }
}
