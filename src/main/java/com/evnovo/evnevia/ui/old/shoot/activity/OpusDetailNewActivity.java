/*
 * Shows the detail screen for one work. onCreate binds the views, builds the list adapter and
 * share popup, then requests the work by the id from the intent; on success it builds the header
 * rows and loads the first comment page. Later pages come through the list's load-more footer.
 * Posting, deleting and reporting comments, liking and collecting all go through the recipe
 * manager and then redraw counters from the shared opusInfo object. A global-layout listener shows
 * the comment bar when the keyboard opens, scrolling hides it, and the current opusInfo is
 * returned as the result on back press.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.CommentMessageInfo;
import com.evnovo.evnevia.bean.OpusInfo;
import com.evnovo.evnevia.ui.device.LoadMoreView;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.ui.old.shoot.adapter.OpusDetailNewAdapter;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.evnovo.evnevia.ui.old.shoot.widget.OpusSelectDevicePopup;
import com.evnovo.evnevia.ui.old.shoot.widget.SharePopup;
import com.evnovo.evnevia.ui.old.shoot.widget.TimeDownView;
import com.evnovo.evnevia.ui.old.shoot.widget.TopSmoothScroller;
import com.evnovo.evnevia.ui.view.VideoPlayView;
import com.evnovo.usercenter.manger.NetWorkManager;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.widget.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import evnevia.core.bean.EventMessage;
import evnevia.core.config.Constants;
import evnevia.core.http.HttpCallback;
import evnevia.core.receiver.NetworkBroadcast;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.KeyboardUtils;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.UMUtils;
import evnevia.core.utils.Utils;
import evnevia.core.widget.LoadingView;
import evnevia.core.widget.RemindMessagePopup;
import evnevia.core.widget.TitleBar;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.iot.profile.BaseCookProfile;
import evnevia.iot.iot.status.BaseCookStatus;
import evnevia.iot.iot.status.CookStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作品详情
 */
public class OpusDetailNewActivity extends BaseActivity implements View.OnClickListener {

    public static final int REQUEST_CODE = 150;
    public static final String USE_OPUS_TYPE = "useOpusType";
    public static final int USE_OPUS_TYPE_TRUE = 1;
    private int curY;
    private BaseCookProfile profile;
    private TitleBar title_bar;
    private SwipeRecyclerView rv_opus_detail;
    private LoadingView loading_view;
    private OpusDetailNewAdapter opusDetailNewAdapter;
    /**
     * Read from the "opus_id" extra in initData, -1 when the extra is absent; it is passed to the
     * detail request, to comment paging and to comment posting.
     */
    private int opusId;
    /**
     * Null until the detail request succeeds, so most handlers return early until then. The like
     * and collect handlers change its fields in place, and back press returns this object as the
     * result.
     */
    private OpusInfo opusInfo;
    /**
     * Most actions have a second view with a "2" suffix; the like and comment counters are written
     * to both views so the two stay the same.
     */
    private LinearLayout ll_bottom, ll_bottom2, ll_share2, ll_share, ll_good, ll_good2, ll_comment, ll_comment2;
    private TextView iv_good_num, iv_good_num2, tv_comment_num, tv_comment_num2, tv_start_cook, tv_comment;
    private ImageView iv_good, iv_good2;
    /**
     * Comment input bar: shown by the layout listener when the keyboard opens, and hidden again
     * when the list starts scrolling or after a comment is sent.
     */
    private RelativeLayout ll_send_message;
    private EditText et_message;
    private TextView tv_send;
    /**
     * Created anew in each onStart and unregistered and nulled in onStop, so a second unregister
     * does nothing.
     */
    private NetworkBroadcast networkBroadcastReceiver;
    private TextView tvCollectNum;
    private ImageView ivCollectIcon;
    /**
     * Shown only when the loaded work has haveSkimTask set; when its countdown finishes it commits
     * integral "9".
     */
    private TimeDownView timeDownView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opus_detail_new);
        // initData must run before getOpusDetail because it reads opusId and creates the adapter.
        // The listeners set here touch the adapter only on a later layout pass or scroll, by which
        // time it exists.
        initView();
        initData();
        getOpusDetail();
    }

    /**
     * True only when v is an EditText and the touch lies outside its window bounds; a null or
     * non-EditText view gives false. The comparisons are strict, so a touch on an edge counts as
     * outside: with left 0 and width 100, x = 100 returns true.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void initView() {
        title_bar = (TitleBar) findViewById(R.id.title_bar);
        rv_opus_detail = (SwipeRecyclerView) findViewById(R.id.rv_opus_detail);
        loading_view = (LoadingView) findViewById(R.id.loading_view);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_bottom2 = (LinearLayout) findViewById(R.id.ll_bottom2);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        ll_share2 = (LinearLayout) findViewById(R.id.ll_share2);
        ll_good = (LinearLayout) findViewById(R.id.ll_good);
        ll_good2 = (LinearLayout) findViewById(R.id.ll_good2);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        ll_comment2 = (LinearLayout) findViewById(R.id.ll_comment2);
        iv_good_num = (TextView) findViewById(R.id.iv_good_num);
        iv_good_num2 = (TextView) findViewById(R.id.iv_good_num2);
        tv_comment_num = (TextView) findViewById(R.id.tv_comment_num);
        tv_comment_num2 = (TextView) findViewById(R.id.tv_comment_num2);
        tv_start_cook = (TextView) findViewById(R.id.tv_start_cook);
        iv_good = (ImageView) findViewById(R.id.iv_good);
        iv_good2 = (ImageView) findViewById(R.id.iv_good2);
        ll_send_message = (RelativeLayout) findViewById(R.id.ll_send_message);
        tv_send = (TextView) findViewById(R.id.tv_send);
        et_message = (EditText) findViewById(R.id.et_message);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tvCollectNum = (TextView) findViewById(R.id.iv_collect_num);
        ivCollectIcon = (ImageView) findViewById(R.id.iv_collect_icon);
        timeDownView = (TimeDownView) findViewById(R.id.timeDownView);
        ll_share.setOnClickListener(this);
        ll_share2.setOnClickListener(this);
        ll_good.setOnClickListener(this);
        ll_good2.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        ll_comment2.setOnClickListener(this);
        tv_start_cook.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        //上拉加载底部布局
        LoadMoreView loadMoreView = new LoadMoreView(getContext());
        loadMoreView.setLoadingBg(R.color.white);
        rv_opus_detail.addFooterView(loadMoreView);
        rv_opus_detail.setLoadMoreView(loadMoreView);
        // The argument is the listener field named SwipeRecyclerView, not the class. Field
        // initializers run before onCreate, so the field is already set here.
        rv_opus_detail.setLoadMoreListener(SwipeRecyclerView);
        title_bar.setBackTouch(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title_bar.setRightImageTouch(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the work is loaded, and sends a logged-out user to login. If
                // the user owns the work, a delete confirmation is shown; otherwise a report
                // confirmation is shown.
                if (opusInfo == null) {
                    return;
                }
                if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
                    RouterActivityPath.startLoginActivity();
                    return;
                }
                if (AccountManger.getInstance().getUserInfo().getId() == opusInfo.userId) {
                    showDeletePop();
                } else {
                    showReportPop();
                }

            }
        });
        title_bar.setRightImage2Touch(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second right image starts sharing: the cover is loaded first, and the popup
                // opens from the image-loader callback.
                getCoverBitmap();

            }
        });

        rv_opus_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state other than idle, whether dragging or settling, hides the input bar and
                // clears its text. Starting a scroll therefore throws away a half-typed comment.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    ll_send_message.setVisibility(View.GONE);
                    et_message.setText("");
                    KeyboardUtils.hideSoftInput(et_message);
                }
            }
        });
        // Must follow the findViewById calls, because the layout listener it installs uses
        // ll_send_message and the list.
        registerSoftInputChangedListener(this);
        // 15 * 1000 = 15000 ms, the length of the countdown.
        timeDownView.setMaxPlayTime(15 * 1000);
        timeDownView.setTimeDownFinishListener(new TimeDownView.TimeDownFinishListener() {
            @Override
            public void onFinishCount() {
                // Sends -1 as the id when the work has not loaded yet.
                NetWorkManager.getInstance().commitIntegral("9", opusInfo == null ? -1 : opusInfo.id);
            }
        });
    }

    /**
     * Built once in initData with the launcher bitmap, then reused for every share. It also
     * receives request-10103 results and new intents, which are forwarded to it.
     */
    private SharePopup sharePopup;


    /**
     * 监听软键盘的状态
     */
    private int sContentViewInvisibleHeightPre;

    /**
     * Takes a baseline height and then attaches the global-layout listener to the content view's
     * tree observer. After that, every layout pass re-measures the hidden height.
     */
    public void registerSoftInputChangedListener(Activity activity) {
        //清除 FLAG_LAYOUT_NO_LIMITS，以便正确计算内容区的不可见高度
        if ((activity.getWindow().getAttributes().flags &
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout contentView = (FrameLayout) activity.findViewById(android.R.id.content);
        // Measured before the first layout pass. Any later pass that finds a different value runs
        // the listener body.
        sContentViewInvisibleHeightPre = getContentViewInvisibleHeight(activity);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Height of the content's first child that lies below the bottom of the window's visible
     * frame. Example: with the child's bottom at 2000 and a keyboard moving the visible bottom to
     * 1200, it returns 800; with no keyboard both are 2000 and it returns 0.
     */
    private int getContentViewInvisibleHeight(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        Rect outRect = new Rect();
        content.getChildAt(0).getWindowVisibleDisplayFrame(outRect);
        return content.getChildAt(0).getBottom() - outRect.bottom;
    }

    /**
     * On a change, a positive height shows the input bar and, if needed, jumps the list up to the
     * comment header. A drop back to 0 does not hide the bar; scrolling and sending do that.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            int newInvisibleHeight = getContentViewInvisibleHeight(OpusDetailNewActivity.this);
            if (sContentViewInvisibleHeightPre != newInvisibleHeight) {
                LogUtil.e("onSoftInputChanged  :: " + newInvisibleHeight);
                //1、软键盘弹出和隐藏处理
                if (newInvisibleHeight > 0) {//弹出
                    ll_send_message.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rv_opus_detail.getLayoutManager();
                    if (layoutManager != null) {
                        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                        // Example: if getHeaderItemCount() returns 4 and the last visible position
                        // is below 3, the list jumps to position 2, the TYPE_COMMENT_TOP slot in
                        // the order initHeadView adds headers.
                        if (lastVisiblePosition < opusDetailNewAdapter.getHeaderItemCount() - 1) {
                            rv_opus_detail.scrollToPosition(opusDetailNewAdapter.getHeaderItemCount() - 2);
                        }
                    }
                }
                // Stored whether the height rose or fell, so the next pass compares against the
                // current keyboard state.
                sContentViewInvisibleHeightPre = newInvisibleHeight;
            }
        }
    };

    /**
     * 获取bitmap
     */
    private void getCoverBitmap() {
        // Sharing needs the cover URL and the title, so nothing happens before the detail request
        // has succeeded.
        if (opusInfo == null) {
            return;
        }
        GlideUtils.getBitmap(this, opusInfo.coverImg, new GlideUtils.CallBack() {
            @Override
            public void OnCallBackBitmap(Drawable drawable) {
                sharePopup(opusInfo, drawable);
            }
        });
    }

    /**
     * Confirmation popup of type 124; confirming it deletes the whole work.
     */
    private void showDeletePop() {
        RemindMessagePopup popup = new RemindMessagePopup(this, 124);
        popup.showAtCenter();
        popup.setOnClickSubmit(new RemindMessagePopup.OnClickSubmit() {
            @Override
            public void onClick(Object content) {
                deleteOpus();
            }
        });
    }

    /**
     * Confirmation popup of type 126; confirming it reports the work.
     */
    private void showReportPop() {
        RemindMessagePopup popup = new RemindMessagePopup(this, 126);
        popup.showAtCenter();
        popup.setOnClickSubmit(new RemindMessagePopup.OnClickSubmit() {
            @Override
            public void onClick(Object content) {
                reportOpus();
            }
        });
    }

    /**
     * Only shows a toast with the result; no screen state changes.
     */
    private void reportOpus() {
        if (opusInfo == null) {
            return;
        }
        RecipeManager.getInstance().reportOpus(opusInfo.id, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showToast(getContext(), R.string.report_success);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(getContext(), R.string.report_error);
            }

        });
    }

    private void deleteOpus() {
        if (opusInfo == null) {
            return;
        }
        RecipeManager.getInstance().deleteOpus(opusInfo.id, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Setting isDelete on the shared object and then calling onBackPressed puts the
                // flagged object into the result intent.
                opusInfo.isDelete = true;
                ToastUtils.showToast(getContext(), R.string.opus_delete);
                onBackPressed();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(getContext(), R.string.opus_delete_error);
            }
        });
    }

    /**
     * True only when at least one child is laid out, the last visible position is the adapter's
     * last item and the list is idle. Example: with 25 items, last visible 24 and idle state, it
     * returns true. The layout manager must be a LinearLayoutManager or the cast throws.
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个Item
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        int state = recyclerView.getScrollState();

        return childCount > 0 && (lastVisibleItemPosition == itemCount - 1) && state == RecyclerView.SCROLL_STATE_IDLE;
    }

    private void initData() {
        // With no extra, -1 is still passed on to the detail request.
        opusId = getIntent().getIntExtra("opus_id", -1);

        rv_opus_detail.setLayoutManager(new LinearLayoutManager(this));
        opusDetailNewAdapter = new OpusDetailNewAdapter();

        rv_opus_detail.setAdapter(opusDetailNewAdapter);

        //防止刷新和局部刷新闪烁
        RecyclerView.ItemAnimator itemAnimator = rv_opus_detail.getItemAnimator();
        // The instanceof check is needed because only SimpleItemAnimator has these setters; a null
        // animator or any other kind is left unchanged.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setRemoveDuration(0);
            ((SimpleItemAnimator) itemAnimator).setAddDuration(0);
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        //初始化分享弹窗
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher);
        // The cast requires ic_launcher to resolve to a bitmap drawable. Its bitmap stays the
        // popup's image until sharePopup() replaces it.
        sharePopup = new SharePopup(this, drawable.getBitmap());
        // Adapter clicks. The user icon and comment entry open the keyboard. The video view may
        // pause and prompt. Any other view id treats o as a comment position and opens the delete
        // or report menu.
        opusDetailNewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSuccess(View view, Object o) {
                super.onSuccess(view, o);
                switch (view.getId()) {
                    case R.id.iv_user:
                    case R.id.tv_comment:
                        showSoftInput();
                        break;
                    case R.id.iv_video_play:
                        int playState = SPUtils.getInstance().getVideoPlayState();
                        int netWorkType = Utils.getNetWorkState(getContext());
                        if (view instanceof VideoPlayView) {
                            // The prompt's confirm stores 1 and its cancel stores 2. States -1 and
                            // 2 can prompt again when the network state is 0, while 1 never
                            // prompts here.
                            if (playState == -1 || playState == 2) {
                                if (netWorkType == 0) {
                                    showRemindPop((VideoPlayView) view);
                                }
                            }
                        }
                        break;
                    default:
                        // On this path the adapter must pass an Integer position, or the cast
                        // fails.
                        int position = (int) o;
                        showCommentPop(position);
                        break;
                }
            }
        });
        // Comment clicks. iv_more opens the menu for that position. Any other view needs login and
        // opens CommentPopActivity with the comment and commentType "1"; its result comes back
        // under request code 1000.
        opusDetailNewAdapter.setCommentClick(new OnItemClickListener() {
            @Override
            public void onSuccess(View view, Object o) {
                super.onSuccess(view, o);
                switch (view.getId()) {
                    case R.id.iv_more:
                        int position = (int) o;
                        showCommentPop(position);
                        break;
                    default:
                        if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
                            RouterActivityPath.startLoginActivity();
                            return;
                        }
                        CommentMessageInfo commentMessageInfo = (CommentMessageInfo) o;
                        Intent intent = new Intent(getContext(), CommentPopActivity.class);
                        intent.putExtra("CommentMessageInfo", commentMessageInfo);
                        intent.putExtra("commentType", "1");
                        startActivityForResult(intent, 1000);
                        break;
                }
            }
        });
    }

    /**
     * 上拉加载更多评论
     */

    SwipeRecyclerView.LoadMoreListener SwipeRecyclerView = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            CommentMessageInfo commentMessageInfo = opusDetailNewAdapter.getData();
            if (commentMessageInfo != null) {
                getCommentList(opusId, commentMessageInfo.id, true);
            } else {
                rv_opus_detail.loadMoreFinish(false, false);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply from CommentPopActivity comes back under the lowercase key "commentMessageInfo"
        // and replaces the matching item. Request 10103 is handed to the share popup.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            CommentMessageInfo commentMessageInfo = data.getParcelableExtra("commentMessageInfo");
            opusDetailNewAdapter.updateItem(commentMessageInfo);
        } else if (requestCode == 10103 && resultCode == RESULT_OK) {
            sharePopup.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 评论弹窗
     *
     * @param position
     */
    public void showCommentPop(int position) {
        if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
            RouterActivityPath.startLoginActivity();
            return;
        }
        // position indexes getCommentList(), not adapter rows that include headers; an
        // out-of-range value throws.
        CommentMessageInfo commentMessageInfo = opusDetailNewAdapter.getCommentList().get(position);
        int loginUserId = AccountManger.getInstance().getUserInfo().getId();
        if (commentMessageInfo.userId == loginUserId) {
            RemindMessagePopup popup = new RemindMessagePopup(this, 105);
            popup.setChildType(position);
            popup.setOnClickSubmit(deletePopup);
            popup.showAtCenter();
        } else {
            RemindMessagePopup popup = new RemindMessagePopup(this, 106);
            popup.setChildType(position);
            popup.setOnClickSubmit(reportPopup);
            popup.showAtCenter();
        }
    }

    /**
     * Both popup callbacks are shared fields; the position they act on comes from the popup, not
     * from any state in the activity.
     */
    private RemindMessagePopup.OnClickSubmit deletePopup = new RemindMessagePopup.OnClickSubmit() {
        @Override
        public void onClick(Object content) {
            int position = (int) content;
            deleteComment(position);
        }
    };

    private RemindMessagePopup.OnClickSubmit reportPopup = new RemindMessagePopup.OnClickSubmit() {
        @Override
        public void onClick(Object content) {
            int position = (int) content;
            reportComment(position);
        }
    };

    private void deleteComment(int position) {
        // The comment is captured before the request. The removal uses this object, so the Boolean
        // result passed to onSuccess is not read.
        CommentMessageInfo commentMessageInfo = opusDetailNewAdapter.getCommentList().get(position);
        RecipeManager.getInstance().deleteComment(commentMessageInfo.id, new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean CommentMessageInfo) {
                opusDetailNewAdapter.removeItem(commentMessageInfo);
                //更新评论数
                updateCommentNum(opusInfo);
                updateCommentCount();
                //当评论列表为空时，显示为没有更多
                if (opusDetailNewAdapter.commentIsEmpty()) {
                    rv_opus_detail.loadMoreFinish(true, false);
                }
                ToastUtils.showToast(getContext(), R.string.delete_success);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(getContext(), R.string.delete_error);
            }
        });
    }

    private void reportComment(int position) {
        CommentMessageInfo commentMessageInfo = opusDetailNewAdapter.getCommentList().get(position);
        RecipeManager.getInstance().reportComment(commentMessageInfo.id, new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean s) {
                ToastUtils.showToast(getContext(), R.string.report_success);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(getContext(), R.string.report_error);
            }
        });
    }

    public void getOpusDetail() {
        // On failure, the loader switches to a no-network image with a retry button that calls
        // this method again.
        loading_view.setLoading(View.VISIBLE);
        RecipeManager.getInstance().getOpusDetialByID(opusId, new HttpCallback<OpusInfo>() {
            @Override
            public void onSuccess(OpusInfo opusInfo) {
                loading_view.hide();
                // Returns without touching views if the activity has already been destroyed.
                if (opusInfo == null || Utils.isDestroy(OpusDetailNewActivity.this)) {
                    return;
                }
                OpusDetailNewActivity.this.opusInfo = opusInfo;

                initHeadView(opusInfo);
                // -1 is the cursor for the first page; later pages pass the id from
                // adapter.getData().
                getCommentList(opusId, -1, false);
            }

            @Override
            public void onFailure(int code, String msg) {
                loading_view.setEmptyImage(R.drawable.blank_nowifi_nor);
                loading_view.setLoadingImageEmpty(R.string.wify_no_data);
                loading_view.setReLoadingClick(new LoadingView.ReLoadingClick() {
                    @Override
                    public void onClick() {
                        getOpusDetail();
                    }
                });
            }
        });
    }

    /**
     * Fewer than 10 results ends paging. Example: a first load of 0 gives loadMoreFinish(true,
     * false), shown as empty; a first load of 4, or any page under 10 after that, gives (false,
     * false); exactly 10 gives (false, true) and keeps load-more on. A null list leaves the footer
     * unchanged.
     */
    public void getCommentList(long opusId, long commentId, final boolean canLoadMord) {
        RecipeManager.getInstance().getCommentList(opusId, commentId, "1", new HttpCallback<ArrayList<CommentMessageInfo>>() {
            @Override
            public void onSuccess(ArrayList<CommentMessageInfo> list) {
                if (list != null) {
                    if (list.size() < 10) {
                        if (!canLoadMord && list.size() == 0) {
                            rv_opus_detail.loadMoreFinish(true, false);
                        } else {
                            rv_opus_detail.loadMoreFinish(false, false);
                        }
                    } else {
                        rv_opus_detail.loadMoreFinish(false, true);
                    }
                }
                // Load-more pages are appended; the first page replaces whatever list the adapter
                // holds.
                if (canLoadMord) {
                    opusDetailNewAdapter.addData(list);
                } else {
                    opusDetailNewAdapter.setData(list);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request leaves load-more enabled, so the user can try again by
                // scrolling to the footer.
                rv_opus_detail.loadMoreFinish(false, true);
            }
        });
    }

    /**
     * Custom recipes show the start-cook button in place of the comment entry. The method then
     * redraws all three counters, hands opusInfo to the adapter and rebuilds the header rows.
     */
    private void initHeadView(OpusInfo opusInfo) {
        if (opusInfo.isCustom()) {//定制菜谱显示开始炒菜
            tv_comment.setVisibility(View.GONE);
            tv_start_cook.setVisibility(View.VISIBLE);
        } else {
            tv_comment.setVisibility(View.VISIBLE);
            tv_start_cook.setVisibility(View.GONE);
        }
        ll_bottom.setVisibility(View.VISIBLE);
        updataGoodState(opusInfo);
        initCollectCount(opusInfo);
        //评论
        updateCommentNum(opusInfo);
        //作品
        opusDetailNewAdapter.setOpusInfo(opusInfo);
        // Clearing first means every call produces the same 3 or 4 headers instead of adding to
        // earlier ones.
        opusDetailNewAdapter.removeAllHead();
        opusDetailNewAdapter.addHeadView(OpusDetailNewAdapter.TYPE_TOP);
        // The TYPE_DEVICE header is added only when a product group name is present or the opus
        // tag is "0". Headers are always added in the order TYPE_TOP, then TYPE_DEVICE if present,
        // then TYPE_COMMENT_TOP, then TYPE_COMMENT.
        if (!TextUtils.isEmpty(opusInfo.proGroupName) || "0".equals(opusInfo.opusTag)) {
            opusDetailNewAdapter.addHeadView(OpusDetailNewAdapter.TYPE_DEVICE);
        }
        opusDetailNewAdapter.addHeadView(OpusDetailNewAdapter.TYPE_COMMENT_TOP);
        opusDetailNewAdapter.addHeadView(OpusDetailNewAdapter.TYPE_COMMENT);
        if (opusInfo.haveSkimTask) {
            timeDownView.setVisibility(View.VISIBLE);
        } else {
            timeDownView.setVisibility(View.GONE);
        }
    }

    /**
     * A positive count is shown through Utils.lookNumber; 0 or less shows the collect label. The
     * icon follows isCollect.
     */
    private void initCollectCount(OpusInfo opusInfo) {
        if (opusInfo.collectCount > 0) {
            tvCollectNum.setText(Utils.lookNumber(opusInfo.collectCount));
        } else {
            tvCollectNum.setText(R.string.news_collect);
        }
        if (opusInfo.isCollect) {
            ivCollectIcon.setBackgroundResource(R.drawable.ic_btn_collect_select);
        } else {
            ivCollectIcon.setBackgroundResource(R.drawable.ic_btn_collect);
        }
    }

    /**
     * Both like views get the same icon and text, so the two bars always match.
     */
    private void updataGoodState(OpusInfo opusInfo) {
        if (opusInfo.isAdmire) {
            iv_good.setBackgroundResource(R.drawable.ic_good_press);
            iv_good2.setBackgroundResource(R.drawable.ic_good_press);
        } else {
            iv_good.setBackgroundResource(R.drawable.ic_good_black2);
            iv_good2.setBackgroundResource(R.drawable.ic_good_black2);
        }
        if (opusInfo.admireCount > 0) {
            iv_good_num.setText(Utils.lookNumber(opusInfo.admireCount));
            iv_good_num2.setText(Utils.lookNumber(opusInfo.admireCount));
        } else {
            iv_good_num.setText(R.string.news_good);
            iv_good_num2.setText(R.string.news_good);
        }
    }

    @Override
    public void onClick(View v) {
        // The share ids call collectOpus; sharing itself starts from the title bar's second right
        // image. The comment buttons scroll without needing login.
        switch (v.getId()) {
            case R.id.ll_share:
            case R.id.ll_share2:
                if (!isLoginStatus()) {
                    return;
                }
                if (opusInfo == null) {
                    return;
                }
                collectOpus();
                break;
            case R.id.ll_good:
            case R.id.ll_good2:
                if (!isLoginStatus()) {
                    return;
                }
                if (opusInfo == null) {
                    return;
                }
                isAdmire(opusInfo);
                break;
            case R.id.tv_comment:
                if (!isLoginStatus()) {
                    return;
                }
                showSoftInput();
                break;
            case R.id.ll_comment:
            case R.id.ll_comment2:
                topSmoothScroller();
                break;
            case R.id.tv_send://评论
                if (!isLoginStatus()) {
                    return;
                }
                sendComment();
                break;
            case R.id.tv_start_cook://开炒
                if (!isLoginStatus()) {
                    return;
                }
                if (opusInfo == null) {
                    return;
                }
                showSelectDevice();
                break;
        }
    }

    /**
     * A non-empty stored account JSON counts as logged in; otherwise the login screen opens and
     * false is returned.
     */
    private boolean isLoginStatus() {
        if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
            RouterActivityPath.startLoginActivity();
            return false;
        }
        return true;
    }

    /**
     * Picks the next scroll target. It starts true, so the first tap goes to the comments, and it
     * changes only on taps, not when the user scrolls by hand.
     */
    private boolean isTop = true;

    private void topSmoothScroller() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_opus_detail.getLayoutManager();
        if (!isTop) {//滚动到顶部
            isTop = true;
            TopSmoothScroller topSmoothScroller = new TopSmoothScroller(getContext());
            topSmoothScroller.setTargetPosition(0);
            linearLayoutManager.startSmoothScroll(topSmoothScroller);
        } else {//滚动到评论
            isTop = false;
            TopSmoothScroller topSmoothScroller = new TopSmoothScroller(getContext());
            // Example: if getHeaderItemCount() returns 3 (no TYPE_DEVICE row), the target is 1,
            // the TYPE_COMMENT_TOP slot.
            topSmoothScroller.setTargetPosition(opusDetailNewAdapter.getHeaderItemCount() - 2);
            linearLayoutManager.startSmoothScroll(topSmoothScroller);
        }
    }

    /**
     * Set before the request and cleared in both callbacks, so only one collect request runs at a
     * time.
     */
    private boolean isCollecting;//防止重复点击

    private void collectOpus() {
        if (opusInfo != null && !isCollecting) {
            isCollecting = true;
            RecipeManager.getInstance().collectOpus(opusInfo.id, new HttpCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean b) {
                    // The Boolean result is the new collect state, and the count moves one step
                    // toward it. Example: count 5 with b true becomes 6 and the icon shows
                    // selected. Integral "7" is committed only when the work becomes collected.
                    if (b) {
                        opusInfo.collectCount += 1;
                    } else {
                        opusInfo.collectCount -= 1;
                    }
                    opusInfo.isCollect = b;
                    isCollecting = false;
                    initCollectCount(opusInfo);
                    if (b) {
                        NetWorkManager.getInstance().commitIntegral("7", opusInfo == null ? -1 : opusInfo.id);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    isCollecting = false;
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        UMUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtils.onPause(this);
        // Hides the keyboard when the screen goes to the background.
        KeyboardUtils.hideSoftInput(et_message);
    }


    private void showSoftInput() {
        if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
            RouterActivityPath.startLoginActivity();
            return;
        }
        // Opening the keyboard raises the hidden height, and the layout listener then shows the
        // input bar.
        KeyboardUtils.showSoftInput(et_message);
        et_message.setFocusable(true);
        et_message.setFocusableInTouchMode(true);
        et_message.requestFocus();
    }

    private OpusSelectDevicePopup selectDevicePopup;

    private void showSelectDevice() {
        // Does nothing without a cook script. The popup is built for the work's proGroupType, and
        // the device chosen in it is handed to setStart.
        if (opusInfo == null || TextUtils.isEmpty(opusInfo.cookScript)) {
            return;
        }
        selectDevicePopup = new OpusSelectDevicePopup(this, opusInfo.proGroupType);
        selectDevicePopup.setDeviceStartListener(new OpusSelectDevicePopup.DeviceStartListener() {
            @Override
            public void onStart(CMDevice device) {
                setStart(device);
            }
        });
        selectDevicePopup.showAndStart();
    }

    private void setStart(CMDevice device) {
    }

    /**
     * Set while a comment post is in flight; a second tap on send is ignored until either callback
     * clears it.
     */
    private boolean isSending;

    public void sendComment() {
        if (isSending) {
            return;
        }
        // Text is trimmed, so a message of only spaces counts as empty and just shows a toast.
        String content = et_message.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, R.string.comment_no_text);
            return;
        }
        isSending = true;
        RecipeManager.getInstance().addComment(opusId, content, -1, false, -1, new HttpCallback<CommentMessageInfo>() {
            @Override
            public void onSuccess(CommentMessageInfo commentMessageInfo) {
                // Checked before addFirstItem. If the list was empty, the footer is reopened as
                // having data with no more pages.
                if (opusDetailNewAdapter.commentIsEmpty()) {
                    rv_opus_detail.loadMoreFinish(false, false);
                }
                isSending = false;
                opusDetailNewAdapter.addFirstItem(commentMessageInfo);
                ll_send_message.setVisibility(View.GONE);
                updateCommentNum(opusInfo);
                updateCommentCount();
                //隐藏键盘
                KeyboardUtils.hideSoftInput(et_message);

                // Example: with 4 headers it scrolls to 3, the TYPE_COMMENT slot, just above the
                // new first comment.
                rv_opus_detail.scrollToPosition(opusDetailNewAdapter.getHeaderItemCount() - 1);
                et_message.setText("");
                //提交积分
                NetWorkManager.getInstance().commitIntegral("3", commentMessageInfo == null ? -1 : commentMessageInfo.id);

            }

            @Override
            public void onFailure(int code, String msg) {
                isSending = false;
            }
        });
    }

    /**
     * A positive count is shown through Utils.lookNumber; 0 or less shows the comment label. Both
     * comment counters get the same text.
     */
    private void updateCommentNum(OpusInfo opusInfo) {
        if (opusInfo.commentCount > 0) {
            tv_comment_num.setText(Utils.lookNumber(opusInfo.commentCount));
            tv_comment_num2.setText(Utils.lookNumber(opusInfo.commentCount));
        } else {
            tv_comment_num.setText(R.string.news_comment);
            tv_comment_num2.setText(R.string.news_comment);
        }

    }

    /**
     * Scans only the header positions and rebinds every row of view type 1004, so that row rebinds
     * against the adapter's data.
     */
    private void updateCommentCount() {
        if (opusDetailNewAdapter.getHeaderItemCount() > 0) {
            for (int i = 0; i < opusDetailNewAdapter.getHeaderItemCount(); i++) {
                int headTypeItem = opusDetailNewAdapter.getItemViewType(i);
                if (headTypeItem == 1004) {
                    opusDetailNewAdapter.notifyItemChanged(i);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Playback stops before super.onDestroy while the list's children are still attached.
        stopPlay();
        super.onDestroy();
        KeyboardUtils.unregisterSoftInputChangedListener(this);
    }

    private void stopPlay() {
        // getChildAt(0) is the first attached child, not adapter position 0. If the top header has
        // scrolled away, this holder is another type and nothing is stopped.
        View childAt = rv_opus_detail.getChildAt(0);
        if (childAt == null) {
            return;
        }
        RecyclerView.ViewHolder childViewHolder = rv_opus_detail.getChildViewHolder(childAt);
        if (childViewHolder != null) {
            if (childViewHolder instanceof OpusDetailNewAdapter.OpusDetailTopVH) {
                OpusDetailNewAdapter.OpusDetailTopVH opusDetailTopVH = (OpusDetailNewAdapter.OpusDetailTopVH) childViewHolder;
                if (opusDetailTopVH.iv_video_play != null) {
                    opusDetailTopVH.iv_video_play.stopPlay();
                }
            }
        }
    }

    /**
     * Set while a like request is in flight, so repeated taps are ignored until either callback
     * clears it.
     */
    private boolean isClick;//防止重复点击

    private void isAdmire(OpusInfo opusInfos) {
        if (isClick) {
            return;
        }
        isClick = true;
        // Sends the opposite of the current state. Example: count 3 and not liked sends true; if
        // the server returns true, isAdmire is set and the count becomes 4. Integral "10" is
        // committed only on a like, and both views are then redrawn.
        RecipeManager.getInstance().admireOpus(opusInfos.id, !opusInfos.isAdmire, new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isAdmres) {
                isClick = false;
                opusInfos.isAdmire = isAdmres;
                if (!isAdmres) {
                    opusInfos.admireCount -= 1;
                } else {
                    opusInfos.admireCount += 1;
                }
                //提交积分
                if (isAdmres) {
                    NetWorkManager.getInstance().commitIntegral("10", opusInfos == null ? -1 : opusInfos.id);
                }
                updataGoodState(opusInfos);
            }

            @Override
            public void onFailure(int code, String msg) {
                isClick = false;
            }
        });
    }

    public void sharePopup(OpusInfo opusInfo, Drawable drawable) {

        // A drawable that is not a bitmap drawable clears the popup image, so the popup has no
        // bitmap to show.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            sharePopup.setBitmap(bd.getBitmap());
        } else {
            sharePopup.setBitmap(null);
        }

        SharePopup.ShareInfo shareInfo = new SharePopup.ShareInfo();
        shareInfo.title = opusInfo.opusName;
        shareInfo.describe = Utils.getOpusDesc(opusInfo.description);
        shareInfo.id = opusInfo.id;
        // The URL comes from the field; getCoverBitmap passes that same field object as the
        // opusInfo parameter.
        shareInfo.url = this.opusInfo.shareLink;
        shareInfo.bgUrl = opusInfo.coverImg;
        // Example: id 42 gives the path Constants.OPUS_WEIXIN followed by "?id=42".
        shareInfo.path = Constants.OPUS_WEIXIN + "?id=" + opusInfo.id;
        sharePopup.setShareInfo(shareInfo);
        sharePopup.showAtLocation(rv_opus_detail);
        sharePopup.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSuccess(Object o) {
                // The popup reports a Boolean. Only true sends the share-count request.
                boolean isSucess = (boolean) o;
                if (isSucess) {
                    shareCount(opusInfo);
                }
            }
        });
    }

    private void shareCount(OpusInfo opusInfo) {
        // Both callbacks are empty, so the count is reported without changing any screen state.
        RecipeManager.getInstance().shareCount(opusInfo.id, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


    /**
     * Null means events are ignored. openCooking sets it to "", so later events for that device no
     * longer call openCooking.
     */
    private String did;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceGetPro(EventMessage event) {
        LogUtil.e("message  :: " + event.toString());
        switch (event.getType()) {
            case 100:
                if (did == null) {
                    return;
                }
                CookStatus status = (CookStatus) event.getMessage();
                if (did.equals(status.did)) {
                    openCooking(did);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        // The network receiver and EventBus are registered here and removed in onStop, so both
        // deliver only while the screen is started.
        super.onStart();
        registerReceiver();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver();
        EventBus.getDefault().unregister(this);
    }

    public void unregisterReceiver() {
        if (networkBroadcastReceiver != null) {
            unregisterReceiver(networkBroadcastReceiver);
            networkBroadcastReceiver = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 分享回调
        sharePopup.onNewIntent(intent);

    }


    public void registerReceiver() {
        networkBroadcastReceiver = new NetworkBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkBroadcastReceiver, filter);
        networkBroadcastReceiver.setNetEvevt(new NetworkBroadcast.NetEvevt() {
            @Override
            public void onNetChange(int netWorkState) {
                // Also skipped while the work has not loaded; picture works never get the
                // mobile-data handling.
                if (opusInfo != null && !opusInfo.isPicture()) {//图文不走3/4G流量提醒
                    netWorkBroadcast(netWorkState);
                }
            }
        });
    }

    /**
     * Acts only when position 0 or a row of type 1002 is first visible and the first child holds
     * the top video. On state 0, the stored choice decides: below 0 prompts, 2 prompts and pauses,
     * 1 resumes without a prompt. On state -1 the video pauses, and other states do nothing.
     */
    private void netWorkBroadcast(int netWorkState) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_opus_detail.getLayoutManager();
        int topPosition = layoutManager.findFirstVisibleItemPosition();
        int itemTopType = opusDetailNewAdapter.getItemViewType(topPosition);
        if (topPosition == 0 || itemTopType == 1002) {
            if (netWorkState == 0) {//移动
                View childAt = rv_opus_detail.getChildAt(0);
                if (childAt == null) {
                    return;
                }
                RecyclerView.ViewHolder childViewHolder = rv_opus_detail.getChildViewHolder(childAt);
                if (childViewHolder != null) {
                    if (childViewHolder instanceof OpusDetailNewAdapter.OpusDetailTopVH) {
                        OpusDetailNewAdapter.OpusDetailTopVH video = (OpusDetailNewAdapter.OpusDetailTopVH) childViewHolder;
                        int playState = SPUtils.getInstance().getVideoPlayState();
                        if (playState < 0) {
                            showRemindPop(video.iv_video_play);
                        } else if (playState == 2) {
                            showRemindPop(video.iv_video_play);
                            if (video.iv_video_play != null) {
                                video.iv_video_play.pausePlay();
                            }
                        } else if (playState == 1) {//总是允许
                            if (video.iv_video_play != null) {
                                video.iv_video_play.startPlay(false);
                            }
                        }
                    }
                }
            } else if (netWorkState == -1) {
                View childAt = rv_opus_detail.getChildAt(0);
                if (childAt == null) {
                    return;
                }
                RecyclerView.ViewHolder childViewHolder = rv_opus_detail.getChildViewHolder(childAt);
                if (childViewHolder != null) {
                    if (childViewHolder instanceof OpusDetailNewAdapter.OpusDetailTopVH) {
                        OpusDetailNewAdapter.OpusDetailTopVH video = (OpusDetailNewAdapter.OpusDetailTopVH) childViewHolder;
                        if (video.iv_video_play != null) {
                            video.iv_video_play.pausePlay();
                        }
                    }
                }
            }
        }
    }

    private void showRemindPop(VideoPlayView iv_video_play) {
        // Nothing happens unless the video is playing. Confirm stores 1 and restarts playback;
        // cancel stores 2 and leaves it paused. These stored values decide later prompts.
        if (iv_video_play != null && iv_video_play.isPlaying()) {
            if (iv_video_play != null) {
                iv_video_play.pausePlay();
            }
            RemindMessagePopup popup = new RemindMessagePopup(OpusDetailNewActivity.this, 122);
            popup.setOnClickSubmit(new RemindMessagePopup.OnClickSubmit() {
                @Override
                public void onClick(Object content) {
                    SPUtils.getInstance().putVideoPlayState(1);
                    if (iv_video_play != null) {
                        iv_video_play.startPlay(true);
                    }
                }
            });
            popup.setOnClickCancel(new RemindMessagePopup.OnClickCancel() {
                @Override
                public void onClick(Object content) {
                    SPUtils.getInstance().putVideoPlayState(2);
                }
            });
            popup.showAtCenter();
        }
    }

    private void openCooking(String did) {
        if (opusInfo == null) {
            return;
        }
        BaseCookStatus status = (BaseCookStatus) ZWZManager.getDeviceManager().getCookStatus(did);
        // The cast requires the device manager to return a BaseCookStatus for this id. Only a
        // running status clears did and dismisses the dialog.
        if (status.isRunning()) {
            ZWZManager.getDeviceManager().getDevice(did);
            this.did = "";
            dialogDismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super finishes the activity. It carries null if the work
        // never loaded, or the changed object after likes, collects or a delete.
        Intent intent = new Intent();
        intent.putExtra("opusInfo", opusInfo);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }
}
