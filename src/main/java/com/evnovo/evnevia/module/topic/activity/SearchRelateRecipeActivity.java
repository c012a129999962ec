/*
 * Lets the user pick one recipe to link and returns its name and id to the calling screen as the
 * activity result. The list loads as soon as the screen opens, reloads on each edit of the search
 * box and on the keyboard's Go key, and grows page by page when the user pulls up. Every request
 * goes through searchRecipes, which sets the page number and tags the request with a sequence
 * number so that only replies for the current search change the list. recipeItems is the one list
 * shared by the item clicks, the load-more paging check and the adapter.
 */
package com.evnovo.evnevia.module.topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import evnevia.core.manager.ActivityManager;
import com.evnovo.evnevia.abc.adapter.RelateRecipeAdapter;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.ToastUtils;
import com.evnovo.evnevia.abc.util.ApiHelper;
import com.evnovo.evnevia.abc.util.ClickFilter;
import com.evnovo.evnevia.bean.ItemBean;
import com.evnovo.evnevia.bean.RecipeBean;
import com.evnovo.evnevia.common.BaseActivity;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.common.UserManager;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.widget.refreshLayout.XRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 搜索关联食谱页面
 */

public class SearchRelateRecipeActivity extends BaseActivity implements View.OnClickListener{

    private final static String TAG = "SearchRelateRecipeActivity";

    private View titleContent;
    private TextView titleText;
    private ListView listView;
    private XRefreshView refreshView;//下拉刷新布局
    private LinearLayout emptyLayout;
    private FrameLayout titleBar;
    private LinearLayout titleBottomLayout;
    private ImageView backButton;
    private EditText searchInput;

    /**
     * Shows which list is on screen: created recipes, live matches or search results.
     */
    private TextView relateTitle;  //标题字样切换

    private  ActivityManager appManager;
    private  List<ItemBean> beanList;
    private RelateRecipeAdapter adapter;

    /**
     * Backing list handed to the adapter; item clicks index into it by position, so it must match
     * the rows on screen.
     */
    private List<RecipeBean> recipeItems = new ArrayList<RecipeBean>();
    /**
     * 1-based page requested next; reset to 1 by every non-load-more search.
     */
    private int pageNum = 1;
    private int pageSize = 5;
    private int totalCount = 0;
    /**
     * Incremented by each first-page search; a reply whose captured value differs from this is
     * ignored.
     */
    private int searchSeq = 0;

    /**
     * Must be created before initViews, because initAdapter fires the first search through it.
     */
    private ApiHelper recipeApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_related_recipe);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_5dac81));
        appManager = ActivityManager.getInstance();
        // Created ahead of initViews so the initial search in initAdapter has an ApiHelper to
        // call.
        recipeApi = new ApiHelper(this);
        initViews();
        Analytics.trackPage("关联食谱");
    }

    private void initViews() {
        initRefresh();
        titleContent = findViewById(R.id.common_title_content);
        titleText = (TextView) findViewById(R.id.title_bar_text);
        listView = (ListView) findViewById(R.id.lv_attentions);
        emptyLayout = (LinearLayout)findViewById(R.id.null_attentions);
        titleBar = (FrameLayout)findViewById(R.id.title_bar);
        titleBottomLayout = (LinearLayout)findViewById(R.id.title_bottom);
        backButton = (ImageView)findViewById(R.id.btn_back);
        titleContent.setBackgroundColor(this.getResources().getColor(R.color.color_5dac81));
        titleText.setText("关联食谱");
        searchInput = (EditText)findViewById(R.id.search_input_content);
        relateTitle = (TextView)findViewById(R.id.relate_recipe_title);
        backButton.setOnClickListener(this);
        initAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Position i maps straight into recipeItems, since the adapter is always given
                // this same list.
                RecipeBean recipeItem = recipeItems.get(i);
                Intent intent = new Intent();
                intent.putExtra("recipeName",recipeItem.getName());
                intent.putExtra("recipeId",recipeItem.getId());
                // The caller reads the picked recipe from the extras recipeName and recipeId.
                setResult(RESULT_OK,intent);
                SearchRelateRecipeActivity.this.finish();
                Analytics.trackEvent("关联食谱","点击食谱","食谱");
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means a box of only spaces counts as empty and shows the user's own
                // recipes.
                String keywords = s.toString().trim();
                if(keywords==null || keywords.isEmpty()) {
                    relateTitle.setText("我创建的食谱");
                    Analytics.trackEvent("关联食谱","默认创建","创建的食谱");
                    // Every keystroke starts a fresh first-page search. Replies can arrive in any
                    // order, and only the reply to the newest search fills the list.
                    searchRecipes("",false);
                }else{
                    relateTitle.setText("即时匹配");
                    searchRecipes(keywords,false);
                    Analytics.trackEvent("关联食谱","输入关键字","即时匹配");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_GO){
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if(imm.isActive()){
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    relateTitle.setText("搜索结果");
                    // The text is sent as typed, not trimmed, so it can differ from the keywords
                    // the text watcher sent.
                    String keywords = searchInput.getText().toString();
                    if(keywords==null || keywords.isEmpty()) {
                        searchRecipes("",false);
                    }else{
                        searchRecipes(keywords,false);
                    }
                    return true;
                }
                return false;
            }
        });
    }
    private void initRefresh() {
        refreshView = (XRefreshView) findViewById(R.id.xrfv_attentions);
        // Pull-down refresh is off; only pull-up load-more can fire, and it drives paging.
        refreshView.setPullRefreshEnable(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoRefresh(false);
        refreshView.setAutoLoadMore(false);
        refreshView.setHeadMoveLargestDistence(30);
        refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh() {
                // Only resets the page number; with pull refresh disabled, no reload follows it.
                pageNum = 1;//下拉刷新时，先重置页码
            }

            @Override
            public void onLoadMore(boolean b) {
                LogUtil.d("onLoadMore  datas=[ b=" + b +" ]");
                // A full last page suggests more may exist. For example, 10 items with pageSize 5
                // gives pageNum 10/5+1 = 3. With 7 items, or none, the list is taken as complete
                // and no request is sent.
                int listSize = recipeItems.size();
                if(listSize > 0 && (listSize%pageSize) == 0){
                    pageNum = listSize/pageSize+1;
                    String keywords = searchInput.getText().toString();
                    if(keywords==null || keywords.isEmpty()) {
                        searchRecipes("",true);
                    }else{
                        searchRecipes(keywords,true);
                    }
                }else{
                    // The indicator still has to be stopped here, because no request will call
                    // finishRefresh.
                    ToastUtils.showToast(SearchRelateRecipeActivity.this, "没有更多食谱哦！");
                    finishRefresh();
                }
            }
        });
    }

    private void initAdapter() {
        adapter = new RelateRecipeAdapter(this);
        listView.setAdapter(adapter);
        // First load with empty keywords, which per searchRecipes's doc comment returns the
        // recipes the user created.
        searchRecipes("",false);
    }

    /**
     * 根据数据显示或隐藏空布局
     */
    private void updateEmptyView() {
        // Shows the empty layout whenever recipeItems holds nothing, including after a failed
        // first-page search.
        if(recipeItems!=null && recipeItems.size()>0){
            emptyLayout.setVisibility(View.GONE);
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新完成
     */
    private void finishRefresh(){
        updateEmptyView();
        // Both indicators are stopped because one helper ends whichever of them is running.
        refreshView.stopRefresh();
        refreshView.stopLoadMore();
    }

    /**
     * 从服务器上搜索食谱，关键字为空时获取我创建的食谱
     */
    private void searchRecipes(final String keywords, final boolean isLoadMore) {
        String token = UserManager.getInstance().getToken();
        if(!isLoadMore){
            pageNum = 1;
        }
        // A load-more reuses the current sequence number, so it is dropped if a new search starts
        // before its reply arrives. A new search takes a fresh number, which makes every earlier
        // reply stale.
        final int seq = isLoadMore ? searchSeq : ++searchSeq;
        recipeApi.searchRecipes(keywords, pageNum, pageSize, token, new ResultCallback<List<RecipeBean>>() {
            @Override
            public void onSuccess(List<RecipeBean> datas) {
                // Stale reply: a newer search has started since this request went out.
                if(seq != searchSeq){
                    return;
                }
                if(isLoadMore){
                    if(datas.size()>0){
                        // Pages are appended in order, which keeps the size a multiple of pageSize
                        // while full pages keep arriving.
                        recipeItems.addAll(datas);
                        adapter.setData(recipeItems);
                    }else{
                        ToastUtils.showToast(SearchRelateRecipeActivity.this, "没有更多的数据了");
                        refreshView.stopLoadMore();
                    }
                }else{
                    // A first-page reply replaces the list, even when it is empty, so old matches
                    // never stay under a new query.
                    recipeItems.clear();
                    if(datas.size()>0){
                        recipeItems.addAll(datas);
                    }
                    adapter.setData(recipeItems);
                }
                updateEmptyView();
                finishRefresh();
            }

            @Override
            public void onFailure(int i, String s) {
                if(seq != searchSeq){
                    return;
                }
                // On failure the list is left as it was; only the indicators and the empty view
                // are updated.
                if(isLoadMore){
                    ToastUtils.showToast(SearchRelateRecipeActivity.this, "没有更多的数据了");
                    finishRefresh();
                }else{
                    updateEmptyView();
                    finishRefresh();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickFilter reports as too fast are ignored.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                Analytics.trackEvent("关联食谱","点击返回","返回");
                break;
        }
    }
}
