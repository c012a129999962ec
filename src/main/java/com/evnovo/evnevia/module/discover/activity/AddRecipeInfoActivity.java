/*
 * Runs the second stage of creating or editing a recipe. It shows the basic info, either passed in
 * as extras or loaded from the server, above two drag-sortable lists of ingredients and cooking
 * steps, and lets the user edit, reorder, save, preview, submit or delete the recipe. Each
 * ApiClient callback is turned into a Message with a numeric what code and handled by one Handler,
 * which updates views, shows toasts or finishes. ingredientList and stepList are shared by the
 * adapters, the validation and the JSON building, so text typed into list rows is copied back into
 * the model objects before any step that reads them. Sub-screens are opened with
 * startActivityForResult and their results are merged in onActivityResult.
 */
package com.evnovo.evnevia.module.discover.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.adapter.IngredientAdapter;
import com.evnovo.evnevia.abc.adapter.ProduceAdapter;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import evnevia.core.widget.LoadingDialog;
import com.evnovo.evnevia.abc.popup.WarnPopupWindow;
import com.evnovo.evnevia.abc.popup.YesNoPopup;
import com.evnovo.evnevia.abc.util.ActivityHelper;
import com.evnovo.evnevia.abc.util.ApiClient;
import com.evnovo.evnevia.abc.util.ClickFilter;
import com.evnovo.evnevia.abc.util.ImageLoader2;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.ToastUtils;
import com.evnovo.evnevia.bean.CookStep;
import com.evnovo.evnevia.bean.Ingredient;
import com.evnovo.evnevia.bean.Recipe;
import com.evnovo.evnevia.bean.Tag;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.module.mall.activity.ImageSelectorActivity;
import com.google.gson.Gson;
import com.mobeta.android.dslv.DragSortListView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The clickable views registered in bindViews and the two buttons of the delete popup all use this
 * activity as their listener, so they are all handled by the switch on view id in onClick.
 */
public class AddRecipeInfoActivity extends CMBaseActivity implements View.OnClickListener {
    private RelativeLayout contentLayout;
    private View titleBar;
    private ImageView backButton, moreButton;
    private TextView titleText;
    private ImageView recipePic;
    private LinearLayout recipeInfoLayout;
    private TextView recipeNameView;
    private LinearLayout tipsContent;
    private TextView descText;
    private TextView memberText, timeText;
    private ScrollView scrollView;
    private TextView addMaterialButton;
    private LinearLayout foodMaterialLayout;
    private LinearLayout stepsLayout;
    private TextView addProduceButton;
    private EditText tipsInput;
    private TextView previewButton, commitButton;
    /**
     * Built in bindViews with the shared handler; handler cases 901 and 902 dismiss it, and 902
     * also finishes the activity.
     */
    private WarnPopupWindow loadingDialog;

    /**
     * Read from the "type" extra with a default of 1; 1 gives the create title, and any other
     * value gives the edit title. Several methods take a parameter also named type, which hides
     * this field inside them.
     */
    private int type = 1;
    private String pageTitle;
    private DragSortListView materialList, produceList;
    private IngredientAdapter materialAdapter;
    private ProduceAdapter produceAdapter;
    private String tips;
    /**
     * Filled by fillIdArrays just before buildRecipeJson; tagIds is the array placed into the
     * Recipe that is sent.
     */
    private Long[] tagIds;
    private Ingredient[] ingredientArray;
    private CookStep[] stepArray;
    /**
     * These two lists back the ingredient and step adapters and are edited in place by the add
     * buttons and the remove listener. When one is replaced, the code calls setData on the adapter
     * or builds a new adapter in refreshViews(1).
     */
    private List<Ingredient> ingredientList = new ArrayList<Ingredient>();
    private List<CookStep> stepList = new ArrayList<CookStep>();
    /**
     * Consecutive request codes: ingredients 500, recipe info 501, steps 502, step edit 503,
     * devices 504. onActivityResult tells them apart from the ImageSelectorActivity and
     * CommonTextActivity codes.
     */
    private final int requestIngredients = 500, requestRecipeInfo = requestIngredients + 1,
            requestSteps = requestRecipeInfo + 1, requestStepEdit = requestSteps + 1, requestDevices = requestStepEdit + 1;
    private LoadingDialog progressDialog;
    private boolean busy = false;

    private LinearLayout operationLayout;
    private View maskView;
    /**
     * Height of the operation menu, measured when it is shown; hideMoreMenu slides the menu up by
     * this distance, so it stays 0 until the menu has been laid out once.
     */
    int barHeight;
    private LinearLayout deleteButton, instantSaveButton;
    private YesNoPopup yesNoPopup;
    private FrameLayout settingFrame;
    private TextView nameEditButton, materialEditButton, produceEditButton;
    private List<Tag> allTags = new ArrayList<Tag>();
    /**
     * Set by handler case 112 when loadRecipe fails. While true, leaving the screen skips the
     * automatic save, and opening the basic-info editor is refused.
     */
    private boolean loadFailed = false;
    private LinearLayout usedDeviceLayout;
    private TextView usedDeviceCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ahacClient has to exist before readExtras, which may start loadRecipe at once.
        ahacClient = new ApiClient(this);
        setContentView(R.layout.build_recipe_describe_layout);
        ActivityHelper.setTranslucentStatus(this);
        // readExtras must run before bindViews, because bindViews reads isMine, recipeId and type
        // to decide which buttons and which title to show.
        readExtras();
        bindViews();
        progressDialog = new LoadingDialog(this);
        // Builds the adapters from whatever the extras supplied. When a recipe is loaded later,
        // handler case 105 calls refreshViews(1) again with the loaded data.
        refreshViews(1);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Copies the launch extras into fields. getLong supplies 0 when "recipeId" is absent, so
     * recipeId is non-null whenever the intent has extras, and bindViews shows the three edit
     * buttons in that case. Only a positive id starts the asynchronous load.
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            recipeName = bundle.getString("name");
            memberCount = bundle.getString("member");
            cookTime = bundle.getString("time");
            description = bundle.getString("desc");
            tagList = bundle.getParcelableArrayList("taglist");
            recipe = (Recipe) bundle.getSerializable("recipe");
            picPath = bundle.getString("path");
            recipeId = bundle.getLong("recipeId", 0);
            type = bundle.getInt("type", 1);

            isMine = getIntent().getExtras().getBoolean("isMine", false);
            if (recipeId > 0) {
                loadRecipe(recipeId + "");
            }
        }
    }

    private void bindViews() {
        contentLayout = (RelativeLayout) findViewById(R.id.recipe_content);
        titleBar = findViewById(R.id.title_bar1);
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.title_bar_text);
        moreButton = (ImageView) findViewById(R.id.btn_more);
        recipePic = (ImageView) findViewById(R.id.recipe_pic);
        recipeInfoLayout = (LinearLayout) findViewById(R.id.recipe_info_content);

        recipeNameView = (TextView) findViewById(R.id.recipe_name);
        tipsContent = (LinearLayout) findViewById(R.id.tips_content);
        descText = (TextView) findViewById(R.id.recipe_desc);
        memberText = (TextView) findViewById(R.id.member_count);
        timeText = (TextView) findViewById(R.id.time_num);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        addMaterialButton = (TextView) findViewById(R.id.add_material);
        foodMaterialLayout = (LinearLayout) findViewById(R.id.food_material);
        materialList = (DragSortListView) findViewById(R.id.material_list);
        produceList = (DragSortListView) findViewById(R.id.recipe_produce_list);
        stepsLayout = (LinearLayout) findViewById(R.id.steps_content);
        addProduceButton = (TextView) findViewById(R.id.add_produce);
        tipsInput = (EditText) findViewById(R.id.add_tips);
        previewButton = (TextView) findViewById(R.id.recipe_preview);
        commitButton = (TextView) findViewById(R.id.recipe_commit);
        nameEditButton = (TextView) findViewById(R.id.recipe_name_edit);
        materialEditButton = (TextView) findViewById(R.id.recipe_material_edit);
        produceEditButton = (TextView) findViewById(R.id.recipe_produce_edit);
        settingFrame = (FrameLayout) findViewById(R.id.recipe_setting);
        operationLayout = (LinearLayout) findViewById(R.id.recipe_operation);
        maskView = findViewById(R.id.view_mask_bg);
        instantSaveButton = (LinearLayout) findViewById(R.id.instant_saving);
        deleteButton = (LinearLayout) findViewById(R.id.delete_recipe);
        usedDeviceLayout = (LinearLayout) findViewById(R.id.used_device);
        usedDeviceCount = (TextView) findViewById(R.id.used_device_num);
        // A recipe flagged isMine gets no more menu; onClick also checks isMine before toggling
        // it.
        if (isMine) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
        }
        maskView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addMaterialButton.setOnClickListener(this);
        addProduceButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        nameEditButton.setOnClickListener(this);
        materialEditButton.setOnClickListener(this);
        produceEditButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        instantSaveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        usedDeviceLayout.setOnClickListener(this);
        // The values 1 and 2 are handed to onDrop as the type of the list. They match the types
        // used by onRemove.
        materialList.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                onDrop(1, from, to);
            }
        });
        produceList.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                onDrop(2, from, to);
            }
        });
        moreButton.setTag(1);
        loadingDialog = new WarnPopupWindow(activity(), 117, "", handler);
        // The adapters are set later, in refreshViews, so at this point setListViewHeight finds a
        // null adapter and returns without changing the height.
        setListViewHeight(materialList);
        setListViewHeight(produceList);
        // Tapping a step opens ProduceDesActivity with that step's text, picture and position. The
        // result comes back under requestStepEdit and is written into stepList at the same
        // position.
        produceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CookStep model = stepList.get(position);
                Intent intent = new Intent(AddRecipeInfoActivity.this, ProduceDesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("produce_content", model.getDescription());
                bundle.putString("produce_pic", model.getStepPic());
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                AddRecipeInfoActivity.this.startActivityForResult(intent, requestStepEdit);
            }
        });
        // recipeId is null only when the intent had no extras at all; see readExtras.
        if (recipeId != null) {
            nameEditButton.setVisibility(View.VISIBLE);
            materialEditButton.setVisibility(View.VISIBLE);
            produceEditButton.setVisibility(View.VISIBLE);
        } else {
            nameEditButton.setVisibility(View.GONE);
            materialEditButton.setVisibility(View.GONE);
            produceEditButton.setVisibility(View.GONE);
        }
        if (type == 1) {
            titleText.setText("创建食谱");
            pageTitle = "创建食谱";
        } else {
            titleText.setText("编辑");
            pageTitle = "编辑";
        }
        Analytics.trackPage(pageTitle);
    }

    /**
     * Before a row is moved, the text currently typed in that row is written into its model, so
     * edits that were not yet synced survive the reorder. getChildAt counts attached child views,
     * and it lines up with the adapter position because setListViewHeight sizes each list tall
     * enough to show every row.
     */
    private void onDrop(int type, int from, int to) {
                    if (type == 1) {
                        Ingredient ingredient = materialAdapter.getIngredient(from);
                        //save current data
                        View kitView = materialList.getChildAt(from);
                        EditText materialInput = (EditText) kitView.findViewById(R.id.material_input);
                        EditText dosage = (EditText) kitView.findViewById(R.id.material_dosage);
                        String name = materialInput.getText().toString();
                        String quality = dosage.getText().toString();

                        // The ingredient is updated only when at least one field has text. If both
                        // inputs are empty, its existing name and quality are kept.
                        if (!name.isEmpty() || !quality.isEmpty()) {
                            ingredient.setName(name.isEmpty() ? "" : name);
                            ingredient.setQuality(quality.isEmpty() ? "" : quality);
                        }
                        // A move is a remove followed by an insert. For example, dragging from 0
                        // to 2 in [A,B,C] first gives [B,C], then [B,C,A].
                        materialAdapter.remove(ingredient);
                        materialAdapter.insert(ingredient, to);
                    } else if (type == 2) {
                        CookStep tagModel = produceAdapter.getStep(from);
                        // save content
                        View kitView = produceList.getChildAt(from);
                        TextView kitInputView = (TextView) kitView.findViewById(R.id.produce_desc);
                        String choose = kitInputView.getText().toString();
                        // An empty step text leaves the stored description as it was.
                        if (!choose.isEmpty()) {
                            tagModel.setDescription(choose);
                        }

                        produceAdapter.remove(tagModel);
                        produceAdapter.insert(tagModel, to);
                    }
    }
    private static final String TAG = "AddRecipeInfoActivity";

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String picPath = bundle.getString("path");
            int position = bundle.getInt("position");
            final String recipeId = bundle.getString("recipeId");
            int code = bundle.getInt("code");
            String errorMsg = bundle.getString("error");
            int type = bundle.getInt("type", 0);  // 1： 预览， 2：即时保存， 3：编辑返回时保存
            switch (msg.what) {
                // Cover upload finished. The local picPath hides the field, so the field is set
                // through the outer-class reference.
                case 101: // 上传食谱封面图片
                    AddRecipeInfoActivity.this.picPath = picPath;
                    ImageLoader2.loadImage(AddRecipeInfoActivity.this, "https://img.recipes.example/" + AddRecipeInfoActivity.this.picPath,
                            R.drawable.default_img_m, AddRecipeInfoActivity.this.recipePic);
                    break;
                // Step picture upload finished; position is the step index that uploadImage
                // received from the image selector result.
                case 102: // upload step picture
                    stepList.get(position).setStepPic(picPath);
                    produceAdapter.notifyDataSetChanged();
                    break;
                // Save succeeded. recipeId here is the server's result string, and type tells
                // which action started the save.
                case 103:
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    previewButton.setEnabled(true);
                    // Preview: the saved id and the current name are passed to
                    // RecipePreviewActivity, and this screen closes.
                    if (type == 1) {
                        Intent intent = new Intent(AddRecipeInfoActivity.this, RecipePreviewActivity.class);
                        intent.putExtra("recipeId", recipeId);
                        intent.putExtra("recipeName", recipeName);
                        startActivity(intent);
                        finish();
                    } else if (type == 3) {
                        //编辑返回自动保存
                        ToastUtils.showToast(AddRecipeInfoActivity.this, "菜谱已为你做了保存");
                        Intent intent = new Intent();
                        intent.setAction("com.evnovo.evnevia.updateDraft");
                        sendBroadcast(intent);
                    } else if (type == 2) {
                        //即时保存
                        hideMoreMenu();
                        // Instant save: storing the returned id means later saves carry it and
                        // delete calls the server. Long.parseLong throws NumberFormatException if
                        // the result is not numeric. The reload after 500 ms refreshes every field
                        // and ends in case 105.
                        AddRecipeInfoActivity.this.recipeId=Long.parseLong(recipeId);
                        ToastUtils.showToast(AddRecipeInfoActivity.this, "菜谱数据保存成功，请继续完善菜谱");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadRecipe(recipeId);
                            }
                        },500);
                    }
                    break;
                case 104: // save failed
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    previewButton.setEnabled(true);
                    // Error code 3 gets a login-expired message; any other code gets a generic
                    // error message.
                    if (code == 3) {
                        ToastUtils.showToast(AddRecipeInfoActivity.this, "登录失效，请重新登录");
                    } else {
                        ToastUtils.showToast(AddRecipeInfoActivity.this, "发生异常");
                    }
                    break;
                // loadAllTags sends 105 on both success and failure, so the screen is rebuilt from
                // the loaded recipe even when tags could not be fetched.
                case 105: // load all tags finished
                    refreshViews(1);
                    break;
                case 106: // recipe submit succeed.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    commitButton.setEnabled(true);
                    ToastUtils.showToast(AddRecipeInfoActivity.this, "食谱提交成功,请等待审核!");
                    // finish() does not stop this method, so the commit flag below is still set.
                    finish();
                    DeviceManager2.recipeCommitFlag = 1;
                    break;
                case 112: // failed to load recipe info
                    loadFailed = true;
                    ToastUtils.showToast(AddRecipeInfoActivity.this, "食谱信息获取失败");
                    break;
                case 107: // delete recipe success
                    ToastUtils.showToast(AddRecipeInfoActivity.this, "食谱删除成功!");
                    hideMoreMenu();
                    finish();
                    break;
                case 204: // delete recipe failed
                    ToastUtils.showToast(AddRecipeInfoActivity.this, code + ":" + errorMsg);
                    break;
                case 901:
                    loadingDialog.dismiss();
                    break;
                case 902:
                    loadingDialog.dismiss();
                    finish();
                    break;
            }
            // Every case falls through to the base handleMessage, including unknown what codes.
            super.handleMessage(msg);
        }
    };
    private Recipe recipe;
    /**
     * Shared by both adapters. Type 1 removes from the ingredient list and type 2 from the step
     * list, in each case by the position the adapter reports.
     */
    private ProduceAdapter.RemoveListener adapterListener = new ProduceAdapter.RemoveListener() {

        @Override
        public void onRemove(int type, int position) {
            if (type == 1) {
                ingredientList.remove(position);
                materialAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                stepList.remove(position);
                produceAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Basic info from the extras, from the loaded recipe, or from the CreateRecipeActivity result.
     * memberCount and cookTime are parsed as integers in buildRecipeJson.
     */
    private String recipeName, memberCount, cookTime, description, picPath;
    private Long recipeId;
    private ArrayList<Tag> tagList;
    private boolean isMine;

    /**
     * Replaces the fields and both lists with the server copy. The adapters are not touched here;
     * they are rebuilt by refreshViews(1) once handler case 105 arrives.
     */
    private void fillFromRecipe(Recipe recipe) {
        picPath = null;
        stepList.clear();

        picPath = recipe.getIconPath();
        recipeName = recipe.getName();
        memberCount = recipe.getPeopleNum() + "";
        cookTime = recipe.getDuration() + "";
        description = recipe.getDescription();
        tips = recipe.getContent();
        ingredientList = recipe.getIngredientList();
        stepList = recipe.getSteps();
        deviceIds = recipe.getDeviceModelList();
    }

    /**
     * The yes and no buttons use this activity as their listener, so the choice is handled by the
     * pop_yn_yes and pop_yn_no cases in onClick.
     */
    private void showDeleteDialog() {
        View view = LayoutInflater.from(activity()).inflate(
                R.layout.pop_yes_no, null);
        TextView tiltleV = (TextView) view
                .findViewById(R.id.pop_yn_tilte);
        TextView yesV = (TextView) view.findViewById(R.id.pop_yn_yes);
        TextView noV = (TextView) view.findViewById(R.id.pop_yn_no);
        tiltleV.setText("确定要删除该食谱吗？");
        yesV.setText("确定");
        noV.setText("取消");
        yesV.setOnClickListener(this);
        noV.setOnClickListener(this);
        yesNoPopup = new YesNoPopup(activity(), view
        );
        yesNoPopup.showAtLocation(contentLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * type 1 rebuilds both list adapters and is used at startup and after a load. type 2 only
     * refreshes the header and is used after the basic-info editor returns, which leaves any typed
     * list rows alone.
     */
    private void refreshViews(int type) {
        // With no cover path, the layout's own image is kept.
        if (picPath != null) {
            recipePic.setImageResource(R.drawable.default_img_m);
            ImageLoader2.loadImage(this, "https://img.recipes.example/" + picPath,
                    R.drawable.default_img_m, recipePic);
        }
        recipeNameView.setText(recipeName);
        memberText.setText("分量 : " + memberCount + "/人  ");
        timeText.setText("时间 : " + cookTime + "分钟");
        descText.setText(description);
        // The device label is changed only when at least one device id exists.
        if (deviceIds != null && deviceIds.length > 0) {
            usedDeviceCount.setText("可使用" + deviceIds.length + "个设备");
        }
        // Tag chips are rebuilt only for a non-empty tagList; otherwise the chips already shown
        // stay in place.
        if (tagList != null && tagList.size() > 0) {
            tipsContent.removeAllViews();
            for (int i = 0; i < tagList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.remark_content, null);
                TextView tagNameV = (TextView) view.findViewById(R.id.remark_name);
                tagNameV.setText(tagList.get(i).getTagClassifyName());
                tipsContent.addView(view);
            }
        }
        if (type == 1) {
            if (recipe != null) {
                tipsInput.setText(recipe.getContent());
            }
            // Runs before the adapters are built, so an empty recipe starts with two blank
            // ingredient rows and two blank step rows.
            ensureMinRows();
            materialAdapter = new IngredientAdapter(this, ingredientList, adapterListener);
            materialList.setAdapter(materialAdapter);
            produceAdapter = new ProduceAdapter(this, stepList, adapterListener);
            produceList.setAdapter(produceAdapter);
            // Heights are set after setAdapter, because setListViewHeight measures the rows
            // through the adapter.
            setListViewHeight(materialList);
            setListViewHeight(produceList);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            int position = bundle.getInt("position");
            String produceContent = bundle.getString("produce_content");
            String pic = bundle.getString("produce_pic");
            CookStep step = stepList.get(position);
            step.setDescription(produceContent);
            step.setStepPic(pic);
            produceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            // Position -1 means the cover image; any other value is a step index. Only the first
            // selected file is uploaded.
            if (requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
                int position = data.getIntExtra("position", -1);
                ArrayList<String> selectedPics = (ArrayList<String>) data.getSerializableExtra("outputList");
                uploadImage(position, new File(selectedPics.get(0)));
            } else if (requestCode == CommonTextActivity.REQUEST_STEP) {
                int position = data.getIntExtra("position", -1);
                String produceContent = data.getStringExtra("content");
                if (position != -1) {
                    stepList.get(position).setDescription(produceContent);
                    produceAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == CommonTextActivity.REQUEST_TIP) {
                tips = data.getStringExtra("content");
                tipsInput.setText(tips);
            } else if (requestCode == requestIngredients) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    List<Ingredient> ingredientModels = (List<Ingredient>) bundle.getSerializable("ingrelist");
                    if (ingredientModels != null && ingredientModels.size() >= 0) {
                        ingredientList.clear();
                        ingredientList = ingredientModels;
                        ensureMinRows();
                        materialAdapter.setData(ingredientList);
                        materialAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == requestRecipeInfo) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    recipeName = bundle.getString("name");
                    memberCount = bundle.getString("member");
                    cookTime = bundle.getString("time");
                    description = bundle.getString("desc");
                    if (tagList != null) {
                        tagList.clear();
                    }
                    tagList = bundle.getParcelableArrayList("taglist");
                    recipe = (Recipe) bundle.getSerializable("recipe");
                    picPath = bundle.getString("path");
                    refreshViews(2);
                }
            } else if (requestCode == requestStepEdit) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    int position = bundle.getInt("position");
                    String produceContent = bundle.getString("produce_content");
                    String pic = bundle.getString("produce_pic");
                    CookStep step = stepList.get(position);
                    step.setDescription(produceContent);
                    step.setStepPic(pic);
                    produceAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == requestSteps) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    List<CookStep> stepModels = (List<CookStep>) bundle.getSerializable("prolist");
                    if (stepModels != null && stepModels.size() >= 0) {
                        stepList.clear();
                        stepList = stepModels;
                        ensureMinRows();
                        produceAdapter.setData(stepList);
                        produceAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == requestDevices) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    List<Long> modelList = (List<Long>) bundle.getSerializable("devicelist");
                    if (modelList != null && modelList.size() > 0) {
                        usedDeviceCount.setText("可使用" + modelList.size() + "设备");
                        deviceIds = null;
                        deviceIds = new long[modelList.size()];
                        for (int i = 0; i < modelList.size(); i++) {
                            deviceIds[i] = modelList.get(i);
                        }
                    } else {
                        deviceIds = null;
                        usedDeviceCount.setText("使用设备");
                    }
                }
            }
        }
    }

    /**
     * Position -1 posts case 101 to set the cover; any other position posts 102 to set that step's
     * picture. A failure is shown as a code:message toast straight from the callback.
     */
    private void uploadImage(final int position, File file) {
        ahacClient.uploadImage(file, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Message msg = null;
                Bundle bundle = null;
                if (position == -1) {
                    msg = new Message();
                    bundle = new Bundle();
                    bundle.putString("path", result);
                    bundle.putInt("position", -1);
                    msg.what = 101;
                } else {
                    msg = new Message();
                    bundle = new Bundle();
                    bundle.putString("path", result);
                    bundle.putInt("position", position);
                    msg.what = 102;
                }
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(AddRecipeInfoActivity.this, code + ":" + msg);
            }
        });
    }

    /**
     * Each list sits inside a ScrollView, so its height is fixed to the sum of its rows plus
     * dividers. For example, 3 rows of 120 px with a 2 px divider give 360 + 2×2 = 364.
     */
    public void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // A measure spec of 0 means UNSPECIFIED with size 0, so each row reports the size it
            // asks for, unconstrained by the list's width.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Any click that ClickFilter reports as too fast is dropped before the switch.
        if (!ClickFilter.isFastClick()) {
            switch (v.getId()) {
                // With false, false, validateSection only copies the typed ingredient text into
                // the models. The save uses type 3, and the activity finishes at once, so its
                // result arrives through the handler after the screen has closed.
                case R.id.btn_back:
                    //点击返回退出编辑构建
                    if (!loadFailed) {
                        validateSection(1, false, false);
                        validateSection(2, false, false);
                        saveRecipe(buildRecipeJson(), 3);
                    }
                    Analytics.trackEvent(pageTitle,"点击返回","返回");
                    finish();
                    break;
                // The basic-info editor gets the current values and an edit flag, and its result
                // returns under requestRecipeInfo.
                case R.id.recipe_name_edit:
                    //点击编辑构建
                    if (loadFailed) {
                        ToastUtils.showToast(this, "获取数据失败，不可编辑");
                    } else {
                        Intent intent = new Intent(this, CreateRecipeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("name", recipeName);
                        bundle.putString("member", memberCount);
                        bundle.putString("time", cookTime);
                        bundle.putString("desc", description);
                        bundle.putString("path", picPath);
                        bundle.putBoolean("edit", true);
                        bundle.putParcelableArrayList("taglist", tagList);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, requestRecipeInfo);
                        Analytics.trackEvent(pageTitle,"点击编辑","食谱内容");
                    }
                    break;
                case R.id.recipe_material_edit:
                    // Returns true as soon as any ingredient, searched from the last row, has a
                    // name; the rows it passes are synced along the way. syncMaterialInputs then
                    // syncs every row before the list is sent.
                    boolean hasIngredients = validateSection(1, false, true);
                    if (!hasIngredients) {
                        ToastUtils.showToast(this, "无食材数据，不能进行调整");
                    } else {
                        syncMaterialInputs();
                        Intent intent = new Intent(this, EditMaterialActivity.class);
                        intent.putExtra("ingrelist", (Serializable) ingredientList);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, requestIngredients);
                        Analytics.trackEvent(pageTitle,"点击编辑","食材");
                    }
                    break;
                // Typed text is copied into the models before notifyDataSetChanged redraws the
                // rows.
                case R.id.add_material:
                    syncMaterialInputs();
                    Ingredient m = new Ingredient("", "");
                    ingredientList.add(m);
                    materialAdapter.notifyDataSetChanged();
                    Analytics.trackEvent(pageTitle,"添加一行","食材");
                    break;
                // Steps are checked from their stored descriptions, which are set by the step
                // editor results rather than read from the row views.
                case R.id.recipe_produce_edit:
                    boolean hasProduce = validateSection(2, false, true);
                    if (!hasProduce) {
                        ToastUtils.showToast(this, "无步骤数据，不能进行调整");
                    } else {
                        Intent intent = new Intent(this, EditMaterialActivity.class);
                        intent.putExtra("prolist", (Serializable) stepList);
                        intent.putExtra("type", 2);
                        startActivityForResult(intent, requestSteps);
                        Analytics.trackEvent(pageTitle,"点击编辑","食谱步骤");
                    }

                    break;
                case R.id.add_produce:
                    CookStep c = new CookStep("", "");
                    stepList.add(c);
                    produceAdapter.notifyDataSetChanged();
                    Analytics.trackEvent(pageTitle,"添加一行","步骤");
                    break;
                case R.id.add_tips:
                    String content = tipsInput.getText().toString();
                    Intent inputIntent = new Intent(this, CommonTextActivity.class);
                    inputIntent.putExtra("type", 1);
                    if (content != null)
                        inputIntent.putExtra("content", content);
                    startActivityForResult(inputIntent, CommonTextActivity.REQUEST_TIP);
                    break;
                case R.id.used_device:
                    // 选择设备
                    Intent intent = new Intent(this, ChooseDeviceActivity.class);
                    // The current selection goes to the device chooser only when it is non-empty.
                    if (deviceIds != null && deviceIds.length > 0)
                        intent.putExtra("modelist", deviceIds);
                    startActivityForResult(intent, requestDevices);
                    Analytics.trackEvent(pageTitle,"点击使用设备","使用设备");
                    break;
                case R.id.recipe_preview:
                    // The preview button stays disabled until handler case 103 or 104 re-enables
                    // it.
                    if (validateForSubmit() && !busy) {
                        previewButton.setEnabled(false);
                        progressDialog.show();
                        saveRecipe(buildRecipeJson(), 1);
                    }
                    Analytics.trackEvent(pageTitle,"进入预览","预览");
                    break;
                case R.id.recipe_commit:
                    // The commit button is re-enabled either in handler case 106 or in
                    // submitRecipe's failure callback.
                    if (validateForSubmit()) {
                        progressDialog.show();
                        commitButton.setEnabled(false);
                        submitRecipe(buildRecipeJson());
                    }
                    Analytics.trackEvent(pageTitle,"点击提交","提交");
                    break;
                case R.id.view_mask_bg:
                    hideMoreMenu();
                    Analytics.trackEvent(pageTitle,"点击","更多隐藏");
                    break;
                case R.id.btn_more:
                    if(!isMine){
                        // The mask's visibility serves as the open or closed state of the more
                        // menu.
                        if (maskView.getVisibility() == View.VISIBLE) {
                            hideMoreMenu();
                        } else {
                            showMoreMenu();
                        }
                        Analytics.trackEvent(pageTitle,"点击更多","更多按钮");
                    }
                    break;
                // Type 2 saves without leaving the screen; handler case 103 keeps the returned id
                // and reloads the recipe.
                case R.id.instant_saving:
                    //即时保存不退出编辑构建
                    validateSection(1, false, false);
                    validateSection(2, false, false);
                    saveRecipe(buildRecipeJson(), 2);
                    Analytics.trackEvent(pageTitle,"点击即时保存","即时保存");
                    break;
                case R.id.delete_recipe:
                    showDeleteDialog();
                    hideMoreMenu();
                    Analytics.trackEvent(pageTitle,"点击删除","删除食谱");
                    break;
                case R.id.pop_yn_no:
                    if (!activity().isFinishing() && yesNoPopup != null && yesNoPopup.isShowing()) {
                        yesNoPopup.dismiss();
                    }
                    Analytics.trackEvent(pageTitle,"点击取消删除","取消删除");
                    break;
                case R.id.pop_yn_yes:
                    if (!activity().isFinishing() && yesNoPopup != null && yesNoPopup.isShowing()) {
                        yesNoPopup.dismiss();
                    }
                    // Without a positive id there is no server record to delete, so the screen
                    // only shows the success toast and closes.
                    if (recipeId > 0) {
                        deleteRecipe(recipeId + "");
                    } else {
                        ToastUtils.showToast(this, "食谱删除成功！");
                        finish();
                    }
                    Analytics.trackEvent(pageTitle,"点击删除食谱","删除食谱");
                    break;
            }
        }
    }

    /**
     * The menu's height is known only after layout, so a one-shot global layout listener reads it,
     * removes itself, and slides the menu down from -height to 0 over 200 ms.
     */
    private void showMoreMenu() {
        operationLayout.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.VISIBLE);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        moreButton.setBackgroundResource(R.drawable.select_btn_nav_close);
        contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
        operationLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                operationLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                barHeight = operationLayout.getHeight();
                ObjectAnimator.ofFloat(operationLayout, "translationY", -barHeight, 0)
                        .setDuration(200).start();
            }
        });
    }

    /**
     * The menu stays VISIBLE and is moved off by translationY; hiding the mask is what
     * showMoreMenu's toggle in onClick checks.
     */
    public void hideMoreMenu() {
        maskView.setVisibility(View.GONE);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_ffc621));
        moreButton.setBackgroundResource(R.drawable.select_btn_nav_more);
        contentLayout.setBackgroundColor(getResources().getColor(R.color.color_ffc621));
        ObjectAnimator.ofFloat(operationLayout, "translationY", 0, -barHeight)
                .setDuration(200).start();
    }

    /**
     * Copies each row's name and dosage inputs into the ingredient at the same index, which relies
     * on child i being row i.
     */
    private void syncMaterialInputs() {
        if (ingredientList.size() > 0) {
            for (int i = 0; i < ingredientList.size(); i++) {
                Ingredient model = ingredientList.get(i);
                // update content
                View kitView = materialList.getChildAt(i);
                EditText materialInput = (EditText) kitView.findViewById(R.id.material_input);
                EditText dosage = (EditText) kitView.findViewById(R.id.material_dosage);
                String name = materialInput.getText().toString();
                String kitsDuration = dosage.getText().toString();
                model.setName(name);
                model.setQuality(kitsDuration);
            }
        }
    }

    /**
     * Checks run in order: cover, then ingredients, then steps, and the first failure shows its
     * toast. On success, validateSection(0, true, true) deletes every blank ingredient and step
     * row before the JSON is built.
     */
    private Boolean validateForSubmit() {
        tips = tipsInput.getText().toString();

        if (picPath == null) {
            ToastUtils.showToast(this, "请上传作品图片");
            return false;
        } else if (!validateSection(1, false, true)) {
            ToastUtils.showToast(this, "请添加食材或完善食材信息");
            return false;
        } else if (!validateSection(2, false, true)) {
            ToastUtils.showToast(this, "请填写步骤或完善步骤信息");
            return false;
        } else {
            validateSection(0, true, true);
            return true;
        }
    }

    /**
     * type 1 covers ingredients, 2 covers steps and 0 covers both. The loops walk backwards, so
     * removing index i never shifts an item not yet visited. With initParametersOnly, rows with an
     * empty name or description are removed and the result is false. Otherwise, hasContentCheck
     * returns true at the first filled row. For example, ingredients [A,"",""] checked with
     * (1,false,true) pass two empty rows and return true at A, while (0,true,true) removes both
     * blanks and leaves [A].
     */
    private boolean validateSection(int type, boolean initParametersOnly, boolean hasContentCheck) {
        boolean mayBeInitPage = (type == 1 || type == 0) && ingredientList.size() > 0;
        if (mayBeInitPage) {
            for (int i = ingredientList.size() - 1; i >= 0; i--) {
                Ingredient model = ingredientList.get(i);
                // update content
                View kitView = materialList.getChildAt(i);
                EditText materialInput = (EditText) kitView.findViewById(R.id.material_input);
                EditText dosage = (EditText) kitView.findViewById(R.id.material_dosage);
                String name = materialInput.getText().toString();
                String qual = dosage.getText().toString();
                model.setName(name);
                model.setQuality(qual);

                if (model.getName() == null || model.getName().isEmpty()) {
                    if (initParametersOnly) {
                        ingredientList.remove(i);
                        continue;
                    }
                } else if (!initParametersOnly && hasContentCheck) {
                    return true;
                }
            }
        }
        // In type 0 with hasContentCheck and without initParametersOnly, a filled ingredient
        // returns before the steps are looked at.
        boolean mayBePracticePage = (type == 2 || type == 0) && stepList.size() > 0;
        if (mayBePracticePage) {
            for (int i = stepList.size() - 1; i >= 0; i--) {
                CookStep model = stepList.get(i);
                if (model.getDescription() == null || model.getDescription().isEmpty()) {
                    if (initParametersOnly) {
                        stepList.remove(model);
                        continue;
                    }
                } else if (!initParametersOnly && hasContentCheck) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds two blank rows to each list that is empty. For example, 3 ingredients and 0 steps get
     * two blank steps and no new ingredients.
     */
    private void ensureMinRows() {
        int ingredientCount = ingredientList.size(), stepCount = stepList.size();
        if (ingredientCount <= 0 && stepCount <= 0) {
            addDefaultIngredients();
            addDefaultSteps();
        } else if (ingredientCount <= 0) {
            addDefaultIngredients();
        } else if (stepCount <= 0) {
            addDefaultSteps();
        }
    }

    private void addDefaultIngredients() {
        for (counter = 0; counter < 2; counter++) {
            Ingredient model = new Ingredient("", "");
            ingredientList.add(model);
        }
    }

    /**
     * Loop index shared by both default-row helpers; it holds 2 after either one runs.
     */
    int counter;

    private void addDefaultSteps() {
        for (counter = 0; counter < 2; counter++) {
            CookStep model = new CookStep("", "");
            stepList.add(model);
        }
    }

    /**
     * Builds a Recipe from the current fields and serializes it with Gson. Integer.parseInt throws
     * NumberFormatException if cookTime or memberCount is not a whole number.
     */
    private String buildRecipeJson() {
        fillIdArrays();

        Recipe recipe = new Recipe();
        recipe.setId(recipeId);
        recipe.setName(recipeName);
        recipe.setDescription(description);
        // When tips is null, the Recipe keeps its own default content.
        if (tips != null) {
            recipe.setContent(tips);
        }
        if (cookTime != null) {
            recipe.setDuration(Integer.parseInt(cookTime));
        }
        if (memberCount != null) {
            recipe.setPeopleNum(Integer.parseInt(memberCount));
        }
        recipe.setIconPath(picPath);
        // fillIdArrays sets an empty tagIds array for an empty tagList, and keeps the previous
        // array when tagList is null.
        recipe.setTagList(tagIds);
        // Ingredients are set only when at least one exists, while steps are always set.
        if (ingredientList != null && ingredientList.size() > 0)
            recipe.setIngredientList(ingredientList);
        recipe.setSteps(stepList);
        if (deviceIds != null) {
            recipe.setDeviceModelList(deviceIds);
        }
        Gson gson = new Gson();
        String json = gson.toJson(recipe);
        // An id of 0 marks a recipe the server has not stored yet, so the "id" key is stripped. If
        // the JSON cannot be parsed, the string is sent with the id still in it.
        if (recipeId == 0) {
            try {
                JSONObject j = new JSONObject(json);
                j.remove("id");
                json = j.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtil.d("json"+ json);
        return json;
    }

    /**
     * Turns tagList into an array of ids, and copies the two lists into arrays only when they are
     * non-empty; otherwise the earlier arrays stay as they were.
     */
    private void fillIdArrays() {
        if (tagList != null && tagList.size() > 0) {
            tagIds = new Long[tagList.size()];
            for (int i = 0; i < tagList.size(); i++) {
                tagIds[i] = (long) tagList.get(i).getTagId();
            }
        } else if (tagList != null) {
            tagIds = new Long[0];
        }
        if (ingredientList != null && ingredientList.size() > 0) {
            ingredientArray = new Ingredient[ingredientList.size()];
            for (int i = 0; i < ingredientList.size(); i++) {
                ingredientArray[i] = ingredientList.get(i);
            }
        }
        if (stepList != null && stepList.size() > 0) {
            stepArray = new CookStep[stepList.size()];
            for (int i = 0; i < stepList.size(); i++) {
                stepArray[i] = stepList.get(i);
            }
        }
    }

    /**
     * Both outcomes go to the handler: 103 carries the server result as recipeId together with
     * type, and 104 carries the error code and message.
     */
    private void saveRecipe(String json, final int type) {
        ahacClient.saveRecipe(json, new ResultCallback<String>() {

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
            public void onFailure(int code, final String msg) {
                Message message = new Message();
                message.what = 104;
                Bundle bundle = new Bundle();
                bundle.putInt("code", code);
                bundle.putString("error", msg);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });
    }

    /**
     * On success, the result is stored, copied into the fields, and then tags are loaded; the
     * views refresh only when that chain ends in handler case 105. On failure, case 112 sets
     * loadFailed.
     */
    private void loadRecipe(String recipeId) {
        ahacClient.getRecipe(recipeId, new ResultCallback<Recipe>() {
            @Override
            public void onSuccess(Recipe result) {
                AddRecipeInfoActivity.this.recipe = result;
                AddRecipeInfoActivity.this.fillFromRecipe(recipe);
                loadAllTags();
            }

            @Override
            public void onFailure(int code, final String msg) {
                Message message = new Message();
                message.what = 112;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Both outcomes send 105. On failure, allTags and tagList keep their current values.
     */
    private void loadAllTags() {
        ahacClient.getAllTags(new ResultCallback<List<Tag>>() {
            @Override
            public void onSuccess(List<Tag> result) {
                AddRecipeInfoActivity.this.allTags = result;
                filterTags();
                Message msg = new Message();
                msg.what = 105;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(int code, final String msg) {
                Message message = new Message();
                message.what = 105;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Keeps the tags from allTags whose id appears in the recipe's tag ids, in allTags order. For
     * example, allTags ids [1,2,3] with recipe ids [3,1] give tags 1 and 3. An empty allTags
     * leaves tagList unchanged.
     */
    private void filterTags() {
        if (allTags.size() > 0) {
            tagList = new ArrayList<Tag>();
            for (Tag tag : allTags) {
                Long[] tagIds = recipe.getTagList();
                for (Long tagId : tagIds) {
                    if (tagId.longValue() == tag.getTagId()) {
                        tagList.add(tag);
                    }
                }
            }
        }
    }

    /**
     * Success goes through handler case 106, but failure is handled inside the callback itself: it
     * dismisses the progress dialog, re-enables commit and shows a code:message toast.
     */
    private void submitRecipe(String json) {
        ahacClient.submitRecipe(json, new ResultCallback<Integer>() {

            @Override
            public void onSuccess(Integer result) {
                Message msg = new Message();
                msg.what = 106;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(int code, final String msg) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                commitButton.setEnabled(true);
                ToastUtils.showToast(AddRecipeInfoActivity.this, code + ":" + msg);
            }
        });
    }

    /**
     * Only a result of 1 posts case 107; any other successful result does nothing. A failure posts
     * 204 with its code and message.
     */
    private void deleteRecipe(String recipeId) {
        ahacClient.deleteRecipe(recipeId, new ResultCallback<Integer>() {

            @Override
            public void onSuccess(Integer result) {
                if (result == 1) {
                    Message msg = new Message();
                    msg.what = 107;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(int code, final String msg) {
                Message message = new Message();
                message.what = 204;
                Bundle bundle = new Bundle();
                bundle.putInt("code", code);
                bundle.putString("error", msg);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Device model ids, taken from the loaded recipe or from ChooseDeviceActivity; null when none
     * are chosen.
     */
    private long[] deviceIds;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回退出编辑构建
            if (!loadFailed) {
                validateSection(1, false, false);
                validateSection(2, false, false);
                saveRecipe(buildRecipeJson(), 3);
            }
            finish();
        }
        return false;
    }

}
