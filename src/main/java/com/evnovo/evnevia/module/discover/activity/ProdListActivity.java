/*
 * Shows a two-column grid of works for one recipe, loaded page by page from a remote endpoint and
 * driven by the pull-to-refresh view. A refresh resets curPage to 1 and replaces the contents of
 * the shows list, while a load-more increments curPage and appends to it; a failed load-more rolls
 * the increment back. The adapter is given the same shows list once, and redraws after each
 * successful response through notifyDataSetChanged. The last refresh time is kept in preferences
 * per recipe id. onResume starts a new refresh when DeviceManager2.refreshFlag is 1, 2 or 4, and
 * resets that flag to 0.
 */
package com.evnovo.evnevia.module.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.core.prod.ProdListAdapter;
import com.evnovo.evnevia.abc.util.PrefsUtil;
import evnevia.core.utils.ToastUtils;
import com.evnovo.evnevia.abc.util.ApiClient;
import com.evnovo.evnevia.bean.ApiResponse;
import com.evnovo.evnevia.bean.ProdPage;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.common.UserManager;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.JsonCallback;
import com.evnovo.evnevia.widget.refreshLayout.XRefreshView;
import com.evnovo.evnevia.widget.refreshLayout.XRefreshViewFooter;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 作品列表界面
 *
 */
public class ProdListActivity extends CMBaseActivity implements View.OnClickListener, ProdListAdapter.OnItemActionListener {

    /**
     * The recipe id is appended to this prefix, so each recipe keeps its own last refresh time,
     * e.g. recipe "12" uses "CMK.ProdListActivity12".
     */
    String                   cacheKeyPrefix    = "CMK.ProdListActivity";

    private LinearLayout     headLayout;
    private ImageView        headLeft;
    private TextView         headTitle;

    private LinearLayout     prodShowLayout;
    private TextView         prodShowButton;

    private XRefreshView     refreshView;
    private RecyclerView     recyclerView;
    private LinearLayout     nullLayout;
    private TextView         nullText;
    private ImageView        nullImage;

    private ProdListAdapter  adapter;
    private ApiClient        apiClient;

    private String           recipeId          = "";
    /**
     * Handed to the adapter in initViews and afterwards only cleared or appended to, never
     * reassigned, so item positions in the adapter match indices here.
     */
    private List<ProdPage>   shows             = new ArrayList<>();
    private int              page              = 0;
    /**
     * Last page requested. It is 1 after a refresh and grows by one per load-more, e.g. 1 → 2 → 3;
     * a failed load-more takes it back by one, so the next attempt asks for the same page again.
     */
    private int              curPage           = 0;
    /**
     * Records the grid position of the last work opened from onItemClick.
     */
    private int              selectedPosition  = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prod_list);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_ffc621));
        // Sent as the recipeId request parameter and used in the refresh-time key and the upload
        // extra.
        recipeId = getIntent().getStringExtra("recipeId");
        initViews();
        Analytics.trackPage("所有作品");
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        headLayout = (LinearLayout) findViewById(R.id.head_lay);
        headLeft = (ImageView) findViewById(R.id.head_left);
        headTitle = (TextView) findViewById(R.id.head_tilte);
        prodShowLayout = (LinearLayout) findViewById(R.id.prod_show);
        prodShowButton = (TextView) findViewById(R.id.prod_btn_show);

        refreshView = (XRefreshView) findViewById(R.id.prod_xrfview);
        recyclerView = (RecyclerView) findViewById(R.id.prod_recyview);
        nullLayout = (LinearLayout) findViewById(R.id.null_lay);
        nullLayout.setVisibility(View.GONE);
        nullText = (TextView) nullLayout.findViewById(R.id.null_txt);
        nullImage = (ImageView) nullLayout.findViewById(R.id.null_img);
        nullText.setText(getString(R.string.no_data));

        headLeft.setOnClickListener(this);
        prodShowButton.setOnClickListener(this);

        headTitle.setText(getString(R.string.prod_list));
        headTitle.setTextColor(getResources().getColor(R.color.white));
        headLayout.setBackgroundColor(getResources().getColor(R.color.color_ffc621));

        // 内容展示
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        adapter = new ProdListAdapter(getApplicationContext());
        // Grid display mode, matching the two-column GridLayoutManager above.
        adapter.setShowType(adapter.showTypeGrid);
        recyclerView.setAdapter(adapter);

        // The list is still empty here and is filled by the first refresh.
        adapter.setData(shows);
        adapter.setOnItemActionListener(this);

        // Footer with empty text, hidden, so nothing shows beneath the last row.
        XRefreshViewFooter footer = new XRefreshViewFooter(this);
        footer.setFootText("");
        footer.setVisibility(View.GONE);
        adapter.setFooterView(footer);
        refreshView.setPreLoadCount(3);
        refreshView.setMoveForHorizontal(true);
        // Load-more stays off until a refresh returns a full page of 10 works.
        refreshView.setPullLoadEnable(false);
        refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                loadShows(false);
                Analytics.trackEvent("所有作品", "刷新", "刷新");
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                loadShows(true);
                Analytics.trackEvent("所有作品", "加载更多", "加载更多");
            }
        });

        // 缓存刷新时间
        long time = PrefsUtil.getLong(this, cacheKeyPrefix + recipeId, -1L);
        // -1 is the default returned when no refresh time has been saved for this recipe.
        if (time != -1L) {
            refreshView.restoreLastRefreshTime(time);
        }
        refreshView.startRefresh();
        apiClient = new ApiClient(getApplicationContext());
    }

    /**
     * 加载作品
     */
    private void loadShows(final boolean isLoadMore) {
        // A refresh always restarts from page 1; a load-more asks for the page after the last one
        // requested.
        if (isLoadMore) {
            curPage++;
        } else {
            curPage = 1;
        }
        RequestParams params = new RequestParams();
        params.put("recipeId", recipeId);
        params.put("curPage", curPage);
        // Page size 10. The refresh branch compares the returned count with this same 10 to decide
        // whether another page may exist.
        params.put("limit", 10);

        // TypeToken keeps the generic type ApiResponse<ProdPage>, so the callback can parse the
        // result with its element type.
        Type type = new TypeToken<ApiResponse<ProdPage>>() {}.getType();
        apiClient.get("https://inapi.recipes.example/show/all", UserManager.getInstance().getToken(), params, new JsonCallback<ProdPage>(type) {
            @Override
            public void onSuccess(ApiResponse<ProdPage> apiResponse) {
                ArrayList<ProdPage> showList = null;
                // The works are read from the first result entry only. An empty or missing result
                // leaves showList null, which sends the response to the last two branches.
                if (apiResponse.getResult() != null && apiResponse.getResult().size() > 0) {
                    showList = apiResponse.getResult().get(0).getList();
                }
                // Data is applied only when state is 1 and the list is non-null. Any other
                // response only stops the refresh or load indicator before the adapter refresh below.
                if (apiResponse.getState() == 1 && showList != null && !isLoadMore) {
                    shows.clear();
                    shows.addAll(showList);
                    nullLayout.setVisibility(View.GONE);
                    // An empty first page shows the empty view without its image (flag 2).
                    if (showList.size() == 0) {
                        showNullView("暂无作品，赶紧来发表吧o(︶︿︶)o", View.VISIBLE, 2);
                    } else if (showList.size() < 10) {
                        refreshView.setPullLoadEnable(false);
                    } else {
                        refreshView.setPullLoadEnable(true);
                    }
                    refreshView.stopRefresh();
                    // 保存刷新时间
                    PrefsUtil.putLong(ProdListActivity.this, cacheKeyPrefix + recipeId, refreshView.getLastRefreshTime());
                } else if (apiResponse.getState() == 1 && showList != null && isLoadMore) {
                    shows.addAll(showList);
                    // An empty later page means the end of the list was reached: the user gets a
                    // toast and load-more is turned off.
                    if (showList.size() > 0) {
                        refreshView.stopLoadMore();
                    } else {
                        ToastUtils.showToast(ProdListActivity.this, getString(R.string.no_arr));
                        refreshView.setPullLoadEnable(false);
                    }
                } else if (isLoadMore) {
                    // Takes back the increment from loadShows so that a retry requests the same
                    // page.
                    curPage--;
                    refreshView.stopLoadMore(false);
                } else {
                    refreshView.stopRefresh();
                }

                // Runs after every branch above, including state other than 1, so the grid always
                // reflects shows.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String s) {
                if (isLoadMore) {
                    // Same rollback as the success path, because this page was never received.
                    curPage--;
                    ToastUtils.showToast(ProdListActivity.this, getString(R.string.no_arr));
                    refreshView.stopLoadMore(false);
                } else {
                    ToastUtils.showToast(ProdListActivity.this, getString(R.string.ref_no));
                    refreshView.stopRefresh();
                    // The empty view with its image appears only when nothing is listed; works
                    // already shown stay visible after a failed refresh.
                    if (shows == null || shows.size() <= 0) {
                        showNullView("一言不合就出走", View.VISIBLE, 1);
                    }
                }
            }
        } );
    }

    /**
     * 显示空页面
     *
     * @param txt 提示文字
     * @param visi 空页面的可见性
     * @param flag 1是显示图片，2是不显示
     */
    private void showNullView(String txt, int visi, int flag) {
        nullLayout.setVisibility(visi);
        nullText.setText(txt);
        // Flag 1 shows the image and 2 hides it; any other value leaves the image as it was.
        switch (flag) {
            case 1:
                nullImage.setVisibility(View.VISIBLE);
                break;
            case 2:
                nullImage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 返回键
     *
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.trackEvent("所有作品", "返回", "返回");
    }

    /**
     * 控件点击事件
     *
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:// 返回
                onBackPressed();
                break;
            case R.id.prod_btn_show:// 上传作品
                // Uploading needs a signed-in user; otherwise the login flow starts and no upload
                // screen opens.
                if (UserManager.getInstance().isLogin()) {
                    Intent intent = new Intent(ProdListActivity.this, WorkShowActivity.class);
                    intent.putExtra("recipeid", recipeId);
                    startActivity(intent);
                    Analytics.trackEvent("所有作品", "食谱:" + recipeId, "上传作品");
                } else {
                    UserManager.getInstance().startLogin(this);// 登录
                    Analytics.trackEvent("所有作品", "登陆", "上传作品");
                }

                break;
        }
    }

    /**
     * 作品点击
     *
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, ProdInfoActivity.class);
        // The id is turned into a string by concatenation before it is passed as the "id" extra.
        String id = shows.get(position).getId() + "";
        intent.putExtra("id", id);
        startActivity(intent);
        selectedPosition = position;
        Analytics.trackEvent("所有作品", "作品:" + id, "作品");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flags 4, 2 and 1 all refresh the list and reset the flag to 0; any other value leaves
        // both the flag and the list untouched.
        if (DeviceManager2.refreshFlag == 4) {
            refreshView.startRefresh();
            DeviceManager2.refreshFlag = 0;
        } else if (DeviceManager2.refreshFlag == 2) {
            DeviceManager2.refreshFlag = 0;
            refreshView.startRefresh();
        } else if (DeviceManager2.refreshFlag == 1) {
            DeviceManager2.refreshFlag = 0;
            refreshView.startRefresh();
        }
    }
}
