/*
 * Shows one campaign ("action") and its submitted works, loaded page by page from RecipeManager
 * using the id passed in the "action_id" extra. The first successful page sets the title, the join
 * button's state and the adapter's whole data. Each later page, asked for by the load-more footer,
 * only appends works. The shared counter curPage picks the next page and moves forward only after
 * a successful load. The join button checks login and then opens a photo picker, video picker,
 * chooser or feedback screen based on the campaign's uploadType. The share button loads the cover
 * image before opening SharePopup, and results from the opened screens update the list or start
 * the next step.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.ActionInfo;
import com.evnovo.evnevia.bean.OpusInfo;
import com.evnovo.evnevia.ui.device.LoadMoreView;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.ui.old.shoot.adapter.ActionDetailAdapter;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.evnovo.evnevia.ui.old.shoot.widget.SharePopup;
import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.usercenter.adapter.SelectPhotoAdapter;
import com.evnovo.usercenter.ui.activity.photo.SelectPhotoActivity;
import com.evnovo.usercenter.ui.popupWindow.EditSelectPopup;
import com.evnovo.usercenter.widget.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.List;

import evnevia.core.config.Constants;
import evnevia.core.http.HttpCallback;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.Utils;
import evnevia.core.widget.LoadingView;

public class ActionDetailActivity2 extends BaseActivity {
    /**
     * Intent extra key for a count, set to 9 when the photo picker is opened.
     */
    public static final String Number_KEY = "Number_KEY";
    private ImageView iv_back, iv_tab_share;
    private TextView tv_join_action, tv_action_title;
    private SwipeRecyclerView rv_action_detail;
    private LoadingView loading_view;
    private LinearLayout ll_top, bottom;
    /**
     * Camera output file, set in onRequestPermissionsResult for request code 2; onActivityResult
     * for code 1234 passes its path on as "video_url".
     */
    private File head_pic;
    private ActionDetailAdapter actionDetailAdapter;
    private SharePopup sharePopup;
    /**
     * Campaign id read from the intent, or -1 when the extra is missing; sent with every page
     * request and to the pickers as "activityId".
     */
    private int action_id;
    /**
     * Set only from the first page, so it stays null until that load succeeds; the click handlers
     * return early while it is null.
     */
    private ActionInfo actionInfo;
    private StaggeredGridLayoutManager manager;
    /**
     * Next page to request; 1 also means the header must be filled and the full-screen loader
     * shown.
     */
    private int curPage = 1;
    /**
     * Request code for the work detail screen; its result either removes or replaces that work in
     * the adapter.
     */
    public static final int REQUEST_CODE = 150;
    /**
     * Running total of vertical scroll in pixels, kept at zero or above.
     */
    private int curY;
    /**
     * True only when the app bar is fully collapsed.
     */
    private boolean isClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_detail2);
        upScreen("/活动详情页", "活动详情页", "");
        // initView must run first, because initData uses the recycler view and loading view it
        // looks up.
        initView();
        initData();
    }

    private void initView() {
        rv_action_detail = findViewById(R.id.rv_action_detail);
        ll_top = findViewById(R.id.ll_top);
        iv_back = findViewById(R.id.iv_back);
        iv_tab_share = findViewById(R.id.iv_tab_share);
        tv_action_title = findViewById(R.id.tv_action_title);
        tv_join_action = findViewById(R.id.tv_join_action);
        loading_view = findViewById(R.id.loading_view);
        bottom = findViewById(R.id.bottom);
        // The same LoadMoreView is both the footer and the load-more indicator, so loadMoreFinish
        // and loadMoreError change what it shows.
        LoadMoreView loadMoreView = new LoadMoreView(getContext());
        rv_action_detail.addFooterView(loadMoreView);
        rv_action_detail.setLoadMoreView(loadMoreView);
        rv_action_detail.setLoadMoreListener(SwipeRecyclerView);
        ((SimpleItemAnimator) rv_action_detail.getItemAnimator()).setSupportsChangeAnimations(false);
        tv_join_action.setOnClickListener(onClickListener);
        iv_back.setOnClickListener(onClickListener);
        iv_tab_share.setOnClickListener(onClickListener);
        // The bottom bar with the join button stays hidden until the first page loads.
        updateBg(View.GONE);
    }

    /**
     * Builds two tab labels: "活动简介" bold at 16sp and "作品" normal at 12sp, both in the same color.
     */
    private void initTab() {
        TextView textView = new TextView(getContext());
        textView.setText("活动简介");
        textView.setTextColor(getResources().getColor(R.color.color_1c1f1c));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TextView textView2 = new TextView(getContext());
        textView2.setText("作品");
        textView2.setTextColor(getResources().getColor(R.color.color_1c1f1c));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    private void initData() {
        action_id = getIntent().getIntExtra("action_id", -1);
        // Two columns; gridItemDecoration picks the side margins from each cell's span index.
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_action_detail.setLayoutManager(manager);
        actionDetailAdapter = new ActionDetailAdapter(this);
        rv_action_detail.setAdapter(actionDetailAdapter);
        rv_action_detail.addItemDecoration(gridItemDecoration);
        initTab();
        rv_action_detail.addOnScrollListener(onScrollListener);
        // A tapped work opens its detail screen for a result, so edits or deletion can be applied
        // when it returns.
        actionDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSuccess(Object o) {
                OpusInfo mData = (OpusInfo) o;
                Intent intent = new Intent(ActionDetailActivity2.this, OpusDetailNewActivity.class);
                intent.putExtra("opus_id", mData.id);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        // Reset so that the first request also fills the header and setData replaces the list.
        curPage = 1;
        getActionDetail();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Load-more callback; curPage has already been moved forward by loadData, so it fetches the
     * following page.
     */
    SwipeRecyclerView.LoadMoreListener SwipeRecyclerView = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            getActionDetail();
        }
    };

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            curY += dy;

            Utils.dipToPx(ActionDetailActivity2.this, 107f);
            // Scrolling back past the top can add up to a negative total; clamp it so the offset
            // starts from zero.
            if (curY < 0) {
                curY = 0;
            }
        }
    };

    /**
     * Keeps the RGB channels and scales only the alpha; for example, opaque white with fraction
     * 0.5 gives alpha (int)(255 * 0.5) = 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Only view type 2 cells get margins: the left column gets 15dp outside and 4.5dp inside, the
     * right column the reverse. This makes a 9dp gap between columns and a 10dp gap below each
     * cell. Other view types get no side margins.
     */
    RecyclerView.ItemDecoration gridItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemViewType = actionDetailAdapter.getItemViewType(parent.getChildAdapterPosition(view));
            if (itemViewType == 2) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                if (lp.getSpanIndex() == 0) {
                    outRect.left = Utils.dipToPx(view.getContext(), 15f);
                    outRect.right = Utils.dipToPx(view.getContext(), 4.5f);
                } else {
                    outRect.right = Utils.dipToPx(view.getContext(), 15f);
                    outRect.left = Utils.dipToPx(view.getContext(), 4.5f);
                }
                outRect.bottom = Utils.dipToPx(view.getContext(), 10f);
            } else {
                outRect.right = 0;
                outRect.left = 0;
            }
        }
    };

    private AppBarLayout.OnOffsetChangedListener changedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Fraction of collapse, e.g. offset -150 with a scroll range of 300 gives 0.5; only
            // exactly 1 counts as fully collapsed.
            float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            if (percent == 1) {
                isClick = true;
            } else {
                isClick = false;
            }
            updateTitle(percent);
        }
    };


    private void updateTitle(float percent) {
    }


    /**
     * Shows the full-screen loader only for the first page; later pages rely on the footer.
     */
    private void getActionDetail() {
        if (curPage == 1)
            loading_view.setLoading(View.VISIBLE);
        RecipeManager.getInstance().getActionDetail(action_id, curPage, new HttpCallback<ActionInfo>() {
            @Override
            public void onSuccess(ActionInfo data) {
                loading_view.hide();
                // A null body leaves the list and curPage unchanged.
                if (data != null) {
                    if (curPage == 1) {
                        actionInfo = data;
                        tv_action_title.setText(data.name);
                        updateBg(View.VISIBLE);
                        // Three states, checked against the current time: before startTime the
                        // button is disabled and shows "not started" at 0.3 alpha; before endTime
                        // it is enabled at full alpha; otherwise it is disabled and shows "ended".
                        // The checks use strict greater-than, so an endTime equal to now counts as
                        // ended.
                        long endTime = Utils.stringToDate(data.endTime);
                        long startTime = Utils.stringToDate(data.startTime);
                        if (startTime > System.currentTimeMillis()) {
                            tv_join_action.setText(R.string.join_action_not_start);
                            tv_join_action.setEnabled(false);
                            tv_join_action.setAlpha(0.3f);
                        } else {
                            if (endTime > System.currentTimeMillis()) {
                                tv_join_action.setText(R.string.join_action);
                                tv_join_action.setEnabled(true);
                                tv_join_action.setAlpha(1f);
                            } else {
                                tv_join_action.setText(getResources().getString(R.string.action_end_new));
                                tv_join_action.setEnabled(false);
                                tv_join_action.setAlpha(0.3f);
                            }
                        }
                    }
                    loadData(data);
                }

            }

            @Override
            public void onFailure(int code, String message) {
                // A failed later page keeps the list and shows an error in the footer. A failed
                // first page hides the bottom bar and shows the no-network state, whose retry
                // calls this method again with curPage still at 1.
                if (curPage > 1) {
                    rv_action_detail.loadMoreError(0, getResources().getString(R.string.load_error));
                } else {
                    updateBg(View.GONE);
                    loading_view.setEmptyImage(R.drawable.blank_nowifi_nor);
                    loading_view.setLoadingImageEmpty(R.string.wify_no_data);
                    loading_view.setReLoadingClick(new LoadingView.ReLoadingClick() {
                        @Override
                        public void onClick() {
                            getActionDetail();
                        }
                    });
                }
            }
        });

    }

    /**
     * Despite the parameter name, any visibility constant is applied to the bottom bar.
     */
    private void updateBg(int gone) {
        bottom.setVisibility(gone);
    }

    /**
     * A page with fewer than 10 works, or none at all, ends paging; 10 or more keeps the footer
     * active. For example, 10 works means more may follow and 7 means the end.
     */
    private void loadData(ActionInfo data) {
        if (data.opusList != null) {
            if (data.opusList.size() >= 0 && data.opusList.size() < 10) {
                rv_action_detail.loadMoreFinish(false, false);
            } else {
                rv_action_detail.loadMoreFinish(false, true);
            }
        } else {
            rv_action_detail.loadMoreFinish(false, false);
        }
        // Page 1 hands the adapter the whole ActionInfo; later pages append only their works.
        if (curPage > 1) {
            actionDetailAdapter.addData(data.opusList);
        } else {
            actionDetailAdapter.setData(data);
        }
        // Moved forward only here, after success, so a failed request retries the same page.
        curPage = curPage + 1;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Sends new intents to the share popup once one has been created.
        if (intent != null) {
            if (null != sharePopup) {
                sharePopup.onNewIntent(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1234 is the camera request code passed to Utils.cameraPicture; after a successful
        // capture the saved file goes to AddOpusActivity with this campaign's id.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            if (null != head_pic) {
                Intent intent = new Intent(getContext(), AddOpusActivity.class);
                intent.putExtra("activityId", action_id);
                intent.putExtra("video_url", head_pic.getAbsolutePath());
                startActivity(intent);
            }
        } else if (requestCode == 10103 && resultCode == RESULT_OK) {
            sharePopup.onActivityResult(requestCode, resultCode, data);
        }
        // Checked apart from the branches above and for any result code: a returned "opusInfo"
        // marked isDelete is removed from the list, otherwise it replaces the matching item.
        if (requestCode == REQUEST_CODE && actionDetailAdapter != null && data != null) {
            OpusInfo opusInfo = (OpusInfo) data.getParcelableExtra("opusInfo");
            if (opusInfo.isDelete) {
                actionDetailAdapter.removeItem(opusInfo);
            } else {
                actionDetailAdapter.replace(opusInfo);
            }
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    onBackPressed();
                    break;
                case R.id.iv_tab_share:
                    // Share does nothing until the first page has set actionInfo.
                    if (null == actionInfo) {
                        return;
                    }
                    upEvent("活动详情页", "分享",
                            "活动详情页-分享-分享." + actionInfo.name, "");
                    sharePopup();
                    break;
                case R.id.tv_join_action:
                    {
                    if (null == actionInfo) {
                        return;
                    }
                    upEvent("活动详情页", "跳转",
                            "活动详情页-跳转-立即参与." + actionInfo.name, "");
                    // An empty stored account JSON means no user is logged in, so the login screen
                    // opens and upload stops.
                    if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
                        //打开登录
                        RouterActivityPath.startLoginActivity();
                        return;
                    }
                    uploadState();
                    }
                    break;
            }
        }
    };


    /**
     * uploadType "0" opens the photo picker, "1" the video picker, "2" a chooser and "3" the
     * feedback route; any other value, including null, opens the photo picker.
     */
    private void uploadState() {
        if (null == actionInfo) return;
        String uploadType = actionInfo.uploadType;
        if ("0".equals(uploadType)) {//图文
            checkReadPicPermission();
        } else if ("1".equals(uploadType)) {//视频
            checkReadPermission();
        } else if ("2".equals(uploadType)) {//二选一
            showSelectPhoto();
        } else if ("3".equals(uploadType)) {// 跳转意见反馈
            ARouter.getInstance().build("/user/OpinionActivity").navigation();
        } else { //图文
            checkReadPicPermission();
        }
    }

    /**
     * Opens the video picker with the campaign id and name once storage permission is granted; a
     * denial does nothing.
     */
    public void checkReadPermission() {
        PermissionHelper
                .requestExternalStoragePermission(this, new PermissionCallback() {
                    @Override
                    public void allGranted() {
                        Intent intent = new Intent(getContext(), SelectVideoActivity.class);
                        intent.putExtra("activityId", action_id);
                        if (actionInfo != null) {
                            intent.putExtra("actionName", actionInfo.name);
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void denied() {
                    }
                });
    }

    /**
     * Opens the photo picker in upload mode with the campaign id, Number_KEY set to 9 and the
     * campaign name, once storage permission is granted.
     */
    public void checkReadPicPermission() {
        PermissionHelper.requestExternalStoragePermission(this, new PermissionCallback() {
            @Override
            public void allGranted() {
                Intent intent = new Intent(getContext(), SelectPhotoActivity.class);
                intent.putExtra("activityId", action_id);
                intent.putExtra(Number_KEY, 9);
                intent.putExtra(SelectPhotoActivity.TYPE, SelectPhotoAdapter.TYPE_OPUS_UPLOAD);
                if (actionInfo != null) {
                    intent.putExtra("actionName", actionInfo.name);
                }
                startActivity(intent);
            }

            @Override
            public void denied() {

            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 opens the camera with request code 1234 and keeps the output file in head_pic;
        // code 3 opens the video picker. Each runs only if the first permission was granted.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                head_pic = Utils.cameraPicture(ActionDetailActivity2.this, 1234);
            }
        } else if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(ActionDetailActivity2.this, SelectVideoActivity.class);
                intent.putExtra("activityId", action_id);
                startActivity(intent);
            }
        }
    }

    /**
     * Lists the upload_pic_video choices without a title; the chosen position is handled by
     * onSelectListener.
     */
    private void showSelectPhoto() {
        String[] strings = this.getResources()
                .getStringArray(R.array.upload_pic_video);
        EditSelectPopup popup = new EditSelectPopup(this, strings);
        popup.setTitleVisibility(View.GONE).setOnSexSelectListener(onSelectListener)
                .showAtLocation(findViewById(android.R.id.content));

    }

    private EditSelectPopup.onSelectClickListener onSelectListener = new EditSelectPopup.onSelectClickListener() {

        @Override
        public void onChanged(String sex, int position) {
            // Position 0 opens the photo flow and 1 the video flow; any other position does
            // nothing.
            switch (position) {
                case 0:
                    checkReadPicPermission();
                    //图文
                    break;
                case 1:
                    checkReadPermission();
                    //视频
                    break;
            }
        }
    };

    private void sharePopup() {
        // Sharing needs a cover URL; a drawable that is not a BitmapDrawable still opens the
        // popup, just without a bitmap.
        if (actionInfo == null || actionInfo.coverImg == null) return;
        GlideUtils.getBitmap(this, actionInfo.coverImg, new GlideUtils.CallBack() {
            @Override
            public void OnCallBackBitmap(Drawable resource) {
                if (resource instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                    toSharePopup(bitmapDrawable);
                } else {
                    toSharePopup(null);
                }
            }
        });
    }

    private void toSharePopup(BitmapDrawable bitmapDrawable) {
        Bitmap bitmap = null;
        if (bitmapDrawable != null) {
            bitmap = bitmapDrawable.getBitmap();
        }
        // A new popup each time, kept in the field so onNewIntent and onActivityResult can reach
        // the latest one.
        sharePopup = new SharePopup(this, bitmap);
        SharePopup.ShareInfo shareInfo = new SharePopup.ShareInfo();
        shareInfo.title = actionInfo.name;
        shareInfo.describe = actionInfo.description;
        shareInfo.id = actionInfo.id;
        shareInfo.url = Constants.getActionUrl();
        shareInfo.bgUrl = actionInfo.coverImg;
        //小程序
        shareInfo.path = Constants.ACTIONS_WEIXIN + "?specialTopicId=" + actionInfo.id + "&title=" + "活动详情";

        sharePopup.setShareInfo(shareInfo);
        sharePopup.showAtLocation(iv_tab_share);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
