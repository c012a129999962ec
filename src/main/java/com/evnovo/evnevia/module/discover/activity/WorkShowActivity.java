/*
 * Lets the user attach one picked image and a text note to a recipe, publish them as a work, and
 * then optionally share them to one of three targets. onCreate reads the recipe id and wires the
 * views, and every tap goes through onClick. That handler toggles a single share mode, opens the
 * image picker, or validates and publishes. The picked path comes back through onActivityResult
 * into imagePath and imageFile, which validateInput and publishWork then read. On a successful
 * upload the returned id is parsed, the detail screen opens, update flags are set, and
 * shareToPlatform uses the shareMode chosen earlier. The back key and the back button both lead to
 * a yes/no popup whose buttons are handled by the same onClick.
 */
package com.evnovo.evnevia.module.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import evnevia.core.widget.LoadingDialog;
import com.evnovo.evnevia.abc.popup.YesNoPopup;
import com.evnovo.evnevia.abc.state.UpdateFlags;
import com.evnovo.evnevia.abc.util.ClickFilter;
import com.evnovo.evnevia.abc.util.NetworkUtil2;
import com.evnovo.evnevia.abc.util.PrefsUtil;
import evnevia.core.utils.ToastUtils;
import com.evnovo.evnevia.abc.util.WeChatHelper;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.UserManager;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.common.ShareManager;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.module.mall.activity.ImageSelectorActivity;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作品展示
 */

public class WorkShowActivity extends CMBaseActivity implements View.OnClickListener, IWeiboHandler.Response {

    /**
     * Tag for the log lines written by the upload callbacks.
     */
    private String TAG = WorkShowActivity.class.getSimpleName();

    private LinearLayout headLayout;
    private ImageView backButton;
    private TextView titleText;
    private ImageView addPicButton;
    private EditText contentEdit;
    private ImageView sinaShareButton;
    private ImageView weixinShareButton;
    private TextView publishButton;
    private ImageView wechatContentButton;

    /**
     * Replaced by a new popup on each showDiscardDialog call. The popup-button branches in onClick
     * can only fire after it has been shown, so it is non-null there.
     */
    private YesNoPopup discardPopup;
    private LoadingDialog loadingDialog;
    private WeChatHelper wechatHelper;
    /**
     * Set only in onActivityResult. It stays null until an image is picked, which is what
     * validateInput checks for.
     */
    private File imageFile;//作品图片文件

    //分享模式（1、微信好友，2、新浪微博，3、微信朋友圈）
    private int shareMode = 0;
    //分享图片本地路径
    private String imagePath;
    //分享文本内容
    private String content;
    //作品所属食谱id
    private String recipeId;
    /**
     * Filled from the upload response by parseWorkId and reset to null on failure. When it is
     * null, the detail screen opens without an "id" extra.
     */
    private String workId;
    private RelativeLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooking_show);
        rootLayout = (RelativeLayout) findViewById(R.id.works_feel_main);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_ffc621));
        rootLayout.setBackgroundColor(getResources().getColor(R.color.color_ffc621));

        // Null if the intent has no "recipeid" extra; it is passed unchanged to uploadWork.
        recipeId = getIntent().getStringExtra("recipeid");

        wechatHelper = new WeChatHelper(this);
        loadingDialog = new LoadingDialog(this);
        initViews();

        Analytics.trackPage("作品展示");

    }

    private void initViews() {
        headLayout = (LinearLayout) findViewById(R.id.head_lay);
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.title_bar_text);
        titleText.setText("作品展示");
        addPicButton = (ImageView) findViewById(R.id.add_works_pic);
        contentEdit = (EditText) findViewById(R.id.works_feel_edit);
        weixinShareButton = (ImageView) findViewById(R.id.weixin_share);
        sinaShareButton = (ImageView) findViewById(R.id.sina_share);
        publishButton = (TextView) findViewById(R.id.publish_works);
        wechatContentButton = (ImageView) findViewById(R.id.wechat_content);

        // Each share button's tag holds its Boolean selected state. onClick casts these tags to
        // Boolean, so they must be set before any listener can fire.
        weixinShareButton.setTag(false);
        sinaShareButton.setTag(false);
        wechatContentButton.setTag(false);

        addPicButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        weixinShareButton.setOnClickListener(this);
        sinaShareButton.setOnClickListener(this);
        wechatContentButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeated taps, including taps on the popup's buttons, since those also come
        // through here.
        if (ClickFilter.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.head_left:
                showDiscardDialog();  //显示放弃作品展示提示框
                Analytics.trackEvent("作品展示", "点击返回", "返回");
                break;
            case R.id.add_works_pic:
                ImageSelectorActivity.start(WorkShowActivity.this, 1, 2, true,
                        false, false, true);
                Analytics.trackEvent("作品展示", "点击图片", "上传图片");
                break;
            case R.id.weixin_share:
                // If WeChat is not installed, only a toast shows and the mode is left unchanged.
                // The analytics event below is still logged either way.
                if (!wechatHelper.getApi().isWXAppInstalled()) {
                    ToastUtils.showToast(getApplicationContext(), "您还未安装微信客户端");
                } else {
                    // Tapping the selected button clears the mode to 0; tapping an unselected one
                    // selects mode 3. setShareMode then marks the other buttons as unselected.
                    if ((Boolean) weixinShareButton.getTag()) {
                        setShareMode(0);
                        weixinShareButton.setTag(false);
                    } else if (!((Boolean) weixinShareButton.getTag())) {
                        setShareMode(3);
                        weixinShareButton.setTag(true);
                    }
                }
                Analytics.trackEvent("作品展示", "点击微信朋友圈", "朋友圈");

                break;
            case R.id.sina_share:
                if (!ShareManager.getInstance(WorkShowActivity.this).getWeiboShare().getApi().isWeiboAppInstalled()) {
                    ToastUtils.showToast(getApplicationContext(), "您还未安装新浪微博客户端");
                } else {
                    // Same toggle as the WeChat buttons, using mode 2 for Weibo.
                    if ((Boolean) sinaShareButton.getTag()) {
                        setShareMode(0);
                        sinaShareButton.setTag(false);
                    } else if (!((Boolean) sinaShareButton.getTag())) {
                        setShareMode(2);
                        sinaShareButton.setTag(true);
                    }
                }
                Analytics.trackEvent("作品展示", "点击微博", "微博");

                break;
            case R.id.wechat_content://分享到微信好友
                if (!wechatHelper.getApi().isWXAppInstalled()) {
                    ToastUtils.showToast(getApplicationContext(), "您还未安装微信客户端");
                } else {
                    if ((Boolean) wechatContentButton.getTag()) {
                        setShareMode(0);
                        wechatContentButton.setTag(false);
                    } else if (!((Boolean) wechatContentButton.getTag())) {
                        setShareMode(1);
                        wechatContentButton.setTag(true);
                    }
                }
                Analytics.trackEvent("作品展示", "点击微信", "微信好友");

                break;
            case R.id.publish_works:
                // Publishes only when an image is picked and the text is not blank; the event is
                // logged whether or not validation passes.
                if (validateInput()) {
                    publishWork();
                }
                Analytics.trackEvent("作品展示", "点击发布", "发布");
                break;
            case R.id.pop_yn_no:
                // The isFinishing check skips dismissing the popup while the activity is already
                // shutting down.
                if (!this.isFinishing() && discardPopup.isShowing())
                    discardPopup.dismiss();
                Analytics.trackEvent("作品展示", "点击取消编辑", "取消编辑");
                break;
            case R.id.pop_yn_yes:
                if (!this.isFinishing() && discardPopup.isShowing())
                    discardPopup.dismiss();
                // Confirming closes the popup and finishes the activity without publishing
                // anything.
                finish();
                Analytics.trackEvent("作品展示", "点击放弃", "放弃");
                break;
            default:
                break;
        }
    }

    //设置单选分享模式
    private void setShareMode(int mode) {
        // Keeps at most one target selected: 0 means none, 1 WeChat friend, 2 Weibo, 3 WeChat
        // moments. Each known mode shows exactly one pressed drawable. A value outside 0 to 3
        // leaves the backgrounds as they were but still clears all three tags.
        this.shareMode = mode;
        if (shareMode == 0) {
            weixinShareButton.setBackgroundResource(R.drawable.btn_pyq_n);
            wechatContentButton.setBackgroundResource(R.drawable.bth_wechat_n);
            sinaShareButton.setBackgroundResource(R.drawable.bth_weibo_n);
        } else if (shareMode == 1) {
            weixinShareButton.setBackgroundResource(R.drawable.btn_pyq_n);
            wechatContentButton.setBackgroundResource(R.drawable.bth_wechat_p);
            sinaShareButton.setBackgroundResource(R.drawable.bth_weibo_n);
        } else if (shareMode == 2) {
            weixinShareButton.setBackgroundResource(R.drawable.btn_pyq_n);
            wechatContentButton.setBackgroundResource(R.drawable.bth_wechat_n);
            sinaShareButton.setBackgroundResource(R.drawable.bth_weibo_p);
        } else if (shareMode == 3) {
            weixinShareButton.setBackgroundResource(R.drawable.btn_pyq_p);
            wechatContentButton.setBackgroundResource(R.drawable.bth_wechat_n);
            sinaShareButton.setBackgroundResource(R.drawable.bth_weibo_n);
        }
        //让各按钮的选中标记与当前模式一致
        weixinShareButton.setTag(shareMode == 3);
        sinaShareButton.setTag(shareMode == 2);
        wechatContentButton.setTag(shareMode == 1);
    }

    //校验作品展示输入字段
    private Boolean validateInput() {
        Boolean result = true;
        // Stored in the field so publishWork and shareToPlatform reuse the same text.
        content = contentEdit.getText().toString();
        if (imageFile == null) {
            ToastUtils.showToast(getApplicationContext(), "请上传作品图片");
            result = false;
        } else if (content.isEmpty()) {
            ToastUtils.showToast(getApplicationContext(), "请填写作品心得");
            result = false;
        } else if (content.trim().equals("")) {
            ToastUtils.showToast(getApplicationContext(), "作品心得不能为空!");
            result = false;
        }
        return result;
    }

    private void publishWork() {
        // If there is no network or the login check fails, the method returns without showing the
        // loading dialog or uploading.
        if (NetworkUtil2.isNetworkAvailable(this))
            if (UserManager.getInstance().checkLogin(this)) {
                try {
                    // Shown before the upload starts. Each exit path (success, failure, or
                    // FileNotFoundException) dismisses it.
                    loadingDialog.show();

                    // uploadWork can throw FileNotFoundException, which is caught below. The
                    // result string delivered to onSuccess is JSON that parseWorkId reads.
                    ahacClient.uploadWork(imageFile, content, recipeId, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            Log.d(TAG, "onSuccess: 发布成功" + result);

                            // Must run before the intent is built, because it sets workId.
                            parseWorkId(result);

                            ToastUtils.showToast(WorkShowActivity.this, "发布成功");

                            Intent intent = new Intent(WorkShowActivity.this, ProdInfoActivity.class);

                            if (workId != null) {
                                intent.putExtra("id", workId);
                            }
                            startActivity(intent);

                            // Flags and the "publishShow" preference are set to 1 so other screens
                            // can see that a new work was published.
                            UpdateFlags.workShowUpdated = 1;
                            DeviceManager2.refreshFlag = 1;

                            PrefsUtil.putLong(WorkShowActivity.this, "publishShow", 1L);

                            // finish only schedules teardown, so shareToPlatform still runs right
                            // after it, with content and imagePath still in place.
                            WorkShowActivity.this.finish();

                            shareToPlatform();
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            workId = null;
                            Log.d(TAG, "onFailure: 发布失败");
                            ToastUtils.showToast(WorkShowActivity.this, "发布失败");
                        }
                    });

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    ToastUtils.showToast(WorkShowActivity.this, "发布失败");
                }
            }
    }

    //分享到微信和微博
    private void shareToPlatform() {
        // Mode 0 shares nothing. Modes 1 and 3 make the same WeChat call except for its first
        // argument (0 versus 1), and mode 2 goes to Weibo.
        if (shareMode == 1) {
            ShareManager.getInstance(this).getWeChatShare().share(0, 1, content, imagePath);
        } else if (shareMode == 2) {
            ShareManager.getInstance(this).getWeiboShare().share(1, imagePath, content);
        } else if (shareMode == 3) {
            ShareManager.getInstance(this).getWeChatShare().share(1, 1, content, imagePath);
        }
    }

    //解析返回的作品ID
    private void parseWorkId(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Throws JSONException if the text is not valid JSON or has no "result" key; workId
            // then keeps the value it already had.
            workId = jsonObject.getString("result");
            // Removes every non-digit character, so "id:123" becomes "123". A value with no digits
            // becomes an empty string, which is not null and so is still sent as the "id" extra.
            workId = Pattern.compile("[^0-9]").matcher(workId).replaceAll("").trim();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the previously chosen image in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ImageSelectorActivity.REQUEST_IMAGE:
                    // Only the first returned path is used; it becomes both the share path and the
                    // upload file.
                    ArrayList<String> selectPaths = (ArrayList<String>) data.getSerializableExtra("outputList");
                    //设置图片本地路径
                    imagePath = selectPaths.get(0);
                    imageFile = new File(selectPaths.get(0));
                    // Glide draws the picked image into the add-picture button as a preview.
                    Glide.with(WorkShowActivity.this).load(imageFile).into(addPicButton);
                    break;
                default:
                    break;
            }
        }
    }

    //物理返回键的监听事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and shows the discard popup instead of closing. Every other key
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDiscardDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        if (baseResponse != null) {
            // Weibo share results: code 0 shows the success toast, 1 the cancelled toast, and 2
            // the failure toast with the SDK message appended. Any other code shows nothing.
            switch (baseResponse.errCode) {
                case 0:
                    Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(this,
                            getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResponse.errMsg,
                            Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }


    //显示放弃编辑的选框
    private void showDiscardDialog() {
        // A new popup is built on each call and anchored to the bottom of the root layout.
        discardPopup = new YesNoPopup(this, R.layout.pop_yes_no);
        discardPopup.showAtLocation((View) findViewById(R.id.works_feel_main), Gravity.BOTTOM, 0, 0);
        discardPopup.setText(R.id.pop_yn_tilte, "放弃作品展示?");
        discardPopup.setText(R.id.pop_yn_no, "取消");
        discardPopup.setText(R.id.pop_yn_yes, "放弃");
        // Both popup buttons route back to this activity's onClick, which handles them in the
        // pop_yn_no and pop_yn_yes cases.
        discardPopup.setOnClickListener(R.id.pop_yn_no, this);
        discardPopup.setOnClickListener(R.id.pop_yn_yes, this);
    }
}
