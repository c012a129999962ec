/*
 * Runs the recipe editing screen. It reads a RecipeInfo from its intent, checks that the cover and
 * name are present, and fills the cover, name and description views from it. It gives the
 * ingredient, utensil, step and tag sections to four operation helpers built on the same
 * RecipeInfo. Text and cover edits go into EditRecipesViewModel as they happen, and publishing,
 * previewing and draft caching each pass the four helpers' view models to it. onCreate must
 * validate before initView, and initView must run before initData so the text watchers also record
 * the initial name and description.
 */
package com.evnovo.recipes.publish.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evnovo.base.NewBaseActivity
import com.evnovo.evnevia.R
import com.evnovo.recipes.PublishRecipeManager
import com.evnovo.recipes.RecipeNameViewModelFactory
import com.evnovo.recipes.RecipesRouterImpl
import com.evnovo.recipes.publish.RecipeNameInputHelper
import com.evnovo.recipes.publish.edit.ingredient.IngredientOperationHelper
import com.evnovo.recipes.publish.edit.ingredient.IngredientViewModel
import com.evnovo.recipes.publish.edit.step.StepOperationHelper
import com.evnovo.recipes.publish.edit.tag.EditRecipeTagViewModel
import com.evnovo.recipes.publish.edit.tag.RecipeTagOperationHelper
import com.evnovo.recipes.publish.edit.utensil.CookingUtensil
import com.evnovo.recipes.publish.edit.utensil.CookingUtensilOperationHelper
import com.evnovo.recipes.publish.edit.utensil.CookingUtensilViewModel
import com.evnovo.recipes.webservice.RecipeInfo
import evnevia.core.http.GsonUtils
import evnevia.core.router.RouterActivityPath
import evnevia.core.utils.ToastUtils

class EditRecipesActivity : NewBaseActivity() {

    companion object {

        /**
         * Intent extra key for the RecipeInfo parcelable, used both by the launcher below and by
         * mRecipeInfo.
         */
        private const val INTENT_KEYS_RECIPE_INFO = "RECIPE_INFO"

        /**
         * Cover flow: this code picks a photo, whose path is then sent to cropping under
         * REQUEST_CODE_CLIP_IMAGE.
         */
        private const val REQUEST_CODE_IMAGE = 9001

        private const val REQUEST_CODE_CLIP_IMAGE = 9002

        /**
         * A RESULT_OK from the preview screen publishes the recipe through releaseRecipe.
         */
        private const val REQUEST_CODE_PREVIEW_RECIPE = 9003

        /**
         * The caller's requestCode gets RESULT_OK once publishLiveData emits and this screen
         * finishes.
         */
        fun toEditRecipesActivityForResult(activity: Activity, recipeInfo: RecipeInfo, requestCode: Int) {
            val intent = Intent(activity, EditRecipesActivity::class.java)
            intent.putExtra(INTENT_KEYS_RECIPE_INFO, recipeInfo)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private val mRootNestedScrollView: NestedScrollView by lazy {
        findViewById<NestedScrollView>(R.id.root_nested_scroll_view)
    }

    private val mCoverImageView by lazy { findViewById<ImageView>(R.id.cover_image) }

    private val mRecipeNameEditText: EditText by lazy { findViewById<EditText>(R.id.recipe_name) }

    private val mRecipeDescribeEditText by lazy { findViewById<EditText>(R.id.edit_recipe_describe) }

    private val mEditRecipeDescribeSum by lazy { findViewById<TextView>(R.id.edit_recipe_describe_sum) }

    /**
     * Falls back to PublishRecipeManager's empty recipe when the extra is missing. Being lazy, the
     * view model factory and all four helpers receive this same instance.
     */
    private val mRecipeInfo by lazy {
        intent.getParcelableExtra<RecipeInfo?>(INTENT_KEYS_RECIPE_INFO)
            ?: PublishRecipeManager.createEmptyRecipeInfo()
    }

    /**
     * Validated name and cover, kept between onCreate and initData.
     */
    private var mRecipeName = ""

    private var mCoverImage = ""

    /**
     * ViewModelProvider returns the existing EditRecipesViewModel for this activity if one exists,
     * so the factory only seeds a new instance.
     */
    private val mEditRecipesViewModel by lazy {
        ViewModelProvider(this, RecipeNameViewModelFactory(this, mRecipeInfo))
            .get(EditRecipesViewModel::class.java)
    }

    private val mIngredientHelper: OperationHelper<IngredientViewModel> by lazy {
        IngredientOperationHelper(this, mRecipeInfo)
    }

    private val mCookingUtensilOperationHelper: OperationHelper<CookingUtensilViewModel> by lazy {
        CookingUtensilOperationHelper(this, mRecipeInfo)
    }

    private val mStepOperationHelper: StepOperationHelper by lazy {
        StepOperationHelper(this, mRecipeInfo)
    }

    private val mRecipeTagOperationHelper: OperationHelper<EditRecipeTagViewModel> by lazy {
        RecipeTagOperationHelper(this, mRecipeInfo)
    }

    /**
     * Reads the live field text rather than mRecipeName, so it reflects the user's edits.
     */
    val recipeName: String
        get() = mRecipeNameEditText.text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_recipe)
        showBack(R.drawable.ic_back_close)
        setRightTextButton("预览") {
            preview()
        }
        setTitle("上传食谱")
        if (intent == null) {
            ToastUtils.showToast(this, "参数传递错误")
            finish()
            return
        }
        // An empty cover or name shows a toast and finishes before initView and initData, so no
        // listener or helper is set up for bad input.
        val coverImage = mRecipeInfo.coverImg
        if (coverImage.isEmpty()) {
            ToastUtils.showToast(this, "参数传递错误,食谱封面不能为空")
            finish()
            return
        }
        mCoverImage = coverImage
        val recipeName = mRecipeInfo.name
        if (recipeName.isEmpty()) {
            ToastUtils.showToast(this, "参数传递错误,食谱名称不能为空")
            finish()
            return
        }
        mRecipeName = recipeName
        initView()
        initData()
    }

    /**
     * The preview code is checked first, then the two cover codes; only codes matching none of
     * them reach the helpers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PREVIEW_RECIPE) {
            if (resultCode == Activity.RESULT_OK) {
                releaseRecipe()
            }
            return
        }
        if (requestCode == REQUEST_CODE_IMAGE || requestCode == REQUEST_CODE_CLIP_IMAGE) {
            when (requestCode) {
                REQUEST_CODE_IMAGE -> {
                    // The picker returns a list under "data" and only the first entry is used. For
                    // [a.jpg, b.jpg], only a.jpg goes on to cropping.
                    val picPaths = data?.getStringArrayListExtra("data")
                    if (picPaths.isNullOrEmpty()) return
                    val imageUri = picPaths[0]
                    RecipesRouterImpl.toClipPhotoActivity(this, imageUri, REQUEST_CODE_CLIP_IMAGE)
                }
                REQUEST_CODE_CLIP_IMAGE -> {
                    // The cropped path is stored in the view model and shown with a crossfade; a
                    // missing or empty path leaves the current cover unchanged.
                    val datePath = data?.getStringExtra("data")
                    if (datePath.isNullOrEmpty()) return
                    mEditRecipesViewModel.setRecipeCoverImg(datePath)
                    Glide.with(this)
                        .load(datePath)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(mCoverImageView)
                }
            }
            return
        }
        // Remaining request codes belong to the section helpers
        mIngredientHelper.onActivityResult(requestCode, resultCode, data)
        mCookingUtensilOperationHelper.onActivityResult(requestCode, resultCode, data)
        mStepOperationHelper.onActivityResult(requestCode, resultCode, data)
        mRecipeTagOperationHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The first action deletes the cached draft. The second saves a snapshot built from all four
     * section view models. Both then close the screen.
     */
    override fun onBackPressed() {
        RecipesRouterImpl.showAlertDialog(this, "", "将此处编辑保留？", "不保留", "保留",
            {
                PublishRecipeManager.deleteRecipeInfoByCache(this)
                super.onBackPressed()
            }) {
            PublishRecipeManager.saveRecipeInfoToCache(this, mEditRecipesViewModel.getCacheRecipeInfo(
                    mIngredientHelper.getViewModel(),
                    mCookingUtensilOperationHelper.getViewModel(),
                    mStepOperationHelper.getViewModel(),
                    mRecipeTagOperationHelper.getViewModel()))
            super.onBackPressed()
        }
    }

    private fun initView() {
        // getGlobalVisibleRect returns false once the ingredient list is fully scrolled out of
        // view, and its focus is then cleared.
        mRootNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val listOfIngredients = findViewById<View>(R.id.list_of_ingredients)
            val visibleRect = Rect()
            if (!listOfIngredients.getGlobalVisibleRect(visibleRect)) {
                listOfIngredients.clearFocus()
            }
        })
        mCoverImageView.setOnClickListener { v: View? ->
            RecipesRouterImpl.toSelectSinglePhotoActivity(this, REQUEST_CODE_IMAGE)
        }
        // The callback runs when the filter rejects typed characters, and shows a toast.
        RecipeNameInputHelper.setInputFilters(mRecipeNameEditText) {
            RecipesRouterImpl.showToast(this, "名称不能含有特殊字符哦")
        }
        mRecipeNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mEditRecipesViewModel.setRecipeName(s?.toString() ?: "")
            }
        })
        mRecipeDescribeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mEditRecipesViewModel.setDescription(s?.toString() ?: "")
                // The counter shows the current length over 3000, so 120 characters display as
                // "120/3000". It does not limit the length itself.
                mEditRecipeDescribeSum.text = String.format("%s/3000", s?.length ?: 0)
            }
        })
        // Helpers set up their views in a fixed order after the shared fields are wired.
        mIngredientHelper.initView()
        mCookingUtensilOperationHelper.initView()
        mStepOperationHelper.initView()
        mRecipeTagOperationHelper.initView()
        // The release button publishes straight away, without going through preview.
        findViewById<View>(R.id.release).setOnClickListener { v: View? -> releaseRecipe() }
    }

    private fun initData() {
        Glide.with(this)
            .load(mCoverImage)
            .centerCrop()
            .into(mCoverImageView)
        // The view model receives the cover from the intent here, while later covers come from the
        // crop result.
        mEditRecipesViewModel.setRecipeCoverImg(mCoverImage)
        // setText fires the watchers added in initView, so the view model also receives the
        // initial name and description.
        mRecipeNameEditText.setText(mRecipeName)
        mRecipeDescribeEditText.setText(mRecipeInfo.description)
        mIngredientHelper.initData()
        mCookingUtensilOperationHelper.initData()
        // Utensil changes are forwarded to the step helper. The observer is registered before the
        // step helper's initData.
        mCookingUtensilOperationHelper.getViewModel().cookingUtensilLiveData
            .observe(this) { it: CookingUtensil -> mStepOperationHelper.setCookingUtensil(it) }
        mStepOperationHelper.initData()
        mRecipeTagOperationHelper.initData()
        mEditRecipesViewModel.showErrorLiveData.observe(this) {
            RecipesRouterImpl.showToast(this, it)
        }
        // Any value on publishLiveData counts as success: it sets RESULT_OK for the caller and
        // closes the screen.
        mEditRecipesViewModel.publishLiveData.observe(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * The outcome arrives asynchronously through showErrorLiveData as a toast, or through
     * publishLiveData.
     */
    private fun releaseRecipe() {
        mEditRecipesViewModel.release(mIngredientHelper.getViewModel(),
                mCookingUtensilOperationHelper.getViewModel(),
                mStepOperationHelper.getViewModel(),
                mRecipeTagOperationHelper.getViewModel())
    }

    /**
     * A null preview result stops here. Otherwise the recipe is serialized to JSON and passed
     * under "previewRecipeJson" to the recipe page, whose OK result triggers releaseRecipe.
     */
    private fun preview() {
        val previewRecipeInfo = mEditRecipesViewModel.preview(mIngredientHelper.getViewModel(),
                mCookingUtensilOperationHelper.getViewModel(),
                mStepOperationHelper.getViewModel(),
                mRecipeTagOperationHelper.getViewModel())
                ?: return
        val page = "/Recipe/RecipeActivity"
        val stateJson = GsonUtils.toJson(previewRecipeInfo)
        RouterActivityPath.startActivityForResult(this, page, "previewRecipeJson", stateJson,
                REQUEST_CODE_PREVIEW_RECIPE)
    }

}
