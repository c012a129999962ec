/*
 * Shows one recipe's comments as a paged, pull-to-refresh list, and lets the user post a comment,
 * reply to one, or delete one. onCreate reads the recipe id, builds the views and loads page 1.
 * Scrolling to the end fetches later pages through loadComments, which empties the shared comments
 * list only for page 1 and otherwise appends. A long press opens a popup and records
 * selectedPosition, which the reply and delete clicks in onClick then read. replyToId carries the
 * reply target into sendComment and returns to 0 after a successful send or a cancelled reply.
 */
package com.evnovo.evnevia.module.mall.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.adapter.RecipeCommentAdapter;
import com.evnovo.evnevia.abc.util.ClickFilter;
import evnevia.core.utils.LogUtil;
import com.evnovo.evnevia.abc.util.NetworkUtil2;
import com.evnovo.evnevia.abc.util.RecipeCommentApi;
import evnevia.core.utils.ToastUtils;
import com.evnovo.evnevia.abc.popup.YesNoPopup;
import com.evnovo.evnevia.bean.CommentBean;
import com.evnovo.evnevia.bean.CommentListBean;
import com.evnovo.evnevia.common.BaseActivity;
import com.evnovo.evnevia.common.EndlessRecyclerOnScrollListener;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.UserManager;
import com.evnovo.evnevia.module.cuisine.activity.CookFinishActivity;

import java.util.ArrayList;
import java.util.List;

public class RecipeCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {
    private static final String TAG = "RecipeCommentActivity";

    private RecipeCommentApi commentApi;
    private long recipeId;
    /**
     * Compared with the logged-in user's id in onLongPress; a match lets the recipe's author see
     * the delete entries on any comment.
     */
    private long recipeAuthorId;
    /**
     * Taken from the message field of a page result; when that field is empty, the count from an
     * earlier page stays shown.
     */
    private long commentCount;
    private LinearLayout commentContent;
    private EditText commentEdit;
    private TextView sendView;
    /**
     * 0 means a top-level comment, and a positive value is the id of the comment being replied to.
     * sendComment passes it through and checks it to pick the success toast.
     */
    private long replyToId;

    // comment
    private LinearLayout recipeCommentContent;
    /**
     * Overlay that is visible while a reply is being typed; tapping it cancels the reply.
     */
    private View hiddenContent;
    private SwipeRefreshLayout swipeRefreshLayout;

    // 列表
    private RecyclerView recyclerView;
    private RecipeCommentAdapter adapter;
    private int pageSize = 10;
    /**
     * Never changed here, so the first load, a refresh, a post-send reload and (via the literal 1)
     * a post-delete reload all request page 1. Later pages use the page number that the scroll
     * listener supplies.
     */
    private int pageIndex = 1;
    /**
     * The adapter is built on this same list object, so adding or clearing items here and then
     * calling notifyDataSetChanged updates the screen. onClick casts items to CommentBean.
     */
    private List<Object> comments = new ArrayList<Object>();
    private InputMethodManager inputMethodManager;
    // 长按弹出框
    private YesNoPopup popupWindow;
    /**
     * -1 means no comment is selected. It is set on a long press and reset to -1 after a
     * successful delete.
     */
    private int selectedPosition = -1;

    // 标题栏
    private ImageView backButton;
    private TextView titleBarText;
    private TextView commentCountView;

    /**
     * Set to true once a page returns fewer than pageSize items; for example, 7 items against a
     * page size of 10 gives true. The scroll listener then stops requesting pages until a full
     * page arrives again.
     */
    private boolean noMoreComments = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipe_comment_list);

        // The "recipeId" extra must be a decimal number string, or Long.parseLong throws and the
        // activity fails to start.
        recipeId = Long.parseLong(getIntent().getStringExtra("recipeId"));
        commentApi = new RecipeCommentApi(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        initViews();
        loadInitialComments();

        Analytics.trackPage("食谱评论");
    }

    // 初始化view
    private void initViews() {
        hiddenContent = findViewById(R.id.hidden_content);

        // 刷新相关
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.green, R.color.red);

        // 标题栏
        recipeCommentContent = (LinearLayout) findViewById(R.id.recipe_comment_content);
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleBarText = (TextView) findViewById(R.id.title_bar_text);
        commentCountView = (TextView) findViewById(R.id.comment_count);

        // 列表
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        commentContent = (LinearLayout) findViewById(R.id.comment_content);
        commentEdit = (EditText) findViewById(R.id.comment_edit);
        sendView = (TextView) findViewById(R.id.send);

        titleBarText.setText("评论");

        // 初始化recyclerview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecipeCommentAdapter(this, comments, commentActionListener);
        recyclerView.setAdapter(adapter);

        // 设置监听
        swipeRefreshLayout.setOnRefreshListener(this);
        backButton.setOnClickListener(this);
        hiddenContent.setOnClickListener(this);
        sendView.setOnClickListener(this);
        commentEdit.setOnClickListener(this);
        // The listener tracks the page number itself. The analytics event below fires on every
        // end-of-list scroll, even when no load is made.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (!noMoreComments) {
                    loadComments(currentPage);
                }
                Analytics.trackEvent("食谱评论", "查看更多", "更多评论");

            }
        });
    }

    private void loadInitialComments() {
        loadComments(pageIndex);
    }

    @Override
    public void onRefresh() {
        // Loading page 1 clears the list in loadComments, so a refresh replaces the content
        // instead of appending to it.
        swipeRefreshLayout.setRefreshing(true);
        loadComments(pageIndex);
    }

    private RecipeCommentAdapter.Listener commentActionListener = new RecipeCommentAdapter.Listener() {
        @Override
        public void onCommentClick(long commentId) {
        }

        @Override
        public void onReply(long commentId, String commentName) {
            replyToId = commentId;
            hiddenContent.setVisibility(View.VISIBLE);
            commentEdit.setText("");
            commentEdit.setHint("回复" + commentName + ":");
            // toggleSoftInput opens the keyboard when it is hidden, so the user can type the reply
            // right away.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            Analytics.trackEvent("食谱评论", "点击回复", "回复");
        }

        @Override
        public void onLongPress(long commentId, long userId, int position) {
            // checkLogin gates the whole popup, so a logged-out long press shows nothing.
            if (UserManager.getInstance().checkLogin(RecipeCommentActivity.this)) {
                popupWindow = new YesNoPopup(RecipeCommentActivity.this, R.layout.topic_replay_delete_window);
                // The author of the recipe or of the comment gets the delete entries
                if (UserManager.getInstance().getUserId() == recipeAuthorId || userId == UserManager.getInstance().getUserId()) {
                    popupWindow.setVisibility(R.id.topic_delete, View.VISIBLE);
                    popupWindow.setVisibility(R.id.topic_line, View.VISIBLE);
                } else {
                    popupWindow.setVisibility(R.id.topic_delete, View.GONE);
                    popupWindow.setVisibility(R.id.topic_line, View.GONE);
                }
                popupWindow.showAtLocation((View) findViewById(R.id.recipe_comment_content), Gravity.BOTTOM, 0, 0);
                popupWindow.setOnClickListener(R.id.cancle_topic, RecipeCommentActivity.this);
                popupWindow.setOnClickListener(R.id.topic_reply, RecipeCommentActivity.this);
                popupWindow.setOnClickListener(R.id.topic_delete, RecipeCommentActivity.this);
                // The popup is only shown here; topic_reply and topic_delete read this position
                // later, when they are clicked.
                selectedPosition = position;
                Analytics.trackEvent("食谱详情", "长按评论", "评论内容");
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped for every button handled below, including the popup
        // buttons routed here.
        if (ClickFilter.isFastClick())
            return;
        switch (v.getId()) {
        case R.id.btn_back:
            setResult(RESULT_OK);
            finish();
            Analytics.trackEvent("食谱评论", "点击返回", "返回");
            break;
        case R.id.cancle_topic:
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            Analytics.trackEvent("食谱评论", "点击取消", "取消");
            break;
        case R.id.topic_reply:
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            // Depends on selectedPosition having been set by the long press that opened this
            // popup.
            CommentBean comment = (CommentBean) comments.get(selectedPosition);
            replyToId = comment.getId();
            hiddenContent.setVisibility(View.VISIBLE);
            commentEdit.setText("");
            commentEdit.setHint("回复" + comment.getCommentName() + ":");
            commentEdit.requestFocus();
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            Analytics.trackEvent("食谱评论", "点击回复", "回复");
            break;
        case R.id.hidden_content:
            if (hiddenContent.getVisibility() == View.VISIBLE) {
                inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
                hiddenContent.setVisibility(View.GONE);
                // Resetting to 0 makes the next send a top-level comment again.
                replyToId = 0;
                commentEdit.setText("");
                commentEdit.setHint("说两句话");
                Analytics.trackEvent("食谱评论", "取消回复", "取消回复");
            }
            break;
        case R.id.pop_yn_no:
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            Analytics.trackEvent("食谱评论", "点击取消", "取消删除");
            break;
        case R.id.pop_yn_yes:
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // The guard stops the cast and lookup when nothing is selected.
            if (selectedPosition >= 0) {
                deleteComment(((CommentBean) comments.get(selectedPosition)).getId());
                Analytics.trackEvent("食谱评论", "点击删除", "删除");
            }
            break;
        case R.id.topic_delete:
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            showDeleteDialog();
            Analytics.trackEvent("食谱评论", "点击删除", "删除");
            break;
        case R.id.send:
            if (UserManager.getInstance().checkLogin(RecipeCommentActivity.this)) {
                if (NetworkUtil2.isNetworkAvailable(this)) {
                    // The send button is disabled to block double submission. sendComment
                    // re-enables it on every path: empty text, not logged in, success and failure.
                    sendView.setEnabled(false);
                    sendComment();
                } else {
                    ToastUtils.showToast(this, "网络连接失败");
                    // Returning here skips the analytics event, so offline taps are not counted.
                    return;
                }
                Analytics.trackEvent("食谱评论", "点击评论", "评论");
            }
            break;
        }
    }

    // 加载评论信息
    private void loadComments(final int currentPage) {
        // currentPage is final so the callback can tell a first page, which replaces the list,
        // from a later page, which appends to it.
        commentApi.getComments(recipeId, currentPage, pageSize, new ResultCallback<CommentListBean>() {
            @Override
            public void onSuccess(CommentListBean result) {
                swipeRefreshLayout.setRefreshing(false);
                // A null result or a null comment list leaves the list and flags unchanged,
                // although the refresh spinner is still stopped.
                if (result != null && result.getComments() != null) {
                    if (currentPage == 1) {
                        comments.clear();
                    }

                    if (result.getMessage() != null && !result.getMessage().isEmpty()) {
                        // The count arrives as text in the message field; Integer.parseInt throws
                        // if it is not a number.
                        commentCount = Integer.parseInt(result.getMessage());
                    }
                    commentCountView.setText("评论  (" + commentCount + "条)");

                    comments.addAll(result.getComments());
                    if (result.getComments().size() < pageSize) {
                        noMoreComments = true;
                    } else {
                        noMoreComments = false;
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                swipeRefreshLayout.setRefreshing(false);
                // On failure the list keeps what it had; the notify call only redraws it.
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * @Description 评论菜谱
     */
    public void sendComment() {
        String comment = commentEdit.getText().toString();
        // Rejects empty input and input made only of whitespace, for example "   ", before any
        // network call.
        if (TextUtils.isEmpty(comment) || comment.trim().equals("")) {
            sendView.setEnabled(true);
            Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (UserManager.getInstance().checkLogin(this)) {
            LogUtil.d("recipeComment：recipeId=" + recipeId + ",comment=" + comment);
            // The recipe id is sent as a string, and replyToId decides whether the server treats
            // this as a reply.
            commentApi.addComment(UserManager.getInstance().getUserInfo().getToken(), "" + recipeId, 0, comment,
                    replyToId, new CookFinishActivity.CommentResultListener() {

                        @Override
                        public void onSuccess() {
                            sendView.setEnabled(true);
                            // Checked before replyToId is reset just below, so the toast matches
                            // the kind of comment just sent.
                            if (replyToId > 0) {
                                Toast.makeText(RecipeCommentActivity.this,
                                        "回复成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(RecipeCommentActivity.this,
                                        "评价成功", Toast.LENGTH_SHORT).show();
                            }
                            replyToId = 0;
                            commentEdit.setHint("说两句话");
                            commentEdit.setText("");
                            // Reloading page 1 clears and refetches the list, so the new comment
                            // appears together with a fresh count.
                            loadComments(pageIndex);
                            inputMethodManager.hideSoftInputFromWindow(
                                    commentEdit.getWindowToken(), 0);
                            commentEdit.setText("");
                        }

                        @Override
                        public void onFailure() {
                            sendView.setEnabled(true);
                            Toast.makeText(RecipeCommentActivity.this, "评价失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            sendView.setEnabled(true);
        }
    }

    private void deleteComment(long commentId) {
        commentApi.deleteComment(commentId, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                ToastUtils.showToast(RecipeCommentActivity.this, "删除成功");
                // The list is refetched from page 1 instead of removing one item, so positions and
                // the count stay in step with the server.
                loadComments(1);
                selectedPosition = -1;
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(RecipeCommentActivity.this, "删除失败");
            }
        });
    }

    private void showDeleteDialog() {
        // Replaces the long-press popup with a confirmation popup. Its two buttons route back to
        // onClick as pop_yn_no and pop_yn_yes, and the pop_yn_yes handler reads selectedPosition.
        popupWindow = new YesNoPopup(this, R.layout.pop_yes_no);
        popupWindow.showAtLocation((View) findViewById(R.id.recipe_comment_content), Gravity.BOTTOM, 0, 0);
        popupWindow.setText(R.id.pop_yn_tilte, "确认删除该内容?");
        popupWindow.setText(R.id.pop_yn_no, "取消");
        popupWindow.setText(R.id.pop_yn_yes, "删除");
        popupWindow.setOnClickListener(R.id.pop_yn_no, this);
        popupWindow.setOnClickListener(R.id.pop_yn_yes, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like btn_back, returning RESULT_OK, and consumes the event
        // so that the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            Analytics.trackEvent("食谱评论", "点击返回", "返回");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
