/*
 * Shows a paged feed of topics in a pull-to-refresh list and handles the actions on each item:
 * praise toggling, comment and recipe navigation, and share, report and delete popups, plus a
 * full-screen image preview. onCreate makes this activity the adapter's item and image listener,
 * attaches the preview fragment to a frame, builds the views and fetches the report types.
 * initViews then starts the first refresh when the network is available. loadTopics handles paging
 * through pageNo and the three mode constants, and rolls pageNo back when a load-more does not
 * succeed. onResume reads static fields on DeviceManager2 to decide whether to reload the whole
 * list or only the last clicked item.
 */
package com.evnovo.evnevia.module.topic.activity;

import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.image.DensityUtil;
import com.evnovo.evnevia.abc.adapter.ImageGridAdapter;
import com.evnovo.evnevia.abc.adapter.TopicAdapter;
import com.evnovo.evnevia.abc.fragment.ImagePreviewFragment;
import com.evnovo.evnevia.abc.popup.YesNoPopup;
import com.evnovo.evnevia.abc.util.ApiClient;
import evnevia.core.utils.LogUtil;
import com.evnovo.evnevia.abc.util.NetworkUtil2;
import com.evnovo.evnevia.abc.util.PrefsUtil;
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
import com.evnovo.evnevia.module.mall.activity.ImageSelectorActivity;
import com.evnovo.evnevia.module.mall.activity.MenuDetailActivity;
import com.evnovo.evnevia.widget.refreshLayout.XRefreshView;
import com.evnovo.evnevia.widget.refreshLayout.XRefreshViewFooter;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the header buttons, as the adapter's image listener and as
 * its item-child listener. All callbacks therefore run through the overridden methods at the end
 * of the class.
 */
public class TopicListActivity extends BaseActivity implements View.OnClickListener ,ImageGridAdapter.ImageClickListener,ItemClickListener<Topic>{
    /**
     * Also used as the preference key under which the last refresh time is saved and restored.
     */
    final static String TAG="CMK.TopicListActivity";
    private LinearLayout headLayout;
    private ImageView headLeftButton;
    private ImageView headRightButton;
    private TextView titleView;
    private ApiClient apiClient;
    /**
     * Shared by every popup method. Each one replaces it, and the click handlers dismiss whatever
     * it holds when they run.
     */
    private YesNoPopup popup=null;
    private XRefreshView refreshView;
    private LinearLayout emptyLayout;
    private RelativeLayout mainLayout;
    private TextView emptyText;
    private ImageView emptyImage;
    private XRefreshViewFooter footer;
    private RecyclerView recyclerView;
    /**
     * Filled and cleared by loadTopics according to the mode. The emptiness checks in the failure
     * paths read its size.
     */
    private List<Topic> topics=new ArrayList<Topic>();
    private TopicAdapter adapter;
    private FrameLayout topicFrame;
    private ImagePreviewFragment imageFragment;
    private FragmentManager fragmentManager;
    /**
     * Stays null until loadReportTypes gets a response. While it is null, showReportPopup shows
     * nothing.
     */
    private List<ReportType> reportTypes=null;
    /**
     * Written by the report radio group's check listener. buildReportGroup sets each button's view
     * id to its report type id, so this holds the chosen type id.
     */
    private int selectedReportId=0;
    /**
     * Passed to loadTopics to choose how pageNo is set and how the response is merged into topics.
     */
    final int MODE_INIT=1;
    final int MODE_REFRESH=2;
    final int MODE_LOAD_MORE=3;
    /**
     * One-based page sent as pageNo. It is reset to 1 on INIT and REFRESH and raised by one before
     * each LOAD_MORE request.
     */
    private int pageNo=1;
    /**
     * Stays -1, with clickedTopic null, until onItemChildClick records a click. onResume uses the
     * pair to reload a single item.
     */
    private int clickedPosition=-1;
    private Topic clickedTopic=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_list_activity);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.transparent),0);
        apiClient=new ApiClient(this);
        adapter=new TopicAdapter(this);
        // Registers this activity for both listener roles before any rows are bound.
        adapter.setItemClickListener((ItemClickListener<Topic>) this);
        adapter.setImageClickListener((ImageGridAdapter.ImageClickListener)this);
        adapter.setData(topics);
        topicFrame= (FrameLayout) findViewById(R.id.topic_frm);
        topicFrame.setOnClickListener(this);
        imageFragment=new ImagePreviewFragment();
        fragmentManager=getSupportFragmentManager();
        // The preview fragment is added once here. onImageClick and onBackPressed later only show
        // or hide it, together with the visibility of its frame.
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        transaction.add(R.id.topic_frm, imageFragment, "img");
        transaction.commit();
        // Runs after the adapter exists, because initViews attaches the adapter and its footer
        // view to the RecyclerView.
        initViews();
        loadReportTypes();
        Analytics.trackPage("厨艺广场");
    }

    private void initViews(){
        headLayout= (LinearLayout) findViewById(R.id.topic_head);
        // The fill view at the top of the header is sized to the status bar height, so the header
        // colour shows behind the status bar.
        int statusBarHeight= StatusBarUtil.getStatusBarHeight(this);
        headLayout.findViewById(R.id.fill_view).setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        headLayout.findViewById(R.id.fill_view).setLayoutParams(params);
        headLayout.setBackgroundColor(getResources().getColor(R.color.color_5dac81));
        mainLayout=(RelativeLayout)findViewById(R.id.topic_main);
        headLeftButton=(ImageView)headLayout.findViewById(R.id.head_left);
        headLeftButton.setOnClickListener(this);
        headRightButton=(ImageView)headLayout.findViewById(R.id.head_right);
        headRightButton.setOnClickListener(this);
        titleView= (TextView) headLayout.findViewById(R.id.head_tilte);
        titleView.setText("厨艺广场");
        headRightButton.setVisibility(View.VISIBLE);
        headRightButton.setImageResource(R.drawable.nav_icon_c_camera);
        // The camera button in the header is given a fixed 45 dp square and a 6 dp right margin,
        // converted to pixels for this screen.
        int margin = DensityUtil.dp2px(this,  6.0f);
        int wh = DensityUtil.dp2px(this, 45.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wh, wh);
        layoutParams.setMargins(0, 0, margin, 0);
        headRightButton.setLayoutParams(layoutParams);
        emptyLayout=(LinearLayout)findViewById(R.id.null_lay);
        emptyImage=(ImageView)findViewById(R.id.null_img);
        emptyText=(TextView) findViewById(R.id.null_txt);
        recyclerView=(RecyclerView)findViewById(R.id.min_dlist);
        refreshView=(XRefreshView)findViewById(R.id.min_dref);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and pull-to-load are both on. Auto refresh is off because the first load
        // is started explicitly below, and auto load-more fetches the next page when the list end
        // is reached.
        refreshView.setPullLoadEnable(true);
        refreshView.setPullRefreshEnable(true);
        refreshView.setAutoRefresh(false);
        refreshView.setAutoLoadMore(true);
        footer=new XRefreshViewFooter(this);
        // The footer shows no text of its own while loading more.
        footer.setFootText("");
        adapter.setFooterView(footer);
        // The refresh view's two callbacks are the only places that request REFRESH and LOAD_MORE.
        refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                loadTopics(MODE_REFRESH);
                Analytics.trackEvent("厨艺广场", "刷新","刷新");
            }

            @Override
            public void onLoadMore(boolean b) {
                loadTopics(MODE_LOAD_MORE);
                Analytics.trackEvent("厨艺广场", "加载更多","加载更多");
            }
        });
        // -1 is the default when no time has been saved yet, and in that case the refresh view
        // keeps its own initial value.
        long time = PrefsUtil.getLong(this, TAG, -1);
        if (time != -1) {
            refreshView.restoreLastRefreshTime(time);
        }
        // The first load goes through the refresh view instead of calling loadTopics directly.
        // When offline, nothing is requested here and the empty list stays until the user pulls.
        boolean connected = NetworkUtil2.isNetworkAvailable(this);
        if (connected) {
            refreshView.startRefresh();
        }

    }

    /**
     * Sends one page request for the given mode and merges the result into topics. The same mode
     * value later decides how the success, non-success and failure paths update the list, the
     * empty view and the refresh view state.
     */
    private void loadTopics(int mode){
        // INIT and REFRESH restart at page 1, clear the load-complete state and re-enable
        // pull-to-load. LOAD_MORE advances the page before the request is sent.
        switch (mode){
            case MODE_INIT:
                pageNo=1;
                refreshView.setLoadComplete(false);
                refreshView.setPullLoadEnable(true);
                break;
            case MODE_REFRESH:
                pageNo=1;
                refreshView.setLoadComplete(false);
                refreshView.setPullLoadEnable(true);
                break;
            case MODE_LOAD_MORE:
                pageNo++;
                break;
            default:
                break;
        }
        // The request carries the current user's token plus the page number.
        String token = UserManager.getInstance().getToken();
        RequestParams p = new RequestParams();
        p.put("pageNo",pageNo);
        apiClient.get("https://api.app.example/topic/get",
                token,
                p,
                new JsonCallback<Topic>(new TypeToken<ApiResponse<Topic>>() {}.getType()) {
                    @Override
                    public void onSuccess(ApiResponse<Topic> response) {
                        // Only a non-null response with state 1 counts as success. Any other state
                        // goes to the else branch below, just like a null response.
                        if (response != null && response.getState() == 1) {
                            switch (mode){
                                // INIT replaces the whole list but neither stops a refresh
                                // animation nor calls setData, unlike REFRESH. The redraw comes
                                // from notifyDataSetChanged after the switch.
                                case MODE_INIT:
                                    if (response.getResult() != null
                                            && response.getResult().size() > 0) {
                                        showEmptyView(View.GONE);
                                    } else {
                                        showEmptyView(View.VISIBLE);
                                        refreshView.setPullLoadEnable(true);
                                        refreshView.setLoadComplete(false);
                                    }
                                    // The list is cleared even when the result is null, so an
                                    // empty page wipes what was shown before.
                                    topics.clear();
                                    if (response.getResult() != null) {
                                        topics.addAll(response.getResult());
                                    }
                                    break;
                                case MODE_REFRESH:
                                    if (response.getResult() != null
                                            && response.getResult().size() > 0) {
                                        showEmptyView(View.GONE);
                                    } else {
                                        showEmptyView(View.VISIBLE);
                                        refreshView.setLoadComplete(false);
                                    }
                                    topics.clear();
                                    if (response.getResult() != null) {
                                        topics.addAll(response.getResult());
                                    }
                                    // After a refresh, the adapter is pointed at topics again and
                                    // the refresh animation is stopped.
                                    adapter.setData(topics);
                                    refreshView.stopRefresh();
                                    // Saves the refresh view's last refresh time under TAG so that
                                    // initViews can restore it on the next launch.
                                    PrefsUtil.putLong(TopicListActivity.this,TAG, refreshView.getLastRefreshTime());
                                    break;
                                case MODE_LOAD_MORE:
                                    // An empty page means the end of the data. It marks loading
                                    // complete and turns pull-to-load off until an INIT or
                                    // REFRESH reload re-enables it.
                                    if (response.getResult() != null && response.getResult().size() > 0) {
                                        // Appends the page to the end of the list. For example,
                                        // two pages of 10 give 20 rows.
                                        topics.addAll(response.getResult());
                                        refreshView.stopLoadMore();
                                    } else {
                                        refreshView.setLoadComplete(true);
                                        refreshView.setPullLoadEnable(false);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // A single redraw covers all three modes once topics has been updated.
                            adapter.notifyDataSetChanged();
                        } else {
                            // A response that is not a success leaves topics as it was. The empty
                            // view appears only when nothing was loaded before.
                            switch (mode){
                                case MODE_INIT:
                                    if(topics==null||topics.size()<=0){
                                        showEmptyView(View.VISIBLE);
                                    }
                                    break;
                                case MODE_REFRESH:
                                    if(topics==null||topics.size()<=0){
                                        showEmptyView(View.VISIBLE);
                                    }
                                    refreshView.stopRefresh();
                                    break;
                                case MODE_LOAD_MORE:
                                    // Undoes the increment made before the request, so the next
                                    // load-more asks for the same page again. For example, pageNo
                                    // goes from 3 to 4, the request fails, pageNo returns to 3,
                                    // and the next pull asks for 4 again.
                                    pageNo--;
                                    refreshView.stopLoadMore();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error_msg) {
                        // INIT has no case here, so on a transport failure its only effect is the
                        // empty-view check below.
                        switch (mode){
                            case MODE_REFRESH:
                                refreshView.stopRefresh();
                                break;
                            case MODE_LOAD_MORE:
                                pageNo--;
                                refreshView.stopLoadMore();
                                break;
                            default:
                                break;
                        }
                        // Applies to every mode, so the empty view appears whenever a failed
                        // request leaves the list empty.
                        if (topics==null||topics.size()<=0){
                            showEmptyView(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Besides the placeholder layout, this swaps the header title and hides the camera button
     * while the placeholder shows. INVISIBLE keeps the button's space, so the header does not
     * shift.
     */
    private void showEmptyView(int visibility) {
        emptyLayout.setVisibility(visibility);
        emptyText.setText("一言不合就出走");
        if (visibility == View.VISIBLE){
            titleView.setText("提示");
            headRightButton.setVisibility(View.INVISIBLE);
        }else{
            titleView.setText("厨艺广场");
            headRightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * selFlag is true when the topic belongs to the current user. The same popup row then offers
     * delete instead of report, and report first requires the user to be logged in.
     */
    private void showMorePopup(boolean selFlag,final Topic topic){

        Analytics.trackEvent("厨艺广场", "更多","更多");
        popup=new YesNoPopup(this, R.layout.pop_topic_more);
        popup.showAtLocation(mainLayout, Gravity.BOTTOM,0,0);
        // The share row is made visible before any handler is bound, so the share path is always
        // offered.
        popup.setVisibility(R.id.pop_share,View.VISIBLE);
        if(selFlag){
            popup.setText(R.id.pop_report,"删除");
        }else{
            popup.setText(R.id.pop_report,"举报");
        }
        popup.setOnClickListener(R.id.pop_cancel,new View.OnClickListener() {
            public void onClick(View v) {
                popup.dismiss();
            }
        }).setOnClickListener(R.id.pop_share,new View.OnClickListener() {
            public void onClick(View v) {
                if(popup!=null) popup.dismiss();
                showSharePopup();
            }
        }).setOnClickListener(R.id.pop_report,new View.OnClickListener() {
            public void onClick(View v) {
                if(popup!=null) popup.dismiss();
                // selFlag is read from the enclosing parameter, so the choice made when the popup
                // opened decides between delete and report.
                if(selFlag){
                    showDeletePopup(topic);
                }else{
                    if(UserManager.getInstance().checkLogin(TopicListActivity.this))
                        showReportPopup(topic);
                }
            }
        });
    }

    /**
     * Only the cancel control gets a handler here. The popup is shown at the bottom of the main
     * layout like the other popups.
     */
    private void showSharePopup(){
        Analytics.trackEvent("厨艺广场", "分享方式","分享");
        popup=new YesNoPopup(this, R.layout.share_popu_layout);
        popup.showAtLocation(mainLayout, Gravity.BOTTOM,0,0);
        popup.setOnClickListener(R.id.cancle_share,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popup!=null) popup.dismiss();
            }
        });
    }

    /**
     * When the report types have not arrived yet, this method only logs the analytics event and
     * shows nothing.
     */
    private void showReportPopup(final Topic topic){
        Analytics.trackEvent("厨艺广场", "举报","举报");
        if(reportTypes!=null){
            // A fresh radio group is built each time and inserted into the popup's container view.
            RadioGroup rgDate = buildReportGroup(reportTypes);
            popup=new YesNoPopup(this, R.layout.miui_pop_lay);
            popup.showAtLocation(mainLayout, Gravity.BOTTOM,0,0);
            popup.getViewGroup(R.id.miui_pop_view_lay).addView(rgDate);
            popup.setOnClickListener(R.id.miui_pop_no,new View.OnClickListener() {
                public void onClick(View v) {
                    if(popup!=null) popup.dismiss();
                    Analytics.trackEvent("厨艺广场", "举报","取消");
                }
            }).setOnClickListener(R.id.miui_pop_yes,new View.OnClickListener() {
                public void onClick(View v) {
                    if(popup!=null) popup.dismiss();
                    LogUtil.i("TopicReport ID:" + selectedReportId);
                    // When the chosen type id is 15030, a second popup collects free text before
                    // reporting. Every other id reports straight away with empty content.
                    if(selectedReportId==15030){
                        showOtherReportPopup(topic);
                    }else{
                        Analytics.trackEvent("厨艺广场", "举报","确认");
                        reportTopic(selectedReportId, "", topic.getId());
                    }
                }
            }).setText(R.id.miui_pop_tilte,"举报");
        }
    }

    /**
     * Reuses a layout with a text field and yes/no buttons to collect the free-text reason for the
     * report.
     */
    private void showOtherReportPopup(final Topic topic){
        Analytics.trackEvent("厨艺广场", "举报","其他");
        popup=new YesNoPopup(this, R.layout.pop_device_rename);
        popup.showAtLocation(mainLayout, Gravity.BOTTOM,0,0);
        popup.setOnClickListener(R.id.pop_d_renam_no,new View.OnClickListener() {
            public void onClick(View v) {
                if(popup!=null) popup.dismiss();
                Analytics.trackEvent("厨艺广场", "其他","取消");
            }
        }).setOnClickListener(R.id.pop_d_renam_yes, new View.OnClickListener() {
            public void onClick(View v) {
                // At least one character is required. Empty input shows a toast and leaves the
                // popup open so the user can type.
                String name = popup.getText(R.id.pop_d_renam_eidtx);
                if (name != null && name.length() >= 1) {
                    if(popup!=null) popup.dismiss();
                    reportTopic(selectedReportId,name,topic.getId());
                }else {
                    ToastUtils.showToast(TopicListActivity.this, "请输入");
                }
            }
        }).setText(R.id.pop_d_renam_tilte,"举报");
        popup.getEditText(R.id.pop_d_renam_eidtx).setHint("请输入");
    }

    /**
     * Posts a JSON body with the report type, the free text and the topic id. The server's message
     * is shown as a toast whether or not the report was accepted.
     */
    private void reportTopic(int topicReportId,String content,long topicId) {
        // The free text is included in the analytics label, so each distinct reason becomes its
        // own label.
        Analytics.trackEvent("厨艺广场", "举报:"+content,"提交");
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("type",topicReportId);
            jObject.put("content",content);
            jObject.put("topicId",topicId);
            apiClient.postJson("https://api.app.example/topic/report/post",
                    UserManager.getInstance().getToken(),
                    jObject.toString(),
                    new JsonCallback<String>(new TypeToken<ApiResponse<String>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(ApiResponse<String> response) {
                            ToastUtils.showToast(TopicListActivity.this, response.getMessage());
                        }

                        @Override
                        public void onFailure(String error_msg) {
                            ToastUtils.showToast(TopicListActivity.this, "请检查网络");
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a vertical radio group with one button per report type. Each button's view id is set
     * to the type id, so the group's checked id is the type id itself.
     */
    private RadioGroup buildReportGroup(List<ReportType> reportTypes){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        RadioGroup rgDate=new RadioGroup(this);
        rgDate.setLayoutParams(layoutParams);
        rgDate.setOrientation(RadioGroup.VERTICAL);
        // This listener is the only writer of selectedReportId. The value therefore keeps the last
        // selection until another button is checked.
        rgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectedReportId = checkedId;
            }
        });
        final int size = reportTypes.size();
        for (int i = 0; i < size; i++) {
            ReportType type = reportTypes.get(i);
            RadioButton rdo = (RadioButton) LayoutInflater.from(this).inflate(
                    R.layout.xml_radio_button, rgDate, false);
            // The first type is pre-checked, so the popup always opens with a default selection.
            if (i == 0) {
                rdo.setChecked(true);
            }
            rdo.setText(type.getName());
            rdo.setId(type.getId());
            rgDate.addView(rdo);
        }
        return rgDate;
    }

    /**
     * Asks for confirmation before deleting. On success the topic is removed from the adapter's
     * data and the list redraws.
     */
    private void showDeletePopup(final Topic topic){
        Analytics.trackEvent("厨艺广场", "删除话题","删除");
        popup=new YesNoPopup(this, R.layout.pop_yes_no);
        popup.showAtLocation(mainLayout, Gravity.BOTTOM,0,0);
        popup.setText(R.id.pop_yn_tilte,"确认删除该内容？")
                .setText(R.id.pop_yn_no, getString(R.string.cancel))
                .setText(R.id.pop_yn_yes, getString(R.string.delete))
                .setOnClickListener(R.id.pop_yn_no, new View.OnClickListener() {
                    public void onClick(View v) {
                        if(popup!=null) popup.dismiss();
                        Analytics.trackEvent("厨艺广场", "删除话题提示","取消");
                    }
                }).setOnClickListener(R.id.pop_yn_yes, new View.OnClickListener() {
            public void onClick(View v) {
                if(popup!=null) popup.dismiss();
                Analytics.trackEvent("厨艺广场", "删除话题提示","删除");
                RequestParams params = new RequestParams();
                params.put("topicId", topic.getId());
                Type type = new TypeToken<ApiResponse<String>>() {
                }.getType();
                apiClient.post("https://api.app.example/topic/delete/post",
                        UserManager.getInstance().getToken(),
                        params,
                        new JsonCallback<String>(type) {
                            @Override
                            public void onSuccess(ApiResponse<String> response) {
                                if (response.getState() == 1) {
                                    ToastUtils.showToast(TopicListActivity.this, "删除成功");
                                    // Removes the topic by object, not by position, so later
                                    // changes to the list before the response arrives do not shift
                                    // the target.
                                    adapter.getData().remove(topic);
                                    adapter.notifyDataSetChanged();
                                    // Sets a shared static field to 1 once a deletion has
                                    // succeeded.
                                    DeviceManager2.topicDeleted=1;
                                } else {
                                    ToastUtils.showToast(TopicListActivity.this, "删除失败");
                                }
                            }

                            @Override
                            public void onFailure(String error_msg) {
                                ToastUtils.showToast(TopicListActivity.this, "删除失败");
                            }
                        });
            }
        });
    }

    /**
     * Fetched once from onCreate without a token. Any transport failure falls back to the default
     * list from ReportType.getDef(), so the report popup can still open.
     */
    private void loadReportTypes() {
        apiClient.get("https://api.app.example/topic/report/typeget",
                new JsonCallback<ReportType>(new TypeToken<ApiResponse<ReportType>>() {}.getType()) {
                    @Override
                    public void onSuccess(ApiResponse<ReportType> response) {
                        reportTypes = response.getResult();
                    }

                    @Override
                    public void onFailure(String error_msg) {
                        reportTypes = ReportType.getDef();
                    }
                });
    }

    /**
     * Reloads one topic by id and replaces the row at clickedPosition with the first result. Only
     * that row is redrawn. On failure the row is left as it was.
     */
    private void loadTopicDetail(String tid){
        LogUtil.i("话题 id:" + tid);
        RequestParams params = new RequestParams();
        params.put("topicId", tid);
        Type type = new TypeToken<ApiResponse<Topic>>() {
        }.getType();
        apiClient.get("https://api.app.example/topic/detail/get",
                UserManager.getInstance().getToken(),
                params,
                new JsonCallback<Topic>(type) {
                    @Override
                    public void onSuccess(ApiResponse<Topic> response) {
                        if (response.getState() == 1) {
                            adapter.getData().set(clickedPosition,response.getResult().get(0));
                            adapter.notifyItemChanged(clickedPosition);
                        }
                    }

                    @Override
                    public void onFailure(String error_msg) {

                    }
                });
    }

    /**
     * DeviceManager2.topicRefreshMode chooses what to reload when the screen returns: 1 reloads
     * the whole list and 2 reloads only the last clicked topic.
     */
    @Override
    protected void onResume() {
        //needRefresh
        if(DeviceManager2.topicRefreshMode!=0){
            if(DeviceManager2.topicRefreshMode==1){
                // The field is reset to 0 before loading, so each setting triggers only one
                // reload.
                DeviceManager2.topicRefreshMode=0;
                // The full reload runs as MODE_INIT after a 600 ms delay posted on the refresh
                // view, not straight away in onResume.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadTopics(MODE_INIT);
                    }
                }, 600);
            }else if(DeviceManager2.topicRefreshMode==2){
                DeviceManager2.topicRefreshMode=0;
                // This needs a prior item click. clickedPosition stays -1 and clickedTopic stays
                // null until onItemChildClick sets them.
                if(clickedPosition!=-1&&clickedTopic!=null){
                    // The id is passed as a string because loadTopicDetail takes a String.
                    loadTopicDetail(""+clickedTopic.getId());
                }
            }
        }
        super.onResume();
    }

    /**
     * While the image preview frame is visible, back hides the fragment and the frame instead of
     * leaving the activity.
     */
    public void onBackPressed() {
        if (topicFrame.getVisibility() == View.VISIBLE) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(imageFragment);
            transaction.commit();
            topicFrame.setVisibility(View.GONE);
            Analytics.trackEvent("厨艺广场", "返回","图片");
        } else {
            super.onBackPressed();
            Analytics.trackEvent("厨艺广场", "返回","返回");
        }
    }

    /**
     * Opens the shared preview fragment on the tapped image. The full image list and the start
     * index are handed over. The fragment must already have been added in onCreate, because this
     * method only shows it.
     */
    @Override
    public void onImageClick(View view, TopicImage image, List<TopicImage> urlList, int position) {
        LogUtil.i("Onclick");
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(imageFragment);
        transaction.commit();
        topicFrame.setVisibility(View.VISIBLE);
        imageFragment.setImages(urlList, position);
        // Tapping inside the preview closes it the same way back does, but without logging the
        // back analytics event.
        imageFragment.setOnImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(imageFragment);
                transaction.commit();
                topicFrame.setVisibility(View.GONE);
            }
        });
        Analytics.trackEvent("厨艺广场", "图片","图片");
    }

    /**
     * Handles only the two header buttons. Left behaves like back, so an open image preview closes
     * first.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()){
            case R.id.head_left:
                onBackPressed();
                break;
            case R.id.head_right:
                // The camera button is disabled for 200 ms so that quick repeated taps start only
                // one image selector.
                view.setEnabled(false);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 200);
                // The image selector opens only for a logged-in user. The analytics event below is
                // logged either way.
                if(UserManager.getInstance().checkLogin(this)){
                    ImageSelectorActivity.start(this, 9, 1, true, false,false, true, R.color.color_5dac81,1);
                }
                Analytics.trackEvent("厨艺广场", "发布话题","发布");
                break;
            default:
                break;
        }
    }

    /**
     * Sends a praise or cancelPraise call for the topic. The praise count is then updated from the
     * number shown in the view, not from the server's reply. The view is disabled during the
     * request so the user cannot send a second toggle while the first is pending.
     */
    private void togglePraise(final String action, final Topic topic, final TextView view){
        final String userToken = UserManager.getInstance().getToken();
        view.setEnabled(false);
        apiClient.praise("" + topic.getId(), UserManager.getInstance().getUserId(), action, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer praiseCount) {
                // For example, a view showing 5 becomes 6 after praise. A view showing 0 after
                // cancelPraise gives -1, which is then clamped to 0.
                int count = Integer.parseInt(view.getText().toString()
                        .trim());
                if (action.equals("praise")) {
                    count = count + 1;
                    topic.setIsPraise(true);
                } else if (action.equals("cancelPraise")) {
                    count = count - 1;
                    count = count < 0 ? 0 : count;
                    topic.setIsPraise(false);
                }
                view.setText("" + count);
                view.setEnabled(true);
                topic.setPraiseCount(count);

                // The colour and the left icon follow the new praise flag, so the row matches the
                // topic without a rebind.
                if (!topic.isIsPraise()) {
                    view
                            .setTextColor(getColorValue(R.color.color_b2b2b2));
                    view
                            .setCompoundDrawables(getDrawableWithBounds(R.drawable.icon_c_good_n),
                                    null, null, null);
                } else {
                    view
                            .setTextColor(getColorValue(R.color.color_000_100));
                    view
                            .setCompoundDrawables(getDrawableWithBounds(R.drawable.icon_c_good),
                                    null, null, null);
                }
            }

            @Override
            public void onFailure(int error_code, String error_message) {
                // When the call fails with error code -4, the method calls itself again with
                // cancelPraise for the same topic and view.
                if (error_code == -4) {
                    togglePraise("cancelPraise", topic, view);
                }
                view.setEnabled(true);
            }
        });
    }

    private int getColorValue(@ColorRes int resId) {
        return getResources().getColor(resId);
    }

    /**
     * Bounds are set to the drawable's minimum size, because setCompoundDrawables draws with the
     * drawable's own bounds and shows nothing without them.
     */
    public Drawable getDrawableWithBounds(@DrawableRes int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        return drawable;
    }

    /**
     * Every child click records the topic and its position first, so onResume can later refresh
     * that row after the user returns from another screen.
     */
    @Override
    public void onItemChildClick(View view, Topic item, int position, boolean selFlag) {
        clickedTopic=item;
        clickedPosition=position;
        Intent intent=new Intent();
        switch (view.getId()){
            case R.id.item_topic_more:
                String me=""+UserManager.getInstance().getUserId();
                // Ownership is decided by comparing the topic's user id with the current user id,
                // both turned into strings.
                if((""+item.getUserId()).equals(me)){
                    showMorePopup(true,item);
                }else{
                    showMorePopup(false,item);
                }
                break;
            case R.id.item_topic_praise:
                // Praise requires network access and then a logged-in user. The action is chosen
                // from the topic's current praise flag.
                boolean connected=NetworkUtil2.isNetworkAvailable(this);
                if (connected) {
                    if(UserManager.getInstance().checkLogin(this)){
                        TextView textView= (TextView) view;
                        String action;
                        if (item.isIsPraise()) {
                            action = "cancelPraise";
                        } else {
                            action = "praise";
                        }
                        togglePraise(action, item, textView);
                        Analytics.trackEvent("厨艺广场", "点赞","点赞");
                    }else{
                        Analytics.trackEvent("厨艺广场", "登陆","点赞");
                    }
                } else {
                    ToastUtils.showToast(this, "网络异常,请检查网络!");
                }
                break;
            case R.id.item_topic_commt:
                // Opens the topic screen with the topic id, the author id and type 1.
                intent.setClass(TopicListActivity.this,TopicOperationActivity.class);
                intent.putExtra("topicId",item.getId());
                intent.putExtra("userId",item.getUserId());
                intent.putExtra("type",1);
                startActivity(intent);
                Analytics.trackEvent("厨艺广场", "评论","评论");
                break;
            case R.id.item_topic_recipe:
                // Only a positive recipe id opens the recipe screen. The analytics event is logged
                // even when no recipe is linked.
                if(!(item.getRecipeId()==0)&&item.getRecipeId()>0){
                    intent.setClass(TopicListActivity.this,MenuDetailActivity.class);
                    intent.putExtra("recipeId",""+item.getRecipeId());
                    startActivity(intent);
                }
                Analytics.trackEvent("厨艺广场", "关联食谱","关联食谱");
                break;
            default:
                break;
        }
    }
}
