/*
 * Shows the stored rice types in a two-column grid so the user can pick one to return to the
 * caller, or add, scan and delete entries. The list is read from the local database first. It is
 * then replaced by the server list that arrives through riceCallback, and that list is saved back
 * to the database. Each local add or delete is also sent to the device through ahacClient. A
 * StatusPoller feeds statusHandler with cooker status, which decides whether items can be
 * selected, and deviceReceiver forwards this device's messages while the screen is resumed. The
 * grid height is set by hand from the item count, so refreshListHeight follows every change to the
 * list.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.model.CookingRecipe;
import com.evnovo.evnevia.abc.model.CookerStatus;
import com.evnovo.evnevia.abc.model.ModelConfig;
import com.evnovo.evnevia.abc.model.RiceItem;
import com.evnovo.evnevia.abc.util.ActivityHelper;
import com.evnovo.evnevia.bean.CookingMessage;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusPoller;
import com.evnovo.evnevia.recipe.BarcodeScannerActivity;
import com.evnovo.evnevia.widget.ListView.RiceListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import evnevia.core.utils.LogUtil;

/**
 * Acts as its adapter's click listener; picking a rice ends the screen with result code 2.
 */
public class ChooseRiceActivity extends CMBaseActivity implements RiceListAdapter.OnRiceClickListener {
    private static final String LOG_TAG = "CMK.ChooseRiceActivity";
    private ImageView backButton;
    private RecyclerView riceRecyclerView;
    private LinearLayout bar_layout;
    private ImageView editButton;
    private ImageButton iBtnBarcode;
    private ImageButton iBtnFromDish;
    private Intent mIntent;
    /**
     * Set from the isFromMoreSetting extra; it switches the title to rice management and is handed
     * to the adapter.
     */
    private boolean isMoreSetting;
    private RiceListAdapter rAdapter;

    private String riceName;
    /**
     * Recipe id, first taken from the recipeId extra and then overwritten by each successful
     * status reply; it selects the cooking record whose rice is cleared on delete.
     */
    private int requestCode;
    private TextView tvPageTitle;
    private ModelConfig tempCfg;
    /**
     * Page name used for every analytics call on this screen.
     */
    private final String pageTitle = "米种选择";

    /**
     * Replaced as a whole by reloads; the adapter only sees a new list when it is passed through
     * setData.
     */
    private List<RiceItem> riceList = new ArrayList();
    private int spanCount = 4;
    private StatusPoller statusPoller;
    /**
     * Number of failed status replies in a row; reset to zero on the first success.
     */
    private int retryCount = 0;
    private boolean flag = true;
    private CookingActivity beforeActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_rice);


        ActivityHelper.setTranslucentStatus(this);
        this.mIntent = getIntent();
        this.beforeActivity = (CookingActivity) this.mIntent.getSerializableExtra("activity");
        // The list is loaded before the riceid extra is applied, so the selection loop below has
        // items to mark.
        reloadRiceList();
        String rid = "";
        if (this.mIntent != null) {
            this.requestCode = this.mIntent.getIntExtra("recipeId", 0);
            this.riceName = this.mIntent.getStringExtra("recipeName");
            this.isMoreSetting = this.mIntent.getBooleanExtra("isFromMoreSetting", false);
            rid = this.mIntent.getStringExtra("riceid");
            // Makes the item whose id equals the riceid extra the only selected one; with no extra
            // the stored selection flags are kept.
            if (!(rid == null || this.riceList == null)) {
                for (RiceItem item : this.riceList) {
                    if (item.getRiceId().equals(rid)) {
                        if (!item.isSelected()) {
                            item.setSelected(true);
                        }
                    } else if (item.isSelected()) {
                        item.setSelected(false);
                    }
                }
            }
        }
        this.tvPageTitle = (TextView) findViewById(R.id.actionbar_title);
        if (this.isMoreSetting) {
            this.tvPageTitle.setText(getString(R.string.rice_manag));
        }

        // Built from the base class's mDeviceStat; its device id is used for the server calls at
        // the end of onCreate.
        this.statusPoller = new StatusPoller(this.mDeviceStat);
        this.bar_layout = (LinearLayout) findViewById(R.id.bar_layout);
        this.bar_layout.setOnClickListener(this.onClickListener);
        this.iBtnBarcode = (ImageButton) findViewById(R.id.ibtn_barcode);
        this.iBtnBarcode.setOnClickListener(this.onClickListener);
        this.iBtnFromDish = (ImageButton) findViewById(R.id.ibtn_addrice);
        this.iBtnFromDish.setOnClickListener(this.onClickListener);
        this.backButton = (ImageView) findViewById(R.id.btn_back);
        this.backButton.setOnClickListener(this.onClickListener);
        this.editButton = (ImageView) findViewById(R.id.btn_right_edit);
        this.editButton.setOnClickListener(this.onClickListener);
        this.riceRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // rid is passed as well, so the adapter knows the preselected id.
        this.rAdapter = new RiceListAdapter(this, this.riceList, rid, this.isMoreSetting, this.dbUtilsHelper);
        this.riceRecyclerView.setAdapter(this.rAdapter);

        this.riceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Two columns; the row count in refreshListHeight depends on this.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        this.riceRecyclerView.setLayoutManager(layoutManager);
        this.rAdapter.onAttachedToRecyclerView(this.riceRecyclerView);
        this.rAdapter.setOnRiceClickListener(this);
        this.rAdapter.setOnRiceDeleteListener(this.listener);
        // The header is set before the first height calculation.
        addHeaderView(this.riceRecyclerView);
        refreshListHeight();
        Analytics.trackPage(pageTitle);

        // Fetches the server list asynchronously; riceCallback replaces the local list when it
        // arrives.
        ahacClient.requestRiceList(this.statusPoller.getDeviceId(), this.riceCallback);
        this.statusPoller.requestStatus(this.statusHandler);

    }

    private void addHeaderView(RecyclerView riceRecyclerView) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.chooserice_header, riceRecyclerView, false);
        this.rAdapter.setHeaderView(headerView);
    }

    /**
     * Returns the tapped rice to the caller with result code 2 and closes the screen; the rice id
     * is written under both the id and riceid keys, and inputtype and listtype are fixed strings.
     */
    @Override
    public void onRiceClick(RiceItem riceItem) {

        Analytics.trackEvent(pageTitle, "选择米种：" + riceItem.getRiceName());
        Intent intent = new Intent();
        intent.putExtra("id", riceItem.getRiceId());
        intent.putExtra("riceid", riceItem.getRiceId());
        intent.putExtra("ricename", riceItem.getRiceName());
        intent.putExtra("ppties", riceItem.getProperties());
        intent.putExtra("riceIconUrl", riceItem.getIconUrl());
        intent.putExtra("inputtype", "self");
        intent.putExtra("listtype", "remove");
        activity().setResult(2, intent);
        finish();
    }

    private Handler statusHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            CookerStatus status = (CookerStatus) msg.getData().get("cookerStatus");
            ChooseRiceActivity.this.cookerStatus = status;
            // A missing status or a failure reply is retried. The post-increment retries while the
            // count was 0, 1 or 2, so there are three retries, and the fourth failure shows the
            // status bar with the error arguments instead.
            if (status == null || StatusPoller.WHAT_FAILED == msg.what) {
                if (retryCount++ < 3) {
                    statusPoller.requestStatus(statusHandler);
                } else  showCookerStatusBar(0, 1,-1,null);
            } else {
                retryCount = 0;
                // The recipe id arrives as hex text, so "0A" gives 10, and it replaces the
                // requestCode taken from the intent.
                ChooseRiceActivity.this.requestCode = Integer.parseInt(status.getRecipeId(), 16);
                ChooseRiceActivity.this.recipe = ChooseRiceActivity.this.dbUtilsHelper.getRecipe(ChooseRiceActivity.this.requestCode);
                ChooseRiceActivity.this.handleCookerStatus(status, ChooseRiceActivity.this.requestCode);
                if (rAdapter != null) {
                    // Items stay selectable unless the cook bar is showing and the running recipe
                    // is 1 or 2.
                    if (isCookbarGone || (requestCode != 1 && requestCode != 2)) {
                        rAdapter.setSelectable(true);
                    } else {
                        rAdapter.setSelectable(false);
                    }
                }
                super.handleMessage(msg);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        this.statusPoller.requestStatus(this.statusHandler);
        // The action name carries the device id, so only this device's broadcasts arrive; the
        // receiver is unregistered in onPause to keep registrations paired.
        LocalBroadcastManager.getInstance(activity()).registerReceiver(this.deviceReceiver, new IntentFilter("device-subscribe-message" + this.mDeviceStat.did));
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(activity()).unregisterReceiver(this.deviceReceiver);
    }


    @Override
    public void onRestart() {
        super.onRestart();
        // Only the counts are compared, so a change that keeps the same size is not reloaded here.
        if (this.riceList.size() != this.dbUtilsHelper.getRiceList().size()) {
            reloadRiceList();
            this.rAdapter.setData(this.riceList);
            refreshListHeight();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending status messages so none reach the handler after the screen is gone.
        this.statusHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets the grid height to 165 dp per row, with rows equal to the item count divided by 2 and
     * rounded up. For example, 5 items give 3 rows, so at density 2.0 the height is 330 × 3 = 990
     * px. Both branches compute that ceiling for the two-column layout.
     */
    public void refreshListHeight() {
        LinearLayout.LayoutParams params;
        if ((this.rAdapter.getItemCount() % 2) == 0) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(this, 165.0f)*(this.rAdapter.getItemCount()/2));
            this.riceRecyclerView.setLayoutParams(params);
        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(this, 165.0f)*(this.rAdapter.getItemCount() / 2 + 1));
            this.riceRecyclerView.setLayoutParams(params);
        }
    }

    /**
     * Swaps in a fresh list from the database; callers pass it to the adapter with setData
     * themselves.
     */
    public void reloadRiceList() {
        this.riceList = this.dbUtilsHelper.getRiceList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String ricename;
        // Request 11 comes from both scanner buttons. Whatever the result code, the server list is
        // fetched again and riceCallback rebuilds the grid.
        if (requestCode == 11) {
            LogUtil.d("scan rice barcode return +" + resultCode);
            ahacClient.requestRiceList(this.mDeviceStat.did, this.riceCallback);
        } else {
            switch (resultCode) {
                // Result 1 deletes the rice from the database, from the cooking record for
                // requestCode when that record names the same rice (matched by name here), from
                // the adapter, and on the device.
                case 1:
                    if (data != null) {
                        String riceid = data.getStringExtra("riceid");
                        ricename = data.getStringExtra("ricename");
                        this.dbUtilsHelper.deleteRice(riceid);
                        CookingRecipe record = this.dbUtilsHelper.getCookingRecipe(this.requestCode);
                        if (!(record == null || record.getRiceName() == null)){
                        	  if (ricename.equals(record.getRiceName())){
                            	  record.setRiceName("");
                            	  record.setRiceId(0);
                            	  this.dbUtilsHelper.save(record);
                              }
                        }
                        this.rAdapter.removeRice(riceid);
                        refreshListHeight();
                        removeRice(riceid);
                        return;
                    }
                    return;
                // Result 2 adds the returned rice through saveRiceFromIntent.
                case 2:
                    if (data != null) {
                        saveRiceFromIntent(data);
                        refreshListHeight();
                        return;
                    }
                    return;
                // Result 3 rereads the whole list from the database.
                case 3:
                    this.riceList = this.dbUtilsHelper.getRiceList();
                    this.rAdapter.setData(this.riceList);
                    refreshListHeight();
                    return;
                // Result 99 passes the chosen rice straight through to the caller as result 2,
                // saving it first when the addrice flag is set.
                case 99:
                    if (data != null) {
                        if (data.getBooleanExtra("addrice", false)) {
                            saveRiceFromIntent(data);
                        }
                        activity().setResult(2, data);
                        activity().finish();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Builds an unselected item from the extras, then updates the database, the grid and the
     * device, in that order.
     */
    private void saveRiceFromIntent(Intent data) {
        String riceid = data.getStringExtra("riceid");
        String ricename = data.getStringExtra("ricename");
        String ricetypeid = data.getStringExtra("ricetypeid");
        String ricetype = data.getStringExtra("ricetype");
        String riceIconUrl = data.getStringExtra("riceIconUrl");
        String ppties = data.getStringExtra("ppties");
        RiceItem item = new RiceItem();
        item.setRiceId(riceid);
        item.setRiceName(ricename);
        item.setRiceType(ricetype);
        item.setRiceTypeId(ricetypeid);
        item.setIconUrl(riceIconUrl);
        item.setProperties(ppties);
        item.setSelected(false);
        this.dbUtilsHelper.saveRice(item);
        this.rAdapter.addRice(item);
        refreshListHeight();
        syncRice(riceid);

    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: density 1.5 × 165 = 247.5, plus
     * 0.5 gives 248.
     */
    public int dpToPx(Context context, float dpValue) {
        return (int) ((context.getResources().getDisplayMetrics().density * dpValue) + 0.5f);
    }

    /**
     * The first back press in edit mode only leaves edit mode and restores the edit icon; the next
     * one closes the screen.
     */
    @Override
    public void onBackPressed() {
        Analytics.onPageEnd(pageTitle);
        if (this.rAdapter.isEditMode()) {
            this.rAdapter.setEditMode(false);
            this.editButton.setImageResource(R.drawable.select_choose_rice_edit);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Sends the deletion to the device whose id the poller holds.
     */
    private void removeRice(String rid){
        this.ahacClient.removeRice(this.statusPoller.getDeviceId(), rid);
    }

    /**
     * Tells the device about a newly added rice id.
     */
    private void syncRice(String rid){
        this.ahacClient.addRice(this.statusPoller.getDeviceId(), rid);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_back: //返回
                    Analytics.onPageEnd(pageTitle);
                    // Same rule as onBackPressed: leaving edit mode takes priority over closing.
                    if (ChooseRiceActivity.this.rAdapter.isEditMode()) {
                        ChooseRiceActivity.this.rAdapter.setEditMode(false);
                        ChooseRiceActivity.this.editButton.setImageResource(R.drawable.select_choose_rice_edit);
                        return;
                    }
                    finish();
                    return;
                case R.id.bar_layout:
                    // Hands the status bar tap to the base class with this page's name.
                    onStatusBarClicked(pageTitle);
                    break;
                case R.id.btn_right_edit: //编辑
                    if (ChooseRiceActivity.this.rAdapter.isEditMode()) {
                        Analytics.trackEvent(pageTitle, "取消编辑");
                        ChooseRiceActivity.this.editButton.setImageResource(R.drawable.select_choose_rice_edit);
                        ChooseRiceActivity.this.rAdapter.setEditMode(false);
                        return;
                    }
                    Analytics.trackEvent(pageTitle, "编辑");
                    // Edit mode is only entered when the list is null or holds more than eight
                    // entries; otherwise a toast says there is no rice to delete.
                    if (ChooseRiceActivity.this.riceList == null || ChooseRiceActivity.this.riceList.size() > 8) {
                        ChooseRiceActivity.this.editButton.setImageResource(R.drawable.select_choose_rice_cancel);
                        ChooseRiceActivity.this.rAdapter.setEditMode(true);
                        return;
                    }
                    Toast.makeText(ChooseRiceActivity.this.activity(), "当前没有可以删除的米种", Toast.LENGTH_SHORT).show();
                    return;
                case R.id.ibtn_addrice: //手工录入
                    Analytics.trackEvent(pageTitle, "手动添加米种");
                    // Leaves edit mode first, then opens the scanner with the input extra set.
                    if (ChooseRiceActivity.this.rAdapter.isEditMode()) {
                        ChooseRiceActivity.this.editButton.setImageResource(R.drawable.select_choose_rice_edit);
                        ChooseRiceActivity.this.rAdapter.setEditMode(false);
                    }
                    Intent intent = new Intent(ChooseRiceActivity.this, BarcodeScannerActivity.class);
                    intent.putExtra("input", "input");
                    ChooseRiceActivity.this.startActivityForResult(intent, 11);
                    return;
                case R.id.ibtn_barcode:
                    Analytics.trackEvent(pageTitle, "扫码添加米种");
                    // Opens the scanner without the input extra; its result returns under request
                    // 11 like the manual button.
                    Intent intent1 = new Intent(ChooseRiceActivity.this,BarcodeScannerActivity.class);
                    startActivityForResult(intent1, 11);
                    break;

            }
        }
    };

    //监听设备设备反馈消息
    private BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
        // Handles a message only when it is for this screen's device and is not riceready or
        // runstatus; any other message is parsed into a CookingMessage.
        @Override
        public void onReceive(Context context, Intent intent) {
            String did = intent.getStringExtra("deviceId");
            String msg = intent.getStringExtra("message");
            if (did != null && did.equals(ChooseRiceActivity.this.mDeviceStat.did) && msg != null && !msg.equals("riceready") && !msg.equals("runstatus")) {
                handleCookingMessage(CookingMessage.fromData(msg));
            }
        }
    };


    /**
     * Receives the server list and makes it the local list and the stored list.
     */
    RiceListCallback riceCallback = new RiceListCallback() {
        @Override
        public void onRiceListLoaded(List<RiceItem> riceList) {

            LogUtil.d("onSuccess  datas=[ riceList=" + (riceList == null ? "null" : riceList.size()) + " ]");
            // A null or empty server list leaves the local list unchanged.
            if (riceList != null && riceList.size() >= 1) {
                try {
                    String riceid = "";
                    // Remembers the id of the first selected local item so the selection survives
                    // the swap.
                    if (ChooseRiceActivity.this.riceList != null && ChooseRiceActivity.this.riceList.size() > 0) {
                        Iterator it = ChooseRiceActivity.this.riceList.iterator();
                        while (it.hasNext()) {
                            RiceItem rItem = (RiceItem) it.next();
                            if (rItem.isSelected()) {
                                riceid = rItem.getRiceId();
                                break;
                            }
                        }
                    }
                    Iterator iterator = riceList.iterator();
                    while (iterator.hasNext()) {
                        RiceItem rItem = (RiceItem) iterator.next();
                        // Only a non-empty, all-digit id is carried over to the matching server
                        // items.
                        if (!TextUtils.isEmpty(riceid) && TextUtils.isDigitsOnly(riceid) && riceid.equals(rItem.getRiceId())) {
                            rItem.setSelected(true);
                        }
                    }
                    if (ChooseRiceActivity.this.riceList == null) {
                        ChooseRiceActivity.this.riceList = new ArrayList();
                    } else {
                        ChooseRiceActivity.this.riceList.clear();
                    }
                    ChooseRiceActivity.this.riceList.addAll(riceList);
                    // The database is cleared and refilled, then read back, so the grid shows the
                    // stored form of the list.
                    ChooseRiceActivity.this.dbUtilsHelper.clearRiceList();
                    ChooseRiceActivity.this.dbUtilsHelper.saveRiceList(ChooseRiceActivity.this.riceList);
                    ChooseRiceActivity.this.riceList = ChooseRiceActivity.this.dbUtilsHelper.getRiceList();
                    ChooseRiceActivity.this.refreshListHeight();
                    ChooseRiceActivity.this.rAdapter.setData(ChooseRiceActivity.this.riceList);

                } catch (Exception e) {
                    // Any exception during the swap is logged and not rethrown.
                    LogUtil.e(e.getMessage(), e);
                }
            }
        }

        @Override
        public void onRemoveResult(String riceid) {

        }
    };

    /**
     * Runs when delete is tapped in edit mode. It removes the rice from the database and, if the
     * cooking record for requestCode uses it (matched by id here), clears that record's rice. It
     * then resizes the grid and tells the device.
     */
    private RiceListAdapter.OnRiceDeleteListener listener = new RiceListAdapter.OnRiceDeleteListener() {
        @Override
        public void onRiceDelete(RiceItem rItem) {
            if (rItem != null) {
                String riceid = rItem.getRiceId();
                ChooseRiceActivity.this.dbUtilsHelper.deleteRice(riceid);
                CookingRecipe record = ChooseRiceActivity.this.dbUtilsHelper.getCookingRecipe(requestCode);
                if (!(record == null || record.getRiceName() == null)){
                		 if (riceid.equals(String.valueOf(record.getRiceId()))) {
                          	 record.setRiceName("");
                               record.setRiceId(0);
                               ChooseRiceActivity.this.dbUtilsHelper.save(record);
                          }	
                }
              ChooseRiceActivity.this.refreshListHeight();
  			removeRice(riceid);
            }
        }
    };

    /**
     * Server callbacks for rice data; onRiceListLoaded delivers the full list for this device.
     */
    public interface RiceListCallback {
        void onRemoveResult(String riceid);

        void onRiceListLoaded(List<RiceItem> riceList);
    }
}
