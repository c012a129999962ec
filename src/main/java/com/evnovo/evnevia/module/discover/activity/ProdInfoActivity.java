/*
 * Shows one posted work (a recipe photo with its author, text, praise count and comments) and lets
 * the user praise it, comment, reply, delete their own comments or work, report it, or open a
 * share sheet. onCreate reads the work id from the intent, starts the report-type and detail
 * requests, and builds the views; each server response then fills or refreshes the screen.
 * loadShowInfo is the single way data reaches the screen: type 0 binds everything, while type 1
 * refreshes only the praise box and comment list after a login, a new comment or a deletion. The
 * field showId, the shared comments list and the shared popupWindow field tie the callbacks
 * together, and actions that need a user go through UserManager.checkLogin first.
 */
package com.evnovo.evnevia.module.discover.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.adapter.CommentListAdapter;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.popup.YesNoPopup;
import com.evnovo.evnevia.abc.util.ImageLoader2;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.ToastUtils;
import com.evnovo.evnevia.abc.util.ApiClient;
import com.evnovo.evnevia.bean.ApiResponse;
import com.evnovo.evnevia.bean.ReportType;
import com.evnovo.evnevia.bean.ProdPage;
import com.evnovo.evnevia.bean.Comment;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.common.UserManager;
import com.evnovo.evnevia.common.OnItemClickListener;
import com.evnovo.evnevia.common.LoginCallback;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.JsonCallback;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener for the header, input bar, send button and praise box,
 * and its own item listener for the comment list, so one onClick switch and one onItemClick handle
 * every tap.
 */
public class ProdInfoActivity extends FragmentActivity implements View.OnClickListener, OnItemClickListener {
    String logTag = "CMK.ProdInfoActivity";
    private ApiClient httpClient;
    private InputMethodManager inputMethodManager;
    private EditText commentEdit;
    private TextView commentButton;
    private View inputBar;
    /**
     * Work id taken from the intent extra "id" in onCreate; every detail, praise, comment and
     * delete request sends it as showId.
     */
    private String showId = "";
    /**
     * Parent comment id for the next submit; an empty string means a top-level comment, and any
     * other value makes submitComment add a parentId parameter.
     */
    private String replyToId = "";
    private String defaultText = "";
    /**
     * The same list object is handed to CommentListAdapter, so it is always cleared and refilled
     * in place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<Comment> comments = new ArrayList<>();

    private View headBar;
    private ImageView headLeft;
    private ImageView headRight;
    private TextView headTitle;
    private LinearLayout mainLayout;
    private LinearLayout emptyLayout;
    private LinearLayout commentLayout;
    private TextView commentCountText;
    private RecyclerView commentList;
    private CommentListAdapter commentAdapter;
    private View headerView;
    private ImageView userIcon;
    private TextView userName;
    private TextView publicTime;
    private ImageView prodImage;
    private TextView prodTitle;
    private TextView prodInfo;
    private CheckBox praiseCheck;
    /**
     * Stays null until the first detail response with a non-empty result, which is why the
     * header's more button returns early while it is null.
     */
    private ProdPage showInfo; // 当前显示内容
    /**
     * Holds the id of the checked report radio button, and buildReportTypeGroup sets each button's
     * id to a ReportType id, so this is the type id sent to the server.
     */
    private int reportTypeId = 0;
    /**
     * Null until loadReportTypes answers; while it is null, showReportDialog shows nothing.
     */
    private List<ReportType> reportTypes = null;

    /**
     * One field shared by the more menu, report, delete and share dialogs; opening a dialog
     * overwrites it, so each listener dismisses whichever popup the field holds at that moment.
     */
    private YesNoPopup popupWindow = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prod_info);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_ffc621));
        httpClient = new ApiClient(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Read before any request because loadShowInfo and every later action send this id.
        showId = getIntent().getStringExtra("id");
        // Both requests are asynchronous, and initViews runs before their callbacks can touch
        // emptyLayout, commentLayout or commentCountText, which those callbacks use without
        // checks.
        loadReportTypes();
        initViews();
        loadShowInfo(showId, 0);
        Analytics.trackPage("作品详情");
    }

    // 显示作品内容
    private void bindShowInfo(ProdPage show) {
        // The detail response can arrive after the user has closed the screen, so binding stops
        // once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // The header inflated in initViews becomes the first row of the comment list, so author,
        // photo and praise scroll with the comments.
        commentAdapter.addHeaderView(headerView);

        // 绑定留言
        comments.clear();
        // The comment list is replaced by the one carried in the response, e.g. a work with 3
        // comments leaves exactly those 3 in the adapter.
        comments.addAll(show.getComments());
        commentAdapter.notifyDataSetChanged();

        // 绑定用户信息
        ImageLoader2.loadImage(this, show.getFromPic(), R.drawable.tool_my_n, userIcon);
        userName.setText(show.getFromName());
        publicTime.setText(show.getPublicDate());

        // These header views are looked up only here, so praiseCheck stays null until the first
        // full bind; loadShowInfo type 1 checks that to fall back to a full bind.
        prodImage = (ImageView) headerView.findViewById(R.id.prod_img);
        prodTitle = (TextView) headerView.findViewById(R.id.prod_tilte);
        prodInfo = (TextView) headerView.findViewById(R.id.prod_info);
        praiseCheck = (CheckBox) headerView.findViewById(R.id.prod_pares);
        // The response's photo value is a path that is appended to a fixed image base address,
        // with default_img shown until it loads or if it fails.
        ImageLoader2.loadImage(this, "https://img.kitchen.example/" + show.getPhoto(), R.drawable.default_img, prodImage);
        prodTitle.setText(show.getRecipeName());
        prodInfo.setText(show.getExperienceSharing());
        praiseCheck.setText(show.getPraiseCount() + "");
        praiseCheck.setChecked(show.isPraised());
        // The praise click listener is attached only after a bind, so the box does nothing before
        // data arrives.
        praiseCheck.setOnClickListener(this);
    }

    private void initViews() {
        inputBar = findViewById(R.id.prod_info_pd);
        inputBar.setOnClickListener(this);

        emptyLayout = (LinearLayout) findViewById(R.id.null_lay);
        commentLayout = (LinearLayout) findViewById(R.id.prod_info_comment);

        // With attachToRoot false the header is not added to any parent here; addHeaderView in
        // bindShowInfo inserts it into the list.
        headerView = LayoutInflater.from(this).inflate(R.layout.lay_prod, mainLayout, false);
        userIcon = (ImageView) headerView.findViewById(R.id.prod_user_ico);
        userName = (TextView) headerView.findViewById(R.id.prod_user_name);
        publicTime = (TextView) headerView.findViewById(R.id.prod_time);
        commentCountText = (TextView) headerView.findViewById(R.id.prod_comm_nub);

        commentList = (RecyclerView) findViewById(R.id.prod_info_list);
        // The adapter wraps the shared comments list and reports taps back through onItemClick.
        commentAdapter = new CommentListAdapter(this, comments);
        commentAdapter.setOnItemClickListener(this);
        commentList.setAdapter(commentAdapter);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        commentList.setLayoutManager(lm);
        commentList.setHasFixedSize(true);

        mainLayout = (LinearLayout) findViewById(R.id.prod_info_main);
        headBar = mainLayout.findViewById(R.id.prod_info_head);
        headBar.setBackgroundResource(R.color.color_ffc621);
        headLeft = (ImageView) headBar.findViewById(R.id.head_left);
        headRight = (ImageView) headBar.findViewById(R.id.head_right);
        headTitle = (TextView) headBar.findViewById(R.id.head_tilte);
        headTitle.setText("作品详情");
        headLeft.setOnClickListener(this);
        headRight.setOnClickListener(this);
        headRight.setVisibility(View.VISIBLE);
        headRight.setImageResource(R.drawable.select_btn_nav_more);

        // The comment field can submit in two ways: the send button in onClick and the keyboard's
        // send action below, and both go through sendComment.
        commentEdit = (EditText) findViewById(R.id.prod_info_edt_comt);
        commentButton = (TextView) findViewById(R.id.prod_info_btn_comt);
        commentButton.setOnClickListener(this);

        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // 当点击发送键时发送消息
                    sendComment();
                }
                // Returning false lets the editor keep its default handling of the action after
                // the comment is sent.
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.trackEvent("作品详情", "返回", "返回");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the input bar closes the keyboard, hides the bar and drops any pending reply
            // target, so the next submit is a top-level comment.
            case R.id.prod_info_pd:
                // 隐藏键盘和编辑框
                hideInput(commentEdit);
                commentEdit.setHint("说两句吧");
                replyToId = "";
                break;

            case R.id.prod_info_btn_comt:
                Analytics.trackEvent("作品详情", "评论:" + commentEdit.getText().toString().trim(), "提交");
                sendComment();
                break;

            case R.id.head_left:
                onBackPressed();
                break;

            case R.id.head_right:
                // showInfo is null until the detail request succeeds, so the more menu cannot open
                // before that.
                if (showInfo == null) return;
                // The viewer owns the work when their user id equals the author's id; that choice
                // turns the menu's second entry into delete instead of report.
                if (UserManager.getInstance().getUserId() == showInfo.getFromUserId()) {
                    showMoreMenu(true, showInfo);
                } else showMoreMenu(false, showInfo);
                break;

            case R.id.prod_pares:
                Analytics.trackEvent("作品详情", "点赞", "点赞");
                // checkLogin returns true only when the user is already logged in, and only then
                // does the toggle run at once. After a login, onLoginSuccess reloads with type 1 to
                // pick up this user's praise state. When login fails, the box is unchecked because
                // the click has already toggled it.
                if (UserManager.getInstance().checkLogin(this, new LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        loadShowInfo(showId, 1);
                    }

                    @Override
                    public void onLoginFailure() {
                        praiseCheck.setChecked(false);
                    }
                })) {
                    // The current praised flag picks the request: true cancels the praise and
                    // false adds one. The box has already flipped on click, and togglePraise sets
                    // its final state from the response.
                    togglePraise("" + showInfo.getId(), showInfo.isPraised());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, Object data, int position, boolean isLongClick) {
        // Short and long clicks behave the same; only rows whose data is a Comment open the
        // reply/delete menu.
        if (data instanceof Comment) {
            showCommentMenu((Comment) data, position);
        }
    }

    // 发送消息
    private void sendComment() {
        // When checkLogin returns false nothing is sent; after a later login the page reloads with
        // type 1, and the typed text stays in the field for another send.
        if (UserManager.getInstance().checkLogin(this, new LoginCallback() {
            @Override
            public void onLoginSuccess() {
                loadShowInfo(showId, 1);
            }

            @Override
            public void onLoginFailure() {
            }
        })) {
            hideInput(commentEdit);
            String content = commentEdit.getText().toString().trim();
            // Whitespace-only input trims to empty and is refused with a toast before any request
            // is made.
            if (content.equals("")) {
                ToastUtils.showToast(ProdInfoActivity.this, "内容不能为空");
                return;
            }
            hideInput(commentEdit);
            submitComment(content, showId, replyToId);
            // The send button stays disabled while the request is in flight; both submitComment
            // callbacks enable it again.
            commentButton.setEnabled(false);
        }
    }

    private void replyComment(final Comment comment) {
        // A reply needs a logged-in user; on login failure a toast is shown and no reply target is
        // set.
        if (UserManager.getInstance().checkLogin(this, new LoginCallback() {
            @Override
            public void onLoginSuccess() {
                loadShowInfo(showId, 1);
            }

            @Override
            public void onLoginFailure() {
                ToastUtils.showToast(ProdInfoActivity.this, ProdInfoActivity.this.getString(R.string.login_error));
            }
        })) {
            String title = "回复:" + comment.getCommentName();
            commentEdit.setHint(title);
            showInput(commentEdit);
            // Only this sets a non-empty reply target; the next sendComment passes it to
            // submitComment as parentId.
            replyToId = comment.getId() + "";
        }
    }

    private void showInput(EditText edit) {
        edit.requestFocus();
        // The keyboard is toggled rather than shown, and the input bar is made visible so the
        // tap-outside handler in onClick can close it.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        inputBar.setVisibility(View.VISIBLE);
    }

    private void hideInput(EditText view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Hiding the bar also removes the tap area that closes the keyboard, so the two stay in
        // step.
        inputBar.setVisibility(View.GONE);
    }

    /**
     * Kept in a field so the popup's own button listeners can dismiss it.
     */
    YesNoPopup replyPopup;

    private YesNoPopup showCommentMenu(final Comment comment, final int position) {
        Analytics.trackEvent("作品详情", "评论", "评论");
        replyPopup = new YesNoPopup(this, R.layout.topic_replay_delete_window);
        // Delete and reply each dismiss the menu before starting their own flow, so only one popup
        // is open at a time.
        replyPopup.setOnClickListener(R.id.topic_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyPopup.dismiss();
                Analytics.trackEvent("作品详情", "删除评论", "删除");
                showDeleteCommentDialog(showId, comment.getId() + "", position);
            }
        }).setOnClickListener(R.id.topic_reply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyPopup.dismiss();
                replyComment(comment);
                Analytics.trackEvent("作品详情", "回复评论", "回复");
            }
        }).setOnClickListener(R.id.cancle_topic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyPopup.dismiss();
            }
        }).setVisibility(R.id.topic_line, View.GONE).setVisibility(R.id.topic_delete, View.GONE);

        // The delete entry and its divider start hidden and are shown only when the comment's
        // author id equals the current user id.
        if (comment.getCommentUserId() == UserManager.getInstance().getUserId()) {
            replyPopup.setVisibility(R.id.topic_line, View.VISIBLE).setVisibility(R.id.topic_delete, View.VISIBLE);
        }
        replyPopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
        return replyPopup;
    }

    /**
     * Sends one report for a work: type is the chosen report type id and content is free text that
     * is left out of the request when empty.
     */
    private void reportShow(int type, String content, long showId) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("showId", showId);
        if (!content.equals("")) {
            params.put("content", content);
        }
        httpClient.post("https://inapi.kitchen.example/show/report", UserManager.getInstance().getToken(), params, new JsonCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Only state 1 counts as success; any other state and a network failure show the
                // same failure toast.
                if (response.getState() == 1) {
                    ToastUtils.showToast(ProdInfoActivity.this, "举报成功");
                } else {
                    ToastUtils.showToast(ProdInfoActivity.this, "举报失败");
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(ProdInfoActivity.this, "举报失败");
            }
        });
    }

    /**
     * Builds one radio button per report type, using each type's id as the button id, so the
     * group's checked id is the report type id itself.
     */
    private RadioGroup buildReportTypeGroup(List<ReportType> reportTypes) {
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RadioGroup radioGroup = new RadioGroup(this);
        radioGroup.setLayoutParams(lp);
        radioGroup.setOrientation(RadioGroup.VERTICAL);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The listener copies every selection into the shared field that the confirm
                // button reads.
                reportTypeId = checkedId;
            }
        });

        int size = reportTypes.size();
        for (int i = 0; i < size; i++) {
            ReportType rt = reportTypes.get(i);

            RadioButton rb = (RadioButton) LayoutInflater.from(this).inflate(R.layout.xml_radio_button, radioGroup, false);
            // The first type starts checked; when a checked button is added, RadioGroup records it
            // as checked and calls this listener, so reportTypeId starts at the first type's id.
            if (i == 0) {
                rb.setChecked(true);
            }
            rb.setText(rt.getName());
            rb.setId(rt.getId());

            radioGroup.addView(rb);
        }
        return radioGroup;
    }

    /**
     * Called only from the more menu for a logged-in viewer who does not own the work.
     */
    private void showReportDialog(final ProdPage show) {
        Analytics.trackEvent("作品详情", "举报:" + show.getId(), "举报");
        // If the type list has not loaded yet the call returns without showing a dialog.
        if (reportTypes != null) {
            RadioGroup radioGroup = buildReportTypeGroup(reportTypes);
            popupWindow = new YesNoPopup(this, R.layout.miui_pop_lay);
            popupWindow.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
            // The popup is shown first and the radio group is then added to its container view.
            popupWindow.getViewGroup(R.id.miui_pop_view_lay).addView(radioGroup);

            popupWindow.setOnClickListener(R.id.miui_pop_no, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    Analytics.trackEvent("作品详情", "举报", "举报取消");
                }
            }).setOnClickListener(R.id.miui_pop_yes, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    LogUtil.i("TopicReport ID:" + reportTypeId);
                    // When the chosen type id equals 15030 the report is not sent here; a second
                    // dialog collects free text and sends it with the same type id.
                    if (reportTypeId == 15030) {
                        showOtherReportDialog(show);
                    } else {
                        Analytics.trackEvent("作品详情", "举报", "举报确认");
                        reportShow(reportTypeId, "", show.getId());
                    }
                }
            }).setText(R.id.miui_pop_tilte, "举报");
        }
    }

    /**
     * Second report step: the same reportTypeId is sent together with the entered text.
     */
    private void showOtherReportDialog(final ProdPage show) {
        Analytics.trackEvent("作品详情", "其他", "举报");
        popupWindow = new YesNoPopup(this, R.layout.pop_device_rename);
        popupWindow.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnClickListener(R.id.pop_d_renam_no, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                Analytics.trackEvent("作品详情", "其他", "举报取消");
            }
        }).setOnClickListener(R.id.pop_d_renam_yes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and returns before dismissing, so the dialog stays
                // open for another try.
                String rName = popupWindow.getText(R.id.pop_d_renam_eidtx);
                if (rName == null || rName.length() < 1) {
                    ToastUtils.showToast(ProdInfoActivity.this, "请输入");
                    return;
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                Analytics.trackEvent("作品详情", "其他:" + rName, "举报确认");
                reportShow(reportTypeId, rName, show.getId());
            }
        }).setText(R.id.pop_d_renam_tilte, "举报");
        popupWindow.getEditText(R.id.pop_d_renam_eidtx).setHint("请输入");
    }

    /**
     * Fetches the report types once per screen; any failure falls back to the list from
     * ReportType.getDef(), so reportTypes is non-null after either callback.
     */
    private void loadReportTypes() {
        httpClient.get("https://inapi.kitchen.example/topic/report/typeget", new JsonCallback<ReportType>(new TypeToken<ApiResponse<ReportType>>() {
        }.getType()) {
            @Override
            public void onSuccess(ApiResponse<ReportType> response) {
                reportTypes = response.getResult();
            }

            @Override
            public void onFailure(String message) {
                reportTypes = ReportType.getDef();
            }
        });
    }

    /**
     * type 0 binds the whole page; type 1 updates only the praise box, praise count and comments,
     * and falls back to a full bind when the header has never been bound.
     */
    private void loadShowInfo(String sid, final int type) {
        RequestParams params = new RequestParams();
        params.put("showId", sid);

        final Type showType = new TypeToken<ApiResponse<ProdPage>>() {
        }.getType();
        httpClient.get("https://inapi.kitchen.example/show/information/get", UserManager.getInstance().getToken(), params,
                new JsonCallback<ProdPage>(showType) {
                    @Override
                    public void onSuccess(ApiResponse<ProdPage> response) {
                        // A missing or empty result shows the empty layout and hides the content
                        // area, and showInfo keeps its previous value.
                        if (response.getResult() == null || response.getResult().size() <= 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            commentLayout.setVisibility(View.GONE);

                            return;
                        }
                        // Only the first element of the result list is used.
                        showInfo = response.getResult().get(0);
                        if (showInfo != null) {
                            // The comment count text is set for both types, so a refresh after
                            // posting also updates the header count.
                            commentCountText.setText("评论(" + showInfo.getCommentSize() + "条)");
                            showInfo.setShowing(showInfo.getShowing());
                            switch (type) {
                                case 0:
                                    bindShowInfo(showInfo);
                                    break;
                                case 1:
                                    // praiseCheck is assigned only in bindShowInfo, so a type 1
                                    // refresh that arrives before any full bind, e.g. a login
                                    // right after opening, does the full bind instead.
                                    if (praiseCheck == null) {
                                        bindShowInfo(showInfo);
                                        break;
                                    }
                                    praiseCheck.setText(showInfo.getPraiseCount() + "");
                                    praiseCheck.setChecked(showInfo.isPraised());
                                    comments.clear();
                                    comments.addAll(showInfo.getComments());
                                    commentAdapter.notifyDataSetChanged();
                                    break;
                            }
                            emptyLayout.setVisibility(View.GONE);
                            commentLayout.setVisibility(View.VISIBLE);

                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            commentLayout.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /**
     * isPraise is the state before the click; it chooses the request and is the state restored on
     * failure.
     */
    private void togglePraise(final String showId, final boolean isPraise) {
        LogUtil.i("作品点赞: " + showId + isPraise);
        RequestParams params = new RequestParams();
        params.put("showId", showId);

        String url = isPraise ? "https://inapi.kitchen.example/show/cancelPraise" : "https://inapi.kitchen.example/show/praise";
        // The box is disabled until the response, so repeated taps cannot send overlapping praise
        // requests.
        praiseCheck.setEnabled(false);
        httpClient.get(url, UserManager.getInstance().getToken(), params, new JsonCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                // On state 1 the count is updated locally without a reload; for example 5 becomes
                // 4 after a cancel or 6 after a praise.
                if (response.getState() == 1) {
                    if (isPraise) {
                        praiseCheck.setChecked(false);
                        // A cancel at a count of 0 would give -1, and the check clamps it to 0.
                        int num = showInfo.getPraiseCount() - 1;
                        if (num <= 0) {
                            num = 0;
                        }
                        praiseCheck.setText(num + "");
                        showInfo.setPraiseCount(num);
                        showInfo.setPraised(false);
                        praiseCheck.setEnabled(true);
                    } else {
                        praiseCheck.setChecked(true);
                        int num = showInfo.getPraiseCount() + 1;
                        if (num <= 0) {
                            num = 0;
                        }
                        praiseCheck.setText(num + "");
                        showInfo.setPraiseCount(num);
                        showInfo.setPraised(true);
                        praiseCheck.setEnabled(true);
                    }
                    // A static flag in DeviceManager2 is set to 2 after every successful praise
                    // change.
                    DeviceManager2.refreshFlag = 2;
                } else if (response.getState() == -4) {
                    if (isPraise) {
                        praiseCheck.setChecked(true);
                    } else {
                        praiseCheck.setChecked(true);
                    }
                } else {
                    // Any other state restores the box to the state before the click, undoing the
                    // visual toggle.
                    praiseCheck.setChecked(isPraise);
                }
                // Enabled again on every server answer, whatever the state.
                praiseCheck.setEnabled(true);
            }

            @Override
            public void onFailure(String message) {
                // A network failure puts the box back to isPraise, the state before the click.
                if (isPraise) {
                    praiseCheck.setChecked(true);
                } else {
                    praiseCheck.setChecked(false);
                }
                praiseCheck.setEnabled(true);
            }
        });
    }

    // 提交评论 parentId可能为空
    private void submitComment(String content, String showId, final String parentId) {
        // showId and content are always sent, and parentId is added only for a reply; the tracked
        // event name separates replies from comments.
        RequestParams params = new RequestParams();
        params.put("showId", showId);
        params.put("content", content);
        if (!parentId.equals("")) {
            params.put("parentId", parentId);
            Analytics.trackEvent("作品详情-回复", params.toString());
        } else {
            Analytics.trackEvent("作品详情-评论", params.toString());
        }
        // The reply target is cleared before the request, so a second send while waiting becomes a
        // top-level comment; parentId keeps the value for this request's toasts.
        replyToId = "";
        httpClient.post("https://inapi.kitchen.example/show/review", UserManager.getInstance().getToken(), params, new JsonCallback<Map>() {
            @Override
            public void onSuccess(ApiResponse<Map> response) {
                if (response.getState() == 1) {
                    if (!parentId.equals("")) {
                        ToastUtils.showToast(ProdInfoActivity.this, "回复成功");
                    } else {
                        ToastUtils.showToast(ProdInfoActivity.this, "评论成功");
                    }
                    // Success reloads with type 1, so the new comment appears in the list and the
                    // count text updates.
                    loadShowInfo(ProdInfoActivity.this.showId, 1);
                } else {
                    if (!parentId.equals("")) {
                        ToastUtils.showToast(ProdInfoActivity.this, "回复失败");
                    } else {
                        ToastUtils.showToast(ProdInfoActivity.this, "评论失败");
                    }
                }
                // After any server answer the input closes, the hint and text reset, and the send
                // button is enabled again.
                hideInput(commentEdit);
                commentEdit.setHint("说两句吧");
                commentEdit.setText("");
                replyToId = "";
                commentButton.setEnabled(true);
            }

            // On a network failure the text is cleared and the button enabled, but the input bar
            // is left as it was.
            @Override
            public void onFailure(String message) {
                if (!parentId.equals("")) {
                    ToastUtils.showToast(ProdInfoActivity.this, "回复失败");
                } else {
                    ToastUtils.showToast(ProdInfoActivity.this, "评论失败");
                }
                commentEdit.setHint("说两句吧");
                commentEdit.setText("");
                replyToId = "";
                commentButton.setEnabled(true);
            }
        });
    }

    /**
     * The comment is removed on the server only after the yes button; the list changes only
     * through the reload that follows success.
     */
    private void showDeleteCommentDialog(final String sid, final String cid, int position) {
        popupWindow = new YesNoPopup(this, R.layout.pop_yes_no);
        popupWindow.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
        popupWindow.setText(R.id.pop_yn_tilte, "确认删除该内容？").
                setText(R.id.pop_yn_no, getString(R.string.cancel)).
                setText(R.id.pop_yn_yes, getString(R.string.delete)).
                setOnClickListener(R.id.pop_yn_no, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                }).setOnClickListener(R.id.pop_yn_yes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                RequestParams params = new RequestParams();
                params.put("showId", sid);
                params.put("commentId", cid);
                Analytics.trackEvent("作品详情-删除评论", params.toString());
                httpClient.post("https://inapi.kitchen.example/show/comment/del/post", UserManager.getInstance().getToken(), params, new JsonCallback() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getState() == 1) {
                            ToastUtils.showToast(ProdInfoActivity.this, "删除成功");
                            // showId here is the activity field, the same work id as sid.
                            loadShowInfo(showId, 1);
                        } else {
                            ToastUtils.showToast(ProdInfoActivity.this, "删除失败");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showToast(ProdInfoActivity.this, "删除失败");
                    }
                });
            }
        });
    }

    /**
     * Builds the more menu with share, cancel and a second entry whose label and action depend on
     * isOwner.
     */
    private void showMoreMenu(boolean isOwner, final ProdPage show) {
        Analytics.trackEvent("作品详情", "更多", "更多");
        popupWindow = new YesNoPopup(this, R.layout.pop_topic_more);
        popupWindow.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
        // The same button id is labelled delete for the owner and report for others, and its click
        // listener branches on the same flag.
        if (isOwner) {
            popupWindow.setText(R.id.pop_report, "删除");
        } else {
            popupWindow.setText(R.id.pop_report, "举报");
        }
        popupWindow.setOnClickListener(R.id.pop_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        }).setOnClickListener(R.id.pop_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                shareShow();
            }
        }).setOnClickListener(R.id.pop_report, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (isOwner) {
                    showDeleteShowDialog(show);
                } else {
                    // Reporting needs a logged-in user; this checkLogin call has no callback, so
                    // nothing resumes the report after a later login.
                    if (UserManager.getInstance().checkLogin(ProdInfoActivity.this)) {
                        showReportDialog(show);
                    }
                }
            }
        });
    }

    /**
     * Deletes the whole work after confirmation, sending the work id and the current user id.
     */
    private void showDeleteShowDialog(final ProdPage show) {
        Analytics.trackEvent("作品详情", "删除作品提示", "删除");
        popupWindow = new YesNoPopup(this, R.layout.pop_yes_no);
        popupWindow.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
        popupWindow.setText(R.id.pop_yn_tilte, "确认删除该内容？").
                setText(R.id.pop_yn_no, getString(R.string.cancel)).
                setText(R.id.pop_yn_yes, getString(R.string.delete)).
                setOnClickListener(R.id.pop_yn_no, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        Analytics.trackEvent("作品详情", "删除作品提示", "取消");
                    }
                }).setOnClickListener(R.id.pop_yn_yes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                Analytics.trackEvent("作品详情", "删除作品提示", "删除");
                RequestParams params = new RequestParams();
                params.put("showId", show.getId());
                params.put("userId", UserManager.getInstance().getUserId());
                Type type = new TypeToken<ApiResponse<String>>() {
                }.getType();
                Analytics.trackEvent("作品详情-删除作品", params.toString());
                httpClient.post("https://inapi.kitchen.example/show/del/post", UserManager.getInstance().getToken(), params,
                        new JsonCallback<String>(type) {
                            @Override
                            public void onSuccess(ApiResponse<String> response) {
                                // The success toast, finish and flags run for every onSuccess
                                // call, with no check of the response state.
                                ToastUtils.showToast(ProdInfoActivity.this, "删除成功");
                                // After a successful delete the screen closes and the shared
                                // DeviceManager2 flags are set. refreshFlag becomes 4 here; a
                                // praise change sets it to 2.
                                finish();
                                DeviceManager2.refreshFlag = 4;
                                DeviceManager2.removedFlag = 1;
                            }

                            @Override
                            public void onFailure(String message) {
                                ToastUtils.showToast(ProdInfoActivity.this, "删除失败");
                            }
                        });
            }
        });
    }

    /**
     * Opens the share layout; only its cancel button gets a listener here.
     */
    private void shareShow() {
        Analytics.trackEvent("作品详情", "分享方式", "分享");
        popupWindow = new YesNoPopup(this, R.layout.share_popu_layout);
        popupWindow.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnClickListener(R.id.cancle_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

}
