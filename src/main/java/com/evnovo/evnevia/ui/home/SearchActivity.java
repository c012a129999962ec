/*
 * Runs a recipe search screen. On open the text field takes focus and the soft keyboard is raised.
 * Hot words come from the network and recent searches come from the local database, each shown in
 * a height-capped flow list. Picking a word or pressing the keyboard's search key goes through
 * searchRecipe, which saves the keyword, refreshes the history, hides the keyboard, reveals the
 * result area and passes the keyword to the pager adapter. The activity is registered with
 * EventBus between onCreate and onDestroy, and a NoDataEvent switches the selected result tab.
 */
package com.evnovo.evnevia.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.manager.NetWorkManager;
import com.evnovo.evnevia.ui.old.adapter.HomeDataPageAdapter;
import com.evnovo.evnevia.ui.old.event.NoDataEvent;
import com.evnovo.usercenter.ui.dialog.ButtonDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import evnevia.core.callback.Callback;
import evnevia.core.db.SearchHistory;
import evnevia.core.manager.DBManager;
import evnevia.core.utils.DisplayUtils;
import evnevia.core.utils.KeyboardUtils;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;
import evnevia.core.widget.NoScrollViewPager;
import evnevia.core.widget.listener.OnItemClickListener;
import evnevia.core.widget.listener.OnTouchAlphaClickListener;
import evnevia.core.widget.recycler.FlowLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends FragmentActivity {
    /**
     * Tab titles for the result pager; its length sets how many tabs selectTab restyles with a
     * custom view.
     */
    public static final String[] TAB_BAR = new String[]{"食谱"};
    /**
     * Last keyword passed to searchRecipe; nothing else in this class reads or assigns it.
     */
    public String mCurrKeyWord = "";
    private TextView mTvDeleteHistory;
    private LinearLayout mLlSearchHistory, mLlHotSearch;
    private LatelySearchAdapter mLatelySearchAdapter;
    private HotSearchAdapter mHotSearchAdapter;
    private EditText mEtSearchText;
    private ImageView mIvClose, mIvBackPic;
    private RelativeLayout mLlSearchResult;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    /**
     * Index of the page to show. It starts at 0 and noDataEvnet flips it between 0 and 1.
     */
    private int tabSelectPos = 0;


    private HomeDataPageAdapter homeDataPageAdapter;
    private RecyclerView mRvHotSearch, mRvLatelySearch;

    /**
     * Launches this screen with a plain intent carrying no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before any NoDataEvent can reach noDataEvnet; it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarTranslucent(this, true);
        setContentView(R.layout.activity_search);
        // Order matters: initView looks up the views that initData and initTab use, and initTab
        // creates homeDataPageAdapter, which searchRecipe later needs.
        initView();
        // 初始化数据
        initData();
        initTab();
    }


    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mIvBackPic = findViewById(R.id.iv_back_pic);
        mRvHotSearch = findViewById(R.id.rv_hot_search);
        mRvLatelySearch = findViewById(R.id.rv_lately_search);
        mLlSearchResult = findViewById(R.id.ll_search_result);
        mTvDeleteHistory = findViewById(R.id.tv_delete_history);
        mLlSearchHistory = findViewById(R.id.ll_search_history);
        mLlHotSearch = findViewById(R.id.ll_hot_search);
        mEtSearchText = findViewById(R.id.et_search_text);
        // Making the field focusable in both modes and requesting focus lets showInput attach the
        // keyboard to it.
        mEtSearchText.setFocusable(true);
        mEtSearchText.setFocusableInTouchMode(true);
        mEtSearchText.requestFocus();

        tabLayout = findViewById(R.id.tab_list);
        viewPager = findViewById(R.id.viewpager_list);
        showInput(mEtSearchText);
        mIvClose.setOnTouchListener(onTouchAlphaClickListener);
        mIvBackPic.setOnTouchListener(onTouchAlphaClickListener);
        mTvDeleteHistory.setOnTouchListener(onTouchAlphaClickListener);
        mEtSearchText.addTextChangedListener(mEtSearchTextWatcher);
        mEtSearchText.setOnEditorActionListener(mEtSearchEditorActionListener);
        // Runs on every layout pass. Once the history list is taller than 138 dp converted to
        // pixels, its height is pinned to that value, and its layout manager has scrolling turned
        // off in initData.
        mRvLatelySearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int history = DisplayUtils.dipToPx(SearchActivity.this, 138);
                if (mRvLatelySearch.getHeight() > history) {
                    mRvLatelySearch.getLayoutParams().height = history;
                }
            }
        });
        // Applies the same 138 dp height cap to the hot-word list.
        mRvHotSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int history = DisplayUtils.dipToPx(SearchActivity.this, 138);
                if (mRvHotSearch.getHeight() > history) {
                    mRvHotSearch.getLayoutParams().height = history;
                }
            }
        });
    }

    public void initData() {
        // Each list gets its own FlowLayoutManager because RecyclerView allows a layout manager
        // instance to serve only one list.
        FlowLayoutManager layoutManager1 = new FlowLayoutManager();
        layoutManager1.setScrollEnable(false);
        FlowLayoutManager layoutManager2 = new FlowLayoutManager();
        layoutManager2.setScrollEnable(false);
        mRvLatelySearch.setLayoutManager(layoutManager1);
        mRvHotSearch.setLayoutManager(layoutManager2);

        mHotSearchAdapter = new HotSearchAdapter(this, hotSearchItemClick);
        mLatelySearchAdapter = new LatelySearchAdapter(this, onItemClickListener);
        mRvHotSearch.setAdapter(mHotSearchAdapter);
        mRvLatelySearch.setAdapter(mLatelySearchAdapter);

        // Hot words arrive asynchronously through a callback, while history is read synchronously
        // from the database.
        getHotWords();
        getHistoryData();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();

    }


    private void getHotWords() {
        NetWorkManager.getInstance().getHotWords(new Callback<List<String>>() {
            @Override
            public void onSucceed(List<String> list) {
                // The callback can arrive after the screen is gone, so it returns early instead of
                // touching the views.
                if (Utils.isDestroy(SearchActivity.this)) {
                    return;
                }
                // A null or empty result hides the hot-word section, but the adapter still
                // receives the list, null included.
                if (list == null || list.size() < 1) {
                    mLlHotSearch.setVisibility(View.GONE);
                } else {
                    mLlHotSearch.setVisibility(View.VISIBLE);
                    // Keeps at most ten words, e.g. 15 words become subList(0, 10), which holds
                    // indices 0 to 9 as a view of the original list.
                    if (list.size() > 10) {
                        list = list.subList(0, 10);
                    }
                }

                mHotSearchAdapter.setData(list);
            }


            @Override
            public void onFailed(int code, String s) {

            }
        });
    }

    /**
     * Reads every stored search and uses the same list for the adapter and for the visibility of
     * the history section and delete button.
     */
    private void getHistoryData() {
        List<SearchHistory> list = DBManager.getInstance().getAllHistory();
        mLatelySearchAdapter.setData(list);
        updateDeleteUI(list);
    }

    /**
     * Shared entry point for history clicks, hot-word clicks and the keyboard search key. keyword
     * must be non-null because its length is read, and initTab must already have created
     * homeDataPageAdapter.
     */
    public void searchRecipe(String keyword) {
        this.mCurrKeyWord = keyword;
        mEtSearchText.setText(keyword);
        // Puts the cursor after the last character, e.g. "soup" moves it to position 4.
        mEtSearchText.setSelection(keyword.length());
        // 保存到数据库
        DBManager.getInstance().insertHistory(keyword);
        // The history is re-read after the insert so the new keyword shows up in the recent list
        // at once.
        getHistoryData();
        clearEtSearchTextFocusable();
        mLlSearchResult.setVisibility(View.VISIBLE);
        homeDataPageAdapter.updateWords(keyword);
    }

    /**
     * A null or empty list hides both the history section and its delete button, and any other
     * list shows both.
     */
    private void updateDeleteUI(List<SearchHistory> list) {
        if (list == null || list.size() < 1) {
            mTvDeleteHistory.setVisibility(View.GONE);
            mLlSearchHistory.setVisibility(View.GONE);
        } else {
            mTvDeleteHistory.setVisibility(View.VISIBLE);
            mLlSearchHistory.setVisibility(View.VISIBLE);
        }
    }


    /**
     * History item clicks re-run the clicked keyword through searchRecipe.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener<String>() {
        @Override
        public void onSuccess(String value) {
            searchRecipe(value);

        }
    };

    /**
     * Hot-word clicks go through the same searchRecipe path as history clicks.
     */
    private OnItemClickListener hotSearchItemClick = new OnItemClickListener<String>() {
        @Override
        public void onSuccess(String value) {
            searchRecipe(value);
        }
    };

    //返回、清空输入、删除历史按钮的点击事件
    private OnTouchAlphaClickListener onTouchAlphaClickListener = new OnTouchAlphaClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves the back icon, the clear icon and the delete-history text, all
            // registered in initView, and it dispatches on the view id.
            int id = v.getId();
            if (id == R.id.iv_back_pic) {//返回
                onBackPressed();
            } else if (id == R.id.iv_close) {//删除EditText数据
                // Emptying the text also makes mEtSearchTextWatcher hide the clear icon, because
                // the length drops to 0.
                mEtSearchText.setText("");
            } else if (id == R.id.tv_delete_history) {//删除缓存的数据
                // The keyboard is hidden before the confirmation dialog is shown.
                KeyboardUtils.hideSoftInput(SearchActivity.this);
                clearDialog().show(getSupportFragmentManager(), null);
            }
        }
    };

    //EditText中的文本改变的监听器
    private TextWatcher mEtSearchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The clear icon is visible only while the field holds at least one character.
            if (s.length() > 0) {
                mIvClose.setVisibility(View.VISIBLE);
            } else {
                mIvClose.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //EditText中编辑输入回车的监听器
    private TextView.OnEditorActionListener mEtSearchEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // Only the search action is handled and consumed by returning true. Any other action
            // returns false and is left to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String text = mEtSearchText.getText().toString().trim();
                // Input is trimmed first, so a field holding only spaces gets the empty-input
                // toast instead of a search.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToast(SearchActivity.this, getResources().getString(R.string.no_input_text));
                } else {
                    searchRecipe(text);
                }
                return true;
            }
            return false;

        }
    };


    /**
     * A new dialog is built on each call. Only the confirm button gets a listener here, and it
     * deletes all history.
     */
    public ButtonDialog clearDialog() {
        ButtonDialog buttonDialog = new ButtonDialog();
        buttonDialog.setRightText("确认");
        buttonDialog.setLeftText("取消");
        buttonDialog.setContent("确认清空全部搜索历史?");
        buttonDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list returned by deleteAll drives both the adapter and updateDeleteUI, so
                // the section hides when that list is null or empty.
                List<SearchHistory> list = DBManager.getInstance().deleteAll();
                mLatelySearchAdapter.setData(list);
                updateDeleteUI(list);
            }
        });
        return buttonDialog;
    }


    /**
     * Hides the keyboard and drops focus from the field once a search runs.
     */
    private void clearEtSearchTextFocusable() {
        KeyboardUtils.hideSoftInput(SearchActivity.this);
        mEtSearchText.clearFocus();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 弹起输入法
     */
    public void showInput(final EditText editText) {
        // Focus is requested at once, and the keyboard request is posted to the field's queue 100
        // ms later with SHOW_IMPLICIT.
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
    }

    private void initTab() {
        viewPager.setNoScroll(false);
        // setupWithViewPager is called before the adapter is set. TabLayout then listens for the
        // adapter change and builds its tabs from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        homeDataPageAdapter = new HomeDataPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(homeDataPageAdapter);
        // Keeps up to two pages on each side of the current one alive instead of recreating them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(tabSelectPos);

        for (int i = 0; i < TAB_BAR.length; i++) {
        }

        // Restyles a tab's custom view on selection changes. Tabs that do not yet have a custom
        // view from selectTab are skipped by the null checks.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    //Tab选中的效果
                    TextView tabText = customView.findViewById(R.id.tv);
                    tabText.setTextColor(getResources().getColor(R.color.cl_333333));
                    tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ImageView iv_line = customView.findViewById(R.id.iv_line);
                    iv_line.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    //Tab未选中的效果
                    TextView tabText = customView.findViewById(R.id.tv);
                    tabText.setTextColor(getResources().getColor(R.color.cl_999999));
                    tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ImageView iv_line = customView.findViewById(R.id.iv_line);
                    iv_line.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread, queued even when it is posted from the
     * main thread. Position 0 selects page 1, and any other position selects page 0; e.g. position
     * 2 gives 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void noDataEvnet(NoDataEvent event) {
        if (event.position == 0){
            tabSelectPos = 1;
        }else{
            tabSelectPos = 0;
        }
        selectTab();
    }

    /**
     * Moves the pager to tabSelectPos, then gives each of the first TAB_BAR.length tabs a newly
     * inflated custom view. Only the tab at tabSelectPos is styled bold with its line visible, and
     * the others are grey with the line hidden.
     */
    private void selectTab(){
        viewPager.setCurrentItem(tabSelectPos);
        // 自定义
        for (int i = 0; i < TAB_BAR.length; i++) {
            // Assumes the TabLayout already has at least TAB_BAR.length tabs, built from the pager
            // adapter in initTab.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_item_custom_common, null);
            TextView tabText = v.findViewById(R.id.tv);
            ImageView iv_line = v.findViewById(R.id.iv_line);
            if (i == tabSelectPos) {
                tabText.setTextColor(getResources().getColor(R.color.cl_333333));
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                iv_line.setVisibility(View.VISIBLE);
            } else {
                tabText.setTextColor(getResources().getColor(R.color.cl_999999));
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                iv_line.setVisibility(View.GONE);
            }
            tabText.setText(TAB_BAR[i]);
            tab.setCustomView(v);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
