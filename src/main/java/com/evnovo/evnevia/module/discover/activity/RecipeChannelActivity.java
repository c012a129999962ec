/*
 * Lists the recipes of one recipe group in a vertical list with pull-to-refresh and automatic
 * load-more, fetching pages of 10 by groupId. On a refresh, recipes flagged as ads are moved out
 * of the result into advItems. The items list is then rebuilt as that ad list, used as its first
 * element, followed by the remaining recipes, so the adapter receives a mixed List<Object>. A
 * load-more increments pageNo and appends recipes as returned, and a failed load-more rolls pageNo
 * back. The last refresh time is stored in preferences under TAG.
 */
package com.evnovo.evnevia.module.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.core.channel.ChannelAdapter;
import com.evnovo.evnevia.abc.util.PrefsUtil;
import com.evnovo.evnevia.abc.util.ApiClient;
import com.evnovo.evnevia.core.banner.AdvItem;
import com.evnovo.evnevia.bean.Recipe2;
import com.evnovo.evnevia.common.BaseActivity;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.widget.refreshLayout.XRefreshView;
import com.evnovo.evnevia.widget.refreshLayout.XRefreshViewFooter;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class RecipeChannelActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "RecipeChannelActivity";
	private ApiClient apiClient;
	private RecyclerView recyclerView;
	private ChannelAdapter adapter;
	private XRefreshView refreshView;
	private LinearLayout nullLayout;

	private LinearLayout headLayout;
	private TextView headTitle;
	private ImageView headLeft;
	private String title; // 标题
	private String groupId; // 食谱组id

	/**
	 * modeInit and modeRefresh both restart at page 1 and rebuild items; only modeRefresh also
	 * stops the refresh indicator and saves the time. modeLoadMore appends.
	 */
	final int modeInit = 1;
	final int modeRefresh = 2;
	final int modeLoadMore = 3;
	/**
	 * Page last requested: e.g. 1 after a refresh, 2 after one load-more, back to 1 if that
	 * load-more fails.
	 */
	private int pageNo = 1;

	/**
	 * Element 0 is the advItems list object itself, and the elements after it are Recipe2 entries.
	 */
	private List<Object> items = new ArrayList<>();
	private List<AdvItem> advItems = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_pull_refresh_list);
		// The status bar is made transparent; initViews sizes the header's fill_view to the status
		// bar height so the header content sits below it.
		StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent),0);
		apiClient = new ApiClient(this);
		// The adapter is built on items before any view exists; later code only clears and adds to
		// items, never replaces it.
		adapter = new ChannelAdapter(this, items);
		// Extras are read first because initViews puts the title into the header.
		readExtras();
		initViews();
	}

	private void readExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			title = bundle.getString("title");
			groupId = bundle.getString("groupId");
			Analytics.trackPage(title);
		}
	}

	private void initViews() {
		headLayout = (LinearLayout) findViewById(R.id.common_head);
		int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
		headLayout.findViewById(R.id.fill_view).setVisibility(View.VISIBLE);
		headLayout.setBackgroundColor(getResources().getColor(R.color.color_ffc621));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,statusBarHeight);
		headLayout.findViewById(R.id.fill_view).setLayoutParams(params);
		headTitle = (TextView) findViewById(R.id.head_tilte);		
		headLeft = (ImageView) findViewById(R.id.head_left);
		nullLayout = (LinearLayout) findViewById(R.id.null_lay);

		recyclerView = (RecyclerView) findViewById(R.id.min_dlist);
		refreshView = (XRefreshView) findViewById(R.id.min_dref);

		headTitle.setText(title);
		headLeft.setOnClickListener(this);
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(manager);
		refreshView.setPullLoadEnable(true);
		refreshView.setPullRefreshEnable(true);
		// The next page is requested automatically when the end of the list is reached, without a
		// pull.
		refreshView.setAutoLoadMore(true);
		refreshView.setMoveForHorizontal(true);
		recyclerView.setAdapter(adapter);
		XRefreshViewFooter footer = new XRefreshViewFooter(this);
		footer.setFootText("");
		adapter.setFooterView(footer);
		refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
			@Override
			public void onRefresh() {
				loadData(modeRefresh);
			}

			@Override
			public void onLoadMore(boolean isSilence) {
				loadData(modeLoadMore);
			}
		});

		// 缓存刷新时间
		long time = PrefsUtil.getLong(this, TAG, -1L);
		// The key is TAG alone, so every group shares one saved refresh time.
		if (time != -1L) {
			refreshView.restoreLastRefreshTime(time);
		}
		refreshView.startRefresh();
	}

	private void loadData(final int mode) {
		switch (mode) {
		case modeInit:
			pageNo = 1;
			break;
		case modeRefresh:
			pageNo = 1;
			break;
		case modeLoadMore:
			pageNo = pageNo + 1;
			break;
		}
		RequestParams params = new RequestParams();
		params.put("pageNo", pageNo);
		// Requests page pageNo of groupId with 10 recipes per page.
		apiClient.loadChannelRecipes(groupId, pageNo,10, new ResultCallback<List<Recipe2>>() {
			@Override
			public void onSuccess(List<Recipe2> list) {
				switch (mode) {
				case modeInit:
					if(list!=null && list.size()>0){
						nullLayout.setVisibility(View.GONE);
					}else{
						nullLayout.setVisibility(View.VISIBLE);
						((TextView) nullLayout.findViewById(R.id.null_txt)).setText("暂无数据");
						// With no recipes, loading is marked complete so no further page is
						// requested.
						refreshView.setLoadComplete(false);
					}
					advItems.clear();
					items.clear();
					// This must run before addAll: it removes ad recipes from list itself, so they
					// appear only in the ad list and not again as rows.
					filterAdvRecipes(list);
					// Added even when empty, so element 0 is always the ad list after a refresh.
					items.add(advItems);
					items.addAll(list);					
					break;
				case modeRefresh:
					if (list != null && list.size() > 0) {
						nullLayout.setVisibility(View.GONE);
					} else {
						nullLayout.setVisibility(View.VISIBLE);
						((TextView) nullLayout.findViewById(R.id.null_txt)).setText("暂无数据");
						refreshView.setLoadComplete(false);
					}
					advItems.clear();
					items.clear();
					filterAdvRecipes(list);
					items.add(advItems);
					items.addAll(list);
					refreshView.stopRefresh();
					// 保存刷新时间
					PrefsUtil.putLong(RecipeChannelActivity.this, TAG, refreshView.getLastRefreshTime());
					break;
				case modeLoadMore:
					// Later pages are not filtered, so ad recipes in them stay as plain rows.
					items.addAll(list);	
					refreshView.stopLoadMore();
					break;
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(int errorNo, String errorMsg) {
				switch (mode) {
				case modeRefresh:
					refreshView.stopRefresh();
					break;
				case modeLoadMore:
					// Undoes the increment from loadData, so the next load-more asks for the same
					// page.
					pageNo = pageNo - 1;
					refreshView.stopLoadMore();
					break;
				}
				// The empty view appears after a failure only if nothing is listed yet.
				if (items == null || items.size() <= 0) {
					nullLayout.setVisibility(View.VISIBLE);
					TextView nullText = (TextView) nullLayout.findViewById(R.id.null_txt);
				}
			}
		});
	}

	// 把广告食谱从列表中取出，放入广告列表
    private void filterAdvRecipes(List<Recipe2> allList) {
		if (allList != null && allList.size() > 0) {
			// Walking backward keeps unvisited indices valid while removing at i, and inserting at
			// the front keeps the original order: ads at 1 and 4 are visited as 4 then 1, giving
			// [1, 4].
			for (int i = allList.size() - 1; i >= 0; i--) {
				Recipe2 rb = allList.get(i);
				if (rb.isAdvrecipe()) {
					AdvItem advItem = new AdvItem();
					advItem.setIconPath(rb.getIconPath());
					advItem.setRecipeId("" + rb.getId());
					if (advItems.size() > 0) {
						advItems.add(0, advItem);
					} else {
						advItems.add(advItem);
					}
					allList.remove(i);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 401 carries the position of the changed entry, or -1 when it is missing, and only
		// that entry is refreshed.
		if (resultCode == RESULT_OK && requestCode == 401) {
			if (data != null) {
				int position = data.getIntExtra("position", -1);
				adapter.refreshItem(position);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The back arrow in the header closes the screen and records the event under the group
		// title.
		case R.id.head_left:
			finish();
			Analytics.trackEvent(title, "点击返回", "返回");
			break;
		}
	}
}
