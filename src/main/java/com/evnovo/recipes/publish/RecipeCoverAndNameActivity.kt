/*
 * Runs the first step of publishing a recipe, where the user picks a cover image and enters a
 * name. Tapping the cover opens single photo selection. The first returned path goes to a clipping
 * screen, and the clipped path becomes the cover through setCoverImage, which also records it in
 * mSelectImage. nextStep validates mSelectImage and the name field, and onBackPressed inspects
 * them. mRecipeInfo holds a cached draft or an empty one. The next step receives a copy with the
 * cover and name filled in, and pressing back can save or discard that draft in the cache.
 */
package com.evnovo.recipes.publish

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evnovo.base.NewBaseActivity
import com.evnovo.evnevia.R
import com.evnovo.recipes.PublishRecipeManager
import com.evnovo.recipes.RecipesRouterImpl
import com.evnovo.recipes.SharedPreferencesUtils
import com.evnovo.recipes.publish.edit.EditRecipesActivity
import com.evnovo.recipes.webservice.RecipeInfo

// 添加菜谱封面和名称
class RecipeCoverAndNameActivity : NewBaseActivity() {

    companion object {
        /**
         * Preference flag that becomes true once the guide dialog has been shown, so the dialog
         * appears only on the first visit.
         */
        private const val SP_KEY_RECIPE_GUIDE = "RECIPE_GUIDE"

        /**
         * Request codes told apart in onActivityResult, in the order photo pick, then clip, then
         * the edit screen.
         */
        private const val REQUEST_CODE_IMAGE = 10001
        private const val REQUEST_CODE_CLIP_IMAGE = 10002
        private const val REQUEST_CODE_PUBLISH = 10003
    }

    private val mCoverImageView: ImageView by lazy {
        findViewById(R.id.cover_image)
    }

    private val mAddRecipeNameEditText: EditText by lazy {
        findViewById(R.id.add_recipe_name)
    }

    /**
     * Loaded on first use: the cached draft if there is one, otherwise a new empty RecipeInfo;
     * only copies of it with cover and name replaced are saved or passed on.
     */
    private val mRecipeInfo: RecipeInfo by lazy {
        PublishRecipeManager.getRecipeInfoByCache(this) ?: PublishRecipeManager.createEmptyRecipeInfo()
    }

    /**
     * Path of the current cover; null or empty means no cover has been chosen, which blocks
     * nextStep.
     */
    private var mSelectImage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_recipes)
        showBack(R.drawable.ic_back_close)
        setTitle("上传食谱")
        //添加右上角下一步
        setRightTextButton("下一步") { nextStep() }
        // initView must run before initData so the name filters are already installed when a
        // cached name is put into the field.
        initView()
        initData()
    }

    override fun onBackPressed() {
        val selectImage = mSelectImage
        val recipeName = mAddRecipeNameEditText.text.toString()
        // The dialog appears only when a cover or a name is present; with both empty, back leaves
        // the cache untouched.
        if ((!selectImage.isNullOrEmpty() || recipeName.isNotEmpty())) {
            RecipesRouterImpl.showAlertDialog(this, "", "将此处编辑保留？", "不保留", "保留", {
                //不保留
                PublishRecipeManager.deleteRecipeInfoByCache(this@RecipeCoverAndNameActivity)
                super.onBackPressed()
            }, {
                //保留
                PublishRecipeManager.saveRecipeInfoToCache(
                    this@RecipeCoverAndNameActivity,
                    mRecipeInfo.copy(
                        coverImg = mSelectImage ?: "",
                        name = recipeName,
                    ),
                )
                super.onBackPressed()
            })
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from any of the three screens are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_IMAGE -> {
                // Only the first path in the returned list is used, and it is sent on to clipping
                // rather than set as the cover directly.
                val datas = data?.getStringArrayListExtra("data")
                if (!datas.isNullOrEmpty()) {
                    val selectImage = datas[0]
                    RecipesRouterImpl.toClipPhotoActivity(this, selectImage, REQUEST_CODE_CLIP_IMAGE)
                }
            }

            REQUEST_CODE_CLIP_IMAGE -> {
                // A missing or empty clipped path leaves the current cover unchanged.
                data?.getStringExtra("data")?.let { imagePath ->
                    if (imagePath.isNotEmpty()) {
                        setCoverImage(imagePath)
                    }
                }
            }

            REQUEST_CODE_PUBLISH -> {
                finish()
            }
        }
    }

    private fun initView() {
        mCoverImageView.setOnClickListener {
            RecipesRouterImpl.toSelectSinglePhotoActivity(this, REQUEST_CODE_IMAGE)
        }

        // An insertion containing a disallowed character is rejected, and this toast is shown.
        RecipeNameInputHelper.setInputFilters(mAddRecipeNameEditText) {
            RecipesRouterImpl.showToast(this, "名称不能含有特殊字符哦")
        }

        findViewById<TextView>(evnevia.iot.R.id.tips).apply {
            // LinkMovementMethod is needed for the ClickableSpan in the tips to receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = buildTips()
        }
    }

    private fun initData() {
        // The flag is written right after show(), whatever the user then does with the dialog, so
        // the guide appears only once.
        if (!SharedPreferencesUtils.getBoolean(this, SP_KEY_RECIPE_GUIDE, false)) {
            RecipeGuideDialog(this).show()
            SharedPreferencesUtils.putBoolean(this, SP_KEY_RECIPE_GUIDE, true)
        }
        mRecipeInfo.run {
            if (coverImg.isNotEmpty()) {
                setCoverImage(coverImg)
            }
            // setText goes through the input filters and the length watcher, so a cached name with
            // a disallowed character ends up empty and one over 12 characters is cut to 12.
            mAddRecipeNameEditText.setText(name)
        }
    }

    private fun nextStep() {
        val selectImage = mSelectImage
        // The cover is checked before the name, so with both missing only the cover toast shows.
        if (selectImage.isNullOrEmpty()) {
            RecipesRouterImpl.showToast(this, "请添加食谱封面")
            return
        }
        val recipeName = mAddRecipeNameEditText.text?.toString()
        if (recipeName.isNullOrEmpty()) {
            RecipesRouterImpl.showToast(this, "请添加食谱名称")
            return
        }
        toEditRecipesActivityForResult(selectImage, recipeName)
    }

    /**
     * Builds the tips text: a heading, two numbered lines and a third line whose text opens a web
     * page when tapped, returned as an immutable SpannedString.
     */
    private fun buildTips(): CharSequence {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                (widget as? TextView)?.setHintTextColor(0)
                RecipesRouterImpl.toWebViewActivity(
                    this@RecipeCoverAndNameActivity,
                    "优质食谱说明",
                    "https://img.vendor.example/subject/e1b34e29941e48e693b58725c1bfd412.html"
                )
            }
        }

        return SpannableStringBuilder().apply {
            // TypefaceSpan(Typeface) exists only from API 28, so older versions get the heading
            // colour without bold.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val what = arrayOf(
                    ForegroundColorSpan(ContextCompat.getColor(this@RecipeCoverAndNameActivity, evnevia.iot.R.color._FF333333)),
                    TypefaceSpan(Typeface.DEFAULT_BOLD)
                )
                // start is taken before appending, so both spans cover exactly the two heading
                // characters, 0 to 2 here.
                val start = length
                append("提示")
                what.forEach { span ->
                    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } else {
                append(
                    "提示", ForegroundColorSpan(
                        ContextCompat.getColor(
                            this@RecipeCoverAndNameActivity,
                            evnevia.iot.R.color._FF333333
                        )
                    ), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            append("\n")
            append("1. 好的名称是吸引厨友的第一步，可以添加食谱特点描述")
            append("\n")
            append("2. 准确的食谱名称更容易被搜索到哦")
            append("\n")
            append("3. ")
            append("如何成为优质食谱", clickableSpan, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let {
            SpannedString(it)
        }
    }

    /**
     * Used both for a fresh clip and for a restored draft; mSelectImage is set here so nextStep
     * and onBackPressed see the cover.
     */
    private fun setCoverImage(selectImage: String) {
        hideAddCoverImage()
        mSelectImage = selectImage
        Glide.with(this)
            .load(selectImage)
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(mCoverImageView)
    }

    /**
     * The placeholder icon and both tip views are hidden once a cover exists; nothing in this
     * class shows them again.
     */
    private fun hideAddCoverImage() {
        findViewById<View>(R.id.add_cover_image_icon).visibility = View.GONE
        findViewById<View>(R.id.add_cover_image_tips).visibility = View.GONE
        findViewById<View>(R.id.add_cover_image_tips_2).visibility = View.GONE
    }

    private fun toEditRecipesActivityForResult(covertImg: String, name: String) {
        EditRecipesActivity.toEditRecipesActivityForResult(
            this,
            mRecipeInfo.copy(
                coverImg = covertImg,
                name = name
            ),
            REQUEST_CODE_PUBLISH,
        )
        // This screen closes straight after launching the edit screen.
        finish()
    }
}
