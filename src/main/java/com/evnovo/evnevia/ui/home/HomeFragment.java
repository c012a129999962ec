/*
 * Shows the home screen: a two-column staggered recipe list with header views, pull-to-refresh,
 * paging, a location label and a scan button. The view model gets weak references to this fragment
 * and its activity. It calls back through the IHomeUiListener methods to add headers, set recipes,
 * report whether more pages exist and stop refreshing, while its mHomeData LiveData switches
 * between the content and an empty/retry layout. initView must run before initData, which uses the
 * views cached there, and initRecycle creates the adapter that the load-more listener reads. The
 * location label comes from a city picked in CityActivity or from a delayed lookup after a
 * location permission check.
 */
package com.evnovo.evnevia.ui.home;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evnovo.evnevia.BR;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.HomeData;
import com.evnovo.evnevia.databinding.FragmentHomeLayoutBinding;
import com.evnovo.evnevia.ui.device.LoadMoreView;
import com.evnovo.evnevia.ui.old.CityActivity;
import com.evnovo.evnevia.ui.old.SplashRequestPermissionHelper;
import com.evnovo.evnevia.ui.view.IHomeUiListener;
import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import evnevia.core.base.BaseFragment;
import evnevia.core.bean.Recipe;
import evnevia.core.event.TaskRecipeEvent;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.PermissionUtils;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.UMUtils;
import evnevia.core.utils.Utils;
import evnevia.core.utils.WlanLocationUtils;
import evnevia.core.widget.LoadingView;
import evnevia.core.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment<FragmentHomeLayoutBinding, HomeFragmentVM> implements IHomeUiListener {

    private HomeRecipeAdapter mHomeRecipeAdapter;
    private SwipeRecyclerView swipeRecyclerView;
    private LoadingView loadingView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Asks the view model for the next page, passing the recipes the adapter already holds; it
     * reads mHomeRecipeAdapter, which exists only after initRecycle has run.
     */
    private SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            viewModel.getHomeMoreData(mHomeRecipeAdapter.getData());
        }
    };
    /**
     * Request code for the scan screen; the city picker uses 555. Both are started through the
     * activity, so their results reach the activity's onActivityResult, and this fragment's
     * onActivityResult sees them only if the activity passes them on.
     */
    public static final int REQUEST_CODE = 1001;
    /**
     * Last city chosen in CityActivity; onResume writes it back to the label, and a result without
     * a new pick falls back to it.
     */
    private String location;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_home_layout;
    }

    @Override
    public int initVariableId() {
        return BR.HomeFragmentVM;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setRootViewPadding(getContext(), binding.llRoot);
        // Lets taskRecipeEvent receive TaskRecipeEvent posts on the main thread for as long as
        // this view exists.
        EventBus.getDefault().register(this);
        swipeRecyclerView = binding.rvHomeData;
        loadingView = binding.loadingView;
        swipeRefreshLayout = binding.srlHomeData;

        swipeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is true while the list is not at its top, so
                // pull-to-refresh is only enabled at the top and a downward drag in mid-list
                // scrolls instead of refreshing.
                if (swipeRecyclerView.canScrollVertically(-1)) {
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        });

        binding.llLocation.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CityActivity.class);
            getActivity().startActivityForResult(intent, 555);
        });
        binding.homeScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMUtils.onEvent("Home_Scan_Click");
                // An empty stored account JSON is treated as logged out, so the user is sent to
                // login instead of the scanner.
                if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
                    RouterActivityPath.startLoginActivity();
                    return;
                }
                //打开扫一扫界面
                Intent intent = new Intent();
                // The scanner is started by class name through a ComponentName in this app's
                // package, so this code has no compile-time reference to that class.
                ComponentName componentName = new ComponentName(getActivity().getPackageName(), "evnevia.core.qrcode.QrCodeActivity");
                intent.setComponent(componentName);
                getActivity().startActivityForResult(intent, REQUEST_CODE);
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        binding.setVariable(BR.HomeFragmentAdapter, new HomeFragmentAdapter());
        viewModel.setWeakReference(this);
        viewModel.setActivityWeakReference(getActivity());
        // The widget is put in its loading state but left invisible; iLoadingView changes its
        // visibility only while it is visible.
        loadingView.setLoading(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once instead of when data arrives; iRefresh stops it
                // again when the view model reports back.
                swipeRefreshLayout.setRefreshing(false);
                viewModel.getHomeData();
            }
        });

        // A null HomeData hides the search bar and the list and shows the empty layout, whose
        // button retries with a loading dialog; any non-null value brings the content back.
        viewModel.mHomeData.observe(this, new Observer<HomeData>() {
            @Override
            public void onChanged(HomeData homeData) {
                loadingDialogDismiss();
                // Each result resets the footer to not empty with more to load, so paging works
                // again after a refresh; iLoadMore narrows this once the view model reports there
                // are no more pages.
                swipeRecyclerView.loadMoreFinish(false, true);
                if (homeData == null) {
                    binding.llSearch.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    binding.rlLoadingEmpty.setVisibility(View.VISIBLE);
                    binding.tvBtnAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadingDialogShow();
                            viewModel.getHomeData();
                        }
                    });
                } else {
                    binding.llSearch.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    binding.rlLoadingEmpty.setVisibility(View.GONE);
                }
            }
        });
        // initRecycle makes the first getHomeData call, so the observer above is in place before
        // any result can be posted.
        initRecycle();
        checkPermission();
    }

    /**
     * 收到菜谱任务事件时，滚动到头部之后的位置
     * @param taskRecipeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskRecipeEvent(TaskRecipeEvent taskRecipeEvent) {
        // Both counts must be non-zero, or there is no header to scroll to or no recipe below it.
        // With three headers the target is adapter position 2, the last header, which the scroller
        // puts at the top edge.
        if (swipeRecyclerView.getHeaderCount() > 0 && mHomeRecipeAdapter.getItemCount() > 0) {
            LogUtil.i("count" + swipeRecyclerView.getHeaderCount());
            scrollItemToTop(swipeRecyclerView.getHeaderCount() - 1);
        }
    }

    /**
     * item滚动置顶显示
     *
     * @param position
     */
    void scrollItemToTop(int position) {
        // LinearTopSmoothScroller aligns the target with the list's top instead of the default
        // nearest edge.
        LinearSmoothScroller scroller = new LinearTopSmoothScroller(getContext());
        // The layout manager is cast to the StaggeredGridLayoutManager that initRecycle installs.
        scroller.setTargetPosition(position);
        ((StaggeredGridLayoutManager) binding.rvHomeData.getLayoutManager()).startSmoothScroll(scroller);
    }

    //自定义让item回到顶部显示
    class LinearTopSmoothScroller extends LinearSmoothScroller {

        public LinearTopSmoothScroller(Context context) {
            super(context);
        }

        /**
         * SNAP_TO_START moves the target's top to the RecyclerView's top even when the item is
         * already fully visible.
         */
        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, which runs again for each new view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes the picked city back on every resume, for example after returning from
        // CityActivity; checkLocation does nothing once the activity is gone.
        if (!TextUtils.isEmpty(location)) {
            checkLocation(location);
        }
    }

    private void initRecycle() {
        LoadMoreView loadMoreView = new LoadMoreView(getContext());
        // One LoadMoreView is both added as the footer and registered as the load-more view, so it
        // sits at the end of the list and shows the paging state.
        swipeRecyclerView.addFooterView(loadMoreView);
        swipeRecyclerView.setLoadMoreView(loadMoreView);
        swipeRecyclerView.setLoadMoreListener(loadMoreListener);
        //重置加载状态
        swipeRecyclerView.loadMoreFinish(false, true);

        // Both this listener and the one in initView set whether refresh is enabled on each
        // scroll. This one allows it only while the first child's top is at or below the list's
        // top: a top of -40 after scrolling 40 px disables it, and an empty list gives 0 and
        // enables it.
        swipeRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItem = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    firstVisibleItem = recyclerView.getChildAt(0).getTop();
                }
                binding.srlHomeData.setEnabled(firstVisibleItem >= 0);
            }


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Two vertical columns, in which items of different heights are laid out staggered.
        swipeRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mHomeRecipeAdapter = new HomeRecipeAdapter(true);
        swipeRecyclerView.setAdapter(mHomeRecipeAdapter);
        // Loads the header data and the first recipe page, which comes with the home data; the
        // adapter is still empty here.
        viewModel.getHomeData();
    }

    @Override
    public void iLoadMore(boolean isHaveMore) {
        // true keeps the footer ready to ask for further pages; false marks the end of the data,
        // so no more load-more calls are made.
        if (isHaveMore) {
            swipeRecyclerView.loadMoreFinish(false, true);
        } else {
            swipeRecyclerView.loadMoreFinish(false, false);
        }
    }

    @Override
    public void iRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void addHeadView(View headView) {
        swipeRecyclerView.addHeaderView(headView);
    }

    @Override
    public void iNotifyData(List<Recipe> list) {
        // Replaces the adapter's data; the load-more listener later passes this same data back to
        // getHomeMoreData.
        mHomeRecipeAdapter.setData(list);
    }

    @Override
    public void iLoadingView(int state) {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(state);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the CityActivity result (555) only while the activity is alive and data came
        // back. Any other result, including a pick with null data or the scan result, puts the
        // last chosen city back on the label if there is one.
        if (requestCode == 555 && !Utils.isDestroy(getActivity()) && data != null) {
            //有选择地区，显示所选地区
            location = data.getStringExtra("location");
            if (!TextUtils.isEmpty(location)) {
                checkLocation(location);
            }
        } else if (!TextUtils.isEmpty(location)) {
            //没有选择地区，恢复之前的地区
            binding.tvLocationName.setText(location);
        }
    }

    /**
     * Set true when the permission is already granted or when a request callback has run;
     * checkPermission reads it right after asking to decide whether to show the failure text.
     */
    boolean isCheck = false;

    private void checkLocation(String city) {
        if (Utils.isDestroy(getActivity())) {
            return;
        }
        binding.tvLocationName.setText(city);
    }

    /**
     * 检查权限
     */
    public void checkPermission() {
        isCheck = false;
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (PermissionUtils.checkSelfPermissions(requireContext(), perms)) {
            isCheck = true;
            getLocation();
        } else {
            // The system request is made only when getSplashRequestPermission returns true;
            // otherwise isCheck stays false and the failure text is shown below.
            if (SplashRequestPermissionHelper.getSplashRequestPermission(getContext())) {
                PermissionHelper.requestLocationPermission(requireContext(), new PermissionCallback() {
                    @Override
                    public void allGranted() {
                        isCheck = true;
                        // A network state of -1 skips the lookup and shows the failure text
                        // straight away.
                        if (Utils.getNetWorkState(getContext()) == -1) {
                            if (!Utils.isDestroy(getActivity())) {
                                binding.tvLocationName.setText(R.string.location_fail);
                            }
                        } else {
                            getLocation();
                        }
                    }

                    @Override
                    public void denied() {
                        isCheck = true;
                        if (!Utils.isDestroy(getActivity())) {
                            binding.tvLocationName.setText(R.string.location_fail);
                        }
                    }
                });
            }
        }

        // Covers a skipped request and any callback that has not run yet; in the second case a
        // later allGranted replaces this text through getLocation.
        if (!isCheck) {
            if (!Utils.isDestroy(getActivity())) {
                binding.tvLocationName.setText(R.string.location_fail);
            }
        }
    }

    private void getLocation() {
        // Starts the city lookup, then reads WlanLocationUtils.getLocalCity 2000 ms later; an
        // empty result at that point is shown as a location failure.
        WlanLocationUtils.getLocationCity(requireActivity());

        binding.tvLocationName.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user may have left during the delay, so this check comes before
                // requireActivity, which throws when the fragment has no activity.
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                // postDelayed already runs this on the main thread, so runOnUiThread runs the body
                // directly.
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //当前地址为空，定位失败
                        String location = WlanLocationUtils.getLocalCity(requireContext(), WlanLocationUtils.getLocalLocation());
                        if (TextUtils.isEmpty(location)) {
                            if (!Utils.isDestroy(getActivity())) {
                                binding.tvLocationName.setText(R.string.location_fail);
                            }
                        } else {
                            checkLocation(location);
                        }
                    }
                });

            }
        }, 2000L);
    }
}
