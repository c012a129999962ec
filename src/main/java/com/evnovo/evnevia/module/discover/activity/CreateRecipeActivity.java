/*
 * Collects the first page of a recipe: a picture, name, serving count, cook time, description and
 * up to five tags, then hands them on. Extras read in loadExtras prefill the fields and tag
 * choices. The tag list, the recipe and the uploaded picture path arrive through ResultCallback
 * methods, which post numbered messages to the handler, and the handler updates the views. The
 * draft button first runs validateInput, which copies the edit texts into the string fields. Only
 * then does it bundle those fields under the same keys loadExtras reads, either returning them as
 * a result in edit mode or starting AddRecipeInfoActivity.
 */
package com.evnovo.evnevia.module.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.image.DensityUtil;
import com.evnovo.evnevia.abc.util.ActivityHelper;
import com.evnovo.evnevia.abc.util.FileSizeUtil;
import com.evnovo.evnevia.abc.util.ImageLoader2;
import com.evnovo.evnevia.abc.util.NetworkUtil2;
import evnevia.core.utils.ToastUtils;
import com.evnovo.evnevia.bean.Recipe;
import com.evnovo.evnevia.bean.Tag;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.module.mall.activity.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateRecipeActivity extends CMBaseActivity implements View.OnClickListener {
    private static final String TAG = "CreateRecipeActivity";

    private ImageView backButton;
    private TextView titleText;
    private TextView rightText;
    private EditText recipeNameEdit;
    private EditText memberNumEdit;
    private EditText cookTimeEdit;
    private EditText describeEdit;
    private TextView remarkText;
    private LinearLayout remarkContainer;
    private Button draftButton;
    private ImageView picView;
    private String recipeId;
    /**
     * Set in initViews and reused as the page label in every Analytics event of this screen.
     */
    private String pageTitle;
    /**
     * Hold the form values: loadExtras fills them from extras, validateInput overwrites the first
     * four from the edit texts, and picPath changes only through extras or a finished upload.
     */
    private String recipeName;
    private String memberCount;
    private String cookTime;
    private String description;
    private String picPath;

    private Recipe recipeInfo;
    /**
     * Replaced wholesale by the list from getAllTags; findTagByName searches it, so name lookups
     * find nothing until it has loaded.
     */
    private List<Tag> allTags = new ArrayList<>();
    /**
     * Tags currently chosen; renderTags marks a tag as chosen when its id matches one here, and
     * the draft button sends this list under taglist.
     */
    private List<Tag> selectedTags = new ArrayList<>();
    /**
     * True only when the extras carry edit=true; the draft button then returns a result instead of
     * opening the next page.
     */
    private boolean editModeFlag = false;

    // 101: tags loaded, 103: recipe loaded, 104: picture uploaded
    private Handler handler = new Handler(){
        // The handler uses the looper that was current when the activity was constructed, and the
        // ResultCallback methods post here instead of touching views themselves. getData returns
        // an empty Bundle for messages sent without data, so path is null for 101 and 103 and only
        // 104 reads it.
        public void handleMessage(Message msg) {
            String path = msg.getData().getString("path");
            switch (msg.what){
                case 101:
                    renderTags(allTags);
                    break;
                case 103:
                    fillFields();
                    break;
                case 104:
                    if(path != null){
                        picPath = path;
                        // The server path is stored in picPath before the load starts, so
                        // validateInput sees a picture even if the display load fails.
                        ImageLoader2.loadImage(CreateRecipeActivity.this, "https://img.recipes.example/" + path, R.drawable.icon_addphoto, picView);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Order matters: initViews must run first because loadExtras writes into the edit texts and
     * the button it looks up. A missing network only shows a toast; loadTags is still requested.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.build_recipe_layout);
        ActivityHelper.addActivity(this);
        initViews();
        loadExtras();
        boolean isNetworkValid = NetworkUtil2.isNetworkAvailable(this);
        if(!isNetworkValid){
            ToastUtils.showToast(this, "网络连接失败,请检查网络");
        }
        loadTags();
    }

    /**
     * Any extras bundle, even one without the edit flag, relabels the draft button and prefills
     * the fields; missing string keys become null, which setText shows as empty text.
     */
    private void loadExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null){
            recipeName = bundle.getString("name");
            memberCount = bundle.getString("member");
            cookTime = bundle.getString("time");
            description = bundle.getString("desc");
            picPath = bundle.getString("path");
            editModeFlag = bundle.getBoolean("edit", false);
            selectedTags.clear();
            // This replaces the list instead of filling it. A missing "taglist" leaves
            // selectedTags as an empty list.
            ArrayList<Tag> restoredTags = bundle.getParcelableArrayList("taglist");
            selectedTags = restoredTags != null ? restoredTags : new ArrayList<Tag>();
            draftButton.setText("完成");
            fillFields();
        }
    }

    /**
     * Every view must be found here before any other method touches it. The title and tracked page
     * name depend only on whether recipeId is null at this point.
     */
    private void initViews() {
        backButton = (ImageView)findViewById(R.id.btn_back);
        titleText = (TextView)findViewById(R.id.title_bar_text);
        rightText = (TextView)findViewById(R.id.right_text);
        recipeNameEdit = (EditText)findViewById(R.id.recipe_name);
        memberNumEdit = (EditText)findViewById(R.id.member_num);
        cookTimeEdit = (EditText)findViewById(R.id.cook_time);
        describeEdit = (EditText)findViewById(R.id.recipe_describe);
        remarkText = (TextView)findViewById(R.id.remark_text);
        remarkContainer = (LinearLayout)findViewById(R.id.remark_content);
        draftButton = (Button)findViewById(R.id.draft_btn);
        picView = (ImageView)findViewById(R.id.recipe_pic);

        if(recipeId == null){
            pageTitle = "创建食谱";
            titleText.setText(pageTitle);
            Analytics.trackPage("创建食谱");
        } else {
            pageTitle = "编辑食谱";
            titleText.setText(pageTitle);
            Analytics.trackPage("编辑食谱");
        }

        backButton.setOnClickListener(this);
        draftButton.setOnClickListener(this);
        picView.setOnClickListener(this);
    }

    /**
     * Copies the string fields into the edit texts and, when picPath is set, loads the picture
     * with the add-photo drawable as placeholder.
     */
    private void fillFields(){
        recipeNameEdit.setText(recipeName);
        memberNumEdit.setText(memberCount);
        cookTimeEdit.setText(cookTime);
        describeEdit.setText(description);
        if(picPath != null){
            ImageLoader2.loadImage(this, "https://img.recipes.example/" + picPath, R.drawable.icon_addphoto, picView);
        }
    }

    /**
     * Rebuilds the tag row from scratch, so calling it again after a reload leaves no stale views.
     * Each inflated view stores 1 or 0 through setTag as its selection state, which the click
     * listener reads and flips.
     */
    private void renderTags(List<Tag> tags){
        remarkContainer.removeAllViews();
        if(tags != null && tags.size() > 0){
            for(int i = 0; i < tags.size(); i++){
                final Tag currentTag = tags.get(i);
                View tagView = LayoutInflater.from(this).inflate(R.layout.recipe_tag, null);
                final TextView tag = (TextView)tagView.findViewById(R.id.tag);
                tag.setText(currentTag.getTagClassifyName());
                remarkContainer.addView(tagView);

                if(isTagSelected(currentTag)){
                    tag.setBackgroundResource(R.drawable.shape_tag_p);
                    tag.setTextColor(getResources().getColor(R.color.white));
                    tagView.setTag(1);
                } else {
                    tag.setBackgroundResource(R.drawable.shape_tag_n);
                    tagView.setTag(0);
                }

                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener only has the clicked view, so it reads the state from the
                        // view tag and looks the Tag up again by its displayed name.
                        int isSelected = (Integer)v.getTag();
                        TextView textView = (TextView)v.findViewById(R.id.tag);
                        String tagName = textView.getText().toString();
                        // at most 5 tags can be selected
                        if(isSelected == 0 && selectedTags.size() < 5){
                            // An unselected tag is selected only while fewer than five are chosen;
                            // with five chosen, a click on a sixth goes to the else branch and it
                            // stays shown as unselected.
                            v.setTag(1);
                            textView.setBackgroundResource(R.drawable.shape_tag_p);
                            textView.setTextColor(getResources().getColor(R.color.white));
                            Tag tmpTag = findTagByName(tagName);
                            if(tmpTag != null){
                                selectedTags.add(tmpTag);
                            }
                            Analytics.trackEvent(pageTitle, "点击标签", "食谱标签--" + tagName);
                        } else {
                            // Reached both for deselecting and for an unselected tag when the
                            // limit is full; the text color is reset to font_4 in both cases.
                            v.setTag(0);
                            textView.setBackgroundResource(R.drawable.shape_tag_n);
                            textView.setTextColor(getResources().getColor(R.color.font_4));
                            Tag tmpTag = findTagByName(tagName);
                            if(tmpTag != null){
                                selectedTags.remove(tmpTag);
                            }
                            Analytics.trackEvent(pageTitle, "取消标签", "食谱标签--" + tagName);
                        }
                    }
                });
            }
        }
    }

    /**
     * Matches by tag id rather than by object, so tags restored from extras still mark the freshly
     * loaded ones. A null or empty selection gives false.
     */
    private boolean isTagSelected(Tag tag){
        if(selectedTags != null && selectedTags.size() > 0){
            for(Tag currentTag : selectedTags){
                if(currentTag.getTagId() == tag.getTagId()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first tag in allTags whose name equals tagName, or null, in which case the click
     * changes only the view.
     */
    private Tag findTagByName(String tagName){
        for(Tag tag : allTags){
            if(tag.getTagClassifyName().equals(tagName)){
                return tag;
            }
        }
        return null;
    }

    /**
     * allTags is replaced before the message is sent, so renderTags on the handler sees the new
     * list. A failure is ignored and leaves the tag row empty.
     */
    private void loadTags() {
        ahacClient.getAllTags(new ResultCallback<List<Tag>>() {
            @Override
            public void onSuccess(List<Tag> data) {
                Message message = new Message();
                message.what = 101;
                allTags = data;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickFilter judges too fast are dropped, so a double tap cannot act twice.
        if(!com.evnovo.evnevia.abc.util.ClickFilter.isFastClick()) {
            switch (v.getId()) {
                case R.id.btn_back:
                    Analytics.trackEvent(pageTitle, "点击返回", "返回");
                    finish();
                    break;
                case R.id.recipe_pic:
                    Analytics.trackEvent(pageTitle, "上传图片", "图片上传");
                    ImageSelectorActivity.start(this, 1, 2, true, true, false);
                    break;
                case R.id.draft_btn:
                    // validateInput must run first: it is what copies the typed values into
                    // recipeName, memberCount, cookTime and description before they are bundled.
                    // The keys match the ones loadExtras reads, so this bundle can reopen this
                    // page prefilled.
                    if(validateInput()){
                        Intent intent = new Intent(this, AddRecipeInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("name", recipeName);
                        bundle.putString("member", memberCount);
                        bundle.putString("time", cookTime);
                        bundle.putString("desc", description);
                        bundle.putString("path", picPath);
                        bundle.putParcelableArrayList("taglist", (ArrayList<Tag>) selectedTags);
                        intent.putExtras(bundle);
                        if(editModeFlag){
                            setResult(RESULT_OK, intent);
                            Analytics.trackEvent(pageTitle, "点击完成", "完成");
                        }else {
                            startActivity(intent);
                            Analytics.trackEvent(pageTitle, "点击下一步", "下一步");
                        }
                        // finish runs in both branches, so this page never stays under the next
                        // one.
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 66: result of the image selector
        if (resultCode == RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            // Only the first selected path is used. The compressed copy is measured with
            // FileSizeUtil unit 3 and compared with 4.0; a larger file is refused with a toast
            // instead of being uploaded.
            ArrayList<String> imgList = (ArrayList<String>)data.getSerializableExtra("outputList");
            String dstPath = DensityUtil.compressImage(imgList.get(0));
            if(FileSizeUtil.getFileSize(dstPath, 3) > 4.0){
                ToastUtils.showToast(this, "上传图片不能超出4M哦!");
            } else {
                uploadPicture(new File(dstPath));
            }
        }
    }

    /**
     * Disables the picture view so a second pick cannot start while a file uploads; both callbacks
     * enable it again. The returned path goes to the handler as message 104 under the key path.
     */
    private void uploadPicture(File imageFile){
        picView.setEnabled(false);
        ahacClient.uploadImage(imageFile, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                picView.setEnabled(true);
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("path", result);
                message.what = 104;
                message.setData(bundle);
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                picView.setEnabled(true);
                ToastUtils.showToast(CreateRecipeActivity.this, "图片上传失败");
            }
        });
    }

    /**
     * Copies all four edit texts into the fields, then checks them in a fixed order, shows a toast
     * for the first failure only, and returns true when none fails. Counts that do not parse
     * become 0 and so fall into the range check: a member count of 3 passes, while 0, 11 or abc
     * fail; cook time must be 1 to 720, so 720 passes and 721 fails.
     */
    private boolean validateInput() {
        boolean validateFlag = false;
        recipeName = recipeNameEdit.getText().toString();
        memberCount = memberNumEdit.getText().toString();
        cookTime = cookTimeEdit.getText().toString();
        description = describeEdit.getText().toString();
        int mmCount = 0;
        int ccTime = 0;
        if(!memberCount.isEmpty()){
            try {
                mmCount = Integer.parseInt(memberCount);
            } catch (NumberFormatException e) {
                mmCount = 0;
            }
        }
        if(!cookTime.isEmpty()){
            try {
                ccTime = Integer.parseInt(cookTime);
            } catch (NumberFormatException e) {
                ccTime = 0;
            }
        }
        if (picPath == null || picPath.isEmpty()) {
            ToastUtils.showToast(CreateRecipeActivity.this, "请上传食谱图片");
        } else if (recipeName == null || recipeName.isEmpty()) {
            ToastUtils.showToast(CreateRecipeActivity.this, "请填写食谱名称");
        } else if(recipeName.trim().equals("")){
            ToastUtils.showToast(CreateRecipeActivity.this, "食谱名称不能为空!");
        } else if (memberCount == null || memberCount.isEmpty()) {
            ToastUtils.showToast(CreateRecipeActivity.this, "请填写食谱分量");
        } else if (!memberCount.isEmpty() && (mmCount <= 0 || mmCount > 10)) {
            ToastUtils.showToast(CreateRecipeActivity.this, "食谱分量必须在10人以内哦!");
        } else if (cookTime == null || cookTime.isEmpty()) {
            ToastUtils.showToast(CreateRecipeActivity.this, "请填写食谱需要的烹饪时间");
        } else if (!cookTime.isEmpty() && (ccTime <= 0 || ccTime > 720)){
            ToastUtils.showToast(CreateRecipeActivity.this, "食谱烹饪时间必须在12小时以内哦!");
        } else if (description == null || description.isEmpty() || description.trim().equals("")) {
            ToastUtils.showToast(CreateRecipeActivity.this, "请填写对食谱的介绍");
        } else {
            validateFlag = true;
        }
        return validateFlag;
    }

    /**
     * On success the recipe is stored, message 103 refills the fields from the string fields
     * rather than from recipeInfo, and the tags are requested again. A failure is ignored.
     */
    private void loadRecipeInfo(String id){
        ahacClient.getRecipe(id, new ResultCallback<Recipe>() {
            @Override
            public void onSuccess(Recipe recipe) {
                recipeInfo = recipe;
                Message message = new Message();
                message.what = 103;
                handler.sendMessage(message);
                loadTags();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Dropping pending messages keeps late callbacks from updating views after the activity is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
