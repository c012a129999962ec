/*
 * Runs the community screen: it loads the community home data, shows activities, featured works
 * and a stacked discussion list, and shows a banner with the progress of the current upload or
 * publish. getCommunityData fetches the home data and hands it to updateUI, which fills the
 * adapters; scrolling near the end of the discussion stack pulls further pages through
 * getDiscussionList. Upload and publish listeners run on other threads and post coded messages to
 * the handler, which drives uploadPercent, uploadFail and uploadSuccess on its own looper.
 * EventBus events and visibility changes re-register or detach those listeners and collapse the
 * app bar toward the tabs.
 */
package com.evnovo.evnevia.ui.old.shoot.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.DiscussionInfo;
import com.evnovo.evnevia.bean.PopularInfo;
import com.evnovo.evnevia.ui.MainActivity;
import com.evnovo.evnevia.ui.old.shoot.activity.ActionActivity;
import com.evnovo.evnevia.ui.old.shoot.activity.DiscussionListActivity;
import com.evnovo.evnevia.ui.old.shoot.adapter.CommunityPageAdapter;
import com.evnovo.evnevia.ui.old.shoot.adapter.PlieAdapter;
import com.evnovo.evnevia.ui.old.shoot.adapter.PopularActionAdapter;
import com.evnovo.evnevia.ui.old.shoot.adapter.SelectionOpusAdapter;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.evnovo.evnevia.ui.old.shoot.manager.UploadFileManager;
import com.evnovo.evnevia.ui.old.shoot.widget.PlieLayout;
import com.evnovo.evnevia.ui.old.shoot.widget.UploadingLoadingView;
import com.evnovo.recipes.PublishRecipeManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.base.BaseApplication;
import evnevia.core.db.UploadFileInfo;
import evnevia.core.event.TaskPublishEvent;
import evnevia.core.event.TaskToHot;
import evnevia.core.event.TaskWorksEvent;
import evnevia.core.http.GsonUtils;
import evnevia.core.http.HttpCallback;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.PiwikManager;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.UMUtils;
import evnevia.core.utils.Utils;
import evnevia.core.widget.LoadingView;
import evnevia.core.widget.NoScrollViewPager;
import evnevia.core.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host fragment for the community tabs, and the only receiver here of the upload and publish
 * callbacks while it is visible.
 */
public class CommunityFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tab titles; the custom tab views in initTab are built only for as many tabs as this array
     * has entries.
     */
    public static final int[] titleBar = {R.string.hot};
    /**
     * Fragment instances attached as tags on the matching tabs in initTab; being static, the same
     * instances are shared by every CommunityFragment.
     */
    private static final BaseFragment[] fragment = new BaseFragment[]{new HotFragment(), new FollowMakeFragment()};
    /**
     * Screen name sent to Piwik and to the UMUtils page start and end calls.
     */
    private final String VIEW_NAME = "摄区页";
    private View inflate;
    private TabLayout mTabCommunity, mTabCommunityBar;
    private NoScrollViewPager mViewpagerCommunity;
    private TextView mTvMoreAction;
    private TextView mTvAddOpus;
    private SwipeRefreshLayout mSrlRefresh;
    private ImageView choosePublish;
    //活动
    private TextView mTvTitle;
    private RelativeLayout mActionTop;
    private RecyclerView mRvAction;
    private PopularInfo popularInfoV;
    private PlieLayout mDiscussion;

    /**
     * Mirrors the last value given to setUserVisibleHint, so onResume and onPause only report page
     * time while the tab is shown.
     */
    private boolean isVisibleFragment = false;
    /**
     * Set when a recipe publish fails; the retry button uses it to pick PublishRecipeManager.retry
     * when no failed file is held.
     */
    private boolean mUploadRecipeFail = false;

    /**
     * Moves upload callbacks onto the looper of the thread that created the fragment: 100 is
     * success, 101 is failure with an optional UploadFileInfo, 102 is progress with a Double
     * fraction in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    uploadSuccess();
                    break;
                // A file upload failure carries its UploadFileInfo, while a recipe publish failure
                // sends none and leaves the field as it is.
                case 101:
                    if (msg.obj != null) {
                        uploadFileInfo = (UploadFileInfo) msg.obj;
                    }
                    uploadFail();
                    break;
                case 102:
                    // The listeners box a double into obj; this cast unboxes it, so obj must never
                    // be null for code 102.
                    double percent = (double) msg.obj;
                    LogUtil.e("percent:: " + percent);
                    uploadPercent(percent);
                    break;
            }
        }
    };
    private RelativeLayout mLlRoot;
    private RecyclerView mRvOpus;
    private AppBarLayout mAppBar;
    private CoordinatorLayout mCoordinator;
    private SelectionOpusAdapter selectionOpusAdapter;
    private PlieAdapter mPlieAdapter;
    private TextView mTvMoreDiscussios;
    private LoadingView mLoading;
    private TextView mCommunityTitle;
    private RelativeLayout rl_loading;
    private TextView tv_loading;
    private ImageView ic_loading;
    private ImageView iv_upload_again;
    private UploadingLoadingView loading_view;
    private UploadFileInfo uploadFileInfo;
    private ObjectAnimator objectAnimator;
    RelativeLayout layout;
    CollapsingToolbarLayout toolbarLayout;
    private ImageView iv_upload_close;
    /**
     * Enables pull to refresh only while the app bar is fully expanded (offset 0); once it
     * collapses at all, the offset goes negative and the swipe gesture is turned off so it does
     * not fight the scroll.
     */
    private AppBarLayout.OnOffsetChangedListener changedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (verticalOffset >= 0) {
                mSrlRefresh.setEnabled(true);
            } else {
                mSrlRefresh.setEnabled(false);
            }
        }
    };
    /**
     * Set at the end of onCreateView; setUserVisibleHint can run before the views exist, and this
     * flag keeps it from touching them until then.
     */
    private boolean isCreate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive while the view is
        // not created or was destroyed.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the returned view is kept in inflate, and every findViewById in
        // initView reads from it.
        inflate = inflater.inflate(R.layout.fragment_community, null, false);
        PiwikManager.getInstance().screen("/" + VIEW_NAME, VIEW_NAME, "");
        // The order matters: initView finds the views and starts the first request, initData
        // creates the adapters that updateUI fills, and initTab binds the pager.
        initView();
        StatusBarUtil.setRootViewPadding(getContext(), mLlRoot);
        initData();
        initTab();
        // From here on, setUserVisibleHint may refresh data and swap the upload listeners.
        isCreate = true;
        return inflate;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskWordsEvent(TaskPublishEvent find) {
        // A publish event from elsewhere in the app opens the same publish flow as the add button.
        showAddOpusPop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Collapses the app bar so the tab strip moves up near the top of the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskToHot(TaskToHot hot) {
        try {
            int[] postion = new int[2];
            mTabCommunity.getLocationOnScreen(postion);
            CoordinatorLayout.LayoutParams lp = ((CoordinatorLayout.LayoutParams) mAppBar.getLayoutParams());
            CoordinatorLayout.Behavior toolbarLayoutBehavior = lp.getBehavior();
            // Distance to scroll: the tab's screen Y minus two tab heights, for example a tab at y
            // 800 with height 100 gives 600 pixels; at or below 0 the tabs are already high enough
            // and nothing happens.
            int scollY = postion[1] - mTabCommunity.getHeight() * 2;
            if (null != toolbarLayoutBehavior && scollY > 0) {
                // Feeds the distance to the app bar behavior as a non touch pre scroll, which
                // collapses the app bar by up to that amount without a fling; any exception, such
                // as views not yet laid out, is ignored.
                toolbarLayoutBehavior.onNestedPreScroll(mCoordinator, mAppBar, toolbarLayout, 0, scollY, new int[]{0, 0}, ViewCompat.TYPE_NON_TOUCH);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same collapse as taskToHot, run for a works event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskWorksEvent(TaskWorksEvent find) {
        try {
            int[] postion = new int[2];
            mTabCommunity.getLocationOnScreen(postion);
            CoordinatorLayout.LayoutParams lp = ((CoordinatorLayout.LayoutParams) mAppBar.getLayoutParams());
            CoordinatorLayout.Behavior toolbarLayoutBehavior = lp.getBehavior();
            int scollY = postion[1] - mTabCommunity.getHeight() * 2;
            if (null != toolbarLayoutBehavior && scollY > 0) {
                toolbarLayoutBehavior.onNestedPreScroll(mCoordinator, mAppBar, toolbarLayout, 0, scollY, new int[]{0, 0}, ViewCompat.TYPE_NON_TOUCH);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Looks up every view, wires the click handlers, starts the first data load and attaches the
     * upload listeners.
     */
    private void initView() {
        toolbarLayout = inflate.findViewById(R.id.scroll_layout);
        layout = inflate.findViewById(R.id.title_bar);
        mSrlRefresh = inflate.findViewById(R.id.srl_refresh);
        mTabCommunity = inflate.findViewById(R.id.tab_community);
        mTabCommunityBar = inflate.findViewById(R.id.tab_community_bar);
        mTvAddOpus = inflate.findViewById(R.id.tv_add_opus);
        mTvTitle = inflate.findViewById(R.id.tv_title);
        mTvMoreAction = inflate.findViewById(R.id.tv_more_action);
        mActionTop = inflate.findViewById(R.id.action_top);
        mRvAction = inflate.findViewById(R.id.rv_action);
        mDiscussion = inflate.findViewById(R.id.discussion);
        mAppBar = inflate.findViewById(R.id.app_bar);
        mViewpagerCommunity = inflate.findViewById(R.id.viewpager_community);
        mCoordinator = inflate.findViewById(R.id.coordinator);
        mLlRoot = inflate.findViewById(R.id.ll_root);
        mRvOpus = inflate.findViewById(R.id.rv_opus);
        mTvMoreDiscussios = inflate.findViewById(R.id.tv_more_discussios);
        mCommunityTitle = inflate.findViewById(R.id.community_title);
        rl_loading = inflate.findViewById(R.id.rl_loading);
        tv_loading = inflate.findViewById(R.id.tv_loading);
        ic_loading = inflate.findViewById(R.id.ic_loading);
        iv_upload_again = inflate.findViewById(R.id.iv_upload_again);
        iv_upload_close = inflate.findViewById(R.id.iv_upload_close);
        loading_view = inflate.findViewById(R.id.loading_view);
        mLoading = inflate.findViewById(R.id.loading);
        // Kept hidden until updateUI has data to show, so the empty layout never appears.
        mCoordinator.setVisibility(View.GONE);
        choosePublish = inflate.findViewById(R.id.iv_choose_publish);
        mTvMoreAction.setOnClickListener(this);
        mTvAddOpus.setOnClickListener(this);
        choosePublish.setOnClickListener(this);
        mTvMoreDiscussios.setOnClickListener(this);
        // Retry uses whichever failure is held: a failed file is resent through UploadFileManager,
        // otherwise a failed recipe publish is retried once and its flag cleared.
        iv_upload_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != uploadFileInfo) {
                    // -1: no network
                    if (Utils.getNetWorkState(getContext()) == -1) {
                        ToastUtils.showToast(getContext(), R.string.net_work_not);
                        return;
                    }
                    UploadFileManager.getInstance().retransFile(uploadFileInfo);
                } else if (mUploadRecipeFail) {
                    mUploadRecipeFail = false;
                    PublishRecipeManager.retry();
                }
            }
        });
        iv_upload_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the banner; the failed file stays held in uploadFileInfo.
                rl_loading.setVisibility(View.GONE);
            }
        });

        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCommunityData();
            }
        });
        // First load; later loads come from pull to refresh and from setUserVisibleHint(true).
        getCommunityData();
        // Also shows the state of any upload already running through updateFileUI.
        setUploadListener();

    }

    /**
     * Both strips scroll horizontally; the discussion adapter is not attached here but in
     * updateUI, once there is data.
     */
    private void initData() {
        mRvAction.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        popularActionAdapter = new PopularActionAdapter();
        mRvAction.setAdapter(popularActionAdapter);
        mRvOpus.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        selectionOpusAdapter = new SelectionOpusAdapter();
        mRvOpus.setAdapter(selectionOpusAdapter);
        mAppBar.addOnOffsetChangedListener(changedListener);
        mPlieAdapter = new PlieAdapter();
        // PlieLayout reports the shown item through scrollListener, which triggers paging.
        mDiscussion.setScrollListener(scrollListener);
    }


    /**
     * Detaches everything that could call back after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mAppBar.removeOnOffsetChangedListener(changedListener);
        // Both managers are singletons, so their listeners are cleared here to stop callbacks into
        // a destroyed fragment.
        UploadFileManager.getInstance().setUploadFileListener(null);
        PublishRecipeManager.setPublishRecipeListener(null);
        // A null token removes every pending message and runnable, including the 3 second delayed
        // hide posted by uploadSuccess.
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Binds both tab strips, the one in the scrolling header and the one in the bar, to the same
     * pager, then gives each tab a custom view and styles it as it is selected or unselected.
     */
    private void initTab() {
        // setupWithViewPager runs before the adapter is set; the tabs only exist once setAdapter
        // fills them, before getTabAt is called in the loops below.
        mTabCommunity.setupWithViewPager(mViewpagerCommunity);
        mTabCommunityBar.setupWithViewPager(mViewpagerCommunity);
        CommunityPageAdapter adapter = new CommunityPageAdapter(getChildFragmentManager());
        mViewpagerCommunity.setAdapter(adapter);
        // Tab 0 starts bold and dark as the selected one; the line under it stays hidden in both
        // strips at first.
        for (int i = 0; i < titleBar.length; i++) {
            TabLayout.Tab tab = mTabCommunity.getTabAt(i);
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_custom_new, null);
            TextView text = inflate.findViewById(R.id.tv);
            ImageView iv_line = inflate.findViewById(R.id.iv_line);
            if (i == 0) {
                text.setTextColor(getResources().getColor(R.color.color_333333));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                iv_line.setVisibility(View.GONE);
            } else {
                text.setTextColor(getResources().getColor(R.color.color_666666));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                iv_line.setVisibility(View.GONE);
            }
            text.setText(titleBar[i]);
            tab.setTag(fragment[i]);
            tab.setCustomView(inflate);
        }
        // Same styling for the bar strip; its underline appears only after a selection change,
        // through the listener below.
        for (int i = 0; i < titleBar.length; i++) {
            TabLayout.Tab tab = mTabCommunityBar.getTabAt(i);
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_custom_new, null);
            TextView text = inflate.findViewById(R.id.tv);
            ImageView iv_line = inflate.findViewById(R.id.iv_line);
            if (i == 0) {
                text.setTextColor(getResources().getColor(R.color.color_333333));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                iv_line.setVisibility(View.GONE);
            } else {
                text.setTextColor(getResources().getColor(R.color.color_666666));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                iv_line.setVisibility(View.GONE);
            }
            text.setText(titleBar[i]);
            tab.setTag(fragment[i]);
            tab.setCustomView(inflate);

        }
        // The header strip never shows the underline, selected or not.
        mTabCommunity.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View inflate = tab.getCustomView();
                TextView text = inflate.findViewById(R.id.tv);
                text.setTextColor(getResources().getColor(R.color.color_333333));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                inflate.findViewById(R.id.iv_line).setVisibility(View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View inflate = tab.getCustomView();
                TextView text = inflate.findViewById(R.id.tv);
                text.setTextColor(getResources().getColor(R.color.color_666666));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                inflate.findViewById(R.id.iv_line).setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The bar strip shows the underline on the selected tab and hides it on the others.
        mTabCommunityBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View inflate = tab.getCustomView();
                TextView text = inflate.findViewById(R.id.tv);
                text.setTextColor(getResources().getColor(R.color.color_333333));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                inflate.findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View inflate = tab.getCustomView();
                TextView text = inflate.findViewById(R.id.tv);
                text.setTextColor(getResources().getColor(R.color.color_666666));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                inflate.findViewById(R.id.iv_line).setVisibility(View.GONE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private PopularActionAdapter popularActionAdapter;

    /**
     * Requests the community home data; the full screen loader shows only on the first load, when
     * nothing has been shown yet, while later loads rely on the refresh spinner.
     */
    private void getCommunityData() {
        if (popularInfoV == null) {
            mLoading.setLoading(View.VISIBLE);
        }
        RecipeManager.getInstance().communityHome(new HttpCallback<PopularInfo>() {
            @Override
            public void onSuccess(PopularInfo result) {
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                // Caches the last good response as JSON under "Community", so a later failed
                // request can still show content.
                SPUtils.getInstance().putData("Community", GsonUtils.toJson(result));

                mSrlRefresh.setRefreshing(false);
                mLoading.hide();
                updateUI(result);

            }

            @Override
            public void onFailure(int code, String msg) {
                mLoading.hide();
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                mSrlRefresh.setRefreshing(false);
                // On failure the cached JSON, if any, is shown, and the bad network toast appears
                // in either case.
                String spt = SPUtils.getInstance().getSpt("Community");
                if (!TextUtils.isEmpty(spt)) {
                    PopularInfo popularInfo = GsonUtils.fromJson(spt, PopularInfo.class);
                    updateUI(popularInfo);
                }
                ToastUtils.showToast(BaseApplication.getAppContext(), BaseApplication.getAppContext().getResources().getString(R.string.bad_net_work));
            }
        });

    }

    /**
     * Fills every section from one response and makes the content visible.
     */
    private void updateUI(PopularInfo result) {
        // Page 1 of the discussions comes with the home data, so paging starts again from page 2
        // after each refresh.
        discussionPage = 2;
        popularInfoV = result;
        mCoordinator.setVisibility(View.VISIBLE);
        popularActionAdapter.setList(result.activityList);
        // The title bar row shows only when there is at least one featured work; a null or empty
        // list hides it.
        if (null != result.topContentList && result.topContentList.size() != 0) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
        selectionOpusAdapter.setNewData(result.topContentList);
        mPlieAdapter.setResult(result.discussionList);
        // The adapter is set again each time so the stack rebuilds from the new list.
        mDiscussion.setAdapter(mPlieAdapter);
        // 重新设置一遍子fragment的hint
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            // Calls each child's setUserVisibleHint with its own current value, so any work the
            // children do on that call runs again after the refresh.
            for (Fragment fragment : fragments) {
                fragment.setUserVisibleHint(fragment.getUserVisibleHint());
            }
        }
    }


    /**
     * Next discussion page to request; updateUI resets it and getDiscussionList raises it only
     * when a page came back with items.
     */
    private int discussionPage = 2;

    private void getDiscussionList() {
        RecipeManager.getInstance().getDiscussionList(discussionPage, new HttpCallback<ArrayList<DiscussionInfo>>() {
            @Override
            public void onSuccess(ArrayList<DiscussionInfo> result) {
                LogUtil.d("onSuccess result discussionPage=[" + discussionPage + "], result=[" + (result == null ? 0 : result.size()) + "]");
                // An empty or null page leaves the counter, so the same page is asked for again
                // the next time the trigger fires; failures are ignored.
                if (result != null && result.size() > 0) {
                    discussionPage++;
                    mPlieAdapter.addResult(result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Fetches the next page when the shown item is exactly 11 from the end: with 30 items,
     * position 19 gives 19 + 1 == 30 - 10.
     */
    private PlieLayout.ScrollListener scrollListener = new PlieLayout.ScrollListener() {
        @Override
        public void onPosition(int position) {
            int countItem = mPlieAdapter.getCountItem();
            LogUtil.d("onPosition result countItem=[" + countItem + "], position=[" + position + "]");
            if (position + 1 == countItem - 10) {
                getDiscussionList();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 150 with RESULT_OK is handled; anything else stops at the superclass.
        if (requestCode == 150 && resultCode == Activity.RESULT_OK) {
            handleResult(requestCode, resultCode, data);
        }
    }

    /**
     * Forwards the result to the first child fragment that reports itself visible, and only to
     * that one.
     */
    private void handleResult(int requestCode, int resultCode, @Nullable Intent data) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment.getUserVisibleHint()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                    return;
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more_action:
                UMUtils.onEvent("Community_PopularActivity.More_Click");
                Intent intent = new Intent(v.getContext(), ActionActivity.class);
                v.getContext().startActivity(intent);
                break;
            // No break: the publish icon falls through to the add works case, so both open the
            // publish flow.
            case R.id.iv_choose_publish:

            case R.id.tv_add_opus:
                showAddOpusPop();
                break;
            case R.id.tv_more_discussios:
                UMUtils.onEvent("Community_Discussion.More_Click");
                Intent moreIntent = new Intent(getContext(), DiscussionListActivity.class);
                startActivity(moreIntent);
                break;
        }
    }


    //由MainActivity处理发布
    private void showAddOpusPop() {
        // requireActivity throws if the fragment is not attached; when the host is not
        // MainActivity, nothing happens.
        FragmentActivity activity = requireActivity();
        if (activity instanceof MainActivity){
            ((MainActivity) activity).publish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking here covers app pauses and resumes; setUserVisibleHint covers tab
        // switches.
        if (isVisibleFragment) {
            UMUtils.onPageStart(VIEW_NAME);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleFragment) {
            UMUtils.onPageEnd(VIEW_NAME);
        }
    }

    /**
     * Called when the pager shows or hides this tab; it stores the flag, and once the view exists
     * it reports page time and either refreshes and attaches the upload listeners or detaches
     * them.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleFragment) {
        super.setUserVisibleHint(isVisibleFragment);
        this.isVisibleFragment = isVisibleFragment;
        if (!isCreate) {
            return;
        }
        if (isVisibleFragment) {
            UMUtils.onPageStart(VIEW_NAME);
        } else {
            UMUtils.onPageEnd(VIEW_NAME);
        }
        // Becoming visible refreshes data and takes over the upload listeners again.
        if (isVisibleFragment) {
            getCommunityData();
            setUploadListener();
        } else {
            // On hide, pending upload messages are dropped and the file listener is removed; the
            // delayed hide runnable from uploadSuccess is a callback, not one of these codes, so
            // it still runs.
            handler.removeMessages(100);
            handler.removeMessages(101);
            handler.removeMessages(102);
            LogUtil.e("setUploadListener  null");
            UploadFileManager.getInstance().setUploadFileListener(null);
        }
    }

    /**
     * Shows the banner in its progress state and keeps the icon spinning.
     */
    private void uploadPercent(double percent) {
        rl_loading.setVisibility(View.VISIBLE);
        // A fraction of 1 is shown as 0.99, so the banner reads 99% until the success message
        // switches it.
        if (percent == 1) {
            percent = 0.99;
        }
        // The fraction becomes a whole percent by truncation, for example 0.456 gives 45.
        String format = String.format(getResources().getString(R.string.upload_percent), (int) (percent * 100));
        tv_loading.setText(format);
        loading_view.setPercent(percent);
        iv_upload_again.setVisibility(View.GONE);
        iv_upload_close.setVisibility(View.GONE);
        ic_loading.setBackgroundResource(R.drawable.ic_upload_loading);
        // Any file held from an earlier failure is dropped once progress arrives again.
        uploadFileInfo = null;

        // A new spinning animator is created only when none is running, so frequent progress
        // messages do not restart the rotation.
        if (null == objectAnimator || !objectAnimator.isRunning()) {
            objectAnimator = ObjectAnimator.ofFloat(ic_loading, "rotation", 0f, 359f);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.setDuration(1000);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.start();
        }
    }

    /**
     * Switches the banner to its error state with retry and close buttons and stops the spin; what
     * retry does depends on uploadFileInfo and mUploadRecipeFail.
     */
    private void uploadFail() {
        loading_view.setState(UploadingLoadingView.TYPE_ERROR);
        rl_loading.setVisibility(View.VISIBLE);
        ic_loading.setBackgroundResource(R.drawable.ic_upload_fail);
        iv_upload_again.setVisibility(View.VISIBLE);
        iv_upload_close.setVisibility(View.VISIBLE);
        tv_loading.setText(R.string.upload_error);
        if (null != objectAnimator) {
            objectAnimator.cancel();
        }
    }

    /**
     * Shows the success state right away and hides the banner 3 seconds later, unless the activity
     * is gone by then.
     */
    private void uploadSuccess() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!Utils.isDestroy(getActivity())) {
                    rl_loading.setVisibility(View.GONE);
                }
            }
        }, 3000);//3秒后执行Runnable中的run方法
        tv_loading.setText(R.string.upload_success);
        loading_view.setState(UploadingLoadingView.TYPE_SUCESS);
        ic_loading.setBackgroundResource(R.drawable.ic_upload_success);
        if (null != objectAnimator) {
            objectAnimator.cancel();
        }
        // Resets the angle left by the cancelled rotation so the success icon is upright.
        ic_loading.setRotation(0);
        iv_upload_again.setVisibility(View.GONE);
        iv_upload_close.setVisibility(View.GONE);
        uploadFileInfo = null;
    }

    /**
     * Shows any upload already running, then makes this fragment the listener for both file
     * uploads and recipe publishing; each callback posts a message instead of touching views, and
     * drops it if the activity is already destroyed.
     */
    private void setUploadListener() {
        LogUtil.e("setUploadListener");
        updateFileUI();
        UploadFileManager.getInstance().setUploadFileListener(new UploadFileManager.UploadFileListener() {
            @Override
            public void onSuccess(UploadFileInfo uploadFileInfo) {
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                // The file passed to onSuccess is not used; code 100 carries nothing.
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onWaitUpload(UploadFileInfo uploadFileInfo) {

            }

            @Override
            public void onFail(UploadFileInfo uploadFileInfo) {
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                // The file travels with the fail message and is stored when the handler processes
                // it, after any earlier percent message, so the retry button sees the file.
                handler.sendMessage(handler.obtainMessage(101, uploadFileInfo));
            }

            @Override
            public void onPercent(UploadFileInfo uploadFileInfo, double percent) {
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                // Progress for file uploads and recipe publishing shares code 102, so the banner
                // shows whichever reports last.
                Message message = new Message();
                message.what = 102;
                message.obj = percent;
                handler.sendMessage(message);
            }
        });
        PublishRecipeManager.setPublishRecipeListener(new PublishRecipeManager.PublishRecipeListener() {
            @Override
            public void onPercent(double percent) {
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                Message message = new Message();
                message.what = 102;
                message.obj = percent;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess() {
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                // Recipe publish success uses the same banner path as a file upload.
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onFail(String msg) {
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                // Set before posting 101 so the retry button already sees the publish failure when
                // the banner shows it.
                mUploadRecipeFail = true;
                handler.sendEmptyMessage(101);
            }
        });
    }

    /**
     * Brings the banner in line with UploadFileManager's current upload when the listener is
     * attached.
     */
    private void updateFileUI() {
        UploadFileInfo curUploadFileInfo = UploadFileManager.getInstance().getCurUploadFileInfo();
        LogUtil.e("curUploadFileInfo.percent  " + (curUploadFileInfo != null ? curUploadFileInfo.percent : "0"));
        // state 1: upload in progress
        if (curUploadFileInfo != null && curUploadFileInfo.state == 1) {
            // Posts the stored progress first so the banner shows the last known percent before
            // new callbacks arrive.
            Message message = new Message();
            message.what = 102;
            message.obj = curUploadFileInfo.percent;
            handler.sendMessage(message);
            // Asks the manager to transfer the current file again, so progress resumes reporting
            // to the listener attached next.
            UploadFileManager.getInstance().retransFile(curUploadFileInfo);
        } else {
            // With no upload in progress, any old banner is hidden.
            rl_loading.setVisibility(View.GONE);
        }
    }

}
