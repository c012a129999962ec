/*
 * Publishes a recipe by first uploading every image that is not yet on the image host, one at a
 * time (cover first, then steps in order), and then submitting the recipe through
 * RecipeWebservice. Each finished upload produces a copy of the recipe with that path replaced by
 * the returned URL; the copy is stored in mRecipeInfo and in SharedPreferences, so retry resumes
 * with the already uploaded images skipped. mPublishing blocks a second publish until a terminal
 * success or failure callback clears it. Progress, success and failure go to a single listener,
 * which should be set before publishing.
 */
package com.evnovo.recipes

import android.content.Context
import com.evnovo.recipes.webservice.RecipeInfo
import com.evnovo.recipes.webservice.RecipeWebservice
import com.evnovo.recipes.webservice.Step
import com.evnovo.upload.UploadPictureManager
import com.evnovo.websercice.RequestCallback
import evnevia.core.config.AppConfig
import evnevia.core.http.GsonUtils

/**
 * 发布食谱管理器，负责上传图片和提交
 */
object PublishRecipeManager {

    /** 缓存Key */
    private const val CACHE_KEY = "RECIPE_INFO_CACHE"

    /** 是否正在发布中 */
    private var mPublishing = false

    /** 上传图片需要的数量 */
    private var mNeedUploadPictures = 0

    /** 上传图片计算的索引 */
    private var mUploadPictureIndex = 0

    /** 食谱信息 */
    private lateinit var mRecipeInfo: RecipeInfo

    /** 发布食谱监听器 */
    private var mPublishRecipeListener: PublishRecipeListener? = null

    /**
     * 设置发布食谱监听器
     *
     * @param publishRecipeListener PublishRecipeListener?
     *  发布食谱监听器
     */
    @JvmStatic
    fun setPublishRecipeListener(publishRecipeListener: PublishRecipeListener?) {
        mPublishRecipeListener = publishRecipeListener
    }

    /**
     * 发布食谱
     *
     * @param recipeInfo RecipeInfo
     *  食谱信息
     */
    fun publishRecipe(recipeInfo: RecipeInfo, submittedSuccess: () -> Unit, submittedFailure: (String) -> Unit) {
        // submittedSuccess only signals that the request was accepted; it runs before any upload
        // starts.
        if (mPublishing) {
            submittedFailure("正在发布中，请稍后再试")
        } else {
            // 显示提交到上传页面提示信息
            submittedSuccess()
            publishRecipe(recipeInfo)
        }
    }

    /**
     * 重试
     */
    @JvmStatic
    fun retry() {
        // Retry works only when idle and after at least one publish; the stored recipe already
        // holds the URLs uploaded so far, so those images count as network images and are not
        // uploaded again.
        if (!mPublishing && ::mRecipeInfo.isInitialized) {
            publishRecipe(mRecipeInfo)
        }
    }

    /**
     * 发布食谱
     *
     * @param recipeInfo RecipeInfo
     */
    private fun publishRecipe(recipeInfo: RecipeInfo) {
        // This stays true until an upload failure or the final submit callback resets it.
        mPublishing = true
        mRecipeInfo = recipeInfo

        // 计算需要上传图片的数量
        var needUploadPictureCount = 0
        if (!isNetworkImage(recipeInfo.coverImg)) {
            needUploadPictureCount += 1
        }
        recipeInfo.steps.forEach {step ->
            if (!isNetworkImage(step.coverImg)) {
                needUploadPictureCount += 1
            }
        }

        // With nothing to upload, progress jumps straight to 1.0 and the recipe is submitted.
        if (needUploadPictureCount == 0) {
            // 如果没有一张图片要上传，直接调用C端接口
            mPublishRecipeListener?.onPercent(1.0)
            saveOrUpdateRecipe(recipeInfo)
        } else {
            mNeedUploadPictures = needUploadPictureCount
            // The counter starts at 1 so the first finished upload reports 1/n. For example, with
            // a local cover and two local steps, n is 3 and the reports are 0.0, 1/3, 2/3 and 1.0,
            // followed by another 1.0 when no local step remains.
            mUploadPictureIndex = 1
            // 发布进度百分比
            mPublishRecipeListener?.onPercent(0.0)
            // A cover already on the host is skipped and the chain starts with the step images.
            if (isNetworkImage(recipeInfo.coverImg)) {
                // 缩略图已上传，上传步骤里面的图片
                uploadStepPictures(recipeInfo)
            } else {
                // 上传缩略图
                uploadCoverImg(recipeInfo)
            }
        }
    }

    /**
     * 上传缩略图
     *
     * @param recipeInfo RecipeInfo
     */
    private fun uploadCoverImg(recipeInfo: RecipeInfo) {
        // 上传缩略图
        mRecipeInfo = recipeInfo
        // The start and progress callbacks are ignored, so the listener sees progress only per
        // completed image, not within an upload.
        UploadPictureManager.uploadPicture(recipeInfo.coverImg, object : UploadPictureManager.UploadPictureListener{
            override fun start() {}

            override fun progress(percent: Double) {}

            override fun onSuccessful(pictureUrl: String) {
                // 完成上传，调用进度
                mPublishRecipeListener?.onPercent(mUploadPictureIndex * 1.0 / mNeedUploadPictures)
                mUploadPictureIndex++
                // 修改内容
                val newRecipeInfo = recipeInfo.copy(coverImg = pictureUrl)

                // 保存图片地址到缓存
                RecipesRouterImpl.application?.let { saveRecipeInfoToCache(it, newRecipeInfo) }

                // 上传后续图片
                uploadStepPictures(newRecipeInfo)
            }

            // A failure ends the chain without submitting; mRecipeInfo still holds the recipe
            // passed into this upload, so retry uploads the cover again.
            override fun onFailure(message: String) {
                mPublishing = false
                mPublishRecipeListener?.onFail("上传图片失败：$message")
            }
        })
    }

    /**
     * 上传所有的步骤图片
     *
     * @param recipeInfo RecipeInfo
     */
    internal fun uploadStepPictures(recipeInfo: RecipeInfo) {
        mRecipeInfo = recipeInfo
        // The earliest local step is chosen; after its path is replaced by a host URL it no longer
        // matches, so each recursive call moves to the next local step until none is left.
        val valUploadStep = recipeInfo.steps.firstOrNull { !isNetworkImage(it.coverImg) }
        if (valUploadStep == null) {
            // 已经没有需要上传的图片，执行发布食谱接口
            mPublishRecipeListener?.onPercent(1.0)
            saveOrUpdateRecipe(recipeInfo)
        } else {
            // 上传步骤图片
            UploadPictureManager.uploadPicture(valUploadStep.coverImg, object : UploadPictureManager.UploadPictureListener{
                override fun start() {}

                override fun progress(percent: Double) {}

                override fun onSuccessful(pictureUrl: String) {
                    // 完成上传，调用进度
                    mPublishRecipeListener?.onPercent(mUploadPictureIndex * 1.0 / mNeedUploadPictures)
                    mUploadPictureIndex++

                    // 修改内容
                    val index = recipeInfo.steps.indexOf(valUploadStep)
                    // The updated step goes into a new list, and a new recipe copy is built
                    // instead of changing recipeInfo.steps.
                    val steps = mutableListOf<Step>().apply {
                        addAll(recipeInfo.steps)
                        set(index, valUploadStep.copy(coverImg = pictureUrl))
                    }
                    val newRecipeInfo = recipeInfo.copy(steps = steps)

                    // 保存图片地址到缓存
                    RecipesRouterImpl.application?.let { saveRecipeInfoToCache(it, newRecipeInfo) }

                    // 上传后续图片
                    uploadStepPictures(newRecipeInfo)
                }

                override fun onFailure(message: String) {
                    mPublishing = false
                    mPublishRecipeListener?.onFail("上传图片失败：$message")
                }
            })
        }
    }

    /**
     * 保存或者更新食谱信息
     *
     * @param recipeInfo RecipeInfo
     *  食谱信息
     */
    private fun saveOrUpdateRecipe(recipeInfo: RecipeInfo) {
        // The returned Int is not used; only success or failure matters here.
        RecipeWebservice.saveOrUpdateRecipe(recipeInfo, object : RequestCallback<Int> {
            override fun onSuccessful(result: Int) {
                // The cached draft is cleared only after a successful submit; on failure both the
                // cache and mRecipeInfo stay, so retry resubmits without uploading again.
                mPublishing = false
                // 清除缓存
                RecipesRouterImpl.application?.let { deleteRecipeInfoByCache(it) }
                // 发布成功
                mPublishRecipeListener?.onSuccess()
            }

            override fun onFailure(errorCode: Int, message: String) {
                mPublishing = false
                // 发布失败
                mPublishRecipeListener?.onFail(message)
            }
        })
    }

    /**
     * 是否是C端已经上传好的图片
     *
     * @param imageUrl String
     *  图片地址
     * @return Boolean
     *  返回是否是网络图片
     */
    fun isNetworkImage(imageUrl: String): Boolean {
        // Any URL starting with the configured image host counts as already uploaded; every other
        // value is treated as a local picture to upload.
        return imageUrl.startsWith(AppConfig.getImageHost())
    }

    /**
     * 保存食谱信息到缓存
     *
     * @param context Context
     * @param recipeInfo RecipeInfo
     *  食谱信息
     */
    fun saveRecipeInfoToCache(context: Context, recipeInfo: RecipeInfo) {
        // All drafts share one key, so each save overwrites the previous cached recipe with its
        // JSON.
        SharedPreferencesUtils.putString(context, CACHE_KEY, GsonUtils.toJson(recipeInfo))
    }

    /**
     * 从缓存中获取食谱信息
     *
     * @param context Context
     * @return RecipeInfo?
     *  获取的食谱信息
     */
    fun getRecipeInfoByCache(context: Context): RecipeInfo? {
        // Returns null when nothing is cached under the key; otherwise the stored JSON is parsed
        // back into a RecipeInfo.
        return SharedPreferencesUtils.getString(context, CACHE_KEY, null)?.run {
            GsonUtils.fromJson(this, RecipeInfo::class.java)
        }
    }

    /**
     * 删除缓存
     *
     * @param context Context
     */
    fun deleteRecipeInfoByCache(context: Context) {
        SharedPreferencesUtils.remove(context, CACHE_KEY)
    }

    /**
     * 创建空食谱信息
     *
     * @return RecipeInfo
     */
    fun createEmptyRecipeInfo(): RecipeInfo {
        // Builds a blank draft: text fields empty, lists empty, product fields null, and type "0".
        return RecipeInfo(
            name = "",                                              // 食谱名称
            description = "",                                       // 描述
            coverImg = "",                                          // 食谱缩略图地址
            activityIdList = null,                                  // 参与的活动
            steps = emptyList(),                                    // 步骤，List<Step>
            foods = emptyList(),                                    // 食材，List<Food>
            productId = null,                                       // 烹饪器具
            proModel = null,
            proIcon = null,
            proName = null,
            recipeTags = emptyList(),                               // 分类标签
            type = "0",                                             // 食谱类型：1-步骤带烹饪参数
            uniqueIdentification = "",                              // 提交时生成：时间戳_用户id
        )
    }

    /**
     * 发布食谱监听器
     */
    interface PublishRecipeListener {

        /**
         * 发布成功
         */
        fun onSuccess()

        /**
         * 发布失败
         *
         * @param errorMessage String
         *  错误信息
         */
        fun onFail(errorMessage: String)

        /**
         * 进度百分比
         *
         * @param percent Double
         */
        fun onPercent(percent: Double)
    }

}
