/*
 * Runs the barcode scanning screen for adding rice varieties. It starts on a capture fragment, and
 * a decoded barcode goes through onBarcodeDecoded to queryRiceInfo, which checks the local store,
 * then the network, then a remote lookup. A usable remote result is sent with the device id, saved
 * locally, and the activity finishes with result code 3. A missing, stopped or failed result
 * instead swaps in the manual-entry fragment with key set to "visiable". The four fragments are
 * built once in onCreate and each gets a back reference to this activity, so they share its key
 * and rice state.
 */
package com.evnovo.evnevia.recipe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.model.RiceItem;
import com.evnovo.evnevia.abc.util.ActivityHelper;
import evnevia.core.utils.LogUtil;
import com.evnovo.evnevia.abc.util.NetworkUtil2;
import com.evnovo.evnevia.abc.util.TimeFormatter;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusPoller;
import com.google.zxing.Result;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class BarcodeScannerActivity extends CMBaseActivity {

    private static final String TAG = "CMK." + BarcodeScannerActivity.class.getSimpleName();
    /**
     * Set to "gone" when manual entry is opened directly and to "visiable" when manual entry is a
     * fallback after a scan; fragments can read it through getKey and change it through setKey.
     */
    private String key = "gone";
    private CaptureFragment fragment_capture;

    private StatusPoller miioDevice;

    private ManuallyFragment fragment_mannually;
    private BarCodeUnknownFragment fragment_barCodeUnkown;
    private BarCodeFoundFragment fragment_barcodefound;
    public Rice rice;
    private boolean isOnSuccess = false;
    private int activity_flow = 200;

    /**
     * Builds a new StatusPoller around mDeviceStat on every call, so queryRiceInfo gets two
     * separate instances: one for the log line and one for the addRiceScanning request.
     */
    public StatusPoller getMiioDevices() {
        return new StatusPoller(mDeviceStat);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        setTitleBarPadding();
        activity_flow = getIntent().getIntExtra("flow", 200);
        // The flag keeps the display on while scanning and is cleared again in onDestroy.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // With readAgain false, the preference defaults are written only if they have not been
        // applied before, so values the user changed are kept.
        PreferenceManager.setDefaultValues(activity(), R.xml.preferences, false);
        getSupportFragmentManager();
        fragment_mannually = new ManuallyFragment();
        fragment_barCodeUnkown = new BarCodeUnknownFragment();
        fragment_barcodefound = new BarCodeFoundFragment();
        fragment_capture = new CaptureFragment();
        // The back references are set before any fragment is committed, so each fragment can call
        // back into this activity as soon as it is shown.
        fragment_barCodeUnkown.setBarCodeScannerActivity(this);
        fragment_mannually.setBarcodeScannerActivity(this);
        fragment_capture.setBarcodeScannerActivity(this);
        fragment_barcodefound.setBarcodeScannerActivity(this);
        fragment_capture.setXMActivity(activity());
        // The capture fragment is shown first without a back-stack entry.
        replaceFragment(android.R.id.content, fragment_capture, "capture");
        ActivityHelper.addActivity(this);

        // Opening with the extra "input" equal to "input" skips straight to manual entry,
        // replacing the capture fragment committed just above.
        String from = getIntent().getStringExtra("input");
        if (from != null) {
            if ("input".equals(from)) {
                goInputRice();
            }
        }
    }

    public Rice getRice() {
        return rice;
    }

    private String inStream2String(InputStream inputStream) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        return new String(outputStream.toByteArray());
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d("BarcodeScannerActivity :onKey:" + keyCode);
        // The back key cancels the whole activity rather than stepping back through fragments; the
        // event is still passed on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity().setResult(RESULT_CANCELED);
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onBackPressed() {
        // Only pops the fragment back stack and does not finish; if the back stack is empty,
        // nothing is popped.
        getSupportFragmentManager().popBackStack();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Callback for the remote lookup in queryRiceInfo: onSuccess receives the parsed variety, and
     * onFailure receives a status code, a message and the cause.
     */
    public interface QueryRiceInfo {

        public void onSuccess(Rice rice);

        public void onFailure(int state, String msg, Throwable t);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only successful results reach the manual-entry fragment; cancelled or other result codes
        // are dropped here.
        if (resultCode == RESULT_OK) {
            fragment_mannually.onActivityResult(requestCode, resultCode, intent);
        } 
    }


    public void onBarcodeDecoded(Result rawResult, ResultHandler resultHandler, Bitmap arg2) {
        // Pausing the capture fragment before the lookup keeps it from handling more decodes while
        // the query runs.
        fragment_capture.onPause();
        queryRiceInfo(rawResult.getText().trim(), arg2);
    }

    public void toChooseManually() {
        fragment_mannually.setChooseRice(null);
        replaceFragment(android.R.id.content, fragment_mannually, "choosemanually", null);

    }

    /**
     * Stores the tag under "key" in fresh arguments, so any arguments the fragment had before are
     * replaced. The commit is skipped once the activity is finishing, and it allows state loss so
     * it does not fail after state has been saved.
     */
    private void replaceFragment(int layout, Fragment fragment, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putString("key", tag);
        fragment.setArguments(args);
        ft.replace(layout, fragment, tag);
        if (!activity().isFinishing()) {
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Unlike the three-argument form, this does not touch the fragment's arguments, so a Bundle
     * set just before the call (as in queryRiceInfo) is what the fragment sees. No back-stack
     * entry is added.
     */
    private void replaceFragment(int layout, Fragment fragment, String tag, String backStackTag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(layout, fragment, tag);
        if (!activity().isFinishing()) {
            ft.commitAllowingStateLoss();
        }
        isOnSuccess = false;
    }

    private void replaceFragment(int layout, Fragment fragment, String tag, String backStacktag, Rice rice) {
        this.rice = rice;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(layout, fragment, tag);
        ft.addToBackStack(backStacktag);
        ft.commit();

    }

    public void goInputRice() {
        key = "gone";
        replaceFragment(android.R.id.content, fragment_mannually, "mannually", null);
    }

    public Context getContext() {
        return this;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Normalises the raw text with TimeFormatter.formatBarCode and looks it up in the local store
     * by that value. A hit, or no network, shows a toast and finishes. Otherwise
     * ahacClient.queryRiceInfo answers through the QueryRiceInfo callback below.
     */
    private void queryRiceInfo(String rawResultText, Bitmap bitmap) {
        String bytestr = TimeFormatter.formatBarCode(rawResultText);
        String method = "扫描到米种条形码：" + bytestr;
        Analytics.trackEvent(TAG_CN, method);
        LogUtil.d("编码 ：" + rawResultText);
        RiceItem item = dbUtilsHelper.queryRiceByBarCode(bytestr);
        //如果查询到本地有收藏的该数据 则提示已收藏
        if (item != null) {
            Toast.makeText(activity(), "您已经收藏过 \"" + item.getRiceName() + "\" 了",
                    Toast.LENGTH_SHORT).show();
            // A duplicate scan ends the activity without setting a result.
            finish();
            LogUtil.d("您已经收藏过");
        } else {
            LogUtil.d("未收藏过");
            isOnSuccess = true;
            // Network availability is checked through the capture fragment's host activity.
            if (!NetworkUtil2.isNetworkAvailable(fragment_capture.getActivity())) {
                Toast.makeText(activity(), "请检查您的网络！", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                ahacClient.queryRiceInfo(bytestr, bitmap, new QueryRiceInfo() {

                    @Override
                    public void onSuccess(final Rice rice) {
                        LogUtil.d("onSuccess：" + rice.getName());
                        Bundle args = new Bundle();
                        try {
                            fragment_capture.hideWaiting();
                            // A missing rice, a null name, a null type, or a name that is blank
                            // after trimming all count as not found and fall back to manual entry.
                            if ((rice == null) || (rice.getName() == null) || rice.getRiceType() == null || rice.getName().trim().isEmpty()) {
                                fragment_mannually.setArguments(args);
                                key = "visiable";
                                replaceFragment(android.R.id.content, fragment_mannually, "mannually", null);//人工输入

                            } else if (rice.getState().getId().longValue() == State.STOP.getIndex().intValue()) {//人工输入。

                                // A variety whose state id equals State.STOP's index (compared as
                                // long) is also sent to manual entry instead of being added.
                                fragment_mannually.setArguments(args);
                                key = "visiable";
                                replaceFragment(android.R.id.content, fragment_mannually, "mannually", null);//人工输入
                            } else {//查询成功。
                                // The caller's "add" flag is passed on only when the intent
                                // carries it as true; otherwise the found fragment's arguments are
                                // left as they were.
                                if ((getIntent() != null) && (getIntent().getBooleanExtra("add", false))) {
                                    args.putBoolean("add", true);
                                    fragment_barcodefound.setArguments(args);
                                }
                                LogUtil.d("addRiceScanning：" + getMiioDevices().getDeviceId());
                                // Registers the scanned variety with the current device id. Both
                                // outcomes end the activity: success after saving locally, failure
                                // after toasting the server message.
                                ahacClient.addRiceScanning(getMiioDevices().getDeviceId(), rice, new AddRiceScanning() {

                                    @Override
                                    public void onSuccess(Rice rice, int riceId, String barCode) {
                                        LogUtil.i("addRiceScanning：onSuccess :" + barCode);
                                        saveRice(rice);
                                        // Result code 3 tells the caller that a variety was added
                                        // by scanning.
                                        activity().setResult(3);
                                        // The isFinishing check avoids a second finish when the
                                        // activity is already closing.
                                        if (!BarcodeScannerActivity.this.isFinishing())
                                            finish();
                                    }

                                    @Override
                                    public void onFailure(int state, String message) {
                                        LogUtil.d("addRiceScanning  onFailure {state:" + state + "，message" + message + "}");
                                        Toast.makeText(activity(), message, Toast.LENGTH_SHORT).show();
                                        if (!BarcodeScannerActivity.this.isFinishing())
                                            finish();
                                    }

                                });
                            }
                        } catch (Exception e) {
                            // Exceptions are logged and the flow falls back to manual entry.
                            LogUtil.d("addRiceScanning：catch :" + e);
                            LogUtil.e(e.getLocalizedMessage(), e);
                            // An empty Bundle clears any arguments set earlier in this callback
                            // before manual entry is shown.
                            fragment_mannually.setArguments(new Bundle());
                            key = "visiable";
                            replaceFragment(android.R.id.content, fragment_mannually, "mannually", null);//人工输入
                        }

                    }


                    @Override
                    public void onFailure(int what, String str, Throwable t) {
                        LogUtil.e("queryRiceInfo failed: " + what, t);
                        Bundle args = new Bundle();
                        // The callback's message string is handed to manual entry under "barCode".
                        args.putString("barCode", str);
                        fragment_mannually.setArguments(args);
                        key = "visiable";
                        replaceFragment(android.R.id.content, fragment_mannually, "mannually", null);//人工输入
                    }
                });
            }
        }
    }

    /**
     * Maps the server variety to a RiceItem for the local store and shows a confirmation. A null
     * rice is ignored without a toast.
     */
    private void saveRice(Rice rice) {
        if (rice != null) {
            RiceItem item = new RiceItem();
            item.setRiceId(rice.getId() + "");
            item.setRiceName(rice.getName());
            item.setIconUrl(rice.getPic());
            item.setBarCode(rice.getBarCode());
            // The type id is stored as text, e.g. id 3 becomes "3"; without an id, the name falls
            // back to "东北米" unless a type name overwrites it below.
            if (rice.getRiceType() != null && rice.getRiceType().getId() != null) {
                item.setRiceTypeId(rice.getRiceType().getId() + "");
            } else {
                item.setRiceType("东北米");
            }

            // For a type with id 2 and name "X", riceTypeId is "2", riceType is "X" and the
            // description is desc_simiao. With no type,
            // riceType is "东北米", typeCode is "1" and the id falls back to 1, giving desc_dongbei.
            if (rice.getRiceType() != null && rice.getRiceType().getName() != null) {
                item.setRiceType(rice.getRiceType().getName() + "");
            } else {
                item.setTypeCode("1");
            }

            int riceTypeId = (rice.getRiceType() != null && rice.getRiceType().getId() != null)
                    ? rice.getRiceType().getId().intValue() : 1;

            item.setCollected(false);

            item.setLocalPic("def");// 本地图片

            item.setDescription(initRiceInfo(riceTypeId));// 米种描述

            // The item is saved before the toast, so the toast names what was stored.
            dbUtilsHelper.saveRice(item);

            Toast.makeText(activity(), "您通过扫描条形码添加了 \"" + item.getRiceName() + "\" !",
                    Toast.LENGTH_LONG).show();
        }
    }

    private FragmentManager.OnBackStackChangedListener onBackStackChangedListener = new FragmentManager.OnBackStackChangedListener() {

        @Override
        public void onBackStackChanged() {
            FragmentManager fm = getSupportFragmentManager();
            if (fm != null) {
                int count = fm.getBackStackEntryCount();
                if (count == 0) {
                    fragment_capture.onResume();
                } else {
                    String fragmentTag = fm.getBackStackEntryAt(count - 1).getName();
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                    if (fragment != null) {
                        fragment.onResume();
                    }
                }
            }
        }
    };

    /**
     * Maps type ids 1, 2 and 3 to their description strings; any other id, e.g. 4, yields an empty
     * description.
     */
    private String initRiceInfo(int riceTypeId) {
        // 根据riceTypeId返回米种描述信息。
        String riceinfo = "";

        if (riceTypeId == 1) {
            riceinfo = getResources().getString(R.string.desc_dongbei);
        } else if (riceTypeId == 2) {
            riceinfo = getResources().getString(R.string.desc_simiao);
        } else if (riceTypeId == 3) {
            riceinfo = getResources().getString(R.string.desc_nuomi);
        }

        return riceinfo;
    }

    /**
     * Callback for ahacClient.addRiceScanning: onSuccess gets the variety, its id and barcode, and
     * onFailure gets a status and a message that queryRiceInfo shows in a toast.
     */
    public interface AddRiceScanning {

        public void onSuccess(Rice rice, int riceId, String barCode);

        public void onFailure(int state, String barcode);

    }

    /**
     * Used as the analytics event category for scan events in queryRiceInfo.
     */
    private final String TAG_CN = "米种管理";

    // Simulates a decoded barcode when a message arrives
    private Handler handler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The fixed result is passed with a null handler and a null bitmap, so the lookup runs
            // without a captured image.
            Result result = new Result("1234567890", null, null, null);
            onBarcodeDecoded(result, null, null);
        }
    };
}
