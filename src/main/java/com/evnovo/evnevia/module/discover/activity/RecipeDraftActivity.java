/*
 * Lists the user's recipe drafts and lets them open, delete or create one. The list is fetched
 * from ahacClient on create, on a new intent, on every resume and whenever the draft-update
 * broadcast arrives while the screen is resumed. Network callbacks never touch views directly:
 * they post numbered Messages to handler, which swaps or trims recipes and updates the adapter and
 * the empty view. A long-press records the row's id and position for the yes/no popup, and the
 * popup's buttons share onClick with the add button. The receiver is registered in onResume and
 * must be unregistered in the matching onPause.
 */
package com.evnovo.evnevia.module.discover.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.adapter.RecipeDraftAdapter;
import com.evnovo.evnevia.abc.util.ActivityHelper;
import com.evnovo.evnevia.abc.util.ClickFilter;
import evnevia.core.utils.ToastUtils;
import com.evnovo.evnevia.abc.popup.YesNoPopup;
import com.evnovo.evnevia.bean.RecipeItem;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 食谱草稿列表
 */
public class RecipeDraftActivity extends CMBaseActivity implements OnClickListener {

    private final static String TAG = RecipeDraftActivity.class.getSimpleName();

    private View titleBar;

    private ImageView backButton;

    private TextView titleText;

    private TextView addRecipeButton;

    private ListView listView;

    /**
     * Rows shown by the list, indexed like list positions and selectedPosition; a load replaces
     * this reference with the result list rather than refilling it.
     */
    private List<RecipeItem> recipes = new ArrayList<RecipeItem>();

    private View emptyView;

    /**
     * -1 means no row is selected; set by a long-press and reset to -1 by the cancel button or
     * message 903.
     */
    private int selectedPosition = -1;

    private String selectedRecipeId;

    /**
     * Built once in initViews and reused for every delete prompt.
     */
    private YesNoPopup popupWindow;

    private LinearLayout draftContainer;

    private RecipeDraftAdapter adapter;

    /**
     * Cleared when an edit result is handed to saveRecipeInfo.
     */
    private boolean shouldRefresh = true;

    private DraftUpdateReceiver draftReceiver;

    /**
     * onActivityResult ignores any result whose request code is not this value.
     */
    private final int requestCode = 601;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipe_draft_list);
        Analytics.trackPage("发布食谱");
        ActivityHelper.addActivity(this);
        // The receiver is only created here; registration happens in onResume so broadcasts are
        // received only while the screen is resumed.
        draftReceiver = new DraftUpdateReceiver();
        initViews();
        // onCreate is always followed by onResume, which loads again, so a fresh launch requests
        // the list twice and whichever 201 message is handled last decides what is shown.
        loadDrafts();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadDrafts();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDrafts();
        registerDraftReceiver();
    }

    private void initViews() {
        titleBar = this.findViewById(R.id.title_bar);
        backButton = (ImageView) this.findViewById(R.id.btn_back);
        titleText = (TextView) this.findViewById(R.id.title_bar_text);
        listView = (ListView) this.findViewById(R.id.recipe_draft_list);
        addRecipeButton = (TextView) this.findViewById(R.id.add_recipe);
        emptyView = this.findViewById(R.id.null_content);
        draftContainer = (LinearLayout) this.findViewById(R.id.draft_title);

        emptyView.setVisibility(View.GONE);
        titleText.setText("发布食谱");
        addRecipeButton.setOnClickListener(this);

        titleBar.setBackgroundColor(getResources().getColor(R.color.color_ffc621));
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Analytics.trackEvent("发现食谱", "点击返回", "返回首页");
                RecipeDraftActivity.this.finish();
            }
        });

        // Shows the popup, then stores the row's id and index for the yes button to pass to
        // deleteRecipe; returning true consumes the press so the item-click listener does not also
        // open the editor.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                popupWindow.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
                selectedRecipeId = recipes.get(position).getId();
                selectedPosition = position;
                return true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> view, View parent,
                                    int position, long id) {
                // Placeholder rows do nothing when tapped.
                if (recipes.get(position) instanceof PlaceholderRecipeItem) {
                    return;
                }
                selectedRecipeId = recipes.get(position).getId();
                Intent intent = new Intent(RecipeDraftActivity.this,
                        AddRecipeInfoActivity.class);
                Bundle bundle = new Bundle();
                // The string id is parsed to a long, so a non-numeric id throws
                // NumberFormatException here; the value 2 is the same type that onActivityResult
                // passes to saveRecipeInfo.
                bundle.putLong("recipeId", Long.parseLong(selectedRecipeId));
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                RecipeDraftActivity.this.startActivity(intent);
                Analytics.trackEvent("发布食谱", "进编辑食谱", "编辑内容");
            }

        });

        // Yes and no both report to this activity's onClick, where they are told apart by view id.
        View parent = LayoutInflater.from(activity()).inflate(R.layout.pop_yes_no, null);
        TextView popTitile = (TextView) parent.findViewById(R.id.pop_yn_tilte);
        TextView yes = (TextView) parent.findViewById(R.id.pop_yn_yes);
        TextView no = (TextView) parent.findViewById(R.id.pop_yn_no);
        popTitile.setText("确定要删除该食谱吗？");
        yes.setText("确定");
        no.setText("取消");
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        popupWindow = new YesNoPopup(activity(), parent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a RESULT_OK code and request code 601 are needed; for example, RESULT_OK with code
        // 602 returns here.
        if (resultCode != Activity.RESULT_OK || requestCode != this.requestCode) {
            return;
        }

        // A result without extras, or without a recipeInfo string, is dropped without saving.
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            String infoJson = bundle.getString("recipeInfo");
            if (infoJson != null) {
                shouldRefresh = false;
                saveRecipeInfo(infoJson, 2);
            }
        }
    }

    /**
     * 加载草稿箱列表
     */
    private void loadDrafts() {
        // Success is forwarded as message 201 so the list is replaced on the handler's thread; a
        // failure is ignored and the previously shown list stays.
        ahacClient.getRecipeDrafts(new ResultCallback<List<RecipeItem>>() {
            @Override
            public void onSuccess(List<RecipeItem> result) {
                if (result != null && result.size() >= 0) {
                    Message message = new Message();
                    message.what = 201;
                    message.obj = result;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });

    }

    /**
     * 删除食谱
     *
     * @param recipeId 食谱ID
     * @param position 食谱位置
     */
    private void deleteRecipe(String recipeId, final int position) {
        // Only a result of 1 counts as deleted and posts 202 with the row index; any other value
        // posts nothing, so no toast appears, while a failure posts 204.
        ahacClient.deleteRecipe(recipeId, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (1 == result) {
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    message.setData(bundle);
                    message.what = 202;
                    handler.sendMessage(message);

                }
            }

            @Override
            public void onFailure(int code, String message) {
                Message msg = new Message();
                msg.what = 204;
                Bundle bundle = new Bundle();
                bundle.putInt("code", code);
                bundle.putString("error", message);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        this.unregisterReceiver(draftReceiver);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 903:
                    selectedRecipeId = null;
                    selectedPosition = -1;
                    break;
                case 103:
                    loadDrafts();
                    break;
                case 201:
                    recipes.clear();
                    // The field now points at the result list instead of being refilled. The
                    // adapter built earlier still holds the old list, so a new adapter is built
                    // below.
                    recipes = (List<RecipeItem>) msg.obj;
                    // An empty result shows emptyView and hides the draft area; any rows do the
                    // reverse.
                    if (recipes.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        draftContainer.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        draftContainer.setVisibility(View.VISIBLE);
                    }
                    // Rebuilt on each load so the adapter shares the very list object that case
                    // 202 later removes rows from.
                    adapter = new RecipeDraftAdapter(RecipeDraftActivity.this, recipes);
                    listView.setAdapter(adapter);
                    break;
                case 202:
                    ToastUtils.showToast(RecipeDraftActivity.this, "菜谱删除成功！");
                    int position = msg.getData().getInt("position");
                    // The index taken at long-press is used only if it still falls inside the
                    // list; with 3 rows, position 3 removes nothing but the toast and visibility
                    // refresh still happen.
                    if (position < recipes.size()) {
                        recipes.remove(position);
                    }
                    if (recipes.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        draftContainer.setVisibility(View.GONE);
                    } else {
                        draftContainer.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                    // Works without a new adapter because the adapter holds the same list the row
                    // was just removed from.
                    adapter.notifyDataSetChanged();
                    break;
                case 204:
                    ToastUtils.showToast(RecipeDraftActivity.this, "菜谱删除失败！");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Success posts 103 carrying the returned id and the given type, but the handler only uses the
     * code to reload the list; failure posts 104 with the error code and text.
     */
    private void saveRecipeInfo(String data, final int type) {
        ahacClient.saveRecipe(data, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("recipeId", result);
                bundle.putInt("type", type);
                msg.what = 103;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(int code, String message) {
                Message msg = new Message();
                msg.what = 104;
                Bundle bundle = new Bundle();
                bundle.putInt("code", code);
                bundle.putString("error", message);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped for the add button and both popup buttons alike.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.pop_yn_yes:
                // Deletes using the id and index stored by the long-press; the selection itself is
                // left as it was.
                deleteRecipe(selectedRecipeId, selectedPosition);
                if (!activity().isFinishing()
                        && popupWindow != null
                        && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Analytics.trackEvent("发布食谱", "点击删除", "删除食谱");
                break;
            case R.id.pop_yn_no:
                selectedRecipeId = null;
                selectedPosition = -1;
                if (!activity().isFinishing()
                        && popupWindow != null
                        && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Analytics.trackEvent("发布食谱", "点击取消", "取消删除");
                break;
            case R.id.add_recipe:
                Intent intent = new Intent(RecipeDraftActivity.this, CreateRecipeActivity.class);
                startActivity(intent);
                Analytics.trackEvent("发布食谱", "进创建食谱", "创建新内容");
                break;
        }

    }

    /**
     * Any broadcast matching the registered action triggers a full reload; the intent's contents
     * are not read.
     */
    class DraftUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadDrafts();
        }
    }

    private void registerDraftReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evnovo.evnevia.updateDraft");
        this.registerReceiver(draftReceiver, filter);
    }

    /**
     * Inner, non-static class, so an instance needs an enclosing RecipeDraftActivity; rows of this
     * type are skipped by taps, and the no-argument form passes null for id, name and cover.
     */
    public class PlaceholderRecipeItem extends RecipeItem {

        public PlaceholderRecipeItem(String id, String name, String coverImg) {
            super(id, name, coverImg);
        }

        public PlaceholderRecipeItem() {
            super(null, null, null);
        }

    }
}
