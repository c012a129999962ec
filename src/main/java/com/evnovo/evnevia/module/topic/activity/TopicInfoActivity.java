/*
 * Shows one topic in a one-item list and lets the user praise, comment on, share, report or delete
 * it. The topic comes from the intent in one of two ways: as an id that is fetched from the
 * server, or as a serialized Topic shown at once. Item clicks go through onItemChildClick into a
 * chain of bottom popups, all held in the single popupHelper field, so each new popup replaces the
 * reference to the one before it. Report options are fetched in onCreate, and the report popup
 * stays closed until they arrive. Image taps open a preview fragment, which the back key hides
 * before it leaves the screen.
 */
package com.evnovo.evnevia.module.topic.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.adapter.ImageGridAdapter;
import com.evnovo.evnevia.abc.adapter.TopicAdapter;
import com.evnovo.evnevia.abc.fragment.ImagePreviewFragment;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.popup.YesNoPopup;
import com.evnovo.evnevia.abc.util.ApiClient;
import evnevia.core.utils.LogUtil;
import com.evnovo.evnevia.abc.util.NetworkUtil2;
import evnevia.core.utils.ToastUtils;
import com.evnovo.evnevia.bean.ApiResponse;
import com.evnovo.evnevia.bean.ReportType;
import com.evnovo.evnevia.bean.Topic;
import com.evnovo.evnevia.bean.TopicImage;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.BaseActivity;
import com.evnovo.evnevia.common.ItemClickListener;
import com.evnovo.evnevia.common.JsonCallback;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.common.UserManager;
import com.evnovo.evnevia.module.mall.activity.MenuDetailActivity;
import com.evnovo.evnevia.widget.refreshLayout.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicInfoActivity extends BaseActivity implements View.OnClickListener, ImageGridAdapter.ImageClickListener, ItemClickListener<Topic> {

    String tag = "TopicInfoActivity";

    /**
     * Matched against the "Type" string extra to choose how the topic is supplied; the payload
     * itself travels under the separate "topicId" or "topic" keys.
     */
    public static final String EXTRA_TOPIC_ID = "topic_id";
    public static final String EXTRA_TOPIC_OBJ = "topic_obj";

    /**
     * Stays null on the id path until loadTopic succeeds, which also keeps onResume from reloading
     * before the first load.
     */
    private Topic topic = null;
    /**
     * Shared by every popup; each show method overwrites it, so the dismiss handlers act on
     * whichever popup was created most recently.
     */
    private YesNoPopup popupHelper = null;
    /**
     * Handed to the adapter in initViews and changed in place, never replaced, so the adapter
     * keeps seeing the same list.
     */
    private List<Topic> topicList = new ArrayList<>();
    private TopicAdapter adapter;
    private LinearLayout headLayout, emptyLayout;
    private RelativeLayout mainLayout;
    private RecyclerView recyclerView;
    private XRefreshView refreshView;
    private TextView titleView;
    private FrameLayout imageContainer;

    private ImagePreviewFragment imageFragment;
    private FragmentManager fragmentManager;
    /**
     * Stays null until a callback from loadReportTypes runs; while it is null, showReportPopup
     * opens nothing.
     */
    private List<ReportType> reportTypes = null;
    /**
     * Holds the view id of the checked radio button, which buildReportOptions sets equal to a
     * ReportType id.
     */
    private int selectedReportType = 0;
    /**
     * Stays 0 when no known Type extra is given, and becomes -1 when the id path finds no
     * "topicId" extra.
     */
    private long topicId = 0;
    private ApiClient httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_info);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        httpClient = new ApiClient(this);
        // Must run before either load path, because showTopic calls the adapter and the network
        // callbacks touch emptyLayout and titleView.
        initViews();

        String type = getIntent().getStringExtra("Type");
        if (type != null) {
            if (type.equals(EXTRA_TOPIC_ID)) {
                // A missing extra yields -1, which skips the request and leaves the list empty.
                topicId = getIntent().getLongExtra("topicId", -1);
                if (topicId != -1) {
                    loadTopic("" + topicId);
                }

            } else if (type.equals(EXTRA_TOPIC_OBJ)) {
                // On this path the topic is shown straight from the intent, with no network
                // request.
                topic = (Topic) getIntent().getSerializableExtra("topic");
                if (topic != null) {
                    topicId = topic.getId();
                    showTopic(topic);
                }

            }
        }
        // 加载举报选项
        loadReportTypes();
        Analytics.trackPage("话题详情");
    }

    @Override
    protected void onResume() {
        // A flag value of 2 requests a reload; resetting it to 0 first means each request triggers
        // one reload only.
        if (DeviceManager2.topicRefreshFlag == 2) {
            DeviceManager2.topicRefreshFlag = 0;
            // Reloads only once a topic is already shown, so an id load that has not finished is
            // not repeated.
            if (topicId != -1 && topic != null) {
                loadTopic("" + topicId);

            }
        }
        super.onResume();
    }

    private void loadTopic(final String id) {
        // Without a network nothing happens at all: no request, no empty view, no toast.
        if (NetworkUtil2.isNetworkAvailable(this)) {
            LogUtil.d("话题 id:" + id);
            RequestParams params = new RequestParams();
            params.put("topicId", id);
            // The anonymous TypeToken subclass keeps the generic ApiResponse<Topic> type at
            // runtime so JsonCallback can parse the result list.
            Type type = new TypeToken<ApiResponse<Topic>>() {
            }.getType();

            httpClient.get("https://inapi.recipes.example/topic/detail/get", UserManager.getInstance().getToken(), params, new JsonCallback<Topic>(type) {

                @Override
                public void onSuccess(ApiResponse<Topic> response) {
                    // State 1 replaces the shown topic with the first result. State -1 shows the
                    // empty view, retitles the header and sets topicRefreshMode to 1. Any other
                    // state changes nothing.
                    if (response.getState() == 1) {
                        emptyLayout.setVisibility(View.GONE);
                        topic = response.getResult().get(0);
                        showTopic(topic);

                    } else if (response.getState() == -1) {

                        emptyLayout.setVisibility(View.VISIBLE);
                        titleView.setText("提示");
                        DeviceManager2.topicRefreshMode = 1;
                    }
                }

                @Override
                public void onFailure(String error_msg) {

                    // A failed request shows the empty view, but unlike state -1 it leaves the
                    // title and topicRefreshMode unchanged.
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            });
        }


    }

    private void showTopic(Topic topic) {
        // Clearing before adding keeps exactly one topic in the list, so a reload from onResume
        // replaces the old entry instead of appending a second.
        if (topicList.size() > 0) {
            topicList.clear();
        }
        topicList.add(topic);
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        headLayout = (LinearLayout) findViewById(R.id.topic_info_head);
        // The status bar height sizes fill_view, pushing the header content below the status bar,
        // which onCreate colours transparent.
        int hei = StatusBarUtil.getStatusBarHeight(this);
        headLayout.findViewById(R.id.fill_view).setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hei);
        headLayout.findViewById(R.id.fill_view).setLayoutParams(params);
        headLayout.setBackgroundColor(getResources().getColor(R.color.color_5dac81));
        headLayout.findViewById(R.id.head_left).setOnClickListener(this);
        titleView = (TextView) headLayout.findViewById(R.id.head_tilte);
        titleView.setText("话题详情");

        mainLayout = (RelativeLayout) findViewById(R.id.topic_info_main);
        emptyLayout = (LinearLayout) findViewById(R.id.null_lay);
        recyclerView = (RecyclerView) findViewById(R.id.topic_info_rec);
        refreshView = (XRefreshView) findViewById(R.id.topic_info_ref);

        adapter = new TopicAdapter(this);
        // The activity serves as both the item click listener and the image click listener, which
        // routes taps to onItemChildClick and onImageClick.
        adapter.setItemClickListener((ItemClickListener<Topic>) this);
        adapter.setImageClickListener((ImageGridAdapter.ImageClickListener) this);
        // The adapter receives the same list object, so the changes showTopic makes appear after
        // notifyDataSetChanged.
        adapter.setData(topicList);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // With pull, auto refresh and auto load all off and the header move distance set to 0, the
        // refresh view acts as a plain container; its listener methods are empty.
        refreshView.setPullLoadEnable(false);
        refreshView.setHeadMoveLargestDistence(0);
        refreshView.setPullRefreshEnable(false);
        refreshView.setAutoRefresh(false);
        refreshView.setAutoLoadMore(false);
        refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }

        });

        imageContainer = (FrameLayout) mainLayout.findViewById(R.id.topic_info_frm);
        // The preview fragment is added once here and is only shown or hidden later, while the
        // visibility of its container is toggled separately.
        imageFragment = new ImagePreviewFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.topic_info_frm, imageFragment, "img");
        transaction.commit();

    }

    /**
     * 弹出 更多 popup
     */
    private void showMorePopup(boolean isMine, final Topic topic) {
        Analytics.trackEvent("话题详情", "更多", "更多");

        // The same layout serves both owners and other users; only the label on pop_report
        // changes.
        popupHelper = new YesNoPopup(TopicInfoActivity.this, R.layout.pop_topic_more);
        popupHelper.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
        if (isMine) {
            popupHelper.setText(R.id.pop_report, "删除");
        } else {
            popupHelper.setText(R.id.pop_report, "举报");
        }
        popupHelper.setOnClickListener(R.id.pop_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHelper.dismiss();
            }

        }).setOnClickListener(R.id.pop_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses this popup first because showSharePopup reassigns popupHelper, which
                // would lose the reference to it.
                if (popupHelper != null)
                    popupHelper.dismiss();
                showSharePopup();
            }
        }).setOnClickListener(R.id.pop_report, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupHelper != null)
                    popupHelper.dismiss();

                // isMine is captured from the method argument: owners go to delete confirmation,
                // others to the report flow.
                if (isMine) {
                    showDeletePopup(topic);

                } else {
                    showReportPopup(topic);
                }

            }
        });
    }

    private void showSharePopup() {
        Analytics.trackEvent("话题详情", "分享方式", "分享");

        // Only the cancel button is wired here; no share targets get listeners.
        popupHelper = new YesNoPopup(this, R.layout.share_popu_layout);
        popupHelper.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
        popupHelper.setOnClickListener(R.id.cancle_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupHelper != null)
                    popupHelper.dismiss();
            }
        });
    }


    private void showReportPopup(final Topic topic) {
        Analytics.trackEvent("话题详情", "举报", "举报");

        // When report types have not arrived yet, the event is still tracked but no popup appears.
        if (reportTypes != null) {
            RadioGroup rg = buildReportOptions(reportTypes);
            popupHelper = new YesNoPopup(TopicInfoActivity.this, R.layout.miui_pop_lay);
            popupHelper.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
            // The radio group built for this popup is inserted into the layout's own container
            // view.
            popupHelper.getViewGroup(R.id.miui_pop_view_lay).addView(rg);
            popupHelper.setOnClickListener(R.id.miui_pop_no, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupHelper != null)
                        popupHelper.dismiss();
                    Analytics.trackEvent("话题详情", "举报", "取消");
                }
            }).setOnClickListener(R.id.miui_pop_yes, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupHelper != null)
                        popupHelper.dismiss();

                    LogUtil.d("TopicReport ID:" + selectedReportType);
                    // The option with id 15030 opens a free-text popup; any other option is
                    // submitted at once with empty content.
                    if (selectedReportType == 15030) {
                        showReportInputPopup(topic);
                    } else {
                        Analytics.trackEvent("话题详情", "举报", "确认");
                        submitReport(selectedReportType, "", topic.getId());
                    }
                }
            }).setText(R.id.miui_pop_tilte, "举报");
        }

    }

    private void showReportInputPopup(final Topic topic) {
        Analytics.trackEvent("话题详情", "举报", "其他");

        popupHelper = new YesNoPopup(this, R.layout.pop_device_rename);
        popupHelper.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
        popupHelper.setOnClickListener(R.id.pop_d_renam_no, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupHelper != null)
                    popupHelper.dismiss();

                Analytics.trackEvent("话题详情", "其他", "取消");
            }
        }).setOnClickListener(R.id.pop_d_renam_yes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the text before dismissing, so null or empty input shows a toast and
                // leaves the popup open for another try.
                String content = popupHelper.getText(R.id.pop_d_renam_eidtx);
                if (content == null || content.length() < 1) {
                    ToastUtils.showToast(TopicInfoActivity.this, "请输入");
                    return;
                }
                if (popupHelper != null)
                    popupHelper.dismiss();
                // selectedReportType still holds the id picked in the radio group, so the typed
                // text is sent with that type.
                submitReport(selectedReportType, content, topic.getId());
            }
        }).setText(R.id.pop_d_renam_tilte, "举报");
    }

    /**
     * Sends a JSON body with type, content and topicId plus the user token. Any success response
     * toasts the server's message whatever its state, and a failure shows a network-check toast.
     */
    private void submitReport(int id, String content, long topicId) {
        Analytics.trackEvent("话题详情", "举报:" + content, "提交");

        JSONObject jo = new JSONObject();
        try {
            jo.put("type", id);
            jo.put("content", content);
            jo.put("topicId", topicId);
            httpClient.postJson("https://inapi.recipes.example/topic/report/post", UserManager.getInstance().getToken(),
                    jo.toString(), new JsonCallback<String>(new TypeToken<ApiResponse<String>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(ApiResponse<String> response) {
                            ToastUtils.showToast(TopicInfoActivity.this, response.getMessage());
                        }

                        @Override
                        public void onFailure(String error_msg) {
                            ToastUtils.showToast(TopicInfoActivity.this, "请检查网络");
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each button takes its ReportType id as its view id, so the checked id passed to the listener
     * is the report type id itself.
     */
    private RadioGroup buildReportOptions(List<ReportType> types) {
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RadioGroup rg = new RadioGroup(this);
        rg.setLayoutParams(llp);
        rg.setOrientation(RadioGroup.VERTICAL);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectedReportType = checkedId;
            }
        });
        for (int i = 0, size = types.size(); i < size; i++) {
            ReportType type = types.get(i);
            // Inflating with rg as parent but not attaching gives the button RadioGroup layout
            // params without adding it twice.
            RadioButton rb = (RadioButton) LayoutInflater.from(this).inflate(
                    R.layout.xml_radio_button, rg, false);
            // Adding an already checked button makes the group report it to the listener, so
            // selectedReportType starts at the first type's id; for example, types with ids 3 and
            // 7 start it at 3.
            if (i == 0) {
                rb.setChecked(true);
            }
            rb.setText(type.getName());
            rb.setId(type.getId());
            rg.addView(rb);
        }
        return rg;
    }

    private void showDeletePopup(final Topic topic) {
        Analytics.trackEvent("话题详情", "删除话题", "删除");

        // Asks for confirmation before deleting; only the yes button sends a request.
        popupHelper = new YesNoPopup(TopicInfoActivity.this, R.layout.pop_yes_no);
        popupHelper.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
        popupHelper.setText(R.id.pop_yn_tilte, "确认删除该内容？").setText(R.id.pop_yn_no, getString(R.string.cancel)).setText(R.id.pop_yn_yes, getString(R.string.delete)).setOnClickListener(R.id.pop_yn_no,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupHelper != null)
                            popupHelper.dismiss();
                        Analytics.trackEvent("话题详情", "删除话题提示", "取消");
                    }
                }).setOnClickListener(R.id.pop_yn_yes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupHelper != null)
                    popupHelper.dismiss();
                Analytics.trackEvent("话题详情", "删除话题提示", "删除");

                RequestParams params = new RequestParams();
                // The id is sent as a form parameter, while the report uses a JSON body.
                params.put("topicId", topic.getId());
                Type type = new TypeToken<ApiResponse<String>>() {
                }.getType();

                httpClient.post("https://inapi.recipes.example/topic/delete/post", UserManager.getInstance().getToken(), params, new JsonCallback<String>(type) {
                    @Override
                    public void onSuccess(ApiResponse<String> response) {

                        // Only state 1 removes the topic, sets topicRefreshMode to 1 and closes
                        // the screen. Any other state only shows a failure toast.
                        if (response.getState() == 1) {
                            ToastUtils.showToast(TopicInfoActivity.this, "删除成功");
                            // Removes the topic from the adapter's list before finish closes the
                            // screen.
                            adapter.getData().remove(topic);
                            adapter.notifyDataSetChanged();
                            DeviceManager2.topicRefreshMode = 1;
                            finish();
                        } else {
                            ToastUtils.showToast(TopicInfoActivity.this, "删除失败");
                        }
                    }

                    @Override
                    public void onFailure(String error_msg) {
                        ToastUtils.showToast(TopicInfoActivity.this, "删除失败");
                    }
                });

            }
        });
    }

    private void loadReportTypes() {
        // The request carries no token or parameters.
        httpClient.get("https://inapi.recipes.example/topic/report/typeget",
                new JsonCallback<ReportType>(new TypeToken<ApiResponse<ReportType>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ApiResponse<ReportType> response) {
                        reportTypes = response.getResult();
                    }

                    @Override
                    public void onFailure(String error_msg) {
                        // On failure the defaults from ReportType.getDef() are used, so the report
                        // popup can still open after either callback.
                        reportTypes = ReportType.getDef();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // While the image preview is visible, back only hides it, and a second press leaves the
        // screen.
        if (imageContainer.getVisibility() == View.VISIBLE) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(imageFragment);
            transaction.commit();
            imageContainer.setVisibility(View.GONE);
            Analytics.trackEvent("话题详情", "返回", "图片");

        } else {
            super.onBackPressed();
            Analytics.trackEvent("话题详情", "返回", "返回");

        }

    }

    @Override
    public void onImageClick(View itemView, TopicImage item, List<TopicImage> allItems, int activePos) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(imageFragment);
        transaction.commit();
        imageContainer.setVisibility(View.VISIBLE);

        imageFragment.setImages(allItems, activePos);
        imageFragment.setOnImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(imageFragment);
                transaction.commit();
                imageContainer.setVisibility(View.GONE);
            }
        });
        Analytics.trackEvent("话题详情", "图片", "图片");

    }

    @Override
    public void onClick(View v) {
        // Only the header's back button is routed here; it reuses onBackPressed so the image
        // preview closes first.
        switch (v.getId()) {
            case R.id.head_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemChildClick(final View view, final Topic t, int tag, boolean b) {
        // Disables the tapped view for 300 ms so rapid repeat taps within that time are ignored.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 300);
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.item_topic_more:
                // Compares user ids as strings; a topic by the current user gets the delete option
                // instead of report.
                String sv = "" + UserManager.getInstance().getUserId();
                if (("" + t.getUserId()).equals(sv)) {
                    showMorePopup(true, t);

                } else {
                    showMorePopup(false, t);

                }

                break;
            case R.id.item_topic_praise:
                if (NetworkUtil2.isNetworkAvailable(TopicInfoActivity.this)) {
                    if (UserManager.getInstance().checkLogin(TopicInfoActivity.this)) {
                        TextView tv = (TextView) view;
                        // The action comes from the topic's current praise state, so one button
                        // both praises and cancels.
                        String action = t.isIsPraise() ? "cancelPraise" : "praise";
                        togglePraise(action, t, tv);
                        Analytics.trackEvent("话题详情", "点赞", "点赞");

                    } else {
                        Analytics.trackEvent("话题详情", "登陆", "点赞");
                    }
                } else {
                    ToastUtils.showToast(TopicInfoActivity.this, "网络异常,请检查网络!");
                }

                break;
            case R.id.item_topic_commt:
                intent.setClass(TopicInfoActivity.this, TopicOperationActivity.class);
                intent.putExtra("topicId", t.getId());
                intent.putExtra("userId", t.getUserId());
                // Opens TopicOperationActivity with the topic and author ids and a type value of
                // 2.
                intent.putExtra("type", 2);
                startActivity(intent);
                Analytics.trackEvent("话题详情", "评论", "评论");

                break;

            case R.id.item_topic_recipe:
                intent.setClass(TopicInfoActivity.this, MenuDetailActivity.class);
                // The recipe id is passed as a string extra.
                intent.putExtra("recipeId", "" + t.getRecipeId());
                startActivity(intent);
                Analytics.trackEvent("话题详情", "关联食谱", "关联食谱");

                break;
        }
    }

    /**
     * Sends the praise action, then on success updates the count, praise state and button style.
     * The count is read from the TextView text, not the model, so it must parse as an integer.
     */
    private void togglePraise(final String action, final Topic t, final TextView tv) {
        String token = UserManager.getInstance().getToken();
        httpClient.praise("" + t.getId(), UserManager.getInstance().getUserId(), action, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer obj) {
                // Example: text "5" with action praise becomes 6; text "0" with cancelPraise is
                // held at 0 by the clamp below.
                int count = Integer.parseInt(tv.getText().toString().trim());
                if (action.equals("praise")) {
                    count++;
                    t.setIsPraise(true);
                    ToastUtils.showToast(TopicInfoActivity.this, "点赞成功");
                } else if (action.equals("cancelPraise")) {
                    count--;
                    if (count < 0) count = 0;
                    t.setIsPraise(false);
                    ToastUtils.showToast(TopicInfoActivity.this, "取消点赞成功");
                }
                t.setPraiseCount(count);
                tv.setText("" + count);

                // Zero praises get grey text and the hollow icon; any other count gets dark text
                // and the filled icon.
                if (t.getPraiseCount() == 0) {
                    tv.setTextColor(resolveColor(R.color.color_b2b2b2));
                    tv.setCompoundDrawables(resolveDrawable(R.drawable.icon_c_good_n), null, null, null);
                } else {
                    tv.setTextColor(resolveColor(R.color.color_000_100));
                    tv.setCompoundDrawables(resolveDrawable(R.drawable.icon_c_good), null, null, null);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // A failure code of -4 retries the same topic and view as cancelPraise; any other
                // failure code changes nothing.
                if (code == -4) {
                    togglePraise("cancelPraise", t, tv);
                }
            }
        });
    }

    private int resolveColor(@ColorRes int id) {
        Resources resources = getResources();
        return resources.getColor(id);
    }

    public Drawable resolveDrawable(@DrawableRes int id) {
        Drawable drawable = getResources().getDrawable(id);
        // setCompoundDrawables draws nothing unless bounds are set, so they are sized here from
        // the drawable's minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

}
