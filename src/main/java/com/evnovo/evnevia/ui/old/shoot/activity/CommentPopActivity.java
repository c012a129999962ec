/*
 * Shows the replies under one comment in a sheet-style screen, lets the user reply to the parent
 * comment or to a tapped reply, and lets them delete their own replies or report anyone else's.
 * The parent comment comes in through the intent, is placed at the top of the adapter, and pages
 * of child replies are fetched from RecipeManager into the same adapter as the list is scrolled.
 * The reply count shown in the header lives in the parent's replyNum, which a server count, sends
 * and deletes all change. Back or the close button returns that updated parent to the caller.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.CommentMessageInfo;
import com.evnovo.evnevia.ui.device.LoadMoreView;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.ui.old.shoot.adapter.CommentAdapter;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.widget.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import evnevia.core.http.HttpCallback;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.widget.LoadingView;
import evnevia.core.widget.RemindMessagePopup;
import evnevia.core.widget.listener.OnTouchAlphaClickListener;

public class CommentPopActivity extends BaseActivity {

    private Context mContext;
    private LoadingView mLoadingView;
    /**
     * Overwritten from the intent in initData; it is passed to the page request and, as a
     * true/false "0" check, to addComment.
     */
    private String commentType = "0";
    private SwipeRecyclerView rv_recipe_comment;
    private CommentAdapter commentAdapter;
    //当前页数
    private int curPage = 1;
    private TextView tv_send;
    private TextView tv_comment;
    private EditText et_edit_comment;
    private ImageView iv_close;
    private RemindMessagePopup commentPopup;

    /**
     * The reply being answered, if any. It is null for a plain reply to the parent, and
     * sendComment turns null into a reply id of -1.
     */
    private CommentMessageInfo recipeInfo;
    /**
     * Bottom of the input box in screen pixels, taken once after the first layout while no
     * keyboard is shown; isKeyUP compares against it.
     */
    private int et_bottom;
    private Context context;

    private CommentMessageInfo commentMessageInfo;
    private TextView tv_no_comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.comment_left_in, R.anim.comment_left_out);
        setContentView(R.layout.activity_comment_pop);
        initView();
        initData();

    }

    private void initView() {
        rv_recipe_comment = findViewById(R.id.rv_recipe_comment);
        et_edit_comment = findViewById(R.id.et_edit_comment);
        mLoadingView = findViewById(R.id.loading_view);
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnTouchListener(onTouchAlphaClickListener);
        tv_send = findViewById(R.id.tv_send);
        tv_comment = findViewById(R.id.tv_comment);
        tv_send.setEnabled(false);
        tv_send.setOnTouchListener(onTouchAlphaClickListener);
        // Without a stored account the box cannot take focus, and send is enabled anyway so a tap
        // on it reaches the login route in the click listener.
        if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
            et_edit_comment.setFocusable(false);
            tv_send.setEnabled(true);
        }
        et_edit_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
                    RouterActivityPath.startLoginActivity();
                }
            }
        });
        //记录输入框初始的底部位置，用于判断键盘是否弹出
        et_edit_comment.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                et_edit_comment.getGlobalVisibleRect(rect);
                et_bottom = rect.bottom;
            }
        });

        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Only input that is exactly one newline, as from the Enter key, is dropped;
                // returning null keeps the edit as typed, so pasted text that contains a newline
                // among other characters still goes through.
                if (source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        };
        et_edit_comment.setFilters(new InputFilter[]{filter});
        //限制字符
        et_edit_comment.addTextChangedListener(textWatcher);

        LoadMoreView loadMoreView = new LoadMoreView(getContext());
        rv_recipe_comment.addFooterView(loadMoreView);
        rv_recipe_comment.setLoadMoreView(loadMoreView);

        rv_recipe_comment.setLoadMoreListener(loadMoreListener);
    }


    SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            getCommentMessage();
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        String currentText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Length is counted after trimming, so surrounding spaces count neither toward
            // enabling send nor toward the limit.
            int length = et_edit_comment.getText().toString().trim().length();
            if (length > 0) {
                tv_send.setEnabled(true);
            }
            if (length > 100) {
                // Restores the last accepted text. setText runs this watcher again with that text,
                // which is within the limit, so the restore settles in one step.
                et_edit_comment.setText(currentText);
                et_edit_comment.setSelection(currentText.length());
                ToastUtils.showToast(et_edit_comment.getContext(), "最多只有100个字");
            } else if (length <= 100) {
                if (s != null) {
                    currentText = s.toString();
                } else {
                    currentText = "";
                }
                // Clearing the box drops the reply target, so the next send goes to the parent
                // comment.
                if (TextUtils.isEmpty(currentText)) {
                    //如果取消at信息，置为空
                    recipeInfo = null;
                }
            }

        }
    };

    private RemindMessagePopup.OnClickSubmit reportPopup = new RemindMessagePopup.OnClickSubmit() {
        @Override
        public void onClick(Object data) {
            int id = (int) data;
            reportComment(id);
        }
    };
    CommentAdapter.OnItemClick onItemClick = new CommentAdapter.OnItemClick() {
        @Override
        public void onClick(int position, CommentMessageInfo commentMessageInfo) {
            if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
                return;
            }
            // A tap while the keyboard is up only closes it. Otherwise the tapped reply becomes
            // the target and its author's name is put into the hint.
            if (isKeyUP()) { //键盘存在
                hideKeyboard();
            } else {
                et_edit_comment.setFocusable(true);
                et_edit_comment.setFocusableInTouchMode(true);
                et_edit_comment.requestFocus();
                showKeyboard();
                // The wait of 300 ms gives the keyboard time to resize the window before scrolling
                // the tapped row back into view.
                et_edit_comment.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rv_recipe_comment.scrollToPosition(position);
                    }
                }, 300);
                recipeInfo = commentMessageInfo;
                //设置回复人的名字
                String recipeInfoName = "回复" + commentMessageInfo.nickName + "：";
                et_edit_comment.setHint(recipeInfoName);
                et_edit_comment.setSelection(et_edit_comment.getText().length());
            }
        }

        @Override
        public void onLongClick(int position, CommentMessageInfo commentMessageInfo) {
            if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
                return;
            }
        }
    };
    private RemindMessagePopup.OnClickSubmit deletePopup = new RemindMessagePopup.OnClickSubmit() {
        @Override
        public void onClick(Object data) {
            int id = (int) data;
            deleteComment(id);
        }
    };


    /**
     * Replaces the intent's replyNum with the server count. A failure leaves the old value
     * showing.
     */
    private void getCommentCount() {
        if (commentMessageInfo == null) {
            return;
        }
        RecipeManager.getInstance().getReplyCommentCount(commentMessageInfo.id, new HttpCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                commentMessageInfo.replyNum = count.intValue();
                updateCommentCount();
            }

            @Override
            public void onFailure(int code, String error) {

            }
        });
    }

    private void initData() {
        context = this;
        Intent intent = getIntent();
        commentMessageInfo = intent.getParcelableExtra("CommentMessageInfo");
        commentType = intent.getStringExtra("commentType");
        // Runs before the adapter exists, so the header shows the count carried by the intent
        // until the server count arrives.
        updateCommentCount();

        mContext = this;
        rv_recipe_comment.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter();
        commentAdapter.addTopData(commentMessageInfo);
        rv_recipe_comment.setAdapter(commentAdapter);
        ((SimpleItemAnimator) rv_recipe_comment.getItemAnimator()).setSupportsChangeAnimations(false);
        commentAdapter.setOnItemClick(onItemClick);
        rv_recipe_comment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, including the start of a drag, closes the keyboard.
                hideKeyboard();
            }

        });


        commentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSuccess(View itemView, Object data) {
                super.onSuccess(itemView, data);
                int position = (int) data;
                showCommentPop(position);
            }
        });

        // Waits 500 ms after creation before focusing the box and forcing the keyboard open.
        et_edit_comment.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_edit_comment.setFocusable(true);
                et_edit_comment.setFocusableInTouchMode(true);
                et_edit_comment.requestFocus();
                showKeyboard();
            }
        }, 500);
        getCommentMessage();
        getCommentCount();
    }

    /**
     * 区分删除和举报
     */
    public void showCommentPop(int position) {
        CommentMessageInfo commentMessageInfo = commentAdapter.getList().get(position);
        int currentUserId = AccountManger.getInstance().getUserInfo().getId();
        // A user's own comment gets the delete popup. Anyone else's gets the report popup. The
        // delete popup is given the list position and the report popup the comment id, and both
        // listeners cast their data back to int.
        if (commentMessageInfo.userId == currentUserId) {
            RemindMessagePopup commentPopup = new RemindMessagePopup(this, 105);
            commentPopup.setChildType(position);
            commentPopup.setOnClickSubmit(deletePopup);
            commentPopup.showAtCenter();

        } else {
            RemindMessagePopup commentPopup = new RemindMessagePopup(this, 106);
            commentPopup.setChildType(commentMessageInfo.id);
            commentPopup.setOnClickSubmit(reportPopup);
            commentPopup.showAtCenter();
        }
    }

    private void reportComment(int id) {
        RecipeManager.getInstance().reportComment(id, new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                ToastUtils.showToast(getContext(), R.string.report_success);
            }

            @Override
            public void onFailure(int code, String error) {
                ToastUtils.showToast(getContext(), R.string.report_error);
            }
        });
    }

    private void deleteComment(int position) {
        CommentMessageInfo commentMessageInfo = commentAdapter.getList().get(position);
        // A reply whose delFlag is "1" is refused with a toast and no request is made.
        if ("1".equals(commentMessageInfo.delFlag)) {
            ToastUtils.showToast(context, R.string.report_error);
            return;
        }
        RecipeManager.getInstance().deleteComment(commentMessageInfo.id, new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                commentAdapter.removeData(position, commentMessageInfo);
                // The parent's count is lowered for every successful delete. If the deleted row is
                // the parent itself, the screen then closes.
                CommentPopActivity.this.commentMessageInfo.replyNum -= 1;
                updateCommentCount();
                isEmpty();
                ToastUtils.showToast(context, R.string.delete_success);
                if (commentMessageInfo.id == CommentPopActivity.this.commentMessageInfo.id) {
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String error) {
                ToastUtils.showToast(context, R.string.delete_error);
            }
        });
    }

    private void getCommentMessage() {

        // The full-screen spinner is shown only for the first page; later pages use the list
        // footer.
        if (curPage <= 1) {
            mLoadingView.setLoading(View.VISIBLE);
        }
        RecipeManager.getInstance().getChildComment(curPage, commentMessageInfo.id, commentType, new HttpCallback<ArrayList<CommentMessageInfo>>() {
            @Override
            public void onSuccess(ArrayList<CommentMessageInfo> commentMessageInfos2) {
                loadData(commentMessageInfos2);
                isEmpty();
            }

            @Override
            public void onFailure(int code, String error) {
                if (curPage > 1) {
                    //通知系统这一页加载错误了，需要重新加载。
                    rv_recipe_comment.loadMoreError(0, getResources().getString(R.string.load_error));
                } else {
                    mLoadingView.hide();
                    mLoadingView.setLoadingError(View.VISIBLE);
                    // On the first page the error view offers a reload that repeats the request
                    // for page 1.
                    mLoadingView.setReLoadingClick(new LoadingView.ReLoadingClick() {
                        @Override
                        public void onClick() {
                            getCommentMessage();
                        }
                    });
                }
            }
        });

    }

    private void isEmpty() {
        // A list holding at most one entry is shown as having no comments.
        if (commentAdapter.getList().size() <= 1) {
            mLoadingView.setLoadingEmpty(R.string.no_comment);
        } else {
            mLoadingView.hide();
        }
    }

    private void loadData(ArrayList<CommentMessageInfo> commentMessageInfos2) {
        if (commentMessageInfos2 != null) {
            // Pages are taken as 10 items: a shorter page ends paging, and a full page leaves it
            // open. For example, page 3 returning 4 items calls loadMoreFinish(false, false). A
            // short first page makes no call at all.
            if (commentMessageInfos2.size() >= 0 && commentMessageInfos2.size() < 10) {
                if (curPage > 1) {
                    rv_recipe_comment.loadMoreFinish(false, false);
                }

            } else {
                //还可以加载更多
                rv_recipe_comment.loadMoreFinish(false, true);
            }
        }
        commentAdapter.addAllData(commentMessageInfos2);
        curPage++;
    }

    /**
     * Reports the keyboard as shown when the box has moved up more than 50 pixels from its first
     * position. For example, et_bottom 1800 with a current bottom of 1100 gives 700, which is more
     * than 50, so true.
     */
    private boolean isKeyUP() {
        Rect rect = new Rect();
        et_edit_comment.getGlobalVisibleRect(rect);
        int et_length = et_bottom - rect.bottom;
        return et_length > 50;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_edit_comment, InputMethodManager.SHOW_FORCED);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(et_edit_comment.getWindowToken(), 0);

    }

    /**
     * Set while an addComment request is in flight, so repeated taps on send do not post the same
     * text twice. Both callbacks reset it.
     */
    private boolean isSending = false;

    private void sendComment() {
        if (isSending) {
            return;
        }
        String commentText = et_edit_comment.getText().toString().trim();
        if (TextUtils.isEmpty(commentText)) {
            ToastUtils.showToast(CommentPopActivity.this, R.string.comment_no_text);
            return;
        }
        int replyId = -1;
        if (recipeInfo != null) {
            replyId = recipeInfo.id;
        }

        isSending = true;

        // The last flag is true only when commentType is exactly "0".
        RecipeManager.getInstance().addComment(commentMessageInfo.businessId, commentText, commentMessageInfo.id, "0".equals(commentType), replyId, new HttpCallback<CommentMessageInfo>() {
            @Override
            public void onSuccess(CommentMessageInfo data) {
                isSending = false;
                recipeInfo = null;
                // The new reply goes into the adapter and the list scrolls to the top. Clearing
                // the text then runs the watcher, which also clears the reply target.
                commentAdapter.addData(data);
                //更新回复数量
                commentMessageInfo.replyNum += 1;
                updateCommentCount();
                rv_recipe_comment.smoothScrollToPosition(0);
                et_edit_comment.setText("");
                et_edit_comment.setHint(getResources().getString(R.string.comment_edit_hint2));
                hideKeyboard();
                isEmpty();
            }

            @Override
            public void onFailure(int code, String msg) {
                isSending = false;
                ToastUtils.showToast(context, R.string.add_comment_error);
            }
        });
    }

    private void updateCommentCount() {
        if (commentMessageInfo != null) {
            // A negative count, as after deletes outrun the stored number, is shown as 0. For
            // example, replyNum -1 is shown as 0.
            long curNum = commentMessageInfo.replyNum > 0 ? commentMessageInfo.replyNum : 0;
            tv_comment.setText(String.format(getString(R.string.all_reply2), curNum));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after super.finish so it replaces the default
        // transition. The keyboard is closed on every way out.
        overridePendingTransition(0, R.anim.comment_right_out);
        hideKeyboard();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The parent, with its updated replyNum, is returned so the caller can refresh its count.
        // Paths that call finish directly, such as deleting the parent, do not set this result.
        intent.putExtra("commentMessageInfo", commentMessageInfo);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    OnTouchAlphaClickListener onTouchAlphaClickListener = new OnTouchAlphaClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both the close icon and the send button, told apart by view id.
            switch (v.getId()) {
                case R.id.iv_close:
                    CommentPopActivity.this.onBackPressed();
                    break;
                case R.id.tv_send:
                    if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
                        RouterActivityPath.startLoginActivity();
                    } else {
                        sendComment();
                    }
                    break;
            }
        }
    };
}
