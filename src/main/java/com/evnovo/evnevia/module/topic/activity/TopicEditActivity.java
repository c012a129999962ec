/*
 * Lets the user compose a topic post from a title, body text, a grid of images that are uploaded
 * as soon as they are picked, and an optional linked recipe, then publishes it as JSON. onCreate
 * builds the views and posts a delayed message, and the handler then uploads any images passed in
 * the launch intent. Each upload's result is stored by its index in uploadedImageMap, and once
 * every upload has reported, onAllImagesUploaded rebuilds imageItems with the empty-path add tile
 * kept last. Publishing copies imageItems into uploadedImages, validates the input, serializes the
 * request and posts it. The back key and the back button both open a yes/no popup whose buttons
 * are routed back into onClick.
 */
package com.evnovo.evnevia.module.topic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.adapter.ImageGridAdapter;
import evnevia.core.widget.LoadingDialog;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.popup.YesNoPopup;
import com.evnovo.evnevia.abc.state.PublishState;
import com.evnovo.evnevia.abc.tools.AppUtils;
import com.evnovo.evnevia.abc.util.ApiClient;
import com.evnovo.evnevia.abc.util.ClickFilter;
import evnevia.core.utils.ToastUtils;
import com.evnovo.evnevia.bean.TopicImage;
import com.evnovo.evnevia.bean.TopicPublishRequest;
import com.evnovo.evnevia.bean.UploadedImage;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.BaseActivity;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.module.mall.activity.ImageSelectorActivity;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说说-编辑内容
 */
public class TopicEditActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "TopicEditActivity";
    /**
     * 公共的TitleBar
     */
    private View titleBar;
    private TextView titleText;
    private ImageView backButton;
    /**
     * 标题
     */
    private EditText titleInput;
    /**
     * 内容
     */
    private EditText contentInput;

    private View   placeholderView;
    /**
     * 关联菜谱
     */
    private LinearLayout recipeLayout;
    private TextView     recipeNameText;
    private TextView     publishButton;

    private GridLayoutManager   gridLayoutManager;
    private RecyclerView        imageRecyclerView;
    private ImageGridAdapter    imageAdapter;
    /**
     * 接口请求
     */
    private ApiClient topicApi;

    /**
     * 图片List
     */
    private List<TopicImage>    imageItems     = new ArrayList<>();
    /**
     * Rebuilt from imageItems on every publish tap; this is the list that buildPublishJson sends
     * as the images.
     */
    private List<UploadedImage> uploadedImages = new ArrayList<>();
    /**
     * 提交到服务器的参数
     */
    private long       recipeId  = 0L;
    private boolean    initialized = true;


    /**
     * A new popup is created for each exit prompt, and the pop_yn branches in onClick act on the
     * latest one.
     */
    private YesNoPopup yesNoPopup;


    /**
     * Number of uploads in the current batch that can still succeed. Each failure lowers it so the
     * completion check compares successes against it; with 3 images and one failure it drops to 2,
     * and the batch completes when 2 results are stored.
     */
    private int imageCount;
    /**
     * Shown for a whole upload batch and dismissed when the batch completes.
     */
    private LoadingDialog loadingDialog;

    /**
     * 关联食谱请求码
     */
    private final int recipeRequestCode = 0x209;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_edit_layout);
        loadingDialog = new LoadingDialog(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_5dac81));
        topicApi = new ApiClient(this);
        initViews();
        // The intent images are loaded 200 ms later through the handler, after initViews has
        // created the adapter and the add tile that onAllImagesUploaded removes and re-adds.
        mainHandler.sendEmptyMessageDelayed(1, 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the "outputList" string list from the launch extras; if the extras or the list are
     * absent or empty, nothing is uploaded and no loading dialog appears.
     */
    private void loadImagesFromIntent() {
        Bundle bundle = getIntent().getExtras();
        initialized = true;
        if (bundle != null) {
            ArrayList<String> sourceImages = bundle.getStringArrayList("outputList");
            if (sourceImages != null && sourceImages.size() > 0) {
                addImages(sourceImages);
            }
        }
    }

    /**
     * Any message starts the intent image load; pending what=1 messages are removed first so a
     * repeated post does not load the images twice.
     */
    private Handler mainHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mainHandler.removeMessages(1);
            loadImagesFromIntent();
        }
    };

    private void initViews() {
        titleBar = findViewById(R.id.common_title_content);
        titleText = (TextView) findViewById(R.id.title_bar_text);
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleInput = (EditText) findViewById(R.id.topic_title);
        contentInput = (EditText) findViewById(R.id.topic_content);
        recipeLayout = (LinearLayout) findViewById(R.id.contract_recipe);
        recipeNameText = (TextView) findViewById(R.id.recipe_name_text);
        publishButton = (TextView) findViewById(R.id.publish_topic);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_5dac81));
        imageRecyclerView = (RecyclerView) findViewById(R.id.img_recycle);

        titleText.setText("编辑内容");
        titleInput.setHint(AppUtils.getDefaultTitle());
        backButton.setOnClickListener(this);
        recipeLayout.setOnClickListener(this);
        publishButton.setOnClickListener(this);

        //添加加号
        imageItems.add(new TopicImage("", 0));
        // The images are laid out in three columns.
        gridLayoutManager = new GridLayoutManager(this, 3);
        imageRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is given imageItems, and each later change to that list is followed by
        // notifyDataSetChanged.
        imageAdapter = new ImageGridAdapter(this, imageItems, imageActionListener);
        imageRecyclerView.setAdapter(imageAdapter);
        Analytics.trackPage("编辑内容");
    }


    /**
     * Positions index imageItems, where the entry with an empty path is the add tile.
     */
    private ImageGridAdapter.ImageActionListener imageActionListener = new ImageGridAdapter.ImageActionListener() {
        @Override
        public void onDelete(int position) {
            // Delete taps on the add tile are ignored, so the add tile always remains in the list.
            if(!imageItems.get(position).getPath().equals("")){
                imageItems.remove(position);
                imageAdapter.notifyDataSetChanged();
                Analytics.trackEvent("编辑内容", "点击删除", "删除");
            }
        }

        @Override
        public void onAdd(int position) {
            // Only the add tile opens the selector. The limit 10 - size counts the add tile, so
            // with 4 photos (size 5) the selector allows 5 more, for at most 9 in total.
            if(imageItems.get(position).getPath().equals("")){
                ImageSelectorActivity.start(TopicEditActivity.this,
                        10-imageItems.size(),
                        1, true, false, false, true,
                        R.color.color_5dac81, 0x02);
                Analytics.trackEvent("编辑内容", "点击添加图片", "添加");
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored, leaving the images and recipe as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
                // The selector returns its picks under the same "outputList" key used by the
                // launch extras.
                ArrayList<String> images = (ArrayList<String>) intent.getSerializableExtra("outputList");
                if (images != null && images.size() > 0) {
                    addImages(images);
                }
            } else if (requestCode == recipeRequestCode) {
                String recipeName = intent.getStringExtra("recipeName");
                // recipeId falls back to 0 when it is missing, and 0 means no linked recipe, so
                // buildPublishJson leaves it out; the label changes only for a non-empty name.
                recipeId = intent.getLongExtra("recipeId", 0);
                if (recipeName != null && !recipeName.isEmpty()) {
                    recipeNameText.setText(recipeName);
                }
            }
        }
    }

    /**
     * 添加的图片
     */
    private  Map<Integer, UploadedImage> uploadedImageMap = new HashMap<>();

    /**
     * @param sourceImages 上传图片
     */
    private void addImages(List<String> sourceImages) {
        // Starts an upload batch by resetting the shared count and map and showing the dialog.
        // Each path is uploaded with its list index as its key, and completion is detected inside
        // the upload callbacks.
        imageCount = sourceImages.size();
        uploadedImageMap.clear();
        loadingDialog.show();
        for (int i = 0; i < imageCount; i++) {
            uploadImage(i, sourceImages.get(i));
        }
    }

    private void onAllImagesUploaded() {
        // The trailing add tile is removed first, so the uploaded images go before it and it is
        // re-added last.
        imageItems.remove(imageItems.size()-1);
        // The loop walks the keys from 0 upward, skipping gaps left by failed uploads, until it
        // has found every stored entry. For example, if index 1 of 3 fails, the map holds {0, 2}:
        // i=0 is found, i=1 is null, i=2 is found, and the loop stops.
        for (int i = 0, found = 0; found < uploadedImageMap.size(); i++) {
                UploadedImage uploadedImage = uploadedImageMap.get(i);
                if(uploadedImage != null){
                    found++;
                    TopicImage topicImage = new TopicImage(uploadedImage.getUrl(),
                            2, uploadedImage.getUploadTime(), uploadedImage.getPath());
                    imageItems.add(topicImage);
                }
            }
        imageItems.add(new TopicImage("", 0));
        imageAdapter.notifyDataSetChanged();
        // Clears the batch state so the next addImages starts from zero.
        imageCount = 0;
        uploadedImageMap.clear();
    }


    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickFilter.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.btn_back:
                showExitConfirm();
                Analytics.trackEvent("编辑内容", "点击返回", "返回");
                break;
            // The popup buttons reach this method because showExitConfirm registers the activity
            // as their listener.
            case R.id.pop_yn_no:
                if (!isFinishing()) {
                    if (yesNoPopup.isShowing()) {
                        yesNoPopup.dismiss();
                    }
                }
                Analytics.trackEvent("编辑内容", "点击取消编辑", "取消编辑");
                break;
            case R.id.pop_yn_yes:
                if (!isFinishing()) {
                    if (yesNoPopup.isShowing()) {
                        yesNoPopup.dismiss();
                    }
                }
                finish();
                Analytics.trackEvent("编辑内容", "点击放弃", "放弃");
                break;
            case R.id.contract_recipe://关联食谱
                Intent intent2 = new Intent(TopicEditActivity.this, SearchRelateRecipeActivity.class);
                startActivityForResult(intent2, recipeRequestCode);
                Analytics.trackEvent("编辑内容", "点击关联食谱", "关联食谱");
                break;
            case R.id.publish_topic://发布
                // This must run before validateInput, which checks whether uploadedImages is
                // empty.
                collectUploadedImages();
                if (validateInput()) {
                    // Disabled to block duplicate publishes until publishTopic's callback
                    // re-enables it; if validation fails, the button is never disabled.
                    publishButton.setEnabled(false);
                    String publishJson = buildPublishJson();
                    publishTopic(publishJson);
                }
                //记录发布的点击
                Analytics.trackEvent("编辑内容", "点击发布", "发布");
                break;
        }
    }

    /**
     *
     * 退出
     */
    private void showExitConfirm() {
        // The popup is anchored at the bottom of the topic_edit_content view.
        yesNoPopup = new YesNoPopup(this, R.layout.pop_yes_no);
        yesNoPopup.showAtLocation((View) findViewById(R.id.topic_edit_content), Gravity.BOTTOM, 0, 0);
        yesNoPopup.setText(R.id.pop_yn_tilte, "放弃编辑?");
        yesNoPopup.setText(R.id.pop_yn_no, "取消");
        yesNoPopup.setText(R.id.pop_yn_yes, "放弃");
        yesNoPopup.setOnClickListener(R.id.pop_yn_no, this);
        yesNoPopup.setOnClickListener(R.id.pop_yn_yes, this);
    }

    /**
     * 发布上传的图片
     */
    private void collectUploadedImages() {
            uploadedImages.clear();
            // Every entry except the last one (the add tile) is copied, with 1-based sort values;
            // two photos plus the add tile give sort 1 and 2. The tile path holds the uploaded URL
            // set by onAllImagesUploaded.
            if (imageItems.size() - 1 > 0) {
                for (int i = 0; i < imageItems.size() - 1; i++) {
                    TopicImage topicImage = imageItems.get(i);
                    UploadedImage uploadedImage = new UploadedImage();
                    uploadedImage.setSort(i+ 1);
                    uploadedImage.setUploadTime(topicImage.getTime());
                    uploadedImage.setUrl(topicImage.getPath());
                    uploadedImages.add(uploadedImage);
                }
            }
    }

    /**
     * 上传图片
     *
     * @param position
     * @param filePath
     */
    private void uploadImage(final int position, final String filePath) {
            // The compressed file is the one uploaded, but the original filePath is what gets
            // stored on the result.
            String compressPath = AppUtils.compressImage(filePath);
            File file = new File(compressPath);
            // The position is captured so each result lands in its own slot whatever order the
            // callbacks arrive in.
            topicApi.uploadImage(position, file, new ResultCallback<UploadedImage>() {
                @Override
                public void onSuccess(UploadedImage uploadedImage) {
                    if (uploadedImage != null) {
                        uploadedImage.setPath(filePath);
                        uploadedImageMap.put(position, uploadedImage);
                        if (uploadedImageMap.size() == imageCount) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            onAllImagesUploaded();
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    // If every upload fails, the count reaches 0 and a toast is shown. The check
                    // below then matches an empty map (0 == 0), so the dialog still closes and the
                    // add tile is restored.
                    imageCount--;

                    if (imageCount == 0) {
                        ToastUtils.showToast(TopicEditActivity.this, "图片上传失败");
                    }
                    if (uploadedImageMap.size() == imageCount) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        onAllImagesUploaded();
                    }
                }
            });
    }

    /**
     * 效验输入信息
     * @return
     */
    private boolean validateInput() {
        // Stores the results in topicTitle and topicContent for buildPublishJson, so this must run
        // first. An empty title is replaced with the same default shown as the hint.
        topicTitle = titleInput.getText().toString();
        topicContent = contentInput.getText().toString();
        if (topicTitle == null || topicTitle.isEmpty()) {
            topicTitle = AppUtils.getDefaultTitle();
        }
        if (topicContent == null || topicContent.isEmpty()) {
            topicContent = "";
        }

        // At least one uploaded image is required to publish.
        if (uploadedImages.size() <= 0) {
            ToastUtils.showToast(TopicEditActivity.this, "请上传图片");
            return false;
        }
        return true;
    }
    /**
     * Set by validateInput and read by buildPublishJson.
     */
    private String topicTitle;
    private String topicContent;

    /**
     *json对象
     */
    private String buildPublishJson() {
        TopicPublishRequest publishRequest = new TopicPublishRequest();
        publishRequest.setTitle(topicTitle);
        publishRequest.setContent(topicContent);
        publishRequest.setImages(uploadedImages);
        publishRequest.setRecipeId(recipeId);
        // Gson writes recipeId even when it is 0, so the JSON is re-parsed to remove that key. On
        // a JSONException, the unmodified Gson output is returned.
        Gson   gson   = new Gson();
        String result = gson.toJson(publishRequest);
        //去掉为0的recipeId
        if (recipeId == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                jsonObject.remove("recipeId");
                result = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 上传json
     * @param publishJson
     */
    private void publishTopic(String publishJson) {
        topicApi.publishTopic(publishJson, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // The button is re-enabled on both outcomes of the request.
                publishButton.setEnabled(true);
                ToastUtils.showToast(TopicEditActivity.this, "发布成功");
                // Shared static flags are set to 1 before finishing, while a failure sets
                // topicRefreshMode to 0.
                DeviceManager2.topicRefreshMode = 1;
                PublishState.needRefreshExtra = 1;
                finish();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                publishButton.setEnabled(true);
                DeviceManager2.topicRefreshMode = 0;
                ToastUtils.showToast(TopicEditActivity.this, "发布失败");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always opens the confirm popup instead of closing the screen, which then
        // closes only through the popup's give-up button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
